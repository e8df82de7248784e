/*
 * Binds the dialog_bottom_sk_intro_play layout, exposing ten required children that mix platform
 * widgets with an AndRatingBar from per.wsj.library, a LabelsView from the app's widget package, a
 * RecyclerView and a ShapeableImageView. Callers obtain an instance from an inflate overload or by
 * passing an inflated tree to bind. bind fetches each child by ID in a fixed order and builds the
 * object through the private constructor, or throws NullPointerException naming the first absent
 * ID. No state is held beyond the view references and the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;
import com.branerio.aifun.widget.LabelsView;

import per.wsj.library.AndRatingBar;

public final class DialogBottomSkIntroPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AndRatingBar andRatingBar;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LabelsView labels;

  @NonNull
  public final RecyclerView rvTagGroup;

  @NonNull
  public final ShapeableImageView sbiv1;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomSkIntroPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AndRatingBar andRatingBar, @NonNull Button btnNext, @NonNull ConstraintLayout cl1,
      @NonNull ImageView imgClose, @NonNull LabelsView labels, @NonNull RecyclerView rvTagGroup,
      @NonNull ShapeableImageView sbiv1, @NonNull TextView tv5, @NonNull TextView tvName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.andRatingBar = andRatingBar;
    this.btnNext = btnNext;
    this.cl1 = cl1;
    this.imgClose = imgClose;
    this.labels = labels;
    this.rvTagGroup = rvTagGroup;
    this.sbiv1 = sbiv1;
    this.tv5 = tv5;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSkIntroPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root is detached and its layout_* attributes are
    // ignored until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSkIntroPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false keeps the inflated root, not the parent, as the View given to bind.
    View root = inflater.inflate(R.layout.dialog_bottom_sk_intro_play, parent, false);
    if (attachToParent) {
      // parent is dereferenced without a check, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSkIntroPlayBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.andRatingBar;
      // The element with this ID must be an AndRatingBar or a subclass; a different class throws
      // ClassCastException from this assignment rather than reaching the break.
      AndRatingBar andRatingBar = rootView.findViewById(id);
      if (andRatingBar == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.labels;
      // Resolved like the platform views; the XML element must be a LabelsView for the inferred
      // cast to succeed.
      LabelsView labels = rootView.findViewById(id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.rvTagGroup;
      RecyclerView rvTagGroup = rootView.findViewById(id);
      if (rvTagGroup == null) {
        break missingId;
      }

      id = R.id.sbiv1;
      ShapeableImageView sbiv1 = rootView.findViewById(id);
      if (sbiv1 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the root cast to ConstraintLayout is the
      // last check before construction.
      return new DialogBottomSkIntroPlayBinding((ConstraintLayout) rootView, andRatingBar, btnNext,
          cl1, imgClose, labels, rvTagGroup, sbiv1, tv5, tvName, tvTitle);
    }
    // If, for example, rvTagGroup is absent, the lookups before it succeed, id stays
    // R.id.rvTagGroup, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
