/*
 * Binds a layout whose root is a ConstraintLayout and exposes eleven child views as final fields.
 * These include buttons, a nested ConstraintLayout, three Material ShapeableImageViews, four
 * TextViews and a TextSwitcher. The inflate overloads inflate the layout and optionally attach it,
 * and both end in bind. bind resolves the children one at a time in a fixed order. It either
 * returns a fully populated instance or throws, naming the first id it could not find, so no
 * instance has a null field.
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

public final class DialogGroupListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCancel is an ImageButton while btnJoinGroup is a plain Button. The lookup types in bind
   * must match the widget classes declared in the layout.
   */
  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final Button btnJoinGroup;

  @NonNull
  public final ConstraintLayout cl1;

  /**
   * groupAvatar, sImgOfficial and userAvatarSmall are Material ShapeableImageViews, which are
   * ImageViews whose outline shape comes from a shape appearance model.
   */
  @NonNull
  public final ShapeableImageView groupAvatar;

  @NonNull
  public final TextView groupGiftNum;

  @NonNull
  public final TextView groupIntro;

  @NonNull
  public final TextView groupName;

  /**
   * A TextSwitcher animates between two child TextViews. Text set through it goes to whichever
   * child is not currently shown.
   */
  @NonNull
  public final TextSwitcher joinHintTextSwitcher;

  @NonNull
  public final TextView joinedGroupUserNum;

  @NonNull
  public final ShapeableImageView sImgOfficial;

  @NonNull
  public final ShapeableImageView userAvatarSmall;

  /**
   * The constructor is private, so instances come only from bind. bind calls it after every lookup
   * has succeeded.
   */
  private DialogGroupListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCancel, @NonNull Button btnJoinGroup,
      @NonNull ConstraintLayout cl1, @NonNull ShapeableImageView groupAvatar,
      @NonNull TextView groupGiftNum, @NonNull TextView groupIntro, @NonNull TextView groupName,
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
  public static DialogGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the root pick up layout params for that
    // parent. Adding it is done explicitly below when attachToParent is true, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_group_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupListItemBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in field order, starting at btnCancel and ending at userAvatarSmall. Each
    // one overwrites id first, so a break leaves id on the failing child.
    missingId: {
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
      // findViewById casts to the declared type at assignment. If the view with this id is not a
      // TextSwitcher, a ClassCastException is thrown rather than the missing-view exception.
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

      // The root cast requires the bound view to be a ConstraintLayout. Otherwise this line throws
      // after all the child lookups have already succeeded.
      return new DialogGroupListItemBinding((ConstraintLayout) rootView, btnCancel, btnJoinGroup,
          cl1, groupAvatar, groupGiftNum, groupIntro, groupName, joinHintTextSwitcher,
          joinedGroupUserNum, sImgOfficial, userAvatarSmall);
    }
    // Example: if the first seven lookups succeed and joinHintTextSwitcher is absent, id equals
    // R.id.joinHintTextSwitcher. The message then ends with its resource name, even if the
    // children after it are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
