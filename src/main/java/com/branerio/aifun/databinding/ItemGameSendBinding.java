/*
 * Wraps item_game_send: a ConstraintLayout root with a CardView, one ShapeableImageView and three
 * TextViews. The inflate overloads inflate the layout and hand the root to bind. bind checks the
 * five children by id in a fixed order, throws NullPointerException naming the first one missing,
 * and otherwise stores them all alongside the root.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemGameSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id, so it is a child view; the root is reached only through getRoot().
   */
  @NonNull
  public final CardView cvSend;

  @NonNull
  public final ShapeableImageView sbImgGame;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameSummary;

  @NonNull
  public final TextView tvGameType;

  private ItemGameSendBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvSend,
      @NonNull ShapeableImageView sbImgGame, @NonNull TextView tvGameName,
      @NonNull TextView tvGameSummary, @NonNull TextView tvGameType) {
    this.rootView = rootView;
    this.cvSend = cvSend;
    this.sbImgGame = sbImgGame;
    this.tvGameName = tvGameName;
    this.tvGameSummary = tvGameSummary;
    this.tvGameType = tvGameType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params from the root's layout_ attributes are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root is returned. addView attaches it only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_game_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameSendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the last looked-up id is then reported.
    int id;
    missingId: {
      // cvSend is checked first, so it is reported ahead of the other four if several are missing.
      id = R.id.cvSend;
      CardView cvSend = rootView.findViewById(id);
      if (cvSend == null) {
        break missingId;
      }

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

      id = R.id.tvGameSummary;
      TextView tvGameSummary = rootView.findViewById(id);
      if (tvGameSummary == null) {
        break missingId;
      }

      id = R.id.tvGameType;
      TextView tvGameType = rootView.findViewById(id);
      if (tvGameType == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root of another type throws
      // ClassCastException here.
      return new ItemGameSendBinding((ConstraintLayout) rootView, cvSend, sbImgGame, tvGameName,
          tvGameSummary, tvGameType);
    }
    // The message names the first id that failed, in lookup order. For example, with cvSend and
    // sbImgGame present but tvGameName absent, the message names tvGameName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
