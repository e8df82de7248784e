/*
 * Gives typed access to an item_select_group_gift row: its checkbox, the inner clContent layout, a
 * shapeable image and three text views. Each inflate overload builds the row and routes it through
 * bind, attaching it to the parent only on request. bind finds the six children in order and
 * either returns a fully populated binding or throws a NullPointerException that names the missing
 * child.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemSelectGroupGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox appCompatCheckBox;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameSummary;

  @NonNull
  public final TextView tvGameType;

  private ItemSelectGroupGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox appCompatCheckBox, @NonNull ConstraintLayout clContent,
      @NonNull ShapeableImageView imageView, @NonNull TextView tvGameName,
      @NonNull TextView tvGameSummary, @NonNull TextView tvGameType) {
    this.rootView = rootView;
    this.appCompatCheckBox = appCompatCheckBox;
    this.clContent = clContent;
    this.imageView = imageView;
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
  public static ItemSelectGroupGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectGroupGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the row layout parameters for that
    // parent. The addView below attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.item_select_group_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block lets a single exit path report any missing child. id is overwritten before
   * each search, so at a break it names the first null lookup. The final cast requires the root to
   * be a ConstraintLayout.
   */
  @NonNull
  public static ItemSelectGroupGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appCompatCheckBox;
      AppCompatCheckBox appCompatCheckBox = rootView.findViewById(id);
      if (appCompatCheckBox == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The target type comes from this assignment, so if the view found under this id is not a
      // ShapeableImageView, the implicit cast throws ClassCastException.
      ShapeableImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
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

      return new ItemSelectGroupGiftBinding((ConstraintLayout) rootView, appCompatCheckBox,
          clContent, imageView, tvGameName, tvGameSummary, tvGameType);
    }
    // Only runs after a break. It resolves id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
