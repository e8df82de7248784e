/*
 * Binds the item_collect_game layout, exposing its root ConstraintLayout under a second name plus
 * one image and three text views. Callers either inflate through one of the two overloads, both
 * ending in bind, or call bind on a view inflated elsewhere. bind fails fast: the first child not
 * found by id ends the lookups, and a NullPointerException names that id instead of returning a
 * partly filled binding.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemCollectGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares its object with rootView: bind stores the same cast root view in both, so con1 is not a
   * nested layout.
   */
  @NonNull
  public final ConstraintLayout con1;

  @NonNull
  public final ShapeableImageView shapeableImageView2;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ItemCollectGameBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout con1,
      @NonNull ShapeableImageView shapeableImageView2, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.con1 = con1;
    this.shapeableImageView2 = shapeableImageView2;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes produce no layout params until a parent adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so inflation never attaches; attaching happens below, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_collect_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectGameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Runs before the child lookups, so a root of the wrong type throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout con1 = (ConstraintLayout) rootView;

      // The id shapeableImageView2 must name a ShapeableImageView; another view type with this id
      // throws ClassCastException at this assignment.
      id = R.id.shapeableImageView2;
      ShapeableImageView shapeableImageView2 = rootView.findViewById(id);
      if (shapeableImageView2 == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Both rootView and con1 end up as the same root view.
      return new ItemCollectGameBinding((ConstraintLayout) rootView, con1, shapeableImageView2,
          tvDesc, tvTitle, tvType);
    }
    // getResourceName gives the "package:type/name" form, and throws Resources.NotFoundException
    // for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
