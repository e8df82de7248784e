/*
 * Binds the item_mine_gift_list layout to typed fields. Each inflate overload creates the tree and
 * passes its root to bind, which looks up the image and the four text views by ID and calls the
 * private constructor only once every one is found. Each field is set once in that constructor and
 * never reassigned. A missing view stops construction with a NullPointerException that names it.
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

public final class ItemMineGiftListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final TextView tvType;

  private ItemMineGiftListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ShapeableImageView sbImgGame,
      @NonNull TextView tvGameName, @NonNull TextView tvPackDesc, @NonNull TextView tvPrice,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.sbImgGame = sbImgGame;
    this.tvGameName = tvGameName;
    this.tvPackDesc = tvPackDesc;
    this.tvPrice = tvPrice;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root gets no layout params from a container, and the
    // caller supplies them when it adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root and not parent;
    // attaching is done by hand below, and attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_mine_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineGiftListBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so a failed lookup leaves behind the ID to report.
    int id;
    missingId: {
      // Unlike the game list binding, the cast happens before any lookup, so a root of the wrong
      // type throws ClassCastException before any missing ID is checked.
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

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemMineGiftListBinding((ConstraintLayout) rootView, constraintLayout, sbImgGame,
          tvGameName, tvPackDesc, tvPrice, tvType);
    }
    // Example: if tvPrice is absent, sbImgGame, tvGameName and tvPackDesc are found, id is
    // R.id.tvPrice at the break, and getResourceName turns it into the full name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
