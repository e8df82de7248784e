/*
 * Wraps the item_play_select_rect_content_number_new layout in typed references, with the same
 * shape as the non-number variant. It has a RelativeLayout root, exposed both as getRoot() and as
 * cl, plus one required text view under the shared ID tvContentRect. inflate creates the views and
 * passes them to bind, which validates them.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ItemPlaySelectRectContentNumberNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cl;

  @NonNull
  public final TextView tvContentRect;

  private ItemPlaySelectRectContentNumberNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cl, @NonNull TextView tvContentRect) {
    this.rootView = rootView;
    this.cl = cl;
    this.tvContentRect = tvContentRect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaySelectRectContentNumberNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no parent-derived layout
    // params until something attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaySelectRectContentNumberNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_play_select_rect_content_number_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaySelectRectContentNumberNewBinding bind(@NonNull View rootView) {
    RelativeLayout cl = (RelativeLayout) rootView;
    int id = R.id.tvContentRect;
    TextView tvContentRect = rootView.findViewById(id);
    // If the layout lacks tvContentRect, the thrown message carries the full resource name from
    // getResourceName, in the form package:id/tvContentRect, rather than the bare integer ID.
    if (tvContentRect == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemPlaySelectRectContentNumberNewBinding((RelativeLayout) rootView, cl,
        tvContentRect);
  }
}
