/*
 * Wraps the dialog_bottom_post layout so callers reach its three ConstraintLayout containers and
 * four ShapeableImageView icons through final fields instead of repeated lookups. Both inflate
 * overloads end in bind, which resolves every child by ID and is the only caller of the private
 * constructor. The instance holds nothing but these references, so it stays tied to the one view
 * tree it was built from.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class DialogBottomPostBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout; getRoot returns it so the
   * caller can place the whole layout into a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPostMoment;

  @NonNull
  public final ConstraintLayout clPostMomentArticle;

  @NonNull
  public final ConstraintLayout clPostMomentVideo;

  @NonNull
  public final ShapeableImageView sImgCancel;

  @NonNull
  public final ShapeableImageView sImgPostMoment;

  @NonNull
  public final ShapeableImageView sImgPostMomentArticle;

  @NonNull
  public final ShapeableImageView sImgPostMomentVideo;

  private DialogBottomPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPostMoment, @NonNull ConstraintLayout clPostMomentArticle,
      @NonNull ConstraintLayout clPostMomentVideo, @NonNull ShapeableImageView sImgCancel,
      @NonNull ShapeableImageView sImgPostMoment, @NonNull ShapeableImageView sImgPostMomentArticle,
      @NonNull ShapeableImageView sImgPostMomentVideo) {
    this.rootView = rootView;
    this.clPostMoment = clPostMoment;
    this.clPostMomentArticle = clPostMomentArticle;
    this.clPostMomentVideo = clPostMomentVideo;
    this.sImgCancel = sImgCancel;
    this.sImgPostMoment = sImgPostMoment;
    this.sImgPostMomentArticle = sImgPostMomentArticle;
    this.sImgPostMomentVideo = sImgPostMomentVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomPostBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_* attributes are not resolved against any
    // parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here because with true LayoutInflater returns the parent rather than
    // the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_bottom_post, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, so parent must be non-null whenever attachToParent is true, or
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomPostBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.clPostMoment;
      ConstraintLayout clPostMoment = rootView.findViewById(id);
      if (clPostMoment == null) {
        break missingId;
      }

      id = R.id.clPostMomentArticle;
      ConstraintLayout clPostMomentArticle = rootView.findViewById(id);
      if (clPostMomentArticle == null) {
        break missingId;
      }

      id = R.id.clPostMomentVideo;
      ConstraintLayout clPostMomentVideo = rootView.findViewById(id);
      if (clPostMomentVideo == null) {
        break missingId;
      }

      id = R.id.sImgCancel;
      ShapeableImageView sImgCancel = rootView.findViewById(id);
      if (sImgCancel == null) {
        break missingId;
      }

      id = R.id.sImgPostMoment;
      ShapeableImageView sImgPostMoment = rootView.findViewById(id);
      if (sImgPostMoment == null) {
        break missingId;
      }

      id = R.id.sImgPostMomentArticle;
      ShapeableImageView sImgPostMomentArticle = rootView.findViewById(id);
      if (sImgPostMomentArticle == null) {
        break missingId;
      }

      id = R.id.sImgPostMomentVideo;
      ShapeableImageView sImgPostMomentVideo = rootView.findViewById(id);
      if (sImgPostMomentVideo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type throws
      // ClassCastException, and only after all seven lookups have succeeded.
      return new DialogBottomPostBinding((ConstraintLayout) rootView, clPostMoment,
          clPostMomentArticle, clPostMomentVideo, sImgCancel, sImgPostMoment, sImgPostMomentArticle,
          sImgPostMomentVideo);
    }
    // Reached only through a break, so id still holds the ID of the failed lookup; getResourceName
    // turns it into a name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
