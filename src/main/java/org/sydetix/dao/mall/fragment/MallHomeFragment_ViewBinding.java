/*
 * Fills a mall home fragment's view fields from a layout and wires one click handler, then clears
 * them again on unbind. The constructor looks up each view in `source` by id and casts it to the
 * expected type. If a view is missing or has another type, the lookup throws, naming the quoted
 * field. The tappable back image is kept in `view7058` so that `unbind` can detach its listener.
 * `unbind` nulls `target` first, so each binding can be cleared only once.
 */
package org.sydetix.dao.mall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

import org.sydetix.R;

public class MallHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the bindings were already
   * cleared.
   */
  private MallHomeFragment target;

  /**
   * Keeps the view that received a click listener, because unbind must remove that listener after
   * `target` is gone.
   */
  private View view7058;

  public MallHomeFragment_ViewBinding(final MallHomeFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description only goes into the exception message when the view is missing or has
    // the wrong type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mImgEat = Utils.findRequiredViewAsType(source, R.id.img_mall_main_eat, "field 'mImgEat'", ImageView.class);
    target.mTvEat = Utils.findRequiredViewAsType(source, R.id.tv_mall_main_eat, "field 'mTvEat'", TextView.class);
    target.mImgDrink = Utils.findRequiredViewAsType(source, R.id.img_mall_main_drink, "field 'mImgDrink'", ImageView.class);
    target.mTvDrink = Utils.findRequiredViewAsType(source, R.id.tv_mall_main_drink, "field 'mTvDrink'", TextView.class);
    target.mImgPlay = Utils.findRequiredViewAsType(source, R.id.img_mall_main_play, "field 'mImgPlay'", ImageView.class);
    target.mTvPlay = Utils.findRequiredViewAsType(source, R.id.tv_mall_main_play, "field 'mTvPlay'", TextView.class);
    target.mImgHappy = Utils.findRequiredViewAsType(source, R.id.img_mall_main_happy, "field 'mImgHappy'", ImageView.class);
    target.mTvHappy = Utils.findRequiredViewAsType(source, R.id.tv_mall_main_happy, "field 'mTvHappy'", TextView.class);
    target.mGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_mall_main, "field 'mGoodsList'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_mall_main_empty, "field 'mEmptyView'", TextView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mHeaderView'", AppBarLayout.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.img_mall_main_back_bak, "field 'mBack'", ImageView.class);
    // Untyped lookup: this view is only needed for its click listener, not stored in a fragment
    // field.
    view = Utils.findRequiredView(source, R.id.img_mall_main_back, "method 'clickBack'");
    view7058 = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // handled, so rapid double taps call clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter rather than the field, which unbind sets
        // to null.
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    MallHomeFragment target = this.target;
    // A second unbind finds null here and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mImgEat = null;
    target.mTvEat = null;
    target.mImgDrink = null;
    target.mTvDrink = null;
    target.mImgPlay = null;
    target.mTvPlay = null;
    target.mImgHappy = null;
    target.mTvHappy = null;
    target.mGoodsList = null;
    target.mEmptyView = null;
    target.mHeaderView = null;
    target.mBack = null;

    // Removing the listener drops the view's reference to the fragment, so a view that outlives
    // the fragment cannot call clickBack.
    view7058.setOnClickListener(null);
    view7058 = null;
  }
}
