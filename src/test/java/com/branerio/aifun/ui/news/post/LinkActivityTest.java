package com.branerio.aifun.ui.news.post;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.news.link.LinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {

    /** The link screen the post screen's button starts (for result), once its list has loaded from the server. */
    private static LinkActivity open(PostMomentActivity post, int button) throws Exception {
        post.findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(LinkActivity.class.getName(), started.intent.getComponent().getClassName());
        LinkActivity link = Robolectric.buildActivity(LinkActivity.class, started.intent).setup().get();
        RecyclerView list = link.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return link;
    }

    /** Hands the link screen's answer back to the post screen. */
    private static void back(PostMomentActivity post, LinkActivity link) {
        link.findViewById(R.id.btnSure).performClick();
        shadowOf(post).receiveResult(link.getIntent(), shadowOf(link).getResultCode(), shadowOf(link).getResultIntent());
    }

    /** A1-10: the post screen's tag and group buttons open the link screen; a tag and a group picked there from the server's lists come back to the post. */
    @Test
    public void picksATagAndAGroupForAPost() throws Exception {
        MeTab.login("13911201101");
        PostMomentActivity post = Robolectric.buildActivity(PostMomentActivity.class).setup().get();

        LinkActivity tags = open(post, R.id.sImgTag);
        MeTab.row(tags.findViewById(R.id.recyclerView), "剧本杀").findViewById(R.id.cvTag).performClick();
        back(post, tags);
        await(() -> MeTab.rows(post.findViewById(R.id.rvTag)).contains("剧本杀"));

        LinkActivity groups = open(post, R.id.clPostSelectGroup);
        MeTab.row(groups.findViewById(R.id.recyclerView), "星海舰队").findViewById(R.id.clGroup).performClick();
        back(post, groups);
        await(() -> MeTab.rows(post.findViewById(R.id.rvSelectedGroup)).contains("星海舰队"));
    }
}
