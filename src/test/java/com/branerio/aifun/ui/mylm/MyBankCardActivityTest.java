package com.branerio.aifun.ui.mylm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.os.Looper;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.branerio.aifun.R;
import com.branerio.aifun.databinding.FragmentPersonalBinding;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.mylm.BankBindSucessfulActivity;
import com.branerio.aifun.ui.mylm.MyBankCardActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.time.Duration;
import org.sydetix.base.core.TestSGApplication;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class MyBankCardActivityTest {

    /** Adds a card: bank, number, holder; returns the SMS code sent once the code step shows. */
    private static String toTheCode(MyBankCardActivity cards) throws InterruptedException {
        cards.findViewById(R.id.bt_add_bank).performClick();
        MeTab.tapRow((RecyclerView) MeTab.popup(R.id.recycler), 1);
        MeTab.popup(R.id.bt_next).performClick();
        ((EditText) MeTab.popup(R.id.edit_bank_number)).setText("6222020000005678");
        MeTab.popup(R.id.bt_next).performClick();
        ((EditText) MeTab.popup(R.id.etName)).setText("Ann");
        ((EditText) MeTab.popup(R.id.etIDCard)).setText("110101199001011234");
        ((EditText) MeTab.popup(R.id.etPhone)).setText("13911800402");
        MeTab.popup(R.id.btnNext).performClick();
        await(() -> ShadowDialog.getLatestDialog().isShowing()
                && Screen.text(ShadowDialog.getLatestDialog()).contains("验证码已发送至您的手机号13911800402")); // the SMS code step
        return TestSGApplication.server.lastCode("13911800402");
    }

    /** A2-5: my bank card screen binds a card: bank, number, holder, then the SMS code; a wrong code is refused with a message; the card is kept. */
    @Test
    public void bindsACardWithTheSmsCode() throws Exception {
        MeTab.login("13911800402");
        FragmentPersonalBinding me = MeTab.open().getBinding();
        me.llBankcard.performClick();
        MyBankCardActivity cards = MeTab.next(MyBankCardActivity.class);
        String sent = toTheCode(cards);
        ((EditText) MeTab.popup(R.id.passwordView)).setText(sent.equals("000000") ? "111111" : "000000");
        MeTab.popup(R.id.btnSubmit).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a tap, not a double tap
        toTheCode(cards);
        // the countdown runs out: its label leads back to the details, whose next sends a new code
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        MeTab.popup(R.id.tv_own_sms_regetcode).performClick();
        MeTab.popup(R.id.btnNext).performClick();
        await(() -> Screen.text(ShadowDialog.getLatestDialog()).contains("验证码已发送至您的手机号13911800402"));
        ((EditText) MeTab.popup(R.id.passwordView)).setText(TestSGApplication.server.lastCode("13911800402"));
        MeTab.popup(R.id.btnSubmit).performClick();
        MeTab.next(BankBindSucessfulActivity.class);
        assertEquals("6222020000005678", MeTab.account(2).getBankcard().getBankNo());
        assertEquals("工商银行", MeTab.account(2).getBankcard().getBankName());
    }
}
