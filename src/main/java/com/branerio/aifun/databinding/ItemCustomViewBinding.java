/*
 * Binds the item_custom_view layout, whose RelativeLayout root holds one RoundImageView with id
 * banner_image. inflate builds the tree and hands the root to bind, which requires that image to
 * be present. When the image is absent, bind throws a NullPointerException naming its id.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

import org.sydetix.foundation.ui.widget.RoundImageView;

public final class ItemCustomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView bannerImage;

  private ItemCustomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; parent only shapes the root's layout params, and attaching
    // happens by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child, so this is the only id that can reach the error path.
      id = R.id.banner_image;
      RoundImageView bannerImage = (RoundImageView) rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      // The root's cast to RelativeLayout happens only here, after the lookup. A wrong root type
      // therefore surfaces only once the banner image was found.
      return new ItemCustomViewBinding((RelativeLayout) rootView, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
