/*
 * Holds direct references to the nine views of the activity_my_game layout, a TabLayout and a
 * ViewPager alongside the same clSearch, search, back and title ids the fans layout binds, plus a
 * second title text. The inflate methods build the tree and pass its root to bind, which resolves
 * each id in a fixed order and returns a binding only when every view is present, throwing a
 * NullPointerException with the first missing id's resource name otherwise. Nothing here connects
 * the TabLayout to the ViewPager or sets any adapter.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branerio.aifun.R;

public final class ActivityMyGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivSearch;

  /**
   * From the Material Components library; the layout must use this TabLayout class or a subclass
   * under R.id.tabLayout, or bind throws ClassCastException.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleRight;

  /**
   * This is the androidx.viewpager ViewPager, not ViewPager2, so the layout must declare this
   * class or a subclass under R.id.viewPager.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityMyGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout constraintLayout,
      @NonNull EditText etSearch, @NonNull ImageView imgBack, @NonNull ImageView ivSearch,
      @NonNull TabLayout tabLayout, @NonNull TextView tvTitle, @NonNull TextView tvTitleRight,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.constraintLayout = constraintLayout;
    this.etSearch = etSearch;
    this.imgBack = imgBack;
    this.ivSearch = ivSearch;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.tvTitleRight = tvTitleRight;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, as a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMyGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent, so bind searches the
    // right tree and the cast below sees the root.
    View root = inflater.inflate(R.layout.activity_my_game, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGameBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.clSearch;
      ConstraintLayout clSearch = rootView.findViewById(id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleRight;
      TextView tvTitleRight = rootView.findViewById(id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityMyGameBinding((ConstraintLayout) rootView, clSearch, constraintLayout,
          etSearch, imgBack, ivSearch, tabLayout, tvTitle, tvTitleRight, viewPager);
    }
    // id holds the last assigned lookup; for example, with tabLayout missing the message names
    // R.id.tabLayout and viewPager is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
