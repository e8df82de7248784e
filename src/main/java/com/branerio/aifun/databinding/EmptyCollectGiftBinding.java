/*
 * Gives typed, final references to the views of the empty_collect_gift layout: its
 * ConstraintLayout root, a Button, an ImageView and two TextViews. Both inflate paths finish in
 * bind, which searches the root for each id in order and builds the instance only when none is
 * missing. The first absent view aborts binding with a NullPointerException stating its resource
 * name.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class EmptyCollectGiftBinding implements ViewBinding {
  /**
   * Handed out by getRoot typed as ConstraintLayout, the class the root is cast to in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoLook;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView6;

  private EmptyCollectGiftBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGoLook,
      @NonNull ImageView imageView6, @NonNull TextView textView30, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.btnGoLook = btnGoLook;
    this.imageView6 = imageView6;
    this.textView30 = textView30;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyCollectGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyCollectGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split from inflating: false stops the inflater from attaching, and parent only
    // yields layout params. addView below does the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_collect_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyCollectGiftBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // If btnGoLook itself is missing, the very first check breaks with id at R.id.btnGoLook, and
    // none of the other three views are searched.
    missingId: {
      id = R.id.btnGoLook;
      Button btnGoLook = rootView.findViewById(id);
      if (btnGoLook == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = rootView.findViewById(id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      return new EmptyCollectGiftBinding((ConstraintLayout) rootView, btnGoLook, imageView6,
          textView30, textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
