/*
 * Shows a title-less dialog whose window background is transparent, so only a rounded, mostly
 * opaque black box is visible. The box is a LinearLayout holding a 36 dp spinner and a white
 * message. layout and msgText are protected so subclasses can rearrange them after this
 * constructor, and updateMsg can change the text while the dialog is shown.
 */
package org.telegram.ui.Components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/**
 * Small dark box with a spinner and an optional message beside it.
 */
public class ProgressBarDialog extends Dialog {

    protected LinearLayout layout;
    protected TextView msgText;

    public ProgressBarDialog(Context context, String msg) {
        super(context);
        // requestWindowFeature must run before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // Without a transparent window background, the default dialog frame would show around
            // the rounded box.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        int padding = AndroidUtilities.dp(16);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC makes the black about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(AndroidUtilities.dp(8));
        layout.setBackground(background);

        layout.addView(new ProgressBar(context), LayoutHelper.createLinear(36, 36));
        msgText = new TextView(context);
        msgText.setTextColor(Color.WHITE);
        msgText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The 12 dp left margin separates the text from the spinner; the vertical subclass
        // replaces it with a top margin.
        layout.addView(msgText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 12f, 0f, 0f, 0f));
        setContentView(layout);
        // Called last, so a null or empty msg hides the text and leaves just the spinner.
        updateMsg(msg);
    }

    public void updateMsg(String msg) {
        msgText.setText(msg);
        msgText.setVisibility(TextUtils.isEmpty(msg) ? TextView.GONE : TextView.VISIBLE);
    }
}
