/*
 * Binds the item_play_skill layout: a ConstraintLayout root holding a RoundAppCompatImageView, a
 * TextView and three RoundTextView views, all required. inflate creates the tree and passes it to
 * bind. bind looks up each child in a fixed order inside a labelled block. It either returns the
 * filled holder or throws for the first child that is missing.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.RoundAppCompatImageView;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.RoundTextView;

public final class ItemPlaySkillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final RoundAppCompatImageView iv3;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final RoundTextView tvTag3;

  @NonNull
  public final RoundTextView tvTag31;

  @NonNull
  public final RoundTextView tvTag32;

  /**
   * Private, so instances come only from bind, which guarantees the non-null contract on every
   * field.
   */
  private ItemPlaySkillBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull RoundAppCompatImageView iv3, @NonNull TextView tv3, @NonNull RoundTextView tvTag3,
      @NonNull RoundTextView tvTag31, @NonNull RoundTextView tvTag32) {
    this.rootView = rootView;
    this.cl = cl;
    this.iv3 = iv3;
    this.tv3 = tv3;
    this.tvTag3 = tvTag3;
    this.tvTag31 = tvTag31;
    this.tvTag32 = tvTag32;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaySkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaySkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_play_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaySkillBinding bind(@NonNull View rootView) {
    ConstraintLayout cl = (ConstraintLayout) rootView;
    // id is reassigned before every lookup, so when a check breaks out it still names the view
    // that failed. For example, if iv_3 and tv_3 are found but tv_tag3 is not, id is R.id.tv_tag3
    // and the two later lookups never run.
    int id = R.id.iv_3;
    // Leaving this block means a required view is missing; id holds its resource ID.
    missingId: {
      RoundAppCompatImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_tag3;
      RoundTextView tvTag3 = rootView.findViewById(id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.tv_tag_3_1;
      RoundTextView tvTag31 = rootView.findViewById(id);
      if (tvTag31 == null) {
        break missingId;
      }

      id = R.id.tv_tag_3_2;
      RoundTextView tvTag32 = rootView.findViewById(id);
      if (tvTag32 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every field of the holder is non-null.
      return new ItemPlaySkillBinding((ConstraintLayout) rootView, cl, iv3, tv3, tvTag3, tvTag31,
          tvTag32);
    }

    // Only the first missing view is reported, even if several are absent, because the lookups
    // stop at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
