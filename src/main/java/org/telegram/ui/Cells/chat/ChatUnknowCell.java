/*
 * Shows a placeholder for a message that cannot be displayed. The placeholder is either a
 * decryption-failure notice or an unknown-type notice with a clickable phrase that opens the
 * general settings screen. Binding also writes Integer.MAX_VALUE into the message's displayType,
 * and the long-press menu offers only Delete.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.model.ClickableUtil;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.messenger.LocaleController;

public class ChatUnknowCell extends ChatSpanClickCell {
    private TextView tvContent;

    public ChatUnknowCell(Context context, boolean isGroup) {
        super(context, isGroup);
    }

    @Override
    protected TextView getSpanClickView() {
        return this.tvContent;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_unknown, null);
        tvContent = (TextView) view.findViewById(R.id.tv_chat_unknown_content);

        return view;
    }

    @Override
    public void onBindView(int position, LMessage message) {
        // 设置 不可解析
        message.displayType = Integer.MAX_VALUE;

        // 解密失败消息
        if (message.decryptFailFlag) {
            // A decryption failure takes precedence, and its notice has no clickable part.
            tvContent.setText(LocaleController.getString("DecryptMsgFail", R.string.DecryptMsgFail));
        } else {
            String msg = LocaleController.getString("UnknownTypeMsg", R.string.UnknownTypeMsg);
            String clickableText = LocaleController.getString("UnknownTypeMsgClickableText", R.string.UnknownTypeMsgClickableText);
            // ClickableUtil receives the full notice and the phrase to make clickable, and the
            // callback starts the settings screen.
            CharSequence result = ClickableUtil.getClickableText(msg, clickableText, new ClickableUtil.ClickCallback() {
                @Override
                public void onClick(String text, long param) {
                    Intent i = new SGIntent(".dao.setting.GeneralActivity");
                    // Opens GeneralActivity with the int extra 5 under the key "GeneralActivity".
                    i.putExtra("GeneralActivity", 5);
                    getContext().startActivity(i);
                }
            });

            tvContent.setText(result);
        }

    }

    @Override
    public boolean onContentLongClicked(Context context, int position, LMessage currentMessage, ChatDiaLogBuilder builder) {
        // Only Delete is offered, whatever the burn, send or receive state.
        builder.addDelete();
        builder.build(getCellContentRootView());
        return true;
    }

}
