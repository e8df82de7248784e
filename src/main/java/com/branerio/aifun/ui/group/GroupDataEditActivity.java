/*
 * Lets a group owner or admin edit a group's name, introduction and avatar, and shows them
 * read-only to plain members. The starting values and group id come from the launching Intent.
 * Submitting first sends the name and introduction through saveData. If a photo was picked or
 * taken, updatePhotoNumber uploads it and calls saveData a second time with the uploaded URL. That
 * second save is the one that closes the screen. smallAvatarUrl is shared between the photo
 * dialog, the submit handler and the save callback, and it decides which save finishes the
 * activity.
 */
package com.branerio.aifun.ui.group;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.qw.photo.CoCo;
import com.qw.photo.Utils;
import com.qw.photo.callback.CoCoCallBack;
import com.qw.photo.pojo.PickResult;
import com.qw.photo.pojo.TakeResult;
import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

import org.Cos;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class GroupDataEditActivity extends BaseActivity {


    ImageView imgPhoto;
    ImageView img_back;
    EditText etgroupIntroduce;
    EditText et_groupname;
    TextView tv_intro;
    TextView tv_name;
    Button mbtSubmit;
    /**
     * groupName, groupIntro, groupHeadPto and groupId start from Intent extras in onCreate;
     * groupName is later overwritten from the name field when saving.
     */
    private String groupName;
    private String groupIntro;
    private String groupHeadPto;
    private long groupId;
    Activity activity;
    ImageView img_edit;
    FrameLayout fram_edit_group;
    TextView textView21;
    private BottomDialog dialog;
    /**
     * Set only by the album or camera callbacks; while it is null, submitting sends text only and
     * no upload starts.
     */
    Uri smallAvatarUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_data_edit);
        activity = this;
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setSystemStatusBarMode(this, true);
        groupIntro = getIntent().getStringExtra("groupIntro");
        groupHeadPto = getIntent().getStringExtra("groupHeadPto");
        groupName = getIntent().getStringExtra("groupName");
        // Falls back to 0 when the extra is absent; getMySelfMemeberType looks the group up with
        // this value.
        groupId = getIntent().getLongExtra("groupId", 0);
        // findViewById copies the extras just read into the views, so it must come after them, and
        // initView needs those views, so it comes last.
        findViewById();
        addKeyListener();
        initView();
    }

    private void initView() {

        // Restyles the submit button only when an introduction was passed in; a null extra is not
        // checked here.
        if (groupIntro.length() > 0) {
            mbtSubmit.setBackground(getResources().getDrawable(R.drawable.bg_btn_fa4e39));
        }
        // Owners and admins (type 1 or 2) get the editable fields and submit button, while members
        // get the plain text views instead.
        if (getMySelfMemeberType() > 0) {
            mbtSubmit.setVisibility(View.VISIBLE);
            etgroupIntroduce.setVisibility(View.VISIBLE);
            tv_intro.setVisibility(View.GONE);
            textView21.setVisibility(View.VISIBLE);
            img_edit.setVisibility(View.VISIBLE);
            et_groupname.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.GONE);
        } else {
            mbtSubmit.setVisibility(View.GONE);
            etgroupIntroduce.setVisibility(View.GONE);
            textView21.setVisibility(View.GONE);
            img_edit.setVisibility(View.GONE);
            tv_intro.setVisibility(View.VISIBLE);
            et_groupname.setVisibility(View.GONE);
            tv_name.setVisibility(View.VISIBLE);
        }

    }

    private void addKeyListener() {
        // One dialog instance is created here and reused; each avatar tap re-binds its layout and
        // listeners through initBottomView.
        dialog = BottomDialog.create(getSupportFragmentManager());

        fram_edit_group.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Members (type 0) get a toast and no photo dialog, so smallAvatarUrl can only be
                // set by owners and admins.
                if (getMySelfMemeberType() == 0) {
                    ToastUtils.showShort("成员不能编辑头像");
                    return;
                }
                dialog.setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        initBottomView(v);
                    }
                }).setLayoutRes(R.layout.dialog_bottom_perfect_info).show();
            }
        });

        mbtSubmit.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // Stores the trimmed text back into groupIntro, although saveData reads the field
                // again itself.
                groupIntro = etgroupIntroduce.getText().toString().trim();

                if (groupIntro.length() > 0) {
                    // The text save is sent before the upload starts; the upload's own success
                    // triggers the second saveData call carrying the avatar URL.
                    saveData(0, "");
                    if (smallAvatarUrl != null) {
                        updatePhotoNumber(smallAvatarUrl);
                    }
                } else {
                    ToastUtils.showShort("请输入简介内容");
                }
            }
        });

    }

    private void initBottomView(View v) {
        TextView mCancelTv = v.findViewById(R.id.mCancelTv);
        mCancelTv.setOnClickListener(view -> dialog.dismiss());

        //相册
        TextView mAlbumTv = v.findViewById(R.id.mAlbumTv);
        mAlbumTv.setOnClickListener(view -> {
            dialog.dismiss();
            // The picker is started in onResult whatever allGranted reports.
            PermissionRequestManager.request(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).toSetting(LocaleController.getString(R.string.PermissionCamera), LocaleController.getString(R.string.GoSetting)).request(new PermissionCallback() {
                @Override
                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                    CoCo.with(GroupDataEditActivity.this).pick().start(new CoCoCallBack<PickResult>() {
                        @Override
                        public void onSuccess(PickResult pickResult) {
                            Uri uri = pickResult.getOriginUri();
                            // The original content Uri is kept for the upload, while the path
                            // converted on the next line is only used to preview the image with
                            // Glide.
                            smallAvatarUrl = uri;
                            String sUrl = Utils.INSTANCE.uriToImagePath(activity, pickResult.getOriginUri());
                            Glide.with(activity).load(sUrl).into(imgPhoto);

                        }

                        @Override
                        public void onFailed(Exception e) {

                        }
                    });
                }
            });
        });

        //拍照
        TextView mTakePhotosTv = v.findViewById(R.id.mTakePhotosTv);
        mTakePhotosTv.setOnClickListener(v1 -> {
            dialog.dismiss(); //保存至SD卡
            // The camera writes into the file made by createSDCardFile, so the result file is
            // under the app's external cache directory.
            CoCo.with(this).take(createSDCardFile()).start(new CoCoCallBack<TakeResult>() {
                @Override
                public void onSuccess(TakeResult takeResult) {
                    File file = takeResult.getSavedFile();
                    String sUrl = file.getAbsolutePath();
                    // Wraps the saved file in a file Uri so both the album and camera paths hand
                    // updatePhotoNumber the same type.
                    Uri uri = Uri.fromFile(new File(sUrl));
                    smallAvatarUrl = uri;
                    Glide.with(activity).load(sUrl).into(imgPhoto);
                }

                @Override
                public void onFailed(Exception e) {

                }
            });
        });
    }

    public File createSDCardFile() {
        // The yyyyMMdd_HHmmss stamp names both the new sub-directory and the photo prefix, so
        // shots taken in different seconds land in separate folders.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File file = new File(getExternalCacheDir() + "/" + timeStamp);
        if (!file.exists()) {
            file.mkdir();
        }
        File mediaFile = null;
        try {
            // createTempFile inserts generated characters between the prefix and ".jpg", so the
            // name stays unique inside the folder; on IOException the method returns null.
            mediaFile = File.createTempFile("JPEG_" + timeStamp + "_demo", ".jpg", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mediaFile;
    }

    /**
     * 寻找view
     */
    private void findViewById() {
        fram_edit_group = findViewById(R.id.fram_edit_group);
        imgPhoto = findViewById(R.id.iv_qrcode_info_avatar);
        img_edit = findViewById(R.id.img_edit);
        tv_name = findViewById(R.id.tv_name);
        tv_intro = findViewById(R.id.tv_introduce);
        img_back = findViewById(R.id.img_back);
        textView21 = findViewById(R.id.textView21);
        etgroupIntroduce = findViewById(R.id.etgroupIntroduce);
        et_groupname = findViewById(R.id.et_groupname);
        mbtSubmit = findViewById(R.id.mbtSubmit);
        // Both the editable and read-only views get the same values, so whichever initView shows
        // is already filled.
        etgroupIntroduce.setText(groupIntro);
        tv_name.setText(groupName);
        et_groupname.setText(groupName);
        tv_intro.setText(groupIntro);
        ChatUtils.setNewAvatarData(imgPhoto, groupHeadPto);
        img_back.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    //0 成员 1管理 2群主
    public int getMySelfMemeberType() {

        // Takes the cached detail for groupId and looks up the current user's member entry in it
        // by their user id.
        SGLocalRPC.LGroupChatDialogDetail dialogDetail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(groupId);
        GroupMember admin = dialogDetail.members.get(UserConfigCenter.getInstance().getClientUserUin());
        // isAuthor wins over admin: isAuthor false with admin true gives 1, and both false gives
        // 0.
        return admin.isAuthor ? 2 : admin.admin ? 1 : 0;
    }

    /**
     * type 0 sends only title and introduction; type 1 also sends url as both the small and
     * original avatar URL.
     */
    protected void saveData(int type, String url) {
        // Re-reads the field instead of using groupIntro, so the upload-triggered call sends the
        // text currently on screen.
        String intro = etgroupIntroduce.getText().toString().trim();

        if (intro.isEmpty()) {
            ToastUtils.showShort("群简介不能为空！");
            return;
        }
        // Only owners and admins take the name from the edit field; members keep the name from the
        // Intent.
        if (getMySelfMemeberType() > 0) {
            groupName = et_groupname.getText().toString().trim();
        }


        showLoadingProgressDialog(LocaleController.getString("Saving", R.string.Saving));
        Intent data = getIntent();
        long groupId = 0;
        if (data != null) {
            groupId = data.getLongExtra("groupId", 0);
        }
        // groupId is assigned twice above, so this copy is what the anonymous subscriber can
        // capture.
        long l = groupId;
        // Building and sending the request happen on an io thread because of subscribeOn; the
        // network callback emits exactly one response and never completes.
        Observable<Response<SGGroupChatRpc.EditGroupTitleResp>> observable = Observable.create(
                new ObservableOnSubscribe<Response<SGGroupChatRpc.EditGroupTitleResp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response<SGGroupChatRpc.EditGroupTitleResp>> e) throws Exception {

                        SGGroupChatRpc.EditGroupTitleReq.Builder request = SGGroupChatRpc.EditGroupTitleReq.newBuilder();

                        request.setGroupId(l);
                        request.setIntro(intro);
                        request.setTitle(groupName);
                        if (type == 1) {
                            request.setSmallAvatarUrl(url);
                            request.setOriginalAvatarUrl(url);
                        }

                        NettyEndpoint.getInstance().sendRequest(request.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                e.onNext(response);

                            }
                        });
                    }
                }
        ).subscribeOn(Schedulers.io());
        // observeOn moves the response to the main thread, so hiding the dialog, showing toasts
        // and posting the Handler happen on the UI thread.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<SGGroupChatRpc.EditGroupTitleResp>>() {
            @Override
            public void accept(Response<SGGroupChatRpc.EditGroupTitleResp> response) throws Exception {
                hideLoadingProgressDialog();

                // Success needs a non-null response with errorCode 0; anything else falls into the
                // failure branch.
                boolean isSuccess = response != null && response.errorCode == 0 ? true : false;
                if (isSuccess) {
                    // While a picked avatar is still uploading, the text save leaves the screen
                    // open for the avatar save that follows.
                    if (type != 1 && smallAvatarUrl != null) {
                        return;
                    }
                    // The Handler is created on the main thread here, and the one-second delay
                    // keeps the screen visible briefly after the save before finish.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } else {
                    // A null response only hides the progress dialog and shows nothing else.
                    if (response == null) {
                        return;
                    }

                    // When ChatUtils reports that it handled this error code, the generic failure
                    // toast is skipped.
                    if (ChatUtils.handleTimeoutException(GroupDataEditActivity.this, response.errorCode)) {
                        return;
                    }
                    ToastUtils.showShort(R.string.UpdateFail);
                }
            }
        });
    }

    public void updatePhotoNumber(Uri path) {
        Cos cos = new Cos(activity);
        // The returned task is already created by cos.uploadGroupAvatar; this method only attaches
        // the result listener.
        COSXMLUploadTask cosxmlUploadTask = cos.uploadGroupAvatar(path);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                Log.e("request==", "" + result.accessUrl);
                // accessUrl is passed as type 1, so this save also sets both avatar URLs and is
                // the one that finishes the activity.
                saveData(1, result.accessUrl);

            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // only one of the two exceptions is set, depending on where the upload failed
                if (exception != null) {
                    Log.e("exception==", exception.errorCode + "1212" + exception.getMessage());
                } else if (serviceException != null) {
                    Log.e("exception==", "" + serviceException.getMessage());
                }
            }
        });

    }
}
