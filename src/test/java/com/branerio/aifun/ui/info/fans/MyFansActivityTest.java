/*
 * Tests the fans and follows screen without a list request. Each UI test starts MyFansActivity
 * with a type extra and hands one user straight to accountGet. It then checks the title and the
 * first row's button text as the button is clicked. The last test logs in and leaves the
 * pack-records request unanswered to see how FansModel reports that.
 */
package com.branerio.aifun.ui.info.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.fans.model.FansModel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGRpcStructure;

import stubserver.Screen;
import stubserver.ServerSide;

/**
 * My fans and follows (the stand-in server does not answer GetMyFoucesOrFollowReq yet, so the list
 * is handed to the screen's view callback): the title by type, follow back and unfollow.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFansActivityTest {

    /**
     * The type extra picks the list: 2 gives the 粉丝 title and 1 the 关注 title, as the tests below
     * assert.
     */
    private static MyFansActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFansActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(MyFansActivity.class, intent).setup().get();
    }

    /**
     * Lays the list out at 1080 by 1920 so the first row gets a view holder. Without a layout
     * pass, findViewHolderForAdapterPosition(0) returns null.
     */
    private static Button firstRowButton(MyFansActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnCtrlC);
    }

    @Test
    public void aFanIFollowBackBecomesMutual() {
        MyFansActivity activity = open(2);
        assertEquals("粉丝", ((android.widget.TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // A fan with isFocus 0 is expected to show 回粉 on its row's button.
        activity.accountGet(Collections.singletonList(SGRpcStructure.RecommendUserBasicInfo.newBuilder()
                .setUserId(9).setNickName("ann").setIsFocus(0).build()));
        Button button = firstRowButton(activity);
        assertEquals("回粉", button.getText().toString());
        button.performClick();
        // The click changes the text on the same button, so the same object is read again.
        assertEquals("互相关注", button.getText().toString());
        ((android.widget.EditText) activity.findViewById(R.id.etSearch)).setText("an"); // rows are rebuilt
        // A rebuilt row must still read 互相关注. So the follow-back has to be kept in the row's data,
        // not just on the old button.
        assertEquals("互相关注", firstRowButton(activity).getText().toString());
    }

    @Test
    public void unfollowingFromMyFollows() {
        MyFansActivity activity = open(1);
        assertEquals("关注", ((android.widget.TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        activity.accountGet(Collections.singletonList(SGRpcStructure.RecommendUserBasicInfo.newBuilder()
                .setUserId(9).setNickName("ann").setIsFocus(1).build()));
        Button button = firstRowButton(activity);
        // Setting 已关注 by hand fixes the starting text, so the check tests only what clicking that
        // text does.
        button.setText("已关注");
        button.performClick();
        assertEquals("关注", button.getText().toString());
    }

    /** The pack records' request goes unanswered: the fans model says the request failed and gives no packs. */
    @Test
    public void unansweredPackRecordsAreReportedAsFailed() throws Exception {
        MeTab.login("13911800613");
        long coins = MeTab.account(1).getAccountId();
        // unanswered() returns a Runnable that lets the server answer again. The finally block
        // runs it even when an assertion fails.
        Runnable answer = ServerSide.unanswered(CmdId.GetPackRecordsReqCmdId_VALUE);
        try {
            // The model gives an empty list rather than an error, so get() returns. The failure
            // shows only as the toast checked next.
            assertTrue(MeTab.get(new FansModel().getPackRecords(coins, MeTab.uid)).isEmpty());
            await(() -> ShadowToast.getLatestToast() != null && Screen.text(ShadowToast.getLatestToast().getView()).contains("Request failed"));
        } finally {
            answer.run();
        }
    }
}
