/*
 * Rearranges the box the parent built once super returns: the layout turns vertical, and the
 * message loses its 12 dp left margin in exchange for a 12 dp top margin.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;

/**
 * ProgressBarDialog for longer messages: the message goes under the spinner.
 */
public class VerticalProgressBarDialog extends ProgressBarDialog {

    public VerticalProgressBarDialog(Context context, String msg) {
        super(context, msg);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) msgText.getLayoutParams();
        params.leftMargin = 0;
        params.topMargin = AndroidUtilities.dp(12);
        // Setting the params again requests a layout with the new margins.
        msgText.setLayoutParams(params);
    }
}
