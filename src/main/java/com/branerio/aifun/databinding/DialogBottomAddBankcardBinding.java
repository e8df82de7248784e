/*
 * Binds dialog_bottom_add_bankcard, a RelativeLayout root, to seven children: two ImageViews, a
 * Button, an XPopup VerticalRecyclerView, a nested RelativeLayout and two TextViews. The inflate
 * overloads produce the view and pass it to bind. bind checks the children in a fixed order and
 * either returns a fully populated holder or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.branerio.aifun.R;

public final class DialogBottomAddBankcardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ImageView cacel;

  /**
   * Typed as the XPopup library's VerticalRecyclerView, so the view with id recycler must be that
   * class or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VerticalRecyclerView recycler;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  private DialogBottomAddBankcardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull Button btNext, @NonNull ImageView cacel, @NonNull VerticalRecyclerView recycler,
      @NonNull RelativeLayout rel1, @NonNull TextView tvTitle, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.back = back;
    this.btNext = btNext;
    this.cacel = cacel;
    this.recycler = recycler;
    this.rel1 = rel1;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomAddBankcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement of the returned root to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomAddBankcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_add_bankcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomAddBankcardBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is back, bt_next, cacel, recycler, rel1, tv_title, tv_title1; when several
    // views are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cacel;
      ImageView cacel = rootView.findViewById(id);
      if (cacel == null) {
        break missingId;
      }

      id = R.id.recycler;
      VerticalRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      return new DialogBottomAddBankcardBinding((RelativeLayout) rootView, back, btNext, cacel,
          recycler, rel1, tvTitle, tvTitle1);
    }
    // id always holds the id of the failed lookup here, since each break directly follows the
    // assignment for that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
