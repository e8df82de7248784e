/*
 * Declares the data-binding holder for the item_select_no_discount layout, exposing its
 * LinearLayout and choice image. The class is abstract. Every inflate and bind factory goes
 * through ViewDataBinding, which inflates or wraps the view and returns the concrete binding for
 * this layout id. Overloads without a component argument use DataBindingUtil's default component,
 * and the ones that take a component explicitly are deprecated.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branerio.aifun.R;

public abstract class ItemSelectNoDiscountBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cl;

  @NonNull
  public final ImageView imageChoice;

  /**
   * _localFieldCount tells the base class how many observable variables it tracks for this layout.
   * The two views are stored as passed and stay fixed.
   */
  protected ItemSelectNoDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cl, ImageView imageChoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.imageChoice = imageChoice;
  }

  @NonNull
  public static ItemSelectNoDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectNoDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the plain view bindings, attachToRoot is passed straight to the library, which
    // performs any attaching itself.
    return ViewDataBinding.<ItemSelectNoDiscountBinding>inflateInternal(inflater, R.layout.item_select_no_discount, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectNoDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectNoDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectNoDiscountBinding>inflateInternal(inflater, R.layout.item_select_no_discount, null, false, component);
  }

  public static ItemSelectNoDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectNoDiscountBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the static ViewDataBinding.bind with this layout id. The cast narrows its
    // general return type to this class.
    return (ItemSelectNoDiscountBinding)bind(component, view, R.layout.item_select_no_discount);
  }
}
