/*
 * Shows the individual messages packed inside one forwarded chat-record message. readParam
 * rebuilds the record from the LMessage passed in the intent. startLoadChatFile then gets the
 * record's message list, either by decrypting a local JSON file or by downloading that file first.
 * Only once the list exists does setupData build the RecyclerView, fill the date header and start
 * thumbnail downloads. RecordAdapter picks a row layout from each item's mediaConstructor, and an
 * image click turns the list's images into ImageInfo entries with screen bounds for the photo
 * viewer. The burn-after-reading flag copied from the message turns off the menu, forwarding and
 * copy actions everywhere.
 */
package org.sydetix.dao.dialogs.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.sendmsg.SendMsgBean;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.browsepic.SimpleDataListener;
import org.sydetix.dao.common.model.ChatWidgetColorUtil;
import org.sydetix.dao.common.model.ClickableUtil;
import org.sydetix.dao.dialogs.location.BaiduMapActivity;
import org.sydetix.dao.dialogs.location.GPSUtils;
import org.sydetix.dao.dialogs.location.GoogleMarkerActivity;
import org.sydetix.dao.dialogs.model.ChatModel;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.sydetix.foundation.photoViewer.DragViewActivity;
import org.sydetix.foundation.photoViewer.ImageInfo;
import org.sydetix.foundation.ui.widget.SGAlertDialog;
import org.sydetix.foundation.utils.FileUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;
import org.telegram.ui.Components.ActionBottomDialog;

public class ChatRecordDetailActivity extends BaseActivity {
    /**
     * The three values are stored in mTimeStampType and read by formatTime. The type is chosen
     * once from the first message and applied to the time of every row.
     */
    private static final byte TYPE_HOUR_MIN_SECOND = 1;
    private static final byte TYPE_MONTH_DAY_HOUR_MIN_SECOND = 2;
    private static final byte TYPE_YEAR_MONTY_DAY_HOUR_MIN_SECOND = 3;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;

    private RecordAdapter mAdapter;

    /**
     * Rebuilt from the intent's message. Its detailMsgList is filled later from the decrypted JSON
     * file. That list is the single source for adapter positions, image indexes and thumbnail
     * downloads, so all of them share the same positions.
     */
    private SGMediaObject.ChatRecord mChatRecord;

    /**
     * Holds 0 until getTimeStampType sets it; formatTime treats 0, like any value other than 1 or
     * 2, as the full year-to-second format.
     */
    private byte mTimeStampType;

    private long mDialogId;
    /**
     * mImageInfos and mImageChatMsgItems are built together by getImageInfo on the first image
     * click and reused afterwards. Callers get clones, so the cached entries keep their original
     * list positions.
     */
    private ArrayList<ImageInfo> mImageInfos;
    private ArrayList<SGMediaObject.ChatMsgItem> mImageChatMsgItems;
    /**
     * Copied from the wrapping message in readParam. It decides whether the menu, link menus and
     * long-press copy are offered.
     */
    private boolean mBurnAfterReadFlag;
    private LinearLayoutManager mRecordLayoutManager;
    /**
     * The message that carries the whole record; it is the thing forwarded from the menu, and its
     * localId is stamped onto ImageInfo entries by setViewLocation.
     */
    private LMessage mMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatrecord_detail);
        ButterKnife.bind(this);

        // readParam must run first because it sets mDialogId and mChatRecord, which
        // startLoadChatFile needs for the file path. If readParam calls finish(), onCreate still
        // continues, and startLoadChatFile's null check is what stops the rest.
        readParam();

        initTitle(LocaleController.getString(R.string.chat_record), true);

        startLoadChatFile();
    }

    /**
     * Reads "dialogId" (0 when absent) and the "extra" LMessage, then deserializes that message's
     * media and casts it to ChatRecord. If there is no intent, no message, or deserialization
     * yields null, the activity finishes.
     */
    private void readParam() {
        Intent intent = getIntent();
        if (intent != null) {
            mDialogId = intent.getLongExtra("dialogId", 0);

            mMessage = intent.getParcelableExtra("extra");
            if (mMessage != null) {
                mChatRecord = (SGMediaObject.ChatRecord) SGMediaStore.Instance().SGdeserialize(mMessage.mediaConstructor, mMessage.mediaAttribute, false);
                mBurnAfterReadFlag = mMessage.burnAfterReadingFlag;
            }
        }

        if (mChatRecord == null) {
            finish();
        }
    }

    /**
     * Called exactly once the message list is known, either from the cached file or after the
     * download. The time type is set before the adapter is attached, so the first bind already
     * formats times correctly. The layout manager field is assigned before startDownloadMediaFile
     * because the download callbacks read its visible range. An empty or null list still reaches
     * here; the header stays blank and the list shows no rows.
     */
    private void setupData() {
        mPbLoading.setVisibility(View.GONE);

        getTimeStampType();

        setupTime();

        mAdapter = new RecordAdapter();
        mRecordLayoutManager = new LinearLayoutManager(this);
        mRecordLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(mRecordLayoutManager);
        mRvList.setAdapter(mAdapter);

        saveStrangerInfoToUsers();

        startDownloadMediaFile();
    }

    //将转发消息中的联系人信息保存到users中数据库中
    private void saveStrangerInfoToUsers() {
        // An empty or missing list means there is no sender to store.
        if (mChatRecord.detailMsgList == null || mChatRecord.detailMsgList.isEmpty()) {
            return;
        }
        int count = mChatRecord.detailMsgList.size();
        for (int i = 0; i < count; i++) {
            SGMediaObject.ChatMsgItem chatMsgItem = mChatRecord.detailMsgList.get(i);
            // Only senders that are unknown, or known without a name, get a new user built from
            // the nickname, id and avatar carried in the record. Senders that already have a name
            // are left as they are.
            SGLocalRPC.LUser user = DistributionCenter.getInstance().getUser(chatMsgItem.srcId);
            if (user == null || TextUtils.isEmpty(user.name)) {
                SGLocalRPC.LUser newUser = new SGLocalRPC.LUser();
                newUser.uin = chatMsgItem.srcId;
                newUser.name = chatMsgItem.senderNickname;
                newUser.smallAvatarUrl = chatMsgItem.senderAvatar;
                DistributionCenter.getInstance().putUserAndCheckAvatar(newUser);
            }
        }
    }

    /**
     * Chooses the row time format from the first message only. A first message sent today gives
     * hour-minute-second. One from an earlier day this year gives month-day-hour-minute-second.
     * Anything older gives the full date. Every row uses the same format, even if later messages
     * fall on other days.
     */
    private void getTimeStampType() {
        if (mChatRecord == null || mChatRecord.detailMsgList == null || mChatRecord.detailMsgList.isEmpty()) {
            return;
        }

        SGMediaObject.ChatMsgItem first = mChatRecord.detailMsgList.get(0);
        long nowTime = System.currentTimeMillis();
        if (isSameDay(nowTime, first.msgSendTime)) {
            mTimeStampType = TYPE_HOUR_MIN_SECOND;
        } else if (isSameYear(nowTime, first.msgSendTime)) {
            mTimeStampType = TYPE_MONTH_DAY_HOUR_MIN_SECOND;
        } else {
            mTimeStampType = TYPE_YEAR_MONTY_DAY_HOUR_MIN_SECOND;
        }
    }

    /**
     * With one message the header shows its day. With several it compares the formatted days of
     * the first and last message. Example: messages on the same day show one day string. Messages
     * spanning two days show "firstDay ~ lastDay". Because the comparison is on formatted strings,
     * two times that format to the same text count as the same day. An empty list leaves the
     * header untouched.
     */
    private void setupTime() {
        if (mChatRecord.detailMsgList != null && !mChatRecord.detailMsgList.isEmpty()) {
            int count = mChatRecord.detailMsgList.size();

            SGMediaObject.ChatMsgItem first = mChatRecord.detailMsgList.get(0);
            if (count == 1) {
                mTvTime.setText(LocaleController.formatDateToDay(first.msgSendTime));
            } else {
                SGMediaObject.ChatMsgItem last = mChatRecord.detailMsgList.get(count - 1);
                String firstDayStr = LocaleController.formatDateToDay(first.msgSendTime);
                String lastDayStr = LocaleController.formatDateToDay(last.msgSendTime);
                if (firstDayStr.equals(lastDayStr)) {
                    mTvTime.setText(firstDayStr);
                } else {
                    mTvTime.setText(firstDayStr + " ~ " + lastDayStr);
                }
            }
        }
    }

    /**
     * Builds the cache on the first call. It walks every list position and keeps only Image and
     * ShareImage items, storing the list position i as the local message id so a row view can be
     * found later. Example: items [text, image, video, image] give two entries with ids 1 and 3.
     * An item whose media fails to deserialize is skipped, so an index in mImageInfos is not a
     * list position. mImageChatMsgItems stays parallel to mImageInfos.
     */
    private ArrayList<ImageInfo> getImageInfo() {
        if (mImageInfos == null) {
            mImageInfos = new ArrayList<>();
            mImageChatMsgItems = new ArrayList<>();
            int count = mAdapter.getItemCount();
            for (int i = 0; i < count; i++) {
                SGMediaObject.ChatMsgItem chatMsgItem = mChatRecord.detailMsgList.get(i);
                if (chatMsgItem.mediaConstructor == SGMediaObject.Image.constructor || chatMsgItem.mediaConstructor == SGMediaObject.ShareImage.constructor) {
                    SGMediaObject.Image image = (SGMediaObject.Image) SGMediaStore.Instance().SGdeserialize(chatMsgItem.mediaConstructor, chatMsgItem.mediaAttribute, false);
                    if (image != null) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setDialogId(mDialogId);
                        imageInfo.setLocalMsgId(i);
                        imageInfo.setSmallKey(image.thumbnailObjectKey);
                        imageInfo.setOriginalKey(image.originalObjectKey);
                        imageInfo.setExtension(image.extension);
                        imageInfo.setEncryptKey(image.encryptKey);
                        imageInfo.setFileSourecPath("");
                        imageInfo.setBurnAfterReadFlag(mBurnAfterReadFlag);
                        imageInfo.setBigImage(ChatUtils.isSuperImage(image));
                        imageInfo.setAffiliated(chatMsgItem);
                        mImageInfos.add(imageInfo);

                        mImageChatMsgItems.add(chatMsgItem);
                    }
                }

            }
        }

        return mImageInfos;
    }

    /**
     * Fills the caller's list with clones so the cached entries are never changed. It computes
     * each clone's bounds from the row at its stored position and returns the index whose
     * thumbnail key matches. It returns 0 when nothing matches, and the last match when several
     * entries share a key. This must run before setViewLocation, which replaces the local id that
     * is used here as a position.
     */
    private int getCurrentImageInfo(ArrayList<ImageInfo> imageInfos, String smallKey) {
        int currentIndex = 0;
        imageInfos.addAll(cloneImageInfo());
        int count = imageInfos.size();
        for (int i = 0; i < count; i++) {
            ImageInfo imageInfo = imageInfos.get(i);
            int position = (int) imageInfo.getLocalMsgId();
            imageInfo.setBounds(setImageRect(position));
            if (smallKey.equals(imageInfo.getSmallKey())) {
                currentIndex = i;
            }
        }

        return currentIndex;
    }

    /**
     * Calls getImageInfo only for the count; that call builds the cache on first use, which is why
     * mImageInfos can then be read directly. A clone that throws is logged and left out, so the
     * result can be shorter than the cache.
     */
    private ArrayList<ImageInfo> cloneImageInfo() {
        ArrayList<ImageInfo> tempImageInfos = new ArrayList<>();
        int count = getImageInfo().size();
        ImageInfo oldImageInfo;
        for (int i = 0; i < count; i++) {
            oldImageInfo = mImageInfos.get(i);
            try {
                tempImageInfos.add((ImageInfo) oldImageInfo.clone());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tempImageInfos;
    }

    /**
     * For each entry whose row is currently laid out, it records the image view's screen left and
     * top plus its width and height. Entries without a laid-out row keep their earlier values.
     * Afterwards every entry's local id is overwritten with the wrapping message's localId, so the
     * list position stored there is gone once this returns.
     */
    public void setViewLocation(ArrayList<ImageInfo> imageInfos) {
        int firstVisibleItem = mRecordLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = mRecordLayoutManager.findLastVisibleItemPosition();
        View itemView;
        for (int i = 0; i < imageInfos.size(); i++) {
            int position = (int) imageInfos.get(i).getLocalMsgId();
            itemView = mRecordLayoutManager.findViewByPosition(position);
            if (itemView != null) {
                ImageView ivImage = itemView.findViewById(R.id.iv_item_chatrecord_detail_content_image);
                int[] location = new int[2];
                ivImage.getLocationOnScreen(location);
                imageInfos.get(i).setLeft(location[0]);
                imageInfos.get(i).setTop(location[1]);
                //设置宽高等
                imageInfos.get(i).setWidth(ivImage.getWidth());
                imageInfos.get(i).setHeight(ivImage.getHeight());
            }
            imageInfos.get(i).setLocalMsgId(mMessage.localId);
        }
    }

    /**
     * Returns the image view's globally visible rectangle for a row that is inside the visible
     * range. It returns an empty Rect when the position is -1, outside that range, or the row or
     * image view is not found. Example: position 3 with rows 2 to 6 visible gives the image's
     * rect, while position 9 gives an empty Rect.
     */
    public Rect setImageRect(int position) {
        int firstVisibleItem = mRecordLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = mRecordLayoutManager.findLastVisibleItemPosition();
        Rect rect = new Rect();
        if (-1 == position) {
            return rect;
        }
        View itemView;
        if (position >= firstVisibleItem && position <= lastVisibleItem) {
            itemView = mRecordLayoutManager.findViewByPosition(position);
            if (itemView != null) {
                ImageView ivImage = itemView.findViewById(R.id.iv_item_chatrecord_detail_content_image);
                if (ivImage != null) {
                    ivImage.getGlobalVisibleRect(rect);
                }
            }
            return rect;
        }
        return rect;
    }

    /**
     * The path comes from the dialog id and the record's data file key, so the download below
     * writes to the same place. A file that exists but decrypts to empty text, fails to parse or
     * holds no messages is downloaded again instead of being shown as empty. If the record is
     * null, nothing is loaded.
     */
    private void startLoadChatFile() {
        if (mChatRecord == null) {
            return;
        }

        String filePath = SGFileLoader.getInstance().getMediaFilePath(mDialogId, 12, mChatRecord.msgDataFileKey);
        if (FileUtil.isFileExist(filePath)) {
            String json = ChatUtils.readJsonFromEncryptFile(filePath, mChatRecord.encryptKey);
            try {
                if (!TextUtils.isEmpty(json)) {
                    // The TypeReference keeps the generic element type so fastjson builds
                    // ChatMsgItem objects instead of plain maps.
                    TypeReference<ArrayList<SGMediaObject.ChatMsgItem>> typeRef = new TypeReference<ArrayList<SGMediaObject.ChatMsgItem>>() {
                    };
                    mChatRecord.detailMsgList = JSON.parseObject(json, typeRef);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mChatRecord.detailMsgList == null || mChatRecord.detailMsgList.isEmpty()) {
                startDownloadChatRecordFile();
            } else {
                setupData();
            }
        } else {
            startDownloadChatRecordFile();
        }

    }

    /**
     * Downloads the record's data file to the same path startLoadChatFile checks, so the next
     * opening reads it locally. On completion it decrypts and parses like the cached path. It then
     * calls setupData even if parsing failed, which leaves an empty list on screen.
     */
    private void startDownloadChatRecordFile() {
        String filePath = SGFileLoader.getInstance().getMediaFilePath(mDialogId, 12, mChatRecord.msgDataFileKey);
        // Only onComplete is overridden here, so setupData, and with it hiding the progress bar,
        // runs only when the download reports completion.
        AliyunManager.getInstance().asyncDownloadFile(mChatRecord.msgDataFileKey, (byte) 2, filePath, new AliyunManager.OSSCallback() {
            @Override
            public void onComplete() {
                String json = ChatUtils.readJsonFromEncryptFile(filePath, mChatRecord.encryptKey);
                try {
                    if (!TextUtils.isEmpty(json)) {
                        TypeReference<ArrayList<SGMediaObject.ChatMsgItem>> typeRef = new TypeReference<ArrayList<SGMediaObject.ChatMsgItem>>() {
                        };
                        mChatRecord.detailMsgList = JSON.parseObject(json, typeRef);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setupData();
            }
        });
    }

    /**
     * For every Image, ShareImage or Video item it resolves the thumbnail key and local path. It
     * starts a download only when the key is non-empty and the file is missing. Each callback
     * refreshes just its own row, using the position captured as a final copy of the loop index.
     * Other media types leave the key null and are skipped.
     */
    private void startDownloadMediaFile() {
        if (mChatRecord.detailMsgList == null || mChatRecord.detailMsgList.isEmpty()) {
            return;
        }

        int count = mChatRecord.detailMsgList.size();
        for (int i = 0; i < count; i++) {
            final int position = i;
            SGMediaObject.ChatMsgItem chatMsgItem = mChatRecord.detailMsgList.get(i);
            SGMediaObject mediaObject = SGMediaStore.Instance().SGdeserialize(chatMsgItem.mediaConstructor, chatMsgItem.mediaAttribute, false);
            if (mediaObject != null) {
                String fileKey = null;
                String filePath = null;
                if (chatMsgItem.mediaConstructor == SGMediaObject.Image.constructor || chatMsgItem.mediaConstructor == SGMediaObject.ShareImage.constructor) {
                    SGMediaObject.Image image = (SGMediaObject.Image) mediaObject;
                    fileKey = image.thumbnailObjectKey;
                    filePath = SGFileLoader.getInstance().getMediaFilePath(mDialogId, 1, image.thumbnailObjectKey);
                } else if (chatMsgItem.mediaConstructor == SGMediaObject.Video.constructor) {
                    SGMediaObject.Video video = (SGMediaObject.Video) mediaObject;
                    fileKey = video.thumbnailObjectKey;
                    filePath = SGFileLoader.getInstance().getMediaFilePath(mDialogId, 1, video.thumbnailObjectKey);
                }

                // An existing file is not downloaded again; the adapter loads it from that path
                // when the row binds.
                if (!TextUtils.isEmpty(fileKey) && !FileUtil.isFileExist(filePath)) {
                    AliyunManager.getInstance().asyncDownloadFile(fileKey, (byte) 2, filePath, new AliyunManager.OSSCallback() {
                        @Override
                        public void onComplete() {
                            downloadCompleteUpdateView(position);
                        }
                    });
                }
            }
        }
    }

    /**
     * Refreshes a row only if it is currently visible. Off-screen rows pick up the downloaded
     * thumbnail when they are bound later. When nothing is laid out, both visible positions are
     * RecyclerView.NO_POSITION (-1). Any real position is then greater than the last, so the
     * method returns without refreshing.
     */
    private void downloadCompleteUpdateView(int position) {
        int firstVisibleView = mRecordLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleView = mRecordLayoutManager.findLastVisibleItemPosition();

        if (position < firstVisibleView || position > lastVisibleView) {
            return;
        }

        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With burn-after-reading the right menu icon is never inflated, so the forward action
        // below cannot be reached from the toolbar.
        if (!mBurnAfterReadFlag) {
            getMenuInflater().inflate(R.menu.header_right_btn, menu);
            MenuItem menuItem1 = menu.findItem(R.id.toolbar_right_icon);
            menuItem1.setIcon(R.drawable.icon_settings_spot_dark);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home closes the screen. The right icon opens a bottom sheet whose single action, position 0,
     * forwards the whole wrapping message rather than a single item. The burn flag is checked
     * again on mMessage before the sheet is shown.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;
            case R.id.toolbar_right_icon:
                if (mMessage == null || mMessage.burnAfterReadingFlag) {
                    return super.onOptionsItemSelected(item);
                }
                ArrayList<CharSequence> actions = new ArrayList<>();
                actions.add(LocaleController.getString(R.string.Forward));

                ActionBottomDialog actionBottomDialog = new ActionBottomDialog(this);
                actionBottomDialog.show();
                actionBottomDialog.setActionList(actions);
                actionBottomDialog.setActionClickListener(new ActionBottomDialog.OnActionClickListener() {
                    @Override
                    public void onActionClick(int position) {
                        if (position == 0) {
                            ChatModel.forwardMsg(ChatRecordDetailActivity.this, mMessage);
                        }
                    }
                });

                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps each ChatMsgItem to a row. The TYPE_* constants are only returned by getItemViewType
     * and compared, and onCreateViewHolder and onBindViewHolder must agree on how those types map
     * to holder categories.
     */
    private class RecordAdapter extends RecyclerView.Adapter {
        private static final int TYPE_TEXT = 0;
        private static final int TYPE_IMAGE = 1;
        private static final int TYPE_VIDEO = 2;
        private static final int TYPE_AUDIO = 3;
        private static final int TYPE_LOCATION = 4;
        private static final int TYPE_LINK = 7;
        private static final int TYPE_FILE = 6;
        private static final int TYPE_DESC = 8;

        /**
         * Every row inflates the shared item shell with avatar, name, time and container, plus a
         * content layout chosen by view type. Video, location, link and file rows share one common
         * content layout; their bind step tells them apart by view type.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatrecord_detail, null);
            // TYPE_TEXT and TYPE_DESC share the text layout. getItemViewType
            // only yields the listed types, so holder is never null.
            if (viewType == TYPE_TEXT || viewType == TYPE_DESC) {
                View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatrecord_detail_content_text, null);
                holder = new Holder(view, Holder.CATEGORY_TEXT, contentView);
            } else if (viewType == TYPE_IMAGE) {
                View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatrecord_detail_content_image, null);
                holder = new Holder(view, Holder.CATEGORY_IMAGE, contentView);
            } else if (viewType == TYPE_AUDIO) {
                View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatrecord_detail_content_audio, null);
                holder = new Holder(view, Holder.CATEGORY_AUDIO, contentView);
            } else if (viewType == TYPE_FILE || viewType == TYPE_LINK || viewType == TYPE_VIDEO || viewType == TYPE_LOCATION) {
                View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatrecord_detail_content_common, null);
                holder = new Holder(view, Holder.CATEGORY_COMMON, contentView);
            }

            return holder;
        }

        /**
         * The avatar is hidden for a message whose previous item has the same sender id, so runs
         * from one sender show it once. Example: senders A, A, B show avatars on rows 0 and 2
         * only. INVISIBLE keeps the space, so content stays aligned. Audio rows get only the
         * header and no content binding.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
            final SGMediaObject.ChatMsgItem msgItem = mChatRecord.detailMsgList.get(position);

            boolean showAvatar = true;
            if (position >= 1) {
                SGMediaObject.ChatMsgItem beforeItem = mChatRecord.detailMsgList.get(position - 1);
                if (beforeItem.srcId == msgItem.srcId) {
                    showAvatar = false;
                }
            }

            Holder holder = (Holder) holder1;
            holder.setupData(msgItem.senderAvatar, msgItem.senderNickname, msgItem.msgSendTime, showAvatar);

            int type = getItemViewType(position);
            if (type == TYPE_TEXT) {
                setTextData(msgItem, holder);
            } else if (type == TYPE_DESC) {
                setDescData(msgItem, holder);
            } else if (type == TYPE_IMAGE) {
                setImageData(msgItem, holder);
            } else if (type != TYPE_AUDIO) {
                setCommonData(msgItem, holder, type);
            }
        }

        /**
         * Resets the shared widgets first, because a recycled common holder may carry settings
         * from another type: content text visible, cover hidden, icon stretched. Each branch then
         * sets its own icon, texts and click action.
         */
        private void setCommonData(final SGMediaObject.ChatMsgItem msgItem, final Holder holder, int type) {
            Holder.CommonHolder commonHolder = (Holder.CommonHolder) holder.contentHolder;
            final SGMediaObject mediaObject = SGMediaStore.Instance().SGdeserialize(msgItem.mediaConstructor, msgItem.mediaAttribute, false);
            commonHolder.tvContent.setVisibility(View.VISIBLE);
            commonHolder.ivIconCover.setVisibility(View.GONE);
            commonHolder.ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            // The video branch shows the cover overlay, shows the duration or hides the line when
            // it is empty, and loads the thumbnail from the local path that startDownloadMediaFile
            // fills. The placeholder stays until that file arrives and the row is refreshed.
            if (type == TYPE_VIDEO) {
                commonHolder.ivIconCover.setVisibility(View.VISIBLE);
                final SGMediaObject.Video video = (SGMediaObject.Video) mediaObject;
                commonHolder.tvTitle.setText(R.string.Video);
                if (!TextUtils.isEmpty(video.during)) {
                    commonHolder.tvContent.setVisibility(View.VISIBLE);
                    commonHolder.tvContent.setText(video.during);
                } else {
                    commonHolder.tvContent.setVisibility(View.GONE);
                }

                String filePath = SGFileLoader.getInstance().getMediaFilePath(mDialogId, 1, video.thumbnailObjectKey);
                CryptoImage thumbnailImage = CryptoImageAdapter.getDefaultCryptoImage(filePath, video.encryptKey);
                ImageLoader.getInstance().displayImage(commonHolder.ivIcon.getContext(), thumbnailImage, commonHolder.ivIcon, R.drawable.nophotos);
                commonHolder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The player receives the video key, its local path and encrypt key, plus
                        // a message rebuilt from this item that carries the record's burn flag.
                        Intent intent = new SGIntent("org.sydetix.dao.common.PlayVideoActivity");
                        intent.putExtra("videoObjectKey", video.videoObjectKey);
                        String filePath = SGFileLoader.getInstance().getMediaFilePath(mDialogId, 3, video.videoObjectKey);
                        intent.putExtra("videoPath", filePath);
                        intent.putExtra("videoEncryptKey", video.encryptKey);
                        intent.putExtra("localId", 0);
                        intent.putExtra("dialogId", mDialogId);
                        LMessage message = SendMsgBean.transformFromChatMsgItem(mDialogId, msgItem);
                        message.burnAfterReadingFlag = mBurnAfterReadFlag;
                        intent.putExtra("extra", message);
                        startActivity(intent);
                    }
                });
            } else if (type == TYPE_LOCATION) {
                // The location pin icon is centred rather than stretched like the thumbnails.
                commonHolder.ivIcon.setScaleType(ImageView.ScaleType.CENTER);
                final SGMediaObject.Location location = (SGMediaObject.Location) mediaObject;
                commonHolder.ivIcon.setImageResource(R.drawable.icon_chatrecord_location);
                commonHolder.tvTitle.setText(location.title);
                commonHolder.tvContent.setText(location.desc);

                commonHolder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle data = new Bundle();
                        data.putLong("dialogId", mDialogId);
                        // locationType 1 means the coordinates are converted from GCJ-02 to BD-09
                        // before opening the Baidu map. Other types open the Google view at the
                        // coordinates.
                        if (location.locationType == 1) {
                            Intent intent = new Intent(ChatRecordDetailActivity.this, BaiduMapActivity.class);
                            double[] gps = GPSUtils.gcj02_To_Bd09(location.lat, location.lon);
                            intent.putExtra("latitude", gps[0]);
                            intent.putExtra("longitude", gps[1]);
                            intent.putExtra("address", location.desc);
                            intent.putExtra("title", location.title);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ChatRecordDetailActivity.this, GoogleMarkerActivity.class);
                            intent.putExtra("lat", location.lat);
                            intent.putExtra("lon", location.lon);
                            startActivity(intent);
                        }
                    }
                });
            } else if (type == TYPE_LINK) {
                // The link rows have three cases. When both the title and the content are empty,
                // only the content line is shown and it holds the URL. When exactly one is
                // present, only the title line is shown and it holds that text. Example: title "T"
                // with empty content shows just "T". When both are present, both lines are shown.
                final SGMediaObject.Link link = (SGMediaObject.Link) mediaObject;
                commonHolder.ivIcon.setImageResource(R.drawable.icon_chat_link);
                boolean emptyTitle = TextUtils.isEmpty(link.title);
                boolean emptyContent = TextUtils.isEmpty(link.content);
                commonHolder.tvContent.setVisibility(View.VISIBLE);
                commonHolder.tvTitle.setVisibility(View.VISIBLE);
                if (emptyTitle && emptyContent) {
                    commonHolder.tvTitle.setVisibility(View.GONE);
                    commonHolder.tvContent.setText(link.url);
                } else if ((emptyTitle && !emptyContent) || (!emptyTitle && emptyContent)) {
                    commonHolder.tvContent.setVisibility(View.GONE);
                    commonHolder.tvTitle.setText(emptyTitle ? link.content : link.title);
                } else {
                    commonHolder.tvTitle.setText(link.title);
                    commonHolder.tvContent.setText(link.content);
                }
                commonHolder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new SGIntent("org.sydetix.dao.common.WebViewActivity");
                        intent.putExtra("key.page", Consts.WebViewActivity.PAGE_LINK);
                        intent.putExtra("key.url", link.url);
                        // The web page menu is offered only when the record is not
                        // burn-after-reading.
                        intent.putExtra("showMenu", !mBurnAfterReadFlag);
                        startActivity(intent);
                    }
                });
            } else if (type == TYPE_FILE) {
                // The file branch shows an icon chosen by file extension, the title and a
                // formatted size. Clicking passes the file object to the file info screen.
                final SGMediaObject.File file = (SGMediaObject.File) mediaObject;
                commonHolder.ivIcon.setImageResource(ChatWidgetColorUtil.getFileIconByExtension(file.extension));
                commonHolder.tvTitle.setText(file.title);
                commonHolder.tvContent.setText(SGFileLoader.getInstance().formatFileSize(file.size));

                commonHolder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SGIntent intent = new SGIntent("org.sydetix.dao.common.FileInfoActivity");
                        intent.putExtra("dialogId", mDialogId);
                        intent.putExtra("result", file);
                        startActivity(intent);
                    }
                });
            }

        }

        /**
         * Sizes the image view from the image's original width and height before loading, so the
         * row has its final size while the decrypted thumbnail loads. The original's object key is
         * attached to the CryptoImage. A failed load keeps the placeholder. Clicking builds a
         * fresh list of clones with bounds, adds screen locations, and opens the viewer at the
         * clicked image.
         */
        private void setImageData(final SGMediaObject.ChatMsgItem msgItem, final Holder holder) {
            Holder.ImageHolder imageHolder = (Holder.ImageHolder) holder.contentHolder;

            if (msgItem.mediaConstructor == SGMediaObject.Image.constructor || msgItem.mediaConstructor == SGMediaObject.ShareImage.constructor) {
                final SGMediaObject.Image image = (SGMediaObject.Image) SGMediaStore.Instance().SGdeserialize(msgItem.mediaConstructor, msgItem.mediaAttribute, false);

                ChatUtils.ImageSize imageSize = ChatUtils.getWidgetImageSize(image.width, image.height);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageHolder.ivImage.getLayoutParams();
                params.width = imageSize.width;
                params.height = imageSize.height;
                imageHolder.ivImage.setLayoutParams(params);

                String fileName = SGFileLoader.getInstance().getMediaFilePath(mDialogId, 1, image.thumbnailObjectKey);
                CryptoImage cryptoImage = CryptoImageAdapter.getDefaultCryptoImage(fileName, image.encryptKey);
                cryptoImage.aliyunPath = image.originalObjectKey;
                ImageLoader.getInstance().displayImageResult(imageHolder.ivImage.getContext(), cryptoImage, imageHolder.ivImage, R.drawable.icon_default_image_out, imageSize.width, imageSize.height, new ImageLoader.DisplayListener() {
                    @Override
                    public void onLoadCompleted(String imageUri, ImageView imageView, Bitmap bitmap) {
                        imageHolder.ivImage.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(String imageUri, ImageView imageView) {

                    }
                });

                imageHolder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<ImageInfo> imageInfos = new ArrayList<>();
                        // getCurrentImageInfo must come before setViewLocation, because
                        // setViewLocation replaces the stored positions that getCurrentImageInfo
                        // uses to find each row.
                        int currentIndex = getCurrentImageInfo(imageInfos, image.thumbnailObjectKey);

                        setViewLocation(imageInfos);
                        DragViewActivity.startActivity(ChatRecordDetailActivity.this, currentIndex, new SimpleDataListener(imageInfos));
                    }
                });
            }
        }

        /**
         * Used for any media type without its own row. The text comes from mediaAttribute, or from
         * msgPreContent when that is empty, and is turned into a type description by ChatUtils.
         * The long-press copies exactly that displayed description.
         */
        private void setDescData(final SGMediaObject.ChatMsgItem msgItem, final Holder holder) {
            Holder.TextHolder textHolder = (Holder.TextHolder) holder.contentHolder;

            String data = TextUtils.isEmpty(msgItem.mediaAttribute) ? msgItem.msgPreContent : msgItem.mediaAttribute;
            final String content = ChatUtils.getMediaMsgTypeText(ChatUtils.getMessageDisplayType(msgItem.mediaConstructor), msgItem.mediaConstructor, data);
            textHolder.tvText.setText(content);


            if (!mBurnAfterReadFlag) {
                textHolder.tvText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        final ArrayList<String> dialogItem = new ArrayList<>();
                        dialogItem.add(getString(R.string.Copy));

                        final SGAlertDialog dialog = new SGAlertDialog(ChatRecordDetailActivity.this, dialogItem);
                        dialog.setDiaLogItemClick(new SGAlertDialog.DiaLogItemClick() {
                            @Override
                            public void onItemClick(int position, String name) {
                                if (name.equals(getString(R.string.Copy))) {
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("label", content);
                                    clipboard.setPrimaryClip(clip);
                                    Toast.makeText(ChatRecordDetailActivity.this, getString(R.string.AlreadyCopy), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        dialog.show();
                        return true;
                    }
                });
            }
        }

        /**
         * Renders msgPostContent with link spans in the incoming link colour, passing
         * !mBurnAfterReadFlag as the span builder's flag. The long-press copy takes the raw
         * msgPostContent, not the styled text.
         */
        private void setTextData(final SGMediaObject.ChatMsgItem msgItem, final Holder holder) {
            Holder.TextHolder textHolder = (Holder.TextHolder) holder.contentHolder;

            textHolder.tvText.setText(ClickableUtil.getLinkTextSpan(ChatRecordDetailActivity.this, msgItem.msgPostContent, ContextCompat.getColor(ChatRecordDetailActivity.this, R.color.text_link_in), !mBurnAfterReadFlag));
            if (!mBurnAfterReadFlag) {
                textHolder.tvText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        final ArrayList<String> dialogItem = new ArrayList<>();
                        dialogItem.add(getString(R.string.Copy));

                        final SGAlertDialog dialog = new SGAlertDialog(ChatRecordDetailActivity.this, dialogItem);
                        dialog.setDiaLogItemClick(new SGAlertDialog.DiaLogItemClick() {
                            @Override
                            public void onItemClick(int position, String name) {
                                if (name.equals(getString(R.string.Copy))) {
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("label", msgItem.msgPostContent);
                                    clipboard.setPrimaryClip(clip);
                                    Toast.makeText(ChatRecordDetailActivity.this, getString(R.string.AlreadyCopy), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        dialog.show();
                        return true;
                    }
                });
            }
        }

        /**
         * Returns 0 while the record or its list is missing, so the adapter is safe to attach
         * before parsing succeeds.
         */
        @Override
        public int getItemCount() {
            return mChatRecord != null && mChatRecord.detailMsgList != null ? mChatRecord.detailMsgList.size() : 0;
        }

        /**
         * A constructor of 0 marks plain text. Image and ShareImage both map to the image row, and
         * each other listed media class has its own type. Any unlisted constructor falls through
         * to the description row.
         */
        @Override
        public int getItemViewType(int position) {
            SGMediaObject.ChatMsgItem item = mChatRecord.detailMsgList.get(position);
            if (item.mediaConstructor == 0) {
                return TYPE_TEXT;
            } else if (item.mediaConstructor == SGMediaObject.Image.constructor || item.mediaConstructor == SGMediaObject.ShareImage.constructor) {
                return TYPE_IMAGE;
            } else if (item.mediaConstructor == SGMediaObject.Video.constructor) {
                return TYPE_VIDEO;
            } else if (item.mediaConstructor == SGMediaObject.Audio.constructor) {
                return TYPE_AUDIO;
            } else if (item.mediaConstructor == SGMediaObject.Location.constructor) {
                return TYPE_LOCATION;
            } else if (item.mediaConstructor == SGMediaObject.Link.constructor) {
                return TYPE_LINK;
            } else if (item.mediaConstructor == SGMediaObject.File.constructor) {
                return TYPE_FILE;
            } else {
                return TYPE_DESC;
            }
        }

        /**
         * Finds the shared header views and wraps the content layout in a typed sub-holder stored
         * in contentHolder. The bind methods cast contentHolder to the sub-holder for their
         * category, so the category chosen in onCreateViewHolder must match the view type used
         * when binding. The audio category adds its layout but creates no sub-holder, and audio
         * rows never cast it.
         */
        private class Holder extends RecyclerView.ViewHolder {
            private static final int CATEGORY_TEXT = 1;
            private static final int CATEGORY_IMAGE = 3;
            private static final int CATEGORY_AUDIO = 2;
            private static final int CATEGORY_COMMON = 4;

            ImageView mIvAvatar;
            TextView mTvName;
            TextView mTvTime;
            FrameLayout mContainer;

            BaseHolder contentHolder ;

            public Holder(View itemView, int category, View contentView) {
                super(itemView);
                mIvAvatar = itemView.findViewById(R.id.iv_item_chatrecord_detail_icon);
                mTvName = itemView.findViewById(R.id.tv_item_chatrecord_detail_name);
                mTvTime = itemView.findViewById(R.id.tv_item_chatrecord_detail_time);
                mContainer = itemView.findViewById(R.id.layout_item_chatrecord_detail_content);
                if (category == CATEGORY_TEXT) {
                    TextHolder textHolder = new TextHolder();
                    contentHolder = textHolder;
                    textHolder.contentView = contentView;
                    mContainer.addView(contentView);
                    textHolder.tvText = contentView.findViewById(R.id.tv_item_chatrecord_detail_content_text);
                    // Without LinkMovementMethod, the clickable spans set by setTextData would not
                    // react to taps.
                    textHolder.tvText.setMovementMethod(LinkMovementMethod.getInstance());
                } else if (category == CATEGORY_IMAGE) {
                    ImageHolder imageHolder = new ImageHolder();
                    contentHolder = imageHolder;
                    imageHolder.contentView = contentView;
                    mContainer.addView(contentView);
                    imageHolder.ivImage = contentView.findViewById(R.id.iv_item_chatrecord_detail_content_image);
                } else if (category == CATEGORY_AUDIO) {
                    mContainer.addView(contentView);
                } else if (category == CATEGORY_COMMON) {
                    CommonHolder commonHolder = new CommonHolder();
                    contentHolder = commonHolder;
                    commonHolder.contentView = contentView;
                    mContainer.addView(contentView);
                    commonHolder.ivIcon = contentView.findViewById(R.id.iv_item_chatrecord_detail_content_common_icon);
                    commonHolder.ivIconCover = contentView.findViewById(R.id.iv_item_chatrecord_detail_content_common_cover);
                    commonHolder.tvTitle = contentView.findViewById(R.id.tv_item_chatrecord_detail_content_common_title);
                    commonHolder.tvContent = contentView.findViewById(R.id.tv_item_chatrecord_detail_content_common_content);
                }
            }

            /**
             * A hidden avatar uses INVISIBLE rather than GONE, so the name and content keep their
             * indent. The time uses the format chosen once for the whole record.
             */
            public void setupData(String avatarUrl, String name, long time, boolean showAvatar) {
                if (showAvatar) {
                    mIvAvatar.setVisibility(View.VISIBLE);
                    ChatUtils.setAvatarData(mIvAvatar, avatarUrl, R.drawable.default_user_icon);
                } else {
                    mIvAvatar.setVisibility(View.INVISIBLE);
                }
                mTvName.setText(name);
                mTvTime.setText(formatTime(time));
            }

            private abstract class BaseHolder{
                View contentView;
            }
            private class TextHolder extends BaseHolder {
                TextView tvText;
            }


            private class ImageHolder extends BaseHolder {
                ImageView ivImage;
            }

            private class CommonHolder extends BaseHolder {
                ImageView ivIcon;
                ImageView ivIconCover;
                TextView tvTitle;
                TextView tvContent;
            }
        }
    }

    /**
     * Example: with type 1 a message shows only hour, minute and second. With type 2 the month and
     * day are added. Any other value gives the full date and time.
     */
    private String formatTime(long time) {
        if (mTimeStampType == TYPE_HOUR_MIN_SECOND) {
            return LocaleController.formatHourMinuteSecond(time);
        } else if (mTimeStampType == TYPE_MONTH_DAY_HOUR_MIN_SECOND) {
            return LocaleController.formatMonthDayHourMinuteSecondTime(time);
        } else {
            return LocaleController.formatAllTime(time);
        }
    }

    /**
     * Compares the numeric year-month-day values from LocaleController. Example: a message from
     * another day of the current year fails this check but passes isSameYear, which gives type 2.
     */
    private boolean isSameDay(long nowTime, long otherTime) {
        long nowYearMonthDay = LocaleController.formatYearMonthDayNum(nowTime);
        long otherYearMonthDay = LocaleController.formatYearMonthDayNum(otherTime);
        return nowYearMonthDay == otherYearMonthDay;
    }

    /**
     * Compares only the numeric year values, so any two times in the same calendar year match.
     */
    private boolean isSameYear(long nowTime, long otherTime) {
        long nowYear = LocaleController.formatYearNum(nowTime);
        long otherYear = LocaleController.formatYearNum(otherTime);
        return nowYear == otherYear;
    }

}
