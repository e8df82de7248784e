/*
 * Holds the activity_set_user_name view tree: a ConstraintLayout root and five required children,
 * including an EditText and the tv_finish TextView. Each inflate variant builds the tree and hands
 * it to bind. bind resolves the children one id at a time, then either constructs the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ActivitySetUserNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvFinish;

  /**
   * Only bind calls this, with arguments in its lookup order; the two ImageView parameters could
   * be swapped without a compile error.
   */
  private ActivitySetUserNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText etSearch,
      @NonNull ImageView imageView24, @NonNull ImageView imgBack, @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.etSearch = etSearch;
    this.imageView24 = imageView24;
    this.imgBack = imgBack;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and does not attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns the layout root, not parent; attaching happens on
    // the next step when requested.
    View root = inflater.inflate(R.layout.activity_set_user_name, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetUserNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.etSearch;
      // A view found under etSearch that is not an EditText throws ClassCastException here rather
      // than reaching the NullPointerException below.
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.imageView24;
      ImageView imageView24 = (ImageView) rootView.findViewById(id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      // This id uses an underscore, so a missing view is reported as tv_finish even though the
      // field is tvFinish.
      id = R.id.tv_finish;
      TextView tvFinish = (TextView) rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      // The root cast requires the top view to be a ConstraintLayout, and is reached only after
      // all five children were found.
      return new ActivitySetUserNameBinding((ConstraintLayout) rootView, constraintLayout, etSearch,
          imageView24, imgBack, tvFinish);
    }
    // Only the earliest missing id is named, so if both imageView24 and tv_finish were absent, the
    // message ends in :id/imageView24.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
