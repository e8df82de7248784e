/*
 * Attaches a SelectContactActivity's view fields to the views in its layout by resource id, and
 * detaches them again under the ButterKnife Unbinder contract. The constructors fill every field
 * at once, and unbind nulls each of them and may run only once per binding.
 */
package org.sydetix.dao.common.selectcontact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.sydetix.foundation.ui.widget.SideBar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SelectContactActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private SelectContactActivity target;

  /**
   * Looks views up under the window's decor view, so the activity's content view must already be
   * set when this runs.
   */
  public SelectContactActivity_ViewBinding(SelectContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectContactActivity_ViewBinding(SelectContactActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent under source, and
    // each typed lookup also fails when the view is not of the given class.
    target.mRootLayout = Utils.findRequiredView(source, R.id.layout_contact_select_root, "field 'mRootLayout'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mToolbar'", Toolbar.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_contact_select_empty, "field 'mEmptyTextView'", TextView.class);
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_contact_select_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_contact_select_input, "field 'mEtInput'", EditText.class);
    target.mRvSelectList = Utils.findRequiredViewAsType(source, R.id.rv_contact_select_selectlist, "field 'mRvSelectList'", RecyclerView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_contact_select_list, "field 'mListView'", StickyListHeadersListView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSideBar'", SideBar.class);
    target.mSideText = Utils.findRequiredViewAsType(source, R.id.side_dialog, "field 'mSideText'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectContactActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mToolbar = null;
    target.mEmptyTextView = null;
    target.mIvSearchIcon = null;
    target.mEtInput = null;
    target.mRvSelectList = null;
    target.mListView = null;
    target.mSideBar = null;
    target.mSideText = null;
  }
}
