/*
 * Logs in a user, certifies them as a group owner, creates a group and attaches pack 7005 to it.
 * GroupGiftDetailActivity is opened with GroupGift set to 1001, and the user claims and copies
 * that pack's code. Pack 7001 is then attached and 10 coins are charged. A second
 * GroupGiftDetailActivity, opened with GroupGift set to 1002, buys the pack through two pay
 * sheets. The success screen's button must open the bought pack, showing its code, name and
 * validity date, and its button copies the code.
 */
package com.branerio.aifun.ui.chat;

import static org.junit.Assert.assertEquals;
import static stubserver.AppUser.await;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.gift.GroupGiftDetailActivity;
import com.branerio.aifun.ui.chat.giftsuccess.BuyGiftSuccessActivity;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.wallet.model.WalletModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGCmd.CmdId;

import stubserver.AppUser;
import stubserver.ServerSide;

/** GroupGiftDetailActivity as a group's gift cell or gift list opens it for a free pack and for a paid one. */
@RunWith(RobolectricTestRunner.class)
public class FreePackClaimTest {

    /** A1-39: a free pack of the group is claimed with one tap: the claim reaches the server, the code shows, and the next tap copies it;
     *  a paid one is bought, and the success screen opens the bought pack with its code. */
    @Test
    public void claimsAFreePackAndCopiesTheCode() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911201391", "Lord");
        GroupOwner.certifyWithCard(uid, "13911201391");
        // Creates a group owned by this user, used for every pack below.
        long groupId = GroupOwner.group(uid, "推理", 104);
        ServerSide.call(uid, CmdId.AddPackReqCmdId_VALUE, SGAifunGameRpc.AddPackReq.newBuilder().setGroupId(groupId).setPackIds("7005").build());
        GroupGiftDetailActivity activity = Robolectric.buildActivity(GroupGiftDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GroupGiftDetailActivity.class).putExtra("packId", 7005L).putExtra("groupId", groupId).putExtra("GroupGift", 1001)).setup().get();
        TextView button = activity.findViewById(R.id.btnBuy);
        assertEquals("领取礼包", button.getText().toString());
        // The tap waits until reflection shows a non-empty mAccountId and a loaded mPack, so the
        // claim is made with both in place.
        await(() -> !"".equals(ReflectionHelpers.getField(activity, "mAccountId")) && ReflectionHelpers.getField(activity, "mPack") != null);

        button.performClick();
        TextView code = activity.findViewById(R.id.tvRedeemCode);
        await(() -> activity.findViewById(R.id.cl_redeem_code).getVisibility() == View.VISIBLE);
        // The code on screen must equal the one the server lists for the user's first pack.
        SGAifunGameRpc.GetMyPackResp mine = (SGAifunGameRpc.GetMyPackResp) ServerSide.call(uid, CmdId.GetMyPackReqCmdId_VALUE,
                SGAifunGameRpc.GetMyPackReq.getDefaultInstance());
        assertEquals(mine.getPack(0).getCode(), code.getText().toString());
        assertEquals("复制兑换码", button.getText().toString());
        // The second tap on the same button copies the code, shown by the label change just
        // before.
        button.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // a paid pack of the group, bought with coins: the success screen's 查看礼包 shows the bought pack and its code
        ServerSide.call(uid, CmdId.AddPackReqCmdId_VALUE, SGAifunGameRpc.AddPackReq.newBuilder().setGroupId(groupId).setPackIds("7001").build());
        // MeTab.uid is set so that MeTab.account and the charge act for this user.
        MeTab.uid = uid;
        MeTab.get(new WalletModel().accountCharge("" + MeTab.account(1).getAccountId(), "10", ""));
        GroupGiftDetailActivity buy = Robolectric.buildActivity(GroupGiftDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GroupGiftDetailActivity.class).putExtra("packId", 7001L).putExtra("groupId", groupId).putExtra("GroupGift", 1002)).setup().get();
        // The purchase starts only once the activity holds a balance of "10.00" and a loaded pack.
        await(() -> "10.00".equals(ReflectionHelpers.getField(buy, "mBalance")) && ReflectionHelpers.getField(buy, "mPack") != null);
        buy.findViewById(R.id.btnBuy).performClick();
        // Each sheet call confirms one bottom sheet, first the count and then the payment, and the
        // order must stay the same.
        MeTab.sheet(buy, R.id.btn_pay); // the count
        MeTab.sheet(buy, R.id.btn_pay); // the payment
        MeTab.next(BuyGiftSuccessActivity.class).findViewById(R.id.btnCheckGift).performClick();
        GroupGiftDetailActivity bought = MeTab.next(GroupGiftDetailActivity.class);
        // The bought code is looked up by pack id 7001, because the user also holds the claimed
        // pack 7005.
        String boughtCode = ((SGAifunGameRpc.GetMyPackResp) ServerSide.call(uid, CmdId.GetMyPackReqCmdId_VALUE, SGAifunGameRpc.GetMyPackReq.getDefaultInstance()))
                .getPackList().stream().filter(p -> p.getPackId() == 7001).findFirst().get().getCode();
        TextView shown = bought.findViewById(R.id.tvRedeemCode);
        await(() -> boughtCode.equals(shown.getText().toString()));
        assertEquals("新手舰长礼包", ((TextView) bought.findViewById(R.id.tvGameName)).getText().toString());
        // The expected validity text formats the same fixed millisecond time with "yyyy/MM/dd" in
        // the default locale, so it matches the screen on any time zone and locale.
        assertEquals("有效期：" + new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date(4102444799000L)), ((TextView) bought.findViewById(R.id.tvUsefulLife)).getText().toString());
        bought.findViewById(R.id.btnBuy).performClick();
        assertEquals(boughtCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
