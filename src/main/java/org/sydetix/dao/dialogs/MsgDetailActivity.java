/*
 * Shows details for one message passed in the launching intent under "extra". onCreate sets up
 * layout, text size and binding, reads the message, closes the screen when it is absent, and
 * otherwise fills two containers: one with a fragment rendering the message, one with a status
 * fragment chosen by whether the dialog is a group. The public image methods forward to the
 * message fragment.
 */
package org.sydetix.dao.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.model.TextSizeUtil;
import org.sydetix.dao.dialogs.view.fragment.MsgDetailGroupFragment;
import org.sydetix.dao.dialogs.view.fragment.MsgDetailPrivateFragment;
import org.sydetix.dao.dialogs.view.fragment.MsgDetailWidgetFragment;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.photoViewer.ImageInfo;

public class MsgDetailActivity extends BaseActivity {
    @BindView(R.id.nsv_msg_detail)
    NestedScrollView mScrollView;

    private LMessage mMsgData;
    private MsgDetailWidgetFragment msgDetailWidgetFragment;
    private MsgDetailPrivateFragment msgDetailPrivateFragment;
    private MsgDetailGroupFragment msgDetailGroupFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);

        // Only the layout-stable flag is set, which keeps the content size fixed as system bars
        // show or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        TextSizeUtil.initTextSizeStyle(this);
        // Binding must come before setupData, whose scroll callback reads mScrollView.
        ButterKnife.bind(this);
        initTitle(getString(R.string.msg_detail), true);
        readParam();
        // finish() inside readParam does not stop this method, so the early return keeps setupData
        // from dereferencing a null message.
        if (mMsgData == null) {
            return;
        }
        setupData();
    }

    private void readParam() {
        Intent data = getIntent();
        if (data != null) {
            mMsgData = data.getParcelableExtra("extra");
        }

        if (mMsgData == null) {
            finish();
        }
    }

    private void setupData() {
        // The message fragment always receives the full message, whichever status fragment
        // follows.
        msgDetailWidgetFragment = new MsgDetailWidgetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra", mMsgData);
        msgDetailWidgetFragment.setArguments(bundle);
        initializeWithFragment(R.id.container_msg_detail_cell, msgDetailWidgetFragment, msgDetailWidgetFragment.getClass().getSimpleName());

        // dialog ids above this bound belong to group chats
        boolean isGroup = mMsgData.dialogId > DistributionCenter.MIN_GROUP_UIN ? true : false;
        // Group status gets the message's status JSON and dialog id; the private branch passes 0
        // for both "extra" and "extra2" and nothing from the message.
        if (isGroup) {
            msgDetailGroupFragment = new MsgDetailGroupFragment();
            bundle = new Bundle();
            bundle.putString("extra", mMsgData.statusDetailJson);
            bundle.putLong("dialogId", mMsgData.dialogId);
            msgDetailGroupFragment.setArguments(bundle);
            initializeWithFragment(R.id.container_msg_detail_status, msgDetailGroupFragment, msgDetailGroupFragment.getClass().getSimpleName());
        } else {
            msgDetailPrivateFragment = new MsgDetailPrivateFragment();
            bundle = new Bundle();
            bundle.putLong("extra", 0);
            bundle.putLong("extra2", 0);
            msgDetailPrivateFragment.setArguments(bundle);
            initializeWithFragment(R.id.container_msg_detail_status, msgDetailPrivateFragment, msgDetailPrivateFragment.getClass().getSimpleName());
        }

        // The message fragment reports a vertical offset and the scroll view jumps there 300 ms
        // later with x fixed at 0; the null check runs when the offset arrives, not when the
        // delayed runnable runs.
        msgDetailWidgetFragment.setOnScrollCallback(new MsgDetailWidgetFragment.ScrollCallback() {
            @Override
            public void scrollOffset(int offset) {
                if (mScrollView != null) {
                    mScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.scrollTo(0, offset);
                        }
                    }, 300);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly without calling super.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen, and the item still goes to super, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns an empty list rather than null when the message fragment was never created, as when
     * onCreate stopped early.
     */
    public ArrayList<ImageInfo> getImageMessage(LMessage message) {
        if (msgDetailWidgetFragment != null) {
            return msgDetailWidgetFragment.getImageMessage(message);
        }

        return new ArrayList<>();
    }

    /**
     * Like getViewLocation below, this does nothing without the message fragment.
     */
    public void setImageRect(ArrayList<ImageInfo> imageInfos) {
        if (msgDetailWidgetFragment != null) {
            msgDetailWidgetFragment.setImageRect(imageInfos);
        }
    }

    public void getViewLocation(ArrayList<ImageInfo> imageInfos) {
        if (msgDetailWidgetFragment != null) {
            msgDetailWidgetFragment.getViewLocation(imageInfos);
        }
    }
}
