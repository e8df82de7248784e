/*
 * Binds the item_news_discuss layout to typed fields: two AppCompatImageViews, the
 * MaterialTextViews mtvName and mtvContent, and a ShapeableImageView. Inflation and direct binding
 * both go through bind, which requires all five children to exist and the root to be a
 * ConstraintLayout. No public field refers to the root; it is reachable only through getRoot.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.branerio.aifun.R;

public final class ItemNewsDiscussBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final MaterialTextView mtvContent;

  @NonNull
  public final MaterialTextView mtvName;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ItemNewsDiscussBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull MaterialTextView mtvContent,
      @NonNull MaterialTextView mtvName, @NonNull ShapeableImageView shapeableImageView) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.appCompatImageView2 = appCompatImageView2;
    this.mtvContent = mtvContent;
    this.mtvName = mtvName;
    this.shapeableImageView = shapeableImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with a null parent, so the root carries no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root, which bind casts;
    // the inflater still uses parent, when given, to create layout params.
    View root = inflater.inflate(R.layout.item_news_discuss, parent, false);
    // A true flag with a null parent fails here, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDiscussBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so when a check breaks out of this block it names the
    // missing view; e.g. if appCompatImageView2 is absent, id stays R.id.appCompatImageView2 and
    // the three later lookups are skipped.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = rootView.findViewById(id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = rootView.findViewById(id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.mtvContent;
      MaterialTextView mtvContent = rootView.findViewById(id);
      if (mtvContent == null) {
        break missingId;
      }

      id = R.id.mtvName;
      MaterialTextView mtvName = rootView.findViewById(id);
      if (mtvName == null) {
        break missingId;
      }

      id = R.id.shapeableImageView;
      ShapeableImageView shapeableImageView = rootView.findViewById(id);
      if (shapeableImageView == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root of the wrong type shows
      // up as ClassCastException only for an otherwise complete layout.
      return new ItemNewsDiscussBinding((ConstraintLayout) rootView, appCompatImageView,
          appCompatImageView2, mtvContent, mtvName, shapeableImageView);
    }
    // Runs only after a break; getResourceName gives the readable package:type/entry name for the
    // failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
