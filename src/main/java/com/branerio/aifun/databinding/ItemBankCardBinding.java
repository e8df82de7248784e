/*
 * Declares the view fields of a data-binding layout for a bank card entry: a RelativeLayout
 * container, two images and two text views. Because the class is abstract, the static inflate and
 * bind methods obtain instances from the data binding library, keyed by R.layout.item_bank_card.
 * The overloads without a component pass DataBindingUtil's default component to the overloads that
 * take one.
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

public abstract class ItemBankCardBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cl;

  @NonNull
  public final ImageView imageBankHead;

  @NonNull
  public final ImageView imageChoice;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvCreateTime;

  /**
   * Protected for subclass use; the first three arguments are forwarded untouched to
   * ViewDataBinding before the view fields are stored.
   */
  protected ItemBankCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cl, ImageView imageBankHead, ImageView imageChoice, TextView tvBankName,
      TextView tvCreateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.imageBankHead = imageBankHead;
    this.imageChoice = imageChoice;
    this.tvBankName = tvBankName;
    this.tvCreateTime = tvCreateTime;
  }

  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the card layout into root and, when attachToRoot is true, leaves
    // attaching to the library; no addView call happens here.
    return ViewDataBinding.<ItemBankCardBinding>inflateInternal(inflater, R.layout.item_bank_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then follows the detached inflate path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the result is an unattached tree whose root params come only
    // from the layout.
    return ViewDataBinding.<ItemBankCardBinding>inflateInternal(inflater, R.layout.item_bank_card, null, false, component);
  }

  public static ItemBankCardBinding bind(@NonNull View view) {
    // Delegates with the default component so callers can bind with just the view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBankCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a ViewDataBinding for the layout id, which the cast narrows to
    // this class.
    return (ItemBankCardBinding)bind(component, view, R.layout.item_bank_card);
  }
}
