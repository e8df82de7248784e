/*
 * Exposes four views of the item_cacel_order layout through the data binding library instead of
 * plain view binding. The class is abstract and extends ViewDataBinding, so instances come from
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind, keyed by the layout id. Each
 * non-deprecated overload fills in DataBindingUtil's default component and delegates to its
 * deprecated counterpart that takes an explicit component.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branerio.aifun.R;

public abstract class ItemCacelOrderBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cl;

  @NonNull
  public final ImageView imageChoice;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvName;

  /**
   * Protected so only subclasses create instances; _localFieldCount is passed to ViewDataBinding,
   * which uses it to size its tracking of observed local fields.
   */
  protected ItemCacelOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cl, ImageView imageChoice, TextView tvCreateTime, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.imageChoice = imageChoice;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemCacelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot goes to inflateInternal unchanged, so it follows LayoutInflater's own attach
    // rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCacelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCacelOrderBinding>inflateInternal(inflater, R.layout.item_cacel_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCacelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCacelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach: the view is inflated standalone and must be added to a parent by
    // the caller.
    return ViewDataBinding.<ItemCacelOrderBinding>inflateInternal(inflater, R.layout.item_cacel_order, null, false, component);
  }

  @NonNull
  public static ItemCacelOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCacelOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding for this view; the cast assumes that binding
    // is an ItemCacelOrderBinding.
    return (ItemCacelOrderBinding)bind(component, view, R.layout.item_cacel_order);
  }
}
