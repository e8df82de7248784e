/*
 * Gives typed access to the views of the activity_all_script layout, whose root is a
 * RelativeLayout. Callers either inflate a new tree or pass an existing root to bind. bind checks
 * seven child IDs in order and stops at the first absent one, reporting its resource name in a
 * NullPointerException. A returned instance therefore always has every field set.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branerio.aifun.R;

public final class ActivityAllScriptBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot; its type matches the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView imagePlace;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TabLayout mainTablayout;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final ViewPager viewpager;

  private ActivityAllScriptBinding(@NonNull RelativeLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView imagePlace, @NonNull ImageView imgBack,
      @NonNull TabLayout mainTablayout, @NonNull RelativeLayout rel1, @NonNull TextView tvPlace,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.imagePlace = imagePlace;
    this.imgBack = imgBack;
    this.mainTablayout = mainTablayout;
    this.rel1 = rel1;
    this.tvPlace = tvPlace;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllScriptBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes null and false, so the tree is built without a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that attachment is done explicitly below. If
    // attachToParent is true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.activity_all_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllScriptBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id left set
    // to the ID that failed.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.image_place;
      ImageView imagePlace = rootView.findViewById(id);
      if (imagePlace == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.main_tablayout;
      TabLayout mainTablayout = rootView.findViewById(id);
      if (mainTablayout == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.tv_place;
      TextView tvPlace = rootView.findViewById(id);
      if (tvPlace == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every one of the seven fields refers to a
      // non-null view.
      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the supplied root has another type.
      return new ActivityAllScriptBinding((RelativeLayout) rootView, etContent, imagePlace, imgBack,
          mainTablayout, rel1, tvPlace, viewpager);
    }
    // Only the first absent view is reported, e.g. if both et_content and tv_place are missing,
    // only et_content is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
