/*
 * Binds the activity_evaluate_done layout: a ConstraintLayout root plus eight child views, among
 * them a Button, a RecyclerView, the nested titleBar ConstraintLayout and four place_ views of
 * mixed types. inflate creates the tree detached and passes the root to bind. bind looks each
 * child up by ID in a fixed order and throws on the first absent one, so any instance it returns
 * has all fields non-null.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ActivityEvaluateDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button goDetail;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView likeListView;

  @NonNull
  public final AppCompatImageView place1;

  @NonNull
  public final TextView place2;

  /**
   * The only child typed as plain View, so its lookup fails only when the ID is absent, never
   * because of the view's class.
   */
  @NonNull
  public final View place3;

  @NonNull
  public final TextView place4;

  @NonNull
  public final ConstraintLayout titleBar;

  private ActivityEvaluateDoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button goDetail,
      @NonNull ImageView imgBack, @NonNull RecyclerView likeListView,
      @NonNull AppCompatImageView place1, @NonNull TextView place2, @NonNull View place3,
      @NonNull TextView place4, @NonNull ConstraintLayout titleBar) {
    this.rootView = rootView;
    this.goDetail = goDetail;
    this.imgBack = imgBack;
    this.likeListView = likeListView;
    this.place1 = place1;
    this.place2 = place2;
    this.place3 = place3;
    this.place4 = place4;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the result is a free-standing view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that root is the layout's own root, which bind
    // requires. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_evaluate_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluateDoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so a break carries the failing ID to the message; if
      // both goDetail and titleBar were absent, goDetail would be the one reported.
      id = R.id.goDetail;
      Button goDetail = rootView.findViewById(id);
      if (goDetail == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.likeListView;
      RecyclerView likeListView = rootView.findViewById(id);
      if (likeListView == null) {
        break missingId;
      }

      id = R.id.place_1;
      AppCompatImageView place1 = rootView.findViewById(id);
      if (place1 == null) {
        break missingId;
      }

      id = R.id.place_2;
      TextView place2 = rootView.findViewById(id);
      if (place2 == null) {
        break missingId;
      }

      id = R.id.place_3;
      View place3 = rootView.findViewById(id);
      if (place3 == null) {
        break missingId;
      }

      id = R.id.place_4;
      TextView place4 = rootView.findViewById(id);
      if (place4 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityEvaluateDoneBinding((ConstraintLayout) rootView, goDetail, imgBack,
          likeListView, place1, place2, place3, place4, titleBar);
    }
    // Converts the int ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
