package com.branerio.aifun.ui.info.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.view.View;
import android.widget.EditText;

import com.branerio.aifun.R;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.telegram.sgnet.SGUserRpc;

import stubserver.AifunView;
import stubserver.AppUser;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /** A2-19: feedback needs a category; with one picked, the text reaches the server and a thank-you closes the screen. */
    @Test
    public void sendsTextFeedbackWithItsCategory() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        AppUser.login(activity, "13911200191", "Ann");
        View root = activity.getWindow().getDecorView();
        ((EditText) activity.findViewById(R.id.etIdea)).setText("聊天页面偶尔卡顿");
        View submit = activity.findViewById(R.id.btnSubmit);
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals("请选择所属分类", ShadowToast.getTextOfLatestToast());

        Screen.withText(root, "新功能建议").performClick();
        submit.performClick();
        await(() -> AifunView.feedback().size() == 1);
        SGUserRpc.SendUserFeedbackReq sent = AifunView.feedback().get(0);
        assertEquals("5", sent.getFeedbackType());
        assertEquals("聊天页面偶尔卡顿", sent.getFeedbackContent());
        await(() -> Screen.withText(root, "确定") != null);
        Screen.withText(root, "确定").performClick();
        await(activity::isFinishing);
    }
}
