/*
 * Binds the item_post_group layout: a ConstraintLayout root with a required ImageView named cacel
 * and a TextView named tvGroup. inflate builds the tree and passes the root to bind. bind checks
 * both children in order and throws NullPointerException naming the first one that is absent.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ItemPostGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cacel;

  @NonNull
  public final TextView tvGroup;

  private ItemPostGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cacel,
      @NonNull TextView tvGroup) {
    this.rootView = rootView;
    this.cacel = cacel;
    this.tvGroup = tvGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostGroupBinding bind(@NonNull View rootView) {
    int id = R.id.cacel;
    // Leaving this block means a required view is missing; id holds its resource ID.
    missingId: {
      ImageView cacel = rootView.findViewById(id);
      if (cacel == null) {
        break missingId;
      }

      // id is updated before this lookup so that, if only tvGroup is missing, the throw below
      // names R.id.tvGroup rather than cacel.
      id = R.id.tvGroup;
      TextView tvGroup = rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      // The root cast sits after both lookups, so missing children are reported before a wrong
      // root type would raise ClassCastException.
      return new ItemPostGroupBinding((ConstraintLayout) rootView, cacel, tvGroup);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
