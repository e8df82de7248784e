/*
 * An attach-style XPopup view whose content is inflated from the dialog_bottom_camera layout; it
 * adds no behaviour of its own.
 */
package com.branerio.aifun.ui.chat;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.branerio.aifun.R;

public class ChatPopup extends AttachPopupView {
    public ChatPopup(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_camera;
    }
}
