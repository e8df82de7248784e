/*
 * Binds the item_news_selection layout, whose root is a CardView: cardView refers to that root
 * while constraintLayout is a child found by id, next to imgBg, imgEyes, imgLike, tvRead and
 * tvTitle. bind requires all six lookups to succeed and otherwise throws a NullPointerException
 * naming the first missing id. getRoot is typed as CardView, so callers get the card without a
 * cast.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ItemNewsSelectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind casts the root to CardView instead of searching for it.
   */
  @NonNull
  public final CardView cardView;

  /**
   * A real child looked up as R.id.constraintLayout, not the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgEyes;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvTitle;

  private ItemNewsSelectionBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imgBg,
      @NonNull ImageView imgEyes, @NonNull ImageView imgLike, @NonNull TextView tvRead,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.imgBg = imgBg;
    this.imgEyes = imgEyes;
    this.imgLike = imgLike;
    this.tvRead = tvRead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with no parent, so the card has no container layout params until added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the CardView root that bind casts; the parent, if
    // given, is used only for layout params.
    View root = inflater.inflate(R.layout.item_news_selection, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first search is for constraintLayout; id is set before each lookup, so e.g. a layout
    // without imgEyes breaks after constraintLayout and imgBg are found, with id equal to
    // R.id.imgEyes, and the last three are skipped.
    missingId: {
      // A root that is not a CardView throws ClassCastException here, before any child is
      // searched.
      CardView cardView = (CardView) rootView;

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgEyes;
      ImageView imgEyes = rootView.findViewById(id);
      if (imgEyes == null) {
        break missingId;
      }

      id = R.id.imgLike;
      ImageView imgLike = rootView.findViewById(id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.tvRead;
      TextView tvRead = rootView.findViewById(id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object already held in cardView.
      return new ItemNewsSelectionBinding((CardView) rootView, cardView, constraintLayout, imgBg,
          imgEyes, imgLike, tvRead, tvTitle);
    }
    // Runs only after a break and turns the failed id into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
