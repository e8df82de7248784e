/*
 * Wraps the recyclerview_article_null layout, whose root must be a ConstraintLayout; no child
 * views are bound, so the binding holds only the root.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class RecyclerviewArticleNullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RecyclerviewArticleNullBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewArticleNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewArticleNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. With attachToParent true, parent
    // must be non-null because it receives addView.
    View root = inflater.inflate(R.layout.recyclerview_article_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewArticleNullBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit null check takes the place of the lookup failure
    // the other bindings report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RecyclerviewArticleNullBinding((ConstraintLayout) rootView);
  }
}
