/*
 * Binds the item_real_store_video layout: a ConstraintLayout root, also exposed as cl, containing
 * one required StandardGSYVideoPlayer from the GSYVideoPlayer library. inflate builds the tree and
 * hands it to bind. bind finds the player and wraps it, or throws NullPointerException naming the
 * missing ID.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.branerio.aifun.R;

public final class ItemRealStoreVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final StandardGSYVideoPlayer gsyVideoPlayer;

  private ItemRealStoreVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull StandardGSYVideoPlayer gsyVideoPlayer) {
    this.rootView = rootView;
    this.cl = cl;
    this.gsyVideoPlayer = gsyVideoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealStoreVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealStoreVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view joins the parent through the addView
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_real_store_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealStoreVideoBinding bind(@NonNull View rootView) {
    ConstraintLayout cl = (ConstraintLayout) rootView;

    // A view with this ID that is not a StandardGSYVideoPlayer would fail at the assignment with
    // ClassCastException, since the generic return of findViewById is cast to the declared type.
    int id = R.id.gsyVideoPlayer;
    // Leaving this block means a required view is missing; id holds its resource ID.
    missingId: {
      StandardGSYVideoPlayer gsyVideoPlayer = rootView.findViewById(id);
      if (gsyVideoPlayer == null) {
        break missingId;
      }

      // Reached only once the player has been found.
      return new ItemRealStoreVideoBinding((ConstraintLayout) rootView, cl, gsyVideoPlayer);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
