/*
 * Binds the dialog_bottom_select_discount layout, whose root is a RelativeLayout, and exposes its
 * six required children, including a VerticalRecyclerView from the XPopup library. Either inflate
 * overload inflates the layout and passes it to bind. bind looks the children up by ID and builds
 * the instance through the private constructor, so every field is non-null once an object exists.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.branerio.aifun.R;

public final class DialogBottomSelectDiscountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ImageView cacel;

  @NonNull
  public final VerticalRecyclerView recycler;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomSelectDiscountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull Button btNext, @NonNull ImageView cacel,
      @NonNull VerticalRecyclerView recycler, @NonNull RelativeLayout rel1,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.btNext = btNext;
    this.cacel = cacel;
    this.recycler = recycler;
    this.rel1 = rel1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSelectDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add getRoot() to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSelectDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned unattached, so bind receives the RelativeLayout itself and not
    // the parent.
    View root = inflater.inflate(R.layout.dialog_bottom_select_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSelectDiscountBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // XML IDs with underscores such as bt_next become camel-case fields like btNext; the lookup
      // always goes through the R.id constant, never the field name.
      id = R.id.bt_next;
      Button btNext = rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cacel;
      ImageView cacel = rootView.findViewById(id);
      if (cacel == null) {
        break missingId;
      }

      id = R.id.recycler;
      VerticalRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; another root type fails here with ClassCastException.
      return new DialogBottomSelectDiscountBinding((RelativeLayout) rootView, back, btNext, cacel,
          recycler, rel1, tvTitle);
    }
    // If, for example, tv_title were absent, the five earlier lookups succeed, id is left at
    // R.id.tv_title, and the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
