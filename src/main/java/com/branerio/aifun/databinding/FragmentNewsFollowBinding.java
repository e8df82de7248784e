/*
 * Wraps the inflated fragment_news_follow layout, giving typed access to its LinearLayout root,
 * two RecyclerViews and a SmartRefreshLayout. inflate builds the tree unattached and optionally
 * adds it to the parent; bind then looks up rvFollowing, rvMoments and smartRefresh in that order.
 * The first failed lookup aborts with an exception naming its id, so a holder only ever exists
 * with all three views found.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of R.layout.fragment_news_follow, rooted at a LinearLayout.
 */
public final class FragmentNewsFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFollowing;

  @NonNull
  public final RecyclerView rvMoments;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentNewsFollowBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvFollowing, @NonNull RecyclerView rvMoments, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.rvFollowing = rvFollowing;
    this.rvMoments = rvMoments;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, the view bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_news_follow, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsFollowBinding bind(@NonNull View rootView) {
    int id;
    // For example, if only rvMoments is missing, rvFollowing is found, id becomes R.id.rvMoments,
    // the null check breaks out, and smartRefresh is never searched.
    missingId: {
      id = R.id.rvFollowing;
      RecyclerView rvFollowing = rootView.findViewById(id);
      if (rvFollowing == null) {
        break missingId;
      }

      id = R.id.rvMoments;
      RecyclerView rvMoments = rootView.findViewById(id);
      if (rvMoments == null) {
        break missingId;
      }

      // All three lookups search under the same root, so a view with a matching id anywhere below
      // it is accepted.
      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      return new FragmentNewsFollowBinding((LinearLayout) rootView, rvFollowing, rvMoments, smartRefresh);
    }
    // getResourceName is only called on the failure path, with the last id assigned in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
