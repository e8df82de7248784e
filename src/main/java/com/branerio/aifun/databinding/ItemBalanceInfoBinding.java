/*
 * Declares the view fields of a data-binding layout for a balance entry: three RelativeLayout
 * containers and four text views. The class is abstract, so inflate and bind never construct it
 * directly. They route through the data binding library with the layout id, which yields a
 * concrete subclass that fills these fields. The overloads without a component argument supply
 * DataBindingUtil's default component.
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

import com.branerio.aifun.R;

public abstract class ItemBalanceInfoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cl;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final RelativeLayout rel2;

  @NonNull
  public final TextView titleb;

  @NonNull
  public final TextView titletime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Protected so only a subclass can call it; _bindingComponent, _root and _localFieldCount go to
   * ViewDataBinding unchanged.
   */
  protected ItemBalanceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cl, RelativeLayout rel1, RelativeLayout rel2, TextView titleb,
      TextView titletime, TextView tvName, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.rel1 = rel1;
    this.rel2 = rel2;
    this.titleb = titleb;
    this.titletime = titletime;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ItemBalanceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one; the four-argument overload does
    // the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBalanceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_balance_info and returns its binding; attaching to
    // root is handled by the library according to attachToRoot, with no separate addView step
    // here.
    return ViewDataBinding.<ItemBalanceInfoBinding>inflateInternal(inflater, R.layout.item_balance_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBalanceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBalanceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the parent-taking overload, with no parent and no attachment.
    return ViewDataBinding.<ItemBalanceInfoBinding>inflateInternal(inflater, R.layout.item_balance_info, null, false, component);
  }

  public static ItemBalanceInfoBinding bind(@NonNull View view) {
    // Uses the default component, then defers to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBalanceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding for the given layout id, so the cast
    // narrows it to this type.
    return (ItemBalanceInfoBinding)bind(component, view, R.layout.item_balance_info);
  }
}
