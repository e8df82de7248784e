package com.branerio.aifun.ui.info.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.qw.photo.CoCo;
import com.qw.photo.Utils;
import com.qw.photo.callback.CoCoCallBack;
import com.qw.photo.pojo.PickResult;
import com.qw.photo.pojo.TakeResult;
import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;
import com.branerio.aifun.dialog.SelectBirthdayDialog;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

import org.Cos;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.setting.model.SettingModel;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;
import org.telegram.ui.Components.ActionBottomDialog;

/**
 * Profile screen for the logged-in user held by UserConfigCenter. Each numbered row edits one
 * field: 1 avatar, 2 nickname, 3 gender, 4 birthday, 5 QR code, 6 signature.
 */
public class UserInfoActivity extends BaseActivity {

    private ImageView imgBack;
    private TextView tv_birthDay;
    private TextView tv_signature;
    private ImageView imgIcon;
    private long mUin;
    private User mUser;
    private BottomDialog dialog;
    private BottomDialog dialogSex;
    ShapeableImageView avatar;
    private SelectBirthdayDialog selectBirthdayDialog;
    private ConstraintLayout constraintLayout1, constraintLayout2, constraintLayout3, constraintLayout4,
            constraintLayout5, constraintLayout6;
    Activity activity;
    Uri smallAvatarUrl;
    private TextView tvName;
    private TextView tvSex;
    private byte gender;
    private String birthday;
    private String signature;
    private ActionBottomDialog mActionDialog;
    private static final int REQUEST_CODE_GROUPNAME = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info2);
        activity = this;
        // The user is read once here, so mUin stays fixed for the life of the activity. onResume
        // re-reads mUser only to refresh the nickname label.
        mUser = UserConfigCenter.getInstance().getUser();
        mUin = mUser.uin;
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(view -> finish());
        imgIcon = findViewById(R.id.avatar);
        // Avatar and gender use separate BottomDialog instances but share one layout.
        // initBottomViewSex relabels the two rows of that shared layout.
        dialog = BottomDialog.create(getSupportFragmentManager());
        dialogSex = BottomDialog.create(getSupportFragmentManager());
        constraintLayout1 = findViewById(R.id.constraintLayout1);
        constraintLayout1.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        initBottomView(v);
                    }
                })
                        .setLayoutRes(R.layout.dialog_bottom_perfect_info)
                        .show();
            }
        });
        // This runs before tv_birthDay and tv_signature are bound at the end of onCreate. The
        // response comes back through the main-thread scheduler, which posts to the main looper,
        // so the callback runs after onCreate has returned and those views are set.
        getPersonInfo();
        constraintLayout2 = findViewById(R.id.constraintLayout2);
        constraintLayout2.setOnClickListener(view -> {
            startActivity(new Intent(UserInfoActivity.this, SetUserNameActivity.class).
                    putExtra("nickName", mUser.nickName));
        });
        constraintLayout3 = findViewById(R.id.constraintLayout3);
        constraintLayout3.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialogSex.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        initBottomViewSex(v);
                    }
                })
                        .setLayoutRes(R.layout.dialog_bottom_perfect_info)
                        .show();

            }
        });
        avatar = findViewById(R.id.avatar);
        Glide.with(activity)
                .load(mUser.smallAvatarUrl)
                .error(R.drawable.logo)
                .into(avatar);
        tvName = findViewById(R.id.tvName);
        tvName.setText(mUser.nickName);
        tvSex = findViewById(R.id.tv_sex);
        // Only gender 1 shows "男". Every other value, including 0 for an unset gender, shows "女".
        if (mUser.gender == 1) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
        constraintLayout5 = findViewById(R.id.constraintLayout5);
        constraintLayout5.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new SGIntent("org.sydetix.dao.contacts.view.MyQrCodeActivity");
                startActivity(intent);
            }
        });
        constraintLayout6 = findViewById(R.id.constraintLayout6);
        constraintLayout6.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(UserInfoActivity.this, EditPersonDataActivity.class);
                intent.putExtra("signature", signature);
                // The signature editor reuses this request code. On RESULT_OK, onActivityResult
                // reloads the whole ext info rather than reading data from the returned intent.
                startActivityForResult(intent, REQUEST_CODE_GROUPNAME);
            }
        });
        constraintLayout4 = findViewById(R.id.constraintLayout4);
        constraintLayout4.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A new dialog is built on every click. The cancel and confirm handlers dismiss
                // whichever instance is current.
                selectBirthdayDialog = new SelectBirthdayDialog(
                        UserInfoActivity.this, "提示", "确定删除群聊？", "完成", "取消",
                        new SelectBirthdayDialog.CancelClickListener() {
                            @Override
                            public void doCancel() {
                                ToastUtils.showShort("您取消了");
                                selectBirthdayDialog.dismiss();
                            }
                        }, new SelectBirthdayDialog.ConfirmClickListener() {
                    @Override
                    public void doConfirm(String data) {
                        ToastUtils.showShort("您确定了");
                        // An empty date is refused and the dialog stays open so the user can pick
                        // again.
                        if (TextUtils.isEmpty(data)) {
                            ToastUtils.showShort("请选择日期！");
                            return;
                        }
                        UpdateOrCreateUserExtInfo(data);
                        selectBirthdayDialog.dismiss();
                    }
                });
                selectBirthdayDialog.show();
            }
        });
        // Must stay inside onCreate, because the getPersonInfo callback writes to these two views.
        findViewById();
    }

    private void findViewById() {
        tv_birthDay = findViewById(R.id.tv_birthDay);
        tv_signature = findViewById(R.id.tv_signature);
    }

    private void initBottomView(View v) {
        TextView mCancelTv = v.findViewById(R.id.mCancelTv);
        mCancelTv.setOnClickListener(view -> dialog.dismiss());
        TextView mAlbumTv = v.findViewById(R.id.mAlbumTv);
        mAlbumTv.setOnClickListener(view -> {
            dialog.dismiss();
            // The picker is started from the permission callback, so it opens only after the
            // permission flow reports back.
            PermissionRequestManager.request(UserInfoActivity.this,
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .toSetting(LocaleController.getString(R.string.PermissionCamera), LocaleController.getString(R.string.GoSetting))
                    .request(new PermissionCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {

                            CoCo.with(UserInfoActivity.this).pick().start(new CoCoCallBack<PickResult>() {
                                @Override
                                public void onSuccess(PickResult pickResult) {
                                    String sUrl = null;
                                    // The local URI is shown as the new avatar at once, before the
                                    // upload finishes. Nothing in the upload callbacks changes
                                    // this preview again.
                                    smallAvatarUrl = pickResult.getOriginUri();
                                    sUrl = Utils.INSTANCE.uriToImagePath(activity, pickResult.getOriginUri());
                                    updatePhotoNumber(smallAvatarUrl, sUrl);
                                    Glide.with((Activity) activity).load(smallAvatarUrl).into(UserInfoActivity.this.avatar);
                                }

                                @Override
                                public void onFailed(Exception e) {
                                }
                            });

                        }
                    });

        });
        TextView mTakePhotosTv = v.findViewById(R.id.mTakePhotosTv);
        mTakePhotosTv.setOnClickListener(v1 -> {
            dialog.dismiss();
            PermissionRequestManager.request(UserInfoActivity.this,
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .toSetting(LocaleController.getString(R.string.PermissionCamera), LocaleController.getString(R.string.GoSetting))
                    .request(new PermissionCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            // Denied, the camera is not started; the settings prompt has been shown.
                            if (!allGranted) return;

                            // createSDCardFile returns null when the temp file cannot be created.
                            CoCo.with(UserInfoActivity.this).take(createSDCardFile()).start(new CoCoCallBack<TakeResult>() {
                                @Override
                                public void onSuccess(TakeResult takeResult) {
                                    String sUrl = takeResult.getSavedFile().getAbsolutePath();
                                    Uri baseUri = Uri.fromFile(new File(sUrl));
                                    smallAvatarUrl = baseUri;
                                    updatePhotoNumber(smallAvatarUrl, sUrl);
                                    Glide.with((Activity) activity).load(smallAvatarUrl).into(UserInfoActivity.this.avatar);
                                }

                                @Override
                                public void onFailed(Exception e) {
                                }
                            });

                        }
                    });
        });
    }

    private void initBottomViewSex(View v) {
        TextView mCancelTv = v.findViewById(R.id.mCancelTv);
        mCancelTv.setOnClickListener(view -> dialogSex.dismiss());
        TextView mAlbumTv = v.findViewById(R.id.mAlbumTv);
        mAlbumTv.setText("女");
        mAlbumTv.setOnClickListener(view -> {
            dialogSex.dismiss();
            gender = 2;
            changeGenderRequest();
        });
        TextView mTakePhotosTv = v.findViewById(R.id.mTakePhotosTv);
        mTakePhotosTv.setText("男");
        mTakePhotosTv.setOnClickListener(v1 -> {
            dialogSex.dismiss();
            gender = 1;
            changeGenderRequest();
        });
    }

    /**
     * Builds a per-second folder under the external cache dir named yyyyMMdd_HHmmss.
     * createTempFile adds a random part to JPEG_<stamp>_demo…jpg, so two calls in the same second
     * still give distinct files.
     */
    public File createSDCardFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        final String path = getExternalCacheDir() + "/" + timeStamp;
        File folder = new File(path);
        if (!folder.exists()) { // folder exist or not
            // mkdir creates only the last path level. The cache dir itself must already exist.
            folder.mkdir();
        }
        File imageFile = null;
        try {
            imageFile = File.createTempFile("JPEG_" + timeStamp + "_demo", ".jpg", folder);
            return imageFile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * path is the local image file and url is the storage access URL from the upload. The loading
     * dialog is hidden whatever error code comes back.
     */
    private void uploadAvatar(String path, String url) {
        showLoadingProgressDialog(LocaleController.getString("UploadingAvatar", R.string.UploadingAvatar));
        SettingModel.getInstance()
                .updateUserIconNew(mUin, path, false, UserInfoActivity.this, url)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer errorCode) throws Exception {
                        hideLoadingProgressDialog();
                    }
                });
    }

    /**
     * Two steps: upload the image with the Cos helper, then report the resulting access URL to the
     * server through uploadAvatar. Nothing is sent to the server if the storage upload fails.
     */
    public void updatePhotoNumber(Uri path, String url) {
        Cos coUtils = new Cos(this.activity);
        COSXMLUploadTask cosxmlUploadTask = coUtils.uploadGroupAvatar(path);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                Log.e("request==", "" + result.accessUrl);

                // The cached user gets the new URL for both the small and the original avatar
                // before the server has accepted it.
                UserConfigCenter.getInstance().getUser().setSmallAvatarUrl(result.accessUrl);
                UserConfigCenter.getInstance().getUser().setOriginalAvatarUrl(result.accessUrl);
                uploadAvatar(url, result.accessUrl);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                // only one of the two exceptions is set, depending on where the upload failed
                if (clientException != null) {
                    Log.e("exception==", clientException.errorCode + "1212" + clientException.getMessage());
                } else if (serviceException != null) {
                    Log.e("exception==", "" + serviceException.getMessage());
                }
                showAlertDialog(LocaleController.getString("UpdateAvatarFail", R.string.UpdateAvatarFail));
            }
        });

    }

    private void updateUserIconInternal(Integer errorCode) {
        hideLoadingProgressDialog();
        if (errorCode == 0) {
            updatePhoto();
        } else {
            showAlertDialog(LocaleController.getString("UpdateAvatarFail", R.string.UpdateAvatarFail));
        }
    }

    /**
     * Prefers the original avatar and falls back to the small one. An avatar counts only if its
     * file is already cached locally; otherwise the default icon is shown.
     */
    private void updatePhoto() {
        User user = UserConfigCenter.getInstance().getUser();
        mUin = user.uin;
        boolean isSet = false;
        isSet = setImageViewData(user.originalAvatarUrl);
        if (!isSet) {
            isSet = setImageViewData(user.smallAvatarUrl);
            if (!isSet)
                imgIcon.setImageResource(R.drawable.default_user_icon);
        }
    }

    /**
     * Returns true only for a non-empty URL whose file SGFileLoader reports as present. Only in
     * that case is the image view changed.
     */
    private boolean setImageViewData(String avatarUrl) {
        boolean isSet = false;
        if (!TextUtils.isEmpty(avatarUrl)) {
            isSet = SGFileLoader.getInstance().isAvatarExist(avatarUrl);
            if (isSet) {
                ChatUtils.setAvatarData(imgIcon, avatarUrl, R.drawable.default_user_icon);
            }
        }
        return isSet;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a nickname changed in SetUserNameActivity when returning to this screen.
        mUser = UserConfigCenter.getInstance().getUser();
        tvName.setText(mUser.nickName);
    }

    /**
     * The request sends the current gender field, 1 or 2, as set by the sheet just before this
     * call. The callback reads the same field again.
     */
    private void changeGenderRequest() {
        SettingModel.getInstance()
                .changeGenderRequest(gender)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer response) throws Exception {
                        hideLoadingProgressDialog();
                        // Only a zero code stores the gender in UserConfigCenter and updates the
                        // label. Any other code leaves both unchanged.
                        if (response == 0) {
                            UserConfigCenter.getInstance().updateGender(gender);
                            if (gender == 1) {
                                tvSex.setText("男");
                            } else {
                                tvSex.setText("女");
                            }
                            ToastUtils.showShort("性别修改成功！");
                        } else {
                            ((BaseActivity) activity).showAlertDialog(getString(R.string.setFail));
                        }
                    }
                });
    }

    /**
     * The birthday string is sent exactly as the dialog returned it. The label changes only on
     * error code 0; any other code shows the network-busy toast.
     */
    private void UpdateOrCreateUserExtInfo(String birthDay) {
        showLoadingProgressDialog("");
        SettingModel.getInstance().UpdateOrCreateUserExtInfo(birthDay, mUin, null)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        if (response.errorCode == 0) {
                            tv_birthDay.setText(birthDay);
                            ToastUtils.showShort("生日修改成功！");
                        } else {
                            Toast.makeText(activity, R.string.NetworkBusy, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Loads birthday and signature for mUin. The signature is also kept in a field because the
     * row-6 editor receives it as an extra.
     */
    private void getPersonInfo() {
        showLoadingProgressDialog("");
        SettingModel.getInstance().GetUserExtInfoByUid(mUin)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        if (response.errorCode == 0) {
                            SGUserRpc.GetUserExtInfoByUidResp resp = (SGUserRpc.GetUserExtInfoByUidResp) response.resp;
                            tv_birthDay.setText(resp.getUserExt().getBirthDay());
                            // Kept in a field so the current birthday is available elsewhere in
                            // the activity after the first load.
                            birthday = resp.getUserExt().getBirthDay();
                            tv_signature.setText(resp.getUserExt().getSignature());
                            signature = resp.getUserExt().getSignature();
                        } else {
                            Toast.makeText(activity, R.string.NetworkBusy, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the values on screen stay as they were.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_GROUPNAME:
                    getPersonInfo();
                    break;
            }
        }
    }

    private void updateUserInfo(String url) {
        Observable<Response<SGUserRpc.ReplenishUserInfoResp>> observable = Observable.
                create(new ObservableOnSubscribe<Response<SGUserRpc.ReplenishUserInfoResp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response<SGUserRpc.ReplenishUserInfoResp>> e) throws Exception {
                        SGUserRpc.ReplenishUserInfoReq.Builder req = SGUserRpc.ReplenishUserInfoReq.newBuilder();
                        req.setSmallAvatarUrl(url);
                        req.setOrginAvatarUrl(url);
                        req.setUserNickName(mUser.nickName);
                        req.setGender(gender);
                        req.setBirthDay(birthday);
                        LogUtils.eTag("123", new Gson().toJson(req));
                        NettyEndpoint.getInstance().sendRequestBeforeLogin(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                e.onNext(response);
                            }
                        });
                    }
                });
        observable.compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<SGUserRpc.ReplenishUserInfoResp>>() {
                    @Override
                    public void accept(Response<SGUserRpc.ReplenishUserInfoResp> response) throws Exception {
                        if (response.errorCode == 0 && response.resp != null && (response.resp.getErrorCode() == 0)) {
                            ToastUtils.showShort("头像更新成功！");
                        }
                    }
                });
    }

}
