/*
 * Wraps item_game_detail_about_game, whose ConstraintLayout root holds one included sub-layout
 * with id include. bind finds that view and passes it to IncludeGameWithRatingbarBinding.bind. The
 * resulting nested binding is stored, so the sub-layout's views are reached through the include
 * field.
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

public final class ItemGameDetailAboutGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  /**
   * Nested binding created by IncludeGameWithRatingbarBinding.bind from the view with id include.
   */
  @NonNull
  public final IncludeGameWithRatingbarBinding include;

  private ItemGameDetailAboutGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull IncludeGameWithRatingbarBinding include) {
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
  public static ItemGameDetailAboutGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailAboutGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. Attaching happens through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_detail_about_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailAboutGameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the last looked-up id is then reported.
    int id;
    missingId: {
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.include;
      // Found as a plain View, because only the nested binding's bind uses it.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // This call sits outside the null check above. Any exception it throws propagates unchanged
      // instead of being reported with this layout's id.
      IncludeGameWithRatingbarBinding binding_include = IncludeGameWithRatingbarBinding.bind(include);

      return new ItemGameDetailAboutGameBinding((ConstraintLayout) rootView, cl, binding_include);
    }
    // The only break in the block is for include, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
