/*
 * Runs one dialog's chat screen around mMessages, a list that ChatAdapter shares, so every change
 * to it is followed by a matching adapter notify. Pages come from ChatModel Observables on the
 * main thread, and EventBus events add, replace or remove rows by localId. The input bar's text
 * watcher drives the send/plus swap, the group @ picker and the typing notices. The attach panel
 * and the emoji, collection and GIF-label tabs are fragments swapped into one panel container.
 * onCreate registers for events and loads the first page, onResume and onPause pair the push and
 * screenshot hooks, and onDestroy unregisters and saves the draft.
 */
package org.sydetix.dao.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.stx.xhb.androidx.XBanner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.ShadowLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.telegram.tgnet.Response;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.push.PushUtil;
import org.sydetix.business.event.NotifyFeedback;
import org.sydetix.business.event.NotifyInputState;
import org.sydetix.business.event.SGChatEvent;
import org.sydetix.business.sendmsg.SendMsgBean;
import org.sydetix.business.sendmsg.SendMsgFactory;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.model.TextSizeUtil;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.view.AudioProgressWindow;
import org.sydetix.dao.dialogs.audio.AudioRecordButton;
import org.sydetix.dao.dialogs.model.ChatAdapter;
import org.sydetix.dao.dialogs.model.ChatDraftAtModel;
import org.sydetix.dao.dialogs.model.ChatModel;
import org.sydetix.dao.dialogs.model.ChatPanelUtils;
import org.sydetix.dao.dialogs.model.DialogsModel;
import org.sydetix.dao.dialogs.model.bean.ChatMoreAction;
import org.sydetix.dao.dialogs.model.bean.FileBean;
import org.sydetix.dao.expression.EmojiCollectionFragment;
import org.sydetix.dao.expression.label.GifLabelEmojiStyle;
import org.sydetix.foundation.db.greendao.bean.Expression;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.MoreMode;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.keyboard.emoji.ui.EmojiFragment;
import org.sydetix.foundation.keyboard.emoji.view.EmojiEditText;
import org.sydetix.foundation.net.http.bean.gifbean.GifImgBean;
import org.sydetix.foundation.photoViewer.ImageInfo;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.messenger.Consts;
import org.telegram.messenger.ScreenshotObserver;
import org.sydetix.dao.common.model.ChatWidgetColorUtil;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;
import org.telegram.ui.Cells.chat.interfaces.MsgBaseCell;

/**
 * The chat screen of one dialog ("dialogId"): the message list, the input bar with voice, emoji
 * and attach panels, reply preview and the multi-select mode. "startMsgId" opens it at a message.
 */
public class SGChatActivity extends BaseActivity {
    /**
     * When this extra is above 0, the first page loads from that message and the list scrolls to
     * the top instead of the bottom.
     */
    public static final String START_MSG_ID = "startMsgId";
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this screen, so a
     * newer chat screen is not unset when an older one is destroyed.
     */
    public static SGChatActivity sgChatActivityInstance;
    /**
     * The same page size is used for the first page and for each older page.
     */
    private static final int PAGE_SIZE = 20;

    LinearLayout mRootView;
    Toolbar mHeaderView;
    RecyclerView mChatList;
    ProgressBar mTitleProgressBar;
    TextView mMainTitle;
    EmojiEditText mETInputMsg;
    CheckBox mPlusAdd;
    ImageButton mSendBtn;
    CheckBox mVoiceBtn;
    AudioRecordButton mPressVoiceBtn;
    CheckBox mBtnEmoji;
    FrameLayout mLayoutRefer;
    ImageView mChatBg;
    ViewStub mUnreadMsgStub;
    ViewStub mDownMsgStub;
    View mLayoutInput;
    ViewStub mMoreBarStub;
    ViewStub chatTitleStub;
    /**
     * Holds only CheckBox tabs; onClickTab casts every child to CheckBox.
     */
    LinearLayout emojiTabLayout;
    CheckBox tabEmojiBox;
    CheckBox tabCollectionBox;
    CheckBox tabGifBox;
    ConstraintLayout frameLayout;
    XBanner xBanner;
    ShadowLayout shadowLayout;
    LinearLayout ll_root;
    LinearLayout tagLayout;
    TextView organizeOrderButton;
    TextView scriptKillGroupButton;
    TextView chooseRoleButton;
    TextView tv_group_sigle;
    LinearLayout ll_tv;

    private long mDialogId;
    /**
     * True when the dialog id is above DistributionCenter.MIN_GROUP_UIN; it picks the group
     * branches for @ mentions, typing notices, read acks and the title.
     */
    private boolean mGroupFlag;
    private LDialog mDialog;
    private final ArrayList<LMessage> mMessages = new ArrayList<>();
    private ChatAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Guards loadOlder against overlapping requests and is reset on both success and error.
     */
    private boolean mLoading;
    /**
     * When set, sendTextMsg sends a reply to this message instead of plain text.
     */
    private LMessage mReferMessage;
    /**
     * Only created in groups; in private chats it stays null, and every use checks for that.
     */
    private ChatDraftAtModel mAtModel;
    private AudioProgressWindow mAudioProgressWindow;
    /**
     * Inflated lazily the first time multi-select is shown, because a ViewStub can only be
     * inflated once.
     */
    private View mMoreBar;
    private AttachPanelFragment mAttachPanel;
    private Fragment mEmojiPage;
    /**
     * The last typing state reported to the server, so a notice goes out only on a change between
     * empty and non-empty input.
     */
    private boolean mTyping;
    /**
     * Started in onResume and stopped in onPause, so screenshots are reported as a message to this
     * dialog only while the screen is in front.
     */
    private final ScreenshotObserver.OnScreenshotTakenListener mScreenshotListener = new ScreenshotObserver.OnScreenshotTakenListener() {
        @Override
        public void onScreenshotTaken(String screenshotPath) {
            ChatModel.sendTakeChatScreenshotMsg(mDialogId, mGroupFlag);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextSizeUtil.initTextSizeStyle(this);
        setContentView(R.layout.activity_sgchat);
        ButterKnife.bind(this);
        // one GIF tab a label: the layout's GIF box is the first label's, one box is added for each other
        for (int type = GifLabelEmojiStyle.TYPE_HOT; type < GifLabelEmojiStyle.labels.length; type++) {
            // The layout's own GIF box serves the TYPE_HOT label; every other label gets a new box
            // added to the tab row with onClickTab as its listener.
            CheckBox tab = type == GifLabelEmojiStyle.TYPE_HOT ? tabGifBox : new CheckBox(this);
            // The tag holds the label type, which onClickTab reads back to build the matching
            // GifLabelEmojiStyle.
            tab.setTag(type);
            tab.setButtonDrawable(GifLabelEmojiStyle.icons[type]);
            tab.setContentDescription(GifLabelEmojiStyle.labels[type]);
            if (tab != tabGifBox) {
                tab.setOnClickListener(this::onClickTab);
                emojiTabLayout.addView(tab);
            }
        }
        sgChatActivityInstance = this;
        // A missing extra gives 0, which is then treated as a private dialog id.
        mDialogId = getIntent().getLongExtra("dialogId", 0L);
        mGroupFlag = mDialogId > DistributionCenter.MIN_GROUP_UIN;
        mDialog = DistributionCenter.getInstance().getOrCreateDialog(mDialogId);

        setSupportActionBar(mHeaderView);
        // The toolbar's own title is hidden because mMainTitle shows it, and typing notices
        // overwrite that view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mHeaderView.setNavigationIcon(R.drawable.main_chats_back);
        updateTitle();
        // Tapping the header opens the detail screen for this dialog, passing along the group
        // flag.
        mHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SGChatActivity.this, ChatDetailActivity.class);
                intent.putExtra("dialogId", mDialogId);
                intent.putExtra("groupFlag", mGroupFlag);
                startActivity(intent);
            }
        });
        String background = UserConfigCenter.getInstance().getCurrentUser().background;
        // A bundled background is kept by its name, a picture from the gallery by its file path (as the preview shows them).
        if (background.startsWith("local")) mChatBg.setImageResource(ChatWidgetColorUtil.getChatBgByPath(background));
        else ImageLoader.getInstance().displayImageForceBitmap(this, background, mChatBg, 0);

        mLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation at the bottom of the list, as chats
        // expect.
        mLayoutManager.setStackFromEnd(true);
        mChatList.setLayoutManager(mLayoutManager);
        mChatList.setAdapter(mAdapter = new ChatAdapter(this, mMessages, mDialog));
        mChatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // An upward scroll (negative dy) that shows the first row triggers loadOlder;
                // mLoading drops repeated triggers while a page is in flight.
                if (dy < 0 && mLayoutManager.findFirstVisibleItemPosition() == 0) loadOlder();
            }
        });

        mPressVoiceBtn.setDialogIdAndGourp(mDialogId, mGroupFlag);
        mPressVoiceBtn.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(long time, String path, SGMediaObject.Audio audio) {
                // The recorded duration is copied onto the audio object before sending, so the
                // sent message carries its length.
                audio.length = time;
                SendMsgFactory.getInstance().sendAudioMsg(mDialogId, audio);
            }
        });
        // Only group chats get an @ model; private chats never track mentions.
        if (mGroupFlag) mAtModel = new ChatDraftAtModel(this, mETInputMsg);
        mETInputMsg.addTextChangedListener(new TextWatcher() {
            // The start offset is kept from beforeTextChanged because afterTextChanged gets no
            // position to pass to the @ model.
            private int mStart;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mStart = start;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a one-character insertion of '@' in a group opens the member picker. Pasted
                // text containing '@' does not. The chosen member returns through onActivityResult
                // under GROUP_AT_OPERATE.
                if (mGroupFlag && count == 1 && s.charAt(start) == '@') {
                    Intent intent = new SGIntent(".dao.common.selectcontact.SelectContactActivity");
                    intent.putExtra("dialogId", mDialogId);
                    intent.putExtra(Consts.CONTACT_SELECT.KEY_ACTION, Consts.CONTACT_SELECT.GROUP_AT_OPERATE);
                    startActivityForResult(intent, Consts.CONTACT_SELECT.GROUP_AT_OPERATE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While there is text, the send button replaces the plus button.
                mSendBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                mPlusAdd.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
                if (mAtModel != null) mAtModel.afterTextChanged(s, mStart);
                // Notices are sent only when the input switches between empty and non-empty:
                // typing "a" sends one is-typing notice, and typing "ab" next sends nothing more.
                if (mTyping != s.length() > 0) {
                    mTyping = s.length() > 0;
                    if (mGroupFlag && mTyping) DialogsModel.notifyGroupServerIsInput(mDialogId);
                    else if (mGroupFlag) DialogsModel.notifyGroupServerNotInput(mDialogId);
                    else if (mTyping) DialogsModel.notifyPrivateServerIsInput(mDialogId);
                    else DialogsModel.notifyPrivateServerNotInput(mDialogId);
                }
            }
        });
        if (!TextUtils.isEmpty(mDialog.draftText)) {
            // Setting mTyping to true first makes the watcher see no change while the draft is
            // restored, so no typing notice goes out. Resetting it afterwards lets the next real
            // edit report typing.
            mTyping = true;
            mETInputMsg.setText(mDialog.draftText);
            mTyping = false;
        }

        // Registration comes before the first load, so events that arrive while the page is
        // loading still reach this screen.
        EventBus.getDefault().register(this);
        ChatModel.initChatData(mDialogId);
        // This dialog is marked as in front and its unread count is cleared as soon as the screen
        // opens.
        ChatModel.setFront(mDialogId);
        ChatModel.clearUnRead(mDialogId);
        // The online time is only fetched for private chats; both result handlers are empty, so
        // errors are swallowed and the call ends with the screen's lifecycle.
        if (!mGroupFlag) ChatModel.getUserOnlineTime(mDialogId).compose(this.<Response>bindToLifecycle()).subscribe(response -> { }, throwable -> { });
        loadFirstPage();
    }

    private void updateTitle() {
        // Groups show the dialog title, and private chats show the other user's name.
        mMainTitle.setText(mGroupFlag ? mDialog.dialogTitle : DistributionCenter.getInstance().getUserName(mDialogId, mDialogId));
    }

    private void loadFirstPage() {
        long startId = getIntent().getLongExtra(START_MSG_ID, 0L);
        // The start id is cast to int for loadMsgFromId, so it must fit in an int.
        final boolean atStart = startId > 0;
        mTitleProgressBar.setVisibility(View.VISIBLE);
        (atStart ? ChatModel.loadMsgFromId(mDialogId, (int) startId, PAGE_SIZE) : ChatModel.asyncLoadFirstPageMessages(mDialogId, PAGE_SIZE))
                .compose(this.<List<LMessage>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LMessage>>() {
                    @Override
                    public void accept(List<LMessage> messages) throws Exception {
                        mTitleProgressBar.setVisibility(View.GONE);
                        // The loaded page replaces the whole list, including any rows that events
                        // added while it was loading.
                        mMessages.clear();
                        mMessages.addAll(messages);
                        mAdapter.setMsgMoreActionState(mMessages);
                        mAdapter.notifyDataSetChanged();
                        // When opened at a message, the list goes to the top, where that message's
                        // page starts; otherwise it goes to the newest message.
                        mChatList.scrollToPosition(atStart ? 0 : mMessages.size() - 1);
                        sendReadAck(mMessages);
                    }
                });
    }

    private void loadOlder() {
        // With no messages there is no oldest message to page back from, so nothing is requested.
        if (mLoading || mMessages.isEmpty()) return;
        mLoading = true;
        // Paging is anchored on the oldest shown message, mMessages.get(0).
        ChatModel.loadMessage(mDialogId, mMessages.get(0), PAGE_SIZE)
                .compose(this.<List<LMessage>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LMessage>>() {
                    @Override
                    public void accept(List<LMessage> messages) throws Exception {
                        mLoading = false;
                        // The page starts at the oldest shown message, which is dropped here.
                        List<LMessage> older = new ArrayList<>();
                        for (LMessage msg : messages) {
                            // Messages already in the list are also dropped, so an overlapping
                            // page adds nothing twice. For example, a page of 20 that holds the
                            // anchor adds 19 rows.
                            if (msg.localId != mMessages.get(0).localId && indexOf(msg) < 0) older.add(msg);
                        }
                        mAdapter.setMsgMoreActionState(older);
                        // Older rows go to the front in page order, and one range insert at
                        // position 0 tells the adapter about them.
                        mMessages.addAll(0, older);
                        mAdapter.notifyItemRangeInserted(0, older.size());
                        sendReadAck(older);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mLoading = false;
                    }
                });
    }

    /**
     * Matches by localId, not by object identity, scanning from the newest message backwards; it
     * returns -1 when there is no match.
     */
    private int indexOf(LMessage message) {
        for (int i = mMessages.size() - 1; i >= 0; i--) {
            if (mMessages.get(i).localId == message.localId) return i;
        }
        return -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(SGChatEvent event) {
        // Events for other dialogs are dropped, except EVENT_SGCHAT_VOICE, which passes for any
        // dialog.
        if (event.getDialogId() != mDialogId && event.getActionType() != SGChatEvent.EVENT_SGCHAT_VOICE) return;
        Object obj = event.getObj();
        switch (event.getActionType()) {
            case SGChatEvent.EVENT_SGCHAT_ADDMSG: {
                List<LMessage> added = new ArrayList<>();
                // The payload may be a single message or a list of messages.
                if (obj instanceof LMessage) added.add((LMessage) obj);
                else if (obj instanceof List) added.addAll((List<LMessage>) obj);
                // Checked before inserting: the view counts as at the bottom when the last visible
                // row is within the last two. For example, with 30 rows, a last visible position
                // of 28 qualifies.
                boolean atBottom = mLayoutManager.findLastVisibleItemPosition() >= mMessages.size() - 2;
                for (LMessage msg : added) {
                    // Messages already shown by localId are skipped, so a repeated event does not
                    // duplicate rows.
                    if (indexOf(msg) >= 0) continue;
                    mAdapter.setMsgMoreActionState(msg);
                    mMessages.add(msg);
                    mAdapter.notifyItemInserted(mMessages.size() - 1);
                }
                // The list follows new messages when the user was at the bottom, or when the
                // newest added message is outgoing.
                if (atBottom || (!added.isEmpty() && added.get(added.size() - 1).isOut)) mChatList.scrollToPosition(mMessages.size() - 1);
                // Because the screen is open, new messages are marked read at once and
                // acknowledged to their senders.
                ChatModel.clearUnRead(mDialogId);
                sendReadAck(added);
                break;
            }
            case SGChatEvent.EVENT_SGCHAT_UPDATE:
            case SGChatEvent.EVENT_SGCHAT_COLLECTION:
                // Update and collection events replace the matching row in place; a message not in
                // the list is ignored.
                if (obj instanceof LMessage) {
                    int index = indexOf((LMessage) obj);
                    if (index >= 0) {
                        mMessages.set(index, (LMessage) obj);
                        mAdapter.notifyItemChanged(index);
                    }
                }
                break;
            case SGChatEvent.EVENT_SGCHAT_LONGAT:
                // A member posted by a long-press @ action is added to the mention list, in groups
                // only.
                if (mAtModel != null && obj instanceof GroupMember) mAtModel.addAtContact((GroupMember) obj);
                break;
            case SGChatEvent.EVENT_SGCHAT_DELETE:
                if (obj instanceof LMessage) removeMessage((LMessage) obj);
                break;
            case SGChatEvent.EVENT_SGCHAT_BATCH_DELETE:
                if (obj instanceof List) {
                    for (Object msg : (List) obj) removeMessage((LMessage) msg);
                }
                break;
            case SGChatEvent.EVENT_SGCHAT_CLEAR:
                mMessages.clear();
                mAdapter.notifyDataSetChanged();
                break;
            case SGChatEvent.EVENT_SGCHAT_INFO_UPDATE:
                // A new LDialog in the payload replaces the cached one; the title is refreshed
                // either way.
                if (obj instanceof LDialog) mDialog = (LDialog) obj;
                updateTitle();
                break;
        }
    }

    /**
     * Tells the senders that the shown incoming messages have been read.
     */
    private void sendReadAck(List<LMessage> messages) {
        // Outgoing messages, messages without a server id (msgId 0 or below), senderCategory 1 and
        // messages already flagged otherReadFlag are skipped.
        ArrayList<Long> ids = new ArrayList<>();
        java.util.HashMap<Long, ArrayList<Long>> bySender = new java.util.HashMap<>();
        for (LMessage msg : messages) {
            if (msg.isOut || msg.msgId <= 0 || msg.senderCategory == 1 || msg.otherReadFlag) continue;
            ids.add(msg.msgId);
            // Groups acknowledge per sender: ids 10 and 11 from uin 5 and id 12 from uin 7 become
            // {5: [10, 11], 7: [12]}.
            if (!bySender.containsKey(msg.srcUin)) bySender.put(msg.srcUin, new ArrayList<Long>());
            bySender.get(msg.srcUin).add(msg.msgId);
        }
        // If nothing qualifies, no ack is sent.
        if (ids.isEmpty()) return;
        // Groups send the per-sender map, and private chats send the flat id list.
        if (mGroupFlag) DialogsModel.notifyGroupMessagesBeenRead(mDialogId, bySender);
        else DialogsModel.notifyPrivateMessagesBeenRead(mDialogId, ids);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedback(NotifyFeedback feedback) {
        if (feedback.dialogId != mDialogId) return;
        for (int i = 0; i < mMessages.size(); i++) {
            LMessage msg = mMessages.get(i);
            // Every loaded message whose msgId is in the feedback list is updated and redrawn.
            if (!feedback.msgIdList.contains(msg.msgId)) continue;
            // A read flag marks it read by the other side; any other flag marks it received.
            if (feedback.flag == NotifyFeedback.MSG_READED) msg.otherReadFlag = true;
            else msg.otherReceiveFlag = true;
            mAdapter.notifyItemChanged(i);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputState(NotifyInputState state) {
        if (state.dialogId != mDialogId) return;
        // trim removes the leading space when the nickname is empty, so "" becomes "Typing" alone.
        // A stop notice restores the normal title.
        if (state.isInput) mMainTitle.setText((state.nickName + " " + getString(R.string.Typing)).trim());
        else updateTitle();
    }

    private void removeMessage(LMessage message) {
        // Removal is by localId; a message not in the list is a no-op.
        int index = indexOf(message);
        if (index >= 0) {
            mMessages.remove(index);
            mAdapter.notifyItemRemoved(index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgMoreActionEvent(ChatMoreAction action) {
        // The mode change redraws every row so each cell shows or hides its selection state.
        mAdapter.setMoreActionMode(action);
        mAdapter.notifyDataSetChanged();
        // The bar is inflated only on the first show, because the stub cannot be inflated twice.
        if (action.isShow && mMoreBar == null) {
            mMoreBar = mMoreBarStub.inflate();
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is read at click time from each message's moreModeState, not
                    // kept in a separate list.
                    List<LMessage> selected = new ArrayList<>();
                    for (LMessage msg : mMessages) {
                        if (msg.moreModeState == MoreMode.SELECTED) selected.add(msg);
                    }
                    int id = v.getId();
                    if (id == R.id.tv_more_one_by_one_forward) ChatModel.oneByOneForward(SGChatActivity.this, selected);
                    else if (id == R.id.tv_more_merge_forward) ChatModel.mergeForward(SGChatActivity.this, selected);
                    else if (id == R.id.tv_more_copy) ChatModel.copyMoreMsg(SGChatActivity.this, selected);
                    else ChatModel.deleteMoreMsg(SGChatActivity.this, selected);
                }
            };
            mMoreBar.findViewById(R.id.tv_more_one_by_one_forward).setOnClickListener(listener);
            mMoreBar.findViewById(R.id.tv_more_merge_forward).setOnClickListener(listener);
            mMoreBar.findViewById(R.id.tv_more_copy).setOnClickListener(listener);
            mMoreBar.findViewById(R.id.tv_more_delete).setOnClickListener(listener);
        }
        // The multi-select bar and the input bar are never shown together.
        if (mMoreBar != null) mMoreBar.setVisibility(action.isShow ? View.VISIBLE : View.GONE);
        mLayoutInput.setVisibility(action.isShow ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpressionEvent(Expression expression) {
        // Every Expression posted on the bus is sent to this dialog; the event carries no dialog
        // id to check.
        SendMsgFactory.getInstance().sendExpressionMessage(mDialogId, expression);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGifEvent(GifImgBean bean) {
        // As with expressions, any GIF posted on the bus is sent to this dialog.
        SendMsgFactory.getInstance().sendThirdImg(mDialogId, bean);
    }

    /**
     * Shows the message being replied to above the input; the next text goes out as its reply.
     */
    public void referView(LMessage message) {
        // A new reply target replaces any earlier one and its preview.
        mReferMessage = message;
        mLayoutRefer.removeAllViews();
        TextView tvRefer = new TextView(this);
        // The preview reads "sender name: message preview". Tapping it cancels the reply.
        tvRefer.setText(DistributionCenter.getInstance().getUserName(mDialogId, message.srcUin) + ": " + message.msgPreContent);
        tvRefer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelReferView();
            }
        });
        mLayoutRefer.addView(tvRefer);
        mLayoutRefer.setVisibility(View.VISIBLE);
        showKeyboard(mETInputMsg);
    }

    public void cancelReferView() {
        mReferMessage = null;
        mLayoutRefer.removeAllViews();
        mLayoutRefer.setVisibility(View.GONE);
    }

    public void sendTextMsg() {
        String text = mETInputMsg.getText().toString();
        // Whitespace-only input is ignored, but other text is sent untrimmed.
        if (TextUtils.isEmpty(text.trim())) return;
        // Private chats send an empty mention list.
        ArrayList<Long> atList = mAtModel != null ? mAtModel.getAtList() : new ArrayList<Long>();
        if (mReferMessage != null) {
            // The reply carries a SendMsgBean built from the referenced message, and the preview
            // is cleared once it is sent.
            SendMsgFactory.getInstance().sendReplyMsg(mDialogId, text, SendMsgBean.transformMessage(mReferMessage), atList);
            cancelReferView();
        } else {
            SendMsgFactory.getInstance().sendTextMsg(mDialogId, text, atList);
        }
        if (mAtModel != null) mAtModel.clearAtData();
        // Clearing the input runs the text watcher, which shows the plus button again and reports
        // that typing stopped.
        mETInputMsg.setText("");
    }

    public void onClickInput(View view) {
        hidePanels();
    }

    public void clickVoiceBtn() {
        // The checkbox has already toggled on click, so its state is the mode to switch into.
        boolean voice = mVoiceBtn.isChecked();
        hidePanels();
        // Voice mode swaps the text field for the press-to-talk button and hides the keyboard.
        mPressVoiceBtn.setVisibility(voice ? View.VISIBLE : View.GONE);
        mETInputMsg.setVisibility(voice ? View.GONE : View.VISIBLE);
        if (voice) hideKeyboard(mETInputMsg);
    }

    public void plusAddClick() {
        boolean show = mPlusAdd.isChecked();
        // Unchecking emoji keeps only one panel active at a time.
        mBtnEmoji.setChecked(false);
        // The attach panel is created once and reused on later opens.
        if (mAttachPanel == null) mAttachPanel = AttachPanelFragment.newInstance(mDialogId, mGroupFlag);
        showPanel(show ? mAttachPanel : null);
        if (show) hideKeyboard(mETInputMsg);
    }

    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The emoji tab row is visible only while the checked button is on.
        emojiTabLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    public void emojiBtnClick() {
        if (mBtnEmoji.isChecked()) {
            mPlusAdd.setChecked(false);
            hideKeyboard(mETInputMsg);
            // Opening the emoji panel always starts on the plain emoji tab.
            onClickTab(tabEmojiBox);
        } else {
            showPanel(null);
        }
    }

    public void onClickTab(View view) {
        for (int i = 0; i < emojiTabLayout.getChildCount(); i++) {
            ((CheckBox) emojiTabLayout.getChildAt(i)).setChecked(emojiTabLayout.getChildAt(i) == view);
        }
        if (view == tabEmojiBox) {
            // Each tab click builds a new page fragment rather than reusing the last one.
            EmojiFragment emojiFragment = new EmojiFragment();
            emojiFragment.setEmojiEditText(mETInputMsg);
            mEmojiPage = emojiFragment;
        } else if (view == tabCollectionBox) {
            mEmojiPage = EmojiCollectionFragment.newInstance();
        } else {
            // The tag set in onCreate gives the label type, and page 0 of that label is shown.
            GifLabelEmojiStyle style = new GifLabelEmojiStyle((int) view.getTag());
            org.nicky.libeasyemoji.emoji.EmojiFragment page = style.getCustomFragment(0);
            page.setData(style.getPagerData(0));
            mEmojiPage = page;
        }
        showPanel(mEmojiPage);
    }

    /**
     * Puts fragment into the panel below the input; null closes the panel.
     */
    private void showPanel(Fragment fragment) {
        View panel = findViewById(R.id.layout_chat_panel);
        if (fragment == null) {
            // Closing only hides the container; the last fragment stays attached until the next
            // replace.
            panel.setVisibility(View.GONE);
            return;
        }
        // replace drops the previous page, and commitAllowingStateLoss avoids an exception if this
        // runs after the state is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_chat_panel, fragment).commitAllowingStateLoss();
        panel.setVisibility(View.VISIBLE);
    }

    private void hidePanels() {
        mPlusAdd.setChecked(false);
        mBtnEmoji.setChecked(false);
        showPanel(null);
    }

    public void switchSpeakerOrHeader(boolean isEarpiece) {
        // The choice is stored under "audio_mode", with true meaning the earpiece.
        SharedpreferencesUtil.putBoolean(this, "audio_mode", isEarpiece);
    }

    /**
     * Plays the next unplayed incoming voice message after position, if its cell is on screen.
     */
    public boolean playNextAudio(int position) {
        for (int i = position + 1; i < mMessages.size(); i++) {
            LMessage msg = mMessages.get(i);
            // The search stops at the first incoming audio message with readState 2 after
            // position.
            if (!msg.isOut && msg.readState == 2 && msg.mediaConstructor == SGMediaObject.Audio.constructor) {
                RecyclerView.ViewHolder holder = mChatList.findViewHolderForAdapterPosition(i);
                // If that message's cell is not on screen, the method returns false rather than
                // looking further.
                if (holder == null || !(holder.itemView instanceof MsgBaseCell)) return false;
                ((MsgBaseCell) holder.itemView).onContentClicked(this, i, msg);
                return true;
            }
        }
        return false;
    }

    public void showAudioProgressWindow(View anchor, int seconds, String content, boolean isOut) {
        // The progress window is created on first use and reused after that.
        if (mAudioProgressWindow == null) mAudioProgressWindow = new AudioProgressWindow(this);
        mAudioProgressWindow.setVoiceDecibelLevel(seconds);
        mAudioProgressWindow.setAudioContent(content);
        mAudioProgressWindow.showAsLocation(anchor, isOut);
    }

    public void setAudioProgress(float percent) {
        if (mAudioProgressWindow != null) mAudioProgressWindow.setAudioProgress(percent);
    }

    public void dismissAudioProgressWindow() {
        if (mAudioProgressWindow != null) mAudioProgressWindow.dismiss();
    }

    /**
     * All images of the loaded messages, in list order, for the image viewer.
     */
    public ArrayList<ImageInfo> getImageMessage(LMessage message) {
        ArrayList<ImageInfo> list = new ArrayList<>();
        for (LMessage msg : mMessages) {
            // Both images with media and shared images count, in list order.
            if ((msg.mediaFlag && msg.mediaConstructor == SGMediaObject.Image.constructor) || msg.mediaConstructor == SGMediaObject.ShareImage.constructor) {
                SGMediaObject.Image image = (SGMediaObject.Image) SGMediaStore.Instance().SGdeserialize(msg.mediaConstructor, msg.mediaAttribute, false);
                // Messages whose media cannot be deserialized are left out.
                if (image == null) continue;
                ImageInfo info = new ImageInfo();
                info.setDialogId(msg.dialogId);
                info.setLocalMsgId(msg.localId);
                info.setSmallKey(image.thumbnailObjectKey);
                info.setOriginalKey(image.originalObjectKey);
                info.setExtension(image.extension);
                info.setEncryptKey(image.encryptKey);
                info.setBurnAfterReadFlag(msg.burnAfterReadingFlag);
                info.setFileSourecPath(msg.filePath);
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Gives each image whose cell is on screen its on-screen bounds.
     */
    public void getViewLocation(ArrayList<ImageInfo> list) {
        for (ImageInfo info : list) {
            for (int i = 0; i < mMessages.size(); i++) {
                // Images are matched to rows by localId; this is a nested scan over all messages
                // for each image.
                if (mMessages.get(i).localId != info.getLocalMsgId()) continue;
                RecyclerView.ViewHolder holder = mChatList.findViewHolderForAdapterPosition(i);
                // Images whose cell is off screen keep whatever bounds they already had.
                View image = holder == null ? null : holder.itemView.findViewById(R.id.iv_chat_image_image);
                if (image != null) {
                    android.graphics.Rect bounds = new android.graphics.Rect();
                    image.getGlobalVisibleRect(bounds);
                    info.setBounds(bounds);
                }
            }
        }
    }

    /**
     * No dialog data marks script-kill groups, so none is one.
     */
    public boolean isScriptKillGroup() {
        return false;
    }

    /**
     * Always false, as with isScriptKillGroup.
     */
    public boolean isScriptKillStoreGroup() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves multi-select, then closes an open panel, and only then leaves the
        // screen.
        if (mAdapter.isMoreActionMode()) {
            onMsgMoreActionEvent(new ChatMoreAction(false));
        } else if (findViewById(R.id.layout_chat_panel).getVisibility() == View.VISIBLE) {
            hidePanels();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == Consts.CONTACT_SELECT.GROUP_AT_OPERATE) {
            // The picked member is added to the mention list; private chats have no @ model and
            // drop it.
            if (mAtModel != null) mAtModel.addAtContact((GroupMember) data.getParcelableExtra("result"));
        } else if (requestCode == ChatPanelUtils.REQUEST_CONTACT_CARD) {
            User user = data.getParcelableExtra("result");
            if (user == null) return;
            // The picked user is copied field by field into a contact card message.
            SGMediaObject.Contact contact = new SGMediaObject.Contact();
            contact.uid = user.uin;
            contact.langcode = user.langCode;
            contact.phoneNumber = user.phone;
            contact.smallAvatarUrl = user.smallAvatarUrl;
            contact.nickname = user.nickName;
            contact.gender = user.gender;
            SendMsgFactory.getInstance().sendContactMsg(mDialogId, contact);
        } else if (requestCode == Consts.REQUEST_CODE_FILE) {
            FileBean bean = (FileBean) data.getSerializableExtra("result");
            if (bean == null) return;
            File file = new File(bean.getFileName());
            SGMediaObject.File media = new SGMediaObject.File();
            media.fileKey = file.getPath();
            // Both the title and the extension take the full file name.
            media.title = file.getName();
            media.extension = file.getName();
            // A missing file reports length 0.
            media.size = file.length();
            SendMsgFactory.getInstance().sendFileMsg(mDialogId, media);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // PushUtil is told when this chat enters and leaves the foreground, paired with onPause.
        PushUtil.enterChat(mDialogId);
        ScreenshotObserver.getInstance().start(mScreenshotListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PushUtil.leaveChat(mDialogId);
        ScreenshotObserver.getInstance().stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only if it still points to this screen.
        if (sgChatActivityInstance == this) sgChatActivityInstance = null;
        EventBus.getDefault().unregister(this);
        dismissAudioProgressWindow();
        // The current input is saved as the dialog's draft, which onCreate restores next time.
        if (mETInputMsg != null && mDialog != null) mDialog.draftText = mETInputMsg.getText().toString();
        ChatModel.setChatDestroy(mDialogId);
    }
}
