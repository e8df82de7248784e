/*
 * Binds a bank row layout, whose root is a ConstraintLayout, to typed fields for the bank icon, a
 * selection image and the bank name. inflate delegates to bind, which looks up the three children
 * in order and throws an exception naming the first one missing. The constraintLayout field is not
 * found by id; bind takes it from the root itself.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ItemBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind fills both from the one root view; this field is public
   * while rootView is reached through getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivBankIcon;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvBankName;

  private ItemBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivBankIcon,
      @NonNull ImageView ivSelect, @NonNull TextView tvBankName) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivBankIcon = ivBankIcon;
    this.ivSelect = ivSelect;
    this.tvBankName = tvBankName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout root for bind; the parent, if given, only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.item_bank, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is reused without a lookup, so this field can never be the reported missing view;
      // a root that is not a ConstraintLayout fails at this cast before any id is searched.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.ivBankIcon;
      ImageView ivBankIcon = rootView.findViewById(id);
      if (ivBankIcon == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      // The first two arguments are the same root, cast twice.
      return new ItemBankBinding((ConstraintLayout) rootView, constraintLayout, ivBankIcon,
          ivSelect, tvBankName);
    }
    // Only the three looked-up ids can appear here; for example, a missing ivSelect yields its
    // resource name after ivBankIcon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
