/*
 * Binds the widet_num_add_sub layout: a LinearLayout with add and subtract Buttons and a TextView
 * for the number. Both inflate overloads build the tree and pass it to bind. bind resolves the
 * three children in order and either returns the binding or throws for the first one it cannot
 * find.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class WidetNumAddSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnSub;

  /**
   * Typed as TextView, so callers reach only TextView methods through this field, even if the
   * layout element is a subclass.
   */
  @NonNull
  public final TextView etxtNum;

  private WidetNumAddSubBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnSub, @NonNull TextView etxtNum) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSub = btnSub;
    this.etxtNum = etxtNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidetNumAddSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidetNumAddSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widet_num_add_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidetNumAddSubBinding bind(@NonNull View rootView) {
    int id;
    // A missing child exits the labeled block with id set to that child's id. For example, if
    // btn_sub is absent, btn_add is found first and the error names btn_sub.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_sub;
      Button btnSub = rootView.findViewById(id);
      if (btnSub == null) {
        break missingId;
      }

      id = R.id.etxt_num;
      TextView etxtNum = rootView.findViewById(id);
      if (etxtNum == null) {
        break missingId;
      }

      return new WidetNumAddSubBinding((LinearLayout) rootView, btnAdd, btnSub, etxtNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
