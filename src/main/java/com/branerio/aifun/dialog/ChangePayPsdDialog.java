/*
 * Shows a non-cancelable dialog built from the dialog_save_code layout and switches its icon and
 * label between states. showRecordingDialog must run first: it creates the Dialog and finds the
 * icon, voice image and label views that the other methods use. recording, wantToCancel and
 * tooShort each make the icon and label visible and set a drawable and message, while countDown
 * writes a formatted seconds message. These state methods, like dimissDialog, do nothing unless
 * the dialog exists and is showing.
 */
package com.branerio.aifun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branerio.aifun.R;

import org.telegram.messenger.LocaleController;

public class ChangePayPsdDialog {
    private ImageView mVoice;
    private TextView mLable;
    private Dialog mDialog;
    private Context mContext;
    private ImageView mIcon;

    public ChangePayPsdDialog(Context mContext) {
        this.mContext = mContext;
    }

    public void showRecordingDialog() {
        mDialog = new Dialog(mContext, R.style.Theme_audioDialog);
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.dialog_save_code, null);
        mDialog.setContentView(view);
        mIcon = (ImageView) mDialog.findViewById(R.id.dialog_icon);
        mVoice = (ImageView) mDialog.findViewById(R.id.dialog_voice);
        mLable = (TextView) mDialog.findViewById(R.id.recorder_dialogtext);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Unlike the state methods, this one does not check the dialog. Calling it before
     * showRecordingDialog, while mLable is still null, throws NullPointerException.
     */
    public void setTextView(String string) {
        mLable.setText(string);
    }

    public void recording() {
        if (mDialog != null && mDialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);
            mLable.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.drawable.diglog_audio_icon);
            mLable.setText(R.string.UpglideCancelSend);
        }
    }

    public void countDown(int seconds) {
        if (mDialog != null && mDialog.isShowing()) {
              mLable.setText(String.format(LocaleController.getString("YouCanTalk", R.string.YouCanTalk), String.valueOf(seconds)));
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
            // Clearing the field turns later state calls into no-ops and lets showRecordingDialog
            // build a fresh Dialog.
            mDialog = null;
        }
    }

    public void updateVoiceLevel(int level) {
        if (mDialog != null && mDialog.isShowing()) {

        }
    }

}
