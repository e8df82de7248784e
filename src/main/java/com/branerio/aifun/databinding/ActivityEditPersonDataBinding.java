/*
 * Gives typed, non-null access to the four child views of the activity_edit_person_data layout.
 * Either inflate method builds the view tree and passes its root to bind. bind looks up each view
 * by ID once and throws if any is absent, so an instance only exists when all four fields are set.
 * getRoot returns the LinearLayout root for the caller to display.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class ActivityEditPersonDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etgroupIntroduce;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final Button mbtSubmit;

  @NonNull
  public final TextView textView21;

  private ActivityEditPersonDataBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etgroupIntroduce, @NonNull ImageView imgBack, @NonNull Button mbtSubmit,
      @NonNull TextView textView21) {
    this.rootView = rootView;
    this.etgroupIntroduce = etgroupIntroduce;
    this.imgBack = imgBack;
    this.mbtSubmit = mbtSubmit;
    this.textView21 = textView21;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPersonDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPersonDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because passing true would make inflate return the parent rather
    // than the layout root, and bind would then search and cast the wrong view. Attaching is done
    // by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_person_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPersonDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored before its lookup, so after a break it still names the view that was not
      // found; when several are absent, the first in this order is reported.
      id = R.id.etgroupIntroduce;
      EditText etgroupIntroduce = rootView.findViewById(id);
      if (etgroupIntroduce == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.mbtSubmit;
      Button mbtSubmit = rootView.findViewById(id);
      if (mbtSubmit == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityEditPersonDataBinding((LinearLayout) rootView, etgroupIntroduce, imgBack,
          mbtSubmit, textView21);
    }
    // getResourceName turns the int ID into its full name, so the exception names the view, for
    // example Missing required view with ID: com.branerio.aifun:id/img_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
