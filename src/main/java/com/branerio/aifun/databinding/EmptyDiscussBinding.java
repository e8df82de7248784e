/*
 * Wraps the empty_discuss layout, a ConstraintLayout root and one required ImageView, held as
 * final fields. Both inflate overloads end in bind, which finds the ImageView by id and returns a
 * new instance. When the ImageView is absent, it throws a NullPointerException giving the id's
 * resource name.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class EmptyDiscussBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  private EmptyDiscussBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv1) {
    this.rootView = rootView;
    this.iv1 = iv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes layout params. The addView attach below
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.empty_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyDiscussBinding bind(@NonNull View rootView) {
    int id = R.id.iv1;
    ImageView iv1 = rootView.findViewById(id);
    if (iv1 == null) {
      throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
    }

    // Because of the root cast, a layout with any other root type throws ClassCastException, even
    // when the ImageView is present.
    return new EmptyDiscussBinding((ConstraintLayout) rootView, iv1);
  }
}
