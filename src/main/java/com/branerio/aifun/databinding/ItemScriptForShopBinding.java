/*
 * Declares the typed fields for the data-binding layout item_script_for_shop: a rating bar, an
 * image and seven TextViews. Every inflate and bind overload delegates to ViewDataBinding with
 * this layout's id. Overloads that take no component argument supply
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the instance returned comes
 * from the data-binding library's mapping for the layout id, and each method casts it to this
 * type.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

import per.wsj.library.AndRatingBar;

public abstract class ItemScriptForShopBinding extends ViewDataBinding {
  @NonNull
  public final AndRatingBar andRatingBar;

  @NonNull
  public final ShapeableImageView sbImgIcon;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  /**
   * The view references are stored as given. The binding component, root and local field count go
   * unchanged to ViewDataBinding.
   */
  protected ItemScriptForShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AndRatingBar andRatingBar, ShapeableImageView sbImgIcon, TextView tv2, TextView tv3,
      TextView tv4, TextView tv5, TextView tvDistance, TextView tvName, TextView tvScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.andRatingBar = andRatingBar;
    this.sbImgIcon = sbImgIcon;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.tvScore = tvScore;
  }

  @NonNull
  public static ItemScriptForShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on every call and passed on, so all inflation goes through
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScriptForShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component overload passes root and attachToRoot straight to inflateInternal, so
    // attaching follows LayoutInflater's rules, not a separate addView.
    return ViewDataBinding.<ItemScriptForShopBinding>inflateInternal(inflater, R.layout.item_script_for_shop, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScriptForShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScriptForShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This path always uses a null parent and no attaching, so the view is returned detached.
    return ViewDataBinding.<ItemScriptForShopBinding>inflateInternal(inflater, R.layout.item_script_for_shop, null, false, component);
  }

  public static ItemScriptForShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScriptForShopBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind works from the existing view and this layout id and returns a general
    // ViewDataBinding. The cast narrows it to this type.
    return (ItemScriptForShopBinding)bind(component, view, R.layout.item_script_for_shop);
  }
}
