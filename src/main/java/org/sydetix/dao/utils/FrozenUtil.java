package org.sydetix.dao.utils;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.telegram.messenger.LocaleController;

public class FrozenUtil {
    public static final int FROZEN_RESULT_CODE = 11;

    /**
     * A positive day count is put into the lock message; zero or negative shows the text for no
     * appeals left. Each branch looks up the key that matches its own resource id.
     */
    public static void frozenUser(BaseActivity activity, int day) {
        if (day > 0) { //还有申诉机会
            activity.showAlertDialog(LocaleController.formatString("Account_Locked",R.string.Account_Locked, day+""));
        } else { //永久冻结
            activity.showAlertDialog(LocaleController.getString("Locked_No_appealTimes",R.string.Locked_No_appealTimes));
        }
    }

    public static void frozenGroup(BaseActivity activity) {
        // Set before the dialog, so the caller gets FROZEN_RESULT_CODE whichever button finishes
        // the activity.
        activity.setResult(FROZEN_RESULT_CODE);
        activity.showDialogOnlyConfirm("", LocaleController.getString("group_chat_frozen", R.string.group_chat_frozen), LocaleController.getString("OK", R.string.OK), new ConfirmDialog.CancelClickListener() {
            @Override
            public void doCancel() {
                activity.dismissDialog();
                activity.finish();
            }
        }, new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void doConfirm() {
                activity.dismissDialog();
                activity.finish();
            }
        });
    }
}
