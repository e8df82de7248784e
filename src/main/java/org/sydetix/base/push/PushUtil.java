/*
 * Chooses the push provider for this device and keeps the server informed of the current push
 * token. enablePush takes one route. On the Google Play channel, an instance subscribes to sticky
 * EventBus String events that carry the token. Otherwise, the first matching brand check starts
 * the HMS, Xiaomi, Vivo or Heytap manager. The token is reported through updatePushToken, which
 * appends the SDK level, skips unchanged tokens, and saves the value only after the server accepts
 * it. The class also sends enter and leave chat requests and relays a push's dialog id to
 * LocalPushReceiver.
 */
package org.sydetix.base.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.protobuf.Message;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.utils.ChannelUtils;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class PushUtil {

    /**
     * Shared-preferences key for the last token the server accepted, saved with its ":<SDK_INT>"
     * suffix.
     */
    private static final String KEY_TOKEN = "push.token";

    /**
     * Created by enablePush only on the Google Play channel and only when still null. Its
     * constructor's EventBus registration is what receives the token.
     */
    private static PushUtil sInstance;

    public PushUtil() {
        EventBus.getDefault().register(this);
    }

    /**
     * Because the subscription is sticky, a token posted before this instance registered is still
     * delivered. The handler runs on the main thread, and updatePushToken moves the network call
     * onto the io scheduler.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReistGooglePushToken(String token) {
        LogUtil.e("PushUtil", "onReistGooglePushToken " + token);
        PushUtil.updatePushToken(token);
    }

    public static void enablePush(Context context) {
        LogUtil.e("PushUtil", "[enablePush]  token");
        // The checks run in this order and only the first match is used. A device that matches
        // none gets no provider and reports no token.
        if (ChannelUtils.getInstance().isGooglePlayChannel()) {
            if (sInstance == null) {
                sInstance = new PushUtil();
            }
        }  else if (HmsPushManager.isHuawei()) {
            HmsPushManager.getInstance().init(context);
        } else if (XiaomiPushManager.isXiaomi()) {
            XiaomiPushManager.getInstance().registerPush(context);
        } else if (VivoiPushManager.isVivo()) {
            VivoiPushManager.getInstance().register(context);
        } else if (OppoPushManager.isOppo()) {
            LogUtil.e("PushUtil", "[enablePush] token to register ?");
            OppoPushManager.getInstance().register(context);
        }
    }

    public static void disablePush(Context context) {
        // On the Google Play channel nothing is unregistered, and the saved token is kept.
        if (ChannelUtils.getInstance().isGooglePlayChannel()) {
            return;
        }
        if (HmsPushManager.isHuawei()) {
            HmsPushManager.getInstance();
        } else if (XiaomiPushManager.isXiaomi()) {
            XiaomiPushManager.getInstance().unregisterPush(context);
        } else if (VivoiPushManager.isVivo()) {
            VivoiPushManager.getInstance().unregister(context);
        } else if (OppoPushManager.isOppo()) {
            OppoPushManager.getInstance().unRegister();
        }
        // Every new token contains ":", so after clearing, the next updatePushToken call never
        // matches "" and always re-sends.
        PushUtil.setRegisterToken("");
    }

    /**
     * Order matters: disablePush clears the saved token first, so the re-enable reports the token
     * again even if it has not changed.
     */
    public static void resetPushService(Context context) {
        disablePush(context);
        enablePush(context);
    }

    public static String getRegisterToken() {
        return SharedpreferencesUtil.getString(SGApplication.applicationContext, KEY_TOKEN, "");
    }

    public static void setRegisterToken(String token) {
        LogUtil.e("PushUtil", "[setRegisterToken] token=" + token);
        SharedpreferencesUtil.putString(SGApplication.applicationContext, KEY_TOKEN, token);
    }

    public static void enterChat(final long dialogId) {
        // Ids above MIN_GROUP_UIN are treated as groups and all others as private chats. leaveChat
        // uses the same split.
        final boolean isGroup = dialogId > DistributionCenter.MIN_GROUP_UIN;
        Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                Message request = null;
                if (isGroup) {
                    SGGroupChatRpc.EnterGroupChatReq.Builder req = SGGroupChatRpc.EnterGroupChatReq.newBuilder();
                    req.setGroupId(dialogId);
                    request = req.build();
                } else {
                    SGPrivateChatRpc.EnterPrivateChatReq.Builder req = SGPrivateChatRpc.EnterPrivateChatReq.newBuilder();
                    req.setDestId(dialogId);
                    request = req.build();
                }
                // Both branches emit the response, so the subscriber also receives failures and
                // filters on errorCode itself.
                NettyEndpoint.getInstance().sendRequest(request, new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        if (response.errorCode == 0) {
                            e.onNext(response);
                        } else {
                            e.onNext(response);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).subscribe(new ConsumerObserver<Response>(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                // Only a successful group response updates local state. Private-chat responses
                // reach here but change nothing.
                if (response.errorCode == 0 && response.getResp() instanceof SGGroupChatRpc.EnterGroupChatResp) {
                    SGGroupChatRpc.EnterGroupChatResp resp = (SGGroupChatRpc.EnterGroupChatResp) response.getResp();
                    LDialog lDialog = DistributionCenter.getInstance().getOrCreateDialog(dialogId);
                    // kickFlag is kept as the inverse of memberFlag, so equal values mean the
                    // local copy is stale. For example, memberFlag true with kickFlag true becomes
                    // kickFlag false and is saved.
                    if (lDialog.kickFlag == resp.getMemberFlag()) {
                        lDialog.kickFlag = !resp.getMemberFlag();
                        DistributionCenter.getInstance().putDialogAndDB(lDialog);
                    }
                    // The detail is written back only when the lifetime flag or the duration
                    // differs from the server's values, which avoids a database write when nothing
                    // changed. A missing detail is skipped.
                    SGLocalRPC.LGroupChatDialogDetail groupDetail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(dialogId);
                    if (groupDetail != null && (groupDetail.msgLifetimeFlag != resp.getGroupMessageLifetimeFlag()
                            || groupDetail.msgLifetime != resp.getGroupMessageLifetime())) {
                        groupDetail.msgLifetimeFlag = resp.getGroupMessageLifetimeFlag();
                        groupDetail.msgLifetime = resp.getGroupMessageLifetime();
                        DistributionCenter.getInstance().putDialogDetailAndDB(groupDetail);
                    }
                }
            }
        }));
    }

    public static void leaveChat(final long dialogId) {
        // Same group/private split as enterChat, sending the matching leave request.
        final boolean isGroup = dialogId > DistributionCenter.MIN_GROUP_UIN;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> e) throws Exception {
                Message request = null;
                if (isGroup) {
                    SGGroupChatRpc.LeaveGroupChatReq.Builder req = SGGroupChatRpc.LeaveGroupChatReq.newBuilder();
                    req.setGroupId(dialogId);
                    request = req.build();
                } else {
                    SGPrivateChatRpc.LeavePrivateChatReq.Builder req = SGPrivateChatRpc.LeavePrivateChatReq.newBuilder();
                    req.setDestId(dialogId);
                    request = req.build();
                }
                NettyEndpoint.getInstance().sendRequest(request, new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        if (response.errorCode == 0) {
                            e.onNext(true);
                        } else {
                            e.onNext(false);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public static void updatePushToken(String tokens) {
        String lastToken = getRegisterToken();
        // Appending the SDK level means an OS upgrade alone counts as a new token. For example,
        // token "abc" on API 30 becomes "abc:30"; on API 31 it becomes "abc:31", which differs
        // from the saved value.
        final String newToken = tokens.concat(":").concat(String.valueOf(Build.VERSION.SDK_INT));
        LogUtil.e("PushUtil", "[updatePushToken] lastToken=\"" + lastToken + "\", token=\"" + newToken + "\"");
        // An unchanged token sends no request.
        if (newToken.equals(lastToken)) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> e) throws Exception {
                SGUserRpc.UpdateApnsTokenReq.Builder req = SGUserRpc.UpdateApnsTokenReq.newBuilder();
                // The server receives the token with a "lite:" prefix, but the saved copy has no
                // prefix, so the comparison above uses the unprefixed form.
                req.setApnsToken("lite:".concat(newToken));
                // The brand field is the device brand, prefixed with "FCM:" on the Google Play
                // channel.
                String brand = ChannelUtils.getInstance().isGooglePlayChannel() ? "FCM:" : "";
                brand = brand.concat(CommonUtil.getMobileBrand());
                req.setBrand(brand);

                LogUtil.e("PushUtil", req.build().toString());
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        LogUtil.e("PushUtil", response.toString());
                        if (response.errorCode == 0) {
                            e.onNext(true);
                            // The token is saved only on success, so after a failure the next call
                            // with the same token tries again.
                            setRegisterToken(newToken);
                            LogUtil.e("PushUtil", "[updatePushToken] success");
                        } else {
                            e.onNext(false);
                            LogUtil.e("PushUtil", "[updatePushToken] false");
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Builds a launcher-style intent that opens SGChatActivity in a new task, resetting that task
     * if needed.
     */
    public static Intent creatIntent(Context context) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setClass(context, SGChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        return intent;

    }

    public static void pushToLocalReceiver(Context context, String dialogIdStr) {
        // An empty, null or non-numeric string leaves dialogId at 0, which LocalPushReceiver sends
        // to the launch screen. For example, "123" becomes 123 and "12a" becomes 0.
        long dialogId = 0;
        try {
            if (!TextUtils.isEmpty(dialogIdStr)) {
                dialogId = Long.parseLong(dialogIdStr);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            LogUtil.e("pushReceiver", "推送过来的dialogId错误");
        }


        Intent localPushIntent = new Intent(LocalPushReceiver.ACTION);
        // The explicit component in this app's package makes the broadcast target
        // LocalPushReceiver.
        localPushIntent.setComponent(new ComponentName(context.getPackageName(), LocalPushReceiver.class.getName()));

        System.err.println(dialogId);
        localPushIntent.putExtra("dialogId", dialogId);
        context.sendBroadcast(localPushIntent);
    }
}
