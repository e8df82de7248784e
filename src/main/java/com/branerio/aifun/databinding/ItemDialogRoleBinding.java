/*
 * Binds the item_dialog_role layout, where a ConstraintLayout root holds a CardView, a name text
 * view, a picture image view and a remark text view. inflate builds the tree and passes its root
 * to bind. bind requires all four children, in that order, and throws naming the first one absent.
 * Unlike several sibling bindings, the root is not exposed under a second field.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ItemDialogRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by id cardView, not the root; the root is reachable only through getRoot.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView roleNameView;

  @NonNull
  public final ImageView rolePictureView;

  @NonNull
  public final TextView roleRemarkView;

  private ItemDialogRoleBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull TextView roleNameView, @NonNull ImageView rolePictureView,
      @NonNull TextView roleRemarkView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.roleNameView = roleNameView;
    this.rolePictureView = rolePictureView;
    this.roleRemarkView = roleRemarkView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent only shapes the root's layout params; addView then
    // attaches, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogRoleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No root cast precedes the lookups here, so all four children are searched before the
      // root's type is ever checked.
      id = R.id.cardView;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.roleNameView;
      TextView roleNameView = (TextView) rootView.findViewById(id);
      if (roleNameView == null) {
        break missingId;
      }

      id = R.id.rolePictureView;
      ImageView rolePictureView = (ImageView) rootView.findViewById(id);
      if (rolePictureView == null) {
        break missingId;
      }

      id = R.id.roleRemarkView;
      TextView roleRemarkView = (TextView) rootView.findViewById(id);
      if (roleRemarkView == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only at construction, after all four lookups succeeded.
      return new ItemDialogRoleBinding((ConstraintLayout) rootView, cardView, roleNameView,
          rolePictureView, roleRemarkView);
    }
    // For example, if roleRemarkView is the missing one, id is R.id.roleRemarkView and the message
    // ends with ":id/roleRemarkView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
