/*
 * Gathers the child views of the layout_group_intrpoduce layout into one object, so callers reach
 * each view through a typed field instead of repeated lookups. Both inflate overloads build the
 * view tree from the layout resource and pass its root to bind. bind looks up each required child
 * by ID, stops at the first one that is absent, and otherwise hands every reference to the private
 * constructor. The object holds references into the live tree and keeps no other state.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;
import com.branerio.aifun.widget.roundimage.PileLayout;

/**
 * Instances come only from bind, either directly or through inflate, so every field is non-null
 * once an instance exists.
 */
public final class LayoutGroupIntrpoduceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final NestedScrollView clBehavior;

  @NonNull
  public final ConstraintLayout clJoin;

  @NonNull
  public final ConstraintLayout collapsingRootView;

  @NonNull
  public final ConstraintLayout con1;

  @NonNull
  public final ConstraintLayout con2;

  @NonNull
  public final ConstraintLayout con3;

  @NonNull
  public final ConstraintLayout con4;

  @NonNull
  public final ConstraintLayout con5;

  @NonNull
  public final ConstraintLayout constrlayoutone;

  @NonNull
  public final ShapeableImageView imageviewGame;

  @NonNull
  public final ImageView ivGift;

  /**
   * bind assigns whatever view carries the ID pileLayout to this typed local, so that view must be
   * a PileLayout or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final PileLayout pileLayout;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Holds the same CoordinatorLayout object as rootView_, because bind passes the root view for
   * both constructor arguments; a change made through either field shows on the other.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout toolbarRootView;

  @NonNull
  public final TextView tvGiftNumber;

  @NonNull
  public final TextView tvGpDtCheckMore;

  @NonNull
  public final TextView tvGpDtTitle;

  @NonNull
  public final TextView tvGpGgCheckMore;

  @NonNull
  public final TextView tvGpGgTitle;

  @NonNull
  public final TextView tvGpMemeberTitle;

  @NonNull
  public final TextView tvGpTitle;

  @NonNull
  public final TextView tvGroupCementContent;

  @NonNull
  public final TextView tvGroupIntro;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvJoinedPeopleNumber;

  @NonNull
  public final TextView tvMemeberNumber;

  /**
   * Stores references and does nothing else; it is reachable only through bind, which has already
   * null-checked every child argument.
   */
  private LayoutGroupIntrpoduceBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull AppBarLayout appBarLayout, @NonNull NestedScrollView clBehavior,
      @NonNull ConstraintLayout clJoin, @NonNull ConstraintLayout collapsingRootView,
      @NonNull ConstraintLayout con1, @NonNull ConstraintLayout con2, @NonNull ConstraintLayout con3,
      @NonNull ConstraintLayout con4, @NonNull ConstraintLayout con5,
      @NonNull ConstraintLayout constrlayoutone, @NonNull ShapeableImageView imageviewGame,
      @NonNull ImageView ivGift, @NonNull PileLayout pileLayout,
      @NonNull RecyclerView recyclerview, @NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout toolbarRootView, @NonNull TextView tvGiftNumber,
      @NonNull TextView tvGpDtCheckMore, @NonNull TextView tvGpDtTitle,
      @NonNull TextView tvGpGgCheckMore, @NonNull TextView tvGpGgTitle,
      @NonNull TextView tvGpMemeberTitle, @NonNull TextView tvGpTitle,
      @NonNull TextView tvGroupCementContent, @NonNull TextView tvGroupIntro,
      @NonNull TextView tvGroupName, @NonNull TextView tvJoinedPeopleNumber,
      @NonNull TextView tvMemeberNumber) {
    this.rootView_ = rootView_;
    this.appBarLayout = appBarLayout;
    this.clBehavior = clBehavior;
    this.clJoin = clJoin;
    this.collapsingRootView = collapsingRootView;
    this.con1 = con1;
    this.con2 = con2;
    this.con3 = con3;
    this.con4 = con4;
    this.con5 = con5;
    this.constrlayoutone = constrlayoutone;
    this.imageviewGame = imageviewGame;
    this.ivGift = ivGift;
    this.pileLayout = pileLayout;
    this.recyclerview = recyclerview;
    this.rootView = rootView;
    this.toolbarRootView = toolbarRootView;
    this.tvGiftNumber = tvGiftNumber;
    this.tvGpDtCheckMore = tvGpDtCheckMore;
    this.tvGpDtTitle = tvGpDtTitle;
    this.tvGpGgCheckMore = tvGpGgCheckMore;
    this.tvGpGgTitle = tvGpGgTitle;
    this.tvGpMemeberTitle = tvGpMemeberTitle;
    this.tvGpTitle = tvGpTitle;
    this.tvGroupCementContent = tvGroupCementContent;
    this.tvGroupIntro = tvGroupIntro;
    this.tvGroupName = tvGroupName;
    this.tvJoinedPeopleNumber = tvJoinedPeopleNumber;
    this.tvMemeberNumber = tvMemeberNumber;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutGroupIntrpoduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupIntrpoduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout parameters suited to it, but attachToRoot
    // is always false, so the call returns the layout root itself rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.layout_group_intrpoduce, parent, false);
    // With attachToParent true, parent must be non-null, or addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupIntrpoduceBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // Any failed lookup breaks out of this labelled block and skips the return, so the code after
    // the block runs only when a view is missing.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.clBehavior;
      NestedScrollView clBehavior = rootView.findViewById(id);
      if (clBehavior == null) {
        break missingId;
      }

      id = R.id.clJoin;
      ConstraintLayout clJoin = rootView.findViewById(id);
      if (clJoin == null) {
        break missingId;
      }

      id = R.id.collapsingRootView;
      ConstraintLayout collapsingRootView = rootView.findViewById(id);
      if (collapsingRootView == null) {
        break missingId;
      }

      id = R.id.con1;
      ConstraintLayout con1 = rootView.findViewById(id);
      if (con1 == null) {
        break missingId;
      }

      id = R.id.con2;
      ConstraintLayout con2 = rootView.findViewById(id);
      if (con2 == null) {
        break missingId;
      }

      id = R.id.con3;
      ConstraintLayout con3 = rootView.findViewById(id);
      if (con3 == null) {
        break missingId;
      }

      id = R.id.con4;
      ConstraintLayout con4 = rootView.findViewById(id);
      if (con4 == null) {
        break missingId;
      }

      id = R.id.con5;
      ConstraintLayout con5 = rootView.findViewById(id);
      if (con5 == null) {
        break missingId;
      }

      id = R.id.constrlayoutone;
      ConstraintLayout constrlayoutone = rootView.findViewById(id);
      if (constrlayoutone == null) {
        break missingId;
      }

      id = R.id.imageviewGame;
      ShapeableImageView imageviewGame = rootView.findViewById(id);
      if (imageviewGame == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.pileLayout;
      PileLayout pileLayout = rootView.findViewById(id);
      if (pileLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root is cast here, between the recyclerview and toolbarRootView lookups. If the root
      // is not a CoordinatorLayout but all fourteen earlier lookups succeeded, this line throws
      // ClassCastException, even if toolbarRootView is also missing. A wrong root that lacks
      // appBarLayout instead reports the missing ID first.
      CoordinatorLayout rootView1 = (CoordinatorLayout) rootView;

      id = R.id.toolbarRootView;
      CollapsingToolbarLayout toolbarRootView = rootView.findViewById(id);
      if (toolbarRootView == null) {
        break missingId;
      }

      id = R.id.tvGiftNumber;
      TextView tvGiftNumber = rootView.findViewById(id);
      if (tvGiftNumber == null) {
        break missingId;
      }

      // The ID tv_gp_dt_check_more maps to the camel-case field tvGpDtCheckMore. Renaming the ID
      // in the layout removes this R.id constant, so this line must change with it.
      id = R.id.tv_gp_dt_check_more;
      TextView tvGpDtCheckMore = rootView.findViewById(id);
      if (tvGpDtCheckMore == null) {
        break missingId;
      }

      id = R.id.tv_gp_dt_title;
      TextView tvGpDtTitle = rootView.findViewById(id);
      if (tvGpDtTitle == null) {
        break missingId;
      }

      id = R.id.tv_gp_gg_check_more;
      TextView tvGpGgCheckMore = rootView.findViewById(id);
      if (tvGpGgCheckMore == null) {
        break missingId;
      }

      id = R.id.tv_gp_gg_title;
      TextView tvGpGgTitle = rootView.findViewById(id);
      if (tvGpGgTitle == null) {
        break missingId;
      }

      id = R.id.tv_gp_memeber_title;
      TextView tvGpMemeberTitle = rootView.findViewById(id);
      if (tvGpMemeberTitle == null) {
        break missingId;
      }

      id = R.id.tv_gp_title;
      TextView tvGpTitle = rootView.findViewById(id);
      if (tvGpTitle == null) {
        break missingId;
      }

      id = R.id.tvGroupCementContent;
      TextView tvGroupCementContent = rootView.findViewById(id);
      if (tvGroupCementContent == null) {
        break missingId;
      }

      id = R.id.tvGroupIntro;
      TextView tvGroupIntro = rootView.findViewById(id);
      if (tvGroupIntro == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvJoinedPeopleNumber;
      TextView tvJoinedPeopleNumber = rootView.findViewById(id);
      if (tvJoinedPeopleNumber == null) {
        break missingId;
      }

      id = R.id.tvMemeberNumber;
      TextView tvMemeberNumber = rootView.findViewById(id);
      if (tvMemeberNumber == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeed. rootView is cast again here, and
      // rootView1 is the same object, which is why rootView_ and rootView end up holding one view.
      return new LayoutGroupIntrpoduceBinding((CoordinatorLayout) rootView, appBarLayout,
          clBehavior, clJoin, collapsingRootView, con1, con2, con3, con4, con5, constrlayoutone,
          imageviewGame, ivGift, pileLayout, recyclerview, rootView1, toolbarRootView, tvGiftNumber,
          tvGpDtCheckMore, tvGpDtTitle, tvGpGgCheckMore, tvGpGgTitle, tvGpMemeberTitle, tvGpTitle,
          tvGroupCementContent, tvGroupIntro, tvGroupName, tvJoinedPeopleNumber, tvMemeberNumber);
    }
    // Only the first missing ID in lookup order is reported, even if several views are absent. For
    // example, if both clJoin and tvGroupName are absent, only clJoin is named. getResourceName
    // turns the integer ID into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view fails here, when bind runs, rather than later when one of
    // the fields is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
