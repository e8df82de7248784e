/*
 * Binds the item_news_user_game layout: btnJoinGroup, the ShapeableImageView sImgGameAvatar and
 * the text views tvGameName and tvGameUserNum in a ConstraintLayout root. bind looks each child up
 * by id and throws a NullPointerException naming the first one missing. Both inflate overloads
 * finish in bind, so any binding returned has all four fields non-null.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ItemNewsUserGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.btnJoinGroup, the same id ItemNewsUserGroupBinding uses; findViewById searches
   * only this item's root and its descendants, so the two bindings never pick up each other's
   * button.
   */
  @NonNull
  public final Button btnJoinGroup;

  @NonNull
  public final ShapeableImageView sImgGameAvatar;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameUserNum;

  private ItemNewsUserGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnJoinGroup, @NonNull ShapeableImageView sImgGameAvatar,
      @NonNull TextView tvGameName, @NonNull TextView tvGameUserNum) {
    this.rootView = rootView;
    this.btnJoinGroup = btnJoinGroup;
    this.sImgGameAvatar = sImgGameAvatar;
    this.tvGameName = tvGameName;
    this.tvGameUserNum = tvGameUserNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsUserGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsUserGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_news_user_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsUserGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the absent view; e.g. if
    // tvGameName is missing, btnJoinGroup and sImgGameAvatar were found and tvGameUserNum is never
    // searched.
    missingId: {
      id = R.id.btnJoinGroup;
      Button btnJoinGroup = rootView.findViewById(id);
      if (btnJoinGroup == null) {
        break missingId;
      }

      id = R.id.sImgGameAvatar;
      ShapeableImageView sImgGameAvatar = rootView.findViewById(id);
      if (sImgGameAvatar == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGameUserNum;
      TextView tvGameUserNum = rootView.findViewById(id);
      if (tvGameUserNum == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new ItemNewsUserGameBinding((ConstraintLayout) rootView, btnJoinGroup, sImgGameAvatar,
          tvGameName, tvGameUserNum);
    }
    // Reached only through a break; getResourceName makes the failed id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
