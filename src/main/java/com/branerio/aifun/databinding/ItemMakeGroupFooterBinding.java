/*
 * Wraps the item_make_group_footer layout, a ConstraintLayout root holding a DanMuParentView, a
 * DanMuView, a ByRecyclerView, a TextView and a WebView. The inflate overloads build the tree and
 * hand it to bind, which casts the root and then resolves the five children in a fixed order, so
 * callers get all of them or an exception, never a partly filled instance.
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

import com.anbetter.danmuku.DanMuParentView;
import com.anbetter.danmuku.DanMuView;
import com.branerio.aifun.R;
import com.tencent.smtt.sdk.WebView;

import me.jingbin.library.ByRecyclerView;

public final class ItemMakeGroupFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final DanMuParentView danmuParent;

  @NonNull
  public final DanMuView danmuView;

  @NonNull
  public final ByRecyclerView roleRecyclerView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final WebView webView;

  private ItemMakeGroupFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull DanMuParentView danmuParent,
      @NonNull DanMuView danmuView, @NonNull ByRecyclerView roleRecyclerView, @NonNull TextView tv,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.danmuParent = danmuParent;
    this.danmuView = danmuView;
    this.roleRecyclerView = roleRecyclerView;
    this.tv = tv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeGroupFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unused; the three-argument
    // form with the real container keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeGroupFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it below, throwing NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_make_group_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeGroupFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id' for the error below.
    int id;
    missingId: {
      // The root is cast before the lookups, so constraintLayout and rootView are one object, and
      // a root of another type throws ClassCastException rather than the missing-view error.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.danmuParent;
      DanMuParentView danmuParent = rootView.findViewById(id);
      if (danmuParent == null) {
        break missingId;
      }

      id = R.id.danmuView;
      DanMuView danmuView = rootView.findViewById(id);
      if (danmuView == null) {
        break missingId;
      }

      id = R.id.roleRecyclerView;
      ByRecyclerView roleRecyclerView = rootView.findViewById(id);
      if (roleRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // webView is checked last, so if only it and tv are absent the exception names tv.
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ItemMakeGroupFooterBinding((ConstraintLayout) rootView, constraintLayout,
          danmuParent, danmuView, roleRecyclerView, tv, webView);
    }
    // id holds whichever lookup failed; its resource name, not the raw int, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
