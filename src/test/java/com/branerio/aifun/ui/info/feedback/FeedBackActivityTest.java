package com.branerio.aifun.ui.info.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.sgnet.SGUserRpc;

import stubserver.AifunView;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /** A2-19: feedback (from the Me tab) needs a category; with one picked, the text reaches the server and a thank-you closes the screen. */
    @Test
    public void sendsTextFeedbackWithItsCategory() throws Exception {
        MeTab.login("13911200191");
        MeTab.open().getBinding().clFeedback.performClick();
        FeedBackActivity activity = MeTab.next(FeedBackActivity.class);
        View root = activity.getWindow().getDecorView();
        ((EditText) activity.findViewById(R.id.etIdea)).setText("聊天页面偶尔卡顿");
        View submit = activity.findViewById(R.id.btnSubmit);
        assertTrue(submit.isEnabled());
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screen.text(ShadowToast.getLatestToast().getView()).contains("请选择所属分类"));
        assertTrue(AifunView.feedback().isEmpty());

        Screen.withText(root, "新功能建议").performClick();
        submit.performClick();
        await(() -> AifunView.feedback().size() == 1);
        SGUserRpc.SendUserFeedbackReq sent = AifunView.feedback().get(0);
        assertEquals("5", sent.getFeedbackType());
        assertEquals("聊天页面偶尔卡顿", sent.getFeedbackContent());
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Screen.withText(ShadowDialog.getLatestDialog(), "确定").performClick();
        await(activity::isFinishing);
    }
}
