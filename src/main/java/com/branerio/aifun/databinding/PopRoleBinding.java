/*
 * Binds the pop_role layout, which needs a single child, the RecyclerView with ID roleListView,
 * under a ConstraintLayout root. inflate builds the tree and calls bind, and bind throws a
 * NullPointerException naming roleListView if that view is absent.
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

public final class PopRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView roleListView;

  private PopRoleBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView roleListView) {
    this.rootView = rootView;
    this.roleListView = roleListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root. If attachToParent is true and parent
    // is null, the addView call fails.
    View root = inflater.inflate(R.layout.pop_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRoleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.roleListView;
      RecyclerView roleListView = rootView.findViewById(id);
      if (roleListView == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a wrong root type surfaces as ClassCastException
      // only once roleListView has been found.
      return new PopRoleBinding((ConstraintLayout) rootView, roleListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
