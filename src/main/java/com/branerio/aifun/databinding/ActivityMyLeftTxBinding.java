/*
 * Binds the twelve views of the activity_my_left_tx layout to final fields, with a LinearLayout as
 * the root. inflate builds the tree from that layout and passes its root to bind. bind looks up
 * each ID in field order and either constructs the object with all of them or throws, naming the
 * first ID not found.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ActivityMyLeftTxBinding implements ViewBinding {
  /**
   * The view given to bind itself, cast to LinearLayout rather than looked up by ID; getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btTx;

  @NonNull
  public final ImageView imageBankHead;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final RelativeLayout relRoot;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvDoll;

  @NonNull
  public final TextView tvKtx;

  @NonNull
  public final TextView tvTx;

  /**
   * An EditText, so the layout's tv_tx_number must be an EditText or a subclass of it. A plain
   * TextView there makes bind's assignment throw ClassCastException.
   */
  @NonNull
  public final EditText tvTxNumber;

  @NonNull
  public final TextView tvTxUp;

  /**
   * Private and reached only from bind after every lookup succeeds. Argument order in that call is
   * what ties each field to its view.
   */
  private ActivityMyLeftTxBinding(@NonNull LinearLayout rootView, @NonNull Button btTx,
      @NonNull ImageView imageBankHead, @NonNull ImageView imgBack, @NonNull ImageView imgCancel,
      @NonNull RelativeLayout rel1, @NonNull RelativeLayout relRoot, @NonNull TextView tvBankName,
      @NonNull TextView tvDoll, @NonNull TextView tvKtx, @NonNull TextView tvTx,
      @NonNull EditText tvTxNumber, @NonNull TextView tvTxUp) {
    this.rootView = rootView;
    this.btTx = btTx;
    this.imageBankHead = imageBankHead;
    this.imgBack = imgBack;
    this.imgCancel = imgCancel;
    this.rel1 = rel1;
    this.relRoot = relRoot;
    this.tvBankName = tvBankName;
    this.tvDoll = tvDoll;
    this.tvKtx = tvKtx;
    this.tvTx = tvTx;
    this.tvTxNumber = tvTxNumber;
    this.tvTxUp = tvTxUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyLeftTxBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyLeftTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is this layout's root.
    // Attaching happens afterwards via addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_my_left_tx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyLeftTxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each missing view breaks out here with id naming it. For example, if img_cancel and tv_tx_up
    // are both absent, only img_cancel is reported, since it is looked up earlier.
    missingId: {
      id = R.id.bt_tx;
      Button btTx = rootView.findViewById(id);
      if (btTx == null) {
        break missingId;
      }

      id = R.id.image_bank_head;
      ImageView imageBankHead = rootView.findViewById(id);
      if (imageBankHead == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = rootView.findViewById(id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.rel_root;
      RelativeLayout relRoot = rootView.findViewById(id);
      if (relRoot == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_doll;
      TextView tvDoll = rootView.findViewById(id);
      if (tvDoll == null) {
        break missingId;
      }

      id = R.id.tv_ktx;
      TextView tvKtx = rootView.findViewById(id);
      if (tvKtx == null) {
        break missingId;
      }

      id = R.id.tv_tx;
      TextView tvTx = rootView.findViewById(id);
      if (tvTx == null) {
        break missingId;
      }

      id = R.id.tv_tx_number;
      EditText tvTxNumber = rootView.findViewById(id);
      if (tvTxNumber == null) {
        break missingId;
      }

      id = R.id.tv_tx_up;
      TextView tvTxUp = rootView.findViewById(id);
      if (tvTxUp == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root cast runs last, so a complete tree
      // whose root is not a LinearLayout fails with ClassCastException here.
      return new ActivityMyLeftTxBinding((LinearLayout) rootView, btTx, imageBankHead, imgBack,
          imgCancel, rel1, relRoot, tvBankName, tvDoll, tvKtx, tvTx, tvTxNumber, tvTxUp);
    }
    // Resource names have the form package:type/entry, e.g. "com.branerio.aifun:id/tv_tx_up" when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
