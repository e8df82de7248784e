/*
 * Gives typed access to the fragment_user_group_list layout, which has a ConstraintLayout root
 * holding a RecyclerView and a SmartRefreshLayout. The inflate overloads create the tree and pass
 * its root to bind. bind looks up both views by id in a fixed order. It stops at the first one
 * absent and throws with that id's resource name; otherwise it returns an immutable holder of the
 * root and both views.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.branerio.aifun.R;

public final class FragmentUserGroupListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentUserGroupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, root layout params are not resolved against any container, and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates detached; the manual addView below means parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserGroupListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // recyclerView is checked before smartRefresh, so when both are absent only recyclerView's
      // id is reported.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      // A view found under this id must be a SmartRefreshLayout; any other type throws
      // ClassCastException on assignment.
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new FragmentUserGroupListBinding((ConstraintLayout) rootView, recyclerView,
          smartRefresh);
    }
    // Gives "package:type/entry", e.g. "com.branerio.aifun:id/smartRefresh" when only smartRefresh is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
