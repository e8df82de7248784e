/*
 * Binds the activity_all_make_group layout, whose root is a FrameLayout, to six typed view
 * references. Inflation and binding are split: either inflate overload produces the root view and
 * hands it to bind. bind looks up each child in turn and fails fast with the resource name of the
 * first one that is absent. The root itself stays private and is exposed through getRoot.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.RoundTextView;

import me.jingbin.library.ByRecyclerView;

public final class ActivityAllMakeGroupBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout, so binding a differently typed root fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final ByRecyclerView sessionRecyclerView;

  @NonNull
  public final RoundTextView tvJoinGroup;

  @NonNull
  public final TextView tvTitle;

  private ActivityAllMakeGroupBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgShare,
      @NonNull ImageView ivBack, @NonNull RelativeLayout ll,
      @NonNull ByRecyclerView sessionRecyclerView, @NonNull RoundTextView tvJoinGroup,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgShare = imgShare;
    this.ivBack = ivBack;
    this.ll = ll;
    this.sessionRecyclerView = sessionRecyclerView;
    this.tvJoinGroup = tvJoinGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllMakeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent, so the root gets no parent-derived layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllMakeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attachment under this method's control,
    // so the returned root is always the inflated view itself. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_all_make_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllMakeGroupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // The checks run top to bottom, and the first null ends the block, so later IDs are never
    // looked up once one fails.
    missingId: {
      id = R.id.img_share;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll;
      RelativeLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.sessionRecyclerView;
      ByRecyclerView sessionRecyclerView = rootView.findViewById(id);
      if (sessionRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_join_group;
      // The target type comes from the declared variable. If the view with this ID is some other
      // class, the assignment throws ClassCastException rather than breaking out to the
      // missing-view message.
      RoundTextView tvJoinGroup = rootView.findViewById(id);
      if (tvJoinGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor is reached only when all six lookups are non-null; the FrameLayout cast is
      // the last check.
      return new ActivityAllMakeGroupBinding((FrameLayout) rootView, imgShare, ivBack, ll,
          sessionRecyclerView, tvJoinGroup, tvTitle);
    }
    // id still holds the last ID tried, which is the missing one. getResourceName gives its full
    // "package:id/name" form, e.g. com.branerio.aifun:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
