/*
 * Wraps one item_select_gift row in an object whose final fields hold its checkbox, image and
 * three text views. Unlike the game row, it has no inner content layout to look up. Each inflate
 * overload creates the row, attaches it only on request and returns bind's result. bind either
 * finds all five children or throws, naming the first one that is missing.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ItemSelectGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox appCompatCheckBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameSummary;

  @NonNull
  public final TextView tvGameType;

  private ItemSelectGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox appCompatCheckBox, @NonNull ImageView imageView,
      @NonNull TextView tvGameName, @NonNull TextView tvGameSummary,
      @NonNull TextView tvGameType) {
    this.rootView = rootView;
    this.appCompatCheckBox = appCompatCheckBox;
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
  public static ItemSelectGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation, since false is always passed to
   * the inflater. Adding the row to the parent is left to the explicit addView when attachToParent
   * is set.
   */
  @NonNull
  public static ItemSelectGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the five ids in order inside the labelled block. A null lookup breaks out with id still
   * set to that child, so the error names the earliest absent view. The root is then cast to
   * ConstraintLayout, which throws ClassCastException for any other type.
   */
  @NonNull
  public static ItemSelectGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appCompatCheckBox;
      AppCompatCheckBox appCompatCheckBox = rootView.findViewById(id);
      if (appCompatCheckBox == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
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

      return new ItemSelectGiftBinding((ConstraintLayout) rootView, appCompatCheckBox, imageView,
          tvGameName, tvGameSummary, tvGameType);
    }
    // Reached only through a break. It maps the id to its resource name so the exception reports
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
