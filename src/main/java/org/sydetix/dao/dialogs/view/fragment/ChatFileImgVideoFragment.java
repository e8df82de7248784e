/*
 * Shows one chat's images and videos as a three-column grid grouped under month headers, and lets
 * the user open, forward or delete them. loadData reads the file rows for dialogId off the main
 * thread and flattens them through updateImgVideoInfoList into GridItem rows (a header per month
 * plus one content cell per file), then installs the adapter on the main thread. mFileInfo,
 * mImgVideoInfo and mSelectLocalMsg are shared by the adapter, the select mode toggled by
 * updateSelectState, the forward and delete buttons and the recall event handler. Every change to
 * mFileInfo is followed by updateImgVideoInfoList so that grid indices keep matching file indices.
 */
package org.sydetix.dao.dialogs.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LayoutManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.event.CommonEvent;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.browsepic.ImageGifActivity;
import org.sydetix.dao.common.browsepic.SimpleDataListener;
import org.sydetix.dao.dialogs.model.ChatModel;
import org.sydetix.dao.dialogs.view.ChatFileActivity;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.db.greendao.bean.LFile;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.image.BitmapUtils;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.sydetix.foundation.photoViewer.DragViewActivity;
import org.sydetix.foundation.photoViewer.ImageInfo;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;

public class ChatFileImgVideoFragment extends BaseFragment {
    @BindView(R.id.fl_chatfile_imgvideo)
    FrameLayout mRootview;
    @BindView(R.id.rv_chatfile_imgvideo_file_list)
    RecyclerView mFileList;
    @BindView(R.id.ll_video_option)
    View mOptionPanel;
    @BindView(R.id.view_chatfile_imgvideo_empty)
    View mEmptyView;

    /**
     * File rows for this dialog, in the order the database returned them; GridItem.mRealPosition
     * indexes into this list.
     */
    private List<LFile> mFileInfo;
    /**
     * Flattened adapter rows: month headers interleaved with content cells, rebuilt from mFileInfo
     * by updateImgVideoInfoList.
     */
    private ArrayList<GridItem> mImgVideoInfo;
    /**
     * Images handed to the photo viewer; refilled by setImageRect on each tap of a non-gif image.
     */
    private ArrayList<ImageInfo> mImageInfo;
    private long dialogId;
    /**
     * Selected files keyed by message local id; insertion order is kept, and the adapter caps it
     * at 9 entries.
     */
    private LinkedHashMap<Long, LFile> mSelectLocalMsg = new LinkedHashMap<>();
    /**
     * When true, tapping a cell toggles its selection instead of opening it.
     */
    private boolean mIsCheckMode = false;
    private ChatFileImgVideoPageAdapter adapter;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(false);
        View rootView = inflater.inflate(R.layout.fragment_chatfile_imgvideo, container, false);
        ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing argument leaves dialogId at 0, which also decides which CommonEvent
            // instances handleEvent accepts.
            dialogId = bundle.getLong("dialogId", 0);
        }
        // The isRegistered guard keeps a repeated initView from registering twice; onDestroy
        // undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void initData() {
        loadData();
    }

    /**
     * Entering or leaving select mode always starts with an empty selection, and the grid is
     * redrawn so checkboxes show or hide; the adapter must already have been set by loadData.
     */
    public void updateSelectState(boolean b) {
        if (mOptionPanel != null) {
            if (b)
                mOptionPanel.setVisibility(View.VISIBLE);
            else
                mOptionPanel.setVisibility(View.GONE);
        }
        mIsCheckMode = b;
        mSelectLocalMsg.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * The count includes month header rows as well as content cells.
     */
    public int getImgVideoCount() {
        return mImgVideoInfo == null ? 0 : mImgVideoInfo.size();
    }

    private void loadData() {
        // The dialog is hidden in the main-thread consumer below, on both the empty and non-empty
        // paths.
        showLoadingProgressDialog("");
        mImageInfo = new ArrayList<>();
        Observable.create(
                new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                        // Runs on the io thread; the emitted flag only says whether any file rows
                        // exist.
                        mFileInfo = DBOperationCenter.getInstance().getImageAndVideoFile(dialogId);
                        if (mFileInfo.isEmpty()) {
                            e.onNext(false);
                        } else {
                            e.onNext(true);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            updateImgVideoInfoList();
                        }
                        return isSuccess;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            // The SuperSLIM LayoutManager reads the per-item GridSLM params set in
                            // onBindViewHolder to lay out the sectioned grid.
                            mFileList.setLayoutManager(new LayoutManager(getContext()));
                            adapter = new ChatFileImgVideoPageAdapter();
                            mFileList.setAdapter(adapter);
                        } else {
                            updateEmptyViewVisibility();
                        }

                        // The host's menu item is only touched when this fragment's page is the
                        // one showing, and is visible only if there are files.
                        if (getActivity() != null && ((ChatFileActivity) getActivity()).getCurrentPage() == 1) {
                            MenuItem menuItem = ((ChatFileActivity) getActivity()).getMenuItem();
                            if (menuItem != null) {
                                menuItem.setVisible(isSuccess);
                            }
                        }
                        hideLoadingProgressDialog();
                    }
                });

    }

    /**
     * Rebuilds mImgVideoInfo from mFileInfo, starting a new section whenever the formatted month
     * changes; each row's sectionFirstPosition is the adapter index of its header. Example with
     * months A, A, B: header A at index 0, files at 1 and 2 with section 0; then at i=2,
     * sectionFirstPosition = 2 + 1 = 3, header B sits at index 3 and its file at 4.
     */
    private void updateImgVideoInfoList() {
        if (mImgVideoInfo != null) {
            mImgVideoInfo.clear();
        } else {
            mImgVideoInfo = new ArrayList<>();
        }
        // Starting from an empty string makes the first file always open a section, provided its
        // formatted month is not empty.
        String lastDate = "";
        int headerCount = 0;
        int sectionFirstPosition = 0;
        for (int i = 0, size = mFileInfo.size(); i < size; i++) {
            LFile item = mFileInfo.get(i);
            String date = LocaleController.formatDateToMonth(item.createTime);
            if (!TextUtils.equals(lastDate, date)) {
                // Adding headerCount turns the file index into an adapter index, since every
                // earlier header shifts later rows by one.
                sectionFirstPosition = i + headerCount;
                lastDate = date;
                headerCount++;
                // Header rows carry the month text and realPosition -1, which setImageRect and
                // createImageInfo use to skip them.
                mImgVideoInfo.add(new GridItem(sectionFirstPosition, true, date, -1));
            }
            mImgVideoInfo.add(new GridItem(sectionFirstPosition, false, item, i));
        }
    }

    @OnClick(R.id.ll_video_option_forward_btn)
    public void clickForwardBtn() {
        if (mSelectLocalMsg.isEmpty()) {
            ((BaseActivity) getActivity()).showAlertDialog(getString(R.string.SelectChatFileFirst));
            return;
        }
        // Copies the selected keys, because the database lookup takes a list of local message ids.
        ArrayList<Long> localMsgIdList = new ArrayList<>();
        localMsgIdList.addAll(mSelectLocalMsg.keySet());
        boolean containsVideo = false;
        List<LMessage> messages = DBOperationCenter.getInstance().getMessageListByLocalId(localMsgIdList);
        if (messages != null && !messages.isEmpty()) {
            final ArrayList<LMessage> readyToSend = new ArrayList<>();
            // Videos (CATEGORY_VIDEO) cannot be forwarded in a batch. They are left out, and the user
            // is told before the rest are sent.
            for (LMessage msg : messages) {
                // Maps each returned message back to the file that was selected for it, to read
                // its category.
                LFile lFile = mSelectLocalMsg.get(msg.localId);
                if (lFile.category == Consts.FileParams.CATEGORY_VIDEO) {
                    containsVideo = true;
                } else {
                    readyToSend.add(msg);
                }
            }
            if (containsVideo) {
                showDialog("", LocaleController.getString("VideoCanNotBatchForward", R.string.VideoCanNotBatchForward),
                        LocaleController.getString("OK", R.string.OK), LocaleController.getString("Cancel", R.string.Cancel), null, new ConfirmDialog.ConfirmClickListener() {
                            @Override
                            public void doConfirm() {
                                dismissDialog();

                                // If every selected item was a video, nothing is forwarded and
                                // select mode is left instead.
                                if (!readyToSend.isEmpty()) {
                                    forwardMsg(readyToSend);
                                } else {
                                    cancelSelectState();
                                }
                            }
                        });
            } else {
                forwardMsg(readyToSend);
            }
        }
    }

    /**
     * Packs a copy of the messages into a "data" parcelable list with "mode" 1 and starts the
     * forward screen through SGIntent.
     */
    private void forwardMsg(ArrayList<LMessage> msg) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 1);
        ArrayList<LMessage> list = new ArrayList<>();
        list.addAll(msg);
        bundle.putParcelableArrayList("data", list);
        Intent intent = new SGIntent("org.sydetix.dao.common.ForwardActivity");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Skipped once the activity is gone or finishing; otherwise the host and this fragment both
     * leave select mode.
     */
    private void cancelSelectState() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ((ChatFileActivity) getActivity()).updateSelectState(false);
        updateSelectState(false);
    }

    @OnClick(R.id.ll_video_option_delete_btn)
    public void clickDeleteBtn() {
        if (mSelectLocalMsg.isEmpty()) {
            ((BaseActivity) getActivity()).showAlertDialog(getString(R.string.SelectChatFileFirst));
            return;
        }

        showDialog("", LocaleController.getString("DeleteChatFileConfirm", R.string.DeleteChatFileConfirm),
                LocaleController.getString("OK", R.string.OK), LocaleController.getString("Cancel", R.string.Cancel), null, new ConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void doConfirm() {
                        dismissDialog();
                        deleteFile();
                    }
                });
    }

    /**
     * Deletes the selected messages, drops their files from mFileInfo, rebuilds the grid, then
     * leaves select mode.
     */
    private void deleteFile() {
        showLoadingProgressDialog("");
        ArrayList<Long> localMsgIdList = new ArrayList<>();
        localMsgIdList.addAll(mSelectLocalMsg.keySet());
        ArrayList<LMessage> messages = (ArrayList<LMessage>) DBOperationCenter.getInstance().getMessageListByLocalId(localMsgIdList);
        ChatModel.deleteBatchMessage(messages);
        ArrayList<LFile> selectFileInfo = new ArrayList<>(mSelectLocalMsg.values());
        for (int i = 0, size = selectFileInfo.size(); i < size; i++) {
            // Removal matches the same LFile instances, since the selection stores the objects
            // taken from the grid rows built from mFileInfo.
            mFileInfo.remove(selectFileInfo.get(i));
        }
        mSelectLocalMsg.clear();

        // The rebuild must happen before cancelSelectState, whose updateSelectState call is what
        // redraws the adapter with the new rows.
        updateImgVideoInfoList();
        hideLoadingProgressDialog();

        cancelSelectState();
        updateEmptyViewVisibility();

        Toast.makeText(getActivity(), R.string.select_msg_delete_success_tips, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only ever switches to the empty view when no rows are left; it does not switch the list back
     * on.
     */
    private void updateEmptyViewVisibility() {
        if (mImgVideoInfo == null || mImgVideoInfo.isEmpty()) {
            mFileList.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Closes the whole host activity and returns true to mark the back press as handled.
        getActivity().finish();
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns null for headers and for videos (CATEGORY_VIDEO), so callers must skip nulls.
     */
    private ImageInfo createImageInfo(int index) {
        GridItem item = mImgVideoInfo.get(index);
        ImageInfo imageInfo = null;
        if (!item.mIsHeader) {
            LFile file = (LFile) mImgVideoInfo.get(index).mData;
            if (file.category == Consts.FileParams.CATEGORY_VIDEO) {
                return null;
            }
            imageInfo = new ImageInfo();
            imageInfo.setDialogId(file.dialogId);
            imageInfo.setLocalMsgId(file.msgLocalId);
            imageInfo.setSmallKey(file.smallKey);
            imageInfo.setOriginalKey(file.originalKey);
            imageInfo.setExtension(file.extension);
            imageInfo.setEncryptKey(file.encryptKey);
            imageInfo.setBurnAfterReadFlag(file.burnAfterReadingFlag);
            // An unmeasured cell (isBigImage -1) is passed as not big.
            imageInfo.setBigImage(item.isBigImage == 1);
        }
        return imageInfo;
    }

    /**
     * Builds mImageInfo as a window of viewable images around the tapped grid row, then records
     * the on-screen bounds of each thumbnail that is currently visible. Those bounds let the
     * viewer animate from the tapped cell.
     */
    private void setImageRect(int curSelectedPosition) {
        LayoutManager manager = (LayoutManager) mFileList.getLayoutManager();
        int firstPosition = manager.findFirstVisibleItemPosition();
        int lastPosition = manager.findLastVisibleItemPosition();
        if (mImageInfo == null) {
            mImageInfo = new ArrayList<>(20);
        } else {
            mImageInfo.clear();
        }
        int selectMaxNum = 15;
        int num = 0;
        // Walks backwards from the tapped row, prepending so the list stays in grid order; the
        // tapped image is counted here, and the walk stops once num passes selectMaxNum, so at
        // most 16 entries come from this side.
        for (int i = curSelectedPosition; i >= 0; i--) {
            ImageInfo imageInfo = createImageInfo(i);
            if (imageInfo != null) {
                mImageInfo.add(0, imageInfo);
                if (++num > selectMaxNum) {
                    break;
                }
            }
        }
        num = 0;
        // The forward walk starts after the tapped row and appends up to 16 more entries the same
        // way.
        for (int i = curSelectedPosition + 1; i < mImgVideoInfo.size(); i++) {
            ImageInfo imageInfo = createImageInfo(i);
            if (imageInfo != null) {
                mImageInfo.add(imageInfo);
                if (++num > selectMaxNum) {
                    break;
                }
            }
        }
        int currentPosition;
        // For each chosen image, finds its grid row by matching the local message id through
        // mRealPosition into mFileInfo; header rows have -1 and are skipped.
        for (int i = 0; i < mImageInfo.size(); i++) {
            currentPosition = -1;
            for (int j = 0; j < mImgVideoInfo.size(); j++) {
                int realIndex = mImgVideoInfo.get(j).mRealPosition;
                if (realIndex >= 0) {
                    if (mImageInfo.get(i).getLocalMsgId() == mFileInfo.get(realIndex).msgLocalId) {
                        currentPosition = j;
                        break;
                    }
                }
            }
            Rect bounds = new Rect();
            // Only rows between the first and last visible positions have a view to measure;
            // others keep their default bounds.
            if (-1 != currentPosition && currentPosition >= firstPosition && currentPosition <= lastPosition) {
                View itemView = manager.findViewByPosition(currentPosition);
                if (itemView != null) {
                    ImageView thumbView = (ImageView) itemView.findViewById(R.id.iv_item_chatfile_imgvideo_image);

                    int[] location = new int[2];
                    // Screen coordinates rather than parent-relative ones, as the viewer is a
                    // separate activity drawn over the whole screen.
                    thumbView.getLocationOnScreen(location);
                    mImageInfo.get(i).setLeft(location[0]);
                    mImageInfo.get(i).setTop(location[1]);
                    mImageInfo.get(i).setWidth(thumbView.getWidth());
                    mImageInfo.get(i).setHeight(thumbView.getHeight());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void handleEvent(CommonEvent event) {
        if (dialogId != event.getDialogId()) {
            return;
        }

        switch (event.getActionType()) {
            case CommonEvent.EVENT_MSG_RECALL:
                LMessage msg = (LMessage) event.getObj();
                // Stops at the first match, so removing from mFileInfo inside the loop never
                // reaches a shifted index.
                for (int i = 0, size = mFileInfo.size(); i < size; i++) {
                    long localId = mFileInfo.get(i).msgLocalId;
                    if (localId == msg.localId) {
                        // The recalled file is also dropped from the selection so it cannot be
                        // forwarded or deleted afterwards.
                        mSelectLocalMsg.remove(localId);
                        mFileInfo.remove(i);
                        updateImgVideoInfoList();
                        updateEmptyViewVisibility();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                break;
        }
    }

    /**
     * One adapter row: a month header (mData is the month String) or a content cell (mData is the
     * LFile, mRealPosition its index in mFileInfo).
     */
    private class GridItem {
        /**
         * Adapter index of the header that opens this row's section, as GridSLM needs it.
         */
        public int mSectionFirstPosition;
        public boolean mIsHeader;
        public Object mData;
        public int mRealPosition;
        // -1 until the bitmap has been measured, then 1 for oversized or very elongated images, else 0
        public int isBigImage = -1;

        public GridItem(int sectionFirstPosition, boolean isHeader, Object data, int realPosition) {
            mSectionFirstPosition = sectionFirstPosition;
            mIsHeader = isHeader;
            mData = data;
            mRealPosition = realPosition;
        }
    }

    /**
     * Binds GridItem rows to either a header text view or a square thumbnail cell, and routes taps
     * either to selection or to the player and viewers depending on mIsCheckMode.
     */
    private class ChatFileImgVideoPageAdapter extends RecyclerView.Adapter {
        private static final int VIEW_TYPE_HEADER = 0;
        private static final int VIEW_TYPE_CONTENT = 1;

        private class Holder extends RecyclerView.ViewHolder {

            ImageView ivIcon;
            ImageView ivVideo;
            CheckBox checkBox;
            TextView tvHeader;

            public Holder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Holder holder;
            if (viewType == VIEW_TYPE_HEADER) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_header_view, parent, false);
                holder = new Holder(view);
                holder.tvHeader = (TextView) holder.itemView.findViewById(R.id.tv_item_header_view);
            } else {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chatfile_imgvideo, parent, false);
                holder = new Holder(view);
                // Content cells are squares one third of the screen wide, matching the three
                // columns set in onBindViewHolder.
                int width = CommonUtil.getScreenWidth(getContext()) / 3;
                view.setLayoutParams(new RecyclerView.LayoutParams(width, width));
                holder.ivIcon = (ImageView) holder.itemView.findViewById(R.id.iv_item_chatfile_imgvideo_image);
                holder.ivVideo = (ImageView) holder.itemView.findViewById(R.id.iv_item_chatfile_imgvideo_icon);
                holder.checkBox = (CheckBox) holder.itemView.findViewById(R.id.cb_item_chatfile_imgvideo_check);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            View itemView = holder.itemView;
            // Every row, header or cell, gets GridSLM params naming its section's first position
            // so the layout manager can group it under the right header.
            GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(itemView.getLayoutParams());
            lp.setSlm(GridSLM.ID);
            lp.setNumColumns(3);
            lp.setFirstPosition(mImgVideoInfo.get(position).mSectionFirstPosition);
            itemView.setLayoutParams(lp);
            final Holder rHolder = (Holder) holder;
            int viewType = getItemViewType(position);
            if (viewType == VIEW_TYPE_HEADER) {
                rHolder.tvHeader.setText((String) mImgVideoInfo.get(position).mData);
            } else {
                final LFile file = (LFile) mImgVideoInfo.get(position).mData;
                String path;
                String aliyuUrl;
                // In select mode the checkbox mirrors mSelectLocalMsg, because recycled holders
                // keep the previous row's state.
                if (mIsCheckMode) {
                    rHolder.checkBox.setVisibility(View.VISIBLE);
                    rHolder.checkBox.setChecked(mSelectLocalMsg.containsKey(file.msgLocalId));
                    if (file.category == Consts.FileParams.CATEGORY_VIDEO) {
                        rHolder.ivVideo.setVisibility(View.VISIBLE);
                        // For videos the thumbnail is always loaded from smallKey.
                        path = SGFileLoader.getInstance().getMediaFilePath(dialogId, 1, file.smallKey);
                        aliyuUrl = AliyunManager.getInstance().getFileUrl(false, file.smallKey);
                    } else {
                        rHolder.ivVideo.setVisibility(View.GONE);
                        // Images use the small key when there is one and fall back to the original
                        // file otherwise.
                        if (TextUtils.isEmpty(file.smallKey)) {
                            path = SGFileLoader.getInstance().getMediaFilePath(dialogId, 0, file.originalKey);
                            aliyuUrl = AliyunManager.getInstance().getFileUrl(false, file.originalKey);
                        } else {
                            path = SGFileLoader.getInstance().getMediaFilePath(dialogId, 1, file.smallKey);
                            aliyuUrl = AliyunManager.getInstance().getFileUrl(false, file.smallKey);
                        }
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rHolder.checkBox.isChecked()) {
                                rHolder.checkBox.setChecked(false);
                                mSelectLocalMsg.remove(file.msgLocalId);
                            } else {
                                // A new selection is refused once 9 items are already chosen, with
                                // a toast built from that same number.
                                if (mSelectLocalMsg.size() >= 9) {
                                    Toast.makeText(getActivity(), String.format(LocaleController.getString("YouCanOnlyChooseMaxPhoto", R.string.YouCanOnlyChooseMaxPhoto), 9), Toast.LENGTH_SHORT).show();
                                } else {
                                    rHolder.checkBox.setChecked(true);
                                    mSelectLocalMsg.put(file.msgLocalId, file);
                                }
                            }
                        }
                    });
                } else {
                    if (file.category == Consts.FileParams.CATEGORY_VIDEO) {
                        rHolder.ivVideo.setVisibility(View.VISIBLE);
                        path = SGFileLoader.getInstance().getMediaFilePath(dialogId, 1, file.smallKey);
                        aliyuUrl = AliyunManager.getInstance().getFileUrl(false, file.smallKey);
                    } else {
                        rHolder.ivVideo.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(file.smallKey)) {
                            path = SGFileLoader.getInstance().getMediaFilePath(dialogId, 0, file.originalKey);
                            aliyuUrl = AliyunManager.getInstance().getFileUrl(false, file.originalKey);
                        } else {
                            path = SGFileLoader.getInstance().getMediaFilePath(dialogId, 1, file.smallKey);
                            aliyuUrl = AliyunManager.getInstance().getFileUrl(false, file.smallKey);
                        }
                    }
                    rHolder.checkBox.setVisibility(View.GONE);
                    // Captured for the click listener, which needs the resolved thumbnail path to
                    // detect gifs.
                    final String filePath = path;
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Videos open the player with the original key and its local path;
                            // gifs open the gif screen; other images open the swipeable viewer.
                            if (file.category == Consts.FileParams.CATEGORY_VIDEO) {
                                String videoPath = SGFileLoader.getInstance().getMediaFilePath(file.dialogId, 3, file.originalKey);
                                Intent intent = new SGIntent("org.sydetix.dao.common.PlayVideoActivity");
                                intent.putExtra("videoObjectKey", file.originalKey);
                                intent.putExtra("videoPath", videoPath);
                                intent.putExtra("videoEncryptKey", file.encryptKey);
                                intent.putExtra("localId", file.msgLocalId);
                                intent.putExtra("dialogId", file.dialogId);
                                startActivity(intent);
                            } else {
                                if (BitmapUtils.getImageFileType(filePath, file.encryptKey).equals("gif")) {
                                    Intent intent = new Intent(getActivity(), ImageGifActivity.class);
                                    intent.putExtra("path", filePath);
                                    intent.putExtra("encryptKey", file.encryptKey);
                                    intent.putExtra("localId", file.msgLocalId);
                                    intent.putExtra("dialogId", file.dialogId);
                                    intent.putExtra("burnAfterReadingFlag", file.burnAfterReadingFlag);
                                    startActivity(intent);
                                } else {
                                    // position is the adapter row of this cell, which setImageRect
                                    // uses as the centre of the image window.
                                    setImageRect(position);
                                    int currentIndex = 0;
                                    // Finds where the tapped file landed in the window so the
                                    // viewer opens on it.
                                    for (int i = 0; i < mImageInfo.size(); i++) {
                                        if (file.msgLocalId == mImageInfo.get(i).getLocalMsgId()) {
                                            currentIndex = i;
                                        }
                                    }
                                    DragViewActivity.startActivity(getActivity(), currentIndex, new SimpleDataListener(mImageInfo));
                                }
                            }
                        }
                    });
                }

                final GridItem gridItem = mImgVideoInfo.get(position);
                // The same CryptoImage drives both the displayed thumbnail and the size check
                // below.
                CryptoImage cryptoImage = CryptoImageAdapter.getDefaultCryptoImage(path, file.encryptKey, aliyuUrl, false);
                ImageLoader.getInstance().displayImageAsBitmap(cryptoImage, rHolder.ivIcon, R.drawable.icon_default, new ImageLoader.DisplayListener() {
                    @Override
                    public void onLoadCompleted(String imageUri, ImageView view, Bitmap bitmap) {

                    }

                    @Override
                    public void onLoadFailed(String imageUri, ImageView view) {

                    }
                });

                // Each row is measured at most once per success, since the result is cached in the
                // GridItem; a failed load leaves -1 and is retried on the next bind.
                if (gridItem.isBigImage == -1) {
                    Observable.just(cryptoImage)
                            .map(new Function<CryptoImage, Bitmap>() {
                                @Override
                                public Bitmap apply(CryptoImage cryptoImage) throws Exception {
                                    Bitmap bitmap = ImageLoader.getInstance().loadImageSync(getContext(), cryptoImage);
                                    return bitmap;
                                }
                            }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Bitmap>() {
                                @Override
                                public void accept(Bitmap bitmap) throws Exception {
                                    if (gridItem != null) {
                                        // Big means at least 3000 px on a side or an integer side
                                        // ratio of 4 or more. Example: 2000x400 gives 2000 / 400 =
                                        // 5, so 1; 1000x300 gives 3 and 0, so 0; 4000x800 fails
                                        // the width test, so 1.
                                        gridItem.isBigImage = bitmap.getWidth() < 3000 &&
                                                bitmap.getHeight() < 3000 &&
                                                bitmap.getWidth() / bitmap.getHeight() < 4 &&
                                                bitmap.getHeight() / bitmap.getWidth() < 4 ? 0 : 1;
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Left unmeasured; isBigImage stays -1.
                                }
                            });
                }
            }
        }

        @Override
        public int getItemCount() {
            return mImgVideoInfo.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Header rows map to VIEW_TYPE_HEADER, so onCreateViewHolder inflates the header
            // layout for them.
            return !mImgVideoInfo.get(position).mIsHeader ? VIEW_TYPE_CONTENT : VIEW_TYPE_HEADER;
        }
    }

}
