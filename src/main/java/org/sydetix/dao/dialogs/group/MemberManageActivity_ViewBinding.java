/*
 * Binds MemberManageActivity's fields for its list, search box, side index bar, progress bar and
 * status views, plus two click handlers. The bottom invite layout calls clickBottom() and the
 * settings view calls goSettting(). Lookups search under a root view and throw if an id is missing
 * or the cast to the field's type fails. The two clickable views are held in fields so unbind()
 * can clear their listeners after nulling the activity's fields.
 */
package org.sydetix.dao.dialogs.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.sydetix.foundation.ui.widget.SideBar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MemberManageActivity_ViewBinding implements Unbinder {
  private MemberManageActivity target;

  private View view2131296669;

  private View view2131296942;

  public MemberManageActivity_ViewBinding(MemberManageActivity target) {
    // Searches from the window's decor view, so the layout must be inflated before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MemberManageActivity_ViewBinding(final MemberManageActivity target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'mRootLayout'");
    target.mListView = Utils.findRequiredViewAsType(source, R.id.invite_contact_stickyList, "field 'mListView'", StickyListHeadersListView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.invite_bar, "field 'mProgressBar'", ProgressBar.class);
    // This view is both a field target and a click target, hence the combined description that
    // lookup errors report.
    View view = Utils.findRequiredView(source, R.id.layout_invite_bottom, "field 'mLayoutBottom' and method 'clickBottom'");
    target.mLayoutBottom = Utils.castView(view, R.id.layout_invite_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBottom();
      }
    });
    target.mInviteNums = Utils.findRequiredViewAsType(source, R.id.tv_invite_nums, "field 'mInviteNums'", TextView.class);
    target.mSetPermissionLayout = Utils.findRequiredView(source, R.id.layout_permission_contacts, "field 'mSetPermissionLayout'");
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSideBar'", SideBar.class);
    target.mSideText = Utils.findRequiredViewAsType(source, R.id.side_dialog, "field 'mSideText'", TextView.class);
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_invite_contact_noresult, "field 'mTvNoResult'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'searchLayout'", LinearLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.et_search_contact, "field 'searchEdit'", EditText.class);
    target.deleteSearchView = Utils.findRequiredViewAsType(source, R.id.img_search_del, "field 'deleteSearchView'", ImageView.class);
    // Only a click handler is bound here and no field receives the view, so the stored reference
    // below is the only handle unbind() has on it.
    view = Utils.findRequiredView(source, R.id.go_setting, "method 'goSettting'");
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSettting();
      }
    });
  }

  @Override
  public void unbind() {
    MemberManageActivity target = this.target;
    // A second call throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mListView = null;
    target.mProgressBar = null;
    target.mLayoutBottom = null;
    target.mInviteNums = null;
    target.mSetPermissionLayout = null;
    target.mSideBar = null;
    target.mSideText = null;
    target.mTvNoResult = null;
    target.searchLayout = null;
    target.searchEdit = null;
    target.deleteSearchView = null;

    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    // Clearing the listeners releases the references to the activity held through the anonymous
    // listener classes.
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
  }
}
