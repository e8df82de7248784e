/*
 * Shows the other party's name and avatar for the uin taken from the "userId" extra. It picks the
 * answer or in-call fragment from KEY_IS_ON_CALL and binds VoiceCallService. Once bound, the
 * service rings, and the timer shows if the call has already connected. EventBus events, ignored
 * when they carry another uin, close the screen, mark the call connected or refresh the time.
 * Audio route events go to the in-call fragment. mService is null before the binding connects and
 * after unBindService, so every method that uses it checks first.
 */
package org.sydetix.dao.videocall;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.event.VoiceChatEvent;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.videocall.fragment.OnCallFragment;
import org.sydetix.dao.videocall.fragment.ReceiveCallFragment;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGLocalRPC.LUser;

/**
 * Call screen of a 1:1 voice call run by VoiceCallService: the other side's avatar and name, the
 * call state and time, and the answer/reject or in-call controls. Hiding it leaves the call running
 * in the float window.
 */
public class VoiceCallActivity extends BaseActivity {
    @BindView(R.id.img_oncall_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_oncall_name)
    TextView tvNick;
    @BindView(R.id.tv_oncall_state)
    TextView tvCallState;
    @BindView(R.id.tv_chattime)
    TextView tvChatTime;

    /**
     * 0 when the intent carries no "userId" extra.
     */
    private long uin;
    private VoiceCallService mService;
    /**
     * Guards unbindService, which throws for a connection that is not bound; this lets
     * unBindService run from both EVENT_STOP_CALL and onDestroy.
     */
    private boolean isBound;
    private OnCallFragment mOnCallFragment;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mService = ((VoiceCallService.ServiceBinder) binder).getService();
            // The screen is showing, so the bubble and the ongoing notification go away.
            mService.cancelNotify();
            // The screen rings (ringtone or ringback) until the call connects; see startAlarm.
            mService.startAlarm();
            // The call may have connected before this screen bound, and then no
            // EVENT_OTHER_JOIN_CHANNEL will arrive for it.
            if (VoiceCallService.isConnection()) {
                callSwitchedOn();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_call);
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
        // Registered before the binding starts so no call event is missed; onDestroy unregisters.
        EventBus.getDefault().register(this);
        uin = getIntent().getLongExtra("userId", 0);
        tvNick.setText(DistributionCenter.getInstance().getUserName(0, uin, false));
        LUser user = DistributionCenter.getInstance().getUser(uin);
        // An unknown user passes an empty URL, leaving default_user_icon as the fallback drawable.
        ChatUtils.setAvatarData(ivIcon, user == null ? "" : user.smallAvatarUrl, R.drawable.default_user_icon);
        changeShowFragment(getIntent().getBooleanExtra(VoiceCallService.KEY_IS_ON_CALL, false));
        isBound = bindService(new Intent(this, VoiceCallService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Shows the in-call controls (true) or the answer/reject controls (false).
     */
    public void changeShowFragment(boolean isOnCall) {
        BaseFragment fragment;
        if (isOnCall) {
            // Only the in-call fragment is kept, because callSwitchedOn and audio route changes
            // are forwarded to it.
            fragment = mOnCallFragment = new OnCallFragment();
            tvCallState.setText(LocaleController.getString("on_call", R.string.on_call));
        } else {
            fragment = new ReceiveCallFragment();
            tvCallState.setText(LocaleController.getString("VoiceChat", R.string.VoiceChat));
        }
        // commitAllowingStateLoss lets this run after the activity's state is saved without
        // throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_fragment_container, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    private void callSwitchedOn() {
        tvChatTime.setVisibility(View.VISIBLE);
        // isAdded skips the fragment while the answer/reject fragment is showing; the timer view
        // still turns visible.
        if (mOnCallFragment != null && mOnCallFragment.isAdded()) {
            mOnCallFragment.callSwitchedOn();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(VoiceChatEvent event) {
        // Events for other calls are ignored.
        if (event.getUin() != uin) {
            return;
        }
        switch (event.getActionType()) {
            case VoiceChatEvent.EVENT_STOP_CALL:
                // Unbinds at once rather than waiting for onDestroy, whose later call then does
                // nothing because isBound is false.
                unBindService();
                finish();
                break;
            case VoiceChatEvent.EVENT_OTHER_JOIN_CHANNEL:
                callSwitchedOn();
                break;
            case VoiceChatEvent.EVENT_REFRESH_CHAT_TIME:
                // Timer ticks can come before the service connects.
                if (mService != null) {
                    tvChatTime.setText(mService.getCallTime());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(VoiceCallEvent event) {
        if (event.getActionType() == VoiceCallEvent.EVENT_AUDIO_ROUTE_CHANGED
                && mOnCallFragment != null && mOnCallFragment.isAdded()) {
            // The event object must be an Integer route for this cast.
            mOnCallFragment.onAudioRouteChanged((int) event.getObj());
        }
    }

    /**
     * Hides the screen; the call goes on in the float window.
     */
    public void closeActivity() {
        // The float window and notification start only while the call is still running; otherwise
        // the screen just closes.
        if (mService != null && VoiceCallService.isRunning()) {
            mService.startFloatViewAndNotiBar();
        }
        finish();
    }

    public VoiceCallService getVoiceCallService() {
        return mService;
    }

    public void stopAlarm() {
        if (mService != null) {
            mService.stopAlarm();
        }
    }

    public void showToast(String msg) {
        if (mService != null) {
            mService.showToast(msg);
        }
    }

    public void unBindService() {
        if (isBound) {
            isBound = false;
            unbindService(mConnection);
            mService = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back hides the screen instead of ending the call.
        closeActivity();
    }

    @Override
    protected void onDestroy() {
        // Unbind and unregister before super.onDestroy so no event or service callback reaches a
        // destroyed activity.
        unBindService();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
