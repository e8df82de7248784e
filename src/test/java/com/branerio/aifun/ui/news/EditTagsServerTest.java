/*
 * Builds on HomeJobs: gives Ann one followed tag on the server, opens the tag editor from Home's
 * more button and adds a second tag in edit mode. btnEdit is tapped twice, once to enter edit mode
 * and once to finish, and the test waits for the server to hold both tags in order.
 */
package com.branerio.aifun.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;
import android.view.View;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.news.tag.EditTagActivity;
import org.junit.Test;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import stubserver.AifunView;
import stubserver.ServerSide;

public class EditTagsServerTest extends HomeJobs {

    /** A1-11: Home's more button edits my followed tags; a tag added in edit mode is saved on the server when done. */
    @Test
    public void editTagsAddsATagOnTheServer() throws Exception {
        ann();
        // Set on the server before the editor opens, so it loads with one of ten slots used.
        ServerSide.call(MeTab.uid, CmdId.UpdateUserTagsReqCmdId_VALUE, SGAifunArticleRpc.UpdateUserTagsReq.newBuilder().addAddTags("卡牌").build());
        home().requireView().findViewById(R.id.ivMore).performClick();
        EditTagActivity edit = MeTab.next(EditTagActivity.class);
        await(() -> "已添加(1/10)".contentEquals(MeTab.text(edit, R.id.tv1).getText()));
        edit.findViewById(R.id.btnEdit).performClick();
        MeTab.row(edit.findViewById(R.id.rvAllTag), "射击").findViewById(R.id.clTag).performClick();
        edit.findViewById(R.id.btnEdit).performClick();
        // tags may be null until the save arrives, hence the null check; the earlier tag comes
        // first and the added one after it.
        await(() -> AifunView.tags(MeTab.uid) != null && AifunView.tags(MeTab.uid).equals(java.util.Arrays.asList("卡牌", "射击")));
    }
}
