/*
 * Wraps item_game_detail_lable, a ConstraintLayout root holding one MaterialTextView with id
 * tvLabel. Both inflate overloads inflate the layout and hand the root to bind. bind throws
 * NullPointerException naming tvLabel if it is absent, and otherwise casts the root and stores
 * both views.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.branerio.aifun.R;

public final class ItemGameDetailLableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvLabel;

  private ItemGameDetailLableBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameDetailLableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not yet applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailLableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root itself is returned. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_game_detail_lable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailLableBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the last looked-up id is then reported.
    int id;
    missingId: {
      id = R.id.tvLabel;
      MaterialTextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after tvLabel has
      // been found.
      return new ItemGameDetailLableBinding((ConstraintLayout) rootView, tvLabel);
    }
    // tvLabel is the only lookup, so this always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
