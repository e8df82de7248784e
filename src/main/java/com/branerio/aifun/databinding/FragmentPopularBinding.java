/*
 * Wraps the inflated fragment_popular layout, giving typed access to its LinearLayout root, the
 * RecyclerView rvNew and a SmartRefreshLayout. inflate builds the tree unattached and optionally
 * attaches it to the parent; bind finds rvNew and then smartRefresh, returning a holder only when
 * both exist and otherwise throwing with the first missing id's resource name.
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
 * Holds the views of R.layout.fragment_popular, rooted at a LinearLayout.
 */
public final class FragmentPopularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvNew;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentPopularBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvNew, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.rvNew = rvNew;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_popular, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopularBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so the error path reports the view whose search just
    // failed.
    missingId: {
      id = R.id.rvNew;
      RecyclerView rvNew = rootView.findViewById(id);
      if (rvNew == null) {
        break missingId;
      }

      // Reached only after rvNew was found; if rvNew is absent the error names R.id.rvNew instead.
      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      return new FragmentPopularBinding((LinearLayout) rootView, rvNew, smartRefresh);
    }
    // The numeric id becomes its resource name here so the message shows the name rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
