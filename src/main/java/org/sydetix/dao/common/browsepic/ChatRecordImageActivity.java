/*
 * Image viewer, built on ImageBaseActivity, for pictures in a chat record passed in through the
 * intent. The message items, dialog id and burn-after-read flag arrive as intent extras. Each page
 * pairs the image info at its position with a message converted from the item at the same
 * position. Both loading hooks return null instead of querying for more images.
 */
package org.sydetix.dao.common.browsepic;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.business.sendmsg.SendMsgBean;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.photoViewer.ImageInfo;
import org.telegram.sgnet.SGMediaObject;

public class ChatRecordImageActivity extends ImageBaseActivity {
    private ArrayList<SGMediaObject.ChatMsgItem> mChatMsgItems;
    private long mDialogId;
    private boolean mBurnAfterReadFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialogId = getIntent().getLongExtra("dialogId", 0);
        // Pages index this list and mImageInfo by the same position, so both must have the same
        // order and length.
        mChatMsgItems = (ArrayList<SGMediaObject.ChatMsgItem>) getIntent().getSerializableExtra("extra");
        mBurnAfterReadFlag = getIntent().getBooleanExtra("extra2", false);
    }

    @Override
    protected List<ImageInfo> getHeaderOnLoadingImages(List<ImageInfo> curImages) {
        return null;
    }

    @Override
    protected List<ImageInfo> getTailOnLoadingImages(List<ImageInfo> curImages) {
        return null;
    }

    @Override
    protected Fragment getImageFragmentItem(int position) {
        SGMediaObject.ChatMsgItem msgItem = mChatMsgItems.get(position);
        LMessage lMessage = SendMsgBean.transformFromChatMsgItem(mDialogId, msgItem);
        // The single intent flag applies to every page alike, whatever the item itself carries.
        lMessage.burnAfterReadingFlag = mBurnAfterReadFlag;
        return ImageFragment.getInstance(mImageInfo.get(position), lMessage);
    }
}
