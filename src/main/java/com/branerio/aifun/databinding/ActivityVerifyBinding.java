/*
 * Maps the views of the activity_verify layout to typed fields: four text inputs, two images, a
 * submit button, a label and a ConstraintLayout. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up nine ids in a fixed order and constructs the holder only
 * when every one resolves; otherwise it throws, naming the first absent id.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

/**
 * Holds the views of R.layout.activity_verify, rooted at a LinearLayout.
 */
public final class ActivityVerifyBinding implements ViewBinding {
  /**
   * What getRoot returns; the nine public fields are all views inside this tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cl4;

  @NonNull
  public final EditText etBankCardNum;

  @NonNull
  public final EditText etCardNum;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivBank;

  @NonNull
  public final Button mbtSubmit;

  @NonNull
  public final TextView tvBank;

  /**
   * Private, so every instance comes from bind with nine views already checked against null.
   */
  private ActivityVerifyBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl4, @NonNull EditText etBankCardNum, @NonNull EditText etCardNum, @NonNull EditText etName, @NonNull EditText etPhoneNum, @NonNull ImageView imgBack, @NonNull ImageView ivBank, @NonNull Button mbtSubmit, @NonNull TextView tvBank) {
    this.rootView = rootView;
    this.cl4 = cl4;
    this.etBankCardNum = etBankCardNum;
    this.etCardNum = etCardNum;
    this.etName = etName;
    this.etPhoneNum = etPhoneNum;
    this.imgBack = imgBack;
    this.ivBank = ivBank;
    this.mbtSubmit = mbtSubmit;
    this.tvBank = tvBank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is neither placed in a container nor
    // given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflation never attaches. The parent only supplies
    // LayoutParams for the root, and attaching is done by addView below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws with the root already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; a break leaves it naming the first missing view. For
    // example, with cl4 present but etBankCardNum absent, the message names etBankCardNum and the
    // remaining seven ids are never looked up.
    int id;
    missingId: {
      id = R.id.cl4;
      ConstraintLayout cl4 = rootView.findViewById(id);
      if (cl4 == null) {
        break missingId;
      }

      id = R.id.etBankCardNum;
      EditText etBankCardNum = rootView.findViewById(id);
      if (etBankCardNum == null) {
        break missingId;
      }

      id = R.id.etCardNum;
      EditText etCardNum = rootView.findViewById(id);
      if (etCardNum == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhoneNum;
      EditText etPhoneNum = rootView.findViewById(id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ivBank;
      ImageView ivBank = rootView.findViewById(id);
      if (ivBank == null) {
        break missingId;
      }

      id = R.id.mbtSubmit;
      Button mbtSubmit = rootView.findViewById(id);
      if (mbtSubmit == null) {
        break missingId;
      }

      id = R.id.tvBank;
      TextView tvBank = rootView.findViewById(id);
      if (tvBank == null) {
        break missingId;
      }

      // Reached only if all nine views were found; the cast requires the root to be a
      // LinearLayout.
      return new ActivityVerifyBinding((LinearLayout) rootView, cl4, etBankCardNum, etCardNum, etName, etPhoneNum, imgBack, ivBank, mbtSubmit, tvBank);
    }
    // Converts the failing numeric id to its package:type/entry name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
