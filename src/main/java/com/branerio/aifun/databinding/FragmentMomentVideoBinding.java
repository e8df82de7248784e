/*
 * Wraps the inflated fragment_moment_video layout, which exposes nothing but its LinearLayout
 * root. inflate builds the tree without attaching, optionally adds it to the parent, and bind
 * null-checks and casts the root into the holder.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

/**
 * Holds the views of R.layout.fragment_moment_video, rooted at a LinearLayout.
 */
public final class FragmentMomentVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentMomentVideoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root that bind casts; a parent is
    // still used for layout parameters.
    View root = inflater.inflate(R.layout.fragment_moment_video, parent, false);
    if (attachToParent) {
      // Only runs for attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentVideoBinding bind(@NonNull View rootView) {
    // This null check is the only validation, since the layout has no child views to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentMomentVideoBinding((LinearLayout) rootView);
  }
}
