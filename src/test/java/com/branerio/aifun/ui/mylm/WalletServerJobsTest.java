/*
 * Exercises the cash account's server jobs mostly below the UI: WalletModel charges it,
 * PersonalRepository binds a card and sets a pay password, and only the withdrawal is driven
 * through MyLeftMoneyTxActivity, started with the account's own values. Each money movement is
 * checked by counting money notices in the assistant dialog, one after the charge and two after
 * the withdrawal. A second user then acts straight on the server through ServerSide.call, buying a
 * gift pack in a group the first user creates, while the test watches the first user's app for the
 * coin sound and the banner.
 */
package com.branerio.aifun.ui.mylm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.PersonalRepository;
import com.branerio.aifun.ui.info.wallet.model.WalletModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.dialogs.MediaSteps;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.messenger.ChatUtils;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGRpcStructure;

import stubserver.AifunView;
import stubserver.AppUser;
import stubserver.Screen;
import stubserver.ServerSide;

/** The wallet's cash account: a charge, a card bound with a bank code of BankListActivity, a withdrawal of what may be withdrawn, a gift-pack sale, and their notices. */
@RunWith(RobolectricTestRunner.class)
public class WalletServerJobsTest {

    /**
     * Takes the first reply of the accounts request and returns the first account whose type is 2,
     * or null when none has it.
     */
    private static SGRpcStructure.Account cash(long me) {
        for (SGRpcStructure.Account a : new WalletModel().getAccount(String.valueOf(me)).blockingFirst()) {
            if (a.getType() == 2) {
                return a;
            }
        }
        return null;
    }

    /** The money notices (MoneyNotificationCell's display type) stored in the assistant dialog. */
    private static long moneyNotices() {
        // Counts, among the messages loadFirstMessage returns for these arguments, those whose
        // display type is 11200; the charge and the withdrawal each add one.
        return DBOperationCenter.getInstance().loadFirstMessage(10000, 10).stream().filter(m -> ChatUtils.getMessageDisplayType(m) == 11200).count();
    }

    /** A2-5/A2-6 card with a numeric bank code, C34 deposit, withdrawal and payment notices, A2-4 withdrawal of the withdrawable amount. */
    @Test
    public void chargedCashIsWithdrawnToABankCard() throws Exception {
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900001301", "Ann");
        SGRpcStructure.Account account = cash(me);
        // blockingFirst waits for the server's reply, so the 50 are in the account before the
        // notice count is polled.
        new WalletModel().accountCharge(String.valueOf(account.getAccountId()), "50", "").blockingFirst();
        await(() -> moneyNotices() == 1);

        PersonalRepository repo = new PersonalRepository();
        // The trace number in the bind reply ties the SMS confirmation that follows to this bind
        // request.
        String trace = repo.bindBankCard(String.valueOf(account.getAccountId()), "110101199001011234", "6222020200112233445", "01020000",
                "13900001301", "Ann Lee").blockingFirst().getResp().getTraceNum();
        // Both the SMS confirmation and the pay password call are expected to answer 0; the
        // password set here is the one the withdrawal sends later.
        assertEquals(0, (int) repo.bindBankCardSMS("13900001301", TestSGApplication.server.lastCode("13900001301"), trace).blockingFirst());
        assertEquals(0, (int) repo.setPayPassword("123456", 1, "", "", "").blockingFirst());

        // Read again so the account shows the charge and the card: all 50.00 charged is
        // withdrawable, and the bank name is the one the server gives for the bank code sent in
        // the bind.
        account = cash(me);
        assertEquals("50.00", account.getWithdrawalAmt());
        assertEquals("工商银行", account.getBankcard().getBankName());
        // The screen gets the card, the withdrawable amount and the account id from the freshly
        // read account, as a caller would pass them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLeftMoneyTxActivity.class).putExtra("bankcard", account.getBankcard())
                .putExtra("withDrawedAmt", account.getWithdrawalAmt()).putExtra("accountId", account.getAccountId());
        MyLeftMoneyTxActivity tx = Robolectric.buildActivity(MyLeftMoneyTxActivity.class, intent).setup().get();
        ((EditText) tx.findViewById(R.id.tv_tx_number)).setText("30");
        tx.findViewById(R.id.bt_tx).performClick();
        // Sends the pay password straight to the first withdrawal step instead of typing it into a
        // popup.
        tx.sendTxRsqStepOne("123456");
        // 50.00 withdrawable minus the 30 entered leaves 20.00 on the label.
        await(() -> ((TextView) tx.findViewById(R.id.tv_ktx)).getText().toString().equals("可提现 ¥20.00"));
        await(() -> moneyNotices() == 2);
        // The withdrawal also sets the static isShouleUpdate flag.
        assertTrue(MyLeftMoneyTxActivity.isShouleUpdate);

        // C34 payment: Bob buys a gift pack in Ann's group; the money reaches Ann, whose app plays the coin sound and shows the banner
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the app creates is recorded, and each source is given a one-second
        // length so the shadow player can prepare and start it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The user is certified on the server before creating the group that the sale takes place
        // in.
        AifunView.certify(me);
        long groupId = ((SGAifunGroupRpc.CreateGroupResp) ServerSide.call(me, CmdId.CreateGroupReqCmdId_VALUE,
                SGAifunGroupRpc.CreateGroupReq.newBuilder().setTitle("舰队").setTags("手游").addGames(101).build())).getGroupId();
        // Bob is registered on the server only; he never logs into the app, and each of his steps
        // is a direct server call.
        long bob = TestSGApplication.server.accounts.register("13900001302", "Bob");
        String coins = "" + ((SGAifunPayRpc.GetAccountResp) ServerSide.call(bob, CmdId.GetAccountReqCmdId_VALUE,
                SGAifunPayRpc.GetAccountReq.newBuilder().setUserId("" + bob).build())).getRecords(0).getAccountId();
        // Bob charges 10 to his first account, then buys one pack 7001 from it in Ann's group.
        ServerSide.call(bob, CmdId.AccountChargeReqCmdId_VALUE, SGAifunPayRpc.AccountChargeReq.newBuilder().setAccountId(coins).setAmount("10").build());
        ServerSide.call(bob, CmdId.AccountConsumeReqCmdId_VALUE, SGAifunPayRpc.AccountConsumeReq.newBuilder().setGroupId("" + groupId)
                .setPackId("7001").setAccountId(coins).setCount(1).build());
        // The banner is searched for among the views attached through this window manager.
        ShadowWindowManagerImpl windows = Shadow.extract(tx.getWindowManager());
        boolean[] seen = new boolean[2]; // the sound plays for a second and the banner stays for two, so each is noted when seen
        MediaSteps.await(() -> {
            seen[0] |= players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED);
            seen[1] |= windows.getViews().stream().anyMatch(v -> Screen.text(v).startsWith("Bob 购买 新手舰长礼包 +6.00\n"));
            return seen[0] && seen[1];
        });
    }
}
