/*
 * Gives typed access to the checkbox, image and three text views of one item_select_game row, plus
 * the inner clContent layout. Both inflate overloads build the row and pass its root to bind. bind
 * can also wrap a row that was inflated elsewhere. It finds each child once and keeps it in a
 * final field, or throws if any child is absent, so every public field of a returned binding is
 * non-null.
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

public final class ItemSelectGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox appCompatCheckBox;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameSummary;

  @NonNull
  public final TextView tvGameType;

  private ItemSelectGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox appCompatCheckBox, @NonNull ConstraintLayout clContent,
      @NonNull ImageView imageView, @NonNull TextView tvGameName,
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
  public static ItemSelectGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the row gets layout parameters suited to it. The
   * row is attached by the addView below, and only when attachToParent is true; otherwise the
   * caller gets a detached root.
   */
  @NonNull
  public static ItemSelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for the six children in a fixed order. id always holds the lookup in progress, so the
   * first null result breaks out with id naming that child, and the later children are never
   * searched. The root must be a ConstraintLayout, or the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ItemSelectGameBinding bind(@NonNull View rootView) {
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

      return new ItemSelectGameBinding((ConstraintLayout) rootView, appCompatCheckBox, clContent,
          imageView, tvGameName, tvGameSummary, tvGameType);
    }
    // Turns the numeric id into its full resource name. For example, a missing tvGameName gives a
    // message ending in the app package followed by ":id/tvGameName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
