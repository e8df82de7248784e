/*
 * Binds the item_share_bill_header row: its ConstraintLayout root, two images, a RelativeLayout
 * and the shop-name text view. The inflate overloads create the row, attach it only on request,
 * and delegate to bind. bind casts the root and then finds four children in order. A missing child
 * aborts with a NullPointerException naming it, so a returned binding never holds a null field.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ItemShareBillHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final RelativeLayout rel3;

  @NonNull
  public final TextView tvShopName;

  private ItemShareBillHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView image,
      @NonNull ImageView imageFilter, @NonNull RelativeLayout rel3,
      @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.image = image;
    this.imageFilter = imageFilter;
    this.rel3 = rel3;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareBillHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareBillHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent supplied but attachToRoot false, the inflater builds layout parameters for
    // parent without adding the view. Attaching happens in the addView below only when asked.
    View root = inflater.inflate(R.layout.item_share_bill_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareBillHeaderBinding bind(@NonNull View rootView) {
    // The cast runs first and throws ClassCastException for a root of another type, before any
    // child is searched.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    int id;
    // Each lookup overwrites id before searching, so at a break id names the first absent child.
    // For example, if image is found but image_filter is not, the message reports image_filter,
    // and rel3 and tv_shop_name are never looked up.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_filter;
      ImageView imageFilter = rootView.findViewById(id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.rel3;
      RelativeLayout rel3 = rootView.findViewById(id);
      if (rel3 == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      return new ItemShareBillHeaderBinding((ConstraintLayout) rootView, constraintLayout, image,
          imageFilter, rel3, tvShopName);
    }
    // Resolves the remembered id to its resource name so the exception points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
