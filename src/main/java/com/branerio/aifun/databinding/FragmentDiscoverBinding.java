/*
 * Maps the fragment_discover layout to typed fields, including a nested binding for an included
 * coordinator section. Both inflate overloads build the tree and call bind. bind looks up five ids
 * in order; for the included one, it passes the found view to
 * LayoutDiscoverCoordinatorBinding.bind and keeps that result instead of the raw view. The holder
 * is built only if every lookup succeeds.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of R.layout.fragment_discover, rooted at a LinearLayout.
 */
public final class FragmentDiscoverBinding implements ViewBinding {
  /**
   * Returned by getRoot; all five public fields, including the nested binding's views, lie under
   * this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ShapeableImageView sImgCategory;

  /**
   * Holds a binding object rather than a View; its views are reached through it, e.g.
   * includeCoordinator.getRoot().
   */
  @NonNull
  public final LayoutDiscoverCoordinatorBinding includeCoordinator;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so instances come only from bind, with the nested binding already created.
   */
  private FragmentDiscoverBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl1, @NonNull ImageView ivLogo, @NonNull ShapeableImageView sImgCategory,
      @NonNull LayoutDiscoverCoordinatorBinding includeCoordinator, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.ivLogo = ivLogo;
    this.sImgCategory = sImgCategory;
    this.includeCoordinator = includeCoordinator;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attach; the caller must place getRoot() in a container.
   */
  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies LayoutParams, and the addView below
    // attaches it, needing a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that a break leaves it naming the first view not found.
    int id;
    missingId: {
      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.sImgCategory;
      ShapeableImageView sImgCategory = rootView.findViewById(id);
      if (sImgCategory == null) {
        break missingId;
      }

      id = R.id.includeCoordinator;
      // Found as a plain View because its typed form is produced by the nested bind below.
      View includeCoordinator = rootView.findViewById(id);
      if (includeCoordinator == null) {
        break missingId;
      }
      // The nested bind runs before tvSearch is looked up, so any exception it throws surfaces
      // before tvSearch is checked.
      LayoutDiscoverCoordinatorBinding binding_includeCoordinator = LayoutDiscoverCoordinatorBinding.bind(includeCoordinator);

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // The nested binding, not the included View, is passed to the constructor; the root must be
      // a LinearLayout or the cast throws.
      return new FragmentDiscoverBinding((LinearLayout) rootView, cl1, ivLogo, sImgCategory,
          binding_includeCoordinator, tvSearch);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
