/*
 * Shows one group in a list row, preferring the locally cached dialog over the values carried by
 * the group description. The constructor inflates the row layout into this frame. It also sets up
 * a divider paint shared by every cell; the first cell built creates it, using that cell's theme
 * colour. setData picks the title and avatar from the cached dialog when there is one. With a
 * dialog it shows a group marker when groupFlag is set, and an admin badge when the group detail
 * lists members, the dialog has an avatar URL and the current user's id is in adminIdList. Without
 * a cached dialog, it shows the description's own title and avatar and no markers.
 */
package org.sydetix.dao.contacts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;

import org.sydetix.R;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.utils.ColorUtil;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatUtils;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.ui.Components.LayoutHelper;

public class GroupMineContactCell extends FrameLayout {

    private boolean mNeedDivider;
    private TextView tvTitle;
    private ImageView ivAvatar, ivGroup2, ivAdmin;
    private static Paint linePaint;

    public GroupMineContactCell(Context context) {
        super(context);

        View rootView = LayoutInflater.from(context).inflate(R.layout.cell_group_contact_item, null);
        ivAvatar = rootView.findViewById(R.id.iv_cell_group_contact_avatar);
        tvTitle = rootView.findViewById(R.id.tv_cell_group_contact_title);
        ivGroup2 = rootView.findViewById(R.id.iv_dialog_cell_group2);
        ivAdmin = rootView.findViewById(R.id.iv_dialog_cell_admin);
        addView(rootView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.list_selector_white);

        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setStrokeWidth(AndroidUtilities.dp(0.5f));
            linePaint.setColor(ColorUtil.getAttrColor(context,R.attr.listDividerColor));
        }
    }

    public void setData(SGAifunGroupRpc.GroupDescription contact) {
        setData(contact, false);
    }

    public void setData(SGAifunGroupRpc.GroupDescription contact, boolean needDivider) {
        // A null group leaves the cell showing whatever it was bound to last.
        if (contact == null) {
            return;
        }

        mNeedDivider = needDivider;
        // Cells are reused, so the badge is hidden first; only the group branch below can show it
        // again.
        ivAdmin.setVisibility(View.GONE);

        LDialog dialog = DistributionCenter.getInstance().getDialogFromCache(contact.getGroupId());
        LogUtils.e(dialog);
        if (dialog != null) {
            // A cached dialog with an empty title falls back to the description's title, but the
            // avatar still comes from the dialog.
            if (TextUtils.isEmpty(dialog.dialogTitle)) {
                tvTitle.setText(contact.getGroupTitle());
            } else {
                tvTitle.setText(dialog.dialogTitle);
            }
            ChatUtils.setNewAvatarData(ivAvatar, dialog.smallAvatarUrl);

            if (dialog.groupFlag) {
                ivGroup2.setVisibility(View.VISIBLE);
                SGLocalRPC.LBaseChatDialogDetail mChatDetail = DistributionCenter.getInstance().getDialogDetail(contact.getGroupId());
                if (mChatDetail != null) {
                    // Since the dialog is flagged as a group, its detail is treated as group
                    // detail. The badge needs a loaded member list and an avatar URL as well as
                    // admin rights.
                    if (((SGLocalRPC.LGroupChatDialogDetail) mChatDetail).members != null && ((SGLocalRPC.LGroupChatDialogDetail) mChatDetail).members.size() > 0) {
                        if (!TextUtils.isEmpty(dialog.smallAvatarUrl)) {
                            if (((SGLocalRPC.LGroupChatDialogDetail) mChatDetail).adminIdList.contains(UserConfigCenter.getInstance().getClientUserUin()))
                                ivAdmin.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                ivGroup2.setVisibility(View.GONE);
            }
        } else {
            ivGroup2.setVisibility(View.GONE);
            tvTitle.setText(contact.getGroupTitle());
            ChatUtils.setNewAvatarData(ivAvatar, contact.getSmallAvatarUrl());
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
