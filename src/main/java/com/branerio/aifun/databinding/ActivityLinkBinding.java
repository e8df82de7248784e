/*
 * Maps the views of the activity_link layout to typed fields so that callers skip repeated id
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * every required view by id and stops at the first one that is absent. Only when all are found
 * does it construct the immutable holder. Callers may also call bind directly on a tree they
 * inflated some other way.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

/**
 * Holds the views of R.layout.activity_link, rooted at a LinearLayout.
 */
public final class ActivityLinkBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field below is a view found somewhere inside this tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvTag;

  /**
   * Private, so instances come only from bind, which has already confirmed that none of these
   * arguments is null.
   */
  private ActivityLinkBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure, @NonNull ImageView imgBack, @NonNull RecyclerView recyclerView, @NonNull TextView tvGroup, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.imgBack = imgBack;
    this.recyclerView = recyclerView;
    this.tvGroup = tvGroup;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container-specific LayoutParams and stays detached, so the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A non-null parent is still passed so the root's
    // layout_* attributes become LayoutParams for that parent type. Attaching happens separately
    // below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLinkBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first view not found. For
    // example, if btnSure exists but imgBack does not, the message names imgBack and the later ids
    // are never checked.
    int id;
    missingId: {
      id = R.id.btnSure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivityLinkBinding((LinearLayout) rootView, btnSure, imgBack, recyclerView, tvGroup, tvTag);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
