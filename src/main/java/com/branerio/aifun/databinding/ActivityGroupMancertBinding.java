/*
 * Gives typed, non-null references to the fourteen required children of the activity_group_mancert
 * layout and to its ConstraintLayout root. The inflate overloads build the tree and pass it to
 * bind. bind finds each child by ID, in alphabetical order of the ID names, and reaches the
 * private constructor only if all fourteen were found. A single absent child aborts the whole bind
 * with a NullPointerException, so a partly filled binding is never returned.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ActivityGroupMancertBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; every public field below was found within it by
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btApply;

  @NonNull
  public final ConstraintLayout cl11;

  @NonNull
  public final ConstraintLayout cl12;

  @NonNull
  public final ImageView iv11;

  @NonNull
  public final ImageView iv12;

  @NonNull
  public final ImageView iv13;

  @NonNull
  public final ImageView iv14;

  /**
   * Typed as the Material ShapeableImageView, so the layout element with this ID must be that
   * class or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final ShapeableImageView sbImgAuthor;

  @NonNull
  public final Button toolbarBack;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tvTitle;

  private ActivityGroupMancertBinding(@NonNull ConstraintLayout rootView, @NonNull Button btApply,
      @NonNull ConstraintLayout cl11, @NonNull ConstraintLayout cl12, @NonNull ImageView iv11,
      @NonNull ImageView iv12, @NonNull ImageView iv13, @NonNull ImageView iv14,
      @NonNull ShapeableImageView sbImgAuthor, @NonNull Button toolbarBack, @NonNull TextView tv11,
      @NonNull TextView tv12, @NonNull TextView tv13, @NonNull TextView tv14,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btApply = btApply;
    this.cl11 = cl11;
    this.cl12 = cl12;
    this.iv11 = iv11;
    this.iv12 = iv12;
    this.iv13 = iv13;
    this.iv14 = iv14;
    this.sbImgAuthor = sbImgAuthor;
    this.toolbarBack = toolbarBack;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMancertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMancertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, because inflating with attach set would
    // return the parent. Adding the view afterwards keeps bind working on the layout's own root.
    View root = inflater.inflate(R.layout.activity_group_mancert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMancertBinding bind(@NonNull View rootView) {
    // id always names the lookup in progress. If cl12 is absent, the break leaves id equal to
    // R.id.cl12 and the eleven later lookups never run.
    int id;
    missingId: {
      id = R.id.btApply;
      // findViewById searches rootView and all its descendants, so each child may sit at any depth
      // under the root.
      Button btApply = (Button) rootView.findViewById(id);
      if (btApply == null) {
        break missingId;
      }

      id = R.id.cl11;
      ConstraintLayout cl11 = (ConstraintLayout) rootView.findViewById(id);
      if (cl11 == null) {
        break missingId;
      }

      id = R.id.cl12;
      ConstraintLayout cl12 = (ConstraintLayout) rootView.findViewById(id);
      if (cl12 == null) {
        break missingId;
      }

      id = R.id.iv11;
      // Each cast assumes the layout declares the matching widget class. A mismatch throws
      // ClassCastException here, outside the missing-ID path.
      ImageView iv11 = (ImageView) rootView.findViewById(id);
      if (iv11 == null) {
        break missingId;
      }

      id = R.id.iv12;
      ImageView iv12 = (ImageView) rootView.findViewById(id);
      if (iv12 == null) {
        break missingId;
      }

      id = R.id.iv13;
      ImageView iv13 = (ImageView) rootView.findViewById(id);
      if (iv13 == null) {
        break missingId;
      }

      id = R.id.iv14;
      ImageView iv14 = (ImageView) rootView.findViewById(id);
      if (iv14 == null) {
        break missingId;
      }

      id = R.id.sbImgAuthor;
      ShapeableImageView sbImgAuthor = (ShapeableImageView) rootView.findViewById(id);
      if (sbImgAuthor == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      Button toolbarBack = (Button) rootView.findViewById(id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = (TextView) rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv12;
      TextView tv12 = (TextView) rootView.findViewById(id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv13;
      TextView tv13 = (TextView) rootView.findViewById(id);
      if (tv13 == null) {
        break missingId;
      }

      id = R.id.tv14;
      TextView tv14 = (TextView) rootView.findViewById(id);
      if (tv14 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top element is a ConstraintLayout.
      return new ActivityGroupMancertBinding((ConstraintLayout) rootView, btApply, cl11, cl12, iv11,
          iv12, iv13, iv14, sbImgAuthor, toolbarBack, tv11, tv12, tv13, tv14, tvTitle);
    }
    // getResourceName turns the int ID into package:type/entry form, so a missing tvTitle reports
    // com.branerio.aifun:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
