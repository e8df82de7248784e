/*
 * Wires the chat detail screen's views into a ChatDetailActivity and routes their clicks to the
 * activity's handler methods, then undoes both on unbind. The constructor looks up each required
 * view in source, casts it to the declared type and stores it in the matching target field. For
 * each clickable row it also keeps the view in a private field and attaches a debouncing listener
 * that calls the target's click method. unbind must run once, after binding: it nulls every target
 * field and detaches every listener kept in those private fields.
 */
package org.sydetix.dao.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextItemCell;

public class ChatDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set by the constructor and nulled by unbind, which uses that null
     * to detect a second call.
     */
    private ChatDetailActivity target;

    /**
     * Each of these fields holds one view that was given a click listener, so unbind can remove it
     * again; views bound without a listener, such as the toolbar and avatar list, have no field
     * here.
     */
    private View view2131361976;
    private View view2131361979;
    private View view2131361974;
    private View view2131361978;
    private View view2131361975;
    private View view2131361977;
    private View view2131361988;
    private View view2131361986;
    private View view2131361987;
    private View view2131361981;
    private View view2131361983;
    private View view2131361982;
    private View view2131361984;
    private View view2131361990;
    private View view2131361989;

    /**
     * Binds against the activity's window decor view, so the activity's content must already be
     * set or the required lookups below fail.
     */
    public ChatDetailActivity_ViewBinding(ChatDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong class makes Butter Knife's
     * Utils throw IllegalStateException, naming the quoted field and method, so the layout must
     * contain all of these ids with these view classes.
     */
    public ChatDetailActivity_ViewBinding(final ChatDetailActivity target, View source) {
        this.target = target;

        // view is reused for each clickable row: found untyped first, cast into the target field,
        // remembered in a private field, then given its listener.
        View view;
        // The toolbar and avatar list are only needed as fields, so they are found and cast in one
        // step.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mToolbar'", Toolbar.class);
        target.mAvatarList = Utils.findRequiredViewAsType(source, R.id.tv_chatdetail_avatar, "field 'mAvatarList'", RecyclerView.class);
        // The description names both the field and the handler, so an error for this id points at
        // the click binding as well.
        view = Utils.findRequiredView(source, R.id.layout_chatdetail_allmember, "field 'mLayoutAllMember' and method 'clickAllMember'");
        target.mLayoutAllMember = Utils.castView(view, R.id.layout_chatdetail_allmember, "field 'mLayoutAllMember'", RelativeLayout.class);
        view2131361976 = view;
        // The listener captures target, so this view keeps the activity reachable until unbind
        // clears it; DebouncingOnClickListener ignores clicks on any debounced view until a
        // runnable posted by the first click runs, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAllMember();
            }
        });
        // Plain field bindings like this one attach no listener, so unbind only nulls them.
        target.mTvAllMember = Utils.findRequiredViewAsType(source, R.id.tv_chatdetail_allmember, "field 'mTvAllMember'", TextView.class);
        target.mLayoutGroupOperation = Utils.findRequiredViewAsType(source, R.id.layout_chatdetail_group_operation, "field 'mLayoutGroupOperation'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tic_chatdetail_groupname, "field 'mGroupName' and method 'clickGroupName'");
        target.mGroupName = Utils.castView(view, R.id.tic_chatdetail_groupname, "field 'mGroupName'", TextItemCell.class);
        view2131361979 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGroupName();
            }
        });
        view = Utils.findRequiredView(source, R.id.tic_chatdetail_groupalias, "field 'mGroupAlias' and method 'clickGroupAlias'");
        target.mGroupAlias = Utils.castView(view, R.id.tic_chatdetail_groupalias, "field 'mGroupAlias'", TextItemCell.class);
        view2131361974 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGroupAlias();
            }
        });
        view = Utils.findRequiredView(source, R.id.tic_chatdetail_groupqrcode, "field 'mGroupQrCode' and method 'clickGroupQrCode'");
        target.mGroupQrCode = Utils.castView(view, R.id.tic_chatdetail_groupqrcode, "field 'mGroupQrCode'", TextItemCell.class);
        view2131361978 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGroupQrCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.tic_chatdetail_groupnotice, "field 'mGroupNotice' and method 'clickGroupNotice'");
        target.mGroupNotice = Utils.castView(view, R.id.tic_chatdetail_groupnotice, "field 'mGroupNotice'", TextItemCell.class);
        view2131361975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGroupNotice();
            }
        });
        view = Utils.findRequiredView(source, R.id.tic_chatdetail_groupmanage, "field 'mGroupManage' and method 'clickGroupManage'");
        target.mGroupManage = Utils.castView(view, R.id.tic_chatdetail_groupmanage, "field 'mGroupManage'", TextItemCell.class);
        view2131361977 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGroupManage();
            }
        });
        // The rows from here through the message lifetime row are cast to TextCheckCell, unlike
        // the TextItemCell rows above; changing a row's class in the layout means changing the
        // class here and in the activity's field too.
        view = Utils.findRequiredView(source, R.id.tcc_chatdetail_stickytop, "field 'mStickOnTop' and method 'clickStickOnTop'");
        target.mStickOnTop = Utils.castView(view, R.id.tcc_chatdetail_stickytop, "field 'mStickOnTop'", TextCheckCell.class);
        view2131361988 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickStickOnTop();
            }
        });
        view = Utils.findRequiredView(source, R.id.tcc_chatdetail_mute, "field 'mMute' and method 'clickMute'");
        target.mMute = Utils.castView(view, R.id.tcc_chatdetail_mute, "field 'mMute'", TextCheckCell.class);
        view2131361986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMute();
            }
        });
        view = Utils.findRequiredView(source, R.id.tcc_chatdetail_savetocontact, "field 'mSaveToContact' and method 'clickSaveToContact'");
        target.mSaveToContact = Utils.castView(view, R.id.tcc_chatdetail_savetocontact, "field 'mSaveToContact'", TextCheckCell.class);
        view2131361987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSaveToContact();
            }
        });
        view = Utils.findRequiredView(source, R.id.tcc_chatdetail_msg_lifetime, "field 'mGroupMsgLifetime' and method 'clickMsgLifetime'");
        target.mGroupMsgLifetime = Utils.castView(view, R.id.tcc_chatdetail_msg_lifetime, "field 'mGroupMsgLifetime'", TextCheckCell.class);
        view2131361981 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMsgLifetime();
            }
        });
        // The record, report and clear-history rows go back to TextItemCell.
        view = Utils.findRequiredView(source, R.id.tic_chatdetail_record, "field 'mFindChatRecord' and method 'clickFindChatRecord'");
        target.mFindChatRecord = Utils.castView(view, R.id.tic_chatdetail_record, "field 'mFindChatRecord'", TextItemCell.class);
        view2131361983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFindChatRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.tic_chatdetail_report, "field 'mReport' and method 'clickReport'");
        target.mReport = Utils.castView(view, R.id.tic_chatdetail_report, "field 'mReport'", TextItemCell.class);
        view2131361982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickReport();
            }
        });
        view = Utils.findRequiredView(source, R.id.tic_chatdetail_clearhistory, "field 'mClearHistory' and method 'clickClearHistory'");
        target.mClearHistory = Utils.castView(view, R.id.tic_chatdetail_clearhistory, "field 'mClearHistory'", TextItemCell.class);
        view2131361984 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClearHistory();
            }
        });
        // The delete-and-exit control is a plain TextView, yet it is clickable and debounced just
        // like the cells.
        view = Utils.findRequiredView(source, R.id.tv_chatdetail_deleteexit, "field 'mTvDeleteExit' and method 'clickDeleteAndExit'");
        target.mTvDeleteExit = Utils.castView(view, R.id.tv_chatdetail_deleteexit, "field 'mTvDeleteExit'", TextView.class);
        view2131361990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDeleteAndExit();
            }
        });
        // The group photo and name get no listener of their own; the rela_group_data layout below
        // carries the click and calls clickGroupData.
        target.imgGroupPhoto = Utils.findRequiredViewAsType(source, R.id.img_group_photo, "field 'imgGroupPhoto'", ImageView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rela_group_data, "field 'relaGroupData' and method 'clickGroupData'");
        target.relaGroupData = Utils.castView(view, R.id.rela_group_data, "field 'relaGroupData'", RelativeLayout.class);
        view2131361989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGroupData();
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call, because target is nulled before anything else
     * is released.
     */
    @Override
    public void unbind() {
        ChatDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields releases the views from the activity, so activity code must
        // not touch these fields after unbind.
        target.mToolbar = null;
        target.mAvatarList = null;
        target.mLayoutAllMember = null;
        target.mTvAllMember = null;
        target.mLayoutGroupOperation = null;
        target.mGroupName = null;
        target.mGroupAlias = null;
        target.mGroupQrCode = null;
        target.mGroupNotice = null;
        target.mGroupManage = null;
        target.mStickOnTop = null;
        target.mMute = null;
        target.mSaveToContact = null;
        target.mGroupMsgLifetime = null;
        target.mFindChatRecord = null;
        target.mReport = null;
        target.mClearHistory = null;
        target.mTvDeleteExit = null;
        target.imgGroupPhoto = null;
        target.tvGroupName = null;
        target.relaGroupData = null;

        // Removing each listener drops the view's reference to the anonymous listener and, through
        // it, to target; the private field is then nulled so this binding holds no view either,
        // and all fifteen remembered views are handled alike.
        view2131361976.setOnClickListener(null);
        view2131361976 = null;
        view2131361979.setOnClickListener(null);
        view2131361979 = null;
        view2131361974.setOnClickListener(null);
        view2131361974 = null;
        view2131361978.setOnClickListener(null);
        view2131361978 = null;
        view2131361975.setOnClickListener(null);
        view2131361975 = null;
        view2131361977.setOnClickListener(null);
        view2131361977 = null;
        view2131361988.setOnClickListener(null);
        view2131361988 = null;
        view2131361986.setOnClickListener(null);
        view2131361986 = null;
        view2131361987.setOnClickListener(null);
        view2131361987 = null;
        view2131361981.setOnClickListener(null);
        view2131361981 = null;
        view2131361983.setOnClickListener(null);
        view2131361983 = null;
        view2131361982.setOnClickListener(null);
        view2131361982 = null;
        view2131361984.setOnClickListener(null);
        view2131361984 = null;
        view2131361990.setOnClickListener(null);
        view2131361990 = null;
        view2131361989.setOnClickListener(null);
        view2131361989 = null;
    }
}
