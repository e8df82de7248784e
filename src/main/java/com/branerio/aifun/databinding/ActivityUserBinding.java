/*
 * Binds the activity_user layout to typed view references: inflate builds the view tree and passes
 * it to bind, which looks up eighteen required children by ID in a fixed order. The holder is
 * built only when every lookup succeeds. Otherwise the first missing ID is reported in a
 * NullPointerException. The root must be a CoordinatorLayout. The children include Material,
 * appcompat and CircleImageView widgets, so the layout must use those exact classes or subclasses.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.branerio.aifun.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUserBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot; the public fields are its descendants and are
   * assigned once.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final Button btnJoinGroup;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clFollow;

  /**
   * Typed as the CircleImageView library class; the view under sImgUserAvatar must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView sImgUserAvatar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The appcompat Toolbar, not the platform android.widget.Toolbar; a platform toolbar in the
   * layout fails the typed assignment in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvFollowerNum;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWhatsUp;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, after all eighteen lookups have returned non-null
   * views.
   */
  private ActivityUserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnFollow, @NonNull Button btnJoinGroup,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout clFollow,
      @NonNull CircleImageView sImgUserAvatar, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvFollowNum, @NonNull TextView tvFollowerNum, @NonNull TextView tvLikeNum,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName, @NonNull TextView tvWhatsUp,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnFollow = btnFollow;
    this.btnJoinGroup = btnJoinGroup;
    this.cl1 = cl1;
    this.clFollow = clFollow;
    this.sImgUserAvatar = sImgUserAvatar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvFollowNum = tvFollowNum;
    this.tvFollowerNum = tvFollowerNum;
    this.tvLikeNum = tvLikeNum;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvWhatsUp = tvWhatsUp;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; the root is attached below, once, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failed ID survives the break and can be named in the
    // exception.
    int id;
    // A break from any check below skips the return and falls through to the throw after the
    // block.
    missingId: {
      id = R.id.appBarLayout;
      // The lookup covers rootView and every descendant; a view of another type under this ID
      // throws ClassCastException at the assignment instead of breaking out.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      Button btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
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

      id = R.id.clFollow;
      ConstraintLayout clFollow = rootView.findViewById(id);
      if (clFollow == null) {
        break missingId;
      }

      id = R.id.sImgUserAvatar;
      CircleImageView sImgUserAvatar = rootView.findViewById(id);
      if (sImgUserAvatar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvFollowNum;
      TextView tvFollowNum = rootView.findViewById(id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tvFollowerNum;
      TextView tvFollowerNum = rootView.findViewById(id);
      if (tvFollowerNum == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }

      // The field tvTitle is matched to the snake-case ID tv_title, unlike the camelCase IDs
      // around it; renaming either side must keep this lookup in step.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvWhatsUp;
      TextView tvWhatsUp = rootView.findViewById(id);
      if (tvWhatsUp == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a CoordinatorLayout throws ClassCastException
      // here, after all children were found.
      return new ActivityUserBinding((CoordinatorLayout) rootView, appBarLayout, btnFollow,
          btnJoinGroup, cl1, clFollow, sImgUserAvatar, tabLayout, toolbar, tv1, tv2, tv3,
          tvFollowNum, tvFollowerNum, tvLikeNum, tvTitle, tvUserName, tvWhatsUp, viewPager);
    }
    // If, say, tvWhatsUp were absent, the lookups stop there with id equal to R.id.tvWhatsUp, and
    // getResourceName turns it into the form package:id/tvWhatsUp for the message; viewPager is
    // never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
