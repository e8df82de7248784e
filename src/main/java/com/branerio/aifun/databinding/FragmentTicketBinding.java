/*
 * Gives typed access to the fragment_ticket layout. Its root is a FrameLayout holding one required
 * RecyclerView. The inflate overloads create the view tree and hand the root to bind, which finds
 * ticketListView by id. bind then returns an immutable holder, or throws an exception naming the
 * absent id.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class FragmentTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView ticketListView;

  private FragmentTicketBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView ticketListView) {
    this.rootView = rootView;
    this.ticketListView = ticketListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent and false. The root then gets no parent-derived
    // layout params and stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, whatever attachToParent says; the addView below does the
    // attaching instead.
    View root = inflater.inflate(R.layout.fragment_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ticketListView;
      // findViewById searches rootView and all its descendants, so the list may sit at any depth
      // in the layout.
      RecyclerView ticketListView = rootView.findViewById(id);
      if (ticketListView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here rather than returning a binding.
      return new FragmentTicketBinding((FrameLayout) rootView, ticketListView);
    }
    // Yields a name of the form "package:type/entry", e.g. "com.branerio.aifun:id/ticketListView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
