package com.branerio.aifun.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;
import android.view.View;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.wallet.WalletActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WalletRechargeTest extends MeTabJobs {

    /** A2-3: the wallet charges the picked amount through Alipay; with no Alipay app the user is told, the coins are on the server. */
    @Test
    public void rechargesThePickedAmountByAlipay() throws Exception {
        WalletActivity wallet = wallet();
        wallet.findViewById(R.id.cardMoney30).performClick();
        wallet.findViewById(R.id.btCharge).performClick();
        double coins = Double.parseDouble(MeTab.account(1).getBalance());
        MeTab.sheet(wallet, R.id.ckbAlipay);
        MeTab.sheet(wallet, R.id.btnGoPrepaid);
        await(() -> "请安装支付宝！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(coins + 68, Double.parseDouble(MeTab.account(1).getBalance()), 0.001); // the third card charges 68
    }
}
