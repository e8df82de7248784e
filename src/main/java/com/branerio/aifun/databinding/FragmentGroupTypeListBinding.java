/*
 * Wraps the inflated fragment_group_type_list layout so callers reach its LinearLayout root and
 * its one RecyclerView through typed fields instead of repeated lookups. Both inflate overloads go
 * through the three-argument one, which inflates without attaching, adds the root to the parent
 * itself when asked, then hands the root to bind to resolve the child and build the holder.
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

/**
 * Holds the views of R.layout.fragment_group_type_list, rooted at a LinearLayout.
 */
public final class FragmentGroupTypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentGroupTypeListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than the parent, which bind must receive
    // so it can cast it to LinearLayout; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_group_type_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws
      // NullPointerException; the one-argument inflate always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupTypeListBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before the search so that, when the break leaves the block, the message
    // below names the view that was not found.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new FragmentGroupTypeListBinding((LinearLayout) rootView, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
