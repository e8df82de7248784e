/*
 * Image viewer for one conversation that pages through locally stored images and closes if the
 * image on screen is recalled. It takes the dialog id from the first image and follows the local
 * message id of the visible page through a page listener. When the base class asks for more images
 * before the first or after the last loaded one, it loads up to 20 from DBOperationCenter. While
 * alive it stays registered on the default EventBus with a static flag set. A recall event for
 * this dialog that matches the visible image shows a notice that cannot be cancelled, and its OK
 * finishes the activity.
 */
package org.sydetix.dao.common.browsepic;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.business.event.CommonEvent;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.photoViewer.ImageInfo;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.telegram.messenger.LocaleController;

public class ImageActivity extends ImageBaseActivity {
    /**
     * Set true in onCreate and false in onDestroy. Being static, it is shared by all instances,
     * and whichever of those calls ran last decides its value.
     */
    public static boolean isOnCreat;
    private ConfirmDialog mAlertDialog;
    /**
     * Starts at the image at currentIndex and then follows page selection; recall events are
     * checked against it.
     */
    private long mCurrentImgLocalMsgId;
    private long mDialogId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOnCreat = true;
        // The check keeps EventBus from throwing when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // mImageInfo must be non-empty here, and every image is taken to share the first image's
        // dialog id.
        mDialogId = mImageInfo.get(0).getDialogId();
        // currentIndex must already be a valid index into mImageInfo when this runs.
        mCurrentImgLocalMsgId = mImageInfo.get(currentIndex).getLocalMsgId();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentImgLocalMsgId = mImageInfo.get(position).getLocalMsgId();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected List<ImageInfo> getHeaderOnLoadingImages(List<ImageInfo> curImages) {
        long localId = curImages.get(0).getLocalMsgId();
        // Anchored on the first loaded image's local id. The last argument is false here and true
        // in the tail query, which chooses the side of the anchor to load from.
        ArrayList<ImageInfo> imgList = DBOperationCenter.getInstance().getImageInfo(mDialogId, localId, 20, false);
        return imgList;
    }

    @Override
    protected List<ImageInfo> getTailOnLoadingImages(List<ImageInfo> curImages) {
        // Anchored on the last loaded image, so curImages must not be empty.
        long localId = curImages.get(curImages.size() - 1).getLocalMsgId();
        ArrayList<ImageInfo> imgList = DBOperationCenter.getInstance().getImageInfo(mDialogId, localId, 20, true);
        return imgList;
    }

    @Override
    protected Fragment getImageFragmentItem(int position) {
        // Unlike the chat-record viewer, no message is attached; the fragment gets only the image
        // info.
        return ImageFragment.getInstance(mImageInfo.get(position));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isOnCreat = false;
        // Matches the registration in onCreate, so a destroyed activity stops receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void handleEvent(CommonEvent event) {
        // Events for other conversations are ignored.
        if (mDialogId != event.getDialogId()) return;
        if (CommonEvent.EVENT_MSG_RECALL == event.getActionType()) {
            // For recall events the payload must be an LMessage; any other type throws
            // ClassCastException here.
            LMessage msg = (LMessage) event.getObj();
            // Recalls of images other than the visible one cause nothing here.
            if (msg.localId == (mCurrentImgLocalMsgId)) {
                mAlertDialog = new ConfirmDialog(ImageActivity.this, "", LocaleController.getString("MsgWasRecalled", R.string.MsgWasRecalled),
                        LocaleController.getString("OK", R.string.OK),
                        null, null, new ConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void doConfirm() {
                        // The field is cleared before finish, so a later event builds a fresh
                        // dialog.
                        if (mAlertDialog != null) {
                            mAlertDialog.dismiss();
                            mAlertDialog = null;
                        }
                        finish();
                    }
                });
                // Neither an outside tap nor back closes it, so OK is the only way out and it
                // always ends the activity.
                mAlertDialog.setCanceledOnTouchOutside(false);
                mAlertDialog.setCancelable(false);
                mAlertDialog.showWithoutCancleBtn();
            }
        }
    }

}
