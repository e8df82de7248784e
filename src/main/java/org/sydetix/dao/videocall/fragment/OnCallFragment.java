/*
 * Drives the in-call controls (hang up, mute and hands-free buttons) inflated from
 * fragment_on_call. Each click passes a double-click guard and then reaches the VoiceCallService
 * held by the hosting VoiceCallActivity, which the fragment assumes is its host and casts to. Mute
 * and hands-free keep their on/off state in each button's selected flag, and outside code can
 * overwrite that flag through the public update methods. If there is no connection yet, mute
 * starts disabled until callSwitchedOn. Audio route changes enable or disable hands-free and show
 * a toast naming the route.
 */
package org.sydetix.dao.videocall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.videocall.VoiceCallActivity;
import org.sydetix.dao.videocall.VoiceCallService;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.LocaleController;

public class OnCallFragment extends BaseFragment {

    @BindView(R.id.layout_mute)
    RelativeLayout muteLayout;
    @BindView(R.id.layout_handsfree)
    RelativeLayout handsFreeLayout;

    @BindView(R.id.img_shutdown)
    ImageView mShutDown;
    @BindView(R.id.img_mute)
    ImageView imgVoiceMute;
    @BindView(R.id.img_handsfree)
    ImageView imgHandFree;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(false);
        View view = inflater.inflate(R.layout.fragment_on_call, container, false);
        // The @BindView fields and click handlers stay null and unwired until this bind runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // Before a connection exists, mute is disabled and dimmed to 60% opacity and hands-free
        // starts selected; callSwitchedOn later restores mute.
        if(!VoiceCallService.isConnection()) {
            imgVoiceMute.setEnabled(false);
            imgVoiceMute.setAlpha(0.6f);
            imgHandFree.setSelected(true);
        }
    }

    @OnClick(R.id.img_shutdown)
    public void clickReject() {
        // Repeated taps caught by CommonUtil.isButtonDoubleClick are dropped.
        if(CommonUtil.isButtonDoubleClick()) return;
        // With no service there is no call to hang up, so the service is stopped by class and the
        // activity is closed.
        if(null == getVoiceCallService()) {
            getActivity().stopService(new Intent(getActivity(), VoiceCallService.class));
            getActivity().finish();
            return;
        }
        // A disabled view gets no click events, so a second tap cannot issue another hangup.
        mShutDown.setEnabled(false);
        getVoiceCallService().hangup(false);
        ((VoiceCallActivity)getActivity()).stopAlarm();
        ((VoiceCallActivity)getActivity()).showToast(LocaleController.getString("EndCall", R.string.EndCall));
    }

    @OnClick(R.id.img_mute)
    public void clickVoiceMute() {
        if(CommonUtil.isButtonDoubleClick()) return;
        if(null == getVoiceCallService()) return;
        // Selected means toggled on; the flag flips locally and updateMuteState is then called
        // with no value.
        boolean isSelect = imgVoiceMute.isSelected();
        imgVoiceMute.setSelected(!isSelect);
        getVoiceCallService().updateMuteState();
    }

    @OnClick(R.id.img_handsfree)
    public void clickHandFree() {
        if(CommonUtil.isButtonDoubleClick()) return;
        // Unlike mute, the selected flag flips even when no service is available; only the service
        // update is skipped.
        boolean isSelect = imgHandFree.isSelected();
        imgHandFree.setSelected(!isSelect);
        if(null != getVoiceCallService()) {
            getVoiceCallService().updateHandsFree();
        }
    }

    /**
     * Returns null when getActivity is null or the activity holds no service, so callers here test
     * the result before use.
     */
    private VoiceCallService getVoiceCallService() {
        VoiceCallActivity activity = (VoiceCallActivity)getActivity();
        if(null != activity) {
            return activity.getVoiceCallService();
        }
        return null;
    }

    /**
     * These set the flag without notifying the service, unlike the click handlers.
     */
    public void updateMuteButton(boolean isSelect) {
        imgVoiceMute.setSelected(isSelect);
    }

    public void updateHandFreeButton(boolean isSelect) {
        imgHandFree.setSelected(isSelect);
    }

    /**
     * Reverses the disabled, dimmed mute look set in initData.
     */
    public void callSwitchedOn() {
        imgVoiceMute.setEnabled(true);
        imgVoiceMute.setAlpha(1.0f);
    }

    /**
     * The UI changes before the service check, so hands-free reflects the route even without a
     * service; the toast uses the service as its context. For example, route 1 shows the receiver
     * text, and route 3 falls to the loudspeaker branch.
     */
    public void onAudioRouteChanged(int audioRoute) {
        changeUiOfAudioRouteChange(audioRoute);
        VoiceCallService voiceCallService = getVoiceCallService();
        if (voiceCallService == null) {
            return;
        }
        if (audioRoute == 5 || audioRoute == 0 || audioRoute == 2) {
            Toast.makeText(voiceCallService, LocaleController.getString(R.string.voice_call_sound_headphones),
                    Toast.LENGTH_SHORT).show();
        } else if (audioRoute == 1) {
            Toast.makeText(voiceCallService, LocaleController.getString(R.string.voice_call_sound_receiver),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(voiceCallService, LocaleController.getString(R.string.voice_call_sound_loudspeaker),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any value other than 5, 0 or 2, unknown ones included, re-enables the button at full
     * opacity.
     */
    public void changeUiOfAudioRouteChange(int audioRoute) {
        // 耳机路由(5、0、2)下不可切换免提，其余路由可以切换
        if (audioRoute == 5 || audioRoute == 0 || audioRoute == 2) {
            imgHandFree.setEnabled(false);
            imgHandFree.setAlpha(0.6f);
        }else {
            imgHandFree.setEnabled(true);
            imgHandFree.setAlpha(1.0f);
        }
    }

}
