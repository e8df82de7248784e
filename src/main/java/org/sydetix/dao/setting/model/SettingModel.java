/*
 * Wraps account-settings operations as RxJava Observables, each of which sends one request through
 * the NettyEndpoint singleton when subscribed and emits what the NetCallback delivers. Most
 * methods emit the raw Response. The nickname, gender and email updates turn a reply into an
 * Integer code, and the avatar updates emit a code after uploading images. One method scans local
 * storage and reports per-directory sizes. Because every stream is built with Observable.create,
 * nothing is sent until subscription and each new subscription repeats the work. Only some methods
 * pin subscribeOn and observeOn; the rest run on the subscriber's thread.
 */
package org.sydetix.dao.setting.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 * Holds no state of its own besides the lazily created singleton, so all methods can be called on
 * the shared instance in any order.
 */
public class SettingModel {
    private static SettingModel instance;
    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating an instance.
     */
    public static SettingModel getInstance() {
        if (instance == null){
            synchronized (SettingModel.class){
                if (instance == null){
                    instance = new SettingModel();
                }
            }
        }

        return instance;
    }

    /**
     * The request has no fields set, so the server's reply depends only on the session the
     * endpoint sends it under.
     */
    public Observable<Response> queryPsdStatus(){
        Observable<Response> observable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGUserRpc.IsPasswdSetReq.Builder builder = SGUserRpc.IsPasswdSetReq.newBuilder();
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        // Runs whenever the endpoint invokes the callback; the subscriber receives
                        // the Response unchanged and must inspect its errorCode itself.
                        e.onNext(response);
                    }
                });
            }
        });
        return observable;
    }

    /**
     * The current user's language code and phone are read when this method is called, not when the
     * stream is subscribed, so a later change to the current user does not reach an already-built
     * Observable.
     */
    public Observable<Response> requestSmsCode(){
        return requestSmsCode(UserConfigCenter.getInstance().getCurrentUser().langCode, UserConfigCenter.getInstance().getCurrentUser().phone);
    }

    /**
     * 发送手机验证码
     * @return
     */
    public Observable<Response> requestSmsCode(final String langCode ,final String phone ){
        // Unlike the no-argument overload, this one lets the caller target any phone and language
        // code, which is how a number other than the stored one can be verified.
        Observable<Response> observable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGUserRpc.SendCodeWithSignInStatusReq.Builder builder = SGUserRpc.SendCodeWithSignInStatusReq.newBuilder();
                builder.setPhoneNum(phone);
                builder.setLangCode(langCode);
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        });
        return observable;
    }

    /**
     * 发送手机验证码
     * @return
     */
    public Observable<Response> requestSmsCodeNew(final String langCode , final String phone , final int type ){
        Observable<Response> observable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                // Builds a request of a different RPC message type from requestSmsCode, with the
                // field called mobile and an extra type value supplied by the caller and forwarded
                // as is.
                SGAifunGroupRpc.SendSmsCodeForAuthReq.Builder builder = SGAifunGroupRpc.SendSmsCodeForAuthReq.newBuilder();
                builder.setMobile(phone);
                builder.setLangCode(langCode);
                builder.setType(type);
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        });
        return observable;
    }

    /**
     * 更换绑定手机号
     * @return
     */
    public Observable<Response> changeBindPhone(final String langCode ,final String phone ,final String code){
        Observable<Response> observable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                // The passcode is sent together with the new number, so the caller must have
                // obtained a code for this same phone and language code beforehand, for example
                // through requestSmsCode(langCode, phone).
                SGUserRpc.ChangePhoneNumReq.Builder builder = SGUserRpc.ChangePhoneNumReq.newBuilder();
                builder.setPhoneNum(phone);
                builder.setLangCode(langCode);
                builder.setPasscode(code);
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        });
        return observable;
    }

    /**
     * 更新或创建信息
     * @return
     */
    public Observable<Response> UpdateOrCreateUserExtInfo(final String birthDay , final long userId , final String signature ){
        return Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGUserRpc.UpdateOrCreateUserExtInfoReq.Builder builder = SGUserRpc.UpdateOrCreateUserExtInfoReq.newBuilder();
                // A null birthday or signature leaves that field unset, so the request carries
                // only the values the caller supplied and the user id plus the fixed type.
                if (birthDay != null) {
                    builder.setBirthDay(birthDay);
                }
                builder.setUserId(userId);
                // The type is always 1 for every call through this method; callers cannot choose
                // it.
                builder.setType(1);

                if (signature != null) {
                    builder.setSignature(signature);
                }

                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        });
    }

    /**
     * 拉取用户信息
     * @return
     */
    public Observable<Response> GetUserExtInfoByUid(final long userId ){
        Observable<Response> observable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGUserRpc.GetUserExtInfoByUidReq.Builder builder = SGUserRpc.GetUserExtInfoByUidReq.newBuilder();
                // Looks up the extended info of any uid, not only the signed-in user.
                builder.setUid(userId);
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        });
        return observable;
    }

    /**
     * 校验短信验证码
     * @return
     */
    public Observable<Response> checkSmsCode(final String smsCode ){
        Observable<Response> observable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGUserRpc.ValidatePasscodeWithSignInStatusReq.Builder builder = SGUserRpc.ValidatePasscodeWithSignInStatusReq.newBuilder();
                // Phone and language code come from the current user at subscription time, so the
                // code is checked against the number stored locally, not one the caller passes.
                builder.setPhoneNum(UserConfigCenter.getInstance().getCurrentUser().phone);
                builder.setLangCode(UserConfigCenter.getInstance().getCurrentUser().langCode);
                builder.setPasscode(smsCode);
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        });
        return observable;
    }

    /**
     * 设置新密码
     * @return
     */
    public Observable<Response> setNewPassword( final String passCode ,final String password){
        Observable<Response> observable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                // Combines the SMS passcode with the new password in one request, so a caller
                // typically verifies or obtains the code first and then passes it here unchanged.
                SGUserRpc.OverwritePasswdByPasscodeWithSignInStatusReq.Builder builder = SGUserRpc.OverwritePasswdByPasscodeWithSignInStatusReq.newBuilder();
                builder.setLangCode(UserConfigCenter.getInstance().getCurrentUser().langCode);
                builder.setPhoneNum(UserConfigCenter.getInstance().getCurrentUser().phone);
                builder.setPasscode(passCode);
                // The plain password is passed through CryptUtils.EncryptBySHA256 before it is
                // placed in the request, so the plain text is not put into the message.
                builder.setTargetPasswd(CryptUtils.EncryptBySHA256(password));
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        });
        return observable;
    }


    /**
     * 更新用户密码
     * @return
     */
    public Observable<Response> updatePassword( final String oldPsd ,final String newPsd){
        Observable<Response> observable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGUserRpc.UpdateUserPasswordReq.Builder builder = SGUserRpc.UpdateUserPasswordReq.newBuilder();
                // Both the current and the target password go through the same EncryptBySHA256
                // call, so the server compares values produced the same way on both sides.
                builder.setCurrentPassword(CryptUtils.EncryptBySHA256(oldPsd));
                builder.setTargetPassword(CryptUtils.EncryptBySHA256(newPsd));
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        });
        return observable;
    }

    /**
     * 更新用户昵称
     * @param userNickName
     * @return
     */
    public Observable<Integer> changeNickRequest( final String userNickName){
        // Emits an Integer instead of the Response so callers get one code that covers both
        // transport and server outcomes.
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> e) throws Exception {
                SGUserRpc.UpdateUserNickNameReq.Builder builder = SGUserRpc.UpdateUserNickNameReq.newBuilder();
                builder.setUserNickName(userNickName);
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        // A transport-level errorCode of 0 means a reply body exists, so the cast
                        // and the server's own error code are used; any other transport error is
                        // folded into Consts.NETWORK_TIMEOUT, whatever its actual cause.
                        if (response.errorCode == 0) {
                            SGUserRpc.UpdateUserNickNameResp resp = (SGUserRpc.UpdateUserNickNameResp) response.resp;
                          e.onNext(resp.getErrorCode());
                        } else {
                          e.onNext(Consts.NETWORK_TIMEOUT);
                        }
                    }
                });
            }
        });
        return observable;
    }

    /**
     * 更新用户性别
     * @param gender
     * @return
     */
    public Observable<Integer> changeGenderRequest( final byte gender){
        // Follows the same code-mapping scheme as changeNickRequest; the byte gender is forwarded
        // without range checks.
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> e) throws Exception {
                SGUserRpc.UpdateUserGenderReq.Builder builder = SGUserRpc.UpdateUserGenderReq.newBuilder();
                builder.setGender(gender);
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        if (response.errorCode == 0) {
                            SGUserRpc.UpdateUserGenderResp resp = (SGUserRpc.UpdateUserGenderResp) response.resp;
                            e.onNext(resp.getErrorCode());
                        } else {
                            e.onNext(Consts.NETWORK_TIMEOUT);
                        }
                    }
                });
            }
        });
        return observable;
    }

    /**
     * 更新用户邮箱
     * @param email
     * @return
     */
    public Observable<Integer> changeEmailRequest( final String email){
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> e) throws Exception {
                SGUserRpc.UpdateUserEmailReq.Builder builder = SGUserRpc.UpdateUserEmailReq.newBuilder();
                builder.setEmail(email);
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        // Same mapping as the nickname update: server code on transport success,
                        // Consts.NETWORK_TIMEOUT on any transport failure.
                        if (response.errorCode == 0) {
                            SGUserRpc.UpdateUserEmailResp resp = (SGUserRpc.UpdateUserEmailResp) response.resp;
                            e.onNext(resp.getErrorCode());
                        } else {
                            e.onNext(Consts.NETWORK_TIMEOUT);
                        }
                    }
                });
            }
        });
        return observable;
    }

    /**
     * 获取会话所占文件大小
     * @return
     */
    public Observable<HashMap<Long, Long>> getChatDialogFiles(){
        // Builds a map from the numeric key decoded from each storage subdirectory name to that
        // subdirectory's total size in bytes, computed off the main thread by
        // subscribeOn(Schedulers.io()).
        Observable<HashMap<Long, Long>> observable = Observable.create(new ObservableOnSubscribe<HashMap<Long, Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<HashMap<Long, Long>> e) throws Exception {
                HashMap<Long, Long> map = new HashMap<Long, Long>();
                File asgardDir = new File(SGFileLoader.getInstance().getUserRoot());
                // If the user root does not exist the subscriber receives an empty map rather than
                // an error.
                if (asgardDir.exists()) {
                    File[] files = asgardDir.listFiles();
                    // The two names returned by getDirName(6) and getDirName(5) are skipped, so
                    // their contents never appear in the map.
                    String accountDir = SGFileLoader.getInstance().getDirName(6);
                    String fsnotifyDir = SGFileLoader.getInstance().getDirName(5);
                    for (File cell : files) {
                        String name = cell.getName();
                        if (name.equals(accountDir) || name.equals(fsnotifyDir)) {
                            continue;
                        }
                        // Subdirectory names are encoded; only those whose decoded form is
                        // non-empty are considered further.
                        String decryptKey = SGFileLoader.decryptPath(name);
                        if (!TextUtils.isEmpty(decryptKey)) {
                            // The pattern accepts only digits, and the empty case was already
                            // excluded above; for example a name decoding to "12345" yields key
                            // 12345L mapped to that directory's size, while one decoding to "abc"
                            // is ignored.
                            Pattern pattern = Pattern.compile("[0-9]*");
                            if (pattern.matcher(decryptKey).matches()) {
                                // A digit string too large for a long makes Long.valueOf throw;
                                // inside Observable.create that exception is delivered to the
                                // subscriber as onError instead of emitting the map.
                                long uin = Long.valueOf(decryptKey);
                                long length = SGFileLoader.getInstance().getDirSize(cell);
                                map.put(uin, length);
                            }
                        }
                    }
                }
                // The whole map is emitted once after the loop, so the subscriber sees either the
                // complete result or nothing.
                e.onNext(map);
            }
        }).subscribeOn(Schedulers.io());
        return observable;
    }

    /**
     * 更新或设置用户头像
     *
     * @param destUin
     * @param imagePath
     * @return
     */
    public  Observable<Integer> updateUserIcon(final long destUin, final String imagePath, final boolean isRegister , final Context context){
        // The avatar pipeline runs in sequence: make and upload a thumbnail, make and upload the
        // full image, then register both keys with the server. subscribeOn(io) is required because
        // the uploads are synchronous, and observeOn delivers the code on the main thread.
        return Observable.<Integer>create(e -> {


        // 生成缩略图
        String
        thumbnailKey = SGFileLoader.getInstance().generateAvatarKey(destUin);
        // Each key comes from its own generateAvatarKey(destUin) call, and that key names both the
        // local file and the uploaded object.
        String
                originalKey = SGFileLoader.getInstance().generateAvatarKey(destUin);
        SGFileLoader fileLoader = SGFileLoader.getInstance();
        String destDirPath = fileLoader.getUserAvatarDirectoryPath();
        fileLoader.createAvatarThumbnail(imagePath, destDirPath, thumbnailKey);
        String thumbnailPath = fileLoader.getAvatarPath(thumbnailKey);
        // 上传缩略图
        boolean result = AliyunManager.getInstance().syncUploadAvatarFile(thumbnailPath, thumbnailKey);
        // If the thumbnail upload fails, the local thumbnail is removed and the code 1 is emitted,
        // and the stream completes before the original image is even created.
        if (!result) {
            fileLoader.deleteAvatarFile(thumbnailKey);
            e.onNext(1);
            e.onComplete();
            return;
        }
        // 生成原始图
        fileLoader.createAvatarOriginal(imagePath, destDirPath, originalKey);
        String originalPath = SGFileLoader.getInstance().getAvatarPath(originalKey);
        // 上传原始图
        result = AliyunManager.getInstance().syncUploadAvatarFile(originalPath, originalKey);
        // On the second upload failure both local files are deleted, so no half-finished pair is
        // left behind.
        if (!result) {
            fileLoader.deleteAvatarFile(thumbnailKey, originalKey);
            e.onNext(1);
            e.onComplete();
            return;
        }

        // 保存用户头像信息到服务器
        SGUserRpc.UpdateUserAvatarReq.Builder request = SGUserRpc.UpdateUserAvatarReq.newBuilder();
        // The server stores the generated keys themselves as the avatar references.
        request.setSmallAvatarUrl(thumbnailKey);
        request.setOrginAvatarUrl(originalKey);
        Log.d("SettingModel", "thumbnailKey: " + thumbnailKey);
        Log.d("SettingModel", "originalKey: " + originalKey);
        // Sent with sendRequestBeforeLogin, so this works during registration when the normal
        // signed-in path may not yet be available.
        NettyEndpoint.getInstance().sendRequestBeforeLogin(request.build(), new NetCallback() {
            @Override
            public void callback(Response response) {
                boolean isSuccess = false;
                if (response.errorCode == 0) {
                    isSuccess = true;
                }
                if (isSuccess) {
                    // The old keys must be read before updateAvatar overwrites them; reading
                    // afterwards would return the new keys and delete the files just uploaded.
                    final String oldOriginalKey = UserConfigCenter.getInstance().getCurrentUser().originalAvatarUrl;
                    final String oldSmallKey = UserConfigCenter.getInstance().getCurrentUser().smallAvatarUrl;
                    UserConfigCenter.getInstance().updateAvatar(thumbnailKey, originalKey, !isRegister);
                    // The refreshed user object is pushed to DistributionCenter after the avatar
                    // fields change, so it holds the new keys.
                    DistributionCenter.getInstance().putLUser(UserConfigCenter.getInstance().getUser());

                    // 删除以前的头像文件
                    SGFileLoader.getInstance().deleteAvatarFile(oldOriginalKey, oldSmallKey);
                } else {
                    // 删除刚才上传的头像文件
                    SGFileLoader.getInstance().deleteAvatarFile(thumbnailKey, originalKey);
                }

                // The subscriber gets the server's errorCode, 0 on success, while the
                // upload-failure branches emit 1; each path emits exactly one value and then
                // completes.
                e.onNext(response.errorCode);
                e.onComplete();
            }
        });
        
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }


    /**
     * Runs the same generate, upload and cleanup sequence as updateUserIcon, but the server and
     * the local user record receive the caller's url for both avatar fields instead of the
     * generated keys.
     */
    public Observable<Integer> updateUserIconNew(final long destUin, final String imagePath, final boolean isRegister ,final  Context context , final String url ){
        return Observable.<Integer>create(e -> {


            // 生成缩略图
            String
                    thumbnailKey = SGFileLoader.getInstance().generateAvatarKey(destUin);
            String
                    originalKey = SGFileLoader.getInstance().generateAvatarKey(destUin);
            SGFileLoader fileLoader = SGFileLoader.getInstance();
            String destDirPath = fileLoader.getUserAvatarDirectoryPath();
            fileLoader.createAvatarThumbnail(imagePath, destDirPath, thumbnailKey);
            String thumbnailPath = fileLoader.getAvatarPath(thumbnailKey);
            // 上传缩略图
            boolean result = AliyunManager.getInstance().syncUploadAvatarFile(thumbnailPath, thumbnailKey);
            if (!result) {
                fileLoader.deleteAvatarFile(thumbnailKey);
                e.onNext(1);
                e.onComplete();
                return;
            }
            // 生成原始图
            fileLoader.createAvatarOriginal(imagePath, destDirPath, originalKey);
            String originalPath = SGFileLoader.getInstance().getAvatarPath(originalKey);
            // 上传原始图
            result = AliyunManager.getInstance().syncUploadAvatarFile(originalPath, originalKey);
            if (!result) {
                fileLoader.deleteAvatarFile(thumbnailKey, originalKey);
                e.onNext(1);
                e.onComplete();
                return;
            }

            // 保存用户头像信息到服务器
            SGUserRpc.UpdateUserAvatarReq.Builder request = SGUserRpc.UpdateUserAvatarReq.newBuilder();
            // Both small and original fields are set to the same url, so the generated keys only
            // name the uploaded objects and the local files used for cleanup.
            request.setSmallAvatarUrl(url);
            request.setOrginAvatarUrl(url);
            // The log lines print the generated keys, not the url actually sent in the request.
            Log.d("SettingModel", "thumbnailKey: " + thumbnailKey);
            Log.d("SettingModel", "originalKey: " + originalKey);
            NettyEndpoint.getInstance().sendRequestBeforeLogin(request.build(), new NetCallback() {
                @Override
                public void callback(Response response) {
                    boolean isSuccess = false;
                    if (response.errorCode == 0) {
                        isSuccess = true;
                    }
                    if (isSuccess) {
                        final String oldOriginalKey = UserConfigCenter.getInstance().getCurrentUser().originalAvatarUrl;
                        final String oldSmallKey = UserConfigCenter.getInstance().getCurrentUser().smallAvatarUrl;
                        // Unlike updateUserIcon, no DistributionCenter.putLUser call follows the
                        // avatar change.
                        UserConfigCenter.getInstance().updateAvatar(url, url, !isRegister);

                        // 删除以前的头像文件
                        SGFileLoader.getInstance().deleteAvatarFile(oldOriginalKey, oldSmallKey);
                    } else {
                        // 删除刚才上传的头像文件
                        SGFileLoader.getInstance().deleteAvatarFile(thumbnailKey, originalKey);
                    }

                    e.onNext(response.errorCode);
                    e.onComplete();
                }
            });

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更新用户在线状态 是否开启
     *
     * @param enable
     * @return
     */
    public Observable<Response> updateOnlineStatus(boolean enable){
        // Subscribes on the io scheduler and delivers the Response on the Android main thread, so
        // callers can update UI directly in onNext.
        return Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGUserRpc.UpdateOnlineStatusConfigReq.Builder req = SGUserRpc.UpdateOnlineStatusConfigReq.newBuilder();
                // The enable flag is captured from the method parameter and sent as given on every
                // subscription.
                req.setOnlineStatusFlag(enable);

                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 修改已读回执状态
     * @return
     */
    public Observable<Response> changeReceiptState( final boolean readFlag ){
        // Uses the same threading as updateOnlineStatus, so the caller does not need to add
        // schedulers.
        Observable<Response> observable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {

                SGUserRpc.UpdateReadReceiptConfigReq.Builder req = SGUserRpc.UpdateReadReceiptConfigReq.newBuilder();
                req.setReadReceiptFlag(readFlag);

                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        // The raw Response is emitted, leaving the caller to check errorCode and
                        // to update the local read-receipt setting.
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }
}
