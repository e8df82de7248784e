/*
 * Binds the views of layout R.layout.dialog_bottom_pay_count to typed public fields, among them a
 * NumberAddSubView from the app's own widget package and a ShapeableImageView. Callers get an
 * instance from inflate, which inflates the layout and then calls bind, or call bind directly on a
 * view that is already inflated. bind looks up twelve children by ID in a fixed order. It returns
 * a binding whose fields are final and all non-null, or it throws at the first ID it cannot find.
 * The root is kept as a ConstraintLayout and returned by getRoot.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;
import com.branerio.aifun.widget.NumberAddSubView;

public final class DialogBottomPayCountBinding implements ViewBinding {
  /**
   * bind fills this with a cast of its argument, so the layout's root element has to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ImageView imgClose;

  /**
   * bind assigns the lookup of R.id.num_control to this type, so the view under that ID must be a
   * NumberAddSubView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final NumberAddSubView numControl;

  /**
   * Any view found under R.id.sbImgGame must be a ShapeableImageView for the implicit cast in bind
   * to succeed.
   */
  @NonNull
  public final ShapeableImageView sbImgGame;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameName2;

  @NonNull
  public final TextView tvGameSummary;

  @NonNull
  public final TextView tvGameType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is its only caller, so each argument has already been checked against null.
   */
  private DialogBottomPayCountBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPay,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ImageView imgClose,
      @NonNull NumberAddSubView numControl, @NonNull ShapeableImageView sbImgGame,
      @NonNull TextView tvGameName, @NonNull TextView tvGameName2, @NonNull TextView tvGameSummary,
      @NonNull TextView tvGameType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout6 = constraintLayout6;
    this.imgClose = imgClose;
    this.numControl = numControl;
    this.sbImgGame = sbImgGame;
    this.tvGameName = tvGameName;
    this.tvGameName2 = tvGameName2;
    this.tvGameSummary = tvGameSummary;
    this.tvGameType = tvGameType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomPayCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root has no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPayCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside the inflater. A non-null parent serves only to build layout params
    // suited to that container.
    View root = inflater.inflate(R.layout.dialog_bottom_pay_count, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes first, so if bind then throws, root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogBottomPayCountBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if both tvGameName and
      // tvTitle were absent, the exception names tvGameName, because that lookup comes earlier.
      id = R.id.btn_pay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = rootView.findViewById(id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.num_control;
      NumberAddSubView numControl = rootView.findViewById(id);
      if (numControl == null) {
        break missingId;
      }

      id = R.id.sbImgGame;
      ShapeableImageView sbImgGame = rootView.findViewById(id);
      if (sbImgGame == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGameName2;
      TextView tvGameName2 = rootView.findViewById(id);
      if (tvGameName2 == null) {
        break missingId;
      }

      id = R.id.tvGameSummary;
      TextView tvGameSummary = rootView.findViewById(id);
      if (tvGameSummary == null) {
        break missingId;
      }

      id = R.id.tvGameType;
      TextView tvGameType = rootView.findViewById(id);
      if (tvGameType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new DialogBottomPayCountBinding((ConstraintLayout) rootView, btnPay, constraintLayout,
          constraintLayout2, constraintLayout6, imgClose, numControl, sbImgGame, tvGameName,
          tvGameName2, tvGameSummary, tvGameType, tvTitle);
    }
    // id holds the ID that failed. getResourceName gives its "package:type/entry" form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
