/*
 * Holds typed references into the dialog_review_group layout: a CardView root, a ConstraintLayout,
 * an ImageView and two TextViews. inflate creates the tree and hands its root to bind, which
 * searches the root and its descendants for each id in turn. It returns a new instance only if all
 * four are present; the first absent one ends binding with a NullPointerException giving its
 * resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

public final class DialogReviewGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CardView, the type that bind casts the incoming root to.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clSure;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView8;

  private DialogReviewGroupBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clSure, @NonNull ImageView imageView13,
      @NonNull TextView textView10, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.clSure = clSure;
    this.imageView13 = imageView13;
    this.textView10 = textView10;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReviewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater for layout params alone. The false flag defers attaching to
    // the addView call, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_review_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewGroupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // On a break, id holds the lookup that last failed. If clSure and imageView13 are found but
    // textView10 is missing, the error names textView10 and textView8 is left unsearched.
    missingId: {
      id = R.id.clSure;
      ConstraintLayout clSure = rootView.findViewById(id);
      if (clSure == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = rootView.findViewById(id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      return new DialogReviewGroupBinding((CardView) rootView, clSure, imageView13, textView10,
          textView8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
