/*
 * Binds the activity_game_result layout: the inflate overloads create its view tree and hand the
 * root to bind, which resolves each child id to a typed field. bind checks the ids one after
 * another and stops at the first absent one, reporting it by resource name in a
 * NullPointerException. A successful call returns an object whose fields and root never change
 * afterwards. Nothing here reads or writes view content; callers fill the text, images and lists
 * through the exposed fields.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.branerio.aifun.R;

import org.ShadowLayout;

public final class ActivityGameResultBinding implements ViewBinding {
  /**
   * Top of the layout, stored so getRoot can return it; bind casts the view it was given to this
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout even though the id reads like a button, so callers get container
   * methods on it, not Button ones.
   */
  @NonNull
  public final ConstraintLayout btnDownload;

  @NonNull
  public final ConstraintLayout clDownloadGame;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * The only editable view in this binding; the binding just exposes it and never reads its text.
   */
  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCardGameIcon;

  @NonNull
  public final ImageView imgGameBg;

  @NonNull
  public final ShapeableImageView imgGameThumbnail;

  @NonNull
  public final AppCompatImageView ivCollect;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final RecyclerView rvDiscuss;

  @NonNull
  public final RecyclerView rvGameImg;

  /**
   * Typed with the ShadowLayout class imported from the org package; bind requires the view at
   * R.id.sl to be exactly that class or a subclass of it.
   */
  @NonNull
  public final ShadowLayout sl;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvCardGameContent;

  @NonNull
  public final TextView tvCardGameName;

  @NonNull
  public final TextView tvDownloadGame;

  @NonNull
  public final TextView tvGameEgName;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameSummary;

  /**
   * The only MaterialTextView among the fields; if the layout held a plain TextView under
   * R.id.tvGameSummaryContent, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final MaterialTextView tvGameSummaryContent;

  @NonNull
  public final TextView tvGameType;

  @NonNull
  public final ImageView underline1;

  @NonNull
  public final ImageView underline2;

  @NonNull
  public final ImageView underline3;

  /**
   * Reachable only from bind, which passes views it has already found, so the constructor only
   * copies references and validates nothing.
   */
  private ActivityGameResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnDownload, @NonNull ConstraintLayout clDownloadGame,
      @NonNull ConstraintLayout constraintLayout2, @NonNull EditText etComment,
      @NonNull ImageView imgBack, @NonNull ImageView imgCardGameIcon, @NonNull ImageView imgGameBg,
      @NonNull ShapeableImageView imgGameThumbnail, @NonNull AppCompatImageView ivCollect,
      @NonNull AppCompatImageView ivLike, @NonNull AppCompatImageView ivShare,
      @NonNull NestedScrollView nestedScrollView2, @NonNull RecyclerView rvDiscuss,
      @NonNull RecyclerView rvGameImg, @NonNull ShadowLayout sl, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView tvCardGameContent,
      @NonNull TextView tvCardGameName, @NonNull TextView tvDownloadGame,
      @NonNull TextView tvGameEgName, @NonNull TextView tvGameName, @NonNull TextView tvGameSummary,
      @NonNull MaterialTextView tvGameSummaryContent, @NonNull TextView tvGameType,
      @NonNull ImageView underline1, @NonNull ImageView underline2, @NonNull ImageView underline3) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.clDownloadGame = clDownloadGame;
    this.constraintLayout2 = constraintLayout2;
    this.etComment = etComment;
    this.imgBack = imgBack;
    this.imgCardGameIcon = imgCardGameIcon;
    this.imgGameBg = imgGameBg;
    this.imgGameThumbnail = imgGameThumbnail;
    this.ivCollect = ivCollect;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.nestedScrollView2 = nestedScrollView2;
    this.rvDiscuss = rvDiscuss;
    this.rvGameImg = rvGameImg;
    this.sl = sl;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvCardGameContent = tvCardGameContent;
    this.tvCardGameName = tvCardGameName;
    this.tvDownloadGame = tvDownloadGame;
    this.tvGameEgName = tvGameEgName;
    this.tvGameName = tvGameName;
    this.tvGameSummary = tvGameSummary;
    this.tvGameSummaryContent = tvGameSummaryContent;
    this.tvGameType = tvGameType;
    this.underline1 = underline1;
    this.underline2 = underline2;
    this.underline3 = underline3;
  }

  /**
   * Gives back the ConstraintLayout that bind was handed; callers attach it to the window or to a
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so the view tree is
   * built detached.
   */
  @NonNull
  public static ActivityGameResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching; with true the inflater
    // would return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_game_result, parent, false);
    // attachToParent true with a null parent reaches addView on null, so a parent is required
    // whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens first, so a failure in bind leaves the new root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGameResultBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it still holds the id whose view came
    // back null.
    int id;
    // The labeled block gives one exit for all failed lookups: success returns inside it, any
    // failure breaks to the code after it. Order matters for reporting: with both btnDownload and
    // underline3 absent, only btnDownload is named.
    missingId: {
      id = R.id.btnDownload;
      // findViewById looks at rootView itself and everything below it, returning null on no match;
      // the result is cast to the field type on assignment.
      ConstraintLayout btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.clDownloadGame;
      ConstraintLayout clDownloadGame = rootView.findViewById(id);
      if (clDownloadGame == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCardGameIcon;
      ImageView imgCardGameIcon = rootView.findViewById(id);
      if (imgCardGameIcon == null) {
        break missingId;
      }

      id = R.id.imgGameBg;
      ImageView imgGameBg = rootView.findViewById(id);
      if (imgGameBg == null) {
        break missingId;
      }

      id = R.id.imgGameThumbnail;
      ShapeableImageView imgGameThumbnail = rootView.findViewById(id);
      if (imgGameThumbnail == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      AppCompatImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = rootView.findViewById(id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.rvDiscuss;
      RecyclerView rvDiscuss = rootView.findViewById(id);
      if (rvDiscuss == null) {
        break missingId;
      }

      id = R.id.rvGameImg;
      RecyclerView rvGameImg = rootView.findViewById(id);
      if (rvGameImg == null) {
        break missingId;
      }

      id = R.id.sl;
      ShadowLayout sl = rootView.findViewById(id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvCardGameContent;
      TextView tvCardGameContent = rootView.findViewById(id);
      if (tvCardGameContent == null) {
        break missingId;
      }

      id = R.id.tvCardGameName;
      TextView tvCardGameName = rootView.findViewById(id);
      if (tvCardGameName == null) {
        break missingId;
      }

      id = R.id.tvDownloadGame;
      TextView tvDownloadGame = rootView.findViewById(id);
      if (tvDownloadGame == null) {
        break missingId;
      }

      id = R.id.tvGameEgName;
      TextView tvGameEgName = rootView.findViewById(id);
      if (tvGameEgName == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGameSummary;
      TextView tvGameSummary = rootView.findViewById(id);
      if (tvGameSummary == null) {
        break missingId;
      }

      id = R.id.tvGameSummaryContent;
      MaterialTextView tvGameSummaryContent = rootView.findViewById(id);
      if (tvGameSummaryContent == null) {
        break missingId;
      }

      id = R.id.tvGameType;
      TextView tvGameType = rootView.findViewById(id);
      if (tvGameType == null) {
        break missingId;
      }

      id = R.id.underline1;
      ImageView underline1 = rootView.findViewById(id);
      if (underline1 == null) {
        break missingId;
      }

      id = R.id.underline2;
      ImageView underline2 = rootView.findViewById(id);
      if (underline2 == null) {
        break missingId;
      }

      id = R.id.underline3;
      ImageView underline3 = rootView.findViewById(id);
      if (underline3 == null) {
        break missingId;
      }

      // Casting rootView needs the layout's top element to be a ConstraintLayout; any other class
      // throws ClassCastException here, not the NullPointerException below.
      return new ActivityGameResultBinding((ConstraintLayout) rootView, btnDownload, clDownloadGame,
          constraintLayout2, etComment, imgBack, imgCardGameIcon, imgGameBg, imgGameThumbnail,
          ivCollect, ivLike, ivShare, nestedScrollView2, rvDiscuss, rvGameImg, sl, textView4,
          textView5, tvCardGameContent, tvCardGameName, tvDownloadGame, tvGameEgName, tvGameName,
          tvGameSummary, tvGameSummaryContent, tvGameType, underline1, underline2, underline3);
    }
    // Produces a message such as "Missing required view with ID: com.branerio.aifun:id/etComment".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so callers never see a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
