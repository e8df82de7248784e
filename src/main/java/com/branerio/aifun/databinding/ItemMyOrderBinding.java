/*
 * Declares the view fields of the item_my_order layout for the data-binding library, which does
 * the inflating and binding. Every static method here forwards to ViewDataBinding with that layout
 * id and a binding component. The class is abstract, so instances come from the library's
 * implementation for the layout, which fills the nine fields through the protected constructor.
 * Overloads without a component use DataBindingUtil's default component.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.RoundTextView;

public abstract class ItemMyOrderBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView imageview;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RoundTextView tvWaitComment;

  @NonNull
  public final RoundTextView tvWaitPay;

  @NonNull
  public final View viewLine;

  /**
   * The component, root and local field count go to ViewDataBinding unchanged. This class only
   * stores the view references.
   */
  protected ItemMyOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView imageview, RelativeLayout rel1, TextView tvFinish, TextView tvMoney,
      TextView tvName, TextView tvTime, RoundTextView tvWaitComment, RoundTextView tvWaitPay,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageview = imageview;
    this.rel1 = rel1;
    this.tvFinish = tvFinish;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvWaitComment = tvWaitComment;
    this.tvWaitPay = tvWaitPay;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // Behaves like the deprecated four-argument form called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_my_order into root, attaching it when attachToRoot is
    // true. It returns the binding created for it, typed through the explicit type argument.
    return ViewDataBinding.<ItemMyOrderBinding>inflateInternal(inflater, R.layout.item_my_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays unattached and gets no layout parameters from
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false for parent and attach, which matches the unattached result of the
    // one-argument overload.
    return ViewDataBinding.<ItemMyOrderBinding>inflateInternal(inflater, R.layout.item_my_order, null, false, component);
  }

  public static ItemMyOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind gets the binding for R.layout.item_my_order on an existing view. The
    // cast throws ClassCastException if that view yields a binding of another type.
    return (ItemMyOrderBinding)bind(component, view, R.layout.item_my_order);
  }
}
