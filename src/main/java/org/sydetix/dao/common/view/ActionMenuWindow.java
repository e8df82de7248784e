/*
 * Shows a fixed-size drop-down menu with three rows. Each row starts a different screen: contact
 * selection in group-create mode, adding a friend, or code scanning after the camera permission is
 * granted. The constructor inflates and binds the layout and works out a horizontal offset.
 * showAsDropDown applies that offset, and every row click ends by dismissing the popup.
 */
package org.sydetix.dao.common.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import org.sydetix.R;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;

public class ActionMenuWindow extends PopupWindow {
    private FragmentActivity mContext;
    private int xOffset = 0;

    public ActionMenuWindow(FragmentActivity context) {
        super(context);
        this.mContext = context;
        View rootView = View.inflate(context, R.layout.layout_action_menu_window, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        setWidth(AndroidUtilities.dp(155f));
        setHeight(AndroidUtilities.dp(202f));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x0));
        setAnimationStyle(0);

        // Left offset that would put the popup's right edge 7dp in from the screen's right edge.
        // showAsDropDown adds it to the anchor's left, so this holds when the anchor starts at x
        // 0. Example: a 1080px screen at density 3 gives 1080 - 465 - 21 = 594. It is computed
        // once, from the screen width at construction.
        xOffset = CommonUtil.getScreenWidth(mContext) - getWidth() - CommonUtil.dip2px(mContext, 7f);
    }

    @OnClick({R.id.layout_group_chat, R.id.layout_add_friend, R.id.layout_scan})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_group_chat) {
            Intent intent = new SGIntent(".dao.common.selectcontact.SelectContactActivity");
            intent.putExtra("CONTACT_SELECT.KEY_ACTION", Consts.CONTACT_SELECT.GROUP_CREATE);
            mContext.startActivity(intent);

        } else if (id == R.id.layout_add_friend) {
            Intent intent = new SGIntent("org.sydetix.dao.contacts.view.AddFriendActivity");
            mContext.startActivity(intent);

        } else if (id == R.id.layout_scan) {
            // The scan screen is opened only from the callback, and only when allGranted is true;
            // a denial starts nothing here. toSetting receives the camera-permission string and
            // the go-to-settings string.
            PermissionRequestManager.request(mContext, Manifest.permission.CAMERA)
                    .toSetting(LocaleController.getString(R.string.PermissionCamera),
                            LocaleController.getString(R.string.GoSetting))
                    .request(new PermissionCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            if (allGranted) {
                                Intent intent = new SGIntent("org.sydetix.dao.common.ScanCodeActivity");
                                intent.putExtra("type", 1);
                                mContext.startActivity(intent);
                            }
                        }
                    });
        }
        // Runs after every branch, so for the scan row the popup closes once the request call
        // returns. The callback still reaches mContext through the field.
        this.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The y offset stays 0, so the menu sits directly under the anchor.
        super.showAsDropDown(anchor, xOffset, 0);
    }
}
