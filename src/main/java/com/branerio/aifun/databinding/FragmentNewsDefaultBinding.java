/*
 * Wraps the inflated fragment_news_default layout, giving typed access to its LinearLayout root, a
 * RecyclerView and a SmartRefreshLayout. inflate builds the tree unattached and optionally adds it
 * to the parent, then bind resolves the two children in order, stopping at the first one absent.
 * The holder is created only when every lookup succeeds, so its fields are set once and never
 * reassigned.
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
 * Holds the views of R.layout.fragment_news_default, rooted at a LinearLayout.
 */
public final class FragmentNewsDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentNewsDefaultBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred so the returned view is the layout root needed by bind.
    View root = inflater.inflate(R.layout.fragment_news_default, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order; each one overwrites id first, so after a break id names the
    // view that was missing.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      // If recyclerView was already missing this lookup is never reached, and the error reports
      // R.id.recyclerView.
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      return new FragmentNewsDefaultBinding((LinearLayout) rootView, recyclerView, smartRefresh);
    }
    // Only reached via a break; the root's Resources translate the id into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
