/*
 * Binds a layout listing a user's banks to typed fields for the bank icon, a selection image and
 * the bank name, with the ConstraintLayout root exposed both through getRoot and as a public
 * field. Both inflate overloads inflate the layout detached and hand its root to bind. bind takes
 * the root directly, then finds the three children in order and throws an exception naming the
 * first absent one.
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

public final class ItemBanksOwnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, because bind derives both from the single root passed in.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivBankIcon;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvBankName;

  private ItemBanksOwnBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemBanksOwnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's params come from the layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBanksOwnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.item_banks_own, parent, false);
    // A true attachToParent needs a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBanksOwnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast is the first step, so a root of the wrong type throws ClassCastException before
      // any child lookup runs.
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

      // Checked last; if only tvBankName is missing, the icon and selection views were found and
      // id ends at R.id.tvBankName.
      id = R.id.tvBankName;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      return new ItemBanksOwnBinding((ConstraintLayout) rootView, constraintLayout, ivBankIcon,
          ivSelect, tvBankName);
    }
    // Resolves the recorded id to its resource name so the exception message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
