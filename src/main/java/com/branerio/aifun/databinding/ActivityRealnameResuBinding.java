/*
 * Holds typed references to the views of the activity_realname_resu layout, built in one pass so
 * later code can use the fields directly. The inflate overloads build the tree and delegate to
 * bind. bind checks eleven ids in field order and either returns a filled, immutable instance or
 * throws NullPointerException naming the first id it could not find. Every public field is final
 * and set once in the private constructor, so a binding never points at a partial set of views.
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

import com.branerio.aifun.R;

public final class ActivityRealnameResuBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout; getRoot returns it so an activity can set
   * it as its content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheckGift;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvCerNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed that
   * every argument is non-null.
   */
  private ActivityRealnameResuBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheckGift, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imgBack,
      @NonNull ImageView iv1, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv4,
      @NonNull TextView tvCerNum, @NonNull TextView tvTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnCheckGift = btnCheckGift;
    this.cl1 = cl1;
    this.constraintLayout = constraintLayout;
    this.imgBack = imgBack;
    this.iv1 = iv1;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv4 = tv4;
    this.tvCerNum = tvCerNum;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealnameResuBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the detached case: no parent is given, so the root receives no parent layout params
    // until something else adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealnameResuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's root rather than parent, which is
    // the view bind must receive. Parent, when present, is still used to make layout params.
    View root = inflater.inflate(R.layout.activity_realname_resu, parent, false);
    // parent is dereferenced only in this branch, so a null parent works only while attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealnameResuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Lookups run in declaration order, from btnCheckGift through tvUserName. Only the first
    // absent view is reported, so restoring it in the layout can expose the next missing one on
    // the following run.
    missingId: {
      id = R.id.btnCheckGift;
      // findViewById searches rootView and its descendants. The cast throws ClassCastException if
      // the view with this id is not a Button.
      Button btnCheckGift = (Button) rootView.findViewById(id);
      if (btnCheckGift == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = (ConstraintLayout) rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = (ImageView) rootView.findViewById(id);
      if (iv1 == null) {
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

      id = R.id.tv4;
      TextView tv4 = (TextView) rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvCerNum;
      TextView tvCerNum = (TextView) rootView.findViewById(id);
      if (tvCerNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other class
      // throws ClassCastException here.
      return new ActivityRealnameResuBinding((ConstraintLayout) rootView, btnCheckGift, cl1,
          constraintLayout, imgBack, iv1, tv1, tv2, tv4, tvCerNum, tvTitle, tvUserName);
    }
    // id still holds the value from the lookup that failed. Its resource name makes the exception
    // message readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
