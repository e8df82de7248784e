/*
 * Logs in through MeTab, charges 10 coins and opens GiftDetailActivity for pack 7001 through
 * ThirdPartyActivity, given a route path and the user id. After waiting for the buy label and the
 * balance, it pays through one sheet. The code on SuccessActivity must match the one the server
 * lists, and the wallet must drop to 4.00. CheckGiftActivity, opened from the success screen, must
 * show the same code and copy it to the clipboard.
 */
package com.branerio.aifun.ui.chat;

import static org.junit.Assert.assertEquals;
import static stubserver.AppUser.await;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.branerio.aifun.R;
import com.branerio.aifun.ThirdPartyActivity;
import com.branerio.aifun.ui.chat.check.CheckGiftActivity;
import com.branerio.aifun.ui.chat.gift.GiftDetailActivity;
import com.branerio.aifun.ui.chat.giftsuccess.SuccessActivity;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.wallet.model.WalletModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGCmd.CmdId;

import stubserver.ServerSide;

/** GiftDetailActivity as another app opens it for the signed-in user (ThirdPartyActivity, through LoginInterceptor). */
@RunWith(RobolectricTestRunner.class)
public class GiftPackBuyTest {

    /** A1-38: a pack is paid with AI coins; the success page shows the server's code, and the check page shows and copies it. */
    @Test
    public void buysAPackWithCoinsAndCopiesTheCode() throws Exception {
        MeTab.login("13911201381");
        MeTab.get(new WalletModel().accountCharge("" + MeTab.account(1).getAccountId(), "10", ""));
        // ThirdPartyActivity gets only a route path, the user id and the pack extras; the gift
        // screen it starts is taken with MeTab.next.
        Robolectric.buildActivity(ThirdPartyActivity.class, new Intent(RuntimeEnvironment.getApplication(), ThirdPartyActivity.class)
                .putExtra("path", "/chat/GiftDetailActivity").putExtra("userId", MeTab.uid)
                .putExtra("packId", 7001L).putExtra("groupId", 10000000001L)).setup();
        GiftDetailActivity gift = MeTab.next(GiftDetailActivity.class);
        // Buying waits until the label starts with the buy text and the balance field reads
        // "10.00".
        await(() -> ((TextView) gift.findViewById(R.id.btnBuy)).getText().toString().startsWith("立即购买")
                && "10.00".equals(ReflectionHelpers.getField(gift, "balance")));
        gift.findViewById(R.id.btnBuy).performClick();
        MeTab.sheet(gift, R.id.btn_pay);
        SuccessActivity success = MeTab.next(SuccessActivity.class);
        // The user's first pack from the server is the one just bought, since this user holds no
        // other.
        String code = ((SGAifunGameRpc.GetMyPackResp) ServerSide.call(MeTab.uid, CmdId.GetMyPackReqCmdId_VALUE,
                SGAifunGameRpc.GetMyPackReq.getDefaultInstance())).getPack(0).getCode();
        assertEquals(code, MeTab.text(success, R.id.tv4).getText().toString());
        // 10.00 charged minus the purchase leaves 4.00, so the pack cost 6 coins.
        assertEquals("4.00", MeTab.account(1).getBalance());

        success.findViewById(R.id.btnCheckGift).performClick();
        CheckGiftActivity check = MeTab.next(CheckGiftActivity.class);
        assertEquals(code, MeTab.text(check, R.id.tv9).getText().toString());
        // btnCtrlC copies the shown code, which is then read back from the system clipboard.
        check.findViewById(R.id.btnCtrlC).performClick();
        ClipboardManager clipboard = (ClipboardManager) check.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
