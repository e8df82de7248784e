/*
 * Binds the empty_discovery_game layout to a ConstraintLayout root with one required ImageView.
 * inflate creates the tree and calls bind, which looks up that single id. It either builds the
 * instance or throws a NullPointerException naming the resource.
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

public final class EmptyDiscoveryGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  private EmptyDiscoveryGameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyDiscoveryGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyDiscoveryGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. attachToParent true calls addView on it, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.empty_discovery_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyDiscoveryGameBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block; a failed lookup throws directly.
    int id = R.id.iv;
    ImageView iv = rootView.findViewById(id);
    if (iv == null) {
      throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
    }

    return new EmptyDiscoveryGameBinding((ConstraintLayout) rootView, iv);
  }
}
