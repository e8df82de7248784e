/*
 * Holds typed references to the views of the activity_play_skill layout, so callers reach them
 * without repeated lookups. Both inflate methods end in bind, and bind can also be handed an
 * existing view tree. bind looks up each required child by id in a fixed order. It then either
 * builds a binding rooted at the LinearLayout it was given, or throws a NullPointerException
 * naming the first child it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.RoundTextView;

public final class ActivityPlaySkillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final RoundTextView tvSearch;

  @NonNull
  public final ViewPager viewPager;

  private ActivityPlaySkillBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ImageView ivMore, @NonNull LinearLayout ll, @NonNull TabLayout tabLayout,
      @NonNull TextView tvPlace, @NonNull RoundTextView tvSearch, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.cl = cl;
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
  public static ActivityPlaySkillBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is never attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaySkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a non-null parent still supplies layout params, and
    // attaching is done just below instead. A caller passing true must also pass a parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_play_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaySkillBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that came back
    // null. For example, if tv_place is absent, cl, ivMore, ll and tabLayout resolve, and the
    // message names tv_place.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.ivMore;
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

      id = R.id.tv_place;
      TextView tvPlace = rootView.findViewById(id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tv_search;
      RoundTextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even after every
      // child resolved.
      return new ActivityPlaySkillBinding((LinearLayout) rootView, cl, ivMore, ll, tabLayout,
          tvPlace, tvSearch, viewPager);
    }
    // Reached only through a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
