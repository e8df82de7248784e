package org.sydetix.dao.videocall;

import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.alibaba.fastjson.JSON;

import io.agora.rtc.RtcEngine;

import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.user.UserInfoActivity;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.xlnet.XLNotificationObject;

import stubserver.AppUser;
import stubserver.ServerSide;
import stubserver.ServerView;

/** Test helper: a voice call placed to a friend from their profile as a user does it, its service and its call screen. */
final class PlacedCall {
    /** Instrumented, the call service reads the time (System.currentTimeMillis) from the main looper's clock, as its timer runs on it. */
    static final String CLOCK = "org.sydetix.dao.videocall.VoiceCallService";
    final long friend;
    final ServiceController<VoiceCallService> service;
    VoiceCallActivity screen;

    /** Logs the user in with a friend on the server (the app granted the microphone and phone state); returns the friend's uid. */
    static long loginWithFriend(String phone, String friendPhone) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        long me = TestSGApplication.server.accounts.register(phone, "Ann");
        long bob = TestSGApplication.server.accounts.register(friendPhone, "Bob");
        ServerView.friends(me).add(bob);
        ServerView.friends(bob).add(me);
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, "Ann");
        return bob;
    }

    /** The friend's profile places the call; the service starts, its call screen shows bound to it and joins the channel. */
    PlacedCall(long friend) throws Exception {
        this.friend = friend;
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtra("userId", friend)).setup().get();
        profile.findViewById(R.id.btn_voice).performClick();
        Intent start = started();
        service = Robolectric.buildService(VoiceCallService.class, start).create();
        // the system hands a screen that binds to the service the running service's binder
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, VoiceCallService.class),
                new ComponentName(app, VoiceCallService.class), service.get().onBind(start));
        service.startCommand(0, 1);
        screen = shown();
        await(() -> service.get().isJoined());
        await(() -> !ServerSide.notices(friend, XLNotificationObject.StartPrivateAudioCallNotification.constructor).isEmpty());
    }

    /** The next start of the call service asking for its screen (Robolectric lists the screen's binds among the starts). */
    static Intent started() throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await(() -> {
            while (app.peekNextStartedService() != null && !app.peekNextStartedService().hasExtra(VoiceCallService.KEY_SHOW_ACTIVITY)) {
                app.getNextStartedService();
            }
            return app.peekNextStartedService() != null;
        });
        return app.getNextStartedService();
    }

    /** The call screen the service started last, shown. */
    static VoiceCallActivity shown() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent.getComponent() == null || !VoiceCallActivity.class.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(VoiceCallActivity.class, intent).setup().get();
    }

    /** The friend's app answers: it joins the channel of the newest call notice the friend got. */
    void answer() throws InterruptedException {
        List<String> notices = ServerSide.notices(friend, XLNotificationObject.StartPrivateAudioCallNotification.constructor);
        RtcEngine.remoteUserJoined(JSON.parseObject(notices.get(notices.size() - 1)).getString("channelName"), (int) friend);
        await(VoiceCallService::isConnection);
    }

    /** The call records (VoiceChat) of the chat with the friend, newest first. */
    List<SGMediaObject.VoiceChat> records() {
        return DBOperationCenter.getInstance().loadFirstMessage(friend, 50).stream()
                .filter(m -> m.mediaConstructor == SGMediaObject.VoiceChat.constructor)
                .map(m -> JSON.parseObject(m.mediaAttribute, SGMediaObject.VoiceChat.class)).collect(Collectors.toList());
    }
}
