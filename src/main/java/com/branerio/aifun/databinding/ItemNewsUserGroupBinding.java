/*
 * Binds the item_news_user_group layout, the largest set here: eleven children covering btnCancel
 * and btnJoinGroup, a nested ConstraintLayout cl1, three ShapeableImageViews, four TextViews and a
 * TextSwitcher. bind resolves all eleven in declaration order before the root is cast, and one
 * absent child aborts the whole binding with a NullPointerException that names it. Both inflate
 * overloads go through bind, so a returned binding never holds a null field.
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

public final class ItemNewsUserGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final Button btnJoinGroup;

  /**
   * A nested ConstraintLayout found by id, distinct from the root, which is reachable only through
   * getRoot.
   */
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

  /**
   * Held as a TextSwitcher, so a view with this id of another type fails in bind with
   * ClassCastException at the assignment.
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
   * Private and called only from bind; the twelve arguments must stay in this order, since the
   * call in bind passes them positionally.
   */
  private ItemNewsUserGroupBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemNewsUserGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root has no container layout params until added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsUserGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root that bind casts; the
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_news_user_group, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsUserGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the id of the current lookup, so a break names the first missing view; e.g. with
    // groupIntro absent, the five lookups before it succeed, id is R.id.groupIntro, and the five
    // after it are skipped.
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

      // The root is cast only after all eleven children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ItemNewsUserGroupBinding((ConstraintLayout) rootView, btnCancel, btnJoinGroup, cl1,
          groupAvatar, groupGiftNum, groupIntro, groupName, joinHintTextSwitcher, joinedGroupUserNum,
          sImgOfficial, userAvatarSmall);
    }
    // Only reached via break; getResourceName turns the failed id into its package:type/entry name
    // so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
