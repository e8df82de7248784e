/*
 * Shows one group in a list with a title, avatar, group marker and admin badge. setData looks up
 * the cached dialog for the group id and prefers its title and avatar over those carried in the
 * GroupContact. For group dialogs it then reads the cached chat detail to decide whether the
 * current user gets the admin badge. Without a cached dialog, only the GroupContact's own title
 * and avatar are used.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;

import org.sydetix.R;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.utils.ColorUtil;
import org.sydetix.foundation.db.greendao.bean.GroupContact;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatUtils;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.ui.Components.LayoutHelper;

public class GroupContactCell extends FrameLayout {

    private ImageView ivAvatar;
    private TextView tvTitle;
    private ImageView ivGroup2;
    private ImageView ivAdmin;
    /**
     * Static and built once by the first constructor, so its divider colour comes from that first
     * context's theme attribute.
     */
    private static Paint linePaint;
    private boolean mNeedDivider;

    public GroupContactCell(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.cell_group_contact_item, null);
        ivAvatar = view.findViewById(R.id.iv_cell_group_contact_avatar);
        tvTitle = view.findViewById(R.id.tv_cell_group_contact_title);
        ivGroup2 = view.findViewById(R.id.iv_dialog_cell_group2);
        ivAdmin = view.findViewById(R.id.iv_dialog_cell_admin);

        addView(view, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        setBackgroundResource(R.drawable.list_selector_white);
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setStrokeWidth(AndroidUtilities.dp(0.5f));
            linePaint.setColor(ColorUtil.getAttrColor(context, R.attr.listDividerColor));
        }
    }

    public void setData(GroupContact data) {
        setData(data, false);
    }

    public void setData(GroupContact data, boolean needDivider) {
        // A null group returns early and leaves the previous row contents in place.
        if (data == null)
            return;
        mNeedDivider = needDivider;
        // Reset first so a reused cell never keeps a badge from an earlier group; only the admin
        // check below turns it back on.
        ivAdmin.setVisibility(View.GONE);
        // Cache lookup by group id; the result is also written to the log at error level.
        LDialog dialog = DistributionCenter.getInstance().getDialogFromCache(data.groupId);
        LogUtils.e(dialog);
        if (dialog != null) {
            // An empty cached title falls back to the GroupContact's groupTitle.
            if (TextUtils.isEmpty(dialog.dialogTitle))
                tvTitle.setText(data.groupTitle);
            else
                tvTitle.setText(dialog.dialogTitle);
            ChatUtils.setNewAvatarData(ivAvatar, dialog.smallAvatarUrl);
            // Only dialogs flagged as groups get the marker and the admin check.
            if (dialog.groupFlag) {
                ivGroup2.setVisibility(VISIBLE);
                SGLocalRPC.LBaseChatDialogDetail mChatDetail = DistributionCenter.getInstance().getDialogDetail(data.groupId);
                // Without cached detail the admin badge stays hidden.
                if (mChatDetail == null) {
                    return;
                }
                // The cached detail is cast to the group variant, so a group dialog's detail must
                // be that type. A null or empty member list leaves the badge hidden.
                if (((SGLocalRPC.LGroupChatDialogDetail) mChatDetail).members != null
                        && ((SGLocalRPC.LGroupChatDialogDetail) mChatDetail).members.size() > 0) {
                    // Admin badge only for groups with an avatar where the current user is an admin
                    if (!TextUtils.isEmpty(dialog.smallAvatarUrl)
                            && ((SGLocalRPC.LGroupChatDialogDetail) mChatDetail).adminIdList.contains(UserConfigCenter.getInstance().getClientUserUin())) {
                        ivAdmin.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Non-group dialogs hide the marker, and the badge is already hidden by the reset
                // above.
                ivGroup2.setVisibility(GONE);
            }
        } else {
            // With no cached dialog, the group and admin icons are hidden.
            ivGroup2.setVisibility(GONE);
            // Falls back to the title and avatar URL held in the GroupContact itself.
            tvTitle.setText(data.groupTitle);
            ChatUtils.setNewAvatarData(ivAvatar, data.smallAvatarUrl);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
