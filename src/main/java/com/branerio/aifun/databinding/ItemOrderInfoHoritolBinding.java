/*
 * Declares the typed view references for the item_order_info_horitol layout, together with static
 * entry points that create them through the data binding runtime. The inflate overloads pass the
 * layout id to ViewDataBinding.inflateInternal, and the bind overloads pass it to
 * ViewDataBinding.bind. The overloads that are not deprecated supply DataBindingUtil's default
 * component themselves. The class is abstract and its constructor only stores views given to it,
 * so the mapping from layout ids to fields has to come from a subclass.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public abstract class ItemOrderInfoHoritolBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final Button btnJoinGroup;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ShapeableImageView groupAvatar;

  @NonNull
  public final TextView groupGiftNum;

  @NonNull
  public final TextView groupIntro;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextSwitcher joinHintTextSwitcher;

  @NonNull
  public final TextView joinedGroupUserNum;

  @NonNull
  public final ShapeableImageView sImgOfficial;

  @NonNull
  public final ShapeableImageView userAvatarSmall;

  /**
   * The views arrive already found and cast by the subclass. This constructor does no lookups and
   * stores whatever it receives, while the component, root and local field count go to
   * ViewDataBinding.
   */
  protected ItemOrderInfoHoritolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnCancel, Button btnJoinGroup, ConstraintLayout cl1,
      ShapeableImageView groupAvatar, TextView groupGiftNum, TextView groupIntro,
      TextView groupName, TextSwitcher joinHintTextSwitcher, TextView joinedGroupUserNum,
      ShapeableImageView sImgOfficial, ShapeableImageView userAvatarSmall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnJoinGroup = btnJoinGroup;
    this.cl1 = cl1;
    this.groupAvatar = groupAvatar;
    this.groupGiftNum = groupGiftNum;
    this.groupIntro = groupIntro;
    this.groupName = groupName;
    this.joinHintTextSwitcher = joinHintTextSwitcher;
    this.joinedGroupUserNum = joinedGroupUserNum;
    this.sImgOfficial = sImgOfficial;
    this.userAvatarSmall = userAvatarSmall;
  }

  @NonNull
  public static ItemOrderInfoHoritolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null until one is set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ItemOrderInfoHoritolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime picks the binding class for this layout id and returns it under this abstract
    // type, so callers get the fields without knowing the concrete class.
    return ViewDataBinding.<ItemOrderInfoHoritolBinding>inflateInternal(inflater, R.layout.item_order_info_horitol, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderInfoHoritolBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, because the overload below passes null
    // and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ItemOrderInfoHoritolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOrderInfoHoritolBinding>inflateInternal(inflater, R.layout.item_order_info_horitol, null, false, component);
  }

  @NonNull
  public static ItemOrderInfoHoritolBinding bind(@NonNull View view) {
    // Binds a view tree that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static ItemOrderInfoHoritolBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime finds the binding registered for this layout id. The cast relies on that binding
    // extending this class.
    return (ItemOrderInfoHoritolBinding)bind(component, view, R.layout.item_order_info_horitol);
  }
}
