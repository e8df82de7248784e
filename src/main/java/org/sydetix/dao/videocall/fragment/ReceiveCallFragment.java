/*
 * Shows the incoming-call screen from fragment_receive_call, with reject and answer buttons that
 * act on the hosting VoiceCallActivity's VoiceCallService. It binds click handlers only, no
 * fields, and initData does nothing. Both handlers drop double clicks; when no service is
 * available they stop VoiceCallService and finish the activity instead.
 */
package org.sydetix.dao.videocall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.videocall.VoiceCallActivity;
import org.sydetix.dao.videocall.VoiceCallService;
import org.sydetix.foundation.utils.CommonUtil;

public class ReceiveCallFragment extends BaseFragment {

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(false);
        View view = inflater.inflate(R.layout.fragment_receive_call, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {}

    /**
     * Null when the fragment has no activity or the activity holds no service.
     */
    private VoiceCallService getVoiceCallService() {
        VoiceCallActivity activity = (VoiceCallActivity)getActivity();
        if(null != activity) {
            return activity.getVoiceCallService();
        }
        return null;
    }

    @OnClick(R.id.img_reject)
    public void reject() {
        if(CommonUtil.isButtonDoubleClick()) return;
        if (null == getVoiceCallService()) {
            getActivity().stopService(new Intent(getActivity(), VoiceCallService.class));
            getActivity().finish();
            return;
        }
        // Reject hangs up with true, where the on-call screen passes false, and then asks the
        // activity to unbind from the service.
        getVoiceCallService().hangup(true);
        ((VoiceCallActivity)getActivity()).unBindService();
    }

    @OnClick(R.id.img_answer)
    public void answer() {
        if(CommonUtil.isButtonDoubleClick()) return;
        if (null == getVoiceCallService()) {
            getActivity().stopService(new Intent(getActivity(), VoiceCallService.class));
            getActivity().finish();
            return;
        }
        ((VoiceCallActivity)getActivity()).changeShowFragment(true);
        // changeShowFragment(true) runs first, so the activity switches screens before the service
        // receives the call.
        getVoiceCallService().receiveCall();
    }
}
