/*
 * Binds the layout_shop layout: inflate builds the view tree, and bind looks up nine child views
 * by ID and keeps them in typed fields under a ConstraintLayout root. A missing view stops bind
 * with an exception naming the first absent ID, so any created instance has every field set. Three
 * fields are RoundAppCompatImageView and three are RoundTextView, so the layout must declare those
 * classes, or subclasses of them, at the matching IDs.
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

public final class LayoutShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundAppCompatImageView imageView11;

  @NonNull
  public final RoundAppCompatImageView imageView17;

  @NonNull
  public final RoundAppCompatImageView imageView18;

  @NonNull
  public final RoundTextView textView44;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final RoundTextView textView47;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final RoundTextView textView51;

  private LayoutShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundAppCompatImageView imageView11, @NonNull RoundAppCompatImageView imageView17,
      @NonNull RoundAppCompatImageView imageView18, @NonNull RoundTextView textView44,
      @NonNull TextView textView45, @NonNull TextView textView46, @NonNull RoundTextView textView47,
      @NonNull TextView textView50, @NonNull RoundTextView textView51) {
    this.rootView = rootView;
    this.imageView11 = imageView11;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.textView50 = textView50;
    this.textView51 = textView51;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, reaches bind. With
    // attachToParent true, a null parent throws a NullPointerException on the next line.
    View root = inflater.inflate(R.layout.layout_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null jumps past the return to the code after this
    // block, with id still set to the ID that failed.
    missingId: {
      id = R.id.imageView11;
      RoundAppCompatImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      RoundAppCompatImageView imageView17 = rootView.findViewById(id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      RoundAppCompatImageView imageView18 = rootView.findViewById(id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.textView44;
      RoundTextView textView44 = rootView.findViewById(id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = rootView.findViewById(id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = rootView.findViewById(id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView47;
      RoundTextView textView47 = rootView.findViewById(id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = rootView.findViewById(id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.textView51;
      RoundTextView textView51 = rootView.findViewById(id);
      if (textView51 == null) {
        break missingId;
      }

      // The root cast comes after all nine lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only when every child was found.
      return new LayoutShopBinding((ConstraintLayout) rootView, imageView11, imageView17, imageView18,
          textView44, textView45, textView46, textView47, textView50, textView51);
    }
    // Reports only the first absent ID, converted to its full resource name by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
