/*
 * Maps the fragment_coupon layout to a holder whose only field is the coupon list. Both inflate
 * overloads inflate the layout and pass its root to bind. bind finds the list by id and constructs
 * the holder, or throws, naming the id if it is absent.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

/**
 * Holds the views of R.layout.fragment_coupon, rooted at a LinearLayout.
 */
public final class FragmentCouponBinding implements ViewBinding {
  /**
   * What getRoot returns; couponListView is found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView couponListView;

  /**
   * Only bind calls this, once couponListView is known to be non-null.
   */
  private FragmentCouponBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView couponListView) {
    this.rootView = rootView;
    this.couponListView = couponListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, if given, only supplies LayoutParams, and the
    // addView below attaches it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBinding bind(@NonNull View rootView) {
    // The block has one lookup, so on break id is R.id.couponListView.
    int id;
    missingId: {
      id = R.id.couponListView;
      RecyclerView couponListView = rootView.findViewById(id);
      if (couponListView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentCouponBinding((LinearLayout) rootView, couponListView);
    }
    // Resolves the failed id to its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
