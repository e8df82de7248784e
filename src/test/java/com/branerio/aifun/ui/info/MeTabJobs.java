/*
 * Shared base for the Me tab tests run under Robolectric. me() puts Ann in a logged-in state
 * before a test touches the UI. wallet() builds on it to reach the wallet with its balance shown.
 * Subclasses call one of these first in each test.
 */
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

/** Steps of the Me tab jobs: Ann logged in on the main screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class MeTabJobs {

    /** Logs Ann in (each test class runs in its own process). */
    static void me() throws Exception {
        // A zero uid means no login has run in this process. isLogin() catches a set uid whose app
        // login state is gone. Either case runs the full login for Ann's phone.
        if (MeTab.uid == 0 || !UserConfigCenter.isLogin()) {
            MeTab.login("13911900201");
        } else {
            // Already logged in, so only the permissions that MeTab.login grants are granted
            // again, because the main screen opened next asks for them. Keep this list the same as
            // MeTab.login's.
            org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.CAMERA);
        }
    }

    /**
     * Reached through the Me tab's myRiceRoll entry.
     */
    static WalletActivity wallet() throws Exception {
        me();
        MeTab.open().getBinding().myRiceRoll.performClick();
        WalletActivity wallet = MeTab.next(WalletActivity.class);
        // Text in tvRealBalance marks the account reply as arrived, so callers can read or tap the
        // wallet straight away.
        await(() -> ((TextView) wallet.findViewById(R.id.tvRealBalance)).getText().length() > 0);
        return wallet;
    }
}
