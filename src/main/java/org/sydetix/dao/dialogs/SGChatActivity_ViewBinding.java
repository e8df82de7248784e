/*
 * Connects an SGChatActivity to the views of its chat screen layout. The constructor looks up each
 * required view by id and stores it in a field of the activity. For eight of those views it also
 * attaches listeners that forward clicks or check changes to the activity's own methods. The
 * binding keeps the activity in target and the eight listened views in its view fields, so unbind
 * can later null every activity field and detach every listener. It must be built after the
 * activity's layout is in place, and unbind may run only once per binding.
 */
package org.sydetix.dao.dialogs;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.androidx.XBanner;

import org.ShadowLayout;
import org.sydetix.R;
import org.sydetix.dao.dialogs.audio.AudioRecordButton;
import org.sydetix.foundation.keyboard.emoji.view.EmojiEditText;

/**
 * Implements Butter Knife's Unbinder so the owner can release all bound views through one unbind
 * call.
 */
public class SGChatActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null after unbind, which is how a second unbind
     * is detected.
     */
    private SGChatActivity target;

    /**
     * Each of these fields keeps one view that received a listener, so unbind can remove it; views
     * bound without listeners are not kept here.
     */
    private View view7f0901d1;
    private View view7f090109;
    private View view7f090290;
    private View view7f090245;
    private View view7f0900f6;
    private View view7f09010b;
    private View view7f090107;
    private View view7f09010c;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups below fail.
     */
    public SGChatActivity_ViewBinding(SGChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. If an id is absent from source, or the view has another type,
     * Butter Knife's Utils throws and binding stops partway, leaving the earlier fields set. The
     * quoted strings only name the field and method in that error message.
     */
    public SGChatActivity_ViewBinding(final SGChatActivity target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mHeaderView'", Toolbar.class);
        target.mChatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'mChatList'", RecyclerView.class);
        target.mTitleProgressBar = Utils.findRequiredViewAsType(source, R.id.title_loading_bar, "field 'mTitleProgressBar'", ProgressBar.class);
        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mMainTitle'", TextView.class);
        // Reused for each view that needs both a field and listeners: it is found untyped, cast
        // for the activity field, then kept in its own view field for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.send_edt, "field 'mETInputMsg' and method 'onClickInput'");
        target.mETInputMsg = Utils.castView(view, R.id.send_edt, "field 'mETInputMsg'", EmojiEditText.class);
        view7f0901d1 = view;
        // The debouncing listener lets only one of several taps that arrive together through, so a
        // quick double tap calls onClickInput once; the tapped view is passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickInput(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_plus, "field 'mPlusAdd' and method 'plusAddClick'");
        target.mPlusAdd = Utils.castView(view, R.id.cb_plus, "field 'mPlusAdd'", CheckBox.class);
        view7f090109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is not forwarded here.
                target.plusAddClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.send_btn, "field 'mSendBtn' and method 'sendTextMsg'");
        target.mSendBtn = Utils.castView(view, R.id.send_btn, "field 'mSendBtn'", ImageButton.class);
        view7f090290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendTextMsg();
            }
        });
        view = Utils.findRequiredView(source, R.id.voice_text_switch_iv, "field 'mVoiceBtn' and method 'clickVoiceBtn'");
        target.mVoiceBtn = Utils.castView(view, R.id.voice_text_switch_iv, "field 'mVoiceBtn'", CheckBox.class);
        view7f090245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickVoiceBtn();
            }
        });
        target.mPressVoiceBtn = Utils.findRequiredViewAsType(source, R.id.send_voice_btn, "field 'mPressVoiceBtn'", AudioRecordButton.class);
        view = Utils.findRequiredView(source, R.id.inputbox_emoji, "field 'mBtnEmoji', method 'onCheckedChanged', and method 'emojiBtnClick'");
        target.mBtnEmoji = Utils.castView(view, R.id.inputbox_emoji, "field 'mBtnEmoji'", CheckBox.class);
        view7f0900f6 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.emojiBtnClick();
            }
        });
        target.mLayoutRefer = Utils.findRequiredViewAsType(source, R.id.layout_refer, "field 'mLayoutRefer'", FrameLayout.class);
        target.mChatBg = Utils.findRequiredViewAsType(source, R.id.img_chat_bg, "field 'mChatBg'", ImageView.class);
        // Stubs are bound as ViewStub, so these fields hold the stub itself, not whatever it later
        // inflates.
        target.mUnreadMsgStub = Utils.findRequiredViewAsType(source, R.id.new_msg_stub, "field 'mUnreadMsgStub'", ViewStub.class);
        target.mDownMsgStub = Utils.findRequiredViewAsType(source, R.id.down_msg_stub, "field 'mDownMsgStub'", ViewStub.class);
        // Bound without a type check, so any view class is accepted for sendMsgLayout.
        target.mLayoutInput = Utils.findRequiredView(source, R.id.sendMsgLayout, "field 'mLayoutInput'");
        target.mMoreBarStub = Utils.findRequiredViewAsType(source, R.id.stub_more_bar, "field 'mMoreBarStub'", ViewStub.class);
        target.chatTitleStub = Utils.findRequiredViewAsType(source, R.id.viewStub_chat_title, "field 'chatTitleStub'", ViewStub.class);
        target.emojiTabLayout = Utils.findRequiredViewAsType(source, R.id.layout_emoji_tab, "field 'emojiTabLayout'", LinearLayout.class);
        // The three tab boxes share onClickTab and pass the tapped view, so the activity tells the
        // tabs apart by that argument.
        view = Utils.findRequiredView(source, R.id.cb_tab_emoji, "field 'tabEmojiBox' and method 'onClickTab'");
        target.tabEmojiBox = Utils.castView(view, R.id.cb_tab_emoji, "field 'tabEmojiBox'", CheckBox.class);
        view7f090107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTab(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_tab_collection, "field 'tabCollectionBox' and method 'onClickTab'");
        target.tabCollectionBox = Utils.castView(view, R.id.cb_tab_collection, "field 'tabCollectionBox'", CheckBox.class);
        view7f09010b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTab(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_tab_gif, "field 'tabGifBox' and method 'onClickTab'");
        target.tabGifBox = Utils.castView(view, R.id.cb_tab_gif, "field 'tabGifBox'", CheckBox.class);
        view7f09010c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTab(p0);
            }
        });
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", ConstraintLayout.class);
        target.xBanner = Utils.findRequiredViewAsType(source, R.id.xBanner, "field 'xBanner'", XBanner.class);
        target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.shadowLayout, "field 'shadowLayout'", ShadowLayout.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_rootone, "field 'll_root'", LinearLayout.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tagLayout, "field 'tagLayout'", LinearLayout.class);
        target.organizeOrderButton = Utils.findRequiredViewAsType(source, R.id.btn_organize_order, "field 'organizeOrderButton'", TextView.class);
        target.scriptKillGroupButton = Utils.findRequiredViewAsType(source, R.id.btn_script_kill_group, "field 'scriptKillGroupButton'", TextView.class);
        target.chooseRoleButton = Utils.findRequiredViewAsType(source, R.id.btn_choose_role, "field 'chooseRoleButton'", TextView.class);
        target.tv_group_sigle = Utils.findRequiredViewAsType(source, R.id.tv_group_sigle, "field 'tv_group_sigle'", TextView.class);
        target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        // Copies target to a local and clears the field first, so a second unbind hits the null
        // check and throws instead of touching the activity again.
        SGChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field lets the activity stay alive without holding on to its views.
        target.mRootView = null;
        target.mHeaderView = null;
        target.mChatList = null;
        target.mTitleProgressBar = null;
        target.mMainTitle = null;
        target.mETInputMsg = null;
        target.mPlusAdd = null;
        target.mSendBtn = null;
        target.mVoiceBtn = null;
        target.mPressVoiceBtn = null;
        target.mBtnEmoji = null;
        target.mLayoutRefer = null;
        target.mChatBg = null;
        target.mUnreadMsgStub = null;
        target.mDownMsgStub = null;
        target.mLayoutInput = null;
        target.mMoreBarStub = null;
        target.chatTitleStub = null;
        target.emojiTabLayout = null;
        target.tabEmojiBox = null;
        target.tabCollectionBox = null;
        target.tabGifBox = null;
        target.frameLayout = null;
        target.xBanner = null;
        target.shadowLayout = null;
        target.ll_root = null;
        target.tagLayout = null;
        target.organizeOrderButton = null;
        target.scriptKillGroupButton = null;
        target.chooseRoleButton = null;
        target.tv_group_sigle = null;
        target.ll_tv = null;

        // Listeners are detached from the views too, because each anonymous listener captures the
        // activity and would otherwise keep it reachable from the view.
        view7f0901d1.setOnClickListener(null);
        view7f0901d1 = null;
        view7f090109.setOnClickListener(null);
        view7f090109 = null;
        view7f090290.setOnClickListener(null);
        view7f090290 = null;
        view7f090245.setOnClickListener(null);
        view7f090245 = null;
        ((CompoundButton) view7f0900f6).setOnCheckedChangeListener(null);
        view7f0900f6.setOnClickListener(null);
        view7f0900f6 = null;
        view7f090107.setOnClickListener(null);
        view7f090107 = null;
        view7f09010b.setOnClickListener(null);
        view7f09010b = null;
        view7f09010c.setOnClickListener(null);
        view7f09010c = null;
    }
}
