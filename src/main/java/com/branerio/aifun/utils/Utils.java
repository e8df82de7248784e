package com.branerio.aifun.utils;

import android.app.Activity;
import android.widget.Toast;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.branerio.aifun.ui.info.bank.Bank;
import com.branerio.aifun.ui.info.bank.BankListActivity;

/**
 * Small helpers shared by the wallet and profile screens.
 */
public class Utils {

    /**
     * Shows a server error message as a toast on the activity's UI thread.
     */
    public static void showErrorMsg(Activity activity, String msg) {
        activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * The known bank with this bank code, or null.
     */
    public static Bank bankList(String code) {
        for (Bank bank : BankListActivity.Companion.getBankList()) {
            if (bank.getCode().equals(code)) {
                return bank;
            }
        }
        return null;
    }

    public static boolean isMobile(String phone) {
        return RegexUtils.isMobileSimple(phone);
    }

    /**
     * A post time in milliseconds as a span from now ("刚刚", "5分钟前", "昨天 10:00" ...).
     */
    public static String getTranslateTime(long time) {
        return TimeUtils.getFriendlyTimeSpanByNow(time);
    }
}
