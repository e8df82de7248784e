/*
 * Gives typed access to the fourteen child views of the activity_perfect_info layout under a
 * ConstraintLayout root: four ConstraintLayouts, an EditText, five TextViews, an ImageView, a
 * Button and two ShapeableImageViews. Both inflate overloads create the tree and hand it to bind.
 * bind looks up the fourteen ids one by one and calls the private constructor only when all are
 * found. Callers reach the tree through getRoot and each child through its public final field.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

/**
 * Instances exist only through bind, so each returned binding has passed all fourteen null checks.
 */
@SuppressWarnings("all")
public final class ActivityPerfectInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final EditText etNickname;

  /**
   * Typed as TextView, not EditText, so bind accepts any TextView with the etbirthday id and
   * callers get only TextView methods.
   */
  @NonNull
  public final TextView etbirthday;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final Button mbtSubmit;

  /**
   * ShapeableImageView from the Material library; the lookup cast requires the view under this id
   * to be that class or a subclass.
   */
  @NonNull
  public final ShapeableImageView sImgOfficial;

  @NonNull
  public final ShapeableImageView sbImgAuthor;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvfemale;

  @NonNull
  public final TextView tvmale;

  /**
   * Arguments arrive in the order bind passes them; since several share a type, swapping two of
   * the same type would compile yet bind views to the wrong fields.
   */
  private ActivityPerfectInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3,
      @NonNull ConstraintLayout clTitleBar, @NonNull EditText etNickname,
      @NonNull TextView etbirthday, @NonNull ImageView imgBack, @NonNull Button mbtSubmit,
      @NonNull ShapeableImageView sImgOfficial, @NonNull ShapeableImageView sbImgAuthor,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvfemale,
      @NonNull TextView tvmale) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.clTitleBar = clTitleBar;
    this.etNickname = etNickname;
    this.etbirthday = etbirthday;
    this.imgBack = imgBack;
    this.mbtSubmit = mbtSubmit;
    this.sImgOfficial = sImgOfficial;
    this.sbImgAuthor = sbImgAuthor;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvfemale = tvfemale;
    this.tvmale = tvmale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerfectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree whose root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerfectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; attaching with true would make
    // the inflater return the parent instead.
    View root = inflater.inflate(R.layout.activity_perfect_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerfectInfoBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error message.
    int id;
    // Checks run cl1, cl2, cl3, clTitleBar, etNickname, etbirthday, imgBack, mbtSubmit, the two
    // image views, then tv1, tv2, tvfemale, tvmale; if only tvmale is missing, thirteen lookups
    // succeed before id is left naming tvmale.
    missingId: {
      id = R.id.cl1;
      ConstraintLayout cl1 = (ConstraintLayout) rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = (ConstraintLayout) rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout cl3 = (ConstraintLayout) rootView.findViewById(id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.clTitleBar;
      ConstraintLayout clTitleBar = (ConstraintLayout) rootView.findViewById(id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.etNickname;
      EditText etNickname = (EditText) rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.etbirthday;
      TextView etbirthday = (TextView) rootView.findViewById(id);
      if (etbirthday == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.mbtSubmit;
      Button mbtSubmit = (Button) rootView.findViewById(id);
      if (mbtSubmit == null) {
        break missingId;
      }

      id = R.id.sImgOfficial;
      ShapeableImageView sImgOfficial = (ShapeableImageView) rootView.findViewById(id);
      if (sImgOfficial == null) {
        break missingId;
      }

      id = R.id.sbImgAuthor;
      ShapeableImageView sbImgAuthor = (ShapeableImageView) rootView.findViewById(id);
      if (sbImgAuthor == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvfemale;
      TextView tvfemale = (TextView) rootView.findViewById(id);
      if (tvfemale == null) {
        break missingId;
      }

      id = R.id.tvmale;
      TextView tvmale = (TextView) rootView.findViewById(id);
      if (tvmale == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout fails with ClassCastException if the layout's root is
      // another type, after all lookups have passed.
      return new ActivityPerfectInfoBinding((ConstraintLayout) rootView, cl1, cl2, cl3, clTitleBar,
          etNickname, etbirthday, imgBack, mbtSubmit, sImgOfficial, sbImgAuthor, tv1, tv2, tvfemale,
          tvmale);
    }
    // id still holds the failed lookup, so the message names one view even when several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
