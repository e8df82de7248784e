/*
 * Wraps the item_group_gift_list layout so callers reach its progress button, game image and three
 * text views through typed fields. Both inflate overloads build the view tree and pass it to bind,
 * which resolves every required child once and throws if any is absent; an instance just holds
 * those references.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.user.ProgressButton;

public final class ItemGroupGiftListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton btProgess;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ShapeableImageView sbImgGame;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvPackDesc;

  @NonNull
  public final TextView tvPrice;

  private ItemGroupGiftListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton btProgess, @NonNull ConstraintLayout constraintLayout,
      @NonNull ShapeableImageView sbImgGame, @NonNull TextView tvGameName,
      @NonNull TextView tvPackDesc, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btProgess = btProgess;
    this.constraintLayout = constraintLayout;
    this.sbImgGame = sbImgGame;
    this.tvGameName = tvGameName;
    this.tvPackDesc = tvPackDesc;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so layout params come from it while adding
    // the view happens below; attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.item_group_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupGiftListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id' for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one's id
      // reaches the error.
      id = R.id.bt_progess;
      ProgressButton btProgess = rootView.findViewById(id);
      if (btProgess == null) {
        break missingId;
      }

      // The root is cast, not looked up, so constraintLayout is the same object as rootView; a
      // root of another type throws ClassCastException, but only after bt_progess was found.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.sbImgGame;
      ShapeableImageView sbImgGame = rootView.findViewById(id);
      if (sbImgGame == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvPackDesc;
      TextView tvPackDesc = rootView.findViewById(id);
      if (tvPackDesc == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemGroupGiftListBinding((ConstraintLayout) rootView, btProgess, constraintLayout,
          sbImgGame, tvGameName, tvPackDesc, tvPrice);
    }
    // getResourceName turns the int id into its full name in package:type/entry form, so a missing
    // tvPrice is reported by that readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
