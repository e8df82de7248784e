/*
 * Wraps the inflated fragment_moment_default_img layout, whose only bound view is its LinearLayout
 * root, so there are no child lookups. inflate creates the tree unattached, adds it to the parent
 * when asked, and passes it to bind, which checks and casts the root.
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
 * Holds the views of R.layout.fragment_moment_default_img, rooted at a LinearLayout.
 */
public final class FragmentMomentDefaultImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentMomentDefaultImgBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomentDefaultImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentDefaultImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below so the value returned here is the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_moment_default_img, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentDefaultImgBinding bind(@NonNull View rootView) {
    // A null root fails here with the parameter name; a root that is not a LinearLayout fails at
    // the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentMomentDefaultImgBinding((LinearLayout) rootView);
  }
}
