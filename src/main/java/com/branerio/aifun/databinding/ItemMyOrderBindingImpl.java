/*
 * Maps the item_my_order view tree into a ten-slot array and hands slots 1 to 9, cast to their
 * view types, to the superclass; slot 0 is kept here as the root. invalidateAll sets a one-bit
 * dirty mask and requests a rebind, hasPendingBindings reports whether the mask is nonzero, and
 * executeBindings only clears it, since nothing is written to the views.
 */
package com.branerio.aifun.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branerio.aifun.R;

/**
 * Binding for R.layout.item_my_order, which declares no variables: slot 0 is the root, the others
 * the views with ids.
 */
public class ItemMyOrderBindingImpl extends ItemMyOrderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Values 1 to 9 are slots in the bindings array. The constructor casts each slot to the type
    // its id must have, so a view of another type there throws ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageview, 1);
    sViewsWithIds.put(R.id.rel1, 2);
    sViewsWithIds.put(R.id.tv_finish, 3);
    sViewsWithIds.put(R.id.tv_money, 4);
    sViewsWithIds.put(R.id.tv_name, 5);
    sViewsWithIds.put(R.id.tv_time, 6);
    sViewsWithIds.put(R.id.tv_wait_comment, 7);
    sViewsWithIds.put(R.id.tv_wait_pay, 8);
    sViewsWithIds.put(R.id.view_line, 9);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemMyOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 10 covers slot 0 plus the nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ItemMyOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
      , (android.widget.RelativeLayout) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (com.branerio.aifun.ui.scriptkillinggame.groupwork.RoundTextView) bindings[7]
      , (com.branerio.aifun.ui.scriptkillinggame.groupwork.RoundTextView) bindings[8]
      , (android.view.View) bindings[9]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts and ignores any variable id, and reports it as set.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
