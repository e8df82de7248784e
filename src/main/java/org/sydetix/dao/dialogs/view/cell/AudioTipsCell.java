/*
 * A vertical LinearLayout that inflates the audio tip layout and shows one of two tips, each a
 * text with an icon, while its close button reports taps to a callback. setData chooses the tip
 * from a boolean, and setOnCloseCallBack supplies the receiver for the close button. The callback
 * must be set before the close button can be tapped, because the click handler calls it with no
 * null check.
 */
package org.sydetix.dao.dialogs.view.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.sydetix.R;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.LayoutHelper;

public class AudioTipsCell extends LinearLayout {
    private OnCloseCallBack onCloseCallBack;
    private TextView mTips;
    private ImageView mIcon;

    public AudioTipsCell(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // The layout is inflated without a parent, so the size comes from the params passed to
        // addView: full width and content height.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_audio_tips, null);
        addView(view, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTips = view.findViewById(R.id.tv_audio_tips);
        mIcon = view.findViewById(R.id.img_audio_tips_icon);
        ImageView mClose = view.findViewById(R.id.img_audio_tips_close);
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseCallBack.onClose();
            }
        });
    }

    /**
     * true shows the audioPlaymodeTipsA string with ic_audio_erduo, and false shows the
     * audioPlaymodeTipsB string with ic_audio_speak. It can be called again at any time to switch
     * tips.
     */
    public void setData(boolean type) {
        if (type) {
            mTips.setText(LocaleController.getString("audioPlaymodeTipsA", R.string.audioPlaymodeTipsA));
            mIcon.setImageResource(R.drawable.ic_audio_erduo);
        } else {
            mTips.setText(LocaleController.getString("audioPlaymodeTipsB", R.string.audioPlaymodeTipsB));
            mIcon.setImageResource(R.drawable.ic_audio_speak);
        }

    }

    public void setOnCloseCallBack(OnCloseCallBack onCloseCallBack) {
        this.onCloseCallBack = onCloseCallBack;
    }


    public interface OnCloseCallBack {
        void onClose();
    }
}
