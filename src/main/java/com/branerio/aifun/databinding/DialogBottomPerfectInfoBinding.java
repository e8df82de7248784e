/*
 * Binds the views of layout R.layout.dialog_bottom_perfect_info, namely two ConstraintLayouts and
 * three TextViews, to typed public fields. Both inflate overloads inflate the layout and then call
 * bind on its root. bind looks up the five IDs in order and throws at the first that is absent.
 * Otherwise it builds the binding through the private constructor, with the root cast to
 * ConstraintLayout.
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

import com.branerio.aifun.R;

public final class DialogBottomPerfectInfoBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout, so that must be the class of the
   * layout's root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final TextView mAlbumTv;

  @NonNull
  public final TextView mCancelTv;

  @NonNull
  public final TextView mTakePhotosTv;

  /**
   * bind is the only caller, so every argument is non-null by the time it reaches here.
   */
  private DialogBottomPerfectInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5,
      @NonNull TextView mAlbumTv, @NonNull TextView mCancelTv, @NonNull TextView mTakePhotosTv) {
    this.rootView = rootView;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.mAlbumTv = mAlbumTv;
    this.mCancelTv = mCancelTv;
    this.mTakePhotosTv = mTakePhotosTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomPerfectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container-based layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPerfectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent, if given, only shapes the layout params it
    // builds.
    View root = inflater.inflate(R.layout.dialog_bottom_perfect_info, parent, false);
    // When this flag is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomPerfectInfoBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    missingId: {
      // If constraintLayout4 is present but mAlbumTv is absent, the block breaks at that lookup,
      // and the exception names mAlbumTv's ID.
      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = rootView.findViewById(id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = rootView.findViewById(id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.mAlbumTv;
      TextView mAlbumTv = rootView.findViewById(id);
      if (mAlbumTv == null) {
        break missingId;
      }

      id = R.id.mCancelTv;
      TextView mCancelTv = rootView.findViewById(id);
      if (mCancelTv == null) {
        break missingId;
      }

      id = R.id.mTakePhotosTv;
      TextView mTakePhotosTv = rootView.findViewById(id);
      if (mTakePhotosTv == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new DialogBottomPerfectInfoBinding((ConstraintLayout) rootView, constraintLayout4,
          constraintLayout5, mAlbumTv, mCancelTv, mTakePhotosTv);
    }
    // Turns the ID of the failed lookup, left in id, into a "package:type/entry" name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
