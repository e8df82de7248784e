/*
 * Wraps the inflated fragment_script_kill_pin layout, giving typed access to its LinearLayout root
 * and two RecyclerViews, recyclerview and rvCalendar. inflate builds the tree unattached and
 * optionally adds it to the parent; bind looks up the two views in order and returns the holder
 * only if both are found, otherwise it throws naming the first missing id.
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
 * Holds the views of R.layout.fragment_script_kill_pin, rooted at a LinearLayout.
 */
public final class FragmentScriptKillPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView rvCalendar;

  private FragmentScriptKillPinBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerview, @NonNull RecyclerView rvCalendar) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.rvCalendar = rvCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScriptKillPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScriptKillPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root passed to bind.
    View root = inflater.inflate(R.layout.fragment_script_kill_pin, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScriptKillPinBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each search so that after a break it still names the view not
    // found.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rvCalendar;
      // Reached only once recyclerview is found; both fields share the RecyclerView type but come
      // from distinct ids.
      RecyclerView rvCalendar = rootView.findViewById(id);
      if (rvCalendar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view other than a LinearLayout.
      return new FragmentScriptKillPinBinding((LinearLayout) rootView, recyclerview, rvCalendar);
    }
    // Reached only by a break, with id holding R.id.recyclerview or R.id.rvCalendar depending on
    // which lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
