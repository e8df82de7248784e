/*
 * Connects InviteContactActivity's annotated fields to views found by id under a root view, and
 * attaches click listeners that call clickBottom and goSettting. unbind nulls those fields,
 * detaches both listeners and drops the activity reference. It may run only once, and a second
 * call throws IllegalStateException.
 */
package org.sydetix.dao.contacts.view;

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

public class InviteContactActivity_ViewBinding implements Unbinder {
    private InviteContactActivity target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View clickBottomView;
    private View goSetttingView;

    public InviteContactActivity_ViewBinding(InviteContactActivity target) {
        // The root is the window's decor view, so the activity's content view must be set first,
        // as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public InviteContactActivity_ViewBinding(final InviteContactActivity target, View source) {
        this.target = target;

        // A missing view throws, with a message naming the field it was meant for.
        target.mRootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'mRootLayout'");
        target.mListView = Utils.findRequiredViewAsType(source, R.id.invite_contact_stickyList, "field 'mListView'", StickyListHeadersListView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.invite_bar, "field 'mProgressBar'", ProgressBar.class);
        View view;
        // One view serves both as the mLayoutBottom field and as the click target for clickBottom.
        view = Utils.findRequiredView(source, R.id.layout_invite_bottom, "field 'mLayoutBottom' and method 'clickBottom'");
        target.mLayoutBottom = Utils.castView(view, R.id.layout_invite_bottom, "field 'mLayoutBottom'", LinearLayout.class);
        clickBottomView = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a double
        // tap opens the SMS screen only once.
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
        // go_setting is needed only as a click target and gets no field in the activity.
        view = Utils.findRequiredView(source, R.id.go_setting, "method 'goSettting'");
        goSetttingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.goSettting();
                }
            });
    }

    @Override
    public void unbind() {
        InviteContactActivity target = this.target;
        // target is nulled on the first call, so any later call lands here.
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

        clickBottomView.setOnClickListener(null);
        clickBottomView = null;
        goSetttingView.setOnClickListener(null);
        goSetttingView = null;
    }
}
