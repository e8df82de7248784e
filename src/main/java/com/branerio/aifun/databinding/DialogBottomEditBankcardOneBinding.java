/*
 * Holds typed references to the seven child views of the dialog_bottom_edit_bankcard_one layout,
 * whose root is a RelativeLayout. inflate builds the layout and calls bind, which finds back,
 * bt_next, cacel, edit_bank_number, rel1, tv_title and tv_title1 in that order and fails on the
 * first one missing.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class DialogBottomEditBankcardOneBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, unlike the ConstraintLayout roots of the other
   * dialog bindings here, so passing a root of another class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ImageView cacel;

  /**
   * Only a reference is kept; the binding reads and checks no text, so any rule on what is entered
   * belongs to the caller.
   */
  @NonNull
  public final EditText editBankNumber;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  private DialogBottomEditBankcardOneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull Button btNext, @NonNull ImageView cacel,
      @NonNull EditText editBankNumber, @NonNull RelativeLayout rel1, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.back = back;
    this.btNext = btNext;
    this.cacel = cacel;
    this.editBankNumber = editBankNumber;
    this.rel1 = rel1;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomEditBankcardOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomEditBankcardOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_edit_bankcard_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order, and the first null one breaks out of the labeled block to the
   * error path.
   */
  @NonNull
  public static DialogBottomEditBankcardOneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cacel;
      ImageView cacel = rootView.findViewById(id);
      if (cacel == null) {
        break missingId;
      }

      id = R.id.edit_bank_number;
      EditText editBankNumber = rootView.findViewById(id);
      if (editBankNumber == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // Views reach the constructor in declaration order, so adding a view means adding it to the
      // lookup chain, the parameter list and the assignments alike.
      return new DialogBottomEditBankcardOneBinding((RelativeLayout) rootView, back, btNext, cacel,
          editBankNumber, rel1, tvTitle, tvTitle1);
    }
    // If editBankNumber is absent, id holds R.id.edit_bank_number and the message ends in
    // id/edit_bank_number, the id's own spelling rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
