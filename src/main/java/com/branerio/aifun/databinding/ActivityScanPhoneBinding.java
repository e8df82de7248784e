/*
 * Gives typed access to the four child views of the activity_scan_phone layout, whose root is a
 * LinearLayout. The inflate overloads build the tree and delegate to bind. bind resolves the
 * snake_case layout ids into camelCase fields and fails fast with a named NullPointerException
 * when one is absent.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ActivityScanPhoneBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout, not ConstraintLayout as in other bindings;
   * getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout relaChangePhone;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  private ActivityScanPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull RelativeLayout relaChangePhone, @NonNull TextView tvPhone,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.relaChangePhone = relaChangePhone;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new tree gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout's root rather than parent; attaching happens by
    // hand below.
    View root = inflater.inflate(R.layout.activity_scan_phone, parent, false);
    // A null parent with attachToParent set to true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      // The layout uses snake_case ids such as img_back, which map to the camelCase fields;
      // renaming an id in the layout must change this reference too.
      id = R.id.img_back;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rela_change_phone;
      RelativeLayout relaChangePhone = (RelativeLayout) rootView.findViewById(id);
      if (relaChangePhone == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityScanPhoneBinding((LinearLayout) rootView, imgBack, relaChangePhone,
          tvPhone, tvTitle);
    }
    // id holds whichever of the four lookups failed first, for example R.id.tv_phone when only
    // img_back and rela_change_phone were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
