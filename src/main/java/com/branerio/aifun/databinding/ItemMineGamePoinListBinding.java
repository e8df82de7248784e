/*
 * Holds typed references to the views of the item_mine_game_poin_list layout so callers can use
 * them without repeated lookups. Each inflate overload builds the view tree from that layout and
 * passes its root to bind. bind finds each required child by ID, and only when all are present
 * does it call the private constructor, which just stores them. A missing view ends bind with a
 * NullPointerException, so no instance is ever left half-filled.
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

public final class ItemMineGamePoinListBinding implements ViewBinding {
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

  private ItemMineGamePoinListBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemMineGamePoinListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root, so the
    // caller must give them when it later adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineGamePoinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent without
    // attaching, so bind always gets the layout root and not parent; attaching is then done by
    // hand, and parent must be non-null when attachToParent is true or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_mine_game_poin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineGamePoinListBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so after an early break the code below the
    // block can name the exact view that was missing.
    int id;
    missingId: {
      id = R.id.bt_progess;
      ProgressButton btProgess = rootView.findViewById(id);
      if (btProgess == null) {
        break missingId;
      }

      // The root is cast only after bt_progess is found, so a missing bt_progess is reported
      // before a root of the wrong type would throw here.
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

      return new ItemMineGamePoinListBinding((ConstraintLayout) rootView, btProgess,
          constraintLayout, sbImgGame, tvDownloadCount, tvGameName, tvGameSummary);
    }
    // Example: if only tvGameName is absent, the first lookups succeed, the block is left with id
    // equal to R.id.tvGameName, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
