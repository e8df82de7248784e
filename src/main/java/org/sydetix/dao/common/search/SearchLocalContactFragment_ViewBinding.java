/*
 * Connects SearchLocalContactFragment's view fields to views under a given root and sends clicks
 * on the more row to clickMoreOrHide. The constructor looks up each required id and keeps the
 * clickable row for unbind. unbind nulls every field, detaches the listener and may run only once.
 */
package org.sydetix.dao.common.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class SearchLocalContactFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private SearchLocalContactFragment target;

  private View viewLayoutMore;

  public SearchLocalContactFragment_ViewBinding(final SearchLocalContactFragment target,
      View source) {
    this.target = target;

    View view;
    // Lookups throw, naming the field, when the id is absent or the view has another type.
    target.mRootView = Utils.findRequiredView(source, R.id.layout_search_dialog_result_container, "field 'mRootView'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_dialog_result_title, "field 'mTvTitle'", TextView.class);
    target.mRVList = Utils.findRequiredViewAsType(source, R.id.rv_search_dialog_result_list, "field 'mRVList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_search_dialog_result_more, "field 'mLayoutMore' and method 'clickMoreOrHide'");
    target.mLayoutMore = view;
    viewLayoutMore = view;
    // Debouncing drops a click that arrives before the previous one is handled, so a double tap
    // toggles once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoreOrHide();
      }
    });
    target.mTvMoreText = Utils.findRequiredViewAsType(source, R.id.tv_search_dialog_result_more, "field 'mTvMoreText'", TextView.class);
    target.mIvMoreArrow = Utils.findRequiredViewAsType(source, R.id.iv_search_dialog_result_more, "field 'mIvMoreArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchLocalContactFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTvTitle = null;
    target.mRVList = null;
    target.mLayoutMore = null;
    target.mTvMoreText = null;
    target.mIvMoreArrow = null;

    // Removing the listener stops the row from holding the fragment.
    viewLayoutMore.setOnClickListener(null);
    viewLayoutMore = null;
  }
}
