/*
 * Maps the fragment_group_type layout to a holder with a tab strip and a view pager. Both inflate
 * overloads produce a root and pass it to bind. bind resolves tabLayout and then viewPager,
 * building the holder only if both are present; otherwise it throws, naming the first missing id.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.branerio.aifun.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of R.layout.fragment_group_type, rooted at a LinearLayout.
 */
public final class FragmentGroupTypeBinding implements ViewBinding {
  /**
   * What getRoot returns; both public fields are views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private FragmentGroupTypeBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentGroupTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_group_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupTypeBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so a missing tabLayout is reported before viewPager is
    // ever checked.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FragmentGroupTypeBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // Looks up the resource name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
