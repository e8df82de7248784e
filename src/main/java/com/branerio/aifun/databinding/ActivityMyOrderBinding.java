/*
 * Gives typed access to the views of the activity_my_order layout: an ImageView, a TabLayout, a
 * ViewPager and a RelativeLayout under a RelativeLayout root. Both inflate overloads build the
 * view tree and hand its root to bind. bind finds each child by id and throws on the first missing
 * one, so a binding exists only when every field can be filled.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branerio.aifun.R;

@SuppressWarnings("all")
public final class ActivityMyOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TabLayout mainTablayout;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final ViewPager viewpager;

  private ActivityMyOrderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull TabLayout mainTablayout, @NonNull RelativeLayout rel1,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.mainTablayout = mainTablayout;
    this.rel1 = rel1;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root even when a parent supplies the
    // layout params; with true the inflater would return the parent, which bind cannot use.
    View root = inflater.inflate(R.layout.activity_my_order, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrderBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error message.
    int id;
    // Lookups follow field order, so with img_back found but main_tablayout absent, id ends as the
    // tab layout's id and that name is reported.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.main_tablayout;
      TabLayout mainTablayout = (TabLayout) rootView.findViewById(id);
      if (mainTablayout == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = (RelativeLayout) rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityMyOrderBinding((RelativeLayout) rootView, imgBack, mainTablayout, rel1,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
