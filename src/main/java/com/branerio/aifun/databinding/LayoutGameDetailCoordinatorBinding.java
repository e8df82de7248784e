/*
 * Holds typed references to 25 views of layout_game_detail_coordinator plus its LinearLayout root,
 * each found once by id. inflate creates the view tree and hands it to bind. bind looks up every
 * id in a fixed order and either builds the holder or throws, naming the first id it could not
 * find. The references are final and are never looked up again, so they reflect the tree as it was
 * when bind ran.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;
import com.google.android.material.imageview.ShapeableImageView;

import per.wsj.library.AndRatingBar;

/**
 * Holds the views of R.layout.layout_game_detail_coordinator, rooted at a LinearLayout.
 */
public final class LayoutGameDetailCoordinatorBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it by casting the view it was given, so that view must itself
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is non-null, because bind throws before construction if any id is
   * absent.
   */
  @NonNull
  public final ShapeableImageView sbImgGameAvatar;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final AndRatingBar andRatingBar;

  @NonNull
  public final TextView tvScore;

  /**
   * None of the six RecyclerView fields gets an adapter or a layout manager here; the caller has
   * to set them.
   */
  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final RecyclerView rvGameMedia;

  @NonNull
  public final TextView tvGameIntroduce;

  @NonNull
  public final TextView tvGameInfo;

  @NonNull
  public final ConstraintLayout clGameInfo;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvGameVersion;

  @NonNull
  public final TextView tvGameSize;

  @NonNull
  public final TextView tvGameUpdateTime;

  @NonNull
  public final RecyclerView rvPack;

  @NonNull
  public final TextView tvGroupMore;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final RecyclerView rvGame;

  /**
   * clNotDiscuss, clLike, clDisLike and clAlreadyDiscuss are four separate lookups, and nothing
   * here shows or hides any of them.
   */
  @NonNull
  public final ConstraintLayout clNotDiscuss;

  @NonNull
  public final ConstraintLayout clLike;

  @NonNull
  public final ConstraintLayout clDisLike;

  @NonNull
  public final ConstraintLayout clAlreadyDiscuss;

  @NonNull
  public final TextView tvDiscussContent;

  /**
   * A second AndRatingBar, separate from andRatingBar; each is found by its own id.
   */
  @NonNull
  public final AndRatingBar discussAndRatingBar;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final RecyclerView rvDiscuss;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument.
   */
  private LayoutGameDetailCoordinatorBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView sbImgGameAvatar, @NonNull TextView tvGameTitle, @NonNull AndRatingBar andRatingBar, @NonNull TextView tvScore, @NonNull RecyclerView rvLabel, @NonNull RecyclerView rvGameMedia, @NonNull TextView tvGameIntroduce, @NonNull TextView tvGameInfo, @NonNull ConstraintLayout clGameInfo, @NonNull TextView tvCompanyName, @NonNull TextView tvGameVersion, @NonNull TextView tvGameSize, @NonNull TextView tvGameUpdateTime, @NonNull RecyclerView rvPack, @NonNull TextView tvGroupMore, @NonNull RecyclerView rvGroup, @NonNull RecyclerView rvGame, @NonNull ConstraintLayout clNotDiscuss, @NonNull ConstraintLayout clLike, @NonNull ConstraintLayout clDisLike, @NonNull ConstraintLayout clAlreadyDiscuss, @NonNull TextView tvDiscussContent, @NonNull AndRatingBar discussAndRatingBar, @NonNull Button btnEdit, @NonNull RecyclerView rvDiscuss) {
    this.rootView = rootView;
    this.sbImgGameAvatar = sbImgGameAvatar;
    this.tvGameTitle = tvGameTitle;
    this.andRatingBar = andRatingBar;
    this.tvScore = tvScore;
    this.rvLabel = rvLabel;
    this.rvGameMedia = rvGameMedia;
    this.tvGameIntroduce = tvGameIntroduce;
    this.tvGameInfo = tvGameInfo;
    this.clGameInfo = clGameInfo;
    this.tvCompanyName = tvCompanyName;
    this.tvGameVersion = tvGameVersion;
    this.tvGameSize = tvGameSize;
    this.tvGameUpdateTime = tvGameUpdateTime;
    this.rvPack = rvPack;
    this.tvGroupMore = tvGroupMore;
    this.rvGroup = rvGroup;
    this.rvGame = rvGame;
    this.clNotDiscuss = clNotDiscuss;
    this.clLike = clLike;
    this.clDisLike = clDisLike;
    this.clAlreadyDiscuss = clAlreadyDiscuss;
    this.tvDiscussContent = tvDiscussContent;
    this.discussAndRatingBar = discussAndRatingBar;
    this.btnEdit = btnEdit;
    this.rvDiscuss = rvDiscuss;
  }

  /**
   * Always the same LinearLayout that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameDetailCoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameDetailCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params but the inflated root is returned instead of the parent; addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.layout_game_detail_coordinator, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing id throws after the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutGameDetailCoordinatorBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so that after a break it names the view that was
    // missing.
    int id;
    // This is a labeled block: each failed lookup breaks out of it, skips the return and falls
    // through to the throw.
    missingId: {
      id = R.id.sbImgGameAvatar;
      // findViewById searches rootView and its descendants. Its generic result is cast on
      // assignment, so a view with this id but of another type throws ClassCastException here.
      ShapeableImageView sbImgGameAvatar = rootView.findViewById(id);
      if (sbImgGameAvatar == null) {
        // The checks stop at the first missing id. For example, if tvScore is absent, id still
        // equals R.id.tvScore and the later ids are never tried.
        break missingId;
      }

      id = R.id.tvGameTitle;
      TextView tvGameTitle = rootView.findViewById(id);
      if (tvGameTitle == null) {
        break missingId;
      }

      id = R.id.andRatingBar;
      AndRatingBar andRatingBar = rootView.findViewById(id);
      if (andRatingBar == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.rvLabel;
      RecyclerView rvLabel = rootView.findViewById(id);
      if (rvLabel == null) {
        break missingId;
      }

      id = R.id.rvGameMedia;
      RecyclerView rvGameMedia = rootView.findViewById(id);
      if (rvGameMedia == null) {
        break missingId;
      }

      id = R.id.tvGameIntroduce;
      TextView tvGameIntroduce = rootView.findViewById(id);
      if (tvGameIntroduce == null) {
        break missingId;
      }

      id = R.id.tvGameInfo;
      TextView tvGameInfo = rootView.findViewById(id);
      if (tvGameInfo == null) {
        break missingId;
      }

      id = R.id.clGameInfo;
      ConstraintLayout clGameInfo = rootView.findViewById(id);
      if (clGameInfo == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvGameVersion;
      TextView tvGameVersion = rootView.findViewById(id);
      if (tvGameVersion == null) {
        break missingId;
      }

      id = R.id.tvGameSize;
      TextView tvGameSize = rootView.findViewById(id);
      if (tvGameSize == null) {
        break missingId;
      }

      id = R.id.tvGameUpdateTime;
      TextView tvGameUpdateTime = rootView.findViewById(id);
      if (tvGameUpdateTime == null) {
        break missingId;
      }

      id = R.id.rvPack;
      RecyclerView rvPack = rootView.findViewById(id);
      if (rvPack == null) {
        break missingId;
      }

      id = R.id.tvGroupMore;
      TextView tvGroupMore = rootView.findViewById(id);
      if (tvGroupMore == null) {
        break missingId;
      }

      id = R.id.rvGroup;
      RecyclerView rvGroup = rootView.findViewById(id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.rvGame;
      RecyclerView rvGame = rootView.findViewById(id);
      if (rvGame == null) {
        break missingId;
      }

      id = R.id.clNotDiscuss;
      ConstraintLayout clNotDiscuss = rootView.findViewById(id);
      if (clNotDiscuss == null) {
        break missingId;
      }

      id = R.id.clLike;
      ConstraintLayout clLike = rootView.findViewById(id);
      if (clLike == null) {
        break missingId;
      }

      id = R.id.clDisLike;
      ConstraintLayout clDisLike = rootView.findViewById(id);
      if (clDisLike == null) {
        break missingId;
      }

      id = R.id.clAlreadyDiscuss;
      ConstraintLayout clAlreadyDiscuss = rootView.findViewById(id);
      if (clAlreadyDiscuss == null) {
        break missingId;
      }

      id = R.id.tvDiscussContent;
      TextView tvDiscussContent = rootView.findViewById(id);
      if (tvDiscussContent == null) {
        break missingId;
      }

      id = R.id.discussAndRatingBar;
      AndRatingBar discussAndRatingBar = rootView.findViewById(id);
      if (discussAndRatingBar == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.rvDiscuss;
      RecyclerView rvDiscuss = rootView.findViewById(id);
      if (rvDiscuss == null) {
        break missingId;
      }

      // Reached only when all 25 lookups have succeeded. The cast fails with ClassCastException if
      // rootView is not a LinearLayout.
      return new LayoutGameDetailCoordinatorBinding((LinearLayout) rootView, sbImgGameAvatar, tvGameTitle, andRatingBar, tvScore, rvLabel, rvGameMedia, tvGameIntroduce, tvGameInfo, clGameInfo, tvCompanyName, tvGameVersion, tvGameSize, tvGameUpdateTime, rvPack, tvGroupMore, rvGroup, rvGame, clNotDiscuss, clLike, clDisLike, clAlreadyDiscuss, tvDiscussContent, discussAndRatingBar, btnEdit, rvDiscuss);
    }
    // getResourceName gives the full name (package, type and entry), so the message says which
    // view is missing. It throws if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, which is unchecked, so callers need not declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
