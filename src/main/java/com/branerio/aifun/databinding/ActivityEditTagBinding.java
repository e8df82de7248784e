/*
 * Binds the activity_edit_tag layout to typed fields: its ConstraintLayout root, one Button, a
 * nested ConstraintLayout, two ImageViews, two RecyclerViews and four TextViews. inflate builds
 * the tree without attaching it to the lookup target and hands the root to bind. bind finds all
 * ten child views by ID in a fixed order and stops at the first one that is absent. A returned
 * instance therefore has every field non-null, and getRoot gives back the root to be displayed.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ActivityEditTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEdit;

  /**
   * Found by its own ID beneath the root, unlike rootView, which bind takes as given and only
   * casts.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final RecyclerView rvAddTag;

  @NonNull
  public final RecyclerView rvAllTag;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private ActivityEditTagBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEdit,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imgBack,
      @NonNull ImageView iv1, @NonNull RecyclerView rvAddTag, @NonNull RecyclerView rvAllTag,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.constraintLayout = constraintLayout;
    this.imgBack = imgBack;
    this.iv1 = iv1;
    this.rvAddTag = rvAddTag;
    this.rvAllTag = rvAllTag;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created with no container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, and bind must
    // receive that root. A true attachToParent then adds the root, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_edit_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it holds the ID that came
      // back null for the message below.
      id = R.id.btnEdit;
      Button btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // The generic findViewById result is cast to the declared type at this assignment, so a view
      // of another class under this ID throws ClassCastException rather than breaking out.
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.rvAddTag;
      RecyclerView rvAddTag = rootView.findViewById(id);
      if (rvAddTag == null) {
        break missingId;
      }

      id = R.id.rvAllTag;
      RecyclerView rvAllTag = rootView.findViewById(id);
      if (rvAllTag == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityEditTagBinding((ConstraintLayout) rootView, btnEdit, constraintLayout,
          imgBack, iv1, rvAddTag, rvAllTag, tv1, tv2, tvHint, tvTitle);
    }
    // For an absent tvHint the message reads Missing required view with ID:
    // com.branerio.aifun:id/tvHint, because the resource name is made of package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
