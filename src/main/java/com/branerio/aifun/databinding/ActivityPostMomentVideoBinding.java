/*
 * Holds typed references to the eighteen views of the activity_post_moment_video layout, rooted at
 * a ConstraintLayout. Most ids match ActivityPostMomentBinding. Here there is no rvPostPhoto or
 * edit view; in their place come a plain title field, an EmojiEditText summary field, a
 * StandardGSYVideoPlayer and an extra container. Both inflate overloads end in bind, which
 * resolves all eighteen ids in a fixed order. bind returns a binding only when every lookup
 * succeeds, and otherwise throws naming the first missing id.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.branerio.aifun.R;

import org.sydetix.foundation.keyboard.emoji.view.EmojiEditText;

public final class ActivityPostMomentVideoBinding implements ViewBinding {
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

  @NonNull
  public final ConstraintLayout constraintLayout17;

  /**
   * A plain EditText, unlike etSummary below, so any EditText subclass satisfies the lookup in
   * bind.
   */
  @NonNull
  public final EditText edTitle;

  /**
   * Must be an EmojiEditText in the layout, because bind assigns the lookup result to this type.
   */
  @NonNull
  public final EmojiEditText etSummary;

  /**
   * The player is exposed as a view only; this binding neither starts, pauses nor releases it.
   */
  @NonNull
  public final StandardGSYVideoPlayer gsyVideoPlayer;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSplit;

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
   * Private; bind is the only caller, and it passes each argument after its null check.
   */
  private ActivityPostMomentVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPost, @NonNull ConstraintLayout clGroup,
      @NonNull ConstraintLayout clPostSelectGroup, @NonNull ConstraintLayout clTag,
      @NonNull ConstraintLayout clTitleBar, @NonNull ConstraintLayout constraintLayout17,
      @NonNull EditText edTitle, @NonNull EmojiEditText etSummary,
      @NonNull StandardGSYVideoPlayer gsyVideoPlayer, @NonNull ImageView imgBack,
      @NonNull ImageView imgSplit, @NonNull RecyclerView rvSelectedGroup,
      @NonNull RecyclerView rvTag, @NonNull ShapeableImageView sImgEmoji,
      @NonNull ShapeableImageView sImgSelectGroup, @NonNull ShapeableImageView sImgTag,
      @NonNull TextView tv1, @NonNull TextView tvEditNum) {
    this.rootView = rootView;
    this.btnPost = btnPost;
    this.clGroup = clGroup;
    this.clPostSelectGroup = clPostSelectGroup;
    this.clTag = clTag;
    this.clTitleBar = clTitleBar;
    this.constraintLayout17 = constraintLayout17;
    this.edTitle = edTitle;
    this.etSummary = etSummary;
    this.gsyVideoPlayer = gsyVideoPlayer;
    this.imgBack = imgBack;
    this.imgSplit = imgSplit;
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
  public static ActivityPostMomentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below. This way a parent still shapes
    // the layout params even when attachToParent is false. When attachToParent is true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_post_moment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostMomentVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id always holds the id of the lookup in progress, so a break reports exactly that view. For
    // example, if gsyVideoPlayer is missing, the eight lookups before it succeed and the message
    // names gsyVideoPlayer.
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

      id = R.id.constraintLayout17;
      ConstraintLayout constraintLayout17 = rootView.findViewById(id);
      if (constraintLayout17 == null) {
        break missingId;
      }

      id = R.id.edTitle;
      EditText edTitle = rootView.findViewById(id);
      if (edTitle == null) {
        break missingId;
      }

      id = R.id.etSummary;
      // The assignment casts the found view to EmojiEditText, so a plain EditText under this id
      // throws ClassCastException rather than reaching the missing-view path.
      EmojiEditText etSummary = rootView.findViewById(id);
      if (etSummary == null) {
        break missingId;
      }

      id = R.id.gsyVideoPlayer;
      // The lookup is cast to StandardGSYVideoPlayer, so the layout must declare that class or a
      // subclass under this id.
      StandardGSYVideoPlayer gsyVideoPlayer = rootView.findViewById(id);
      if (gsyVideoPlayer == null) {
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

      // Arguments follow field order; the root cast throws ClassCastException when the root is not
      // a ConstraintLayout.
      return new ActivityPostMomentVideoBinding((ConstraintLayout) rootView, btnPost, clGroup,
          clPostSelectGroup, clTag, clTitleBar, constraintLayout17, edTitle, etSummary,
          gsyVideoPlayer, imgBack, imgSplit, rvSelectedGroup, rvTag, sImgEmoji, sImgSelectGroup,
          sImgTag, tv1, tvEditNum);
    }
    // Reached only through a break; the resource name makes the message readable in place of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
