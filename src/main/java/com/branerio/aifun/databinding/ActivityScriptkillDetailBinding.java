/*
 * Maps the views of the activity_scriptkill_detail layout to typed fields, from the app bar and
 * its toolbar down to the tab strip, pager and bottom bar. Both inflate overloads build the tree
 * and call bind. bind checks eleven ids one after another and builds the holder only when all are
 * found; otherwise it throws, naming the first missing one. The holder is immutable once built.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.branerio.aifun.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of R.layout.activity_scriptkill_detail, rooted at a LinearLayout.
 */
public final class ActivityScriptkillDetailBinding implements ViewBinding {
  /**
   * The LinearLayout returned from getRoot; all eleven public fields are views located beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final RecyclerView rvTagGroup;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Reachable only through bind, which supplies views it has already checked for null.
   */
  private ActivityScriptkillDetailBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar, @NonNull Button btnPlay, @NonNull ConstraintLayout clBottom, @NonNull ImageView ivFilter, @NonNull RecyclerView rvTagGroup, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ImageView toolbarBack, @NonNull ImageView toolbarShare, @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnPlay = btnPlay;
    this.clBottom = clBottom;
    this.ivFilter = ivFilter;
    this.rvTagGroup = rvTagGroup;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarShare = toolbarShare;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScriptkillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScriptkillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, is used only to derive LayoutParams for the root. Attaching is always
    // left to the explicit addView below, so passing attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.activity_scriptkill_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called on the fresh root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityScriptkillDetailBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here before calling findViewById, so when the labeled block is
    // left by break, id names the first view that was not found.
    int id;
    missingId: {
      // findViewById searches the whole subtree, so views nested inside the app bar or toolbar are
      // found from the root without first locating their container.
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      Button btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.rvTagGroup;
      RecyclerView rvTagGroup = rootView.findViewById(id);
      if (rvTagGroup == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // toolbarBack and toolbarShare are separate ids, each of which must resolve; losing either
      // one makes bind throw even if the toolbar itself is present.
      id = R.id.toolbarBack;
      ImageView toolbarBack = rootView.findViewById(id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarShare;
      ImageView toolbarShare = rootView.findViewById(id);
      if (toolbarShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null views; the root must be a
      // LinearLayout or the cast throws ClassCastException.
      return new ActivityScriptkillDetailBinding((LinearLayout) rootView, appBar, btnPlay, clBottom, ivFilter, rvTagGroup, tabLayout, toolbar, toolbarBack, toolbarShare, tvTitle, viewPager);
    }
    // The id left over from the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
