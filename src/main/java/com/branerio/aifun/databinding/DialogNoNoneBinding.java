/*
 * Binds a layout whose root is a LinearLayout and keeps references to two ImageViews and a
 * TextView. inflate creates the view tree and passes it to bind. bind builds the instance only
 * after all three children are found by id. Otherwise it throws, naming the first id it could not
 * find.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class DialogNoNoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iamgeLogo;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final TextView tvTitle1;

  private DialogNoNoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView iamgeLogo,
      @NonNull ImageView iconBack, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.iamgeLogo = iamgeLogo;
    this.iconBack = iconBack;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. The conditional addView below
    // performs the attach instead.
    View root = inflater.inflate(R.layout.dialog_no_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoNoneBinding bind(@NonNull View rootView) {
    int id;
    // The layout ids iamge_logo, icon_back and tv_title1 map to the fields iamgeLogo, iconBack and
    // tvTitle1, and are checked in that order. If iamge_logo is present but icon_back is not, the
    // message names icon_back.
    missingId: {
      id = R.id.iamge_logo;
      ImageView iamgeLogo = rootView.findViewById(id);
      if (iamgeLogo == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The bound view must itself be a LinearLayout, or this cast throws ClassCastException.
      return new DialogNoNoneBinding((LinearLayout) rootView, iamgeLogo, iconBack, tvTitle1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
