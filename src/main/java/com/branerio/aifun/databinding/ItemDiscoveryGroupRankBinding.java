/*
 * Binds the item_discovery_group_rank layout, whose root ConstraintLayout holds a RecyclerView
 * found by ID. clDetail is not looked up because it is the root itself, so getRoot and clDetail
 * return the same object and only the RecyclerView can be reported missing.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ItemDiscoveryGroupRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final RecyclerView rvRankDetail;

  private ItemDiscoveryGroupRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDetail, @NonNull RecyclerView rvRankDetail) {
    this.rootView = rootView;
    this.clDetail = clDetail;
    this.rvRankDetail = rvRankDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryGroupRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryGroupRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_discovery_group_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryGroupRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as clDetail, so this step cannot fail a null check; a root that is not a
      // ConstraintLayout throws ClassCastException here instead of reaching the missing-ID
      // message.
      ConstraintLayout clDetail = (ConstraintLayout) rootView;

      id = R.id.rvRankDetail;
      RecyclerView rvRankDetail = rootView.findViewById(id);
      if (rvRankDetail == null) {
        break missingId;
      }

      return new ItemDiscoveryGroupRankBinding((ConstraintLayout) rootView, clDetail, rvRankDetail);
    }
    // id can only be R.id.rvRankDetail here, since that is the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
