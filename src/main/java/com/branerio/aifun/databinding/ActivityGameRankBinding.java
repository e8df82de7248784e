/*
 * Holds typed references to the views of the activity_game_rank layout, so callers read fields
 * instead of calling findViewById themselves. Both inflate overloads build the view tree from
 * R.layout.activity_game_rank and pass its root to bind. bind looks up each child id in a fixed
 * order and either builds the object or throws a NullPointerException naming the first id it could
 * not find. Once built, the object only hands out these references and the root, and keeps no
 * other state.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

public final class ActivityGameRankBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once, from a lookup that bind has already checked, so none is null
   * once an instance exists. A field name is the layout id in camel case.
   */
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clOne;

  @NonNull
  public final ConstraintLayout clThree;

  @NonNull
  public final ConstraintLayout clTwo;

  @NonNull
  public final ShapeableImageView copperbg;

  @NonNull
  public final ShapeableImageView crownbg;

  /**
   * Bound to R.id.game_play; the underscore ids game_play2 and game_play3 likewise become
   * gamePlay2 and gamePlay3.
   */
  @NonNull
  public final TextView gamePlay;

  @NonNull
  public final TextView gamePlay2;

  @NonNull
  public final TextView gamePlay3;

  @NonNull
  public final AppCompatImageButton imgBtnShare;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ShapeableImageView one;

  @NonNull
  public final TextView oneGameName;

  @NonNull
  public final TextView onePlaynum;

  @NonNull
  public final ShapeableImageView onesrc;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ShapeableImageView silverbg;

  /**
   * Bound to R.id.textView21 but typed as AppCompatImageView, so callers get image methods here,
   * not text ones.
   */
  @NonNull
  public final AppCompatImageView textView21;

  @NonNull
  public final ShapeableImageView three;

  @NonNull
  public final TextView threeGameName;

  @NonNull
  public final TextView threePlaynum;

  @NonNull
  public final ShapeableImageView threesrc;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button toolbarBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeableImageView two;

  @NonNull
  public final TextView twoGameName;

  @NonNull
  public final TextView twoPlaynum;

  @NonNull
  public final ShapeableImageView twosrc;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor stores references and checks nothing itself.
   */
  private ActivityGameRankBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout clOne, @NonNull ConstraintLayout clThree,
      @NonNull ConstraintLayout clTwo, @NonNull ShapeableImageView copperbg,
      @NonNull ShapeableImageView crownbg, @NonNull TextView gamePlay, @NonNull TextView gamePlay2,
      @NonNull TextView gamePlay3, @NonNull AppCompatImageButton imgBtnShare,
      @NonNull NestedScrollView nestedScrollView, @NonNull ShapeableImageView one,
      @NonNull TextView oneGameName, @NonNull TextView onePlaynum, @NonNull ShapeableImageView onesrc,
      @NonNull RecyclerView recyclerview, @NonNull ShapeableImageView silverbg,
      @NonNull AppCompatImageView textView21, @NonNull ShapeableImageView three,
      @NonNull TextView threeGameName, @NonNull TextView threePlaynum,
      @NonNull ShapeableImageView threesrc, @NonNull Toolbar toolbar, @NonNull Button toolbarBack,
      @NonNull TextView tvTitle, @NonNull ShapeableImageView two, @NonNull TextView twoGameName,
      @NonNull TextView twoPlaynum, @NonNull ShapeableImageView twosrc) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.clOne = clOne;
    this.clThree = clThree;
    this.clTwo = clTwo;
    this.copperbg = copperbg;
    this.crownbg = crownbg;
    this.gamePlay = gamePlay;
    this.gamePlay2 = gamePlay2;
    this.gamePlay3 = gamePlay3;
    this.imgBtnShare = imgBtnShare;
    this.nestedScrollView = nestedScrollView;
    this.one = one;
    this.oneGameName = oneGameName;
    this.onePlaynum = onePlaynum;
    this.onesrc = onesrc;
    this.recyclerview = recyclerview;
    this.silverbg = silverbg;
    this.textView21 = textView21;
    this.three = three;
    this.threeGameName = threeGameName;
    this.threePlaynum = threePlaynum;
    this.threesrc = threesrc;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.tvTitle = tvTitle;
    this.two = two;
    this.twoGameName = twoGameName;
    this.twoPlaynum = twoPlaynum;
    this.twosrc = twosrc;
  }

  /**
   * Returns the outer ConstraintLayout that every field lives under; this is the view a caller
   * puts on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes from the XML have nothing to resolve against,
   * so the inflater drops them.
   */
  @NonNull
  public static ActivityGameRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the inflater uses parent only to build layout
    // params. Attaching happens separately below, which keeps root equal to the layout's own top
    // view; with true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_game_rank, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if bind throws, root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGameRankBinding bind(@NonNull View rootView) {
    // Always holds the last id looked up, so when a break leaves the block it names the view that
    // was not found.
    int id;
    // Labeled block used as a jump: each failed lookup breaks out to the error path below, and
    // success returns from inside. Lookups run in field order, so if cl1 and twosrc are both
    // absent only cl1 is reported.
    missingId: {
      id = R.id.cl1;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id. The generic result is cast on assignment, so a view of another class under this id
      // throws ClassCastException before the null check.
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.clOne;
      ConstraintLayout clOne = rootView.findViewById(id);
      if (clOne == null) {
        break missingId;
      }

      id = R.id.clThree;
      ConstraintLayout clThree = rootView.findViewById(id);
      if (clThree == null) {
        break missingId;
      }

      id = R.id.clTwo;
      ConstraintLayout clTwo = rootView.findViewById(id);
      if (clTwo == null) {
        break missingId;
      }

      id = R.id.copperbg;
      ShapeableImageView copperbg = rootView.findViewById(id);
      if (copperbg == null) {
        break missingId;
      }

      id = R.id.crownbg;
      ShapeableImageView crownbg = rootView.findViewById(id);
      if (crownbg == null) {
        break missingId;
      }

      id = R.id.game_play;
      TextView gamePlay = rootView.findViewById(id);
      if (gamePlay == null) {
        break missingId;
      }

      id = R.id.game_play2;
      TextView gamePlay2 = rootView.findViewById(id);
      if (gamePlay2 == null) {
        break missingId;
      }

      id = R.id.game_play3;
      TextView gamePlay3 = rootView.findViewById(id);
      if (gamePlay3 == null) {
        break missingId;
      }

      id = R.id.imgBtnShare;
      AppCompatImageButton imgBtnShare = rootView.findViewById(id);
      if (imgBtnShare == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.one;
      ShapeableImageView one = rootView.findViewById(id);
      if (one == null) {
        break missingId;
      }

      id = R.id.oneGameName;
      TextView oneGameName = rootView.findViewById(id);
      if (oneGameName == null) {
        break missingId;
      }

      id = R.id.onePlaynum;
      TextView onePlaynum = rootView.findViewById(id);
      if (onePlaynum == null) {
        break missingId;
      }

      id = R.id.onesrc;
      ShapeableImageView onesrc = rootView.findViewById(id);
      if (onesrc == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.silverbg;
      ShapeableImageView silverbg = rootView.findViewById(id);
      if (silverbg == null) {
        break missingId;
      }

      id = R.id.textView21;
      AppCompatImageView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.three;
      ShapeableImageView three = rootView.findViewById(id);
      if (three == null) {
        break missingId;
      }

      id = R.id.threeGameName;
      TextView threeGameName = rootView.findViewById(id);
      if (threeGameName == null) {
        break missingId;
      }

      id = R.id.threePlaynum;
      TextView threePlaynum = rootView.findViewById(id);
      if (threePlaynum == null) {
        break missingId;
      }

      id = R.id.threesrc;
      ShapeableImageView threesrc = rootView.findViewById(id);
      if (threesrc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      Button toolbarBack = rootView.findViewById(id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.two;
      ShapeableImageView two = rootView.findViewById(id);
      if (two == null) {
        break missingId;
      }

      id = R.id.twoGameName;
      TextView twoGameName = rootView.findViewById(id);
      if (twoGameName == null) {
        break missingId;
      }

      id = R.id.twoPlaynum;
      TextView twoPlaynum = rootView.findViewById(id);
      if (twoPlaynum == null) {
        break missingId;
      }

      id = R.id.twosrc;
      ShapeableImageView twosrc = rootView.findViewById(id);
      if (twosrc == null) {
        break missingId;
      }

      // This cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here, after every child lookup has passed.
      return new ActivityGameRankBinding((ConstraintLayout) rootView, cl1, clOne, clThree, clTwo,
          copperbg, crownbg, gamePlay, gamePlay2, gamePlay3, imgBtnShare, nestedScrollView, one,
          oneGameName, onePlaynum, onesrc, recyclerview, silverbg, textView21, three, threeGameName,
          threePlaynum, threesrc, toolbar, toolbarBack, tvTitle, two, twoGameName, twoPlaynum,
          twosrc);
    }
    // getResourceName gives the full package:type/entry form, e.g. com.branerio.aifun:id/cl1, so the
    // message names the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return promise: a caller either gets a
    // fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
