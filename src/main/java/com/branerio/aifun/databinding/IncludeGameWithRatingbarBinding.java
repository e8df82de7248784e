/*
 * Binds the four child views of a game row layout (a rating bar, an icon, a name and a score) to
 * typed fields. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * each view up once, throws on the first one missing, and otherwise builds the holder through the
 * private constructor.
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

import per.wsj.library.AndRatingBar;

public final class IncludeGameWithRatingbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AndRatingBar andRatingBar;

  @NonNull
  public final ShapeableImageView sbImgIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  private IncludeGameWithRatingbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AndRatingBar andRatingBar, @NonNull ShapeableImageView sbImgIcon,
      @NonNull TextView tvName, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.andRatingBar = andRatingBar;
    this.sbImgIcon = sbImgIcon;
    this.tvName = tvName;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGameWithRatingbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGameWithRatingbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params; attaching is left to the
    // next step so root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.include_game_with_ratingbar, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGameWithRatingbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any break leaves id at the last view searched, and control falls through to the throw; for
    // example, if the name view is missing after the rating bar and icon were found, id is
    // R.id.tvName.
    missingId: {
      id = R.id.andRatingBar;
      AndRatingBar andRatingBar = rootView.findViewById(id);
      if (andRatingBar == null) {
        break missingId;
      }

      id = R.id.sbImgIcon;
      ShapeableImageView sbImgIcon = rootView.findViewById(id);
      if (sbImgIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // Built only once all four lookups succeeded; the root must itself be a ConstraintLayout or
      // this cast fails.
      return new IncludeGameWithRatingbarBinding((ConstraintLayout) rootView, andRatingBar,
          sbImgIcon, tvName, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
