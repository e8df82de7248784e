/*
 * Wraps the inflated fragment_script_kill_intro layout, giving typed access to its LinearLayout
 * root, a DanMuView and two RecyclerViews. inflate builds the tree unattached and optionally adds
 * it to the parent, then bind passes the results of three findViewById calls directly into the
 * constructor, with no check between them.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.anbetter.danmuku.DanMuView;
import com.branerio.aifun.R;

/**
 * Holds the views of R.layout.fragment_script_kill_intro, rooted at a LinearLayout.
 */
public final class FragmentScriptKillIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DanMuView danmuView;

  @NonNull
  public final RecyclerView rvRole;

  @NonNull
  public final RecyclerView rvYouLike;

  private FragmentScriptKillIntroBinding(@NonNull LinearLayout rootView, @NonNull DanMuView danmuView,
      @NonNull RecyclerView rvRole, @NonNull RecyclerView rvYouLike) {
    this.rootView = rootView;
    this.danmuView = danmuView;
    this.rvRole = rvRole;
    this.rvYouLike = rvYouLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScriptKillIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScriptKillIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_script_kill_intro, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScriptKillIntroBinding bind(@NonNull View rootView) {
    // Each findViewById result's type is inferred from the matching constructor parameter, so the
    // three results are passed as danmuView, rvRole, rvYouLike in that order without explicit
    // casts; a view of the wrong type throws ClassCastException.
    return new FragmentScriptKillIntroBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.danmuView), rootView.findViewById(R.id.rvRole),
        rootView.findViewById(R.id.rvYouLike));
  }
}
