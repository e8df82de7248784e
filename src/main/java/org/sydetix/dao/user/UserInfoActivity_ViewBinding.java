/*
 * Binds the views of a user-info screen to fields of UserInfoActivity and sends their clicks to
 * its handler methods, then undoes all of it. The constructor looks up each view by resource id
 * under a root view and casts it where the field has a narrower type. For views with a handler it
 * attaches a debounced click listener that calls back into the activity, and keeps the view in a
 * private field. unbind nulls every bound field on the activity and detaches each stored listener.
 * It works once only; a second call throws.
 */
package org.sydetix.dao.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Cells.TextItemCell;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views. unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private UserInfoActivity target;

    /**
     * Each of these fields holds one view that got a click listener here, so unbind can remove
     * that listener without looking the view up again.
     */
    private View view2a7;
    private View view2a6;
    private View view2a3;
    private View view2a2;
    private View view963;
    private View view964;
    private View view966;
    private View view967;
    private View view678;
    private View view679;
    private View view677;

    /**
     * Searches from the activity window's decor view, so the activity's content view must already
     * be set; otherwise every required lookup fails.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing under source or the view has the wrong
     * type. The quoted description names the field and method in that error. Lookups run in this
     * order, so the first missing view stops the binding and later fields stay unset.
     */
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        // Reused for every view that needs both a field and a listener, before it is copied into
        // its own stored field.
        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.iv_userinfo_avatar, "field 'mIvAvatar' and method 'clickAvatar'");
        target.mIvAvatar = Utils.castView(view, R.id.iv_userinfo_avatar, "field 'mIvAvatar'", ImageView.class);
        view2a7 = view;
        // A tap that arrives before the main thread has handled the previous one is dropped, so a
        // fast double tap calls clickAvatar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAvatar();
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_name, "field 'mTvName'", TextView.class);
        target.mTvGroupAlias = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_groupalias, "field 'mTvGroupAlias'", TextView.class);
        target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_nickname, "field 'mTvNickName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tic_userinfo_remark, "field 'mRemark' and method 'clickRemark'");
        target.mRemark = Utils.castView(view, R.id.tic_userinfo_remark, "field 'mRemark'", TextItemCell.class);
        view2a6 = view;
        // clickRemark gets the tapped view; the description layout bound below calls the same
        // method, so the handler receives either view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRemark(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_voice, "field 'mVoiceCall' and method 'clickVoiceChat'");
        target.mVoiceCall = Utils.castView(view, R.id.btn_voice, "field 'mVoiceCall'", Button.class);
        view2a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickVoiceChat();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_userinfo_sendmsg, "field 'mSendMsg' and method 'clickSendMsg'");
        target.mSendMsg = Utils.castView(view, R.id.btn_userinfo_sendmsg, "field 'mSendMsg'", Button.class);
        view2a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSendMsg();
            }
        });
        view = Utils.findRequiredView(source, R.id.tic_userinfo_sendcontactcard, "field 'mSendContactCard' and method 'clickSendContactCard'");
        target.mSendContactCard = Utils.castView(view, R.id.tic_userinfo_sendcontactcard, "field 'mSendContactCard'", TextItemCell.class);
        view963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSendContactCard();
            }
        });
        view = Utils.findRequiredView(source, R.id.tic_userinfo_block, "field 'mBlock' and method 'clickBlock'");
        target.mBlock = Utils.castView(view, R.id.tic_userinfo_block, "field 'mBlock'", TextItemCell.class);
        view964 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBlock();
            }
        });
        view = Utils.findRequiredView(source, R.id.tic_userinfo_delete, "field 'mDelete' and method 'clickDelete'");
        target.mDelete = Utils.castView(view, R.id.tic_userinfo_delete, "field 'mDelete'", TextItemCell.class);
        view966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDelete();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_userinfo_phone, "field 'mLayoutPhone' and method 'clickPhoneLayout'");
        // Stored as a plain View with no cast, because the field is typed View.
        target.mLayoutPhone = view;
        view967 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPhoneLayout(p0);
            }
        });
        // Views without a click handler are assigned directly and need no stored copy for unbind.
        target.mLineDescriptionSeperator = Utils.findRequiredView(source, R.id.line_userinfo_description_seperator, "field 'mLineDescriptionSeperator'");
        view = Utils.findRequiredView(source, R.id.layout_userinfo_description, "field 'mLayoutDescription' and method 'clickRemark'");
        target.mLayoutDescription = view;
        view678 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRemark(p0);
            }
        });
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_description, "field 'mTvDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_userinfo_phone1, "field 'mTvPhone1' and method 'clickPhone'");
        target.mTvPhone1 = Utils.castView(view, R.id.tv_userinfo_phone1, "field 'mTvPhone1'", TextView.class);
        view679 = view;
        // Both phone text views call clickPhone and pass the tapped view, which lets the handler
        // tell the two numbers apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPhone(p0);
            }
        });
        target.mLinePhone2Seperator = Utils.findRequiredView(source, R.id.line_userinfo_phone2_seperator, "field 'mLinePhone2Seperator'");
        view = Utils.findRequiredView(source, R.id.tv_userinfo_phone2, "field 'mTvPhone2' and method 'clickPhone'");
        target.mTvPhone2 = Utils.castView(view, R.id.tv_userinfo_phone2, "field 'mTvPhone2'", TextView.class);
        view677 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPhone(p0);
            }
        });
        target.mLayoutRemarkInfo = Utils.findRequiredView(source, R.id.layout_userinfo_remark, "field 'mLayoutRemarkInfo'");
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled.
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's references to the layout's views.
        target.mToolbar = null;
        target.mIvAvatar = null;
        target.mTvName = null;
        target.mTvGroupAlias = null;
        target.mTvNickName = null;
        target.mRemark = null;
        target.mVoiceCall = null;
        target.mSendMsg = null;
        target.mSendContactCard = null;
        target.mBlock = null;
        target.mDelete = null;
        target.mLayoutPhone = null;
        target.mLineDescriptionSeperator = null;
        target.mLayoutDescription = null;
        target.mTvDescription = null;
        target.mTvPhone1 = null;
        target.mLinePhone2Seperator = null;
        target.mTvPhone2 = null;
        target.mLayoutRemarkInfo = null;

        // Each listener is an anonymous class that holds the activity. Clearing it breaks that
        // link from the view, and nulling the field releases the view from this binding. These
        // fields are set only if the constructor finished.
        view2a7.setOnClickListener(null);
        view2a7 = null;
        view2a6.setOnClickListener(null);
        view2a6 = null;
        view2a3.setOnClickListener(null);
        view2a3 = null;
        view2a2.setOnClickListener(null);
        view2a2 = null;
        view963.setOnClickListener(null);
        view963 = null;
        view964.setOnClickListener(null);
        view964 = null;
        view966.setOnClickListener(null);
        view966 = null;
        view967.setOnClickListener(null);
        view967 = null;
        view678.setOnClickListener(null);
        view678 = null;
        view679.setOnClickListener(null);
        view679 = null;
        view677.setOnClickListener(null);
        view677 = null;
    }
}
