/*
 * Wraps an inflated organize-order item whose root is a ConstraintLayout and holds final
 * references to its two inner layouts, its cover image and its time, price and name text views.
 * Both inflate overloads build the tree and hand it to bind. bind looks up each child by id and
 * constructs the holder, or throws if any child is absent. Once built, the references never
 * change, and getRoot returns the same root that bind received.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemOrganizeOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout orderBottomLayout;

  @NonNull
  public final TextView orderTimeView;

  @NonNull
  public final ConstraintLayout orderTopLayout;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView scriptKillNameView;

  @NonNull
  public final ShapeableImageView ticketCoverView;

  private ItemOrganizeOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout orderBottomLayout, @NonNull TextView orderTimeView,
      @NonNull ConstraintLayout orderTopLayout, @NonNull TextView priceView,
      @NonNull TextView scriptKillNameView, @NonNull ShapeableImageView ticketCoverView) {
    this.rootView = rootView;
    this.orderBottomLayout = orderBottomLayout;
    this.orderTimeView = orderTimeView;
    this.orderTopLayout = orderTopLayout;
    this.priceView = priceView;
    this.scriptKillNameView = scriptKillNameView;
    this.ticketCoverView = ticketCoverView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, layout params from a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below, so attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_organize_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizeOrderBinding bind(@NonNull View rootView) {
    // Tracks the id being searched for, so a failed lookup can be named after the labeled block
    // ends.
    int id;
    // Six lookups run in order, and the first one that returns null jumps past the return. For
    // example, if priceView were missing, the message would name priceView even if
    // scriptKillNameView were missing as well.
    missingId: {
      id = R.id.orderBottomLayout;
      ConstraintLayout orderBottomLayout = rootView.findViewById(id);
      if (orderBottomLayout == null) {
        break missingId;
      }

      id = R.id.orderTimeView;
      TextView orderTimeView = rootView.findViewById(id);
      if (orderTimeView == null) {
        break missingId;
      }

      id = R.id.orderTopLayout;
      ConstraintLayout orderTopLayout = rootView.findViewById(id);
      if (orderTopLayout == null) {
        break missingId;
      }

      id = R.id.priceView;
      TextView priceView = rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.scriptKillNameView;
      TextView scriptKillNameView = rootView.findViewById(id);
      if (scriptKillNameView == null) {
        break missingId;
      }

      id = R.id.ticketCoverView;
      ShapeableImageView ticketCoverView = rootView.findViewById(id);
      if (ticketCoverView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemOrganizeOrderBinding((ConstraintLayout) rootView, orderBottomLayout,
          orderTimeView, orderTopLayout, priceView, scriptKillNameView, ticketCoverView);
    }
    // Turns the numeric id into its resource name so the exception message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
