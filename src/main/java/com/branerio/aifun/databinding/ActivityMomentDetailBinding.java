/*
 * Maps the views of the activity_moment_detail layout to typed fields. Both inflate overloads
 * produce a root and hand it to bind. bind resolves six required views in a fixed order and
 * constructs the holder only if every one is present; otherwise it throws, naming the first absent
 * id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

/**
 * Holds the views of R.layout.activity_moment_detail, rooted at a LinearLayout.
 */
public final class ActivityMomentDetailBinding implements ViewBinding {
  /**
   * Backing value for getRoot; the other fields are descendants of this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvMoment;

  @NonNull
  public final TextView tvComment;

  private ActivityMomentDetailBinding(@NonNull LinearLayout rootView, @NonNull EditText etComment, @NonNull ImageView imgBack, @NonNull ImageView imgMore, @NonNull RecyclerView rvComment, @NonNull RecyclerView rvMoment, @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.imgBack = imgBack;
    this.imgMore = imgMore;
    this.rvComment = rvComment;
    this.rvMoment = rvMoment;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's LayoutParams; the attach flag is always false,
    // and the addView below is the only place the root joins parent. attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_moment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view surfaces here as a NullPointerException, after the attach has already
    // happened.
    return bind(root);
  }

  @NonNull
  public static ActivityMomentDetailBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up. When a lookup returns null, the break
    // leaves the labeled block with id still naming that view, and the code after the block uses
    // it for the message.
    int id;
    missingId: {
      id = R.id.etComment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.rvComment;
      RecyclerView rvComment = rootView.findViewById(id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rvMoment;
      RecyclerView rvMoment = rootView.findViewById(id);
      if (rvMoment == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      // Every lookup has found its view; the root must be a LinearLayout or the cast throws.
      return new ActivityMomentDetailBinding((LinearLayout) rootView, etComment, imgBack, imgMore, rvComment, rvMoment, tvComment);
    }
    // The numeric id is resolved to its resource name, e.g. package:id/rvComment, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
