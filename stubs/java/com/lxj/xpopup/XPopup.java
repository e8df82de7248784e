// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve: builds popups that show in a Dialog window.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private final BasePopupView.PopupInfo info = new BasePopupView.PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder maxWidth(int maxWidth) {
            info.maxWidth = maxWidth;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            info.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            info.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            info.dismissOnTouchOutside = dismiss;
            return this;
        }

        // A dismissed popup here is always released with its window.
        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        // The window keeps its default animation.
        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        public Builder atView(View view) {
            info.atView = view;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            return (ConfirmPopupView) asCustom(new ConfirmPopupView(context, title, content, cancelText,
                    confirmText, confirmListener, cancelListener, isHideCancel));
        }

        /**
         * Returns a plain AttachPopupView whose rows are built in code, where the library returns
         * its own AttachListPopupView with its list layout.
         */
        public AttachPopupView asAttachList(String[] texts, int[] iconIds, OnSelectListener listener) {
            return (AttachPopupView) asCustom(new AttachPopupView(context) {
                @Override
                protected void addInnerContent() {
                    LinearLayout list = new LinearLayout(getContext());
                    list.setOrientation(LinearLayout.VERTICAL);
                    list.setBackgroundColor(Color.WHITE);
                    int pad = (int) (12 * getResources().getDisplayMetrics().density);
                    for (int i = 0; i < texts.length; i++) {
                        final int position = i;
                        TextView item = new TextView(getContext());
                        item.setText(texts[i]);
                        item.setTextColor(Color.DKGRAY);
                        item.setPadding(pad, pad, pad * 2, pad);
                        item.setCompoundDrawablePadding(pad);
                        if (iconIds != null && i < iconIds.length) {
                            item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                        }
                        item.setOnClickListener(v -> {
                            listener.onSelect(position, texts[position]);
                            if (popupInfo.autoDismiss) {
                                dismiss();
                            }
                        });
                        list.addView(item);
                    }
                    addView(list);
                }
            });
        }
    }
}
