package com.branerio.aifun.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branerio.aifun.R;
import com.branerio.aifun.databinding.FragmentPersonalBinding;
import com.branerio.aifun.ui.info.bill.BillActivity;
import com.branerio.aifun.ui.info.bill.BillDetailsActivity;
import com.branerio.aifun.ui.info.fans.MyFansActivity;
import com.branerio.aifun.ui.info.safe.SafeActivity;
import com.branerio.aifun.ui.info.safe.activity.ChangePhoneActivity;
import com.branerio.aifun.ui.info.safe.activity.ChangePhoneCodeActivity;
import com.branerio.aifun.ui.info.safe.activity.ScanPhoneActivity;
import com.branerio.aifun.ui.info.setting.SettingActivity;
import com.branerio.aifun.ui.info.verify.RealNameCertActivity;
import com.branerio.aifun.ui.info.verify.RealNameCertResultActivity;
import com.branerio.aifun.ui.info.wallet.WalletActivity;
import com.branerio.aifun.ui.info.wallet.model.WalletModel;
import com.branerio.aifun.ui.mylm.MyLeftMoneyActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGUserRpc;

import stubserver.AifunView;
import stubserver.ServerSide;

/** Jobs of the Me tab's wallet, safety and people rows, each from a fresh login on the main screen. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class MeTabJobsTest {

    /** The app keeps its login for the process: the first test logs Ann in, the others go on as her (phone change last). */
    private static void me() throws Exception {
        if (MeTab.uid == 0 || !UserConfigCenter.isLogin()) {
            MeTab.login("13911900201");
        } else {
            org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.CAMERA);
        }
    }

    private static WalletActivity wallet() throws Exception {
        me();
        MeTab.open().getBinding().myRiceRoll.performClick();
        WalletActivity wallet = MeTab.next(WalletActivity.class);
        await(() -> ((TextView) wallet.findViewById(R.id.tvRealBalance)).getText().length() > 0);
        return wallet;
    }

    /** A2-2: the balance row shows the cash account the server keeps. */
    @Test
    public void a_balanceShowsTheServersCashAccount() throws Exception {
        me();
        MeTab.get(new WalletModel().accountCharge("" + MeTab.account(2).getAccountId(), "80", ""));
        MeTab.open().getBinding().lineBalance.performClick();
        MyLeftMoneyActivity money = MeTab.next(MyLeftMoneyActivity.class);
        await(() -> "80.00".equals(MeTab.text(money, R.id.tv_money).getText().toString()));
    }

    /** A2-3: the wallet charges the picked amount through Alipay; with no Alipay app the user is told, the coins are on the server. */
    @Test
    public void b_rechargesThePickedAmountByAlipay() throws Exception {
        WalletActivity wallet = wallet();
        wallet.findViewById(R.id.cardMoney30).performClick();
        wallet.findViewById(R.id.btCharge).performClick();
        double coins = Double.parseDouble(MeTab.account(1).getBalance());
        MeTab.sheet(wallet, R.id.ckbAlipay);
        MeTab.sheet(wallet, R.id.btnGoPrepaid);
        await(() -> "请安装支付宝！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(coins + 68, Double.parseDouble(MeTab.account(1).getBalance()), 0.001); // the third card charges 68
    }

    /** A2-7: the wallet's bills list a charge, which opens its detail from the server. */
    @Test
    public void c_billsListAChargeAndOpenItsDetail() throws Exception {
        me();
        MeTab.get(new WalletModel().accountCharge("" + MeTab.account(1).getAccountId(), "12", ""));
        MeTab.open().getBinding().myRiceRoll.performClick();
        WalletActivity wallet = MeTab.next(WalletActivity.class);
        await(() -> ((TextView) wallet.findViewById(R.id.tvRealBalance)).getText().length() > 0);
        wallet.findViewById(R.id.btnBill).performClick();
        BillActivity bills = MeTab.next(BillActivity.class);
        View list = bills.findViewById(R.id.recyclerView);
        await(() -> MeTab.rows(list).contains("充值饭团成功"));
        MeTab.tap(list, "充值饭团成功");
        BillDetailsActivity detail = MeTab.next(BillDetailsActivity.class);
        await(() -> "支付宝".equals(MeTab.text(detail, R.id.tv10).getText().toString()));
        assertTrue(MeTab.text(detail, R.id.tv12).getText().toString().startsWith("CZ"));
    }

    /** A2-9: real-name certification sends name and ID number to the server and shows the masked result. */
    @Test
    public void d_certifiesTheRealName() throws Exception {
        me();
        MeTab.open().getBinding().clVerify.performClick();
        RealNameCertActivity cert = MeTab.next(RealNameCertActivity.class);
        ((EditText) cert.findViewById(R.id.etName)).setText("Ann Lee");
        ((EditText) cert.findViewById(R.id.etCardNum)).setText("110101199001011234");
        cert.findViewById(R.id.mbtSubmit).performClick();
        RealNameCertResultActivity result = MeTab.next(RealNameCertResultActivity.class);
        assertEquals("Ann Lee", MeTab.text(result, R.id.tvUserName).getText().toString());
        assertEquals("110101199001011234", AifunView.identity(MeTab.uid));
    }

    /** A2-13: Safety shows "set login password" and "change pay password" as the server's user has none and one. */
    @Test
    public void e_safetyShowsWhichPasswordsAreSet() throws Exception {
        me();
        assertEquals(0, (int) MeTab.get(new PersonalRepository().setPayPassword("111111", 1, "", "", "")));
        FragmentPersonalBinding me = MeTab.open().getBinding();
        me.ivSetting.performClick();
        MeTab.next(SettingActivity.class).findViewById(R.id.constraintLayout1).performClick();
        SafeActivity safe = MeTab.next(SafeActivity.class);
        await(() -> safe.findViewById(R.id.constraintLayout6).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, safe.findViewById(R.id.constraintLayout5).getVisibility());
        assertEquals(View.VISIBLE, safe.findViewById(R.id.constraintLayout3).getVisibility());
        assertEquals("139****0201", MeTab.text(safe, R.id.tvPhoneNum).getText().toString());
    }

    /** A2-23: my fans list shows a fan from the server; following back is stored on the server. */
    @Test
    public void f_followsAFanBack() throws Exception {
        long bea = TestSGApplication.server.accounts.register("13911900207", "Bea");
        me();
        ServerSide.call(bea, CmdId.UserFocusReqCmdId_VALUE, SGUserRpc.UserFocusReq.newBuilder().setFocusUserId(MeTab.uid).setType("1").build());
        MeTab.open().getBinding().clIntegral.performClick();
        MyFansActivity fans = MeTab.next(MyFansActivity.class);
        View list = fans.findViewById(R.id.recyclerView);
        await(() -> MeTab.rows(list).contains("Bea"));
        MeTab.tap(list, "回粉");
        await(() -> AifunView.follows(MeTab.uid, bea));
    }

    /** D2-12: Safety, change phone: the SMS code sent to the new number moves my account to it on the server. */
    @Test
    public void z_changesMyPhoneBySms() throws Exception {
        me();
        MeTab.open().getBinding().ivSetting.performClick();
        MeTab.next(SettingActivity.class).findViewById(R.id.constraintLayout1).performClick();
        MeTab.next(SafeActivity.class).findViewById(R.id.constraintLayout2).performClick();
        MeTab.next(ScanPhoneActivity.class).findViewById(R.id.rela_change_phone).performClick();
        ChangePhoneActivity change = MeTab.next(ChangePhoneActivity.class);
        ((EditText) change.findViewById(R.id.et_login_register_sms_phone)).setText("13911900209");
        change.findViewById(R.id.btn_login_register_sms_next).performClick();
        ChangePhoneCodeActivity code = MeTab.next(ChangePhoneCodeActivity.class);
        await(() -> TestSGApplication.server.lastCode("13911900209") != null);
        ((EditText) code.findViewById(R.id.pc_1)).setText(TestSGApplication.server.lastCode("13911900209"));
        code.findViewById(R.id.btn_login_register_sms_next).performClick();
        await(() -> "13911900209".equals(ServerSide.user(MeTab.uid).getPhone()));
    }
}
