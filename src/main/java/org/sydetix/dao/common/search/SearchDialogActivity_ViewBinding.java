/*
 * Connects SearchDialogActivity's view fields to views in a layout and routes clicks on the delete
 * icon and the cancel text to onClickEvent. The constructor looks up each required id, casts it to
 * the field's type and keeps the two clickable views so unbind can detach their listeners. unbind
 * clears the fields and listeners and may run once; a second call throws.
 */
package org.sydetix.dao.common.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class SearchDialogActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private SearchDialogActivity target;

  private View viewDelIcon;

  private View viewCancel;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public SearchDialogActivity_ViewBinding(SearchDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchDialogActivity_ViewBinding(final SearchDialogActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, when the id is absent or the
    // view has another type.
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'mEtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_search_del, "field 'mDelIcon' and method 'onClickEvent'");
    target.mDelIcon = Utils.castView(view, R.id.img_search_del, "field 'mDelIcon'", ImageView.class);
    viewDelIcon = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'mCancel' and method 'onClickEvent'");
    target.mCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'mCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mLayoutContact = Utils.findRequiredViewAsType(source, R.id.layout_search_dialog_contact_container, "field 'mLayoutContact'", FrameLayout.class);
    target.mLayoutGroupChat = Utils.findRequiredViewAsType(source, R.id.layout_search_dialog_groupchat_container, "field 'mLayoutGroupChat'", FrameLayout.class);
    target.mSearchingNoResult = Utils.findRequiredView(source, R.id.layout_search_dialog_searching_none, "field 'mSearchingNoResult'");
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_search_dialog_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_search_dialog_no_result, "field 'mTvNoResult'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchDialogActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInput = null;
    target.mDelIcon = null;
    target.mCancel = null;
    target.mLayoutContact = null;
    target.mLayoutGroupChat = null;
    target.mSearchingNoResult = null;
    target.mPbLoading = null;
    target.mTvNoResult = null;

    // Listeners are removed so these views stop holding the activity through their click handlers.
    viewDelIcon.setOnClickListener(null);
    viewDelIcon = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
