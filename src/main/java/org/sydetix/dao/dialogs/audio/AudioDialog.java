/*
 * Shows a recording popup whose icon, voice image and label switch between recording, cancel and
 * too-short states. showRecordingDialog builds the dialog and finds the three views. Every other
 * method acts only while that dialog exists and is showing, so calls made before showing or after
 * dismissal do nothing. dimissDialog drops the dialog, so the next recording must call
 * showRecordingDialog again.
 */
package org.sydetix.dao.dialogs.audio;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.sydetix.R;
import org.telegram.messenger.LocaleController;

/**
 * Popup shown while a voice message is recorded: recording, cancel and too-short states, the
 * countdown and the voice level.
 */
public class AudioDialog {
    private Context mContext;
    private Dialog mDialog;

    private ImageView mIcon;
    private ImageView mVoice;
    private TextView mLable;

    public AudioDialog(Context context) {
        mContext = context;
    }

    public void showRecordingDialog() {
        // Each call builds a new dialog and rebinds the three view fields to it.
        mDialog = new Dialog(mContext, R.style.Theme_audioDialog);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.dialog_save_code, null);
        mDialog.setContentView(view);

        mIcon = (ImageView) mDialog.findViewById(R.id.dialog_icon);
        mVoice = (ImageView) mDialog.findViewById(R.id.dialog_voice);
        mLable = (TextView) mDialog.findViewById(R.id.recorder_dialogtext);

        // With cancel off, the back key cannot close the popup; only dimissDialog does.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void recording() {
        if (mDialog != null && mDialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);
            mLable.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.drawable.diglog_audio_icon);
            mLable.setText(R.string.UpglideCancelSend);
        }
    }

    public void countDown(int count) {
        if (mDialog != null && mDialog.isShowing()) {
            // The count goes into the localized YouCanTalk pattern as text; the icon keeps
            // whatever the previous state set.
            mLable.setText(String.format(LocaleController.getString("YouCanTalk", R.string.YouCanTalk), String.valueOf(count)));
        }
    }

    public void wantToCancel() {
        if (mDialog != null && mDialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);
            mLable.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.drawable.dialog_audio_cancel);
            mLable.setText(R.string.LoosenCancelSend);
        }
    }

    public void tooShort() {
        if (mDialog != null && mDialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);
            mLable.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.drawable.dialog_audio_short);
            mLable.setText(R.string.record_too_short);
        }
    }

    public void dimissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            // Clearing the reference turns the later state and level calls into no-ops.
            mDialog = null;
        }
    }

    public void updateVoiceLevel(int level) {
        if (mDialog != null && mDialog.isShowing()) {
            // The level goes to the voice image's drawable as given, with no range check here.
            mVoice.setImageLevel(level);
        }
    }
}
