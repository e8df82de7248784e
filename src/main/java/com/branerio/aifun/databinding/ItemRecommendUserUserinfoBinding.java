package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

/**
 * Binds the item_recommend_user_userinfo layout: a root ConstraintLayout holding an ImageButton, a
 * Button, a CardView, a ShapeableImageView and two TextViews. inflate builds the tree and passes
 * it to bind. bind checks the six ids in a fixed order and constructs the holder only if all six
 * are found. Once built, the holder's fields are final, so it keeps pointing at the same views for
 * as long as it lives.
 */
public final class ItemRecommendUserUserinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final CardView cd1;

  @NonNull
  public final ShapeableImageView sImgUserAvatar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvUserName;

  private ItemRecommendUserUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCancel, @NonNull Button btnFollow, @NonNull CardView cd1,
      @NonNull ShapeableImageView sImgUserAvatar, @NonNull TextView tv1,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFollow = btnFollow;
    this.cd1 = cd1;
    this.sImgUserAvatar = sImgUserAvatar;
    this.tv1 = tv1;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendUserUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the view is returned detached and its XML root layout params
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendUserUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent here only shapes the layout params. Attaching
    // with addView below means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_user_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendUserUserinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btnCancel, btnFollow, cd1, sImgUserAvatar, tv1, tvUserName. If btnFollow and
    // tvUserName were both absent, the break after btnFollow leaves id at btnFollow, so only that
    // name is reported.
    missingId: {
      id = R.id.btnCancel;
      ImageButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      Button btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.cd1;
      CardView cd1 = rootView.findViewById(id);
      if (cd1 == null) {
        break missingId;
      }

      id = R.id.sImgUserAvatar;
      ShapeableImageView sImgUserAvatar = rootView.findViewById(id);
      if (sImgUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with any other root type throws
      // ClassCastException here.
      return new ItemRecommendUserUserinfoBinding((ConstraintLayout) rootView, btnCancel, btnFollow,
          cd1, sImgUserAvatar, tv1, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
