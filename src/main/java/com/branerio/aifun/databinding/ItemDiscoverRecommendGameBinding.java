/*
 * Binds the item_discover_recommend_game layout: a ConstraintLayout root with a rating bar, four
 * shaped images and five text views. inflate creates the tree and always returns through bind.
 * bind looks up the ten children in a fixed order and interleaves one root cast among them. The
 * first absent id aborts the search with a NullPointerException naming it, so a returned binding
 * always has all eleven view fields set.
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

public final class ItemDiscoverRecommendGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AndRatingBar from the per.wsj.library package. bind casts whatever view carries this
   * id to that class, so the XML must declare that exact widget or a subclass.
   */
  @NonNull
  public final AndRatingBar andRatingBar;

  /**
   * The root view itself, cast to ConstraintLayout; cl and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ShapeableImageView sbImgBg;

  @NonNull
  public final ShapeableImageView sbImgGameIcon;

  /**
   * Found under its own id, sbImgGameIcon2, separate from sbImgGameIcon. Both ids must exist in
   * the layout, or bind fails.
   */
  @NonNull
  public final ShapeableImageView sbImgGameIcon2;

  @NonNull
  public final ShapeableImageView sbImgUserAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNum;

  private ItemDiscoverRecommendGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AndRatingBar andRatingBar, @NonNull ConstraintLayout cl,
      @NonNull ShapeableImageView sbImgBg, @NonNull ShapeableImageView sbImgGameIcon,
      @NonNull ShapeableImageView sbImgGameIcon2, @NonNull ShapeableImageView sbImgUserAvatar,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvScore,
      @NonNull TextView tvUserName, @NonNull TextView tvUserNum) {
    this.rootView = rootView;
    this.andRatingBar = andRatingBar;
    this.cl = cl;
    this.sbImgBg = sbImgBg;
    this.sbImgGameIcon = sbImgGameIcon;
    this.sbImgGameIcon2 = sbImgGameIcon2;
    this.sbImgUserAvatar = sbImgUserAvatar;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvUserName = tvUserName;
    this.tvUserNum = tvUserNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverRecommendGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false for the inflater, so parent only contributes layout params; a true
   * attachToParent then adds the root with addView, which needs a non-null parent.
   */
  @NonNull
  public static ItemDiscoverRecommendGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discover_recommend_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverRecommendGameBinding bind(@NonNull View rootView) {
    // Holds the id being searched; the code after the labeled block reads it to say which lookup
    // failed.
    int id;
    missingId: {
      // The rating bar is looked up before the root is cast. If it is missing, the error names
      // andRatingBar even when the root has the wrong type.
      id = R.id.andRatingBar;
      AndRatingBar andRatingBar = (AndRatingBar) rootView.findViewById(id);
      if (andRatingBar == null) {
        break missingId;
      }

      // Placed between lookups, so a non-ConstraintLayout root throws ClassCastException only
      // after the rating bar has been found.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.sbImgBg;
      ShapeableImageView sbImgBg = (ShapeableImageView) rootView.findViewById(id);
      if (sbImgBg == null) {
        break missingId;
      }

      id = R.id.sbImgGameIcon;
      ShapeableImageView sbImgGameIcon = (ShapeableImageView) rootView.findViewById(id);
      if (sbImgGameIcon == null) {
        break missingId;
      }

      id = R.id.sbImgGameIcon2;
      ShapeableImageView sbImgGameIcon2 = (ShapeableImageView) rootView.findViewById(id);
      if (sbImgGameIcon2 == null) {
        break missingId;
      }

      id = R.id.sbImgUserAvatar;
      ShapeableImageView sbImgUserAvatar = (ShapeableImageView) rootView.findViewById(id);
      if (sbImgUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = (TextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor below means all ten child ids resolved to non-null
      // views.
      id = R.id.tvUserNum;
      TextView tvUserNum = (TextView) rootView.findViewById(id);
      if (tvUserNum == null) {
        break missingId;
      }

      // The root is cast a second time here for the private rootView field; it is the same object
      // as cl.
      return new ItemDiscoverRecommendGameBinding((ConstraintLayout) rootView, andRatingBar, cl,
          sbImgBg, sbImgGameIcon, sbImgGameIcon2, sbImgUserAvatar, tvContent, tvName, tvScore,
          tvUserName, tvUserNum);
    }
    // For example, if only tvScore is absent, the lookups before it succeed, id equals
    // R.id.tvScore and the message ends in ":id/tvScore".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
