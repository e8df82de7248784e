/*
 * Holds typed references to the five child views of the dialog_bottom_join_group_detail layout,
 * one of them this app's RoundTextView. inflate builds the layout and calls bind, which looks up
 * imgBack, img_play_cover, ll_arrtribute, rela_pay and tv_join_group in that order and builds the
 * binding only if all exist.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.RoundTextView;

public final class DialogBottomJoinGroupDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPlayCover;

  /**
   * The lookup uses R.id.ll_arrtribute with that spelling, so the layout must use the same id.
   */
  @NonNull
  public final LinearLayout llArrtribute;

  @NonNull
  public final RelativeLayout relaPay;

  /**
   * Typed as RoundTextView, so the view under R.id.tv_join_group must be that class or a subclass;
   * anything else throws ClassCastException in bind.
   */
  @NonNull
  public final RoundTextView tvJoinGroup;

  private DialogBottomJoinGroupDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgPlayCover,
      @NonNull LinearLayout llArrtribute, @NonNull RelativeLayout relaPay,
      @NonNull RoundTextView tvJoinGroup) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgPlayCover = imgPlayCover;
    this.llArrtribute = llArrtribute;
    this.relaPay = relaPay;
    this.tvJoinGroup = tvJoinGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomJoinGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomJoinGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent, if given, only supplies layout parameters; attaching
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_join_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomJoinGroupDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error.
    int id;
    // Each step records the id before the lookup, so the break carries the exact id that failed.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_play_cover;
      ImageView imgPlayCover = rootView.findViewById(id);
      if (imgPlayCover == null) {
        break missingId;
      }

      id = R.id.ll_arrtribute;
      LinearLayout llArrtribute = rootView.findViewById(id);
      if (llArrtribute == null) {
        break missingId;
      }

      id = R.id.rela_pay;
      RelativeLayout relaPay = rootView.findViewById(id);
      if (relaPay == null) {
        break missingId;
      }

      id = R.id.tv_join_group;
      RoundTextView tvJoinGroup = rootView.findViewById(id);
      if (tvJoinGroup == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root is cast to ConstraintLayout at this
      // point.
      return new DialogBottomJoinGroupDetailBinding((ConstraintLayout) rootView, imgBack,
          imgPlayCover, llArrtribute, relaPay, tvJoinGroup);
    }
    // For example, a layout lacking rela_pay passes the first three lookups, breaks with id set to
    // R.id.rela_pay, and throws with a message ending in id/rela_pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
