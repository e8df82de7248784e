/*
 * Shows an avatar with a name label and an optional admin badge, using an inflated item layout
 * that fills this LinearLayout.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.sydetix.R;
import org.telegram.messenger.ChatUtils;
import org.telegram.ui.Components.LayoutHelper;

public class AvatarCell extends LinearLayout {

    private ImageView ivIcon;
    private TextView tvName, tvAdmin;

    public AvatarCell(Context paramContext) {
        super(paramContext);
        // Inflated without a parent, so the XML root's layout params are dropped; the explicit
        // MATCH_PARENT params in addView replace them.
        View view = LayoutInflater.from(paramContext).inflate(R.layout.item_avatar_cell, null);
        ivIcon = (ImageView) view.findViewById(R.id.iv_item_avatar_icon);
        tvName = (TextView) view.findViewById(R.id.tv_item_avatar_name);
        tvAdmin = (TextView) view.findViewById(R.id.tv_item_avatar_admin);
        addView(view, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
    }

    public ImageView getIconView() {
        return ivIcon;
    }

    public void setData(String content, String url) {
        setData(content, url, false);
    }

    public void setData(String content, String url, boolean isAdmin) {
        // content must be non-null. The fixed label string loads its avatar with the invite
        // drawable as the default, while any other content uses setNewAvatarData. Both branches
        // set the text and the admin badge the same way.
        if (content.equals("邀请")) {
            tvName.setText(content);
            ChatUtils.setAvatarData(ivIcon, url, R.drawable.icon_group_invite);

            if (isAdmin) {
                tvAdmin.setVisibility(View.VISIBLE);
            } else {
                tvAdmin.setVisibility(View.GONE);
            }
        } else {
            tvName.setText(content);
            ChatUtils.setNewAvatarData(ivIcon, url);

            if (isAdmin) {
                tvAdmin.setVisibility(View.VISIBLE);
            } else {
                tvAdmin.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Leaves the admin badge untouched, so a reused cell keeps whatever badge visibility it had
     * before.
     */
    public void setData(String content, int resourceId) {
        tvName.setText(content);
        ivIcon.setImageResource(resourceId);
    }
}
