/*
 * Binds the eleven child views of the activity_script_for_shop layout, including a text field and
 * a ByRecyclerView list, to final typed fields under a RelativeLayout root. inflate builds the
 * tree and passes it to bind. bind looks each id up in field order and either returns one
 * immutable instance or throws NullPointerException naming the first id it could not resolve.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

import me.jingbin.library.ByRecyclerView;

public final class ActivityScriptForShopBinding implements ViewBinding {
  /**
   * The top of the tree, cast to RelativeLayout; the covariant getRoot exposes it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final ImageView imagePlace;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final RelativeLayout rel2;

  @NonNull
  public final RelativeLayout rel3;

  /**
   * The list type comes from me.jingbin.library. The cast in bind requires the view at
   * shop_list_view to be a ByRecyclerView or a subclass of it.
   */
  @NonNull
  public final ByRecyclerView shopListView;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvShopName;

  /**
   * The constructor is private, so instances come only from bind after every argument has been
   * checked for null.
   */
  private ActivityScriptForShopBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView image, @NonNull ImageView imageFilter,
      @NonNull ImageView imagePlace, @NonNull ImageView imgBack, @NonNull RelativeLayout rel1,
      @NonNull RelativeLayout rel2, @NonNull RelativeLayout rel3,
      @NonNull ByRecyclerView shopListView, @NonNull TextView tvPlace,
      @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.image = image;
    this.imageFilter = imageFilter;
    this.imagePlace = imagePlace;
    this.imgBack = imgBack;
    this.rel1 = rel1;
    this.rel2 = rel2;
    this.rel3 = rel3;
    this.shopListView = shopListView;
    this.tvPlace = tvPlace;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScriptForShopBinding inflate(@NonNull LayoutInflater inflater) {
    // This detached form passes no parent, so the tree has no container layout params until
    // something else adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScriptForShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout's root; a non-null parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.activity_script_for_shop, parent, false);
    // If parent is null while attachToParent is true, the next line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScriptForShopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Any failed lookup breaks out here with id left at the missing view, so only a complete set
    // reaches the constructor call.
    missingId: {
      // findViewById searches rootView and its descendants. A view under et_content that is not an
      // EditText throws ClassCastException instead of the missing-id error.
      id = R.id.et_content;
      EditText etContent = (EditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_filter;
      ImageView imageFilter = (ImageView) rootView.findViewById(id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.image_place;
      ImageView imagePlace = (ImageView) rootView.findViewById(id);
      if (imagePlace == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = (RelativeLayout) rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.rel2;
      RelativeLayout rel2 = (RelativeLayout) rootView.findViewById(id);
      if (rel2 == null) {
        break missingId;
      }

      id = R.id.rel3;
      RelativeLayout rel3 = (RelativeLayout) rootView.findViewById(id);
      if (rel3 == null) {
        break missingId;
      }

      // This cast ties the layout to the library class; swapping in a plain RecyclerView in the
      // layout would fail here.
      id = R.id.shop_list_view;
      ByRecyclerView shopListView = (ByRecyclerView) rootView.findViewById(id);
      if (shopListView == null) {
        break missingId;
      }

      id = R.id.tv_place;
      TextView tvPlace = (TextView) rootView.findViewById(id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = (TextView) rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top element is a RelativeLayout.
      return new ActivityScriptForShopBinding((RelativeLayout) rootView, etContent, image,
          imageFilter, imagePlace, imgBack, rel1, rel2, rel3, shopListView, tvPlace, tvShopName);
    }
    // For example, if rel2 is absent, the earlier six lookups pass, id holds R.id.rel2, and its
    // resource name goes into the message. The later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
