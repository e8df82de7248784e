/*
 * Shows a screen-wide popup, 48dp tall, that holds a bar progress view and a text label and is
 * placed above or below an anchor view. setVoiceDecibelLevel loads a fixed level table into the
 * bar view. setAudioProgress and setAudioContent update the bar view and label. showAsLocation
 * positions the window from the anchor's screen location.
 */
package org.sydetix.dao.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.AndroidUtilities;

public class AudioProgressWindow extends PopupWindow {
    /**
     * Fixed table of 48 levels, parsed to integers on each setVoiceDecibelLevel call.
     */
    private final String[] defaultLevel = new String[]{"2", "2", "3", "4", "5", "5", "6", "7", "7", "6", "5", "5", "4", "3", "2", "2",
            "2", "2", "3", "4", "5", "5", "6", "7", "7", "6", "5", "5", "4", "3", "2", "2",
            "2", "2", "3", "4", "5", "5", "6", "7", "7", "6", "5", "5", "4", "3", "2", "2"};
    private Context mContext;
    private View rootView;
    private AudioProgressView mAudioProgressView;
    private TextView contentView;

    public AudioProgressWindow(Context context) {
        super(context);
        mContext = context;
        rootView = View.inflate(context, R.layout.layout_audio_progress_window, null);
        mAudioProgressView = rootView.findViewById(R.id.ap_progress);
        contentView = rootView.findViewById(R.id.tv_content);
        setContentView(rootView);
        setWidth(CommonUtil.getScreenWidth(context));
        setHeight(AndroidUtilities.dp(48));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x0));
        setAnimationStyle(0);
    }

    public void showAsLocation(View parent, boolean isOut) {
        int[] pos = calculatePopWindowPos(parent, rootView, isOut);
        // Gravity.TOP with x 0 places the full-width window at the screen's left, so only pos[1]
        // affects placement.
        showAtLocation(parent, Gravity.TOP, 0, pos[1]);
    }

    public void setVoiceDecibelLevel(int seconds) {
        // The views come from findViewById, so these checks cover a layout without those ids.
        if (mAudioProgressView != null) {

            List<Integer> levelList = new ArrayList<>();
            for (String level : defaultLevel) {
                levelList.add(Integer.valueOf(level));
            }

            // The bar view recomputes its width from the list size and lays itself out again if
            // that width changed.
            mAudioProgressView.setAudioDecibel(levelList);
        }
    }

    public void setAudioProgress(float progress) {
        if (mAudioProgressView != null) {
            mAudioProgressView.setProgress(progress);
        }
    }

    public void setAudioContent(String content) {
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    private int[] calculatePopWindowPos(final View anchorView, final View contentView, boolean isOut) {
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        final Context mContext = anchorView.getContext();
        anchorView.getLocationOnScreen(anchorLoc);

        final int anchorWidth = anchorView.getWidth();
        final int anchorHeight = anchorView.getHeight();
        // Measuring with spec 0 (UNSPECIFIED both ways) yields the content's natural size, not the
        // 48dp window height.
        contentView.measure(0, 0);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        // The window goes above only when the anchor's top is farther down the screen than one
        // window height. Example with 10dp as 30px: an anchor top of 800 and a window height of
        // 144 give y = 800 - 144 - 30 = 626. An anchor top of 100 instead places the window 30px
        // below the anchor's bottom.
        boolean isNeedShowUp = anchorLoc[1] > windowHeight;
        if (isOut) {
            // When isOut is true, the right edges of anchor and window line up; otherwise the left
            // edges do.
            windowPos[0] = anchorLoc[0] + anchorWidth - windowWidth;
        } else {
            windowPos[0] = anchorLoc[0];
        }
        if (isNeedShowUp) {
            windowPos[1] = anchorLoc[1] - windowHeight - CommonUtil.dip2px(mContext, 10.0f);
        } else {
            windowPos[1] = anchorLoc[1] + anchorHeight + CommonUtil.dip2px(mContext, 10.0f);
        }
        return windowPos;
    }

}
