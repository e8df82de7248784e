/*
 * Exposes the three TextViews of the dialog_reject layout, under its RelativeLayout root, as final
 * fields. Either inflate overload inflates the layout and calls bind. bind requires all three ids
 * to resolve before it constructs the instance, and otherwise throws with the missing resource's
 * name.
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

public final class DialogRejectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorPsd;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle1;

  private DialogRejectBinding(@NonNull RelativeLayout rootView, @NonNull TextView errorPsd,
      @NonNull TextView tvContent, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.errorPsd = errorPsd;
    this.tvContent = tvContent;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only shapes the root's layout params. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRejectBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // The three lookups stop at the first null. A tree holding error_psd but not tv_content throws
    // naming tv_content and never searches for tv_title1.
    missingId: {
      id = R.id.error_psd;
      TextView errorPsd = rootView.findViewById(id);
      if (errorPsd == null) {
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

      // Reached only when all three views were found. A root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new DialogRejectBinding((RelativeLayout) rootView, errorPsd, tvContent, tvTitle1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
