package org.sydetix.dao.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.pay.fragment.PayResultFragment;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.sydetix.im.sdk.SGConstants;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.AppUser;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    /** The app's own pay client: sends and waits for the answer. */
    private static SGOpayNetworkResponse pay(SGOpayNetworkRequest req) throws InterruptedException {
        AtomicReference<SGOpayNetworkResponse> resp = new AtomicReference<>();
        SGPayNetCenter.sendReq(req, resp::set);
        await(() -> resp.get() != null);
        return resp.get();
    }

    /**
     * D2-50 (started by a partner app's SDK intent; nothing in the app starts it): the merchant order is paid with
     * the pay password and the result goes back to the partner app with the trade number.
     */
    @Test
    public void aPartnerAppsMerchantOrderIsPaidAndTheResultReturned() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800005001", "Ann");
        pay(new SGOpayNetworkRequest.SendSmsCodeReq());
        SGOpayNetworkRequest.ValidateSmsCodeReq code = new SGOpayNetworkRequest.ValidateSmsCodeReq();
        code.smsCode = TestSGApplication.server.http.wallet.lastCode(uid);
        SGOpayNetworkRequest.SetPaymentPasswordReq set = new SGOpayNetworkRequest.SetPaymentPasswordReq();
        set.validStr = ((SGOpayNetworkResponse.ValidateSmsCodeResp) pay(code)).validStr;
        set.targetPaymentPassword = CryptUtils.EncryptBySHA256("123456");
        pay(set);

        Intent sdk = new Intent(Intent.ACTION_SEND).setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SGConstants.SG_START_PAY_ACTIVITY))
                .putExtra("action_pay_third", "third_pay").putExtra("appId", "app1001").putExtra("third_packageName", "com.example.starpuzzle")
                .putExtra("pay_merchant_id", "M1001").putExtra("pay_order_no", "P-1").putExtra("pay_order_title", "Star pack")
                .putExtra("pay_amount", "12.50").putExtra("pay_extra_param", "x1");
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(sdk.getComponent(), 0).exported);
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, sdk).setup().get();
        activity.findViewById(R.id.pay).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_input_pay_pwd)).setText("123456");
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(PayResultFragment.class.getSimpleName()) != null
                && Screen.text(activity.getWindow().getDecorView()).contains("支付成功"));

        activity.getSupportFragmentManager().findFragmentByTag(PayResultFragment.class.getSimpleName()).getView().findViewById(R.id.pay).performClick();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.starpuzzle", back.getComponent().getPackageName());
        assertEquals(0, back.getIntExtra("sgapi_baseresp_errcode", -1));
        assertNotNull(back.getStringExtra("pay_trade_no"));
        assertEquals("x1", back.getStringExtra("pay_extra_param"));
    }
}
