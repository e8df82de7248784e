/*
 * Checks the "my gifts" screen. It charges the coin account and buys two packs, then expects one
 * pack in the bought tab and the other in the expired tab. It then checks that search filters the
 * bought list and that confirmed clearing removes the expired pack. Last, the failed helper makes
 * one RPC command go unanswered and opens a fresh screen, expecting a "Request failed" toast.
 */
package com.branerio.aifun.ui.info.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static stubserver.AppUser.await;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.gift.model.GiftModel;
import com.branerio.aifun.ui.info.gift.MineGiftActivity;
import com.branerio.aifun.ui.info.gift.fragment.HaveBuyGiftListFragment;
import com.branerio.aifun.ui.info.gift.fragment.LostGiftListFragment;
import com.branerio.aifun.ui.info.wallet.model.WalletModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.sgnet.SGCmd.CmdId;
import stubserver.Screen;
import stubserver.ServerSide;
import com.branerio.aifun.ui.info.MeTab;

@RunWith(RobolectricTestRunner.class)
public class MineGiftActivityTest {

    /** A2-20: a bought pack and an expired one sit in their tabs; search filters, clearing removes the expired; unanswered pack requests show as failed. */
    @Test
    public void boughtAndExpiredPacks() throws Exception {
        MeTab.login("13911800601");
        // Account 1 is the coin account; concatenating with "" turns its id into the string the
        // models take.
        String coins = "" + MeTab.account(1).getAccountId();
        // The charge of 10 pays for both one-unit purchases below.
        MeTab.get(new WalletModel().accountCharge(coins, "10", ""));
        // The two purchases; the waits below expect one pack under bought and the other under
        // expired.
        MeTab.get(new GiftModel().consumes("0", "7001", coins, 1));
        MeTab.get(new GiftModel().consumes("0", "7004", coins, 1));
        MeTab.open().getBinding().clGift.performClick();
        MineGiftActivity gifts = MeTab.next(MineGiftActivity.class);
        // Each list view is fetched once, and its rows are read again at every check, so later
        // updates show up.
        View bought = MeTab.list(gifts, HaveBuyGiftListFragment.class), lost = MeTab.list(gifts, LostGiftListFragment.class);
        await(() -> MeTab.rows(bought).contains("新手舰长礼包") && MeTab.rows(lost).contains("周年纪念包"));
        assertFalse(MeTab.rows(bought).contains("周年纪念包"));
        ((EditText) gifts.findViewById(R.id.etSearch)).setText("补给");
        // "补给" is not part of the bought pack's name, so the filter hides it. It is checked
        // without waiting, so the filter takes effect as the text changes.
        assertFalse(MeTab.rows(bought).contains("新手舰长礼包"));
        ((EditText) gifts.findViewById(R.id.etSearch)).setText("");
        // Clearing the expired packs goes through a confirm dialog; the bought list must stay
        // intact.
        gifts.findViewById(R.id.tvTitleRight).performClick();
        Screen.withText(ShadowDialog.getLatestDialog(), "确定").performClick();
        await(() -> !MeTab.rows(lost).contains("周年纪念包"));
        assertEquals(true, MeTab.rows(bought).contains("新手舰长礼包"));

        // the pack records', then the packs' request goes unanswered: each screen says the request failed
        failed(CmdId.GetPackRecordsReqCmdId_VALUE, GiftActivity.class);
        failed(CmdId.GetMyPackReqCmdId_VALUE, MineGiftActivity.class);
    }

    /**
     * Resets toasts so that an older toast cannot satisfy the wait. It marks the command as
     * unanswered, builds the screen fresh and waits for the failure toast. The finally block runs
     * the returned restore even when the wait throws.
     */
    private static void failed(int cmd, Class<? extends Activity> screen) throws InterruptedException {
        ShadowToast.reset();
        Runnable answer = ServerSide.unanswered(cmd);
        try {
            Robolectric.buildActivity(screen).setup();
            await(() -> ShadowToast.getLatestToast() != null && Screen.text(ShadowToast.getLatestToast().getView()).contains("Request failed"));
        } finally {
            answer.run();
        }
    }
}
