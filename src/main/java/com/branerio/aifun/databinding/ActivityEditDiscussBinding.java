/*
 * Gives typed access to the six views of activity_edit_discuss: the andRatingBar rating bar, the
 * appCompatEditText edit text, the sbImgGameAvatar image, the toolbarBack image, and the
 * toolbarPost and tvGameName texts. Inflation goes through bind, which resolves the six ids in the
 * order the fields are declared and constructs the binding only when every one is found. The first
 * absent id is thrown, by resource name, in a NullPointerException.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;
import com.google.android.material.imageview.ShapeableImageView;
import per.wsj.library.AndRatingBar;

/**
 * Holds the views of R.layout.activity_edit_discuss, rooted at a LinearLayout.
 */
public final class ActivityEditDiscussBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AndRatingBar andRatingBar;

  @NonNull
  public final AppCompatEditText appCompatEditText;

  @NonNull
  public final ShapeableImageView sbImgGameAvatar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarPost;

  @NonNull
  public final TextView tvGameName;

  private ActivityEditDiscussBinding(@NonNull LinearLayout rootView, @NonNull AndRatingBar andRatingBar, @NonNull AppCompatEditText appCompatEditText, @NonNull ShapeableImageView sbImgGameAvatar, @NonNull ImageView toolbarBack, @NonNull TextView toolbarPost, @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.andRatingBar = andRatingBar;
    this.appCompatEditText = appCompatEditText;
    this.sbImgGameAvatar = sbImgGameAvatar;
    this.toolbarBack = toolbarBack;
    this.toolbarPost = toolbarPost;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets parent-specific layout params
    // while inflate still returns the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_edit_discuss, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDiscussBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here with id left at the failed view, so the message names
    // exactly that view.
    missingId: {
      id = R.id.andRatingBar;
      // The view under each id must match its field type. findViewById's generic result is cast on
      // assignment, so a differently typed view throws ClassCastException.
      AndRatingBar andRatingBar = rootView.findViewById(id);
      if (andRatingBar == null) {
        break missingId;
      }

      id = R.id.appCompatEditText;
      AppCompatEditText appCompatEditText = rootView.findViewById(id);
      if (appCompatEditText == null) {
        break missingId;
      }

      id = R.id.sbImgGameAvatar;
      ShapeableImageView sbImgGameAvatar = rootView.findViewById(id);
      if (sbImgGameAvatar == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      ImageView toolbarBack = rootView.findViewById(id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarPost;
      TextView toolbarPost = rootView.findViewById(id);
      if (toolbarPost == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which holds only when the layout's top element is one.
      return new ActivityEditDiscussBinding((LinearLayout) rootView, andRatingBar, appCompatEditText, sbImgGameAvatar, toolbarBack, toolbarPost, tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
