/*
 * Gives typed, non-null references to the twenty-three required children of the
 * activity_group_own_cert layout and to its ConstraintLayout root. These include four
 * ClearEditText fields, one Button, and several ConstraintLayouts, ImageViews and TextViews. Each
 * inflate overload creates the tree and passes the root to bind, which looks up every ID in
 * alphabetical order of the names. It calls the private constructor only after all of them are
 * found. The first absent ID stops the bind with a NullPointerException naming it, so callers
 * never receive a binding with a null field.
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
import com.branerio.aifun.widget.ClearEditText;

public final class ActivityGroupOwnCertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl5;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout11;

  @NonNull
  public final ConstraintLayout constraintLayout12;

  /**
   * The four et fields are typed as the app's ClearEditText, so the layout must declare that
   * class, or a subclass, for these IDs. A plain EditText there fails the cast in bind.
   */
  @NonNull
  public final ClearEditText etBankCardNum;

  @NonNull
  public final ClearEditText etCardNum;

  @NonNull
  public final ClearEditText etName;

  @NonNull
  public final ClearEditText etPhoneNum;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv8;

  @NonNull
  public final ImageView ivBank;

  @NonNull
  public final ConstraintLayout mAddCardCl;

  @NonNull
  public final Button mbtSubmit;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvBankCardNum;

  /**
   * Private, so instances come only from bind, which passes views in the same order as the fields.
   * Swapping two same-typed arguments, such as textView14 and textView15, would still compile but
   * bind the wrong views.
   */
  private ActivityGroupOwnCertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl5, @NonNull ConstraintLayout clPhone,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout11,
      @NonNull ConstraintLayout constraintLayout12, @NonNull ClearEditText etBankCardNum,
      @NonNull ClearEditText etCardNum, @NonNull ClearEditText etName,
      @NonNull ClearEditText etPhoneNum, @NonNull ImageView imgBack, @NonNull ImageView iv4,
      @NonNull ImageView iv8, @NonNull ImageView ivBank, @NonNull ConstraintLayout mAddCardCl,
      @NonNull Button mbtSubmit, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView24,
      @NonNull TextView textView34, @NonNull TextView tvBank, @NonNull TextView tvBankCardNum) {
    this.rootView = rootView;
    this.cl5 = cl5;
    this.clPhone = clPhone;
    this.constraintLayout = constraintLayout;
    this.constraintLayout11 = constraintLayout11;
    this.constraintLayout12 = constraintLayout12;
    this.etBankCardNum = etBankCardNum;
    this.etCardNum = etCardNum;
    this.etName = etName;
    this.etPhoneNum = etPhoneNum;
    this.imgBack = imgBack;
    this.iv4 = iv4;
    this.iv8 = iv8;
    this.ivBank = ivBank;
    this.mAddCardCl = mAddCardCl;
    this.mbtSubmit = mbtSubmit;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView24 = textView24;
    this.textView34 = textView34;
    this.tvBank = tvBank;
    this.tvBankCardNum = tvBankCardNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, which narrows the View return type of
    // ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static ActivityGroupOwnCertBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attach false: the root is left detached with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupOwnCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, since with attach set it would return the
    // parent. The parent here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_group_own_cert, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupOwnCertBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the code after the labeled block can report which ID
    // failed.
    int id;
    missingId: {
      id = R.id.cl5;
      // findViewById searches the whole subtree under rootView, so these containers may be nested
      // at any depth.
      ConstraintLayout cl5 = (ConstraintLayout) rootView.findViewById(id);
      if (cl5 == null) {
        break missingId;
      }

      id = R.id.clPhone;
      ConstraintLayout clPhone = (ConstraintLayout) rootView.findViewById(id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout11;
      ConstraintLayout constraintLayout11 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout11 == null) {
        break missingId;
      }

      id = R.id.constraintLayout12;
      ConstraintLayout constraintLayout12 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout12 == null) {
        break missingId;
      }

      id = R.id.etBankCardNum;
      // If the view with this ID is not a ClearEditText, this cast throws ClassCastException,
      // which bypasses the missing-ID message.
      ClearEditText etBankCardNum = (ClearEditText) rootView.findViewById(id);
      if (etBankCardNum == null) {
        break missingId;
      }

      id = R.id.etCardNum;
      ClearEditText etCardNum = (ClearEditText) rootView.findViewById(id);
      if (etCardNum == null) {
        break missingId;
      }

      id = R.id.etName;
      ClearEditText etName = (ClearEditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhoneNum;
      ClearEditText etPhoneNum = (ClearEditText) rootView.findViewById(id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = (ImageView) rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv8;
      ImageView iv8 = (ImageView) rootView.findViewById(id);
      if (iv8 == null) {
        break missingId;
      }

      // Digits sort before capital letters in this order, so iv4 and iv8 are checked before
      // ivBank.
      id = R.id.ivBank;
      ImageView ivBank = (ImageView) rootView.findViewById(id);
      if (ivBank == null) {
        break missingId;
      }

      id = R.id.mAddCardCl;
      ConstraintLayout mAddCardCl = (ConstraintLayout) rootView.findViewById(id);
      if (mAddCardCl == null) {
        break missingId;
      }

      id = R.id.mbtSubmit;
      Button mbtSubmit = (Button) rootView.findViewById(id);
      if (mbtSubmit == null) {
        break missingId;
      }

      // Lookup order follows the ID names as text. With both etName and textView24 absent the
      // error names etName; with textView24 and tvBank absent it names textView24.
      id = R.id.textView14;
      TextView textView14 = (TextView) rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = (TextView) rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = (TextView) rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = (TextView) rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = (TextView) rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = (TextView) rootView.findViewById(id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.tvBank;
      TextView tvBank = (TextView) rootView.findViewById(id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tvBankCardNum;
      TextView tvBankCardNum = (TextView) rootView.findViewById(id);
      if (tvBankCardNum == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed. The root cast requires the layout's
      // top element to be a ConstraintLayout.
      return new ActivityGroupOwnCertBinding((ConstraintLayout) rootView, cl5, clPhone,
          constraintLayout, constraintLayout11, constraintLayout12, etBankCardNum, etCardNum, etName,
          etPhoneNum, imgBack, iv4, iv8, ivBank, mAddCardCl, mbtSubmit, textView14, textView15,
          textView16, textView17, textView24, textView34, tvBank, tvBankCardNum);
    }
    // For a missing mbtSubmit the message reads Missing required view with ID:
    // com.branerio.aifun:id/mbtSubmit, using getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
