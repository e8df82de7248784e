/*
 * Gives typed access to the views of the activity_my_shop_all_script layout: an EditText, two
 * ImageViews, a TabLayout, a ViewPager and a RelativeLayout under a RelativeLayout root. The
 * inflate overloads create the tree and pass its root to bind. bind checks six ids in turn and
 * builds the binding through the private constructor only when all are found. Callers reach the
 * tree through getRoot and the children through the public final fields.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branerio.aifun.R;

@SuppressWarnings("all")
public final class ActivityMyShopAllScriptBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the passed view to RelativeLayout, so any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TabLayout mainTablayout;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final ViewPager viewpager;

  private ActivityMyShopAllScriptBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView imageFilter, @NonNull ImageView imgBack,
      @NonNull TabLayout mainTablayout, @NonNull RelativeLayout rel1,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.imageFilter = imageFilter;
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
  public static ActivityMyShopAllScriptBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root view gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyShopAllScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_shop_all_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyShopAllScriptBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error message.
    int id;
    // The first null lookup in the order et_content, image_filter, img_back, main_tablayout, rel1,
    // viewpager fixes id; if only viewpager is absent, all five earlier checks pass and id names
    // viewpager.
    missingId: {
      id = R.id.et_content;
      EditText etContent = (EditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.image_filter;
      ImageView imageFilter = (ImageView) rootView.findViewById(id);
      if (imageFilter == null) {
        break missingId;
      }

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

      // Each argument has passed its null check here, which is what the @NonNull fields rely on.
      return new ActivityMyShopAllScriptBinding((RelativeLayout) rootView, etContent, imageFilter,
          imgBack, mainTablayout, rel1, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
