/*
 * Wraps an inflated discussion-detail layout so callers reach its seventeen child views through
 * typed final fields instead of repeated lookups. Callers either inflate the layout through one of
 * the inflate overloads, which end in bind, or pass an existing root straight to bind. bind
 * resolves every view once, fails fast on the first absent one, and hands them all to the private
 * constructor. The object only holds references, so its fields stay tied to the view tree it was
 * built from.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

import per.wsj.library.AndRatingBar;

public final class IncludeDiscussDetailBinding implements ViewBinding {
  /**
   * Root of the layout, reached only through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final AndRatingBar discussAndRatingBar;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final AppCompatImageView ivCollect;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final RecyclerView rvDiscuss;

  @NonNull
  public final ShapeableImageView sbImgAuthor;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvDiscussContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private so instances come only from bind, which has already checked that each argument was
   * found and is non-null.
   */
  private IncludeDiscussDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFollow,
      @NonNull Button btnMore, @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2,
      @NonNull ConstraintLayout cl3, @NonNull ConstraintLayout clComment,
      @NonNull AndRatingBar discussAndRatingBar, @NonNull EditText etComment,
      @NonNull AppCompatImageView ivCollect, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivShare, @NonNull RecyclerView rvDiscuss,
      @NonNull ShapeableImageView sbImgAuthor, @NonNull TextView tv1,
      @NonNull TextView tvDiscussContent, @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnMore = btnMore;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.clComment = clComment;
    this.discussAndRatingBar = discussAndRatingBar;
    this.etComment = etComment;
    this.ivCollect = ivCollect;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.rvDiscuss = rvDiscuss;
    this.sbImgAuthor = sbImgAuthor;
    this.tv1 = tv1;
    this.tvDiscussContent = tvDiscussContent;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the view a caller adds to a parent or sets as content; it is the root bind cast, not a
   * new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDiscussDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDiscussDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent shape the root's layout
    // params while the call still returns the layout root itself; with true, inflate would return
    // the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.include_discuss_detail, parent, false);
    // Attaching here keeps root as the value handed to bind; when attachToParent is true, parent
    // must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDiscussDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the exception,
    // with id still holding the failing view's id.
    missingId: {
      id = R.id.btnFollow;
      Button btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        // Lookups stop at the first missing view, so only that one is reported; for example, if
        // tvTime is absent, the first fifteen lookups succeed, id is left at R.id.tvTime, and
        // tvUserName is never checked.
        break missingId;
      }

      id = R.id.btnMore;
      Button btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout cl3 = rootView.findViewById(id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.clComment;
      ConstraintLayout clComment = rootView.findViewById(id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.discussAndRatingBar;
      AndRatingBar discussAndRatingBar = rootView.findViewById(id);
      if (discussAndRatingBar == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      AppCompatImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.rvDiscuss;
      RecyclerView rvDiscuss = rootView.findViewById(id);
      if (rvDiscuss == null) {
        break missingId;
      }

      id = R.id.sbImgAuthor;
      ShapeableImageView sbImgAuthor = rootView.findViewById(id);
      if (sbImgAuthor == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvDiscussContent;
      TextView tvDiscussContent = rootView.findViewById(id);
      if (tvDiscussContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the cast throws
      // ClassCastException if the given root is not a ConstraintLayout.
      return new IncludeDiscussDetailBinding((ConstraintLayout) rootView, btnFollow, btnMore, cl1,
          cl2, cl3, clComment, discussAndRatingBar, etComment, ivCollect, ivLike, ivShare,
          rvDiscuss, sbImgAuthor, tv1, tvDiscussContent, tvTime, tvUserName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
