/*
 * Holds typed references to the sixteen views of the activity_real_name_cert layout, rooted at a
 * ConstraintLayout. These are two ClearEditText input fields, a Button, two ImageViews, three
 * ConstraintLayout containers and eight TextViews. Callers inflate through either inflate
 * overload, or pass an existing tree to bind. bind resolves every id in a fixed order and builds
 * the binding only when all are found; otherwise it throws a NullPointerException naming the first
 * absent id.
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

public final class ActivityRealNameCertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout11;

  @NonNull
  public final ConstraintLayout constraintLayout12;

  /**
   * Typed as ClearEditText, so bind needs this exact class, or a subclass of it, under the id.
   */
  @NonNull
  public final ClearEditText etCardNum;

  @NonNull
  public final ClearEditText etName;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView iv4;

  /**
   * Declared as Button, so any Button subclass in the layout satisfies the lookup.
   */
  @NonNull
  public final Button mbtSubmit;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView34;

  /**
   * Private; instances exist only through bind, which checks each view for null before calling
   * this.
   */
  private ActivityRealNameCertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout11,
      @NonNull ConstraintLayout constraintLayout12,
      @NonNull ClearEditText etCardNum, @NonNull ClearEditText etName,
      @NonNull ImageView imgBack, @NonNull ImageView iv4, @NonNull Button mbtSubmit,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView26,
      @NonNull TextView textView27, @NonNull TextView textView34) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout11 = constraintLayout11;
    this.constraintLayout12 = constraintLayout12;
    this.etCardNum = etCardNum;
    this.etName = etName;
    this.imgBack = imgBack;
    this.iv4 = iv4;
    this.mbtSubmit = mbtSubmit;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView34 = textView34;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameCertBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachment is done below, so a caller passing attachToParent true
    // must supply a parent or addView throws.
    View root = inflater.inflate(R.layout.activity_real_name_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameCertBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup first stores its id, so a break leaves the failing id behind for the message.
    // For example, if textView24 is missing, the eleven lookups before it succeed and the message
    // names textView24.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout11;
      ConstraintLayout constraintLayout11 = rootView.findViewById(id);
      if (constraintLayout11 == null) {
        break missingId;
      }

      id = R.id.constraintLayout12;
      ConstraintLayout constraintLayout12 = rootView.findViewById(id);
      if (constraintLayout12 == null) {
        break missingId;
      }

      id = R.id.etCardNum;
      // The found view is cast to ClearEditText at this assignment, so a plain EditText under this
      // id throws ClassCastException instead of taking the missing-view path.
      ClearEditText etCardNum = rootView.findViewById(id);
      if (etCardNum == null) {
        break missingId;
      }

      id = R.id.etName;
      ClearEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.mbtSubmit;
      Button mbtSubmit = rootView.findViewById(id);
      if (mbtSubmit == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = rootView.findViewById(id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = rootView.findViewById(id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = rootView.findViewById(id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = rootView.findViewById(id);
      if (textView34 == null) {
        break missingId;
      }

      // The argument order matches the constructor's field order; the root cast throws
      // ClassCastException when the root is not a ConstraintLayout.
      return new ActivityRealNameCertBinding((ConstraintLayout) rootView, constraintLayout,
          constraintLayout11, constraintLayout12, etCardNum, etName, imgBack, iv4, mbtSubmit,
          textView14, textView15, textView16, textView24, textView25, textView26, textView27,
          textView34);
    }
    // Reached only by a break; the numeric id is turned into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
