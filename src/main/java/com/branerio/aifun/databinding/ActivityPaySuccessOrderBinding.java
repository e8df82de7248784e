/*
 * Gives typed access to the views of the activity_pay_success_order layout: a Button, two
 * ImageViews, a RelativeLayout and a TextView under a LinearLayout root. inflate builds the tree
 * and passes its root to bind. bind finds the five ids in order and builds the binding only when
 * each is present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

@SuppressWarnings("all")
public final class ActivityPaySuccessOrderBinding implements ViewBinding {
  /**
   * Unlike the children, the root is private and read through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGoRole;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final TextView tvTitle;

  private ActivityPaySuccessOrderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btGoRole, @NonNull ImageView imgShare, @NonNull ImageView ivBack,
      @NonNull RelativeLayout ll, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btGoRole = btGoRole;
    this.imgShare = imgShare;
    this.ivBack = ivBack;
    this.ll = ll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccessOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root here must be a LinearLayout, because bind casts to it when building the
    // binding.
    View root = inflater.inflate(R.layout.activity_pay_success_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessOrderBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error message.
    int id;
    // Order is bt_go_role, img_share, iv_back, ll, tv_title; with img_share present but iv_back
    // absent, the block exits after three lookups and id names iv_back.
    missingId: {
      id = R.id.bt_go_role;
      Button btGoRole = (Button) rootView.findViewById(id);
      if (btGoRole == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = (ImageView) rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll;
      RelativeLayout ll = (RelativeLayout) rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every view passed here came from a non-null lookup, so the binding's @NonNull fields hold.
      return new ActivityPaySuccessOrderBinding((LinearLayout) rootView, btGoRole, imgShare, ivBack,
          ll, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
