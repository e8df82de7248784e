/*
 * Gives typed access to the twenty-four views of activity_bill_details: a ConstraintLayout, the
 * imgBack image, the tvTitle text, two ImageViews iv1 and iv2, eighteen TextViews tv1 to tv18 and
 * the btnBuyResult button. Inflating goes through bind, which checks every id in that order and
 * constructs the binding only when all twenty-four are present. The first missing id is named in a
 * thrown NullPointerException. The view fields are final and set once in the private constructor,
 * so a binding always refers to the views of one inflated tree.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

/**
 * Holds the views of R.layout.activity_bill_details, rooted at a LinearLayout.
 */
public final class ActivityBillDetailsBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  /**
   * tv1 through tv18 are plain TextView references; this class only stores them and sets no text
   * on them.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tv15;

  @NonNull
  public final TextView tv16;

  @NonNull
  public final TextView tv17;

  @NonNull
  public final TextView tv18;

  /**
   * btnBuyResult is the only Button this binding holds.
   */
  @NonNull
  public final Button btnBuyResult;

  /**
   * Every argument must be non-null; bind calls this constructor only after all twenty-four
   * lookups succeed, passing them in the same order as the parameters.
   */
  private ActivityBillDetailsBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imgBack, @NonNull TextView tvTitle, @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9, @NonNull TextView tv10, @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv13, @NonNull TextView tv14, @NonNull TextView tv15, @NonNull TextView tv16, @NonNull TextView tv17, @NonNull TextView tv18, @NonNull Button btnBuyResult) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imgBack = imgBack;
    this.tvTitle = tvTitle;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv15 = tv15;
    this.tv16 = tv16;
    this.tv17 = tv17;
    this.tv18 = tv18;
    this.btnBuyResult = btnBuyResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached and the
    // caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params for the root. Attaching is done separately
    // so that bind always gets the layout's root rather than parent.
    View root = inflater.inflate(R.layout.activity_bill_details, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for all twenty-four failure checks. Any break skips
    // the return and falls through to the exception code, with id naming the failed lookup.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // iv1 and iv2 are checked after the title and before the TextViews, so a layout missing both
      // iv2 and tv1 reports iv2.
      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = rootView.findViewById(id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = rootView.findViewById(id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = rootView.findViewById(id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tv10;
      TextView tv10 = rootView.findViewById(id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv12;
      TextView tv12 = rootView.findViewById(id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv13;
      TextView tv13 = rootView.findViewById(id);
      if (tv13 == null) {
        break missingId;
      }

      id = R.id.tv14;
      TextView tv14 = rootView.findViewById(id);
      if (tv14 == null) {
        break missingId;
      }

      id = R.id.tv15;
      TextView tv15 = rootView.findViewById(id);
      if (tv15 == null) {
        break missingId;
      }

      id = R.id.tv16;
      TextView tv16 = rootView.findViewById(id);
      if (tv16 == null) {
        break missingId;
      }

      id = R.id.tv17;
      TextView tv17 = rootView.findViewById(id);
      if (tv17 == null) {
        break missingId;
      }

      id = R.id.tv18;
      TextView tv18 = rootView.findViewById(id);
      if (tv18 == null) {
        break missingId;
      }

      // The button is the last lookup; reaching the return below means every field will be
      // non-null.
      id = R.id.btnBuyResult;
      Button btnBuyResult = rootView.findViewById(id);
      if (btnBuyResult == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups have
      // already succeeded.
      return new ActivityBillDetailsBinding((LinearLayout) rootView, constraintLayout, imgBack, tvTitle, iv1, iv2, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14, tv15, tv16, tv17, tv18, btnBuyResult);
    }
    // getResourceName renders the failed id as package:type/entry, for example ending in id/tv7
    // when tv7 is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
