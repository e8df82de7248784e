/*
 * Posts a moment as the logged-in user, opens it on the detail screen, likes it and checks the
 * like on the server. It then holds the server's answer to a second tap to show that the displayed
 * bean keeps its state until that answer comes. Finally it deletes the moment from the more sheet
 * and checks that the screen closes and the server has no moments left.
 */
package com.branerio.aifun.ui.news.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.news.binder.bean.MomentDefaultImg;
import com.branerio.aifun.ui.news.binder.bean.TransformDataUtil;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGCmd.CmdId;

import java.util.Collections;

import stubserver.AppUser;
import stubserver.ServerSide;
import unnamed.OnNodoubleClickKt;

@RunWith(RobolectricTestRunner.class)
public class MomentLikeDeleteTest {

    /**
     * Returns the user's own moments as the server holds them now, read afresh on each call.
     */
    private static SGAifunTrendsRpc.GetMyTrendsResp mine(long uid) throws Exception {
        return (SGAifunTrendsRpc.GetMyTrendsResp) ServerSide.call(uid, CmdId.GetMyTrendsReqCmdId_VALUE, SGAifunTrendsRpc.GetMyTrendsReq.getDefaultInstance());
    }

    /** A1-7: on my own moment the like reaches the server, and the more sheet deletes it and closes the page. */
    @Test
    public void likesAndDeletesMyOwnMoment() throws Exception {
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911201071", "Ann");
        ServerSide.call(me, CmdId.AddTrendsReqCmdId_VALUE, SGAifunTrendsRpc.AddTrendsReq.newBuilder().setTrendsContent("今晚开黑").build());
        SGAifunTrendsRpc.Trends moment = mine(me).getTrends(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class)
                .putExtra("sMomentDefaultImg", new Gson().toJson(TransformDataUtil.Companion.transformNew(Collections.singletonList(moment), false).get(0)));
        MomentDetailActivity activity = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().get();

        activity.findViewById(R.id.clMomentLike).performClick();
        // Polls the server until the moment reads as liked, with isLike equal to 1.
        await(() -> {
            try {
                return mine(me).getTrends(0).getIsLike() == 1;
            } catch (Exception e) {
                // The lambda cannot throw the call's checked exception, so it is rethrown as an
                // AssertionError, which fails the test.
                throw new AssertionError(e);
            }
        });
        // a second tap (an unlike) waits for its own answer, not for the like's answer the screen keeps
        MomentDefaultImg shown = (MomentDefaultImg) ((BaseBinderAdapter) ((RecyclerView) activity.findViewById(R.id.rvMoment)).getAdapter()).getData().get(0);
        await(() -> shown.isLike() == 1);
        // ServerSide.unanswered holds back answers to like requests, and the returned Runnable
        // lets them through. The finally block runs it even when the assertion fails.
        Runnable held = ServerSide.unanswered(CmdId.SendLikeReqCmdId_VALUE);
        try {
            OnNodoubleClickKt.setLastClickTime(activity.findViewById(R.id.clMomentLike), 0L); // a tap after the double-tap guard's 800 ms
            activity.findViewById(R.id.clMomentLike).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // With the answer held, the bean still reads 1 after the tap.
            assertEquals(1, shown.isLike());
        } finally {
            held.run();
        }

        activity.findViewById(R.id.imgMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The more sheet is a fragment tagged BottomDialog, which is added once the looper is
        // idled above.
        activity.getSupportFragmentManager().findFragmentByTag("BottomDialog").requireView().findViewById(R.id.clDelete).performClick();
        await(activity::isFinishing);
        // The server-side count confirms the delete, not just the closed page.
        assertEquals(0, mine(me).getTrendsCount());
    }
}
