/*
 * Wraps an inflated order item whose root is a CardView and keeps direct references to its image
 * list, image view and text views, so callers never repeat the lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind finds each child by id and builds the instance,
 * and it can also be called on a view that was inflated elsewhere. Every reference is final and
 * set once at construction. bind fails at once if any required child is missing, so a holder is
 * never partly filled.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.RoundAppCompatImageView;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.RoundTextView;

import me.jingbin.library.ByRecyclerView;

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ByRecyclerView byImageRecyclerView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RoundAppCompatImageView imageView10;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final RoundTextView textView38;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final RoundTextView textView43;

  private ItemOrderBinding(@NonNull CardView rootView, @NonNull ByRecyclerView byImageRecyclerView,
      @NonNull CardView cardView, @NonNull RoundAppCompatImageView imageView10,
      @NonNull TextView textView37, @NonNull RoundTextView textView38,
      @NonNull TextView textView40, @NonNull TextView textView41,
      @NonNull RoundTextView textView43) {
    this.rootView = rootView;
    this.byImageRecyclerView = byImageRecyclerView;
    this.cardView = cardView;
    this.imageView10 = imageView10;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView43 = textView43;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater build layout params from the parent without
    // attaching the view. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so the code after the labeled block can report the exact
    // view that was not found.
    int id;
    // Each lookup breaks out of this block at the first missing view. The return at the end runs
    // only when all seven children were found, so the search order decides which id is reported.
    missingId: {
      id = R.id.byImageRecyclerView;
      ByRecyclerView byImageRecyclerView = rootView.findViewById(id);
      if (byImageRecyclerView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a CardView throws
      // ClassCastException here.
      CardView cardView = (CardView) rootView;

      id = R.id.imageView10;
      RoundAppCompatImageView imageView10 = rootView.findViewById(id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = rootView.findViewById(id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView38;
      RoundTextView textView38 = rootView.findViewById(id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = rootView.findViewById(id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = rootView.findViewById(id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView43;
      RoundTextView textView43 = rootView.findViewById(id);
      if (textView43 == null) {
        break missingId;
      }

      return new ItemOrderBinding((CardView) rootView, byImageRecyclerView, cardView, imageView10,
          textView37, textView38, textView40, textView41, textView43);
    }
    // Turns the failing id into its full resource name, for example
    // "com.branerio.aifun:id/textView37", so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
