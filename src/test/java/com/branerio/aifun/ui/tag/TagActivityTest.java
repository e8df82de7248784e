package com.branerio.aifun.ui.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.branerio.aifun.ui.MainAifunActivity;
import com.branerio.aifun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGCmd.CmdId;

import stubserver.AifunView;
import stubserver.AppUser;
import stubserver.Screen;
import stubserver.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class TagActivityTest {

    /** A1-43: after registering the user picks two interest tags and joins (an unanswered save is shown as failed); the server holds those two and the main screen opens. */
    @Test
    public void savesTheTagsAndOpensMain() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911200431", "Ann");
        TagActivity activity = Robolectric.buildActivity(TagActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // the placeholder layout gives the list no height: lay it out as a full screen would
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 800);
        ((View) Screen.withText(root, "棋牌桌游").getParent()).findViewById(R.id.clTag).performClick();
        ((View) Screen.withText(root, "电子竞技").getParent()).findViewById(R.id.clTag).performClick();
        // the save goes unanswered first: the screen says it failed and stays
        Runnable answer = ServerSide.unanswered(CmdId.UpdateUserTagsReqCmdId_VALUE);
        try {
            activity.findViewById(R.id.btnJoin).performClick();
            await(() -> ShadowToast.getLatestToast() != null && Screen.text(ShadowToast.getLatestToast().getView()).contains("Request failed"));
        } finally {
            answer.run();
        }
        assertNull(shadowOf(activity).peekNextStartedActivity());
        activity.findViewById(R.id.btnJoin).performClick();
        await(() -> AifunView.tags(uid) != null);
        assertEquals(java.util.Arrays.asList("电子竞技", "棋牌桌游"), AifunView.tags(uid)); // the two picked, no others
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainAifunActivity.class.getName(), main.getComponent().getClassName());
    }
}
