/*
 * Binds the item_newgame_try layout, whose root is a CardView, to typed fields. inflate creates
 * the tree and passes its root to bind. bind runs fifteen id lookups plus a cast of the root, then
 * builds the holder or throws, naming the first id not found. Fields are final and set once, so
 * each binding stays tied to one inflated item.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.user.ProgressButton;

import per.wsj.library.AndRatingBar;

public final class ItemNewgameTryBinding implements ViewBinding {
  /**
   * The CardView at the top of the layout. The cardView field refers to the same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AndRatingBar andRatingBar;

  @NonNull
  public final ProgressButton btProgess;

  @NonNull
  public final Button btScore;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout con1;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ShapeableImageView imageBg;

  @NonNull
  public final ShapeableImageView imageCion;

  @NonNull
  public final ImageView imagefl;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGameName;

  /**
   * Typed as a plain View, so only View methods are available through it without a cast.
   */
  @NonNull
  public final View tvLine;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPeople;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private. bind calls it only after every lookup returned non-null.
   */
  private ItemNewgameTryBinding(@NonNull CardView rootView, @NonNull AndRatingBar andRatingBar,
      @NonNull ProgressButton btProgess, @NonNull Button btScore, @NonNull CardView cardView,
      @NonNull ConstraintLayout con1, @NonNull ConstraintLayout constraintlayout,
      @NonNull ShapeableImageView imageBg, @NonNull ShapeableImageView imageCion,
      @NonNull ImageView imagefl, @NonNull TextView tvContent, @NonNull TextView tvGameName,
      @NonNull View tvLine, @NonNull TextView tvNumber, @NonNull TextView tvPeople,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.andRatingBar = andRatingBar;
    this.btProgess = btProgess;
    this.btScore = btScore;
    this.cardView = cardView;
    this.con1 = con1;
    this.constraintlayout = constraintlayout;
    this.imageBg = imageBg;
    this.imageCion = imageCion;
    this.imagefl = imagefl;
    this.tvContent = tvContent;
    this.tvGameName = tvGameName;
    this.tvLine = tvLine;
    this.tvNumber = tvNumber;
    this.tvPeople = tvPeople;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewgameTryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewgameTryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout parameters for the
    // parent's layout type without adding it. The addView below does the adding and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_newgame_try, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewgameTryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // A failed lookup breaks out of this block with `id` left at the missing view, so one throw
    // site after it covers all fifteen lookups.
    missingId: {
      // Lookups follow a fixed order and stop at the first null. For instance, if bt_score and
      // tv_title were both absent, only bt_score would appear in the message.
      id = R.id.andRatingBar;
      AndRatingBar andRatingBar = rootView.findViewById(id);
      if (andRatingBar == null) {
        break missingId;
      }

      id = R.id.bt_progess;
      ProgressButton btProgess = rootView.findViewById(id);
      if (btProgess == null) {
        break missingId;
      }

      id = R.id.bt_score;
      Button btScore = rootView.findViewById(id);
      if (btScore == null) {
        break missingId;
      }

      // Here the root cast comes after three lookups. A root that has those ids but is not a
      // CardView throws ClassCastException at this line instead of the missing-view error.
      CardView cardView = (CardView) rootView;

      id = R.id.con1;
      ConstraintLayout con1 = rootView.findViewById(id);
      if (con1 == null) {
        break missingId;
      }

      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = rootView.findViewById(id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.image_bg;
      ShapeableImageView imageBg = rootView.findViewById(id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.image_cion;
      ShapeableImageView imageCion = rootView.findViewById(id);
      if (imageCion == null) {
        break missingId;
      }

      id = R.id.imagefl;
      ImageView imagefl = rootView.findViewById(id);
      if (imagefl == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      // The tv_line view is kept as a plain View, so a view of any type with this id passes.
      id = R.id.tv_line;
      View tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_people;
      TextView tvPeople = rootView.findViewById(id);
      if (tvPeople == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. It and cardView are the same instance.
      return new ItemNewgameTryBinding((CardView) rootView, andRatingBar, btProgess, btScore,
          cardView, con1, constraintlayout, imageBg, imageCion, imagefl, tvContent, tvGameName,
          tvLine, tvNumber, tvPeople, tvTime, tvTitle);
    }
    // Turns the failed id into its resource name for the message of the NullPointerException
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
