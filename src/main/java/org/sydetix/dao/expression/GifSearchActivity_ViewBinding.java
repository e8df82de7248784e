/*
 * Connects GifSearchActivity to its views. It finds the search field, result list, progress bar
 * and no-result text under a root view and stores them in the activity's fields. It routes the
 * editor action and the cancel and search-icon clicks to editAction, clickCancel and
 * clickSearchImg. It keeps the target and the three views that have listeners, so unbind can null
 * the activity's fields and detach each listener. unbind works once; a second call throws.
 */
package org.sydetix.dao.expression;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.sydetix.foundation.ui.widget.LoadingRecyclerView;

public class GifSearchActivity_ViewBinding implements Unbinder {
  private GifSearchActivity target;

  private View viewSearchText;

  private View viewSearchCancel;

  private View viewSearchIcon;

  @UiThread
  public GifSearchActivity_ViewBinding(GifSearchActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GifSearchActivity_ViewBinding(final GifSearchActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout makes the lookup throw, with this text naming the field and
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.et_search_friend, "field 'searchText' and method 'editAction'");
    target.searchText = Utils.castView(view, R.id.et_search_friend, "field 'searchText'", EditText.class);
    viewSearchText = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // editAction's result is returned as is, so its true value consumes the editor action.
        return target.editAction(p0, p1, p2);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'recyclerView'", LoadingRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'progressBar'", ProgressBar.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'clickCancel'");
    viewSearchCancel = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a
    // double tap runs clickCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search_icon, "method 'clickSearchImg'");
    viewSearchIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GifSearchActivity target = this.target;
    // target is cleared before anything else, so a second unbind hits this check and throws
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchText = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.tvNoResult = null;

    ((TextView) viewSearchText).setOnEditorActionListener(null);
    viewSearchText = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewSearchIcon.setOnClickListener(null);
    viewSearchIcon = null;
  }
}
