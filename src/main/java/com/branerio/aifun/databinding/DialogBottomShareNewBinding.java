/*
 * Binds the dialog_bottom_share_new layout, exposing a ConstraintLayout cancel container, five
 * LinearLayout containers and five ImageView icons. One of these pairs, clGroup and ivGroup, does
 * not appear in DialogBottomShareBinding. Both inflate overloads inflate the layout and hand it to
 * bind. bind performs eleven ID lookups in a fixed order and calls the private constructor only
 * when all succeed; otherwise it throws, naming the first missing ID. The instance keeps only the
 * references, so it shares the lifetime of the inflated tree.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class DialogBottomShareNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCancel;

  @NonNull
  public final LinearLayout clGroup;

  @NonNull
  public final LinearLayout clQQ;

  @NonNull
  public final LinearLayout clWeChat;

  @NonNull
  public final LinearLayout clWeChatMoments;

  @NonNull
  public final LinearLayout clWeibo;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivQQ;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWechatMoments;

  @NonNull
  public final ImageView ivWeibo;

  private DialogBottomShareNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCancel, @NonNull LinearLayout clGroup,
      @NonNull LinearLayout clQQ, @NonNull LinearLayout clWeChat,
      @NonNull LinearLayout clWeChatMoments, @NonNull LinearLayout clWeibo,
      @NonNull ImageView ivGroup, @NonNull ImageView ivQQ, @NonNull ImageView ivWechat,
      @NonNull ImageView ivWechatMoments, @NonNull ImageView ivWeibo) {
    this.rootView = rootView;
    this.clCancel = clCancel;
    this.clGroup = clGroup;
    this.clQQ = clQQ;
    this.clWeChat = clWeChat;
    this.clWeChatMoments = clWeChatMoments;
    this.clWeibo = clWeibo;
    this.ivGroup = ivGroup;
    this.ivQQ = ivQQ;
    this.ivWechat = ivWechat;
    this.ivWechatMoments = ivWechatMoments;
    this.ivWeibo = ivWeibo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomShareNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomShareNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so the returned View is the layout's own root;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_bottom_share_new, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomShareNewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.clCancel;
      // Only clCancel is a ConstraintLayout; the other cl-prefixed fields in this class are
      // LinearLayouts.
      ConstraintLayout clCancel = rootView.findViewById(id);
      if (clCancel == null) {
        break missingId;
      }

      id = R.id.clGroup;
      // findViewById infers its type from the assignment, so if the XML element with this ID is
      // not a LinearLayout, this line throws ClassCastException instead of breaking out.
      LinearLayout clGroup = rootView.findViewById(id);
      if (clGroup == null) {
        break missingId;
      }

      id = R.id.clQQ;
      LinearLayout clQQ = rootView.findViewById(id);
      if (clQQ == null) {
        break missingId;
      }

      id = R.id.clWeChat;
      LinearLayout clWeChat = rootView.findViewById(id);
      if (clWeChat == null) {
        break missingId;
      }

      id = R.id.clWeChatMoments;
      LinearLayout clWeChatMoments = rootView.findViewById(id);
      if (clWeChatMoments == null) {
        break missingId;
      }

      id = R.id.clWeibo;
      LinearLayout clWeibo = rootView.findViewById(id);
      if (clWeibo == null) {
        break missingId;
      }

      // iv_group maps to the field ivGroup; its position after the five LinearLayouts means it is
      // reported only if all of those were found.
      id = R.id.iv_group;
      ImageView ivGroup = rootView.findViewById(id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.iv_QQ;
      ImageView ivQQ = rootView.findViewById(id);
      if (ivQQ == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.iv_wechatMoments;
      ImageView ivWechatMoments = rootView.findViewById(id);
      if (ivWechatMoments == null) {
        break missingId;
      }

      id = R.id.iv_weibo;
      ImageView ivWeibo = rootView.findViewById(id);
      if (ivWeibo == null) {
        break missingId;
      }

      // Eleven lookups succeeded; the root must also be a ConstraintLayout or the cast fails.
      return new DialogBottomShareNewBinding((ConstraintLayout) rootView, clCancel, clGroup, clQQ,
          clWeChat, clWeChatMoments, clWeibo, ivGroup, ivQQ, ivWechat, ivWechatMoments, ivWeibo);
    }
    // For example, if only iv_weibo is missing, ten lookups pass, id ends at R.id.iv_weibo, and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
