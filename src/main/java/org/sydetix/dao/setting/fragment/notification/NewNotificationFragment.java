/*
 * Loads the current user's notification choices into five switches, then turns each row tap into a
 * server request carrying the opposite of that switch's current state. update sends the protobuf
 * request on an IO thread, waits for the network callback and handles the reply on the main
 * thread. On success the switch flips and the value is written to UserConfigCenter. Failures leave
 * the switch untouched and only show a toast, with a separate message for timeouts.
 */
package org.sydetix.dao.setting.fragment.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.protobuf.Message;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;
import org.telegram.ui.Components.Switch;

/**
 * Notification settings: new-message notices, sound, vibration, voice call notices and message
 * preview. Each switch moves only after the server accepts the change, which is then stored in
 * the local user config. The server keeps mute flags, the local config "notice enabled" values.
 */
public class NewNotificationFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The switches only display state; the surrounding rows take the taps, and update compares
     * these fields by identity to decide which local field to write.
     */
    private Switch mSwitchNotice;
    private Switch mSwitchSound;
    private Switch mSwitchVibrate;
    private Switch mSwitchVoiceChat;
    private Switch mSwitchPreview;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View view = inflater.inflate(R.layout.fragment_new_notification, container, false);
        mSwitchNotice = view.findViewById(R.id.switch_notice);
        mSwitchSound = view.findViewById(R.id.switch_notice_sound);
        mSwitchVibrate = view.findViewById(R.id.switch_notice_vibrate);
        mSwitchVoiceChat = view.findViewById(R.id.switch_voice_chat_notice);
        mSwitchPreview = view.findViewById(R.id.switch_notice_preview);
        // Clicks are registered on the row containers, not on the switches, and all go to onClick
        // below, which tells them apart by id.
        view.findViewById(R.id.lv_notice).setOnClickListener(this);
        view.findViewById(R.id.lv_notice_sound).setOnClickListener(this);
        view.findViewById(R.id.lv_notice_vibrate).setOnClickListener(this);
        view.findViewById(R.id.lv_voice_chat_notice).setOnClickListener(this);
        view.findViewById(R.id.lv_notice_preview).setOnClickListener(this);
        return view;
    }

    @Override
    public void initData() {
        setupHeaderView(LocaleController.getString("NewMessageNotice", R.string.NewMessageNotice));
        // With no current user, the switches keep whatever checked state the layout gives them.
        UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
        if (userConfig != null) {
            mSwitchNotice.setChecked(userConfig.noticeSwitch);
            mSwitchSound.setChecked(userConfig.noticeSound);
            mSwitchVibrate.setChecked(userConfig.noticeVibrate);
            mSwitchVoiceChat.setChecked(userConfig.voiceChatNotice);
            mSwitchPreview.setChecked(userConfig.senderName);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lv_notice) {
            // The requested value is the inverse of what is shown, because the switch itself only
            // changes after the server replies.
            final boolean enable = !mSwitchNotice.isChecked();
            // The server field is a mute flag, so it is sent negated: turning notices on (enable
            // true) sends globalMuteFlag false, while the local noticeSwitch is stored as true.
            update(SGUserRpc.UpdateGlobalMuteConfigReq.newBuilder().setGlobalMuteFlag(!enable).build(), mSwitchNotice, enable);
        } else if (id == R.id.lv_notice_sound) {
            final boolean enable = !mSwitchSound.isChecked();
            update(SGUserRpc.UpdateSoundAlertConfigReq.newBuilder().setSoundAlertFlag(enable).build(), mSwitchSound, enable);
        } else if (id == R.id.lv_notice_vibrate) {
            final boolean enable = !mSwitchVibrate.isChecked();
            update(SGUserRpc.UpdateVibrationAlertConfigReq.newBuilder().setVibrationAlertFlag(enable).build(), mSwitchVibrate, enable);
        } else if (id == R.id.lv_voice_chat_notice) {
            final boolean enable = !mSwitchVoiceChat.isChecked();
            // Voice call notices use the same inverted mute flag as global notices; sound,
            // vibration and preview send enable unchanged.
            update(SGUserRpc.UpdateAudioCallMuteConfigReq.newBuilder().setAudioCallMuteFlag(!enable).build(), mSwitchVoiceChat, enable);
        } else if (id == R.id.lv_notice_preview) {
            final boolean enable = !mSwitchPreview.isChecked();
            update(SGUserRpc.UpdatePreviewFlagConfigReq.newBuilder().setPreviewFlag(enable).build(), mSwitchPreview, enable);
        }
    }

    /**
     * req is sent as it is; view identifies which switch and which UserConfigCenter field the
     * reply applies to, and enable is the value both receive on success.
     */
    private void update(final Message req, final Switch view, final boolean enable) {
        // The dialog is hidden in the consumer, which runs only when a response is emitted.
        showLoadingProgressDialog("");
        Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                // The network callback's response is handed to the emitter, which moves it from
                // the IO thread to the main-thread consumer below.
                NettyEndpoint.getInstance().sendRequest(req, new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                hideLoadingProgressDialog();
                // Error code 0 means success; only then do the switch and the local config change,
                // which keeps the two in step.
                if (response != null && response.errorCode == 0) {
                    view.setChecked(enable);
                    UserConfigCenter config = UserConfigCenter.getInstance();
                    // Switches are compared by reference against the fields; the final else covers
                    // the preview switch, whose value is stored as senderName.
                    if (view == mSwitchNotice) {
                        config.updateNoticeSwitch(enable);
                    } else if (view == mSwitchSound) {
                        config.updateNoticeSound(enable);
                    } else if (view == mSwitchVibrate) {
                        config.updateNoticeVibrate(enable);
                    } else if (view == mSwitchVoiceChat) {
                        config.updateVoiceChatNotice(enable);
                    } else {
                        config.updateSenderName(enable);
                    }
                } else if (response != null && response.errorCode == Consts.NETWORK_TIMEOUT) {
                    Toast.makeText(getActivity(), LocaleController.getString("RequestTimeout", R.string.RequestTimeout), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), LocaleController.getString("network_req_fail", R.string.network_req_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
