/*
 * Wraps item_game_introduce_dny, a ConstraintLayout root holding an inner ConstraintLayout, two
 * ShapeableImageViews and three TextViews. The inflate overloads inflate the layout and pass its
 * root to bind. bind finds all six children by id in a fixed order and builds the binding only if
 * every one exists. A missing child throws NullPointerException naming the first id that failed.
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

public final class ItemGameIntroduceDnyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id as a child, so unlike the root it is a separate ConstraintLayout inside the
   * layout.
   */
  @NonNull
  public final ConstraintLayout con6;

  @NonNull
  public final ShapeableImageView imageHdCion;

  @NonNull
  public final ShapeableImageView imageshow;

  @NonNull
  public final TextView tvMes;

  @NonNull
  public final TextView tvMesDes;

  @NonNull
  public final TextView tvTime;

  private ItemGameIntroduceDnyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout con6, @NonNull ShapeableImageView imageHdCion,
      @NonNull ShapeableImageView imageshow, @NonNull TextView tvMes, @NonNull TextView tvMesDes,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.con6 = con6;
    this.imageHdCion = imageHdCion;
    this.imageshow = imageshow;
    this.tvMes = tvMes;
    this.tvMesDes = tvMesDes;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameIntroduceDnyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameIntroduceDnyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root itself is returned. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_game_introduce_dny, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameIntroduceDnyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the last looked-up id is then reported.
    int id;
    missingId: {
      id = R.id.con6;
      // findViewById also checks the view it is called on. If the root itself carried id con6,
      // this would return the root.
      ConstraintLayout con6 = rootView.findViewById(id);
      if (con6 == null) {
        break missingId;
      }

      id = R.id.imageHdCion;
      ShapeableImageView imageHdCion = rootView.findViewById(id);
      if (imageHdCion == null) {
        break missingId;
      }

      id = R.id.imageshow;
      ShapeableImageView imageshow = rootView.findViewById(id);
      if (imageshow == null) {
        break missingId;
      }

      id = R.id.tvMes;
      TextView tvMes = rootView.findViewById(id);
      if (tvMes == null) {
        break missingId;
      }

      id = R.id.tvMesDes;
      TextView tvMesDes = rootView.findViewById(id);
      if (tvMesDes == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast follows all six lookups, so a root of the wrong type surfaces as
      // ClassCastException only once every child has been found.
      return new ItemGameIntroduceDnyBinding((ConstraintLayout) rootView, con6, imageHdCion,
          imageshow, tvMes, tvMesDes, tvTime);
    }
    // The message names the first id that failed, in lookup order. For example, if con6 and
    // imageHdCion exist but imageshow and tvTime do not, the message names imageshow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
