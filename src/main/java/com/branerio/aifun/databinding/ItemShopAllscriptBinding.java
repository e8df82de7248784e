/*
 * Data-binding holder for the item_shop_allscript layout, exposing a shapeable image, a
 * LinearLayout, a RelativeLayout and text views for content, name and score. Every factory ends in
 * ViewDataBinding: inflate goes through inflateInternal with this layout id, and bind goes through
 * the base bind. Each returns the concrete binding the library maps to the layout. Overloads
 * without a component argument fill in DataBindingUtil's default component, and those that take
 * one explicitly are deprecated.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public abstract class ItemShopAllscriptBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView imageview;

  @NonNull
  public final LinearLayout llPart2;

  @NonNull
  public final RelativeLayout relPart1;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  /**
   * The base constructor receives the binding component, the root and the count of observable
   * local fields. The six views are stored unchanged in final fields, so they stay fixed for the
   * binding's lifetime.
   */
  protected ItemShopAllscriptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView imageview, LinearLayout llPart2, RelativeLayout relPart1,
      TextView tvContent, TextView tvName, TextView tvScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageview = imageview;
    this.llPart2 = llPart2;
    this.relPart1 = relPart1;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvScore = tvScore;
  }

  @NonNull
  public static ItemShopAllscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers of this non-deprecated overload need
    // not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopAllscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to the library, so any attaching to root happens inside
    // inflateInternal.
    return ViewDataBinding.<ItemShopAllscriptBinding>inflateInternal(inflater, R.layout.item_shop_allscript, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShopAllscriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopAllscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching. The caller gets a detached root and must add it to
    // a container itself.
    return ViewDataBinding.<ItemShopAllscriptBinding>inflateInternal(inflater, R.layout.item_shop_allscript, null, false, component);
  }

  public static ItemShopAllscriptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopAllscriptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general result of the base bind to this binding type.
    return (ItemShopAllscriptBinding)bind(component, view, R.layout.item_shop_allscript);
  }
}
