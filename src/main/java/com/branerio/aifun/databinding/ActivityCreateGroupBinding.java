/*
 * Gives typed access to the views of the activity_create_group layout: twenty-eight children plus
 * the ConstraintLayout root, each in a public field. Both inflate overloads build the tree from
 * this layout and delegate to bind, which can also be called on a tree inflated elsewhere. bind
 * looks the children up one by one, in the order the fields are declared. A null check after each
 * lookup leaves the labeled block, so either every field is set, or nothing is built and a
 * NullPointerException names the first absent id. No state survives between calls; each bind call
 * makes a new instance over the given tree.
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

public final class ActivityCreateGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appCompatCheckBoxWechat;

  @NonNull
  public final ConstraintLayout clCamera;

  @NonNull
  public final ConstraintLayout clGroupGame;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * edTitle, edit2 and etgroupIntroduce are separate EditText lookups; bind checks only that each
   * exists and is an EditText, not its input type or any length limit.
   */
  @NonNull
  public final EditText edTitle;

  @NonNull
  public final EditText edit2;

  @NonNull
  public final EditText etgroupIntroduce;

  /**
   * Here imgAvatar is a plain ImageView, whereas ActivityCheckGiftBinding binds a view of the same
   * name as ShapeableImageView; each binding's cast must match the class used in its own layout.
   */
  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView iv10;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ConstraintLayout mGroupTagCl;

  /**
   * Typed as Button, so a MaterialButton in the layout still binds, since it extends Button.
   */
  @NonNull
  public final Button mbtSubmit;

  /**
   * Unlike imgAvatar in this class, this one needs a ShapeableImageView; changing its class in the
   * layout to a plain ImageView makes the cast in bind throw.
   */
  @NonNull
  public final ShapeableImageView sbImgAuthor;

  @NonNull
  public final TextView selectedGroupTags;

  /**
   * textView13 through textView19 are seven consecutive lookups in bind; if any of them is absent
   * from the layout, bind stops at the first one missing.
   */
  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGroupAssociation;

  /**
   * The parameter order must match the argument order in bind's return statement; many parameters
   * share a type, so a swap would still compile but would bind views to the wrong fields.
   */
  private ActivityCreateGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appCompatCheckBoxWechat, @NonNull ConstraintLayout clCamera,
      @NonNull ConstraintLayout clGroupGame, @NonNull ConstraintLayout clName,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText edTitle,
      @NonNull EditText edit2, @NonNull EditText etgroupIntroduce, @NonNull ImageView imgAvatar,
      @NonNull ImageView imgBack, @NonNull ImageView iv10, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView iv6,
      @NonNull ConstraintLayout mGroupTagCl, @NonNull Button mbtSubmit,
      @NonNull ShapeableImageView sbImgAuthor, @NonNull TextView selectedGroupTags,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView tvCount, @NonNull TextView tvGroupAssociation) {
    this.rootView = rootView;
    this.appCompatCheckBoxWechat = appCompatCheckBoxWechat;
    this.clCamera = clCamera;
    this.clGroupGame = clGroupGame;
    this.clName = clName;
    this.constraintLayout = constraintLayout;
    this.edTitle = edTitle;
    this.edit2 = edit2;
    this.etgroupIntroduce = etgroupIntroduce;
    this.imgAvatar = imgAvatar;
    this.imgBack = imgBack;
    this.iv10 = iv10;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv6 = iv6;
    this.mGroupTagCl = mGroupTagCl;
    this.mbtSubmit = mbtSubmit;
    this.sbImgAuthor = sbImgAuthor;
    this.selectedGroupTags = selectedGroupTags;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.tvCount = tvCount;
    this.tvGroupAssociation = tvGroupAssociation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller gets a detached root and must install it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, so the returned view is the layout root that
    // bind expects, whatever parent is passed.
    View root = inflater.inflate(R.layout.activity_create_group, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search, so it always names the view currently being sought;
      // after a break, it identifies the failing lookup.
      id = R.id.appCompatCheckBoxWechat;
      ImageView appCompatCheckBoxWechat = (ImageView) rootView.findViewById(id);
      if (appCompatCheckBoxWechat == null) {
        break missingId;
      }

      id = R.id.clCamera;
      ConstraintLayout clCamera = (ConstraintLayout) rootView.findViewById(id);
      if (clCamera == null) {
        break missingId;
      }

      id = R.id.clGroupGame;
      ConstraintLayout clGroupGame = (ConstraintLayout) rootView.findViewById(id);
      if (clGroupGame == null) {
        break missingId;
      }

      id = R.id.clName;
      ConstraintLayout clName = (ConstraintLayout) rootView.findViewById(id);
      if (clName == null) {
        break missingId;
      }

      // For each lookup, a null result takes the missing-id path, while a view of the wrong class
      // throws ClassCastException at the cast.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.edTitle;
      EditText edTitle = (EditText) rootView.findViewById(id);
      if (edTitle == null) {
        break missingId;
      }

      id = R.id.edit2;
      EditText edit2 = (EditText) rootView.findViewById(id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.etgroupIntroduce;
      EditText etgroupIntroduce = (EditText) rootView.findViewById(id);
      if (etgroupIntroduce == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = (ImageView) rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv10;
      ImageView iv10 = (ImageView) rootView.findViewById(id);
      if (iv10 == null) {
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

      id = R.id.iv4;
      ImageView iv4 = (ImageView) rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv6;
      ImageView iv6 = (ImageView) rootView.findViewById(id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.mGroupTagCl;
      ConstraintLayout mGroupTagCl = (ConstraintLayout) rootView.findViewById(id);
      if (mGroupTagCl == null) {
        break missingId;
      }

      id = R.id.mbtSubmit;
      Button mbtSubmit = (Button) rootView.findViewById(id);
      if (mbtSubmit == null) {
        break missingId;
      }

      id = R.id.sbImgAuthor;
      // This lookup needs the narrower ShapeableImageView type; a view with this id of a plain
      // ImageView class fails at the cast, not at the null check.
      ShapeableImageView sbImgAuthor = (ShapeableImageView) rootView.findViewById(id);
      if (sbImgAuthor == null) {
        break missingId;
      }

      id = R.id.selectedGroupTags;
      TextView selectedGroupTags = (TextView) rootView.findViewById(id);
      if (selectedGroupTags == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = (TextView) rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = (TextView) rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = (TextView) rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = (TextView) rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = (TextView) rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = (TextView) rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = (TextView) rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvGroupAssociation;
      TextView tvGroupAssociation = (TextView) rootView.findViewById(id);
      if (tvGroupAssociation == null) {
        break missingId;
      }

      // Reached only when all twenty-eight children were found; the root is cast to
      // ConstraintLayout last, so a missing child is reported before a wrong root type.
      return new ActivityCreateGroupBinding((ConstraintLayout) rootView, appCompatCheckBoxWechat,
          clCamera, clGroupGame, clName, constraintLayout, edTitle, edit2, etgroupIntroduce,
          imgAvatar, imgBack, iv10, iv2, iv3, iv4, iv6, mGroupTagCl, mbtSubmit, sbImgAuthor,
          selectedGroupTags, textView13, textView14, textView15, textView16, textView17, textView18,
          textView19, tvCount, tvGroupAssociation);
    }
    // Resolves the failing id to its resource name for the message, for example the full name of
    // tvCount if that lookup was the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
