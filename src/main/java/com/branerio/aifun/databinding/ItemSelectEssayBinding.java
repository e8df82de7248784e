/*
 * Holds the views of the item_select_essay layout: a root ConstraintLayout that also serves as the
 * essay field, an AppCompatCheckBox, an ImageView and three TextViews. inflate builds the tree and
 * hands it to bind. bind checks each id in turn and builds the holder only when all five lookups
 * succeed. Any miss ends in a NullPointerException that names the first id not found.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ItemSelectEssayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox appCompatCheckBox;

  @NonNull
  public final ConstraintLayout essay;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ItemSelectEssayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox appCompatCheckBox, @NonNull ConstraintLayout essay,
      @NonNull ImageView imageView, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.appCompatCheckBox = appCompatCheckBox;
    this.essay = essay;
    this.imageView = imageView;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectEssayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view is returned detached and its XML root layout params stay
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectEssayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach. attachToParent true attaches through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_essay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectEssayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run appCompatCheckBox, imageView, tvTime, tvTitle, tvType. If both tvTime and tvType
    // are missing, the break after tvTime leaves id there, so only tvTime is reported.
    missingId: {
      id = R.id.appCompatCheckBox;
      AppCompatCheckBox appCompatCheckBox = rootView.findViewById(id);
      if (appCompatCheckBox == null) {
        break missingId;
      }

      // essay is the root itself, so this step makes no lookup and cannot break out. A root that
      // is not a ConstraintLayout throws ClassCastException here, after the checkbox lookup has
      // already succeeded.
      ConstraintLayout essay = (ConstraintLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // rootView and essay are passed as the same object, so getRoot() and essay return the same
      // view.
      return new ItemSelectEssayBinding((ConstraintLayout) rootView, appCompatCheckBox, essay,
          imageView, tvTime, tvTitle, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
