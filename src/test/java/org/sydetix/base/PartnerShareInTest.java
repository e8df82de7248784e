/*
 * Sends a partner app's ACTION_SEND, with the SDK's extras, to the launcher for a user logged in
 * through ShareTextInTest.loggedIn. ShareTextInTest.throughLaunchAndMain follows it to the forward
 * picker's intent. The test opens the picker, taps its first chat row, confirms in the forward
 * dialog, and waits until Bob's peer has received the shared text. Bob messages first so the
 * picker has a chat to show, and try-with-resources closes his peer at the end.
 */
package org.sydetix.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.ForwardActivity;
import org.sydetix.dao.common.view.DialogForwardConfirm;
import org.sydetix.im.sdk.SDKManager;

import stubserver.Peer;

/** F12: a partner app's SDK share goes through the launcher and main screen to the forward picker and into a chat. */
@RunWith(RobolectricTestRunner.class)
public class PartnerShareInTest {

    /** The row's part that takes the tap (the chat cell passes its click listener on to its content). */
    private static View clickable(View v) {
        // Depth-first search: a view is checked before its children, and a leaf that is not a
        // clickable LinearLayout gives null, so the loop never runs for non-groups.
        if (v instanceof LinearLayout && v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = clickable(((ViewGroup) v).getChildAt(i));
            if (hit != null) return hit;
        }
        return null;
    }

    @Test
    public void partnerShareIsSentToTheChosenChat() throws Exception {
        ShadowApplication app = ShareTextInTest.loggedIn("13912000701");
        long me = UserConfigCenter.getInstance().getClientUserUin();
        try (Peer bob = new Peer("13912000702", "Bob")) {
            bob.sendText(me, "hi");
            // Waits until Bob's chat is in the cache, so row 0 of the picker can exist.
            await(() -> !DistributionCenter.getInstance().getSgDialogs().isEmpty());
            // As the partner's SDK sends it: ACTION_SEND to the launcher with the sgapi extras.
            Intent share = new Intent(Intent.ACTION_SEND).setClassName(RuntimeEnvironment.getApplication(), LaunchActivity.class.getName())
                    .putExtra("sg_token_key", "org.sydetix_im_openapi.token").putExtra("sgapi_command_type", 10001)
                    .putExtra("share_type", "t_text").putExtra("text_content", "Come play").putExtra("sg_object_title", "Star Puzzle")
                    .putExtra("appId", "app1001").putExtra("third_packageName", "com.partner.game");
            Intent forward = ShareTextInTest.throughLaunchAndMain(app, share);
            ForwardActivity picker = Robolectric.buildActivity(ForwardActivity.class, forward).setup().get();
            RecyclerView list = picker.findViewById(R.id.forward_list);
            // The first row is bound only after the list lays out, so its view holder is awaited
            // rather than read at once.
            await(() -> list.findViewHolderForAdapterPosition(0) != null);
            assertNotNull(SDKManager.getInstance().getShareObj());
            clickable(list.findViewHolderForAdapterPosition(0).itemView).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            // The dialog's string is the failure message, so a wrong dialog shows which one
            // appeared.
            assertTrue(String.valueOf(confirm), confirm instanceof DialogForwardConfirm);
            confirm.findViewById(R.id.tv_dialog_forward_confirm_send).performClick();
            await(() -> {
                try {
                    // textsFrom throws checked exceptions, which the condition lambda cannot pass
                    // on, so they are rethrown unchecked.
                    return bob.textsFrom(me).contains("Come play");
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            assertTrue(picker.isFinishing());
        }
    }
}
