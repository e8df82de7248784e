/*
 * Renders one contact or group-member row: an inflated layout with an optional checkbox, avatar,
 * name, value text and role badges, plus an optional separator line drawn under it.
 * setData(Object) routes each kind of input. SGObject and GroupMember go to mData, User goes to
 * mContactUser, and a Contact is drawn directly. updateView fills the name and avatar from
 * whichever field is set. For group members it also sets the role badges and, in check mode,
 * whether the row can be selected.
 */
package org.sydetix.dao.dialogs.group;

import android.content.Context;
import android.graphics.Canvas;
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

public class ContactGroupUserCell extends LinearLayout {
    private View mLayoutAvatar;
    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvValue;
    private TextView tvAdmin;

    private TextView tv_group;
    private TextView tv_admin;

    private CheckBox checkBox;

    private Object mData;
    private User mContactUser;
    /**
     * Shared by all instances and set up once in the static block with a light grey colour.
     */
    private static Paint linePaint;

    private boolean mSeparatorEnable = false;
    private boolean mAdminTipEnable = false;
    private boolean checkMode = false;

    static {
        linePaint = new Paint();
        linePaint.setColor(0xffdcdcdc);
    }

    public ContactGroupUserCell(Context context, boolean needIcon, boolean checkMode) {
        // The three-argument form hides nothing extra but leaves value text off; the two-argument
        // form also turns the avatar on.
        this(context, needIcon, false, checkMode);
    }

    public ContactGroupUserCell(Context context, boolean checkMode) {
        this(context, true, checkMode);
    }

    public ContactGroupUserCell(Context context, boolean needIcon, boolean needValueText, boolean checkMode) {
        super(context);

        // The layout is inflated with no parent and then added as the only child, so its root
        // takes the match-parent, wrap-content params given at the end.
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact_group_user, null);
        checkBox = (CheckBox) view.findViewById(R.id.cb_item_contact_user_checkbox);
        mLayoutAvatar = view.findViewById(R.id.layout_contact_user_avatar_layout);
        ivIcon = (ImageView) view.findViewById(R.id.iv_item_contact_user_avatar);
        tvAdmin = (TextView) view.findViewById(R.id.tv_item_contact_user_admin);
        tvName = (TextView) view.findViewById(R.id.tv_item_contact_user_name);
        tvValue = (TextView) view.findViewById(R.id.tv_item_contact_user_value);

        tv_group = (TextView) view.findViewById(R.id.tv_group);
        tv_admin = (TextView) view.findViewById(R.id.tv_admin);

        this.checkMode = checkMode;
        if (checkMode) {
            checkBox.setButtonDrawable(R.drawable.checkbox_states_group);
            // The background colour has zero alpha and is transparent. The box is neither
            // focusable nor clickable, so taps go to the row and the box only shows state set
            // through setChecked.
            checkBox.setBackgroundColor(0x0000000);
            checkBox.setFocusable(false);//取消checkbox的所有事件
            checkBox.setClickable(false);
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        if (needIcon) {
            mLayoutAvatar.setVisibility(View.VISIBLE);
        } else {
            mLayoutAvatar.setVisibility(View.GONE);
        }
        // There is no else branch: when needValueText is false, the value text keeps the
        // visibility declared in the layout.
        if (needValueText) {
            tvValue.setVisibility(View.VISIBLE);
        }

        addView(view, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
    }

    //修改选中状态
    public void setChecked(boolean status) {
        if (checkBox != null) {
            checkBox.setChecked(status);
        }
    }

    public void setAdminTipEnable(boolean flag) {
        mAdminTipEnable = flag;
    }

    public void setData(SGObject data) {
        mData = data;
        updateView();
    }

    public void updateView() {

        // With neither field set, the name and avatar are cleared so a recycled row shows nothing
        // stale.
        if (mData == null && mContactUser == null) {
            tvName.setText("");
            ivIcon.setImageDrawable(null);
            return;
        }
        String name = null;
        // A User held in mData is tried first, and an alias, when present, replaces the nickname.
        if (mData instanceof User) {
            User entry = (User) mData;
            if (!TextUtils.isEmpty(entry.alias)) {
                tvName.setText(entry.alias);
            } else {
                tvName.setText(entry.nickName);
            }

            ChatUtils.setAvatarData(ivIcon, entry.smallAvatarUrl, R.drawable.default_user_icon);


        } else if (mContactUser != null) {
            User entry = mContactUser;
            if (!TextUtils.isEmpty(entry.alias)) {
                tvName.setText(entry.alias);
            } else {
                tvName.setText(entry.nickName);
            }

            ChatUtils.setAvatarData(ivIcon, entry.smallAvatarUrl, R.drawable.default_user_icon);

        } else if (mData instanceof GroupMember) {
            GroupMember entry = (GroupMember) mData;
            // The name is chosen in this order: the alias of the User that ContactsManager returns
            // for memberUid, then the member's alias, then the member name, and finally the
            // encrypted uin when all of these are empty.
            User u = ContactsManager.getInstance().getUserFormUsersOrBlock(entry.memberUid);
            if (null != u && !TextUtils.isEmpty(u.alias)) {
                name = u.alias;
            } else if (!TextUtils.isEmpty(entry.memberAlias)) {
                name = entry.memberAlias;
            } else {
                name = entry.memberName;
            }
            if (TextUtils.isEmpty(name)) {
                name = ChatUtils.getEncryptUin(entry.memberUid);
            }
            tvName.setText(name);
            // When the admin tip is disabled, tvAdmin keeps whatever visibility it already had.
            if (mAdminTipEnable) {
                if (entry.admin) {
                    tvAdmin.setVisibility(View.VISIBLE);
                } else {
                    tvAdmin.setVisibility(View.GONE);
                }
            }
            ChatUtils.setNewAvatarData(ivIcon, entry.memberSmallAvatarUrl);

            // An author who is also an admin shows tv_group. A non-author admin shows tv_admin. A
            // plain member shows neither badge, so a recycled cell drops the one it had.
            if (!entry.admin) {
                tv_group.setVisibility(View.GONE);
                tv_admin.setVisibility(View.GONE);
            }

            if (entry.isAuthor && entry.admin) {
                tv_group.setVisibility(View.VISIBLE);
                tv_admin.setVisibility(View.GONE);
            }

            if (!entry.isAuthor && entry.admin) {
                tv_admin.setVisibility(View.VISIBLE);
                tv_group.setVisibility(View.GONE);
            }

            // In check mode only plain members can be picked. Disabling the cell marks author and
            // admin rows as not selectable.
            if (checkMode) {
                if (!entry.isAuthor && !entry.admin) {
                    checkBox.setVisibility(View.VISIBLE);
                    setEnabled(true); //可点击
                } else {
                    checkBox.setVisibility(View.GONE);//群主和管理员不可勾选
                    setEnabled(false);
                }
            }

        }
    }

    public void setData(Object data) {
        if (data instanceof SGObject || data instanceof GroupMember) {
            mData = data;
            updateView();
        } else if (data instanceof User) {
            mContactUser = (User) data;
            updateView();
        } else if (data instanceof Contact) {
            // A Contact is drawn here without touching mData or mContactUser. phones must hold at
            // least one entry, and the value text is hidden even though its text is set.
            Contact entry = (Contact) data;
            tvName.setText(entry.displayName);
            if (tvValue != null) {
                tvValue.setText(entry.phones.get(0));
            }
            tvValue.setVisibility(View.GONE);
            ChatUtils.setAvatarData(ivIcon, "", R.drawable.default_user_icon);
        }
    }


    public void setSeparatorEnable(boolean flag) {
        mSeparatorEnable = flag;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The separator is drawn one pixel above the bottom edge and inset 10dp on each side.
        if (mSeparatorEnable) {
            canvas.drawLine(AndroidUtilities.dp(10), getMeasuredHeight() - 1, getMeasuredWidth() - AndroidUtilities.dp(10), getMeasuredHeight() - 1, linePaint);
        }
    }

}
