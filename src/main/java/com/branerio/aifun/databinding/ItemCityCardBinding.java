/*
 * Binds the item_city_card layout, whose root is a CardView holding an ImageView and a
 * FrameLayout. The inflate overloads both end in bind, which finds the two children by id and
 * throws a NullPointerException naming the first missing one.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ItemCityCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cityImage;

  @NonNull
  public final FrameLayout container;

  private ItemCityCardBinding(@NonNull CardView rootView, @NonNull ImageView cityImage,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.cityImage = cityImage;
    this.container = container;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_city_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The resource id city_image maps to the field cityImage, so the field name differs from the
      // id.
      id = R.id.city_image;
      ImageView cityImage = rootView.findViewById(id);
      if (cityImage == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The CardView cast runs only after both lookups, so a root of another type passes them and
      // then throws ClassCastException.
      return new ItemCityCardBinding((CardView) rootView, cityImage, container);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown, which would replace
    // the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
