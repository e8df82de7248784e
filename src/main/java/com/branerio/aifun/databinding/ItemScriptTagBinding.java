package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

/**
 * Wraps the item_script_tag layout: a root ConstraintLayout containing one TextView, tagNameView.
 * inflate builds the tree and passes it to bind. bind finds tagNameView by id and either returns
 * the holder or throws a NullPointerException with the resource name of the missing id.
 */
public final class ItemScriptTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tagNameView;

  private ItemScriptTagBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tagNameView) {
    this.rootView = rootView;
    this.tagNameView = tagNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScriptTagBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached and its XML root layout params go
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScriptTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. With attachToParent true, the addView below attaches the
    // view and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_script_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScriptTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tagNameView;
      TextView tagNameView = rootView.findViewById(id);
      if (tagNameView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemScriptTagBinding((ConstraintLayout) rootView, tagNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
