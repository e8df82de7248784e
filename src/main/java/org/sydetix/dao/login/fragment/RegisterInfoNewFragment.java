/*
 * Collects an avatar, a gender, a nickname and a birthday on a profile screen and submits them
 * through a request sent before login. Picking or taking a photo clears both avatar URL fields,
 * shows the local image and starts a COS upload. The upload's success callback fills those fields,
 * and next() needs them before it calls updateUserInfo. That method wraps the request in an
 * Observable tied to the fragment's lifetime. On success it sets toLogin, runs the login-success
 * path, then loads the dialogs list before opening the tag screen or the main screen, and
 * onDestroy clears the current user unless toLogin was set.
 */
package org.sydetix.dao.login.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.qw.photo.CoCo;
import com.qw.photo.Utils;
import com.qw.photo.callback.CoCoCallBack;
import com.qw.photo.pojo.PickResult;
import com.qw.photo.pojo.TakeResult;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

import org.Cos;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.dialogs.model.DialogsModel;
import org.sydetix.dao.login.model.LoginModel;
import org.sydetix.dao.setting.model.SettingModel;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

// 完善资料页面
public class RegisterInfoNewFragment extends BaseFragment {
    /**
     * RegisterInfoNewFragment_ViewBinding assigns these view fields from the inflated layout, and
     * its unbind sets each one back to null.
     */
    @BindView(R.id.btn_register_info_back)
    ImageView mBtnBack;

    @BindView(R.id.sbImgAuthor)
    ShapeableImageView sbImgAuthor;

    @BindView(R.id.tvmale)
    TextView tvmale;

    @BindView(R.id.tvfemale)
    TextView tvfemale;


    @BindView(R.id.etNickname)
    EditText mEtUserName;

    @BindView(R.id.etbirthday)
    TextView etbirthday;

    @BindView(R.id.mbtSubmit)
    Button mBtnNext;


    /**
     * initStartTimePicker builds a new picker on each birthday tap, so the picker is set to the
     * date taken from the current time whenever it opens.
     */
    private TimePickerView mStartTimePk;

    private static final int REQUEST_CODE_TAKE_PHOTO = 20001;
    /**
     * Read once in initData from UserConfigCenter and later passed to updateUserIconNew.
     */
    private long mUin;
    /**
     * Set only inside the successful branch of the submit response; onDestroy reads it to decide
     * whether to clear the current user.
     */
    private boolean toLogin = false;
    /**
     * 0 means no gender is chosen yet and makes next() stop; the male view sets 1, the female view
     * sets 2, and the value goes into the request unchanged.
     */
    private int mGender = 0;

    /**
     * These stay empty until the upload of the chosen image succeeds, then hold the remote URL.
     * next() blocks submit while they are empty.
     */
    String smallAvatarUrl = "";
    String originalAvatarUrl = "";

    /**
     * A new sheet is created on each avatar tap, and each row handler in initBottomView dismisses
     * it before acting.
     */
    private BottomDialog bottomDialog;

    /**
     * Hides the base header, inflates the layout and binds the views; a tap anywhere on the root
     * hides the keyboard opened for the nickname field.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View rootView = inflater.inflate(R.layout.fragment_perfect_info, container, false);
        ButterKnife.bind(this, rootView);
        rootView.setOnClickListener(view -> ((BaseActivity) getActivity()).hideKeyboard(mEtUserName));
        return rootView;
    }

    /**
     * Works on views bound in initView, then stores the client uin for the avatar update.
     */
    @Override
    public void initData() {
        setupHeaderView();
        setupListener();
        mUin = UserConfigCenter.getInstance().getClientUserUin();
    }


    /**
     * Blanks the title text of the base header view.
     */
    private void setupHeaderView() {
        ((TextView) mHeaderView.findViewById(R.id.tv_header_title)).setText("");
    }

    /**
     * One listener serves all six tappable views and picks its branch by comparing the tapped view
     * to each field by identity.
     */
    private void setupListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == sbImgAuthor) {
                    bottomDialog = BottomDialog.create(getFragmentManager());
                    bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                        @Override
                        public void bindView(View v) {
                            initBottomView(v);
                        }
                    });
                    bottomDialog.setLayoutRes(R.layout.dialog_bot_perfect_info);
                    bottomDialog.show();

                } else if (v == tvmale) {
                    tvmale.setSelected(true);
                    tvfemale.setSelected(false);
                    mGender = 1;

                } else if (v == tvfemale) {
                    tvmale.setSelected(false);
                    tvfemale.setSelected(true);
                    mGender = 2;

                } else if (v == etbirthday) {
                    initStartTimePicker();
                    mStartTimePk.show();

                } else if (v == mBtnNext) {
                    // Drops a rapid repeat tap so a double tap cannot submit the request twice.
                    if (CommonUtil.isButtonDoubleClick()) {
                        return;
                    }
                    next();
                } else if (v == mBtnBack) {
                    if (CommonUtil.isButtonDoubleClick()) {
                        return;
                    }
                    onBackPressed();
                }
            }
        };

        sbImgAuthor.setOnClickListener(onClickListener);
        mBtnNext.setOnClickListener(onClickListener);
        mBtnBack.setOnClickListener(onClickListener);
        tvmale.setOnClickListener(onClickListener);
        tvfemale.setOnClickListener(onClickListener);
        etbirthday.setOnClickListener(onClickListener);


        // 昵称按 GBK 编码最多 32 字节，超出部分从本次输入中截掉
        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // start and count describe the run of characters just inserted; deletions have count 0
            // and are never trimmed.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != s) {
                    if (count > 0) {
                        int tempCount = count;
                        String tmp = null;
                        try {
                            while (true) {
                                // Keeps the text before the insertion, the first tempCount
                                // inserted characters and the text after the insertion, and lowers
                                // tempCount one step at a time until the GBK size fits. Example:
                                // 30 bytes already present plus a paste of three Chinese
                                // characters at 2 bytes each gives 36, then 34, then 32, so one
                                // character is kept and the cursor lands after it.
                                tmp = s.toString().substring(0, start + tempCount)
                                        + s.toString().substring(start + count);
                                if (tmp.getBytes("GBK").length <= 32) {
                                    break;
                                } else {
                                    if (tempCount-- <= 0) {
                                        break;
                                    }
                                }
                            }
                            // setText fires this callback again with the trimmed text, which
                            // already fits, so this check finds no change and the calls stop
                            // there.
                            if (!tmp.equals(s.toString())) {
                                mEtUserName.setText(tmp);
                                mEtUserName.setSelection(start + tempCount);
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks, in this order, the uploaded avatar URL, the gender, the trimmed nickname and the
     * trimmed birthday, and shows a short toast at the first gap. Only when all four are present
     * does it hide the keyboard and submit.
     */
    private void next() {
        if (TextUtils.isEmpty(smallAvatarUrl)) {
            ToastUtils.showShort("请编辑头像");
            return;
        }
        if (mGender == 0) {
            ToastUtils.showShort("请选择性别");
            return;
        }

        String username = mEtUserName.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShort("请输入您的昵称");
            return;
        }

        String birthday = etbirthday.getText().toString().trim();
        if (TextUtils.isEmpty(birthday)) {
            ToastUtils.showShort("请输入您的生日");
            return;
        }

        BaseActivity activity = (BaseActivity) getActivity();
        activity.hideKeyboard(mEtUserName);
        updateUserInfo(username, birthday);
    }


    /**
     * The progress dialog shown here is hidden again by the failure branch and by both outcomes of
     * the dialogs-list load.
     */
    private void updateUserInfo(String username, String birthday) {
        ((BaseActivity) getActivity()).showLoadingProgressDialog();
        Observable<Response<SGUserRpc.ReplenishUserInfoResp>> observable = Observable.create(new ObservableOnSubscribe<Response<SGUserRpc.ReplenishUserInfoResp>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<SGUserRpc.ReplenishUserInfoResp>> e) throws Exception {
                SGUserRpc.ReplenishUserInfoReq.Builder req = SGUserRpc.ReplenishUserInfoReq.newBuilder();

                // 补充用户信息
                req.setUserNickName(username);
                req.setGender(mGender);
                req.setBirthDay(birthday);
                req.setSmallAvatarUrl(smallAvatarUrl);
                req.setOrginAvatarUrl(originalAvatarUrl);
                LogUtils.eTag("123", new Gson().toJson(req));

                // Uses the pre-login send path; each response the callback delivers is passed on
                // through onNext.
                NettyEndpoint.getInstance().sendRequestBeforeLogin(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        });

        // bindUntilEvent ends the subscription when the fragment is destroyed, and observeOn moves
        // the handler to the main thread because it touches dialogs and starts activities.
        observable.compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<SGUserRpc.ReplenishUserInfoResp>>() {
            @Override
            public void accept(Response<SGUserRpc.ReplenishUserInfoResp> response) throws Exception {
                // A transport error code, a missing body or a nonzero server error code each count
                // as failure; the dialog is hidden and handleTimeoutException gets the transport
                // code.
                if (response.errorCode != 0 || response.resp == null || response.resp.getErrorCode() != 0) {
                    if (((BaseActivity) getActivity()).isProgressDialogShowing()) {
                        ((BaseActivity) getActivity()).hideLoadingProgressDialog();
                    }
                    if (ChatUtils.handleTimeoutException(getActivity(), response.errorCode)) {
                        return;
                    }
                } else {
                    // Set before anything else in the success branch, so onDestroy keeps the user
                    // once this screen closes.
                    toLogin = true;
                    UserConfigCenter.getInstance().getCurrentUser().nickName = username;
                    User user = UserConfigCenter.getInstance().getUser();
                    LoginModel.loginSuccessful(user);

                    // Both outcomes of the dialogs-list load hide the dialog and navigate in the
                    // same way, so a failed load does not keep the user on this screen.
                    DialogsModel.getDiaLogsList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<LDialog>>() {
                        @Override
                        public void accept(List<LDialog> lDialogs) throws Exception {
                            if (((BaseActivity) getActivity()).isProgressDialogShowing()) {
                                ((BaseActivity) getActivity()).hideLoadingProgressDialog();
                            }
                            // The isFirstShowTag preference, which counts as true when it is
                            // unset, sends the user to the tag screen instead of the main screen.
                            if (SPUtils.getInstance().getBoolean("isFirstShowTag",true)){
                                Intent intent = new SGIntent(".tag.TagActivity");
                                startActivity(intent);
                            }else {

                                Intent intent = new SGIntent(".main.MainAifunActivity");
                                startActivity(intent);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (((BaseActivity) getActivity()).isProgressDialogShowing()) {
                                ((BaseActivity) getActivity()).hideLoadingProgressDialog();
                            }

                            if (SPUtils.getInstance().getBoolean("isFirstShowTag",true)){
                                Intent intent = new SGIntent(".tag.TagActivity");
                                startActivity(intent);
                            }else {

                                Intent intent = new SGIntent(".main.MainAifunActivity");
                                startActivity(intent);
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * path is the image URI handed to the upload; url is the local file path, which is forwarded
     * to uploadAvatar together with the remote URL once the upload succeeds.
     */
    public void updatePhotoNumber(Uri path, String url) {
        Cos cosN = null;
        cosN = new Cos(getActivity());

        // Uploads the picked image to COS. The avatar fields stay empty until the upload
        // succeeds and puts the remote URL in them.
        COSXMLUploadTask cosxmlUploadTask = cosN.uploadGroupAvatar(path);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The single access URL fills both the small and the original avatar field, both
                // here and on the cached user.
                smallAvatarUrl = originalAvatarUrl = result.accessUrl;
                UserConfigCenter.getInstance().getUser().setSmallAvatarUrl(result.accessUrl);
                UserConfigCenter.getInstance().getUser().setOriginalAvatarUrl(result.accessUrl);
                uploadAvatar(url, result.accessUrl);
            }

            // Nothing runs on failure, so both avatar fields keep the empty values set before the
            // upload and next() keeps refusing to submit.
            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {

            }
        });
    }


    /**
     * Shows a localized uploading dialog and reports the local path and the remote URL through
     * updateUserIconNew; the dialog is hidden whatever error code comes back.
     */
    private void uploadAvatar(String path, String url) {
        showLoadingProgressDialog(LocaleController.getString("UploadingAvatar", R.string.UploadingAvatar));

        SettingModel.getInstance().updateUserIconNew(mUin, path, false, getActivity(), url).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer errorCode) throws Exception {
                        hideLoadingProgressDialog();
                    }
                });
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * Without a successful submit, closing this screen discards the current user held by
     * UserConfigCenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!toLogin) {
            UserConfigCenter.getInstance().clearCurUser();
        }
    }


    /**
     * Wires the three rows of the bottom sheet: cancel, gallery and camera.
     */
    private void initBottomView(View v) {
        TextView mCancelTv = (TextView) v.findViewById(R.id.mCancelTv);
        mCancelTv.setOnClickListener(view -> {
            bottomDialog.dismiss();

        });
        TextView mAlbumTv = (TextView) v.findViewById(R.id.mAlbumTv);
        mAlbumTv.setOnClickListener(view -> {
            bottomDialog.dismiss();
            // onResult opens the gallery picker whatever allGranted and the two lists hold.
            PermissionRequestManager
                    .request(getActivity(), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .toSetting(LocaleController.getString(R.string.PermissionCamera), LocaleController.getString(R.string.GoSetting))
                    .request(new PermissionCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            CoCo.with(getActivity())
                                    .pick()
                                    .start(new CoCoCallBack<PickResult>() {
                                        @Override
                                        public void onSuccess(PickResult pickResult) {
                                            // The local path resolved from the picked URI feeds
                                            // the upload and the preview.
                                            String localPath = Utils.INSTANCE.uriToImagePath(getActivity(), pickResult.getOriginUri());
                                            LogUtil.e(localPath);
                                            // Clearing both fields before the new upload makes
                                            // next() refuse to submit until this image has
                                            // uploaded, even if an earlier image had uploaded
                                            // already.
                                            smallAvatarUrl = originalAvatarUrl = "";
                                            updatePhotoNumber(pickResult.getOriginUri(), localPath);
                                            Glide.with(getActivity()).load(localPath).into(sbImgAuthor);
                                        }

                                        @Override
                                        public void onFailed(Exception e) {

                                        }
                                    });
                        }
                    });
        });
        TextView mTakePhotosTv = (TextView) v.findViewById(R.id.mTakePhotosTv);
        mTakePhotosTv.setOnClickListener(view -> {
            bottomDialog.dismiss();
            // The camera writes into a new temp file from createSDCardFile.
            CoCo.with(getActivity())
                    .take(createSDCardFile())
                    .start(new CoCoCallBack<TakeResult>() {
                        @Override
                        public void onSuccess(TakeResult takeResult) {
                            // The saved photo's absolute path serves as the source for the upload
                            // and the preview.
                            String localPath = takeResult.getSavedFile().getAbsolutePath();
                            // Same reset as the gallery path, so submit waits for this photo's
                            // upload.
                            smallAvatarUrl = originalAvatarUrl = "";
                            updatePhotoNumber(Uri.fromFile(new File(localPath)), localPath);
                            Glide.with(getActivity()).load(localPath).into(sbImgAuthor);
                        }

                        @Override
                        public void onFailed(Exception e) {

                        }
                    });
        });
    }

    /**
     * Creates a folder under the external cache named after the current time in yyyyMMdd_HHmmss
     * form, then a JPEG temp file in it with a unique generated name. Returns null when the temp
     * file cannot be created.
     */
    public File createSDCardFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File storageDir = new File(getActivity().getExternalCacheDir() + "/" + timeStamp);
        if (!storageDir.exists())
            storageDir.mkdir();
        File tmpFile = null;
        try {
            tmpFile = File.createTempFile("JPEG_" + timeStamp + "_demo", ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tmpFile;
    }

    /**
     * 初始化生日日期选择器
     */
    private void initStartTimePicker() {//Dialog 模式下，在底部弹出
        // Formats the current time to a string and parses it back to build the Calendar for the
        // first selection; if parsing fails, calendar stays null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Calendar calendar = null;
        try {
            Date date = sdf.parse(TimeUtils.getNowString());
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Calendar months are zero-based, so the range starts on the first day of the first month
        // of the fixed start year and ends at the moment the picker is built, which keeps later
        // dates out of reach.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());


        //时间选择器
        mStartTimePk = new TimePickerBuilder(getActivity(), (date, v) -> {// 选中事件回调
             // The picker shows only year, month and day columns, and the chosen date is stored as
             // yyyy-MM-dd text, which next() sends as the birthday.
             SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
             String strTime = sdf1.format(date);
             etbirthday.setText(strTime);
        })
                .setTimeSelectChangeListener(date -> { //时间改变回调
                })
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        // Stretches the dialog container to full width at the bottom and gives the window a slide
        // animation, bottom gravity and a light dim; the null checks skip this styling when there
        // is no dialog or no window.
        Dialog mDialog = mStartTimePk.getDialog();

        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mStartTimePk.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }

    }


}
