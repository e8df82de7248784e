package com.branerio.aifun.ui.info.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;
import com.branerio.aifun.databinding.FragmentPersonalBinding;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.PersonalRepository;
import com.branerio.aifun.ui.info.bank.BankListActivity;
import com.branerio.aifun.ui.info.bilbillbank.BillBankActivity;
import com.branerio.aifun.ui.info.bilbillbank.BillBankTxDetailsActivity;
import com.branerio.aifun.ui.info.safe.SafeActivity;
import com.branerio.aifun.ui.info.safe.activity.ForgetPayPsdActivity;
import com.branerio.aifun.ui.info.safe.activity.SetPayPsdActivity;
import com.branerio.aifun.ui.info.setting.SettingActivity;
import com.branerio.aifun.ui.info.verify.BankCodeActivity;
import com.branerio.aifun.ui.info.verify.VerifyActivity;
import com.branerio.aifun.ui.info.wallet.model.WalletModel;
import com.branerio.aifun.ui.info.withdraw.WithdrawActivity;
import com.branerio.aifun.ui.info.withdraw.model.WithdrawModel;
import com.branerio.aifun.ui.mylm.BankBindSucessfulActivity;
import com.branerio.aifun.ui.mylm.MyBankCardActivity;
import com.branerio.aifun.ui.mylm.MyLeftMoneyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.base.core.TestSGApplication;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.tgnet.Response;

import stubserver.Screen;

/** The Me tab's money: withdrawal, bank cards, card verification, cash bills, forgotten pay password. */
@RunWith(RobolectricTestRunner.class)
public class WalletFlowTest {

    /** The user's cash account holds the sum, the pay password is set and a card bound, through the app's own models. */
    private static String cashAndCard(String phone, String sum) throws InterruptedException {
        String cash = "" + MeTab.account(2).getAccountId();
        MeTab.get(new WalletModel().accountCharge(cash, sum, ""));
        assertEquals(0, (int) MeTab.get(new PersonalRepository().setPayPassword("135790", 1, "", "", "")));
        Response<SGAifunPayRpc.BindBankCardResp> bind = MeTab.get(new PersonalRepository()
                .bindBankCard(cash, "110101199001011234", "6222020000001234", "01020000", phone, "Ann"));
        assertEquals(0, (int) MeTab.get(new PersonalRepository().bindBankCardSMS(phone,
                TestSGApplication.server.lastCode(phone), bind.resp.getTraceNum())));
        return cash;
    }

    /** The view of a popup (or dialog) once it shows. */
    private static View popup(int id) throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static void tapRow(RecyclerView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        list.getChildAt(row).performClick();
    }

    /** A2-4: the wallet's withdraw button opens withdrawal once a card is bound; a wrong pay password is refused, the right one sends the sum. */
    @Test
    public void withdrawsToTheBoundCardAfterThePayPassword() throws Exception {
        MeTab.login("13911800401");
        cashAndCard("13911800401", "80");
        FragmentPersonalBinding me = MeTab.open().getBinding();
        me.myRiceRoll.performClick();
        WalletActivity wallet = MeTab.next(WalletActivity.class);
        await(() -> ((TextView) wallet.findViewById(R.id.tvRealBalance)).getText().length() > 0);
        wallet.findViewById(R.id.btWithdraw).performClick();
        WithdrawActivity withdraw = MeTab.next(WithdrawActivity.class);
        EditText amount = withdraw.findViewById(R.id.editText);
        assertEquals("80.00", amount.getText().toString());
        amount.setText("30");
        withdraw.findViewById(R.id.btCharge).performClick();
        ((EditText) popup(R.id.passwordView)).setText("000000");
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.passwordError).getVisibility() == View.VISIBLE);
        ((EditText) popup(R.id.passwordView)).setText("135790");
        await(withdraw::isFinishing);
        assertEquals("50.00", MeTab.account(2).getBalance());
    }

    /** A2-5: my bank card screen binds a card: bank, number, holder, then the SMS code; the card is kept. */
    @Test
    public void bindsACardWithTheSmsCode() throws Exception {
        MeTab.login("13911800402");
        FragmentPersonalBinding me = MeTab.open().getBinding();
        me.llBankcard.performClick();
        MyBankCardActivity cards = MeTab.next(MyBankCardActivity.class);
        cards.findViewById(R.id.bt_add_bank).performClick();
        tapRow((RecyclerView) popup(R.id.recycler), 1);
        popup(R.id.bt_next).performClick();
        ((EditText) popup(R.id.edit_bank_number)).setText("6222020000005678");
        popup(R.id.bt_next).performClick();
        ((EditText) popup(R.id.etName)).setText("Ann");
        ((EditText) popup(R.id.etIDCard)).setText("110101199001011234");
        ((EditText) popup(R.id.etPhone)).setText("13911800402");
        popup(R.id.btnNext).performClick();
        await(() -> TestSGApplication.server.lastCode("13911800402") != null);
        ((EditText) popup(R.id.passwordView)).setText(TestSGApplication.server.lastCode("13911800402"));
        popup(R.id.btnSubmit).performClick();
        MeTab.next(BankBindSucessfulActivity.class);
        assertEquals("6222020000005678", MeTab.account(2).getBankcard().getBankNo());
        assertEquals("工商银行", MeTab.account(2).getBankcard().getBankName());
    }

    /** A2-6: verifying with a card: ID, card no., name, the bank from the list, then the SMS code the bank sends. */
    @Test
    public void verifiesWithACardAndTheSmsCode() throws Exception {
        MeTab.login("13911800403");
        FragmentPersonalBinding me = MeTab.open().getBinding();
        me.btnCreate.performClick(); // shown while an owner certification is pending or failed
        VerifyActivity verify = MeTab.next(VerifyActivity.class);
        verify.findViewById(R.id.cl4).performClick();
        BankListActivity banks = MeTab.next(BankListActivity.class);
        RecyclerView list = banks.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        list.getChildAt(4).findViewById(R.id.constraintLayout).performClick();
        banks.findViewById(R.id.mbtSubmit).performClick();
        shadowOf(verify).receiveResult(banks.getIntent(), 1, shadowOf(banks).getResultIntent());
        assertEquals("建设银行", ((TextView) verify.findViewById(R.id.tvBank)).getText().toString());
        ((EditText) verify.findViewById(R.id.etCardNum)).setText("110101199001011234");
        ((EditText) verify.findViewById(R.id.etBankCardNum)).setText("6217000000001234");
        ((EditText) verify.findViewById(R.id.etName)).setText("Ann");
        verify.findViewById(R.id.mbtSubmit).performClick();
        BankCodeActivity code = MeTab.next(BankCodeActivity.class);
        code.findViewById(R.id.sendSmsCode).performClick();
        await(() -> code.getTraceNum().length() > 0);
        ((EditText) code.findViewById(R.id.etSmsCode)).setText(TestSGApplication.server.lastCode("13911800403"));
        code.findViewById(R.id.mbtSubmit).performClick();
        await(code::isFinishing);
        assertEquals("建设银行", MeTab.account(2).getBankcard().getBankName());
        assertEquals("110101199001011234", MeTab.account(2).getBankcard().getIdCard());
    }

    /** A2-8: the balance screen's bills list the charge and the withdrawal; the withdrawal opens with its bank and status. */
    @Test
    public void cashBillsShowTheWithdrawalAndItsStatus() throws Exception {
        MeTab.login("13911800404");
        String cash = cashAndCard("13911800404", "20");
        MeTab.get(new WithdrawModel().accountWithDraw(cash, "5", "1234"));
        FragmentPersonalBinding me = MeTab.open().getBinding();
        me.lineBalance.performClick();
        MyLeftMoneyActivity balance = MeTab.next(MyLeftMoneyActivity.class);
        balance.findViewById(R.id.tv_mx).performClick();
        BillBankActivity bills = MeTab.next(BillBankActivity.class);
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        String rows = Screen.text(list);
        assertTrue(rows, rows.contains("充值饭团成功") && rows.contains("提现成功"));
        View withdrawal = Screen.withText(list, "提现成功");
        while (withdrawal.getParent() != list) withdrawal = (View) withdrawal.getParent();
        withdrawal.findViewById(R.id.cl).performClick();
        BillBankTxDetailsActivity detail = MeTab.next(BillBankTxDetailsActivity.class);
        await(() -> "工商银行".contentEquals(((TextView) detail.findViewById(R.id.tv_fc_money_number)).getText()));
        assertEquals("审核通过", ((TextView) detail.findViewById(R.id.tv_stutas1)).getText().toString());
    }

    /** A2-11: Settings, Safety, "forgot pay password": the SMS code sent to my phone lets me set a new pay password twice. */
    @Test
    public void resetsTheForgottenPayPasswordBySms() throws Exception {
        MeTab.login("13911800405");
        assertEquals(0, (int) MeTab.get(new PersonalRepository().setPayPassword("111111", 1, "", "", "")));
        FragmentPersonalBinding me = MeTab.open().getBinding();
        me.ivSetting.performClick();
        MeTab.next(SettingActivity.class).findViewById(R.id.constraintLayout1).performClick();
        SafeActivity safe = MeTab.next(SafeActivity.class);
        await(() -> safe.findViewById(R.id.constraintLayout6).getVisibility() == View.VISIBLE);
        safe.findViewById(R.id.constraintLayout6).performClick();
        ForgetPayPsdActivity forget = MeTab.next(ForgetPayPsdActivity.class);
        forget.findViewById(R.id.tv_login_register_sms_getcode).performClick();
        await(() -> TestSGApplication.server.lastCode("13911800405") != null);
        ((EditText) forget.findViewById(R.id.et_login_register_sms_code)).setText(TestSGApplication.server.lastCode("13911800405"));
        forget.findViewById(R.id.btn_login_register_sms_next).performClick();
        SetPayPsdActivity set = MeTab.next(SetPayPsdActivity.class);
        ((EditText) set.findViewById(R.id.passwordView)).setText("246810");
        ((EditText) set.findViewById(R.id.passwordView)).setText("246810");
        set.findViewById(R.id.btn_login_register_sms_next).performClick();
        await(forget::isFinishing);
        assertEquals(0, (int) MeTab.get(new PersonalRepository().verifyPayPassword("246810")));
    }
}
