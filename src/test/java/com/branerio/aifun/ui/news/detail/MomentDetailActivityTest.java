/*
 * Drives the moment detail screen through several checks that share one activity and one set of
 * server accounts. These cover loading a moment with an existing comment and sending a new one,
 * and joining an approval-only group from the group panel. They also cover the follow label and
 * unfollow on the detail page, fragment restore after recreation, and group joins from pages
 * showing an open and an approving group. Moments are set up by calling the server directly as
 * their poster and passed to the screen as the JSON of the bean TransformDataUtil builds.
 */
package com.branerio.aifun.ui.news.detail;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.news.binder.bean.MomentDefaultImg;
import com.branerio.aifun.ui.news.binder.bean.TransformDataUtil;
import com.branerio.aifun.ui.news.follow.moment.MomentDefaultImgFragment;
import com.branerio.aifun.ui.news.follow.moment.MomentVideoFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGUserRpc;

import java.util.Collections;

import stubserver.AifunView;
import stubserver.AppUser;
import stubserver.Screen;
import stubserver.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class MomentDetailActivityTest {

    /** A1-7: a moment opens with its comments; a comment sent from the box reaches the server and the list reloads with it. */
    @Test
    public void showsTheMomentsCommentsAndAddsMine() throws Exception {
        // The poster is registered straight in the server's account store, without going through
        // the login screen.
        long bea = TestSGApplication.server.accounts.register("13911200072", "Bea");
        ServerSide.call(bea, CmdId.AddTrendsReqCmdId_VALUE, SGAifunTrendsRpc.AddTrendsReq.newBuilder().setTrendsContent("周末开黑").build());
        long ann = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911200071", "Ann");
        // getTrends(0) is this moment, since the poster has posted nothing else yet.
        SGAifunTrendsRpc.Trends moment = ((SGAifunTrendsRpc.GetMyTrendsResp) ServerSide.call(bea, CmdId.GetMyTrendsReqCmdId_VALUE,
                SGAifunTrendsRpc.GetMyTrendsReq.getDefaultInstance())).getTrends(0);
        // The comment is sent on the server before the screen opens, so the screen must show it on
        // its first load.
        ServerSide.call(bea, CmdId.SendCommentReqCmdId_VALUE, SGAifunArticleRpc.SendCommentReq.newBuilder()
                .setCommType(3).setCommTypeId(moment.getId()).setCommContent("来啊").build());

        // The screen takes its moment from the sMomentDefaultImg extra, as the JSON of the bean
        // that transformNew makes from the server's Trends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class)
                .putExtra("sMomentDefaultImg", new Gson().toJson(TransformDataUtil.Companion.transformNew(Collections.singletonList(moment), false).get(0)));
        ActivityController<MomentDetailActivity> opened = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup();
        MomentDetailActivity activity = opened.get();
        // The count label is the first sign that the comments have loaded; the comment text is
        // checked after it.
        await(() -> Screen.text(activity.getWindow().getDecorView()).contains("1 条评论"));
        assertTrue(Screen.text(activity.getWindow().getDecorView()).contains("来啊"));

        EditText box = activity.findViewById(R.id.etComment);
        box.setText("算我一个");
        // The keyboard's send action submits the comment; the count going from one to two shows
        // the list reloaded from the server.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> Screen.text(activity.getWindow().getDecorView()).contains("2 条评论"));
        assertTrue(Screen.text(activity.getWindow().getDecorView()).contains("算我一个"));

        // a moment posted in a group that takes members only on its owner's approval: the group panel's join fails
        // and opens no chat
        AifunView.certify(bea);
        // The group id comes back in the create response and is used both for the approval flag
        // and for the moment's groupId.
        long closed = ((SGAifunGroupRpc.CreateGroupResp) ServerSide.call(bea, CmdId.CreateGroupReqCmdId_VALUE,
                SGAifunGroupRpc.CreateGroupReq.newBuilder().setTitle("Bea Club").setDescription("club").build())).getGroupId();
        ServerSide.call(bea, CmdId.UpdateGroupAuthFlagReqCmdId_VALUE, SGGroupChatRpc.UpdateGroupAuthFlagReq.newBuilder()
                .setGroupId(closed).setGroupAuthFlag(true).build());
        ServerSide.call(bea, CmdId.AddTrendsReqCmdId_VALUE, SGAifunTrendsRpc.AddTrendsReq.newBuilder().setTrendsContent("入群聊").setGroupId(closed).build());
        // The poster now has two moments, so the one in the group is picked by groupId rather than
        // by position.
        SGAifunTrendsRpc.Trends inGroup = ((SGAifunTrendsRpc.GetMyTrendsResp) ServerSide.call(bea, CmdId.GetMyTrendsReqCmdId_VALUE,
                SGAifunTrendsRpc.GetMyTrendsReq.getDefaultInstance())).getTrendsList().stream().filter(t -> t.getGroupId() == closed).findFirst().get();
        MomentDetailActivity grouped = Robolectric.buildActivity(MomentDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class)
                .putExtra("sMomentDefaultImg", new Gson().toJson(TransformDataUtil.Companion.transformNew(Collections.singletonList(inGroup), false).get(0)))).setup().get();
        grouped.findViewById(R.id.clMomentGroup).performClick();
        // The test waits for a join value of 0 as the sign of the failed join.
        await(() -> Long.valueOf(0).equals(grouped.getViewModel().getJoinGroupLiveData().getValue()));
        // Drains every started intent; a null component is read as an empty name so implicit
        // intents do not throw.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(SGChatActivity.class.getName(), started.getComponent() == null ? "" : started.getComponent().getClassName());
        }

        // the moment's page shows Bea, whom Ann already follows, as followed, and a tap unfollows her
        ServerSide.call(ann, CmdId.UserFocusReqCmdId_VALUE, SGUserRpc.UserFocusReq.newBuilder().setFocusUserId(bea).setType("1").build());
        MomentDefaultImg shown = (MomentDefaultImg) TransformDataUtil.Companion.transformNew(Collections.singletonList(moment), false).get(0);
        MomentDetailDefaultImgFragment page = MomentDetailDefaultImgFragment.Companion.newInstance(shown);
        // The page is added straight to the activity's content rather than through the screen's
        // own pager.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TextView follow = page.requireView().findViewById(R.id.tvFollow);
        await(() -> "已关注".contentEquals(follow.getText()));
        // The tap on clFollow must turn the label back once the unfollow completes.
        page.requireView().findViewById(R.id.clFollow).performClick();
        await(() -> "关注".contentEquals(follow.getText()));

        // the moment's pages come back when the screen is recreated (a rotation)
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MomentDefaultImgFragment.Companion.newInstance(shown))
                .add(android.R.id.content, MomentVideoFragment.Companion.newInstance(shown)).commitNow();
        // With the detail page and these two added, three moment fragments are held, and recreate
        // must restore all three in the new activity.
        opened.recreate();
        assertEquals(3, opened.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MomentDetailDefaultImgFragment
                || f instanceof MomentDefaultImgFragment || f instanceof MomentVideoFragment).count());

        // the moment's page, showing an open group, opens its chat once on a join, and not again when its view is made
        // again; showing a group whose owner approves members, its join fails and opens no chat
        AifunView.certify(bea);
        long open = ((SGAifunGroupRpc.CreateGroupResp) ServerSide.call(bea, CmdId.CreateGroupReqCmdId_VALUE,
                SGAifunGroupRpc.CreateGroupReq.newBuilder().setTitle("Bea Open").setDescription("open").build())).getGroupId();
        long approving = ((SGAifunGroupRpc.CreateGroupResp) ServerSide.call(bea, CmdId.CreateGroupReqCmdId_VALUE,
                SGAifunGroupRpc.CreateGroupReq.newBuilder().setTitle("Bea Approves").setDescription("approves").build())).getGroupId();
        ServerSide.call(bea, CmdId.UpdateGroupAuthFlagReqCmdId_VALUE, SGGroupChatRpc.UpdateGroupAuthFlagReq.newBuilder()
                .setGroupId(approving).setGroupAuthFlag(true).build());
        MomentDetailDefaultImgFragment inOpen = MomentDetailDefaultImgFragment.Companion.newInstance(inGroup(shown, open, bea)),
                inApproving = MomentDetailDefaultImgFragment.Companion.newInstance(inGroup(shown, approving, bea));
        // opened.get() is the activity made by recreate; the earlier activity reference belongs to
        // the destroyed instance.
        androidx.fragment.app.FragmentManager pages = opened.get().getSupportFragmentManager();
        pages.beginTransaction().add(android.R.id.content, inOpen).add(android.R.id.content, inApproving).commitNow();
        // Called once to empty the started-activity queue, so later counts start from zero.
        chatsStarted();
        inOpen.requireView().findViewById(R.id.clMomentGroup).performClick();
        // On a successful join, the view model's value is the group's id.
        await(() -> Long.valueOf(open).equals(inOpen.getViewModel().getJoinGroupLiveData().getValue()));
        assertEquals(1, chatsStarted());
        // Detach and attach rebuild the page's view; the join value already held must not start
        // the chat again when it is observed anew.
        pages.beginTransaction().detach(inOpen).commitNow();
        pages.beginTransaction().attach(inOpen).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, chatsStarted());
        inApproving.requireView().findViewById(R.id.clMomentGroup).performClick();
        // The approving group's join ends with 0 and starts no chat.
        await(() -> Long.valueOf(0).equals(inApproving.getViewModel().getJoinGroupLiveData().getValue()));
        assertEquals(0, chatsStarted());
    }

    /** The moment as posted in the group. */
    private static MomentDefaultImg inGroup(MomentDefaultImg moment, long groupId, long ownerId) {
        // Round-trips the bean through a Gson tree so the copy carries groupId and groupOwnerId
        // while the bean passed in is left unchanged. The property names must match the bean's
        // serialized field names.
        JsonObject json = new Gson().toJsonTree(moment).getAsJsonObject();
        json.addProperty("groupId", groupId);
        json.addProperty("groupOwnerId", ownerId);
        return new Gson().fromJson(json, MomentDefaultImg.class);
    }

    /** How many group chats were started since the last look. */
    private static int chatsStarted() {
        int chats = 0;
        // Takes intents until the queue is empty; each one aimed at SGChatActivity adds 1, and any
        // other adds 0.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            chats += started.getComponent() != null && SGChatActivity.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
        }
        return chats;
    }
}
