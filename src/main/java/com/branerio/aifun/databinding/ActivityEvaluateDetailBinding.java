/*
 * Binds the activity_evaluate_detail layout, whose LinearLayout root holds seventeen views found
 * by ID. Among them are an AndRatingBar, two RecyclerViews, an EditText, a ShapeableImageView, two
 * AppCompatImageViews and an AppCompatImageButton. inflate creates the tree without attaching it
 * to the parent it is given. bind then resolves each child once, in field order, and either builds
 * an instance with all references set or throws, naming the first absent ID. Callers read the
 * public fields directly and pass getRoot to whatever displays the screen.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

import per.wsj.library.AndRatingBar;

public final class ActivityEvaluateDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AndRatingBar andRating;

  @NonNull
  public final RecyclerView commentListView;

  @NonNull
  public final EditText editCommentView;

  @NonNull
  public final TextView evaluateContentView;

  @NonNull
  public final RecyclerView evaluateImageGrid;

  @NonNull
  public final TextView evaluateTimeView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final AppCompatImageView likeButton;

  @NonNull
  public final AppCompatImageButton moreActionButton;

  /**
   * Typed as plain View, so bind accepts a view of any class under place_1; only a missing ID
   * makes it fail.
   */
  @NonNull
  public final View place1;

  @NonNull
  public final TextView place2;

  /**
   * Also a plain View, checked only for presence, like place1.
   */
  @NonNull
  public final View place3;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ShapeableImageView userAvatarView;

  @NonNull
  public final TextView userNameView;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null.
   */
  private ActivityEvaluateDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AndRatingBar andRating, @NonNull RecyclerView commentListView,
      @NonNull EditText editCommentView, @NonNull TextView evaluateContentView,
      @NonNull RecyclerView evaluateImageGrid, @NonNull TextView evaluateTimeView,
      @NonNull ImageView imgBack, @NonNull ConstraintLayout inputLayout,
      @NonNull AppCompatImageView likeButton, @NonNull AppCompatImageButton moreActionButton,
      @NonNull View place1, @NonNull TextView place2, @NonNull View place3,
      @NonNull AppCompatImageView shareButton, @NonNull ConstraintLayout titleBar,
      @NonNull ShapeableImageView userAvatarView, @NonNull TextView userNameView) {
    this.rootView = rootView;
    this.andRating = andRating;
    this.commentListView = commentListView;
    this.editCommentView = editCommentView;
    this.evaluateContentView = evaluateContentView;
    this.evaluateImageGrid = evaluateImageGrid;
    this.evaluateTimeView = evaluateTimeView;
    this.imgBack = imgBack;
    this.inputLayout = inputLayout;
    this.likeButton = likeButton;
    this.moreActionButton = moreActionButton;
    this.place1 = place1;
    this.place2 = place2;
    this.place3 = place3;
    this.shareButton = shareButton;
    this.titleBar = titleBar;
    this.userAvatarView = userAvatarView;
    this.userNameView = userNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root takes no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false because with true, inflate would return the parent, and bind
    // would search that parent and cast it to LinearLayout. A true attachToParent adds the root
    // afterwards and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_evaluate_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluateDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block lets any failed lookup jump straight to the error path below, skipping
      // construction, while id holds the ID that was tried last.
      id = R.id.andRating;
      AndRatingBar andRating = rootView.findViewById(id);
      if (andRating == null) {
        break missingId;
      }

      id = R.id.commentListView;
      RecyclerView commentListView = rootView.findViewById(id);
      if (commentListView == null) {
        break missingId;
      }

      id = R.id.editCommentView;
      EditText editCommentView = rootView.findViewById(id);
      if (editCommentView == null) {
        break missingId;
      }

      id = R.id.evaluateContentView;
      TextView evaluateContentView = rootView.findViewById(id);
      if (evaluateContentView == null) {
        break missingId;
      }

      id = R.id.evaluateImageGrid;
      RecyclerView evaluateImageGrid = rootView.findViewById(id);
      if (evaluateImageGrid == null) {
        break missingId;
      }

      id = R.id.evaluateTimeView;
      TextView evaluateTimeView = rootView.findViewById(id);
      if (evaluateTimeView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.likeButton;
      AppCompatImageView likeButton = rootView.findViewById(id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.moreActionButton;
      AppCompatImageButton moreActionButton = rootView.findViewById(id);
      if (moreActionButton == null) {
        break missingId;
      }

      // The resource entry is place_1 while the field is place1; the error message uses the entry
      // name, for example com.branerio.aifun:id/place_1.
      id = R.id.place_1;
      View place1 = rootView.findViewById(id);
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

      id = R.id.shareButton;
      AppCompatImageView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.userAvatarView;
      // findViewById's generic result is cast to ShapeableImageView at this assignment, so a view
      // of another class under this ID throws ClassCastException instead of reaching the
      // missing-ID path.
      ShapeableImageView userAvatarView = rootView.findViewById(id);
      if (userAvatarView == null) {
        break missingId;
      }

      id = R.id.userNameView;
      TextView userNameView = rootView.findViewById(id);
      if (userNameView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the cast needs the root to be a
      // LinearLayout.
      return new ActivityEvaluateDetailBinding((LinearLayout) rootView, andRating, commentListView,
          editCommentView, evaluateContentView, evaluateImageGrid, evaluateTimeView, imgBack,
          inputLayout, likeButton, moreActionButton, place1, place2, place3, shareButton, titleBar,
          userAvatarView, userNameView);
    }
    // getResourceName maps the remembered int to package:type/entry text, so the
    // NullPointerException identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
