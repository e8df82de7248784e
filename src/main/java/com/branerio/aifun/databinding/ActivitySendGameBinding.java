/*
 * Inflates the activity_send_game layout and keeps direct references to its nine child views and
 * its ConstraintLayout root, so callers do not need repeated lookups. Both inflate overloads end
 * in bind. bind resolves each id under the root in a fixed order, then either builds the binding
 * through the private constructor or throws on the first id it cannot find. Every reference is
 * final and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivitySendGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView cvAdd;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivSearch;

  /**
   * A swipe-capable list from the yanzhenjie recyclerview library; bind casts the found view to
   * this type, so the layout must declare that class here.
   */
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional and several share a type, so this order must match the call in bind
   * or views would be wired to the wrong fields without a compile error.
   */
  private ActivitySendGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout constraintLayout,
      @NonNull CardView cvAdd, @NonNull EditText etSearch, @NonNull ImageView imageView23,
      @NonNull ImageView imgBack, @NonNull ImageView ivSearch,
      @NonNull SwipeRecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.constraintLayout = constraintLayout;
    this.cvAdd = cvAdd;
    this.etSearch = etSearch;
    this.imageView23 = imageView23;
    this.imgBack = imgBack;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so LayoutInflater builds no LayoutParams for the root from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false while parent is still passed, so LayoutInflater builds LayoutParams
    // suited to the parent; attaching is done separately because an attaching inflate would return
    // the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_send_game, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendGameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.clSearch;
      // findViewById searches rootView and all its descendants, so nesting depth does not matter;
      // a view with this id but another class fails the cast with ClassCastException instead of
      // reaching the null check.
      ConstraintLayout clSearch = (ConstraintLayout) rootView.findViewById(id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.cvAdd;
      CardView cvAdd = (CardView) rootView.findViewById(id);
      if (cvAdd == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = (ImageView) rootView.findViewById(id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = (ImageView) rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = (SwipeRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new ActivitySendGameBinding((ConstraintLayout) rootView, clSearch, constraintLayout,
          cvAdd, etSearch, imageView23, imgBack, ivSearch, recyclerView, tvTitle);
    }
    // Only the first missing id in lookup order is reported, so if clSearch and tvTitle were both
    // absent the message names clSearch; getResourceName gives the package:type/entry form, ending
    // in :id/clSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
