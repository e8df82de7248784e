/*
 * Binds the item_play_select_rect_content_new layout to typed fields. inflate builds the view tree
 * and hands its root to bind. bind finds the single required text view and wraps the root and that
 * child in an immutable holder. bind can also be called directly on a view already inflated from
 * this layout.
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

public final class ItemPlaySelectRectContentNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cl;

  @NonNull
  public final TextView tvContentRect;

  private ItemPlaySelectRectContentNewBinding(@NonNull RelativeLayout rootView,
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
  public static ItemPlaySelectRectContentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaySelectRectContentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attach set to false lets it build layout params from the
    // parent without adding the view; the attaching is done just below instead.
    View root = inflater.inflate(R.layout.item_play_select_rect_content_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaySelectRectContentNewBinding bind(@NonNull View rootView) {
    // The root must itself be a RelativeLayout or this cast throws ClassCastException; cl and
    // rootView end up as the same object.
    RelativeLayout cl = (RelativeLayout) rootView;
    int id = R.id.tvContentRect;
    TextView tvContentRect = rootView.findViewById(id);
    if (tvContentRect == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemPlaySelectRectContentNewBinding((RelativeLayout) rootView, cl, tvContentRect);
  }
}
