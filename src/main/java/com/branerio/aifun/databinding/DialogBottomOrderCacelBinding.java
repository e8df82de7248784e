/*
 * Binds the views of layout R.layout.dialog_bottom_order_cacel to typed public fields, so callers
 * need no lookups of their own. There are two ways to get an instance: one of the inflate
 * overloads, which both finish in bind, or bind on a view that is already inflated. bind finds
 * nine children by ID and passes them, together with the root cast to RelativeLayout, to the
 * private constructor. Each public field is therefore set once and is non-null for the life of the
 * binding. A layout that lacks any of those IDs makes bind throw rather than return a partial
 * binding.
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

public final class DialogBottomOrderCacelBinding implements ViewBinding {
  /**
   * The root of the inflated layout. bind casts it to RelativeLayout, so a root of any other class
   * fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btCacel;

  @NonNull
  public final Button btNocacel;

  @NonNull
  public final ImageView cacel;

  /**
   * findViewById is generic, so assigning its result to this type inserts a cast. A view of
   * another class under R.id.recycler fails in bind with ClassCastException, not with the
   * missing-view exception.
   */
  @NonNull
  public final VerticalRecyclerView recycler;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final RelativeLayout rel2;

  @NonNull
  public final RelativeLayout relBottom;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has found a view.
   */
  private DialogBottomOrderCacelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull Button btCacel, @NonNull Button btNocacel, @NonNull ImageView cacel,
      @NonNull VerticalRecyclerView recycler, @NonNull RelativeLayout rel1,
      @NonNull RelativeLayout rel2, @NonNull RelativeLayout relBottom, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.btCacel = btCacel;
    this.btNocacel = btNocacel;
    this.cacel = cacel;
    this.recycler = recycler;
    this.rel1 = rel1;
    this.rel2 = rel2;
    this.relBottom = relBottom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomOrderCacelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomOrderCacelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done by hand below. Passing parent
    // still lets the inflater build layout params that suit that container.
    View root = inflater.inflate(R.layout.dialog_bottom_order_cacel, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing ID throws after root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogBottomOrderCacelBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_cacel;
      Button btCacel = rootView.findViewById(id);
      if (btCacel == null) {
        break missingId;
      }

      id = R.id.bt_nocacel;
      Button btNocacel = rootView.findViewById(id);
      if (btNocacel == null) {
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

      id = R.id.rel2;
      RelativeLayout rel2 = rootView.findViewById(id);
      if (rel2 == null) {
        break missingId;
      }

      id = R.id.rel_bottom;
      RelativeLayout relBottom = rootView.findViewById(id);
      if (relBottom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new DialogBottomOrderCacelBinding((RelativeLayout) rootView, back, btCacel, btNocacel,
          cacel, recycler, rel1, rel2, relBottom, tvTitle);
    }
    // id still holds the ID of the lookup that failed. getResourceName turns it into a
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
