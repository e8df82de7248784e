/*
 * Gives typed access to the head_skill_head layout. Its root is a NestedScrollView holding 23
 * required child views: three RoundAppCompatImageViews, two ByRecyclerViews, three
 * ConstraintLayouts, a set of TextViews and nine RoundTextViews. The inflate overloads build the
 * tree and delegate to bind. bind looks up every child by id in field order and stops at the first
 * one missing, throwing a NullPointerException with that id's resource name. If all are found, it
 * passes them positionally to the private constructor, giving a holder whose fields never change.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.RoundAppCompatImageView;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.RoundTextView;

import me.jingbin.library.ByRecyclerView;

/**
 * Each public field maps to one id in the layout. Names are the id with underscores dropped and
 * the following character capitalised, e.g. iv_1 to iv1 and tv_tag_1_1 to tvTag11.
 */
public final class HeadSkillHeadBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RoundAppCompatImageView iv1;

  @NonNull
  public final RoundAppCompatImageView iv2;

  @NonNull
  public final RoundAppCompatImageView iv3;

  /**
   * Both lists are ByRecyclerView. A view with the same id but a plain RecyclerView type would
   * make bind throw ClassCastException rather than report a missing view.
   */
  @NonNull
  public final ByRecyclerView orderRecyclerView;

  @NonNull
  public final ByRecyclerView playRecyclerView;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final ConstraintLayout topImg1;

  @NonNull
  public final ConstraintLayout topImg2;

  @NonNull
  public final ConstraintLayout topImg3;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvGoMoreShop;

  @NonNull
  public final TextView tvLookAllGroup;

  /**
   * tvTag1 comes from the id tv_tag1, while tvTag11 and tvTag12 come from tv_tag_1_1 and
   * tv_tag_1_2. These are three separate ids despite the similar field names.
   */
  @NonNull
  public final RoundTextView tvTag1;

  @NonNull
  public final RoundTextView tvTag11;

  @NonNull
  public final RoundTextView tvTag12;

  @NonNull
  public final RoundTextView tvTag2;

  @NonNull
  public final RoundTextView tvTag21;

  @NonNull
  public final RoundTextView tvTag22;

  @NonNull
  public final RoundTextView tvTag3;

  @NonNull
  public final RoundTextView tvTag31;

  @NonNull
  public final RoundTextView tvTag32;

  /**
   * Parameters follow the field declaration order. Many share a type, such as TextView,
   * RoundTextView and ConstraintLayout, so the compiler cannot catch two same-typed arguments
   * being swapped.
   */
  private HeadSkillHeadBinding(@NonNull NestedScrollView rootView,
      @NonNull RoundAppCompatImageView iv1, @NonNull RoundAppCompatImageView iv2,
      @NonNull RoundAppCompatImageView iv3, @NonNull ByRecyclerView orderRecyclerView,
      @NonNull ByRecyclerView playRecyclerView, @NonNull TextView textView39,
      @NonNull ConstraintLayout topImg1, @NonNull ConstraintLayout topImg2,
      @NonNull ConstraintLayout topImg3, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvGoMoreShop, @NonNull TextView tvLookAllGroup,
      @NonNull RoundTextView tvTag1, @NonNull RoundTextView tvTag11, @NonNull RoundTextView tvTag12,
      @NonNull RoundTextView tvTag2, @NonNull RoundTextView tvTag21,
      @NonNull RoundTextView tvTag22, @NonNull RoundTextView tvTag3, @NonNull RoundTextView tvTag31,
      @NonNull RoundTextView tvTag32) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.orderRecyclerView = orderRecyclerView;
    this.playRecyclerView = playRecyclerView;
    this.textView39 = textView39;
    this.topImg1 = topImg1;
    this.topImg2 = topImg2;
    this.topImg3 = topImg3;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvGoMoreShop = tvGoMoreShop;
    this.tvLookAllGroup = tvLookAllGroup;
    this.tvTag1 = tvTag1;
    this.tvTag11 = tvTag11;
    this.tvTag12 = tvTag12;
    this.tvTag2 = tvTag2;
    this.tvTag21 = tvTag21;
    this.tvTag22 = tvTag22;
    this.tvTag3 = tvTag3;
    this.tvTag31 = tvTag31;
    this.tvTag32 = tvTag32;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView root, the only view a caller needs to add to a container; all
    // 23 children are reachable through the public fields.
    return rootView;
  }

  @NonNull
  public static HeadSkillHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params come only from the XML and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadSkillHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached. A true attachToParent adds it by hand below, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.head_skill_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadSkillHeadBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup reassigns id before searching, and the block exits at the first null. For
      // example, if iv_1 and tv_3 are both absent, only iv_1 is reported, because the search never
      // reaches tv_3.
      id = R.id.iv_1;
      RoundAppCompatImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      RoundAppCompatImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      RoundAppCompatImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      // findViewById's generic return is cast to the declared type. A view under this id that is
      // not a ByRecyclerView throws ClassCastException here.
      id = R.id.orderRecyclerView;
      ByRecyclerView orderRecyclerView = rootView.findViewById(id);
      if (orderRecyclerView == null) {
        break missingId;
      }

      id = R.id.playRecyclerView;
      ByRecyclerView playRecyclerView = rootView.findViewById(id);
      if (playRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = rootView.findViewById(id);
      if (textView39 == null) {
        break missingId;
      }

      // The top_img ids bind as ConstraintLayout containers rather than images, so the declared
      // type here must match the layout's element type.
      id = R.id.top_img1;
      ConstraintLayout topImg1 = rootView.findViewById(id);
      if (topImg1 == null) {
        break missingId;
      }

      id = R.id.top_img2;
      ConstraintLayout topImg2 = rootView.findViewById(id);
      if (topImg2 == null) {
        break missingId;
      }

      id = R.id.top_img3;
      ConstraintLayout topImg3 = rootView.findViewById(id);
      if (topImg3 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_go_more_shop;
      TextView tvGoMoreShop = rootView.findViewById(id);
      if (tvGoMoreShop == null) {
        break missingId;
      }

      id = R.id.tv_look_all_group;
      TextView tvLookAllGroup = rootView.findViewById(id);
      if (tvLookAllGroup == null) {
        break missingId;
      }

      // tv_tag1 is looked up before its tv_tag_1_1 and tv_tag_1_2 companions; the same pattern
      // repeats for tag sets 2 and 3.
      id = R.id.tv_tag1;
      RoundTextView tvTag1 = rootView.findViewById(id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag_1_1;
      RoundTextView tvTag11 = rootView.findViewById(id);
      if (tvTag11 == null) {
        break missingId;
      }

      id = R.id.tv_tag_1_2;
      RoundTextView tvTag12 = rootView.findViewById(id);
      if (tvTag12 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      RoundTextView tvTag2 = rootView.findViewById(id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag_2_1;
      RoundTextView tvTag21 = rootView.findViewById(id);
      if (tvTag21 == null) {
        break missingId;
      }

      id = R.id.tv_tag_2_2;
      RoundTextView tvTag22 = rootView.findViewById(id);
      if (tvTag22 == null) {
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

      // The arguments must line up one-to-one with the constructor's parameter list. A reordering
      // that keeps types compatible still compiles but binds views to the wrong fields.
      return new HeadSkillHeadBinding((NestedScrollView) rootView, iv1, iv2, iv3, orderRecyclerView,
          playRecyclerView, textView39, topImg1, topImg2, topImg3, tv1, tv2, tv3, tvGoMoreShop,
          tvLookAllGroup, tvTag1, tvTag11, tvTag12, tvTag2, tvTag21, tvTag22, tvTag3, tvTag31,
          tvTag32);
    }
    // Gives "package:type/entry", e.g. "com.branerio.aifun:id/tv_tag_3_2" when only the last view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message joins the fixed prefix with the resolved resource name, so the id that
    // failed can be seen without a debugger.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
