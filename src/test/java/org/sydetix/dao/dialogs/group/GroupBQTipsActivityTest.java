/*
 * Tests the tag picker in two modes. Started for result from the group creation screen, it lists
 * tags that load asynchronously and returns the picked ones as one comma-joined string, which the
 * creation screen then reports as a count. Built directly with type 1, a group id and the group's
 * current tags, it writes the changed tag set to the server on done and finishes. The pick helper
 * finds tags by their trimmed text, so it expects every child of the word-wrap container to be a
 * TextView.
 */
package org.sydetix.dao.dialogs.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branerio.aifun.ui.discovery.jgroup.create.CreateGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.sydetix.R;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGCmd.CmdId;

import stubserver.AifunView;
import stubserver.AppUser;
import stubserver.Screen;
import stubserver.ServerSide;

/**
 * D1-43: the tags screen, opened from the group creation screen, lists the server's tags; the picked ones go back to
 * it. Opened for an owned group (no screen starts it so), it saves the group's tags on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBQTipsActivityTest {

    /**
     * Clicks each child whose trimmed text equals the tag. A name that is not shown clicks
     * nothing.
     */
    private static void pick(GroupBQTipsActivity screen, String tag) {
        ViewGroup tags = screen.findViewById(R.id.wordwrap);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (((TextView) tags.getChildAt(i)).getText().toString().trim().equals(tag)) tags.getChildAt(i).performClick();
        }
    }

    @Test
    public void tagsArePickedForANewGroupAndSavedForAnOwnedOne() throws Exception {
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911204301", "Lord");
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(create);
        create.findViewById(com.branerio.aifun.R.id.mGroupTagCl).performClick();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        GroupBQTipsActivity tags = Robolectric.buildActivity(GroupBQTipsActivity.class, started.intent).setup().get();
        // Waits until five tag views have been added, which is when the list has arrived.
        await(() -> ((ViewGroup) tags.findViewById(R.id.wordwrap)).getChildCount() == 5);
        pick(tags, "剧本杀");
        pick(tags, "电竞");
        tags.findViewById(R.id.tv_done).performClick();
        // Checks the result code that the screen set on done, and that the two picks come back
        // joined by a comma in this order.
        assertEquals(2001, shadowOf(tags).getResultCode());
        assertEquals("剧本杀,电竞", shadowOf(tags).getResultIntent().getStringExtra(GroupBQTipsActivity.RETURN_TAG_KEY));
        // Robolectric does not deliver results by itself, so the result is fed back to the
        // creation screen by hand before its text is checked for two linked tags.
        shadow.receiveResult(started.intent, 2001, shadowOf(tags).getResultIntent());
        assertTrue(Screen.text(create.getWindow().getDecorView()).contains("已关联2个标签"));

        // an owned group's tags, shown picked, are changed on the server
        AifunView.certify(me);
        // Creates an owned group on the server that already carries one tag.
        long group = ((SGAifunGroupRpc.CreateGroupResp) ServerSide.call(me, CmdId.CreateGroupReqCmdId_VALUE, SGAifunGroupRpc.CreateGroupReq.newBuilder()
                .setTitle("推理社").setTags("剧本杀").build())).getGroupId();
        GroupBQTipsActivity edit = Robolectric.buildActivity(GroupBQTipsActivity.class, new Intent().putExtra("type", 1)
                .putExtra("groupId", group).putExtra("groupTags", "剧本杀")).setup().get();
        // Waiting for the title to show 1 gives the passed-in tag time to appear as picked before
        // a second tag is added.
        await(() -> ((TextView) edit.findViewById(R.id.tv_title2)).getText().toString().contains("1"));
        pick(edit, "电竞");
        edit.findViewById(R.id.tv_done).performClick();
        // Done counts only once the server holds both tags, joined in this order, and the screen
        // is finishing.
        await(() -> "剧本杀,电竞".equals(AifunView.groupTags(group)) && edit.isFinishing());
    }
}
