/*
 * Wraps the item_mine_game_down_list layout so callers reach its ProgressButton, game image and
 * three text views through typed fields. The inflate overloads build the tree and call bind, which
 * resolves each required child once; an instance exists only if all were found, otherwise bind
 * throws with the missing id's resource name.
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

public final class ItemMineGameDownListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton btProgess;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ShapeableImageView sbImgGame;

  @NonNull
  public final TextView tvDownloadCount;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameSummary;

  /**
   * Called only from bind with non-null views; constraintLayout receives the same object as
   * rootView.
   */
  private ItemMineGameDownListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton btProgess, @NonNull ConstraintLayout constraintLayout,
      @NonNull ShapeableImageView sbImgGame, @NonNull TextView tvDownloadCount,
      @NonNull TextView tvGameName, @NonNull TextView tvGameSummary) {
    this.rootView = rootView;
    this.btProgess = btProgess;
    this.constraintLayout = constraintLayout;
    this.sbImgGame = sbImgGame;
    this.tvDownloadCount = tvDownloadCount;
    this.tvGameName = tvGameName;
    this.tvGameSummary = tvGameSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineGameDownListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineGameDownListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens via addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_mine_game_down_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineGameDownListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id' for the error below.
    int id;
    missingId: {
      // bt_progess is checked before the root cast, so a missing button is reported even when the
      // root type is also wrong.
      id = R.id.bt_progess;
      ProgressButton btProgess = rootView.findViewById(id);
      if (btProgess == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view exception.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.sbImgGame;
      ShapeableImageView sbImgGame = rootView.findViewById(id);
      if (sbImgGame == null) {
        break missingId;
      }

      id = R.id.tvDownloadCount;
      TextView tvDownloadCount = rootView.findViewById(id);
      if (tvDownloadCount == null) {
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

      return new ItemMineGameDownListBinding((ConstraintLayout) rootView, btProgess, constraintLayout,
          sbImgGame, tvDownloadCount, tvGameName, tvGameSummary);
    }
    // Example: if tvDownloadCount is absent, the lookups for tvGameName and tvGameSummary never
    // run and the message names tvDownloadCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
