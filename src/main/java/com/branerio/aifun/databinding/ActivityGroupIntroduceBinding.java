/*
 * Gives typed access to the views of the activity_group_introduce layout, whose root must be a
 * ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up six required children by ID and wraps the included child in its own
 * LayoutGroupIntrpoduceBinding. It calls the private constructor only after every lookup succeeds,
 * so each public field is set once and is never null.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ActivityGroupIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnJoinGroup;

  /**
   * Holds the nested binding for the included layout rather than its raw root View, so that
   * layout's children are reached through this field.
   */
  @NonNull
  public final LayoutGroupIntrpoduceBinding includeCoordinator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button toolbarBack;

  @NonNull
  public final ImageButton toolbarShare;

  @NonNull
  public final TextView tvCollect;

  private ActivityGroupIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnJoinGroup, @NonNull LayoutGroupIntrpoduceBinding includeCoordinator,
      @NonNull Toolbar toolbar, @NonNull Button toolbarBack, @NonNull ImageButton toolbarShare,
      @NonNull TextView tvCollect) {
    this.rootView = rootView;
    this.btnJoinGroup = btnJoinGroup;
    this.includeCoordinator = includeCoordinator;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarShare = toolbarShare;
    this.tvCollect = tvCollect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout params that suit it.
    // Attaching is left false and done by hand below, so bind receives the inflated root and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_group_introduce, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupIntroduceBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.btnJoinGroup;
      Button btnJoinGroup = (Button) rootView.findViewById(id);
      if (btnJoinGroup == null) {
        break missingId;
      }

      id = R.id.includeCoordinator;
      View includeCoordinator = rootView.findViewById(id);
      if (includeCoordinator == null) {
        break missingId;
      }
      LayoutGroupIntrpoduceBinding binding_includeCoordinator = LayoutGroupIntrpoduceBinding.bind(includeCoordinator);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      Button toolbarBack = (Button) rootView.findViewById(id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarShare;
      ImageButton toolbarShare = (ImageButton) rootView.findViewById(id);
      if (toolbarShare == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = (TextView) rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException, not the missing-ID error, if the layout's top
      // element is not a ConstraintLayout.
      return new ActivityGroupIntroduceBinding((ConstraintLayout) rootView, btnJoinGroup,
          binding_includeCoordinator, toolbar, toolbarBack, toolbarShare, tvCollect);
    }
    // Only the first absent view is reported: with toolbar missing, getResourceName yields
    // com.branerio.aifun:id/toolbar and the message ends in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
