/*
 * Binds SearchFriendActivity's search field, result list, progress bar, empty-result text and
 * contact-search views into its fields, and wires three views to click handlers: the delete icon
 * to clickDelIcon, the cancel text to clickCancel and the contact-search layout to clickPhoneView.
 * unbind clears all ten fields, detaches those three listeners and throws if called a second time.
 */
package org.sydetix.dao.contacts.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class SearchFriendActivity_ViewBinding implements Unbinder {
  private SearchFriendActivity target;

  /**
   * These fields keep the three clickable views so unbind can remove their listeners.
   */
  private View view2131494311;

  private View view2131494129;

  private View view2131494076;

  public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the anonymous click listeners below can call back into it.
   */
  public SearchFriendActivity_ViewBinding(final SearchFriendActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.et_search_friend, "field 'mSearchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_search_del, "field 'mDelIcon' and method 'clickDelIcon'");
    target.mDelIcon = Utils.castView(view, R.id.img_search_del, "field 'mDelIcon'", ImageView.class);
    view2131494311 = view;
    // Clicks are debounced, so a rapid second tap on the delete icon does not run clickDelIcon
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'mCancel' and method 'clickCancel'");
    target.mCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'mCancel'", TextView.class);
    view2131494129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    // A missing id or a view of the wrong type fails here with an exception naming the field.
    target.mSearchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'mSearchList'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoResultText = Utils.findRequiredViewAsType(source, R.id.search_friend_no_result, "field 'mNoResultText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_search_contact_search, "field 'mMenuLayout' and method 'clickPhoneView'");
    target.mMenuLayout = Utils.castView(view, R.id.layout_search_contact_search, "field 'mMenuLayout'", LinearLayout.class);
    view2131494076 = view;
    // The contact-search layout is both a bound field and the trigger for clickPhoneView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoneView();
      }
    });
    target.mSearchFromPhoneBook = Utils.findRequiredViewAsType(source, R.id.layout_search_fromphonebook, "field 'mSearchFromPhoneBook'", LinearLayout.class);
    target.mPhoneNumberPreview = Utils.findRequiredViewAsType(source, R.id.layout_search_phonepreview, "field 'mPhoneNumberPreview'", LinearLayout.class);
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.tv_search_contact_text, "field 'mPhoneText'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFriendActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;
    target.mDelIcon = null;
    target.mCancel = null;
    target.mSearchList = null;
    target.mProgressBar = null;
    target.mNoResultText = null;
    target.mMenuLayout = null;
    target.mSearchFromPhoneBook = null;
    target.mPhoneNumberPreview = null;
    target.mPhoneText = null;

    // Listeners are removed after the fields are nulled, so the kept views no longer call into the
    // activity.
    view2131494311.setOnClickListener(null);
    view2131494311 = null;
    view2131494129.setOnClickListener(null);
    view2131494129 = null;
    view2131494076.setOnClickListener(null);
    view2131494076 = null;
  }
}
