/*
 * Maps the views of the fragment_about layout to typed fields: two lists and two text labels. Both
 * inflate overloads build the tree and hand the root to bind. bind resolves four ids in order and
 * constructs the holder only if all are present, or throws, naming the first that is absent.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branerio.aifun.R;

/**
 * Holds the views of R.layout.fragment_about, rooted at a LinearLayout.
 */
public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the four public fields are descendants of this LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBadge;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvSex;

  /**
   * Only bind calls this, after confirming each view is non-null.
   */
  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvBadge, @NonNull RecyclerView rvTag, @NonNull TextView tvConstellation, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.rvBadge = rvBadge;
    this.rvTag = rvTag;
    this.tvConstellation = tvConstellation;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller is responsible for placing getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is left to the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Each step assigns id first, so after a break id names the view that was not found, and later
    // ids are not checked.
    int id;
    missingId: {
      id = R.id.rvBadge;
      RecyclerView rvBadge = rootView.findViewById(id);
      if (rvBadge == null) {
        break missingId;
      }

      id = R.id.rvTag;
      RecyclerView rvTag = rootView.findViewById(id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tvConstellation;
      TextView tvConstellation = rootView.findViewById(id);
      if (tvConstellation == null) {
        break missingId;
      }

      // The field is tvSex, but the lookup uses the resource id tv_sex; the field name does not
      // match the id spelling.
      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must be a LinearLayout or the cast throws.
      return new FragmentAboutBinding((LinearLayout) rootView, rvBadge, rvTag, tvConstellation, tvSex);
    }
    // The missing id is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
