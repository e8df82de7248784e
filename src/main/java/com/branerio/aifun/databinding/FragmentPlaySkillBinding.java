/*
 * Wraps the inflated fragment_play_skill layout, giving typed access to its LinearLayout root and
 * seven child views, among them a ByRecyclerView, a TabLayout, a ViewPager and two TextViews.
 * inflate builds the tree unattached and optionally adds it to the parent, then bind resolves each
 * child by id in declaration order. The first lookup that returns null stops the sequence and the
 * method throws with that id's resource name. Only when all seven are found is the holder created,
 * with each field set once.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.branerio.aifun.R;
import com.google.android.material.tabs.TabLayout;
import me.jingbin.library.ByRecyclerView;

/**
 * Holds the views of R.layout.fragment_play_skill, rooted at a LinearLayout.
 */
public final class FragmentPlaySkillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ByRecyclerView byRecyclerView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager viewPager;

  private FragmentPlaySkillBinding(@NonNull LinearLayout rootView, @NonNull ByRecyclerView byRecyclerView, @NonNull ImageView ivMore, @NonNull LinearLayout ll, @NonNull TabLayout tabLayout, @NonNull TextView tvPlace, @NonNull TextView tvSearch, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.byRecyclerView = byRecyclerView;
    this.ivMore = ivMore;
    this.ll = ll;
    this.tabLayout = tabLayout;
    this.tvPlace = tvPlace;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaySkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaySkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_play_skill, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaySkillBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, then searches, then breaks on null, so after a break id holds
    // exactly the view that was missing.
    missingId: {
      id = R.id.byRecyclerView;
      ByRecyclerView byRecyclerView = rootView.findViewById(id);
      if (byRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivMore;
      // Each lookup's type is inferred from its local variable, so a view of the wrong type under
      // an id throws ClassCastException at that lookup.
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The ids R.id.tv_place and R.id.tv_search map to the camelCase fields tvPlace and tvSearch.
      id = R.id.tv_place;
      TextView tvPlace = rootView.findViewById(id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // For example, if every view but viewPager is present, the six earlier lookups succeed, id
      // becomes R.id.viewPager, and the message names that id.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentPlaySkillBinding((LinearLayout) rootView, byRecyclerView, ivMore, ll, tabLayout, tvPlace, tvSearch, viewPager);
    }
    // Reached only by a break; the normal path returned from inside the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
