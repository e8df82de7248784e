/*
 * Binds a layout whose root is a RelativeLayout and keeps references to three TextViews. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each child and
 * throws on the first one it cannot find.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class DialogGiveUpTxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorPsd;

  @NonNull
  public final TextView forgetPsd;

  @NonNull
  public final TextView tvTitle1;

  private DialogGiveUpTxBinding(@NonNull RelativeLayout rootView, @NonNull TextView errorPsd,
      @NonNull TextView forgetPsd, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.errorPsd = errorPsd;
    this.forgetPsd = forgetPsd;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiveUpTxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiveUpTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point. Attaching happens below when
    // requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_give_up_tx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiveUpTxBinding bind(@NonNull View rootView) {
    int id;
    // The layout ids are snake_case and the fields are camelCase: error_psd becomes errorPsd,
    // forget_psd becomes forgetPsd, and tv_title1 becomes tvTitle1. Renaming an id in the layout
    // changes the R constant these lookups rely on.
    missingId: {
      id = R.id.error_psd;
      TextView errorPsd = rootView.findViewById(id);
      if (errorPsd == null) {
        break missingId;
      }

      id = R.id.forget_psd;
      TextView forgetPsd = rootView.findViewById(id);
      if (forgetPsd == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new DialogGiveUpTxBinding((RelativeLayout) rootView, errorPsd, forgetPsd, tvTitle1);
    }
    // If error_psd is found but forget_psd is not, id still holds R.id.forget_psd. The thrown
    // message therefore carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
