/*
 * Gives typed access to the views of the activity_organize_order_list layout: a nested
 * ConstraintLayout, an ImageView, a RecyclerView and a TextView under a ConstraintLayout root.
 * inflate creates the tree and passes it to bind. bind verifies the four ids in order before
 * calling the private constructor, so callers get either a complete binding or an exception.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

@SuppressWarnings("all")
public final class ActivityOrganizeOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView organizeOrderListView;

  @NonNull
  public final TextView tvTitle;

  private ActivityOrganizeOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imgBack,
      @NonNull RecyclerView organizeOrderListView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imgBack = imgBack;
    this.organizeOrderListView = organizeOrderListView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizeOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller attaches getRoot to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizeOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_organize_order_list, parent, false);
    // Attaching by hand after inflating keeps the return value the layout root; a true flag with a
    // null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizeOrderListBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error message.
    int id;
    // If organizeOrderListView alone is missing, constraintLayout and imgBack pass, id becomes
    // that list's id and the block exits there, so tvTitle is never looked up.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.organizeOrderListView;
      RecyclerView organizeOrderListView = (RecyclerView) rootView.findViewById(id);
      if (organizeOrderListView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityOrganizeOrderListBinding((ConstraintLayout) rootView, constraintLayout,
          imgBack, organizeOrderListView, tvTitle);
    }
    // The message holds the resource name of the failed id rather than its number, which makes the
    // missing view readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
