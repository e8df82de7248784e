/*
 * Gives typed access to activity_discuss_detail: a nested binding for its included layout and the
 * toolbarBack image. bind finds the include's root, wraps it in IncludeDiscussDetailBinding, then
 * finds toolbarBack. It returns the binding only when both lookups succeed and otherwise throws
 * with the missing id's name.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

/**
 * Holds the views of R.layout.activity_discuss_detail, rooted at a LinearLayout.
 */
public final class ActivityDiscussDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding, not the included View, so the included layout's views are reached
   * through it.
   */
  @NonNull
  public final IncludeDiscussDetailBinding include;

  @NonNull
  public final ImageView toolbarBack;

  private ActivityDiscussDetailBinding(@NonNull LinearLayout rootView, @NonNull IncludeDiscussDetailBinding include, @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.include = include;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscussDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscussDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_discuss_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscussDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include;
      // An include's id replaces the id of the included layout's root, so this lookup returns that
      // root view.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // The included layout is bound before toolbarBack is checked, so that binding is done even
      // when the later lookup then fails.
      IncludeDiscussDetailBinding binding_include = IncludeDiscussDetailBinding.bind(include);

      id = R.id.toolbarBack;
      ImageView toolbarBack = rootView.findViewById(id);
      if (toolbarBack == null) {
        break missingId;
      }

      return new ActivityDiscussDetailBinding((LinearLayout) rootView, binding_include, toolbarBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
