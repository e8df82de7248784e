/*
 * Wraps the inflated fragment_my_play_list layout, giving typed access to its LinearLayout root
 * and the ByRecyclerView listPlay. inflate builds the tree unattached and optionally adds it to
 * the parent; bind then looks listPlay up by id and either builds the holder or throws naming the
 * missing id.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;
import me.jingbin.library.ByRecyclerView;

/**
 * Holds the views of R.layout.fragment_my_play_list, rooted at a LinearLayout.
 */
public final class FragmentMyPlayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ByRecyclerView listPlay;

  private FragmentMyPlayListBinding(@NonNull LinearLayout rootView, @NonNull ByRecyclerView listPlay) {
    this.rootView = rootView;
    this.listPlay = listPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the root, not the parent, is what bind receives and casts.
    View root = inflater.inflate(R.layout.fragment_my_play_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPlayListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path with id still holding
    // the searched id.
    missingId: {
      id = R.id.listPlay;
      // findViewById's generic return type is inferred as ByRecyclerView, so a view of another
      // type under this id fails with ClassCastException.
      ByRecyclerView listPlay = rootView.findViewById(id);
      if (listPlay == null) {
        break missingId;
      }

      return new FragmentMyPlayListBinding((LinearLayout) rootView, listPlay);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows the
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
