/*
 * Binds the activity_setting layout, a ConstraintLayout root with 31 required children: row
 * containers, icons, labels, an exit LinearLayout and a plain View. Callers build it with either
 * inflate overload or wrap an existing tree with bind. bind looks up each child by id in
 * declaration order and stops at the first missing one. So a layout edit that drops or renames any
 * id makes binding fail outright instead of leaving a null field. The constructor is private and
 * every field is final, so all references are set together and never change.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The inflated top view, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so bind needs the view with id btnExit to be a LinearLayout or
   * subclass; a Button under that id would fail the cast.
   */
  @NonNull
  public final LinearLayout btnExit;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgEnter;

  @NonNull
  public final ImageView imgMsg;

  @NonNull
  public final ImageView imgMsg6;

  @NonNull
  public final ImageView imgSafe;

  @NonNull
  public final ImageView imgSafeP;

  @NonNull
  public final ImageView imgUpdate;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so bind applies no cast and any view class with the id view1 is
   * accepted.
   */
  @NonNull
  public final View view1;

  /**
   * Thirty-two parameters, root first, then children in the order bind looks them up; many share
   * the ImageView or TextView type, so a reordering here that bind does not mirror compiles and
   * binds views to the wrong fields.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnExit, @NonNull ConstraintLayout cl2,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout1,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ImageView imgBack,
      @NonNull ImageView imgDown, @NonNull ImageView imgEnter, @NonNull ImageView imgMsg,
      @NonNull ImageView imgMsg6, @NonNull ImageView imgSafe, @NonNull ImageView imgSafeP,
      @NonNull ImageView imgUpdate, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView iv6, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv6,
      @NonNull TextView tvCache, @NonNull TextView tvEdit, @NonNull TextView tvTitle,
      @NonNull View view1) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.cl2 = cl2;
    this.constraintLayout = constraintLayout;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.imgBack = imgBack;
    this.imgDown = imgDown;
    this.imgEnter = imgEnter;
    this.imgMsg = imgMsg;
    this.imgMsg6 = imgMsg6;
    this.imgSafe = imgSafe;
    this.imgSafeP = imgSafeP;
    this.imgUpdate = imgUpdate;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv6 = iv6;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv6 = tv6;
    this.tvCache = tvCache;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent the root gets no LayoutParams
    // from its layout_ attributes and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so LayoutParams match it; attachToRoot stays false so the inflater
    // returns the layout root, which bind needs as its rootView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before any lookup
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.btnExit;
      // Lookups run in this fixed sequence, and each findViewById walks rootView's subtree, so one
      // bind call makes 31 tree searches before construction.
      LinearLayout btnExit = (LinearLayout) rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.cl2;
      // A view found under cl2 that is not a ConstraintLayout fails this cast with
      // ClassCastException, so each child's class in the layout must match its field type.
      ConstraintLayout cl2 = (ConstraintLayout) rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout1;
      ConstraintLayout constraintLayout1 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDown;
      ImageView imgDown = (ImageView) rootView.findViewById(id);
      if (imgDown == null) {
        break missingId;
      }

      // Underscored ids such as img_enter, imgSafe_p, tv_cache and tv_edit differ from their field
      // names; failure messages use the id form, ending in :id/imgSafe_p for the field imgSafeP.
      id = R.id.img_enter;
      ImageView imgEnter = (ImageView) rootView.findViewById(id);
      if (imgEnter == null) {
        break missingId;
      }

      id = R.id.imgMsg;
      ImageView imgMsg = (ImageView) rootView.findViewById(id);
      if (imgMsg == null) {
        break missingId;
      }

      id = R.id.imgMsg6;
      ImageView imgMsg6 = (ImageView) rootView.findViewById(id);
      if (imgMsg6 == null) {
        break missingId;
      }

      id = R.id.imgSafe;
      ImageView imgSafe = (ImageView) rootView.findViewById(id);
      if (imgSafe == null) {
        break missingId;
      }

      id = R.id.imgSafe_p;
      ImageView imgSafeP = (ImageView) rootView.findViewById(id);
      if (imgSafeP == null) {
        break missingId;
      }

      id = R.id.imgUpdate;
      ImageView imgUpdate = (ImageView) rootView.findViewById(id);
      if (imgUpdate == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = (ImageView) rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = (ImageView) rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = (ImageView) rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = (ImageView) rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv6;
      ImageView iv6 = (ImageView) rootView.findViewById(id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = (TextView) rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = (TextView) rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = (TextView) rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = (TextView) rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = (TextView) rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      // No cast is needed here, since findViewById already returns a View.
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null; the root cast throws
      // ClassCastException if the top of the layout is not a ConstraintLayout.
      return new ActivitySettingBinding((ConstraintLayout) rootView, btnExit, cl2, constraintLayout,
          constraintLayout1, constraintLayout2, constraintLayout3, constraintLayout4,
          constraintLayout5, constraintLayout6, imgBack, imgDown, imgEnter, imgMsg, imgMsg6, imgSafe,
          imgSafeP, imgUpdate, iv1, iv2, iv3, iv4, iv6, tv1, tv2, tv3, tv4, tv6, tvCache, tvEdit,
          tvTitle, view1);
    }
    // getResourceName turns the int id back into package:id/entry text; if both tv1 and tvTitle
    // were missing, only tv1 appears, because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
