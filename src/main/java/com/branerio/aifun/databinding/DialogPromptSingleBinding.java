/*
 * Wraps the dialog_prompt_single layout, rooted at a CardView, in an object that exposes its four
 * required children as final fields. inflate builds the view tree and delegates to bind. bind
 * resolves each child by id from the root down and returns a new instance, or throws a
 * NullPointerException carrying the resource name of the first child it could not find.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class DialogPromptSingleBinding implements ViewBinding {
  /**
   * Only readable through getRoot, which returns it as the CardView that bind cast it to.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnClick;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imageView13;

  private DialogPromptSingleBinding(@NonNull CardView rootView, @NonNull TextView btnClick,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle,
      @NonNull ImageView imageView13) {
    this.rootView = rootView;
    this.btnClick = btnClick;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.imageView13 = imageView13;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the root detached while still creating its layout params
    // from parent. Attaching, if asked for, is the separate addView call, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_prompt_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptSingleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // id tracks the lookup in progress. For example, a tree lacking dialogTitle breaks out with id
    // equal to R.id.dialogTitle, after btnClick and dialogMessage matched.
    missingId: {
      id = R.id.btnClick;
      TextView btnClick = rootView.findViewById(id);
      if (btnClick == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      TextView dialogMessage = rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = rootView.findViewById(id);
      if (imageView13 == null) {
        break missingId;
      }

      return new DialogPromptSingleBinding((CardView) rootView, btnClick, dialogMessage,
          dialogTitle, imageView13);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
