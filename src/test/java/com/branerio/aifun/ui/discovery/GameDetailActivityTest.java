/*
 * Opens GameDetailActivity the way a chat's game card does and checks its header, its collect
 * button and joins from its group lists. The open helper waits until the toolbar title is
 * non-empty, which marks the detail load as done. After collecting, a freshly opened page must
 * show the collected label. A second account then creates a group for game 101 and turns on join
 * approval. Joining that group from the page's list, and again from the more-groups sheet, must
 * each answer without starting SGChatActivity.
 */
package com.branerio.aifun.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGGroupChatRpc;

import stubserver.AifunView;
import stubserver.AppUser;
import stubserver.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class GameDetailActivityTest {

    private static GameDetailActivity open(long gameId) throws InterruptedException {
        // as a game card in a chat opens it
        Intent intent = new SGIntent(".ui.discovery.GameDetailActivity").setClass(RuntimeEnvironment.getApplication(), GameDetailActivity.class);
        intent.putExtra("gameId", gameId);
        GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        await(() -> activity.getBinding().toolbarTitle.getText().length() > 0);
        return activity;
    }

    /** A1-19: a game's page shows its name and grade; the star collects it, and the server keeps it for the next visit. */
    @Test
    public void showsAGameAndCollectsIt() throws Exception {
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911300002", "Ann");
        GameDetailActivity activity = open(101);
        assertEquals("星海远征", activity.getBinding().includeCoordinator.tvGameTitle.getText().toString());
        assertEquals("8.6", activity.getBinding().includeCoordinator.tvScore.getText().toString());
        assertEquals("收藏", activity.getBinding().tvCollect.getText().toString());

        activity.getBinding().sbImgStar.performClick();
        await(() -> activity.getViewModel().getAddCollectLiveData().getValue() != null);
        // A new instance is opened rather than this one re-read, so the label must come from the
        // server's stored collect state.
        assertEquals("已收藏", open(101).getBinding().tvCollect.getText().toString());

        // a group of the game that takes members only on its owner's approval: the join fails and no chat opens
        long bea = TestSGApplication.server.accounts.register("13911300003", "Bea");
        AifunView.certify(bea);
        // The group is created with game 101, so it appears in that game's group list.
        long closed = ((SGAifunGroupRpc.CreateGroupResp) ServerSide.call(bea, CmdId.CreateGroupReqCmdId_VALUE,
                SGAifunGroupRpc.CreateGroupReq.newBuilder().setTitle("星海审批团").setDescription("审批").addGames(101).build())).getGroupId();
        ServerSide.call(bea, CmdId.UpdateGroupAuthFlagReqCmdId_VALUE, SGGroupChatRpc.UpdateGroupAuthFlagReq.newBuilder()
                .setGroupId(closed).setGroupAuthFlag(true).build());
        GameDetailActivity again = open(101);
        android.view.View groups = again.getBinding().includeCoordinator.rvGroup;
        await(() -> MeTab.rows(groups).contains("星海审批团"));
        MeTab.row(groups, "星海审批团").findViewById(R.id.btnJoinGroup).performClick();
        // The failed join posts 0 to the join live data; waiting for it means any chat start would
        // already have been recorded.
        await(() -> Long.valueOf(0).equals(again.getViewModel().getJoinGroupLiveData().getValue()));
        // Reads out every recorded start; a start without a component is compared as an empty
        // name.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(SGChatActivity.class.getName(), started.getComponent() == null ? "" : started.getComponent().getClassName());
        }
        // nor from the join sheet, once this join has answered too
        int[] answers = {0};
        // LiveData hands a new observer its current value at once, so the count reaches two only
        // after this sheet join has also answered.
        again.getViewModel().getJoinGroupLiveData().observeForever(answer -> answers[0]++); // the kept answer, then this join's
        again.getBinding().includeCoordinator.tvGroupMore.performClick();
        // The sheet's list is taken from the latest dialog, which the more button shows.
        android.view.View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        await(() -> MeTab.rows(sheet).contains("星海审批团"));
        MeTab.row(sheet, "星海审批团").findViewById(R.id.btnJoinGroup).performClick();
        await(() -> answers[0] == 2);
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(SGChatActivity.class.getName(), started.getComponent() == null ? "" : started.getComponent().getClassName());
        }
    }
}
