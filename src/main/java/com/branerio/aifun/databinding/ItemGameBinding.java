/*
 * Wraps the item_game layout: it inflates or accepts a root view, casts that root to
 * ConstraintLayout, finds one ShapeableImageView and three TextViews by id, and keeps them in
 * final fields. Both inflate overloads end in bind, so every instance is built there, and only
 * after all four lookups succeed. A missing child throws NullPointerException naming its resource,
 * and a root of any other type throws ClassCastException.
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

public final class ItemGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind casts the root once and passes it for both fields.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ShapeableImageView sbImgGame;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameSummary;

  @NonNull
  public final TextView tvGameType;

  private ItemGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ShapeableImageView sbImgGame,
      @NonNull TextView tvGameName, @NonNull TextView tvGameSummary, @NonNull TextView tvGameType) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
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
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent.
    // Passing parent still lets its layout params apply, and attaching is left to addView below. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the last looked-up id is then reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // even when children are also missing.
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

      return new ItemGameBinding((ConstraintLayout) rootView, constraintLayout, sbImgGame,
          tvGameName, tvGameSummary, tvGameType);
    }
    // id still holds the lookup that failed. For example, if sbImgGame and tvGameName are found
    // but tvGameSummary is not, id is R.id.tvGameSummary and the message gives its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
