/*
 * Holds typed references to the root and eleven child views of the item_bind_user_group layout.
 * The inflate overloads both funnel into bind, which resolves every child with findViewById in a
 * fixed order. The binding is built only if all eleven are found; otherwise bind throws a
 * NullPointerException naming the first id that failed. The fields are final, so a binding stays
 * tied to the view tree it was built from, and callers read or change views through these fields
 * rather than looking them up again.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemBindUserGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final Button btnJoinGroup;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ShapeableImageView groupAvatar;

  @NonNull
  public final TextView groupGiftNum;

  @NonNull
  public final TextView groupIntro;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextSwitcher joinHintTextSwitcher;

  @NonNull
  public final TextView joinedGroupUserNum;

  @NonNull
  public final ShapeableImageView sImgOfficial;

  @NonNull
  public final ShapeableImageView userAvatarSmall;

  /**
   * Private, so instances come only from bind, which has already checked every argument is
   * non-null.
   */
  private ItemBindUserGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCancel, @NonNull Button btnJoinGroup, @NonNull ConstraintLayout cl1,
      @NonNull ShapeableImageView groupAvatar, @NonNull TextView groupGiftNum,
      @NonNull TextView groupIntro, @NonNull TextView groupName,
      @NonNull TextSwitcher joinHintTextSwitcher, @NonNull TextView joinedGroupUserNum,
      @NonNull ShapeableImageView sImgOfficial, @NonNull ShapeableImageView userAvatarSmall) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnJoinGroup = btnJoinGroup;
    this.cl1 = cl1;
    this.groupAvatar = groupAvatar;
    this.groupGiftNum = groupGiftNum;
    this.groupIntro = groupIntro;
    this.groupName = groupName;
    this.joinHintTextSwitcher = joinHintTextSwitcher;
    this.joinedGroupUserNum = joinedGroupUserNum;
    this.sImgOfficial = sImgOfficial;
    this.userAvatarSmall = userAvatarSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBindUserGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no layout params for the inflated root, so layout_
    // attributes on the layout's root element are not applied until some parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBindUserGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build the root's layout params
    // without adding it; attaching is done separately below, and a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_bind_user_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBindUserGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, and only the first miss is reported: if both groupName and
      // sImgOfficial are absent, the message names groupName.
      id = R.id.btnCancel;
      ImageButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnJoinGroup;
      Button btnJoinGroup = rootView.findViewById(id);
      if (btnJoinGroup == null) {
        break missingId;
      }

      id = R.id.cl1;
      // Unlike the root, cl1 is found by id, so it is a separate reference from rootView unless
      // the root itself carries this id, since findViewById checks the view it is called on first.
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.groupAvatar;
      ShapeableImageView groupAvatar = rootView.findViewById(id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.groupGiftNum;
      TextView groupGiftNum = rootView.findViewById(id);
      if (groupGiftNum == null) {
        break missingId;
      }

      id = R.id.groupIntro;
      TextView groupIntro = rootView.findViewById(id);
      if (groupIntro == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.joinHintTextSwitcher;
      // findViewById casts generically at the assignment, so a view with this id that is not a
      // TextSwitcher throws ClassCastException here rather than returning null.
      TextSwitcher joinHintTextSwitcher = rootView.findViewById(id);
      if (joinHintTextSwitcher == null) {
        break missingId;
      }

      id = R.id.joinedGroupUserNum;
      TextView joinedGroupUserNum = rootView.findViewById(id);
      if (joinedGroupUserNum == null) {
        break missingId;
      }

      id = R.id.sImgOfficial;
      ShapeableImageView sImgOfficial = rootView.findViewById(id);
      if (sImgOfficial == null) {
        break missingId;
      }

      id = R.id.userAvatarSmall;
      ShapeableImageView userAvatarSmall = rootView.findViewById(id);
      if (userAvatarSmall == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups pass, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ItemBindUserGroupBinding((ConstraintLayout) rootView, btnCancel, btnJoinGroup, cl1,
          groupAvatar, groupGiftNum, groupIntro, groupName, joinHintTextSwitcher,
          joinedGroupUserNum, sImgOfficial, userAvatarSmall);
    }
    // Reached only by a break, with id holding the failed lookup's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
