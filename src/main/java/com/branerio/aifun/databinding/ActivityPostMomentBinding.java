/*
 * Holds typed references to the sixteen views of the activity_post_moment layout, rooted at a
 * ConstraintLayout. The two inflate overloads inflate the layout, optionally attach it, and pass
 * the root to bind. bind is also the entry point for a tree that already exists. It resolves every
 * child by id in a fixed order and builds the binding only when all sixteen are present; otherwise
 * it throws a NullPointerException that names the first absent id. Since every field is final and
 * set once, a binding always reflects the tree it was built from.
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

import org.sydetix.foundation.keyboard.emoji.view.EmojiEditText;

public final class ActivityPostMomentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPost;

  @NonNull
  public final ConstraintLayout clGroup;

  @NonNull
  public final ConstraintLayout clPostSelectGroup;

  @NonNull
  public final ConstraintLayout clTag;

  @NonNull
  public final ConstraintLayout clTitleBar;

  /**
   * Typed as EmojiEditText rather than EditText, so the layout must declare that class under this
   * id.
   */
  @NonNull
  public final EmojiEditText edit;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSplit;

  @NonNull
  public final RecyclerView rvPostPhoto;

  @NonNull
  public final RecyclerView rvSelectedGroup;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final ShapeableImageView sImgEmoji;

  @NonNull
  public final ShapeableImageView sImgSelectGroup;

  @NonNull
  public final ShapeableImageView sImgTag;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvEditNum;

  /**
   * Private, so instances come only from bind, which passes each view after checking it is
   * non-null.
   */
  private ActivityPostMomentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPost,
      @NonNull ConstraintLayout clGroup, @NonNull ConstraintLayout clPostSelectGroup,
      @NonNull ConstraintLayout clTag, @NonNull ConstraintLayout clTitleBar,
      @NonNull EmojiEditText edit, @NonNull ImageView imgBack, @NonNull ImageView imgSplit,
      @NonNull RecyclerView rvPostPhoto, @NonNull RecyclerView rvSelectedGroup,
      @NonNull RecyclerView rvTag, @NonNull ShapeableImageView sImgEmoji,
      @NonNull ShapeableImageView sImgSelectGroup, @NonNull ShapeableImageView sImgTag,
      @NonNull TextView tv1, @NonNull TextView tvEditNum) {
    this.rootView = rootView;
    this.btnPost = btnPost;
    this.clGroup = clGroup;
    this.clPostSelectGroup = clPostSelectGroup;
    this.clTag = clTag;
    this.clTitleBar = clTitleBar;
    this.edit = edit;
    this.imgBack = imgBack;
    this.imgSplit = imgSplit;
    this.rvPostPhoto = rvPostPhoto;
    this.rvSelectedGroup = rvSelectedGroup;
    this.rvTag = rvTag;
    this.sImgEmoji = sImgEmoji;
    this.sImgSelectGroup = sImgSelectGroup;
    this.sImgTag = sImgTag;
    this.tv1 = tv1;
    this.tvEditNum = tvEditNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, then adds the root below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_post_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from bind propagates to the caller of inflate unchanged.
    return bind(root);
  }

  @NonNull
  public static ActivityPostMomentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Before each findViewById, id is set to the id about to be searched. A break therefore leaves
    // the failing id in place. For example, with rvTag absent, the first ten lookups succeed and
    // the message names rvTag.
    missingId: {
      id = R.id.btnPost;
      Button btnPost = rootView.findViewById(id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.clGroup;
      ConstraintLayout clGroup = rootView.findViewById(id);
      if (clGroup == null) {
        break missingId;
      }

      id = R.id.clPostSelectGroup;
      ConstraintLayout clPostSelectGroup = rootView.findViewById(id);
      if (clPostSelectGroup == null) {
        break missingId;
      }

      id = R.id.clTag;
      ConstraintLayout clTag = rootView.findViewById(id);
      if (clTag == null) {
        break missingId;
      }

      id = R.id.clTitleBar;
      ConstraintLayout clTitleBar = rootView.findViewById(id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.edit;
      // The generic findViewById result is cast to EmojiEditText at this assignment, so a view of
      // another class here throws ClassCastException instead of breaking out.
      EmojiEditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSplit;
      ImageView imgSplit = rootView.findViewById(id);
      if (imgSplit == null) {
        break missingId;
      }

      id = R.id.rvPostPhoto;
      RecyclerView rvPostPhoto = rootView.findViewById(id);
      if (rvPostPhoto == null) {
        break missingId;
      }

      id = R.id.rvSelectedGroup;
      RecyclerView rvSelectedGroup = rootView.findViewById(id);
      if (rvSelectedGroup == null) {
        break missingId;
      }

      id = R.id.rvTag;
      RecyclerView rvTag = rootView.findViewById(id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.sImgEmoji;
      ShapeableImageView sImgEmoji = rootView.findViewById(id);
      if (sImgEmoji == null) {
        break missingId;
      }

      id = R.id.sImgSelectGroup;
      ShapeableImageView sImgSelectGroup = rootView.findViewById(id);
      if (sImgSelectGroup == null) {
        break missingId;
      }

      id = R.id.sImgTag;
      ShapeableImageView sImgTag = rootView.findViewById(id);
      if (sImgTag == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvEditNum;
      TextView tvEditNum = rootView.findViewById(id);
      if (tvEditNum == null) {
        break missingId;
      }

      // Constructor arguments follow the field order; the root cast throws ClassCastException when
      // the root is not a ConstraintLayout.
      return new ActivityPostMomentBinding((ConstraintLayout) rootView, btnPost, clGroup,
          clPostSelectGroup, clTag, clTitleBar, edit, imgBack, imgSplit, rvPostPhoto,
          rvSelectedGroup, rvTag, sImgEmoji, sImgSelectGroup, sImgTag, tv1, tvEditNum);
    }
    // Only a break reaches here, and getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
