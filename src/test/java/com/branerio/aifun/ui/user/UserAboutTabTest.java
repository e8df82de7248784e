/*
 * Registers a second account, sets its gender and two interest tags through server calls made as
 * that account, then opens the About tab of its page through UserPageJobs.tab and checks the
 * gender text and tag list shown there.
 */
package com.branerio.aifun.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;
import org.junit.Test;
import org.sydetix.base.core.TestSGApplication;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGUserRpc;

public class UserAboutTabTest extends UserPageJobs {

    /** A1-13: the About tab shows the user's gender and tags from the server. */
    @Test
    public void aboutShowsGenderAndTags() throws Exception {
        long b = TestSGApplication.server.accounts.register("13912200131", "Bea1");
        as(b, CmdId.UpdateUserGenderReqCmdId_VALUE, SGUserRpc.UpdateUserGenderReq.newBuilder().setGender(2).build());
        // The tags are added in this order, and the list check at the end compares the adapter
        // data in the same order.
        as(b, CmdId.UpdateUserTagsReqCmdId_VALUE, SGAifunArticleRpc.UpdateUserTagsReq.newBuilder().addAddTags("手游").addAddTags("策略").build());
        // Pager index 0 is the About tab.
        View about = tab(b, "Bea1", 0, ABoutFragment.class);
        await(() -> "女".contentEquals(((android.widget.TextView) about.findViewById(R.id.tv_sex)).getText()));
        assertEquals(java.util.Arrays.asList("手游", "策略"), ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) about.findViewById(R.id.rvTag)).getAdapter()).getData());
    }
}
