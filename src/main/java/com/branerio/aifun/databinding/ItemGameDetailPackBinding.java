/*
 * Wraps item_game_detail_pack: a ConstraintLayout root with a Button, a ShapeableImageView and
 * three TextViews. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * up the five children in a fixed order, stops at the first one that is missing, and builds the
 * binding only when all five exist. Callers then reach every view through the public final fields.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemGameDetailPackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPack;

  @NonNull
  public final ShapeableImageView sbImgPackAvatar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPackTitle;

  @NonNull
  public final TextView tvRequire;

  private ItemGameDetailPackBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPack,
      @NonNull ShapeableImageView sbImgPackAvatar, @NonNull TextView tvDescription,
      @NonNull TextView tvPackTitle, @NonNull TextView tvRequire) {
    this.rootView = rootView;
    this.btnPack = btnPack;
    this.sbImgPackAvatar = sbImgPackAvatar;
    this.tvDescription = tvDescription;
    this.tvPackTitle = tvPackTitle;
    this.tvRequire = tvRequire;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameDetailPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied as layout params
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root itself comes back. A true attachToParent requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_game_detail_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailPackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the last looked-up id is then reported.
    int id;
    missingId: {
      // The button is checked first, so its absence is reported ahead of any other missing view.
      id = R.id.btnPack;
      Button btnPack = rootView.findViewById(id);
      if (btnPack == null) {
        break missingId;
      }

      id = R.id.sbImgPackAvatar;
      ShapeableImageView sbImgPackAvatar = rootView.findViewById(id);
      if (sbImgPackAvatar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPackTitle;
      TextView tvPackTitle = rootView.findViewById(id);
      if (tvPackTitle == null) {
        break missingId;
      }

      id = R.id.tvRequire;
      TextView tvRequire = rootView.findViewById(id);
      if (tvRequire == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A root of another type fails here
      // with ClassCastException.
      return new ItemGameDetailPackBinding((ConstraintLayout) rootView, btnPack, sbImgPackAvatar,
          tvDescription, tvPackTitle, tvRequire);
    }
    // The message names the first id that failed, in lookup order. For example, if btnPack,
    // sbImgPackAvatar and tvDescription exist but tvPackTitle and tvRequire do not, the message
    // names tvPackTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
