/*
 * Binds the activity_evaluation layout, giving typed access to eighteen views under its
 * ConstraintLayout root. These are two AndRatingBars, three RecyclerViews, an EditText, two
 * ShapeableImageViews, a Button, the nested titleBar ConstraintLayout, an ImageView, six TextViews
 * and one plain View. inflate builds the tree detached from any parent and passes its root to
 * bind. bind looks up every child by ID in declaration order and either returns a fully populated
 * instance or throws for the first absent ID. Each field is final and checked before construction,
 * so callers may use any of them without null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;

import per.wsj.library.AndRatingBar;

public final class ActivityEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * andRatingBar and andRatingShop share the AndRatingBar type but have separate IDs, and bind
   * checks only presence and class. If the two IDs were swapped in the layout, the fields would
   * silently swap too rather than bind failing.
   */
  @NonNull
  public final AndRatingBar andRatingBar;

  @NonNull
  public final AndRatingBar andRatingShop;

  @NonNull
  public final EditText editEvaluationView;

  @NonNull
  public final RecyclerView evaluationTagViews;

  @NonNull
  public final RecyclerView imageListView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView place1;

  @NonNull
  public final TextView place2;

  /**
   * Declared as plain View, so any view class under place_3 satisfies bind, while the other place_
   * fields must be TextViews.
   */
  @NonNull
  public final View place3;

  @NonNull
  public final TextView place4;

  @NonNull
  public final TextView place5;

  @NonNull
  public final ShapeableImageView scriptCoverView;

  @NonNull
  public final TextView scriptNameView;

  @NonNull
  public final ShapeableImageView scriptShopLogoView;

  @NonNull
  public final TextView scriptShopNameView;

  @NonNull
  public final RecyclerView scriptTagViews;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * Private, so only bind calls it, after every argument has been found. Parameters are positional
   * and six are TextViews, so mixing two of them up in bind's return statement would still compile
   * but bind the wrong views.
   */
  private ActivityEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AndRatingBar andRatingBar, @NonNull AndRatingBar andRatingShop,
      @NonNull EditText editEvaluationView, @NonNull RecyclerView evaluationTagViews,
      @NonNull RecyclerView imageListView, @NonNull ImageView imgBack, @NonNull TextView place1,
      @NonNull TextView place2, @NonNull View place3, @NonNull TextView place4,
      @NonNull TextView place5, @NonNull ShapeableImageView scriptCoverView,
      @NonNull TextView scriptNameView, @NonNull ShapeableImageView scriptShopLogoView,
      @NonNull TextView scriptShopNameView, @NonNull RecyclerView scriptTagViews,
      @NonNull Button submitButton, @NonNull ConstraintLayout titleBar) {
    this.rootView = rootView;
    this.andRatingBar = andRatingBar;
    this.andRatingShop = andRatingShop;
    this.editEvaluationView = editEvaluationView;
    this.evaluationTagViews = evaluationTagViews;
    this.imageListView = imageListView;
    this.imgBack = imgBack;
    this.place1 = place1;
    this.place2 = place2;
    this.place3 = place3;
    this.place4 = place4;
    this.place5 = place5;
    this.scriptCoverView = scriptCoverView;
    this.scriptNameView = scriptNameView;
    this.scriptShopLogoView = scriptShopLogoView;
    this.scriptShopNameView = scriptShopNameView;
    this.scriptTagViews = scriptTagViews;
    this.submitButton = submitButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root, which bind casts to ConstraintLayout; passing
    // true would return the parent instead. A true attachToParent adds the root afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The name missingId labels this block and, below, a String; labels and variables live in
      // separate namespaces, so the break targets the block.
      id = R.id.andRatingBar;
      AndRatingBar andRatingBar = rootView.findViewById(id);
      if (andRatingBar == null) {
        break missingId;
      }

      id = R.id.andRatingShop;
      AndRatingBar andRatingShop = rootView.findViewById(id);
      if (andRatingShop == null) {
        break missingId;
      }

      id = R.id.editEvaluationView;
      EditText editEvaluationView = rootView.findViewById(id);
      if (editEvaluationView == null) {
        break missingId;
      }

      id = R.id.evaluationTagViews;
      RecyclerView evaluationTagViews = rootView.findViewById(id);
      if (evaluationTagViews == null) {
        break missingId;
      }

      id = R.id.imageListView;
      RecyclerView imageListView = rootView.findViewById(id);
      if (imageListView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      // The resource entry is place_1 but the field is place1, so an error for this view reads
      // ...id/place_1, not place1.
      id = R.id.place_1;
      TextView place1 = rootView.findViewById(id);
      if (place1 == null) {
        break missingId;
      }

      id = R.id.place_2;
      TextView place2 = rootView.findViewById(id);
      if (place2 == null) {
        break missingId;
      }

      id = R.id.place_3;
      View place3 = rootView.findViewById(id);
      if (place3 == null) {
        break missingId;
      }

      id = R.id.place_4;
      TextView place4 = rootView.findViewById(id);
      if (place4 == null) {
        break missingId;
      }

      id = R.id.place_5;
      TextView place5 = rootView.findViewById(id);
      if (place5 == null) {
        break missingId;
      }

      id = R.id.scriptCoverView;
      ShapeableImageView scriptCoverView = rootView.findViewById(id);
      if (scriptCoverView == null) {
        break missingId;
      }

      id = R.id.scriptNameView;
      TextView scriptNameView = rootView.findViewById(id);
      if (scriptNameView == null) {
        break missingId;
      }

      // Each assignment casts findViewById's generic result to the declared type, so a view of the
      // wrong class here throws ClassCastException, not the missing-view error.
      id = R.id.scriptShopLogoView;
      ShapeableImageView scriptShopLogoView = rootView.findViewById(id);
      if (scriptShopLogoView == null) {
        break missingId;
      }

      id = R.id.scriptShopNameView;
      TextView scriptShopNameView = rootView.findViewById(id);
      if (scriptShopNameView == null) {
        break missingId;
      }

      id = R.id.scriptTagViews;
      RecyclerView scriptTagViews = rootView.findViewById(id);
      if (scriptTagViews == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only once all eighteen lookups succeed; the root cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityEvaluationBinding((ConstraintLayout) rootView, andRatingBar, andRatingShop,
          editEvaluationView, evaluationTagViews, imageListView, imgBack, place1, place2, place3,
          place4, place5, scriptCoverView, scriptNameView, scriptShopLogoView, scriptShopNameView,
          scriptTagViews, submitButton, titleBar);
    }
    // id still holds the last ID tried, which is the missing one; when the button is absent,
    // getResourceName gives, for example, com.branerio.aifun:id/submitButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
