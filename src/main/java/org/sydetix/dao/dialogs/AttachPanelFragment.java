/*
 * Drives a chat's attachment panel: a horizontal strip of recent local images and videos sits
 * above a paged grid of panel actions. Media loaded by MediaDataSource reaches the strip adapter
 * through onImagesLoaded. Each check change in the strip comes back through onCheckChanged, which
 * rereads the selection from the ImagePicker singleton and then switches the strip's display mode,
 * swaps the action panel for the send bar, and refreshes the send count and origin-size label. The
 * send button, or a send from the preview screen, turns the selection into image or video messages
 * and resets the panel. The EventBus registration made in onCreate is undone in onDestroy.
 */
package org.sydetix.dao.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.business.sendmsg.SendMsgBean;
import org.sydetix.business.sendmsg.SendMsgFactory;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.GridViewDecoration;
import org.sydetix.dao.common.view.RecyclerListView;
import org.sydetix.dao.dialogs.model.ChatModel;
import org.sydetix.dao.dialogs.model.ChatPanelGridAdapter;
import org.sydetix.dao.dialogs.model.ChatPanelUtils;
import org.sydetix.dao.utils.CenterLayoutManager;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.keyboard.emoji.OnItemClickListener;
import org.sydetix.foundation.ui.imagepicker.ImagePicker;
import org.sydetix.foundation.ui.imagepicker.bean.ImageItem;
import org.sydetix.foundation.ui.imagepicker.data.DataHolder;
import org.sydetix.foundation.ui.imagepicker.data.MediaDataSource;
import org.sydetix.foundation.ui.imagepicker.ui.ImagePreviewActivity;
import org.sydetix.foundation.ui.widget.DynamicSizeLayout;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGLocalRPC;

public class AttachPanelFragment extends BaseFragment implements ChatModel.LocalImgAdapter.OnImageCheckChangedListener, MediaDataSource.OnImagesLoadedListener {

    @BindView(R.id.local_img_list)
    RecyclerListView mLocalImgList;
    @BindView(R.id.panel_list)
    RecyclerView mPanelList;

    private ChatPanelGridAdapter panelGridAdapter;
    @BindView(R.id.layout_panel)
    FrameLayout panelLayout;
    @BindView(R.id.layout_image_send)
    FrameLayout imageSendLayout;
    @BindView(R.id.cb_origin)
    CheckBox originBox;
    @BindView(R.id.btn_send)
    Button sendButton;
    @BindView(R.id.ll_dots)
    LinearLayout mLayoutDots;
    @BindView(R.id.panel_viewpager)
    ViewPager mPanelVP;

    private ChatPanelUtils chatPanelUtils;
    private ArrayList<View> panelViews = null;
    private CenterLayoutManager imageLayoutManager;
    private ChatModel.LocalImgAdapter imageAdapter;
    /**
     * Current selection as last read from ImagePicker; it stays null until the first check change
     * or preview send, and sendImageMessage reads it directly.
     */
    private List<ImageItem> imageInfos;
    /**
     * Holds media that arrived before imageAdapter existed, so initView can apply them later.
     */
    private List<ImageItem> mImageData;
    /**
     * Adapter position the strip scrolls back to whenever its size changes; it is -1 until a check
     * change sets it.
     */
    private int scrollToPosition = -1;
    private long mDialogId;
    private boolean mGroupFlag;
    private MediaDataSource mMediaDataSource;
    private SGLocalRPC.LBaseChatDialogDetail mChatDetail;

    /**
     * The argument keys written here must match the ones read in onCreate.
     */
    public static AttachPanelFragment newInstance(long dialogId, boolean groupFlag) {
        Bundle args = new Bundle();
        args.putLong("dialogId", dialogId);
        args.putBoolean("groupFlag", groupFlag);
        AttachPanelFragment fragment = new AttachPanelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialogId = getArguments().getLong("dialogId");
        mGroupFlag = getArguments().getBoolean("groupFlag");
        setHideHeaderView(false);
        // Paired with the unregister call in onDestroy; between the two, dialogEvent receives
        // dialog detail updates.
        EventBus.getDefault().register(this);
        chatPanelUtils = new ChatPanelUtils();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attach_panel, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initData() {
        // The loaded media come back through onImagesLoaded, which also keeps the returned data
        // source for later removals.
        MediaDataSource.newInstance(getActivity(), this, 50);
    }

    private void initView() {
        mLocalImgList.setLayoutManager(imageLayoutManager = new CenterLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mLocalImgList.setItemAnimator(new DefaultItemAnimator());
        imageAdapter = new ChatModel.LocalImgAdapter(getActivity(), this, mDialogId, mGroupFlag);
        mLocalImgList.setAdapter(imageAdapter);
        // If media loaded before the views were built, onImagesLoaded stored them in mImageData,
        // and they are applied here.
        if (null != mImageData) imageAdapter.setData(mImageData);

        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ImageItem item = imageAdapter.getItem(position);
                if (null == item) return;
                // The preview opens only for files still on disk; a missing file is dropped from
                // the strip instead. The preview is given position - 1, the same one-less offset
                // that onItemNotExit uses against the data source.
                if (FileUtil.isFileExist(item.path)) {
                    Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
                    intent.putExtra("selected_image_position", position - 1);
                    intent.putExtra("isOrigin", originBox.isChecked());
                    // Folder 0's items are stored in DataHolder under this key before the preview
                    // starts. The preview's result comes back to onActivityResult with request
                    // code 1003.
                    ImagePicker.getInstance().setCurrentImageFolderPosition(0);
                    DataHolder.getInstance().save("dh_current_image_folder_items", ImagePicker.getInstance().getCurrentImageFolderItems());
                    startActivityForResult(intent, 1003);  //如果是预览图片
                } else {
                    onItemNotExit(position);
                }
            }
        });
        mLocalImgList.setItemViewCacheSize(8);
        mLocalImgList.setSizeChangeListener(new RecyclerListView.OnSizeChangeListener() {
            @Override
            public void onSizeChange() {
                // Keeps the strip on the last checked item each time the list's size changes.
                mLocalImgList.scrollToPosition(scrollToPosition);
            }
        });

        mPanelList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mChatDetail = DistributionCenter.getInstance().getDialogDetail(mDialogId);
        mPanelList.setAdapter(panelGridAdapter = new ChatPanelGridAdapter(getActivity(), mGroupFlag, mDialogId));

        // Script-kill groups are detected only when the host is SGChatActivity; any other host
        // leaves the adapter's default in place.
        if (getActivity() instanceof SGChatActivity) {
            boolean isScrip = ((SGChatActivity) getActivity()).isScriptKillStoreGroup() || ((SGChatActivity) getActivity()).isScriptKillGroup();
            panelGridAdapter.setGroupScriptKill(isScrip);
        }
        panelGridAdapter.setGroupAdmin(isGroupAdmin());
        int space = CommonUtil.dip2px(getContext(), 10);
        GridViewDecoration decoration = new GridViewDecoration(getContext(), 0, space);
        mPanelList.addItemDecoration(decoration);
        // The page count comes from the number of icons for this chat type, with 4 as the per-page
        // argument. One view is inflated per page, filled by instantiatedView, then handed to the
        // ViewPager; the dots indicator is sized to the same count.
        int iconLength = mGroupFlag ? chatPanelUtils.groupIconId.length : chatPanelUtils.privateIconId.length;
        int pageNum = chatPanelUtils.getPageNum(iconLength, 4);
        chatPanelUtils.initDots(pageNum, mLayoutDots, getActivity());
        for (int i = 0; i < pageNum; i++) {
            if (panelViews == null) {
                panelViews = new ArrayList<>();
            }
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            panelViews.add(inflater.inflate(R.layout.item_viewpager_panel, null));
        }
        chatPanelUtils.instantiatedView(pageNum, iconLength, 4, panelViews, getActivity(), mDialogId);

        mPanelVP.setOnPageChangeListener(new ChatPanelUtils.pageChangeListener(pageNum, getActivity()));
        mPanelVP.setAdapter(new ChatPanelUtils.PanelViewAdapter(panelViews));
    }

    /**
     * Only group chats can have admins. The detail is fetched lazily if initView got none. The
     * result depends on whether the client's uin is in adminIdList, and any detail that is not a
     * group detail yields false.
     */
    private boolean isGroupAdmin() {
        if (!mGroupFlag) return false;
        if (null == mChatDetail) {
            if (null == (mChatDetail = DistributionCenter.getInstance().getDialogDetail(mDialogId))) {
                return false;
            }
        }
        if (mChatDetail instanceof SGLocalRPC.LGroupChatDialogDetail) {
            SGLocalRPC.LGroupChatDialogDetail groupDetail = (SGLocalRPC.LGroupChatDialogDetail) mChatDetail;
            for (Long uin : groupDetail.adminIdList) {
                LogUtil.e("panel_debug", "uin = " + uin);
            }
            LogUtil.e("panel_debug", "userUin = " + UserConfigCenter.getInstance().getClientUserUin());
            return groupDetail.adminIdList.contains(UserConfigCenter.getInstance().getClientUserUin());
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void dialogEvent(DialogEvent event) {
        // Only group detail events replace the cached detail. The adapter may not exist yet if the
        // event arrives before initView, which is why it is null-checked.
        if (DialogEvent.EVENT_DIALOG_DETAIL == event.getActionType() && event.getObj() instanceof SGLocalRPC.LGroupChatDialogDetail) {
            mChatDetail = (SGLocalRPC.LGroupChatDialogDetail) event.getObj();
            if (null != panelGridAdapter) panelGridAdapter.setGroupAdmin(isGroupAdmin());
        }
    }

    @OnCheckedChanged(R.id.cb_origin)
    public void onCheckOrigin(CompoundButton buttonView, boolean isChecked) {
        // Stores the flag on the ImagePicker singleton, where sendImageMessage reads it for each
        // image's isOriginal.
        ImagePicker.getInstance().setOriginImage(isChecked);
        imageSizeTotal(isChecked);
    }

    /**
     * The label shows a summed size only when origin is checked and the sum is positive. For
     * example, selected images of 1 MB and 2 MB plus one video give a 3 MB label. Videos never
     * count, and when no image is selected the plain label is shown.
     */
    private void imageSizeTotal(boolean isChecked) {
        imageInfos = ImagePicker.getInstance().getSelectedImages();
        if (isChecked) {
            long size = 0;
            for (ImageItem info : imageInfos) {
                // type 1 is an image, anything else a video
                if (info.type == 1) {
                    size += info.size;
                }
            }
            if (size > 0) {
                String formatSize = Formatter.formatFileSize(getContext(), size);
                originBox.setText(getString(org.sydetix.foundation.R.string.ip_origin_size, formatSize));
            } else {
                originBox.setText(getString(org.sydetix.foundation.R.string.origin_image));
            }
        } else {
            originBox.setText(getString(org.sydetix.foundation.R.string.origin_image));
        }
    }

    @Override
    public void onItemNotExit(int position) {
        Toast.makeText(getContext(), LocaleController.getString("file_deleted", R.string.file_deleted), Toast.LENGTH_SHORT).show();
        imageAdapter.getData().remove(position);
        imageAdapter.notifyItemRemoved(position);
        if (null != mMediaDataSource) mMediaDataSource.remove(position - 1);
    }

    @OnClick(R.id.btn_send)
    public void sendImageMessage(View view) {
        ArrayList<LMessage> msgList = new ArrayList<>();
        for (int i = 0; i < imageInfos.size(); i++) {
            ImageItem imageInfo = imageInfos.get(i);
            if (imageInfo.type == 1) {
                LMessage sendMsg = SendMsgBean.createImageMsg(mDialogId, imageInfo.path, false);
                sendMsg.isOriginal = ImagePicker.getInstance().isOriginImage();
                msgList.add(sendMsg);
            } else {
                String during = "";
                if (imageInfo.duration > 0) {
                    during = CommonUtil.getTimeString(imageInfo.duration, "mm:ss");
                }
                LMessage sendMsg = SendMsgBean.createVideoMsg(mDialogId, imageInfo.path, during);
                msgList.add(sendMsg);
            }
        }
        SendMsgFactory.getInstance().sendMessage(msgList);
        imageInfos.clear();
        setSendButtonText(imageInfos.size());
        imageAdapter.resetState();
        changeView(imageInfos.size());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding discards any selection and restores the action panel. Showing clears
        // ImagePicker's selection so the panel opens with nothing selected. imageInfos is null
        // until the first selection, which is why it is checked.
        if (hidden && null != imageInfos && imageInfos.size() > 0) {
            imageInfos.clear();
            imageAdapter.resetState();
            changeView(imageInfos.size());
        }
        if (!hidden) ImagePicker.getInstance().getSelectedImages().clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared ImagePicker state, and stops the data source's observer if media ever
        // loaded.
        ImagePicker.getInstance().clear();
        if (null != mMediaDataSource) mMediaDataSource.stopMediaObserver();
        EventBus.getDefault().unregister(this);
    }

    // 图片的选择回调
    @Override
    public void onCheckChanged(int pos) {
        // A position past the last item is pulled back by one (pos 10 with 10 items becomes 9),
        // then stored for the size-change scroll. After that the display mode, layouts, count and
        // origin label are each updated from the freshly read selection.
        scrollToPosition = pos;
        if (scrollToPosition > imageAdapter.getItemCount() - 1) scrollToPosition -= 1;
        imageInfos = ImagePicker.getInstance().getSelectedImages();

        changeDisplayMode(imageInfos.size());
        changeView(imageInfos.size());
        setSendButtonText(imageInfos.size());
        imageSizeTotal(originBox.isChecked());
    }

    /**
     * 改变图片显示
     */
    private void changeDisplayMode(int imageSize) {
        boolean isAnim = false;
        // On the first selection while in mode 0, the adapter switches to mode 1 and animates
        // every laid-out cell: position 0 is hidden, and the other cells grow to the maximum size
        // the adapter returns for their tag.
        if (imageSize > 0 && imageAdapter.getDisplayMode() == 0) {
            isAnim = true;
            imageAdapter.setDisplayMode(1);
            Map<Integer, DynamicSizeLayout> layoutMap = imageAdapter.getLayoutList();
            for (Map.Entry<Integer, DynamicSizeLayout> entry : layoutMap.entrySet()) {
                Integer pos = entry.getKey();
                DynamicSizeLayout dll = entry.getValue();
                if (pos == 0) {
                    // hidden
                    dll.transform2Done(true);
                } else {
                    int[] size = imageAdapter.getImageViewMaxSize((Integer) dll.getTag());
                    dll.transform2MaxSize(size[0], size[1], true);
                }
            }
        }

        // When the selection empties while in mode 1, the adapter switches back to 0, showing
        // position 0 again and shrinking the other cells.
        if (imageSize <= 0 && imageAdapter.getDisplayMode() == 1) {
            isAnim = true;
            imageAdapter.setDisplayMode(0);
            Map<Integer, DynamicSizeLayout> layoutMap = imageAdapter.getLayoutList();
            for (Map.Entry<Integer, DynamicSizeLayout> entry : layoutMap.entrySet()) {
                Integer pos = entry.getKey();
                DynamicSizeLayout dll = entry.getValue();
                if (pos == 0) {
                    // show
                    dll.transform2Visibility(true);
                } else {
                    dll.transform2MinSize(true);
                }
            }
        }

        // A full rebind runs only when no mode switch happened, so check changes that keep the
        // same mode still refresh the cells.
        if (!isAnim) {
            imageAdapter.notifyDataSetChanged();
        }
    }

    private void changeView(int imageSize) {
        // The send bar replaces the action panel on the first selection, and the panel returns
        // when the count is zero. Unchecking origin at zero fires onCheckOrigin through the bound
        // listener if the box was checked; that clears the ImagePicker flag and resets the label.
        if (imageSize > 0 && imageSendLayout.getVisibility() == View.GONE) {
            panelLayout.setVisibility(View.GONE);
            imageSendLayout.setVisibility(View.VISIBLE);
        } else if (imageSize == 0) {
            panelLayout.setVisibility(View.VISIBLE);
            imageSendLayout.setVisibility(View.GONE);
        }
        if (imageSize == 0) originBox.setChecked(false);
    }

    private void setSendButtonText(int size) {
        // The localized template takes the selected count as its only format argument.
        sendButton.setText(String.format(LocaleController.getString("send", R.string.send_num), size));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003: preview request; RESULT_BACK: back from preview; RESULT_SEND: send from preview
        if (requestCode == 1003 && resultCode == ImagePreviewActivity.RESULT_BACK && imageAdapter != null) {
            List<ImageItem> list = ImagePicker.getInstance().getSelectedImages();
            int scrollToPos = 0;
            for (int i = 0; i < list.size(); i++) {
                ImageItem item = list.get(i);
                scrollToPos = imageAdapter.getData().indexOf(item);
                if (scrollToPos == -1) {
                    scrollToPos = imageAdapter.getData().size() - 1;
                }
            }
            originBox.setChecked(ImagePicker.getInstance().isOriginImage());
            imageAdapter.notifyDataSetChanged();
            onCheckChanged(scrollToPos);
        } else if (requestCode == 1003 && resultCode == ImagePreviewActivity.RESULT_SEND) {
            if (ImagePicker.getInstance().getSelectImageCount() > 0) {
                imageInfos = ImagePicker.getInstance().getSelectedImages();
                sendImageMessage(null);
            }
        }
    }

    @Override
    public void onImagesLoaded(MediaDataSource mediaDataSource, List<ImageItem> images) {
        mMediaDataSource = mediaDataSource;
        if (null != imageAdapter) {
            imageAdapter.setData(images);
        } else {
            mImageData = images;
        }

    }
}
