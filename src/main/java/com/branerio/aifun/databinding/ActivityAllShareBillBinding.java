/*
 * Wraps the activity_all_share_bill layout, a LinearLayout root with four required children, in
 * one object holding typed references. inflate creates the tree and forwards it to bind. bind
 * finds each child by ID in a fixed order and throws on the first one it cannot find, so no
 * half-filled instance is returned.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

import me.jingbin.library.ByRecyclerView;

public final class ActivityAllShareBillBinding implements ViewBinding {
  /**
   * The root is typed as LinearLayout to match the cast bind applies to the view it is handed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ByRecyclerView listBill;

  @NonNull
  public final RelativeLayout rel1;

  private ActivityAllShareBillBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView imgBack, @NonNull ByRecyclerView listBill,
      @NonNull RelativeLayout rel1) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.imgBack = imgBack;
    this.listBill = listBill;
    this.rel1 = rel1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllShareBillBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a convenience form: no parent, and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllShareBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching happens separately
    // below. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_all_share_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllShareBillBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // The lookup order decides which ID is reported when several are absent: the earliest in this
    // sequence wins.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.list_bill;
      ByRecyclerView listBill = rootView.findViewById(id);
      if (listBill == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      // All four lookups succeeded by this point, and the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityAllShareBillBinding((LinearLayout) rootView, etContent, imgBack, listBill,
          rel1);
    }
    // Thrown as NullPointerException with the resource name, e.g. "Missing required view with ID:
    // com.branerio.aifun:id/list_bill".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
