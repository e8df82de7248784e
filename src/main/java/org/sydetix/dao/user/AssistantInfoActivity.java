/*
 * Shows an info screen for one of two assistant accounts, picked by the "id" intent extra.
 * onCreate binds the views and sets the title, then setupData fills in the nickname, type,
 * optional description and avatar for whichever id matched.
 */
package org.sydetix.dao.user;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.foundation.db.greendao.bean.User;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;

public class AssistantInfoActivity extends BaseActivity {

    @BindView(6806)
    TextView tvNickName;
    @BindView(5904)
    ImageView ivAvatar;
    @BindView(6804)
    TextView mDesc;
    @BindView(6805)
    TextView mType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant_info);
        // Binding has to come after setContentView, because the bound fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        initTitle(LocaleController.getString("Info", R.string.Info), true);
        setupData();
    }

    private void setupData() {
        // When no "id" extra is present, the app assistant is used. An id that matches neither
        // constant skips both branches and leaves every view as laid out.
        long id = getIntent().getLongExtra("id", ContactsManager.UIN_ASSISTANT);
        if (id == ContactsManager.UIN_ASSISTANT) {
            String name = LocaleController.getString("Name", R.string.Name);
            String destName = LocaleController.getString("AppAssistant", R.string.AppAssistant);
            // The nickname line is the localized label, a full-width colon and the assistant's
            // name, for example "Name：" followed by the app assistant's name.
            tvNickName.setText(name + "：" + destName);
            mType.setText(LocaleController.getString("AppAssistant", R.string.AppAssistant));
            // The avatar is loaded only when a User record is found for the id; otherwise ivAvatar
            // is left untouched.
            User user = ContactsManager.getInstance().getUserFormUsersOrBlock(ContactsManager.UIN_ASSISTANT);
            if (user != null) {
                ChatUtils.setAvatarData(ivAvatar, user.smallAvatarUrl, R.drawable.icon_assistant_default);
            }
        } else if (id == ContactsManager.MSG_ASSISTANT) {                                                         //消息助手
            String name = LocaleController.getString("Name", R.string.Name);
            String destName = LocaleController.getString("MsgAssistant", R.string.MsgAssistant);
            tvNickName.setText(name + "：" + destName);
            mType.setText(LocaleController.getString("MsgAssistant", R.string.MsgAssistant));
            mDesc.setText(LocaleController.getString("MsgFunctionDescContent", R.string.MsgFunctionDescContent));
            User user = ContactsManager.getInstance().getUserFormUsersOrBlock(ContactsManager.MSG_ASSISTANT);
            if (user != null) {
                ChatUtils.setAvatarData(ivAvatar, user.smallAvatarUrl, R.drawable.icon_assistant_default);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home/up button closes the screen; all other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
