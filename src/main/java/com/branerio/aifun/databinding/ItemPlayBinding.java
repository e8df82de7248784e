/*
 * Wraps an inflated play item whose root is a ConstraintLayout and keeps final references to a
 * rounded image view and several plain and rounded text views. Both inflate overloads build the
 * tree and pass it to bind. bind resolves each child by id and returns a filled holder, or throws
 * naming the first missing child. goNewPlay is the root itself, so code that uses it acts on the
 * whole item.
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

import com.branerio.aifun.R;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.RoundAppCompatImageView;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.RoundTextView;

public final class ItemPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout goNewPlay;

  @NonNull
  public final RoundAppCompatImageView imageView7;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final RoundTextView textView22;

  @NonNull
  public final RoundTextView textView23;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView36;

  private ItemPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout goNewPlay, @NonNull RoundAppCompatImageView imageView7,
      @NonNull TextView textView11, @NonNull RoundTextView textView22,
      @NonNull RoundTextView textView23, @NonNull TextView textView32,
      @NonNull TextView textView36) {
    this.rootView = rootView;
    this.goNewPlay = goNewPlay;
    this.imageView7 = imageView7;
    this.textView11 = textView11;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView32 = textView32;
    this.textView36 = textView36;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done below. This requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a failure can be reported by name after the block.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout goNewPlay = (ConstraintLayout) rootView;

      // The lookups run in order: imageView7, textView11, textView22, textView23, textView32, then
      // textView36. The first null one is the one reported.
      id = R.id.imageView7;
      RoundAppCompatImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView22;
      RoundTextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      RoundTextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = rootView.findViewById(id);
      if (textView36 == null) {
        break missingId;
      }

      return new ItemPlayBinding((ConstraintLayout) rootView, goNewPlay, imageView7, textView11,
          textView22, textView23, textView32, textView36);
    }
    // Looks up the resource name of the failing id so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
