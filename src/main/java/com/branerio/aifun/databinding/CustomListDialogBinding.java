/*
 * Holds typed references to the LinearLayout root of custom_list_dialog and its nine required
 * children: four LinearLayout rows, four TextView labels and a title TextView. Either inflate
 * overload inflates the layout and hands the root to bind, which can also wrap a view that was
 * inflated elsewhere. bind resolves every child before building the holder, so a returned instance
 * never holds a null field.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class CustomListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTopItemFour;

  @NonNull
  public final LinearLayout llTopItemOne;

  @NonNull
  public final LinearLayout llTopItemThree;

  @NonNull
  public final LinearLayout llTopItemTwo;

  @NonNull
  public final TextView tvItemFour;

  @NonNull
  public final TextView tvItemOne;

  @NonNull
  public final TextView tvItemThree;

  @NonNull
  public final TextView tvItemTwo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private CustomListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTopItemFour, @NonNull LinearLayout llTopItemOne,
      @NonNull LinearLayout llTopItemThree, @NonNull LinearLayout llTopItemTwo,
      @NonNull TextView tvItemFour, @NonNull TextView tvItemOne, @NonNull TextView tvItemThree,
      @NonNull TextView tvItemTwo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llTopItemFour = llTopItemFour;
    this.llTopItemOne = llTopItemOne;
    this.llTopItemThree = llTopItemThree;
    this.llTopItemTwo = llTopItemTwo;
    this.tvItemFour = tvItemFour;
    this.tvItemOne = tvItemOne;
    this.tvItemThree = tvItemThree;
    this.tvItemTwo = tvItemTwo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element produce no LayoutParams, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // the parent; addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomListDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view being
    // sought, so the error below names the first absent child. For example, if both
    // ll_top_item_one and tv_title are missing, ll_top_item_one is reported because it is looked
    // up earlier.
    missingId: {
      id = R.id.ll_top_item_four;
      LinearLayout llTopItemFour = rootView.findViewById(id);
      if (llTopItemFour == null) {
        break missingId;
      }

      id = R.id.ll_top_item_one;
      LinearLayout llTopItemOne = rootView.findViewById(id);
      if (llTopItemOne == null) {
        break missingId;
      }

      id = R.id.ll_top_item_three;
      LinearLayout llTopItemThree = rootView.findViewById(id);
      if (llTopItemThree == null) {
        break missingId;
      }

      id = R.id.ll_top_item_two;
      LinearLayout llTopItemTwo = rootView.findViewById(id);
      if (llTopItemTwo == null) {
        break missingId;
      }

      id = R.id.tv_item_four;
      TextView tvItemFour = rootView.findViewById(id);
      if (tvItemFour == null) {
        break missingId;
      }

      id = R.id.tv_item_one;
      TextView tvItemOne = rootView.findViewById(id);
      if (tvItemOne == null) {
        break missingId;
      }

      id = R.id.tv_item_three;
      TextView tvItemThree = rootView.findViewById(id);
      if (tvItemThree == null) {
        break missingId;
      }

      id = R.id.tv_item_two;
      TextView tvItemTwo = rootView.findViewById(id);
      if (tvItemTwo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new CustomListDialogBinding((LinearLayout) rootView, llTopItemFour, llTopItemOne,
          llTopItemThree, llTopItemTwo, tvItemFour, tvItemOne, tvItemThree, tvItemTwo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
