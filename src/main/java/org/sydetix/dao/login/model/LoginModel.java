/*
 * Handles account sign-in and sign-out and a few signed-in session requests, wrapping each server
 * call in an RxJava Observable. Each request is built inside subscribe and sent through the
 * NettyEndpoint singleton, whose callback pushes the raw Response into the emitter. The two login
 * flows then map that Response on the main thread to a String that is empty on success or on
 * errors already handled, and holds user-facing text otherwise. A successful login stores session
 * data and config items, resets per-user managers through loginSuccessful, and loads the dialog
 * list before opening the main screen. Logout can ask the server first and tears down local state
 * and reopens the login screen only when that step succeeds or is skipped.
 */
package org.sydetix.dao.login.model;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.base.core.SGApplication;
import org.sydetix.base.push.PushUtil;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.contacts.interfaces.FriendsModel;
import org.sydetix.dao.dialogs.model.DialogsModel;
import org.sydetix.dao.expression.ExpressionManager;
import org.sydetix.dao.login.fragment.LoginByPasswordFragment;
import org.sydetix.dao.login.fragment.RegisterInfoNewFragment;
import org.sydetix.dao.utils.ChannelUtils;
import org.sydetix.dao.utils.ConfigCenter;
import org.sydetix.dao.utils.FrozenUtil;
import org.sydetix.dao.videocall.VoiceCallEvent;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.net.socket.DispatcherCommand;
import org.sydetix.foundation.net.socket.dispatcher.SocketDispatcherImpl;
import org.sydetix.foundation.net.socket.dispatcher.TaskId;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.ui.widget.SGAlertDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.ShortcutNumberUtils;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 * Has only static members, so it keeps no state of its own; everything it changes lives in the
 * singletons and preference stores it calls.
 */
public class LoginModel {

    /**
     * Resolved once, when the class is initialised, so it holds the text for the locale active at
     * that moment; loginByCode returns this exact instance for the restricted-login error, so a
     * caller can tell that case apart by comparing against this field.
     */
    public static final String ERR_RESTRICTION_LOGIN_BY_PASSCODE = LocaleController.getString("AlreadyForbidLoginBySmsLoginByPwd", R.string.AlreadyForbidLoginBySmsLoginByPwd);

    /**
     * The loading dialog is shown as soon as this method is called, before anything subscribes,
     * and each branch of the mapper hides it. The mapped String is empty when login succeeded,
     * when ChatUtils handled a timeout, or when the account is frozen. Any other value is a
     * message to show the user.
     */
    public static Observable<String> loginByCode(final BaseActivity context, final String phone, final String langCode, final String passcode, final String password) {
        context.showLoadingProgressDialog(false, false, "");
        return Observable.create(new ObservableOnSubscribe<Response<SGLoginRpc.LoginBySmsCode2Resp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGLoginRpc.LoginBySmsCode2Resp>> e) throws Exception {
                // The request is built inside subscribe, so every subscription builds and sends a
                // fresh request.
                SGLoginRpc.LoginBySmsCode2Req.Builder req = SGLoginRpc.LoginBySmsCode2Req.newBuilder();
                req.setPhoneNum(phone);
                req.setLangCode(langCode);
                req.setPasscode(passcode);
                // The password is optional on this path; when it is null or empty it is left
                // unset, otherwise it is passed through CryptUtils.EncryptBySHA256 first.
                if (!TextUtils.isEmpty(password)) {
                    req.setPassword(CryptUtils.EncryptBySHA256(password));
                }
                req.setAppVersionCode(CommonUtil.getAppVersion(context));
                // 1 marks an Android client, as the comment on the logout request below also
                // states.
                req.setDeviceType(1);
                // A null device id becomes an empty string, so the setter never receives null.
                req.setImei(CommonUtil.getDeviceId(context) == null ? "" : CommonUtil.getDeviceId(context));
                // On the Google Play channel the brand gets an "FCM:" prefix; for example a brand
                // "X" is sent as "FCM:X", and other channels send "X" unchanged.
                String brand = (ChannelUtils.getInstance().isGooglePlayChannel() ? "FCM:" : "");
                brand = brand.concat(CommonUtil.getMobileBrand());
                req.setBrand(brand);
                req.setModel(CommonUtil.getMobileModel());
                // Each callback emits one Response into the stream; because of
                // subscribeOn(Schedulers.io()), the send itself happens on an IO thread.
                NettyEndpoint.getInstance().sendRequestBeforeLogin(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response Response) {
                        e.onNext(Response);
                    }
                });
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response<SGLoginRpc.LoginBySmsCode2Resp>, String>() {
                    // Runs on the main thread because of the observeOn above, which is why it can
                    // hide dialogs and start activities directly.
                    @Override
                    public String apply(Response<SGLoginRpc.LoginBySmsCode2Resp> res) throws Exception {
                        // Failure is a nonzero transport code on the Response, a null reply body,
                        // or a nonzero code inside the body.
                        if (res.errorCode != 0 || res.getResp() == null || res.getResp().getErrorCode() != 0) {
                            context.hideLoadingProgressDialog();
                            if (ChatUtils.handleTimeoutException(context, res.errorCode)) {
                                return "";
                            }

                            // Only the outer errorCode is matched against known codes, so a
                            // failure reported only by the body's code falls through to the last
                            // branch.
                            if (res.errorCode == ErrorCode.ERR_LOGIN_ERROR.getErrorCode()) {
                                return LocaleController.getString("LoginError", R.string.LoginError);
                            } else if (res.errorCode == ErrorCode.ERR_USER_MOBILE_LANGCODE.getErrorCode()) {
                                return LocaleController.getString("LoginErrorLangcode", R.string.LoginErrorLangcode);
                            } else if (ErrorCode.ERR_VERIFY_CODE_EXPIRED.getErrorCode() == res.errorCode) {
                                return LocaleController.getString("PassCodeExpired", R.string.PassCodeExpired);
                            } else if (ErrorCode.ERR_PASSCODE_INVALID.getErrorCode() == res.errorCode) {
                                return LocaleController.getString("PassCodeInvalid", R.string.PassCodeInvalid);
                            } else if (ErrorCode.ERR_PASSCODE_NOT_MATCH.getErrorCode() == res.errorCode) {
                                return LocaleController.getString("PassCodeError", R.string.PassCodeError);
                            } else if (ErrorCode.ERR_RESTRICTION_LOGIN_BY_PASSCODE.getErrorCode() == res.errorCode) {
                                // Returns the static field itself rather than a newly fetched
                                // string.
                                return ERR_RESTRICTION_LOGIN_BY_PASSCODE;
                            } else if (res.errorCode == ErrorCode.ERR_USER_FROZEN.getErrorCode()) {
                                // 封号
                                SGLoginRpc.LoginBySmsCode2Resp resp = (SGLoginRpc.LoginBySmsCode2Resp) res.getResp();
                                // A frozen account gets no message: FrozenUtil handles it with the
                                // reply's frozen day count, and the mapper then returns an empty
                                // string.
                                FrozenUtil.frozenUser(context, resp.getFrozenDays());
                            } else {
                                // The body is checked for null again because this branch is also
                                // reached when the reply had no body; the server's message wins,
                                // with a generic network error as the fallback.
                                if (res.getResp() != null && !TextUtils.isEmpty(res.getResp().getErrorMessage())) {
                                    return res.getResp().getErrorMessage();
                                } else return LocaleController.getString("NetworkError", R.string.NetworkError);
                            }
                        } else {
                            Log.d("saveUserPayInfo", "" + res.getResp().getUser().getIsPayPsw());
                            // Stores the payment-password flag under the user id before any other
                            // session data is saved.
                            saveUserPayInfo(res.getResp().getUser().getIsPayPsw(),res.getResp().getUser().getUid());
                            SGLoginRpc.LoginBySmsCode2Resp resp = res.getResp();
                            // Config items are written to preferences before the session ids are
                            // set on the endpoint.
                            readSettingConfig(resp.getConfigItemListList());
                            // The reply's device and session ids are kept on the NettyEndpoint
                            // singleton; logoutSuccessful later calls clearNetParams on the same
                            // endpoint.
                            NettyEndpoint.getInstance().setDeviceId(resp.getDeviceId());
                            NettyEndpoint.getInstance().setSessionId(resp.getSessionId());
                            // The two file domains are persisted under these fixed keys for use
                            // after login.
                            SharedpreferencesUtil.putString(context, "File.userFileDomain", resp.getUserFileDomain());
                            SharedpreferencesUtil.putString(context, "File.dialogFileDomain", resp.getDialogFileDomain());
                            // An empty nickname sends the user to registration instead. A temp
                            // user is created from the uid, QR string, language code and phone,
                            // and RegisterInfoNewFragment is requested. loginSuccessful is not
                            // called on this path.
                            if (TextUtils.isEmpty(resp.getUser().getNickName())) {
                                // 进入注册界面
                                context.hideLoadingProgressDialog();
                                UserConfigCenter.getInstance().createTempUser(resp.getUser().getUid(), resp.getUser().getQrcodeString(), langCode, phone);
                                Intent intent = new SGIntent("org.sydetix.dao.login.RegisterActivity");
                                intent.putExtra("result", RegisterInfoNewFragment.class.getSimpleName());
                                context.startActivity(intent);
                            } else {
                                // Per-user managers are reset first, then the dialog list is
                                // fetched, and the main screen opens whether that fetch succeeds
                                // or fails.
                                loginSuccessful(FriendsModel.convert2User(null, resp.getUser()));
                                DialogsModel.getDiaLogsList().observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<List<LDialog>>() {
                                    @Override
                                    public void accept(List<LDialog> lDialogs) throws Exception {
                                        context.hideLoadingProgressDialog();
                                        // 登录成功，直接进入主界面
                                        Intent intent = new SGIntent(".main.MainAifunActivity");
                                        // NEW_TASK together with CLEAR_TASK replaces the whole
                                        // back stack, so Back cannot return to the login screens.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("key.lockScreen", true);
                                        context.startActivity(intent);
                                    }
                                }, new io.reactivex.functions.Consumer<Throwable>() {
                                    // The error handler repeats the success handler, so a failure
                                    // to load dialogs still leads into the main screen.
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        context.hideLoadingProgressDialog();
                                        // 登录成功，直接进入主界面
                                        Intent intent = new SGIntent(".main.MainAifunActivity");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("key.lockScreen", true);
                                        context.startActivity(intent);
                                    }
                                });
                            }
                        }

                        // Reached after a successful login and after the frozen-account branch;
                        // both yield no message.
                        return "";
                    }
                });
    }

    /**
     * Saves whether a payment password is set as a boolean in the default SPUtils store, under
     * "setPayPassword" followed by the user id, and any nonzero flag counts as set. For example
     * uid 1001 with flag 1 writes setPayPassword1001 = true, and flag 0 writes false.
     */
    private static void saveUserPayInfo(int payPsw, long uin) {

        String spKey = "setPayPassword"+uin;
        SPUtils.getInstance().put(spKey,payPsw!= 0);


    }

    /**
     * Follows the same shape as loginByCode, but the password is required and always hashed, and
     * there is no registration branch: every successful reply leads to the main screen.
     */
    public static Observable<String> loginByPassword(final BaseActivity context, final String phone, final String landcode, final String password) {
        context.showLoadingProgressDialog(false, false, "");

        Observable<String> ob = Observable.create(new ObservableOnSubscribe<Response<SGLoginRpc.AuthSignIn2Resp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGLoginRpc.AuthSignIn2Resp>> e) throws Exception {
                SGLoginRpc.AuthSignIn2Req.Builder req = SGLoginRpc.AuthSignIn2Req.newBuilder();
                req.setLangCode(landcode);
                req.setPhoneNum(phone);
                req.setPassword(CryptUtils.EncryptBySHA256(password));
                req.setAppVersionCode(CommonUtil.getAppVersion(context));
                req.setDeviceType(1);
                req.setImei(CommonUtil.getDeviceId(context) == null ? "" : CommonUtil.getDeviceId(context));
                String brand = (ChannelUtils.getInstance().isGooglePlayChannel() ? "FCM:" : "");
                brand = brand.concat(CommonUtil.getMobileBrand());
                req.setBrand(brand);
                req.setModel(CommonUtil.getMobileModel());
                NettyEndpoint.getInstance().sendRequestBeforeLogin(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response Response) {
                        e.onNext(Response);
                    }
                });
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response<SGLoginRpc.AuthSignIn2Resp>, String>() {
                    @Override
                    public String apply(Response<SGLoginRpc.AuthSignIn2Resp> res) throws Exception {
                        // The success test is the exact inverse of loginByCode's failure test:
                        // transport code 0, a non-null body, and body code 0.
                        if (res.errorCode == 0 && res.getResp() != null && res.getResp().getErrorCode() == 0) {
                            //本地保存用户是否设置支付密码
                            saveUserPayInfo(res.getResp().getUser().getIsPayPsw(),res.getResp().getUser().getUid());
                            SGLoginRpc.AuthSignIn2Resp resp = res.getResp();
                            readSettingConfig(resp.getConfigItemListList());
                            NettyEndpoint.getInstance().setDeviceId(resp.getDeviceId());
                            NettyEndpoint.getInstance().setSessionId(resp.getSessionId());
                            SharedpreferencesUtil.putString(context, "File.userFileDomain", resp.getUserFileDomain());
                            SharedpreferencesUtil.putString(context, "File.dialogFileDomain", resp.getDialogFileDomain());
                            // loginSuccessful must run before the dialog list is requested, since
                            // it resets the per-user managers for the new user.
                            loginSuccessful(FriendsModel.convert2User(null, resp.getUser()));
                            DialogsModel.getDiaLogsList().observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<List<LDialog>>() {
                                @Override
                                public void accept(List<LDialog> lDialogs) throws Exception {
                                    context.hideLoadingProgressDialog();
                                    // 登录成功，直接进入主界面
                                    Intent intent = new SGIntent(".main.MainAifunActivity");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("key.lockScreen", true);
                                    context.startActivity(intent);
                                }
                            }, new io.reactivex.functions.Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    context.hideLoadingProgressDialog();
                                    // 登录成功，直接进入主界面
                                    Intent intent = new SGIntent(".main.MainAifunActivity");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("key.lockScreen", true);
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            // The loading dialog is hidden first on every failure path, including
                            // the frozen case, which returns no text.
                            context.hideLoadingProgressDialog();
                            if (ChatUtils.handleTimeoutException(context, res.errorCode)) {
                                return "";
                            }
                            // Unlike loginByCode, the language-code error here maps to the same
                            // generic LoginError text. An unknown code with no server message also
                            // falls back to LoginError rather than NetworkError.
                            if (res.errorCode == ErrorCode.ERR_LOGIN_ERROR.getErrorCode()) {
                                return LocaleController.getString("LoginError", R.string.LoginError);
                            } else if (res.errorCode == ErrorCode.ERR_USER_MOBILE_LANGCODE.getErrorCode()) {
                                return LocaleController.getString("LoginError", R.string.LoginError);
                            } else if (res.errorCode == ErrorCode.ERR_USER_FROZEN.getErrorCode()) {
                                // 封号
                                SGLoginRpc.AuthSignIn2Resp resp = (SGLoginRpc.AuthSignIn2Resp) res.getResp();
                                FrozenUtil.frozenUser(context, resp.getFrozenDays());
                            } else {
                                if (res.getResp() != null && !TextUtils.isEmpty(res.getResp().getErrorMessage())) {
                                    return res.getResp().getErrorMessage();
                                } else return LocaleController.getString("LoginError", R.string.LoginError);
                            }
                        }
                        return "";
                    }
                });

        return ob;
    }

    /**
     * Copies each server config item, in list order, into the application's shared preferences as
     * a string under the item's own key; a null list is treated as empty.
     */
    private static void readSettingConfig(List<SGRpcStructure.ConfigItem> configList) {
        int size = configList == null ? 0 : configList.size();
        for (int i = 0; i < size; i++) {
            SGRpcStructure.ConfigItem configItem = configList.get(i);
            SharedpreferencesUtil.putString(SGApplication.applicationContext, configItem.getKey(), configItem.getValue());
        }
    }

    /**
     * Asks the server to send a verification code while signed out and passes the raw Response
     * through unmapped. There is no observeOn, so subscribers receive it on whatever thread the
     * network callback uses.
     */
    public static Observable<Response> getCode(final String phone, final String langcode) {
        return Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> e) throws Exception {
                SGLoginRpc.SendCodeWithSignOutStatusReq.Builder req = SGLoginRpc.SendCodeWithSignOutStatusReq.newBuilder();
                req.setPhoneNum(phone);
                req.setLangCode(langcode);
                NettyEndpoint.getInstance().sendRequestBeforeLogin(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response Response) {
                        e.onNext(Response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Checks a verification code while signed out and hands the typed Response straight to the
     * subscriber, without interpreting any error code; like getCode, it does not switch to the
     * main thread.
     */
    public static Observable<Response<SGLoginRpc.ValidatePasscodeWithSignOutStatusResp>> validPasscode(final String phone, final String langCode, final String code) {
        return Observable.create(new ObservableOnSubscribe<Response<SGLoginRpc.ValidatePasscodeWithSignOutStatusResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGLoginRpc.ValidatePasscodeWithSignOutStatusResp>> e) throws Exception {
                SGLoginRpc.ValidatePasscodeWithSignOutStatusReq.Builder req = SGLoginRpc.ValidatePasscodeWithSignOutStatusReq.newBuilder();
                req.setPhoneNum(phone);
                req.setLangCode(langCode);
                req.setPasscode(code);
                NettyEndpoint.getInstance().sendRequestBeforeLogin(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response Response) {
                        e.onNext(Response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Clicks are dispatched by comparing the clicked text with freshly localised strings, so the
     * labels and the checks must use the same resource names. The switch-account branch casts
     * context to BaseActivity, so callers must pass one.
     */
    public static SGAlertDialog createMoreOptionMenu(final Activity context) {
        ArrayList<String> menuList = new ArrayList<>();
        menuList.add(LocaleController.getString("SwitchAccount", R.string.SwitchAccount));
        menuList.add(LocaleController.getString("SignUp", R.string.SignUp));
        SGAlertDialog dialog = new SGAlertDialog(context, menuList);
        dialog.setDiaLogItemClick(new SGAlertDialog.DiaLogItemClick() {
            @Override
            public void onItemClick(int position, String item) {
                if (item.equals(LocaleController.getString("SwitchAccount", R.string.SwitchAccount))) {
                    // An existing password-login fragment is shown again by its tag instead of
                    // pushing a second copy.
                    String tag = LoginByPasswordFragment.class.getSimpleName();
                    BaseFragment fragment = ((BaseActivity) context).findFragmentByTag(tag);
                    if (fragment != null) {
                        ((BaseActivity) context).showFragment(tag);
                    } else {
                        ((BaseActivity) context).pushFragment(new LoginByPasswordFragment(), tag);
                    }
                } else if (item.equals(LocaleController.getString("SignUp", R.string.SignUp))) {
                    context.startActivity(new SGIntent("org.sydetix.dao.login.RegisterActivity"));
                }
            }
        });
        return dialog;
    }

    /**
     * user must not be null, since user.uin is read at the end. User config is reset and the new
     * user recorded before the distribution center and contacts are cleared. putLUser comes after
     * cleanUp on the same DistributionCenter, so the user is added to the emptied center. Contact
     * observing and friend sync start next, then expressions are refreshed for that uin.
     */
    public static void loginSuccessful(User user) {
        ConfigCenter.resetUserConfig();
        UserConfigCenter.getInstance().loginSuccessful(user);
        DistributionCenter.getInstance().cleanUp();
        ContactsManager.getInstance().cleanup();
        DistributionCenter.getInstance().putLUser(user);
        ContactsManager.getInstance().registerContactsChangeObserver();
        ContactsManager.getInstance().startSyncClientFriends();
        ExpressionManager.getInstance().updateAllExpression(user.uin);
    }

    /**
     * When no one is logged in, the callback is told success and local logout runs at once;
     * logoutSuccessful gets a null callback there, so the callback fires only once. With
     * requestServer, the server reply decides the outcome. Otherwise local logout runs directly
     * with success.
     */
    public static void performLogout(final boolean requestServer, final LogoutCallback callback, final Object... data) {
        if (!UserConfigCenter.isLogin()) {
            if (callback != null) {
                callback.logout(true);
            }
            logoutSuccessful(null, true, data);
            return;
        }

        if (requestServer) {
            // 退出请求服务端
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(final ObservableEmitter<Boolean> e) throws Exception {
                    // Device fields are filled as in the login requests, but the brand is sent
                    // without the channel prefix.
                    SGUserRpc.AuthLogOutReq.Builder req = SGUserRpc.AuthLogOutReq.newBuilder();
                    req.setAppVersionCode(CommonUtil.getAppVersion(SGApplication.applicationContext));
                    req.setDeviceType(1); // 1 安卓
                    req.setImei(CommonUtil.getDeviceId(SGApplication.applicationContext) == null ? "" : CommonUtil.getDeviceId(SGApplication.applicationContext));
                    req.setBrand(CommonUtil.getMobileBrand());
                    req.setModel(CommonUtil.getMobileModel());

                    NettyEndpoint.getInstance().sendRequestBeforeLogin(req.build(), new NetCallback() {
                        @Override
                        public void callback(Response Response) {
                            // Only the transport code decides success; the reply body is not
                            // inspected.
                            if (Response.errorCode == 0) {
                                e.onNext(true);
                            } else {
                                e.onNext(false);
                            }
                        }
                    });
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isSuccess) throws Exception {
                    logoutSuccessful(callback, isSuccess, data);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A network error here is logged and reported to the callback as a failure.
                    // The local cleanup does not run, so the user stays logged in locally.
                    if (throwable != null) {
                        throwable.printStackTrace();
                    }
                    logoutSuccessful(callback, false, data);
                }
            });
        } else {
            logoutSuccessful(callback, true, data);
        }
    }

    //data 0:logout type
    //data 1:brand (type 2) / frozen type (type 1)
    //data 2:model (type 2)
    public static void performLogout(final boolean requestServer, final Object... data) {
        // Overload with no callback; data is passed through unchanged, with the meanings listed in
        // the comments above.
        performLogout(requestServer, null, data);
    }

    /**
     * The callback always hears the outcome first, and teardown runs only when isSuccess is true.
     * data[0] must be a boxed Byte, because the (byte) cast unboxes through Byte and any other
     * type throws ClassCastException. For LOGOUT_BY_OTHER_DEVICE, data[1] and data[2] must be
     * Strings; for LOGOUT_BY_FROZEN, data[1] must be an Integer.
     */
    private static void logoutSuccessful(final LogoutCallback callback, boolean isSuccess, Object... data) {
        if (callback != null) {
            callback.logout(isSuccess);
        }
        if (isSuccess) {
            // An event is posted on the default EventBus before any local state is torn down.
            EventBus.getDefault().post(new VoiceCallEvent(3));
            PushUtil.disablePush(SGApplication.applicationContext);
            // Two stored keys are dropped before the user config itself is logged out.
            SharedpreferencesUtil.remove(SGApplication.applicationContext, "mallAddress");
            SharedpreferencesUtil.remove(SGApplication.applicationContext, "isPayPwdSet");

            // The contact observer registered in loginSuccessful is removed here, before the user
            // config is cleared.
            ContactsManager.getInstance().unregisterContactsChangeObserver();
            UserConfigCenter.getInstance().logout();
            NettyEndpoint.getInstance().clearNetParams();
            // All notifications are cancelled and the shortcut count is set to 0 so nothing from
            // the old session stays visible.
            NotificationManager notificationMgr = (NotificationManager) SGApplication.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationMgr.cancelAll();
            ShortcutNumberUtils.applyCount(SGApplication.applicationContext, 0);
            // The socket dispatcher is asked to reconnect, tagged with TaskId.Logout, once the
            // session parameters are cleared.
            DispatcherCommand.postDispatcherReconnect(SocketDispatcherImpl.getInstance(), 1, true, TaskId.Logout, "退出登录，重连");

            Intent intent = new SGIntent("org.sydetix.dao.login.LoginActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("result", true);
            // With no data, the login activity gets only result=true. With data, a Bundle under
            // "extra" carries the type, plus phone brand and model or the frozen type for the two
            // matching types.
            if (data != null && data.length > 0) {
                Bundle bundle = new Bundle();
                byte type = (byte) data[0];
                bundle.putByte("type", type);
                if (Consts.LogoutParams.LOGOUT_BY_OTHER_DEVICE == type) {   // 异地登陆情况下，需要传递手机信息
                    bundle.putString("key.NEW_LOGIN_PHONE_BRAND", (String) data[1]);
                    bundle.putString("key.NEW_LOGIN_PHONE_MODEL", (String) data[2]);
                } else if (Consts.LogoutParams.LOGOUT_BY_FROZEN == type) { // 封号需要传递冻结类型
                    bundle.putInt("key.KEY_FROZEN_TYPE", (int) data[1]);
                }
                intent.putExtra("extra", bundle);
            }
            // The activity is started from the application context rather than an Activity, and
            // Android requires FLAG_ACTIVITY_NEW_TASK in that case.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            SGApplication.getInstance().startActivity(intent);
        }
    }

    /**
     * Receives true when local logout ran, and false when the server returned a nonzero code or
     * the request raised an error.
     */
    public interface LogoutCallback {
        void logout(boolean success);
    }

    public static void showForbidLoginBySmsAlert(BaseActivity activity) {
        // Does nothing when the activity is null or already finishing, so no dialog is attached to
        // a closing window.
        if (activity == null || activity.isFinishing()) return;
        activity.showDialog("", LocaleController.getString("AlreadyForbidLoginBySmsLoginByPwd", R.string.AlreadyForbidLoginBySmsLoginByPwd), LocaleController.getString("LoginByPassword", R.string.LoginByPassword),
                LocaleController.getString("Cancel", R.string.Cancel), null, new ConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void doConfirm() {
                        // Confirm closes the dialog first, then opens password login, reusing an
                        // existing fragment with the same tag when there is one.
                        activity.dismissDialog();
                        String tag = LoginByPasswordFragment.class.getSimpleName();
                        BaseFragment fragment = activity.findFragmentByTag(tag);
                        if (fragment == null) {
                            activity.pushFragment(new LoginByPasswordFragment(), tag);
                        } else {
                            activity.showFragment(tag);
                        }

                    }
                });
    }

    /**
     * 重新设置密码（需要在登录状态下）
     *
     * @param langCode  区号
     * @param phoneNum  手机号
     * @param token     验证后的token
     * @param targetPsd 目标密码
     */
    public static Observable<Response> resetPsdWithSignInStatus(final String langCode, final String phoneNum, final String token, final String targetPsd) {
        // Sent with sendRequest rather than sendRequestBeforeLogin, matching the signed-in
        // requirement above. Only the hashed target password goes out, and the raw Response comes
        // back without observeOn.
        return Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGUserRpc.ResetPasscodeWithSignInStatusReq.Builder builder = SGUserRpc.ResetPasscodeWithSignInStatusReq.
                        newBuilder();
                builder.setLangCode(langCode);
                builder.setPhoneNum(phoneNum);
                builder.setToken(token);
                builder.setTargetPasswd(CryptUtils.EncryptBySHA256(targetPsd));
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 扫描电脑端二维码
     */
    public static Observable<Response> ScanWebQrcodeReq(final String qrcodeStr) {
        // Sends the scanned QR token string as-is and delivers the raw Response on the main
        // thread, leaving error handling to the subscriber.
        Observable<Response> ob = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGUserRpc.ScanWebQrcodeReq.Builder builder = SGUserRpc.ScanWebQrcodeReq.
                        newBuilder();
                builder.setQrcodeTokenString(qrcodeStr);
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return ob;
    }

    /**
     * 用户确认网页端登录
     */
    public static Observable<Response> WebLoginReq(final String token) {
        // Confirms a web login with the given token. Like the QR scan, it is a signed-in request
        // whose Response arrives on the main thread.
        Observable<Response> ob = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGUserRpc.ClickOKReq.Builder builder = SGUserRpc.ClickOKReq.
                        newBuilder();
                builder.setWebTokenString(token);
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return ob;
    }

    /**
     * 网页断开链接
     */
    public static Observable<Response> webLogoutReq() {
        // The request carries no fields; sending it is the whole message, and the Response is
        // delivered on the main thread.
        Observable<Response> ob = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGUserRpc.AppForceWebLogoutReq.Builder builder = SGUserRpc.AppForceWebLogoutReq.
                        newBuilder();
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return ob;
    }

    /**
     * Queries the current web login status with an empty request and passes the Response,
     * unmapped, to the main thread.
     */
    public static Observable<Response> queryWebLoginState() {
        Observable<Response> ob = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGUserRpc.GetWebLoginStatusReq.Builder builder = SGUserRpc.GetWebLoginStatusReq.
                        newBuilder();

                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return ob;
    }
}
