/*
 * Gives typed access to the three views of activity_bank_code. Either inflate overload inflates
 * the layout and passes its root to bind, which looks up each id in turn. The binding is built
 * only when all three are found; otherwise bind throws with the name of the first missing id.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

/**
 * Holds the views of R.layout.activity_bank_code, rooted at a LinearLayout.
 */
public final class ActivityBankCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button mbtSubmit;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final Button sendSmsCode;

  private ActivityBankCodeBinding(@NonNull LinearLayout rootView, @NonNull Button mbtSubmit, @NonNull EditText etSmsCode,
      @NonNull Button sendSmsCode) {
    this.rootView = rootView;
    this.mbtSubmit = mbtSubmit;
    this.etSmsCode = etSmsCode;
    this.sendSmsCode = sendSmsCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added afterwards, so bind receives the layout's
    // own root; passing attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_bank_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view just
    // sought, which the code after the block reports.
    missingId: {
      id = R.id.mbtSubmit;
      Button mbtSubmit = rootView.findViewById(id);
      if (mbtSubmit == null) {
        break missingId;
      }

      id = R.id.etSmsCode;
      EditText etSmsCode = rootView.findViewById(id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.sendSmsCode;
      Button sendSmsCode = rootView.findViewById(id);
      if (sendSmsCode == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityBankCodeBinding((LinearLayout) rootView, mbtSubmit, etSmsCode, sendSmsCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
