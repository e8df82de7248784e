/*
 * Binds a layout whose root is a ConstraintLayout and keeps references to an AppCompatImageButton
 * and a RecyclerView. The inflate overloads inflate the layout and delegate to bind. bind looks up
 * both children by id and throws if either is absent. The exception names the first one missing.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class DialogJoinGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeDialog;

  @NonNull
  public final RecyclerView groupListView;

  private DialogJoinGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeDialog, @NonNull RecyclerView groupListView) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.groupListView = groupListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params only. The root is added to parent below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_join_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinGroupBinding bind(@NonNull View rootView) {
    int id;
    // closeDialog is checked before groupListView. If both are missing, only closeDialog's id is
    // reported.
    missingId: {
      id = R.id.closeDialog;
      AppCompatImageButton closeDialog = rootView.findViewById(id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.groupListView;
      RecyclerView groupListView = rootView.findViewById(id);
      if (groupListView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout. A different root type throws
      // ClassCastException here.
      return new DialogJoinGroupBinding((ConstraintLayout) rootView, closeDialog, groupListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
