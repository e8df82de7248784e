/*
 * Wraps the item_play_select_rect_content layout, holding its ConstraintLayout root both as
 * rootView and as cl, plus one text view. inflate creates the tree and hands it to bind. bind
 * finds the text view by id and throws if it is absent.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ItemPlaySelectRectContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final TextView tvContentRect;

  private ItemPlaySelectRectContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull TextView tvContentRect) {
    this.rootView = rootView;
    this.cl = cl;
    this.tvContentRect = tvContentRect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaySelectRectContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaySelectRectContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent. The addView call below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_play_select_rect_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaySelectRectContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cl is the root itself after a cast, so it and getRoot refer to one view. A root of another
      // type throws ClassCastException.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      // This is the single lookup. On failure, id is left at this value, so the exception names
      // tvContentRect.
      id = R.id.tvContentRect;
      TextView tvContentRect = rootView.findViewById(id);
      if (tvContentRect == null) {
        break missingId;
      }

      return new ItemPlaySelectRectContentBinding((ConstraintLayout) rootView, cl, tvContentRect);
    }
    // Converts the id into its resource name so the exception message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
