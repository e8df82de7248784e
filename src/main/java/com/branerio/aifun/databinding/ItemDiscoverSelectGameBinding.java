/*
 * Binds the item_discover_select_game layout, whose ConstraintLayout root holds one included
 * sub-layout with id include. inflate builds the tree and calls bind. bind finds the include's
 * root view and hands it to IncludeGameWithRatingbarBinding.bind, so this binding nests that one
 * instead of holding the inner views directly. If the include is absent, bind throws naming its
 * id.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ItemDiscoverSelectGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  /**
   * A nested binding object rather than a view. The inner views of the included layout are reached
   * through it.
   */
  @NonNull
  public final IncludeGameWithRatingbarBinding include;

  private ItemDiscoverSelectGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl,
      @NonNull IncludeGameWithRatingbarBinding include) {
    this.rootView = rootView;
    this.cl = cl;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverSelectGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverSelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only shapes layout params; attaching through
    // addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_discover_select_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverSelectGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.include;
      // Kept as a plain View with no cast, because its only use is to be handed to the nested
      // binding's bind.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Runs only after the include root was found. Any exception from this nested bind passes
      // straight out of this method, not through the missing-id path below.
      IncludeGameWithRatingbarBinding binding_include = IncludeGameWithRatingbarBinding.bind(include);

      return new ItemDiscoverSelectGameBinding((ConstraintLayout) rootView, cl, binding_include);
    }
    // Only R.id.include can reach this point, since it is the sole id looked up in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
