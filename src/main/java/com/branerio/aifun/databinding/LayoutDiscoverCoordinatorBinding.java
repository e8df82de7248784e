/*
 * Gathers the views of the layout_discover_coordinator layout into one object with a final, typed
 * field per view, so callers reach them without doing their own lookups. The two inflate methods
 * inflate the layout, may attach it to a parent, and hand the root to bind. bind looks up each
 * required view by ID in a fixed order and either builds the holder or throws, naming the first ID
 * it could not find. The root must be a SmartRefreshLayout, and every field is set once in the
 * constructor and never reassigned.
 */
package com.branerio.aifun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.anbetter.danmuku.DanMuParentView;
import com.anbetter.danmuku.DanMuView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.OvalBgView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Instances come only from bind, since the constructor is private, so no holder exists while one
 * of its views is missing.
 */
public final class LayoutDiscoverCoordinatorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that bind received, cast to
   * SmartRefreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Every public view field below is final and non-null. Each is found beneath rootView by bind
   * and assigned once in the constructor.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final OvalBgView bannerBg;

  @NonNull
  public final Button btnRecommendGameChange;

  @NonNull
  public final Button btnSelectionGameChange;

  @NonNull
  public final LinearLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout cl4;

  @NonNull
  public final ConstraintLayout cl5;

  @NonNull
  public final DanMuParentView danmuParent;

  @NonNull
  public final DanMuView danmuView;

  @NonNull
  public final LinearLayout imgRanking;

  @NonNull
  public final LinearLayout imgRecommend;

  @NonNull
  public final LinearLayout imgTryPlay;

  @NonNull
  public final LinearLayout linePlay;

  @NonNull
  public final ClassicsHeader refreshBg;

  @NonNull
  public final RecyclerView rvGroupRank;

  @NonNull
  public final RecyclerView rvRecommendGame;

  @NonNull
  public final RecyclerView rvSelectionGame;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final CollapsingToolbarLayout toolbarRootView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only stores references. bind is the sole caller and passes arguments in field order, so adding
   * or removing a view means changing this parameter list and the call in bind together.
   */
  private LayoutDiscoverCoordinatorBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BannerViewPager banner,
      @NonNull OvalBgView bannerBg, @NonNull Button btnRecommendGameChange,
      @NonNull Button btnSelectionGameChange, @NonNull LinearLayout cl2,
      @NonNull ConstraintLayout cl3, @NonNull ConstraintLayout cl4,
      @NonNull ConstraintLayout cl5, @NonNull DanMuParentView danmuParent,
      @NonNull DanMuView danmuView, @NonNull LinearLayout imgRanking,
      @NonNull LinearLayout imgRecommend, @NonNull LinearLayout imgTryPlay,
      @NonNull LinearLayout linePlay, @NonNull ClassicsHeader refreshBg,
      @NonNull RecyclerView rvGroupRank, @NonNull RecyclerView rvRecommendGame,
      @NonNull RecyclerView rvSelectionGame, @NonNull TabLayout tabLayout,
      @NonNull TextView textView10, @NonNull TextView textView9,
      @NonNull CollapsingToolbarLayout toolbarRootView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.bannerBg = bannerBg;
    this.btnRecommendGameChange = btnRecommendGameChange;
    this.btnSelectionGameChange = btnSelectionGameChange;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.cl4 = cl4;
    this.cl5 = cl5;
    this.danmuParent = danmuParent;
    this.danmuView = danmuView;
    this.imgRanking = imgRanking;
    this.imgRecommend = imgRecommend;
    this.imgTryPlay = imgTryPlay;
    this.linePlay = linePlay;
    this.refreshBg = refreshBg;
    this.rvGroupRank = rvGroupRank;
    this.rvRecommendGame = rvRecommendGame;
    this.rvSelectionGame = rvSelectionGame;
    this.tabLayout = tabLayout;
    this.textView10 = textView10;
    this.textView9 = textView9;
    this.toolbarRootView = toolbarRootView;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the ViewBinding return type to SmartRefreshLayout, so callers can use refresh-layout
   * methods without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The caller decides where the returned root
   * goes.
   */
  @NonNull
  public static LayoutDiscoverCoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoverCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, and bind receives that root. Passing parent still lets the inflater build layout
    // params for the root from the parent type.
    View root = inflater.inflate(R.layout.layout_discover_coordinator, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException. Attachment happens before bind, so a missing view is reported only
    // after the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated view tree. It is the path to use when the layout was inflated
   * elsewhere.
   */
  @NonNull
  public static LayoutDiscoverCoordinatorBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up at each step, so after a break it still names the missing
    // view. If appBar and banner are found but bannerBg is not, id equals R.id.bannerBg when
    // control leaves the block.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path. The return inside runs
    // only when all 24 child lookups succeed, so no holder is built from a partial tree.
    missingId: {
      id = R.id.appBar;
      // findViewById searches rootView and its descendants. Assigning the result to a typed local
      // casts it, so a view with this ID but another type throws ClassCastException instead of
      // being reported as missing.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerViewPager banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerBg;
      OvalBgView bannerBg = rootView.findViewById(id);
      if (bannerBg == null) {
        break missingId;
      }

      id = R.id.btnRecommendGameChange;
      Button btnRecommendGameChange = rootView.findViewById(id);
      if (btnRecommendGameChange == null) {
        break missingId;
      }

      id = R.id.btnSelectionGameChange;
      Button btnSelectionGameChange = rootView.findViewById(id);
      if (btnSelectionGameChange == null) {
        break missingId;
      }

      id = R.id.cl2;
      LinearLayout cl2 = rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout cl3 = rootView.findViewById(id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.cl4;
      ConstraintLayout cl4 = rootView.findViewById(id);
      if (cl4 == null) {
        break missingId;
      }

      id = R.id.cl5;
      ConstraintLayout cl5 = rootView.findViewById(id);
      if (cl5 == null) {
        break missingId;
      }

      id = R.id.danmuParent;
      DanMuParentView danmuParent = rootView.findViewById(id);
      if (danmuParent == null) {
        break missingId;
      }

      id = R.id.danmuView;
      DanMuView danmuView = rootView.findViewById(id);
      if (danmuView == null) {
        break missingId;
      }

      id = R.id.imgRanking;
      LinearLayout imgRanking = rootView.findViewById(id);
      if (imgRanking == null) {
        break missingId;
      }

      id = R.id.imgRecommend;
      LinearLayout imgRecommend = rootView.findViewById(id);
      if (imgRecommend == null) {
        break missingId;
      }

      id = R.id.imgTryPlay;
      LinearLayout imgTryPlay = rootView.findViewById(id);
      if (imgTryPlay == null) {
        break missingId;
      }

      // The resource name uses an underscore, but the field is named linePlay. A rename in the
      // layout must change this ID reference, not the field.
      id = R.id.line_play;
      LinearLayout linePlay = rootView.findViewById(id);
      if (linePlay == null) {
        break missingId;
      }

      id = R.id.refreshBg;
      ClassicsHeader refreshBg = rootView.findViewById(id);
      if (refreshBg == null) {
        break missingId;
      }

      id = R.id.rvGroupRank;
      RecyclerView rvGroupRank = rootView.findViewById(id);
      if (rvGroupRank == null) {
        break missingId;
      }

      id = R.id.rvRecommendGame;
      RecyclerView rvRecommendGame = rootView.findViewById(id);
      if (rvRecommendGame == null) {
        break missingId;
      }

      id = R.id.rvSelectionGame;
      RecyclerView rvSelectionGame = rootView.findViewById(id);
      if (rvSelectionGame == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.toolbarRootView;
      CollapsingToolbarLayout toolbarRootView = rootView.findViewById(id);
      if (toolbarRootView == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the code below means every earlier check passed.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Even with every child present, this cast throws ClassCastException if rootView is not
      // itself a SmartRefreshLayout, for example if another root type is passed to bind.
      return new LayoutDiscoverCoordinatorBinding((SmartRefreshLayout) rootView, appBar, banner,
          bannerBg, btnRecommendGameChange, btnSelectionGameChange, cl2, cl3, cl4, cl5,
          danmuParent, danmuView, imgRanking, imgRecommend, imgTryPlay, linePlay, refreshBg,
          rvGroupRank, rvRecommendGame, rvSelectionGame, tabLayout, textView10, textView9,
          toolbarRootView, viewPager);
    }
    // Turns the numeric ID left in id into its full resource name, so the message is readable,
    // such as one ending in id/bannerBg in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException with the resource name appended. Callers
    // catching a different exception type will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
