/*
 * Gives typed access to the views of the activity_check_gift layout, so callers don't have to look
 * each one up themselves. Callers either inflate the layout through one of the inflate overloads,
 * which end in bind, or pass an already inflated tree straight to bind. bind looks up nineteen
 * children by resource id in a fixed order and builds the object only when all of them are found,
 * so every public field is non-null afterwards. The first id that finds nothing stops the lookups
 * and is named in the thrown exception. All fields are final, so one instance stays tied to the
 * one view tree it was built from.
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

public final class ActivityCheckGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCtrlC;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ShapeableImageView imgAvatar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private ActivityCheckGiftBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCtrlC,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView5,
      @NonNull ShapeableImageView imgAvatar, @NonNull ImageView imgBack, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv5, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9,
      @NonNull TextView tvGameName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCtrlC = btnCtrlC;
    this.constraintLayout = constraintLayout;
    this.imageView5 = imageView5;
    this.imgAvatar = imgAvatar;
    this.imgBack = imgBack;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv5 = iv5;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvGameName = tvGameName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call; this is the view to install as the screen's content
    // or to add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityCheckGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to having no parent and no attach, so the root gets no layout params from a
    // parent and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its
    // attributes; attaching is always false here and done by hand below, so the root is added at
    // most once.
    View root = inflater.inflate(R.layout.activity_check_gift, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckGiftBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break from any step leaves id holding
    // the first id that found nothing; for example, if btnCtrlC exists but constraintLayout does
    // not, id ends as R.id.constraintLayout and the later lookups never run.
    missingId: {
      id = R.id.btnCtrlC;
      // findViewById searches rootView and all its descendants; if a view with this id exists but
      // is not a Button, the cast throws ClassCastException rather than breaking to the missing-id
      // path.
      Button btnCtrlC = (Button) rootView.findViewById(id);
      if (btnCtrlC == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = (ImageView) rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      // This cast needs a ShapeableImageView, a narrower type than the plain ImageView lookups
      // around it, so replacing it in the layout with a plain ImageView makes bind throw.
      ShapeableImageView imgAvatar = (ShapeableImageView) rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = (ImageView) rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = (ImageView) rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = (ImageView) rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv5;
      ImageView iv5 = (ImageView) rootView.findViewById(id);
      if (iv5 == null) {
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

      id = R.id.tv4;
      TextView tv4 = (TextView) rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = (TextView) rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = (TextView) rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = (TextView) rootView.findViewById(id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = (TextView) rootView.findViewById(id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = (TextView) rootView.findViewById(id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = (TextView) rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the root is cast here, after the
      // children, so a missing child is reported before a wrong root type would be.
      return new ActivityCheckGiftBinding((ConstraintLayout) rootView, btnCtrlC, constraintLayout,
          imageView5, imgAvatar, imgBack, iv1, iv2, iv3, iv5, tv1, tv2, tv4, tv5, tv6, tv7, tv8,
          tv9, tvGameName, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message; a missing
    // view is reported as NullPointerException, not a dedicated exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
