/*
 * Drives a partner app's pay request from start to finish against the test server. A logged-in
 * user first sets a wallet pay password through the SMS-code flow. PaymentActivity is then
 * launched with the partner's pay extras, the password is typed into the confirm dialog, and the
 * result fragment's button sends the trade back to the partner's entry activity. The pay helper
 * turns each asynchronous wallet call into a blocking one, so each setup step runs only after the
 * response it needs has arrived.
 */
package org.sydetix.dao.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.base.ExternalEntryTest;
import org.sydetix.base.ShareTextInTest;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.foundation.cryptography.CryptUtils;

import java.util.concurrent.atomic.AtomicReference;


/** D2-50: a partner app's SDK pay request: the order is confirmed with the pay password, paid, and the result returned. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    /**
     * Sends one wallet request and returns its response. The AtomicReference carries the value out
     * of the callback, and await returns only after the callback has stored a non-null response.
     */
    private static SGOpayNetworkResponse pay(SGOpayNetworkRequest req) throws InterruptedException {
        AtomicReference<SGOpayNetworkResponse> resp = new AtomicReference<>();
        SGPayNetCenter.sendReq(req, resp::set);
        await(() -> resp.get() != null);
        return resp.get();
    }

    @Test
    public void partnerOrderIsPaidAndTheTradeReturned() throws Exception {
        ShareTextInTest.loggedIn("13912000901");
        // The wallet's pay password, set as the app's wallet screens do (SMS code, then the password).
        pay(new SGOpayNetworkRequest.SendSmsCodeReq());
        SGOpayNetworkRequest.ValidateSmsCodeReq code = new SGOpayNetworkRequest.ValidateSmsCodeReq();
        // The code to validate is read back from the stub server's wallet record for the current
        // user's uin, so the send request above must run first.
        code.smsCode = TestSGApplication.server.http.wallet.lastCode(UserConfigCenter.getInstance().getClientUserUin());
        SGOpayNetworkRequest.SetPaymentPasswordReq set = new SGOpayNetworkRequest.SetPaymentPasswordReq();
        // The validStr from the code check authorises the password change. The cast expects the
        // server to answer the check with a ValidateSmsCodeResp.
        set.validStr = ((SGOpayNetworkResponse.ValidateSmsCodeResp) pay(code)).validStr;
        // The password is sent as its SHA-256 hash, while the dialog below is given plain 123456.
        // The test therefore expects the app to hash the typed password the same way before
        // paying.
        set.targetPaymentPassword = CryptUtils.EncryptBySHA256("123456");
        assertEquals(0, pay(set).errorCode);

        // The launch intent passes through ExternalEntryTest.delivered, as an external share
        // would. Its extras carry the command type, merchant, order and amount, and
        // pay_extra_param x1 must come back unchanged in the reply.
        Intent request = ExternalEntryTest.delivered(new Intent(Intent.ACTION_SEND)
                .setClassName(RuntimeEnvironment.getApplication(), "org.sydetix.dao.pay.PaymentActivity")
                .putExtra("sg_token_key", "org.sydetix_im_openapi.token").putExtra("sgapi_command_type", 10004)
                .putExtra("action_pay_third", "third_pay").putExtra("appId", "app1001").putExtra("third_packageName", "com.partner.game")
                .putExtra("pay_merchant_id", "M1001").putExtra("pay_order_no", "p-1").putExtra("pay_order_title", "Gems")
                .putExtra("pay_amount", "6.00").putExtra("pay_extra_param", "x1"));
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, request).setup().get();
        screen.findViewById(R.id.pay).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_input_pay_pwd)).setText("123456");
        // Paying is asynchronous, so the test waits for the result fragment to be added, then for
        // its view to exist, before clicking its button.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("PayResultFragment") != null);
        Fragment result = screen.getSupportFragmentManager().findFragmentByTag("PayResultFragment");
        await(() -> result.getView() != null);
        result.getView().findViewById(R.id.pay).performClick();
        // The reply is the next started activity, addressed to the partner package's
        // sgapi.SGEntryActivity. Errcode 0 and a non-null trade number mark success, and the -1
        // default makes a missing errcode fail the check.
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.partner.game.sgapi.SGEntryActivity", back.getComponent().getClassName());
        assertEquals(0, back.getIntExtra("sgapi_baseresp_errcode", -1));
        assertNotNull(back.getStringExtra("pay_trade_no"));
        assertEquals("x1", back.getStringExtra("pay_extra_param"));
    }
}
