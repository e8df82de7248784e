/*
 * Binds dialog_bind_card_change, with a RelativeLayout root, to four TextViews. Callers inflate
 * through either overload or pass an existing view to bind. bind looks up error_psd, forget_psd,
 * tv_content and tv_title1 in that order and builds the holder only if all four are present.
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

public final class DialogBindCardChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorPsd;

  @NonNull
  public final TextView forgetPsd;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle1;

  private DialogBindCardChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView errorPsd, @NonNull TextView forgetPsd, @NonNull TextView tvContent,
      @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.errorPsd = errorPsd;
    this.forgetPsd = forgetPsd;
    this.tvContent = tvContent;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindCardChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindCardChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; attaching, if requested,
    // happens separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bind_card_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindCardChangeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure path: any null lookup jumps past the return with
    // id holding the missing view's id.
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

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after all lookups, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view error.
      return new DialogBindCardChangeBinding((RelativeLayout) rootView, errorPsd, forgetPsd,
          tvContent, tvTitle1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
