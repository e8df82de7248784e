/*
 * The concrete binding for the same layout. One pass over the view tree fills an array of slots,
 * the constructor casts each slot into the matching parent field, and the dirty-flag methods drive
 * the runtime's rebind cycle. No variable or observed field updates any view here, so a rebind
 * only clears the flag.
 */
package com.branerio.aifun.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branerio.aifun.R;

public class ItemOrderInfoHoritolBindingImpl extends ItemOrderInfoHoritolBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each child view id to its index in the bindings array. Index 0 holds the root, so the
   * child indices start at 1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl1, 1);
    sViewsWithIds.put(R.id.btnCancel, 2);
    sViewsWithIds.put(R.id.groupAvatar, 3);
    sViewsWithIds.put(R.id.sImgOfficial, 4);
    sViewsWithIds.put(R.id.groupName, 5);
    sViewsWithIds.put(R.id.joinedGroupUserNum, 6);
    sViewsWithIds.put(R.id.groupGiftNum, 7);
    sViewsWithIds.put(R.id.groupIntro, 8);
    sViewsWithIds.put(R.id.userAvatarSmall, 9);
    sViewsWithIds.put(R.id.joinHintTextSwitcher, 10);
    sViewsWithIds.put(R.id.btnJoinGroup, 11);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ItemOrderInfoHoritolBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Uses 12 slots: the root at index 0 plus the 11 ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ItemOrderInfoHoritolBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the order of the superclass constructor, not the slot numbers. For
    // example, btnCancel comes from slot 2 and btnJoinGroup comes from slot 11.
    super(bindingComponent, root, 0
      , (android.widget.ImageButton) bindings[2]
      , (android.widget.Button) bindings[11]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextSwitcher) bindings[10]
      , (android.widget.TextView) bindings[6]
      , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
      , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag on the root slot; setRootTag then records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and asks for the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones start value with a single bit; hasPendingBindings treats any
        // nonzero value as pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false, so the runtime never schedules a rebind from a field change; the local field
    // count passed to the superclass is 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags under the same lock as invalidateAll, so a concurrent
    // invalidation is either taken in this pass or left for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
