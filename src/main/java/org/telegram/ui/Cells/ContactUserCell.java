/*
 * Renders one list row for a person: a name plus an avatar, checkbox, secondary value line and
 * admin label, each shown or hidden by constructor flags over an inflated layout. Callers hand a
 * contact user, a group member or a phone contact to one of the setData overloads. These store it
 * in mData or mContactUser and call updateView to fill the name and avatar, while a phone contact
 * is written directly. The admin and separator flags are read only in updateView and onDraw, so
 * they must be set before data arrives or the row is drawn.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.contacts.bean.Contact;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.db.greendao.bean.User;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatUtils;
import org.telegram.sgnet.SGObject;
import org.telegram.ui.Components.LayoutHelper;

public class ContactUserCell extends LinearLayout {

    private CheckBox checkBox;
    private View mLayoutAvatar;
    private TextView tvAdmin;
    private TextView tvName;
    private TextView tvValue;
    private ImageView ivIcon;
    private User mContactUser;
    /**
     * Shared by every instance, with its colour fixed once in the static block, so all separators
     * look the same.
     */
    private static Paint linePaint = new Paint();
    private boolean mSeparatorEnable = false;
    private boolean mAdminTipEnable = false;
    /**
     * Holds an SGObject or GroupMember from setData; a User passed as a plain Object lands here
     * only if it is also an SGObject, otherwise in mContactUser, and neither field is reset when
     * the other is set.
     */
    private Object mData;

    static {
        linePaint.setColor(0xffdcdcdc);
    }

    /**
     * Shows the avatar by default and leaves the value line as the layout defines it.
     */
    public ContactUserCell(Context context, boolean isCheckbox) {
        this(context, true, isCheckbox);
    }

    public ContactUserCell(Context context, boolean isIcon, boolean isCheckbox) {
        this(context, isIcon, false, isCheckbox);
    }

    /**
     * Each flag only switches its view to VISIBLE; a false flag leaves whatever visibility the
     * inflated layout gives it.
     */
    public ContactUserCell(Context context, boolean isIcon, boolean isValue, boolean isCheckbox) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_contact_user, null);

        checkBox = view.findViewById(R.id.cb_item_contact_user_checkbox);
        mLayoutAvatar = view.findViewById(R.id.layout_contact_user_avatar_layout);
        ivIcon = view.findViewById(R.id.iv_item_contact_user_avatar);
        tvAdmin = view.findViewById(R.id.tv_item_contact_user_admin);
        tvName = view.findViewById(R.id.tv_item_contact_user_name);
        tvValue = view.findViewById(R.id.tv_item_contact_user_value);

        if (isCheckbox) {
            checkBox.setButtonDrawable(R.drawable.checkbox_states_normal);
            checkBox.setBackgroundColor(Color.TRANSPARENT);
            checkBox.setFocusable(false);
            // The checkbox takes no focus or clicks, so taps reach the row and the state changes
            // only through setChecked.
            checkBox.setClickable(false);
            checkBox.setVisibility(View.VISIBLE);
        }

        if (isIcon) {
            mLayoutAvatar.setVisibility(View.VISIBLE);
        }

        if (isValue) {
            tvValue.setVisibility(View.VISIBLE);
        }

        addView(view, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
    }

    public void setChecked(boolean isChecked) {
        if (checkBox != null) {
            checkBox.setChecked(isChecked);
        }
    }

    /**
     * Read only by updateView for GroupMember data, so set it before setData; while false, tvAdmin
     * keeps whatever visibility it already had.
     */
    public void setAdminTipEnable(boolean adminTipEnable) {
        mAdminTipEnable = adminTipEnable;
    }

    public void setData(SGObject object) {
        mData = object;
        updateView();
    }

    /**
     * Picks one source in a fixed order: a User in mData, then mContactUser, then a GroupMember in
     * mData. Any other mData with no contact user leaves the views unchanged.
     */
    public void updateView() {
        // With nothing stored, the name and avatar are cleared, but the admin label and value line
        // are left as they were.
        if (mData == null && mContactUser == null) {
            tvName.setText("");
            ivIcon.setImageDrawable(null);
            return;
        }
        if (mData instanceof User) {
            User contact = (User) mData;
            // A non-empty alias wins over nickName; an empty or null alias falls back to it.
            if (!TextUtils.isEmpty(contact.alias)) {
                tvName.setText(contact.alias);
            } else {
                tvName.setText(contact.nickName);
            }

            ChatUtils.setAvatarData(ivIcon, contact.smallAvatarUrl, R.drawable.default_user_icon);
        } else if (mContactUser != null) {
            if (!TextUtils.isEmpty(mContactUser.alias)) {
                tvName.setText(mContactUser.alias);
            } else {
                tvName.setText(mContactUser.nickName);
            }

            ChatUtils.setAvatarData(ivIcon, mContactUser.smallAvatarUrl, R.drawable.default_user_icon);

        } else if (mData instanceof GroupMember) {
            GroupMember groupMember = (GroupMember) mData;
            // Local user record for the member, possibly null; its alias overrides the member's
            // own names.
            User userData = ContactsManager.getInstance().getUserFormUsersOrBlock(groupMember.memberUid);
            String memberName = null;
            // Fallback chain: local alias, then memberAlias, then memberName, then the
            // getEncryptUin value. For example, with no local user, an empty memberAlias and a
            // memberName of "Ann", the row shows "Ann".
            if (userData != null && !TextUtils.isEmpty(userData.alias)) {
                memberName = userData.alias;
            } else {
                memberName = groupMember.memberAlias;
                if (TextUtils.isEmpty(memberName)) {
                    memberName = groupMember.memberName;
                }
            }
            if (TextUtils.isEmpty(memberName)) {
                memberName = ChatUtils.getEncryptUin(groupMember.memberUid);
            }
            tvName.setText(memberName);
            if (mAdminTipEnable) {
                if (groupMember.admin) {
                    tvAdmin.setVisibility(View.VISIBLE);
                } else {
                    tvAdmin.setVisibility(View.GONE);
                }
            }

            ChatUtils.setAvatarData(ivIcon, groupMember.memberSmallAvatarUrl, R.drawable.default_user_icon);
        }
    }

    /**
     * 联系人/群成员
     *
     * @param data {@link User}/{@link GroupMember}
     */
    public void setData(Object data) {
        // GroupMember is tested on its own because it need not be an SGObject; any SGObject, User
        // or not, is stored in mData by this branch.
        if (data instanceof SGObject
                || data instanceof GroupMember) {
            mData = data;
            updateView();
        } else if (data instanceof User) {
            mContactUser = (User) data;
            updateView();
        } else if (data instanceof Contact) {
            Contact contact = (Contact) data;
            tvName.setText(contact.displayName);
            if (tvValue != null) {
                tvValue.setText(contact.phones.get(0));
            }
        }
    }

    public void setSeparatorEnable(boolean enable) {
        mSeparatorEnable = enable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSeparatorEnable) {
            // Draws a hairline on the last pixel row, inset 10dp from each side.
            canvas.drawLine(AndroidUtilities.dp(10), getMeasuredHeight() - 1, getMeasuredWidth() - AndroidUtilities.dp(10), getMeasuredHeight() - 1, linePaint);
        }
    }
}
