/*
 * Holds direct references to the views of the activity_my_balace_info layout. Both inflate methods
 * build the tree and hand its root to bind, which finds each required view by id and returns a
 * filled binding or throws a NullPointerException naming the first missing id.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.branerio.aifun.R;

public final class ActivityMyBalaceInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final VerticalRecyclerView recycler;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final RelativeLayout relRoot;

  private ActivityMyBalaceInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBack, @NonNull VerticalRecyclerView recycler,
      @NonNull RelativeLayout rel1, @NonNull RelativeLayout relRoot) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.recycler = recycler;
    this.rel1 = rel1;
    this.relRoot = relRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object that was passed to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMyBalaceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBalaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent, which
    // bind needs; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_my_balace_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBalaceInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recycler;
      VerticalRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.rel_root;
      RelativeLayout relRoot = rootView.findViewById(id);
      if (relRoot == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMyBalaceInfoBinding((RelativeLayout) rootView, imgBack, recycler, rel1,
          relRoot);
    }
    // Reached only by a break, so id is the first failed lookup; with recycler missing, the
    // message names R.id.recycler whatever else is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
