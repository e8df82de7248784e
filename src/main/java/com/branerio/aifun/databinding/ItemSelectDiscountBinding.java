/*
 * Declares the typed fields for the data-binding layout item_select_discount: a LinearLayout and
 * an ImageView. Every inflate and bind overload delegates to ViewDataBinding with this layout's
 * id. Overloads that take no component argument fill in DataBindingUtil.getDefaultComponent(). The
 * class is abstract, so the object returned is the concrete binding the data-binding library maps
 * to this layout id, cast to this type.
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

public abstract class ItemSelectDiscountBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cl;

  @NonNull
  public final ImageView imageChoice;

  /**
   * The two view references are stored as given. The component, root and local field count are
   * handed unchanged to ViewDataBinding.
   */
  protected ItemSelectDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cl, ImageView imageChoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.imageChoice = imageChoice;
  }

  @NonNull
  public static ItemSelectDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call, so parent and attach handling all happen in
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflateInternal, so attaching follows LayoutInflater's
    // own rules.
    return ViewDataBinding.<ItemSelectDiscountBinding>inflateInternal(inflater, R.layout.item_select_discount, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This path always inflates with no parent and no attaching, so the view is returned detached.
    return ViewDataBinding.<ItemSelectDiscountBinding>inflateInternal(inflater, R.layout.item_select_discount, null, false, component);
  }

  public static ItemSelectDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectDiscountBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind attaches a binding to the existing view using this layout id and
    // returns a general ViewDataBinding, which the cast narrows to this type.
    return (ItemSelectDiscountBinding)bind(component, view, R.layout.item_select_discount);
  }
}
