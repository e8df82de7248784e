/*
 * Binds a layout whose root is a ConstraintLayout and holds references to two nested
 * ConstraintLayouts and three TextViews. inflate creates the view tree and bind checks that each
 * required child exists. An instance is returned only when every lookup succeeds, so every public
 * field of an instance is non-null. If any child is missing, an exception is thrown that names it.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class DialogDataWrittenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvfemale;

  @NonNull
  public final TextView tvmale;

  private DialogDataWrittenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3, @NonNull TextView tv1,
      @NonNull TextView tvfemale, @NonNull TextView tvmale) {
    this.rootView = rootView;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.tv1 = tv1;
    this.tvfemale = tvfemale;
    this.tvmale = tvmale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataWrittenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataWrittenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the inflater attaching the root. Attaching is
    // decided by attachToParent on the next lines.
    View root = inflater.inflate(R.layout.dialog_data_written, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataWrittenBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in the order cl2, cl3, tv1, tvfemale, tvmale, and the first one that
    // is absent is the one reported. If cl2 and cl3 exist but tv1 does not, the message names tv1
    // even if tvfemale and tvmale are also missing.
    missingId: {
      id = R.id.cl2;
      ConstraintLayout cl2 = rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout cl3 = rootView.findViewById(id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvfemale;
      TextView tvfemale = rootView.findViewById(id);
      if (tvfemale == null) {
        break missingId;
      }

      id = R.id.tvmale;
      TextView tvmale = rootView.findViewById(id);
      if (tvmale == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout itself, not just contain one, or this
      // cast throws.
      return new DialogDataWrittenBinding((ConstraintLayout) rootView, cl2, cl3, tv1, tvfemale,
          tvmale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
