/*
 * Packs a successful pay response into extras and builds an intent that names the class under the
 * app's package, as an outside app would address it. The manifest entry this intent resolves to
 * must be exported and must point at WXPayEntryActivity. The started screen must show the
 * recharge-result title and finish when its known button is pressed.
 */
package org.sydetix.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;

/** F17: WeChat hands back a pay result: the result screen (started by its own intent, as WeChat does) shows and "known" closes it. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void payResultScreenShowsAndCloses() {
        PayResp resp = new PayResp();
        // errCode 0 is the success code in the WeChat SDK's responses.
        resp.errCode = 0;
        resp.prepayId = "wx-prepay-1";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // WeChat starts <package>.wxapi.WXPayEntryActivity
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent fromWeChat = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity").putExtras(extras);
        // targetActivity is set only for an activity-alias, so the name asserted below shows the
        // resolved entry is an alias of WXPayEntryActivity.
        ActivityInfo entry = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(fromWeChat, 0).activityInfo;
        assertTrue(entry.exported);
        assertEquals(WXPayEntryActivity.class.getName(), entry.targetActivity);
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
        assertEquals(screen.getString(R.string.RechargeResult), ((TextView) screen.findViewById(R.id.tv_header_title)).getText().toString());
        screen.findViewById(R.id.btn_wxpay_entry_known).performClick();
        assertTrue(screen.isFinishing());
    }
}
