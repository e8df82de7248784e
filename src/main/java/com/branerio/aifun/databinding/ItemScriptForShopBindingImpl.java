/*
 * Maps the item_script_for_shop view tree into a ten-slot array and passes slots 1 to 9 to the
 * superclass, cast to a rating bar, an image view and seven text views; slot 0 is kept as the
 * root. invalidateAll sets the dirty mask to 0x1 and requests a rebind, and executeBindings clears
 * the mask and binds nothing.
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
 * Binding for R.layout.item_script_for_shop, which declares no variables: slot 0 is the root, the others
 * the views with ids.
 */
public class ItemScriptForShopBindingImpl extends ItemScriptForShopBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers follow the order in which the constructor reads them: andRatingBar is
    // bindings[1] and tvScore is bindings[9].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.andRatingBar, 1);
    sViewsWithIds.put(R.id.sbImgIcon, 2);
    sViewsWithIds.put(R.id.tv2, 3);
    sViewsWithIds.put(R.id.tv_3, 4);
    sViewsWithIds.put(R.id.tv4, 5);
    sViewsWithIds.put(R.id.tv5, 6);
    sViewsWithIds.put(R.id.tv_distance, 7);
    sViewsWithIds.put(R.id.tv_name, 8);
    sViewsWithIds.put(R.id.tvScore, 9);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemScriptForShopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 10 must exceed the largest slot, 9, to leave room for the root at 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ItemScriptForShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (per.wsj.library.AndRatingBar) bindings[1]
      , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[9]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty, so hasPendingBindings stays true until the first executeBindings.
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
    // Reads the mask under the same lock that the writers take.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observed field exists to report a change for.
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
