/*
 * Binds the dialog_bottom_share layout, exposing five ConstraintLayout containers and four
 * ImageView icons whose names refer to QQ, WeChat, WeChat Moments and Weibo. Callers get an
 * instance either by inflating through one of the inflate overloads or by passing an existing tree
 * to bind. Both paths run the same nine ID lookups, and any missing view aborts construction with
 * a NullPointerException. The object keeps no state beyond the view references and the root
 * returned by getRoot.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class DialogBottomShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCancel;

  @NonNull
  public final ConstraintLayout clQQ;

  @NonNull
  public final ConstraintLayout clWeChat;

  @NonNull
  public final ConstraintLayout clWeChatMoments;

  @NonNull
  public final ConstraintLayout clWeibo;

  @NonNull
  public final ImageView ivQQ;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWechatMoments;

  @NonNull
  public final ImageView ivWeibo;

  private DialogBottomShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCancel, @NonNull ConstraintLayout clQQ,
      @NonNull ConstraintLayout clWeChat, @NonNull ConstraintLayout clWeChatMoments,
      @NonNull ConstraintLayout clWeibo, @NonNull ImageView ivQQ, @NonNull ImageView ivWechat,
      @NonNull ImageView ivWechatMoments, @NonNull ImageView ivWeibo) {
    this.rootView = rootView;
    this.clCancel = clCancel;
    this.clQQ = clQQ;
    this.clWeChat = clWeChat;
    this.clWeChatMoments = clWeChatMoments;
    this.clWeibo = clWeibo;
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
  public static DialogBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the result is detached and its root layout parameters are not
    // applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the layout root even when a parent is given,
    // which bind relies on for its cast.
    View root = inflater.inflate(R.layout.dialog_bottom_share, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomShareBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing, the one reported is
      // the first in this sequence, starting with clCancel.
      id = R.id.clCancel;
      ConstraintLayout clCancel = rootView.findViewById(id);
      if (clCancel == null) {
        break missingId;
      }

      id = R.id.clQQ;
      ConstraintLayout clQQ = rootView.findViewById(id);
      if (clQQ == null) {
        break missingId;
      }

      id = R.id.clWeChat;
      ConstraintLayout clWeChat = rootView.findViewById(id);
      if (clWeChat == null) {
        break missingId;
      }

      id = R.id.clWeChatMoments;
      ConstraintLayout clWeChatMoments = rootView.findViewById(id);
      if (clWeChatMoments == null) {
        break missingId;
      }

      id = R.id.clWeibo;
      ConstraintLayout clWeibo = rootView.findViewById(id);
      if (clWeibo == null) {
        break missingId;
      }

      // The XML ID iv_QQ keeps its upper-case letters, giving the field name ivQQ.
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

      // All nine views were found by this point; the cast requires the root itself to be a
      // ConstraintLayout.
      return new DialogBottomShareBinding((ConstraintLayout) rootView, clCancel, clQQ, clWeChat,
          clWeChatMoments, clWeibo, ivQQ, ivWechat, ivWechatMoments, ivWeibo);
    }
    // id holds the ID of whichever lookup broke out, so the message names exactly one missing view
    // even if more are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
