/*
 * Holds the views of the item_role_group layout, whose root is a CardView that contains a
 * RoundAppCompatImageView and two TextViews. inflate builds the tree and passes it to bind. bind
 * takes the root itself as the cardView field and then finds the other three views by id. Because
 * cardView is the root, rootView and cardView end up as the same object.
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

public final class ItemRoleGroupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RoundAppCompatImageView imageView10;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView40;

  private ItemRoleGroupBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull RoundAppCompatImageView imageView10, @NonNull TextView textView37,
      @NonNull TextView textView40) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView10 = imageView10;
    this.textView37 = textView37;
    this.textView40 = textView40;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoleGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card's XML layout params are not resolved and the view comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater never attaches. attachToParent true adds the view
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_role_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoleGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is reused as cardView instead of being looked up, so this step cannot break out.
      // A root that is not a CardView throws ClassCastException instead.
      CardView cardView = (CardView) rootView;

      // id is set before each lookup so that a failed lookup reports its own resource name below.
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

      id = R.id.textView40;
      TextView textView40 = rootView.findViewById(id);
      if (textView40 == null) {
        break missingId;
      }

      return new ItemRoleGroupBinding((CardView) rootView, cardView, imageView10, textView37,
          textView40);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
