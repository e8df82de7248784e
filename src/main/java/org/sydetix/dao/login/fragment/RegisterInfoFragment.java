/*
 * Runs the registration step where a newly signed-up user sets a nickname and may add an avatar.
 * Tapping the avatar offers camera or gallery; after the matching permission is granted, the
 * chosen image is cropped to a circle, uploaded, and the avatar view is refreshed from the stored
 * user. Next sends the trimmed nickname through a pre-login request. On success it sets toLogin,
 * completes login and opens the next screen. If the fragment is destroyed while toLogin is still
 * false, onDestroy clears the current user, so leaving early discards the half-registered account.
 */
package org.sydetix.dao.login.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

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
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.sydetix.foundation.ui.imagepicker.ImagePicker;
import org.sydetix.foundation.ui.imagepicker.bean.ImageItem;
import org.sydetix.foundation.ui.imagepicker.view.CropImageView;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;
import org.telegram.ui.Components.ActionBottomDialog;

public class RegisterInfoFragment extends BaseFragment {

    /**
     * Request code shared by both camera launches and checked in onActivityResult to start the
     * crop-and-upload path.
     */
    private final static int REQUEST_CODE_TAKE_PHOTO = 20001;

    @BindView(R.id.iv_register_info_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.et_register_info_name)
    EditText mEtUserName;
    @BindView(R.id.tv_register_info_error)
    TextView mTvErrorTips;
    @BindView(R.id.btn_register_info_next)
    Button mBtnNext;
    @BindView(R.id.btn_register_info_back)
    Button mBtnBack;

    /**
     * Uin passed to the avatar upload; read in initData and refreshed from the stored user after
     * each successful upload.
     */
    private long mUin;
    /**
     * Becomes true only after the nickname update succeeds; onDestroy reads it to decide whether
     * the current user is kept or cleared.
     */
    private boolean toLogin = false;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shared header is hidden, yet setupHeaderView still blanks its title.
        setHideHeaderView(true);
        View rootView = inflater.inflate(R.layout.fragment_register_info, container, false);
        ButterKnife.bind(this, rootView);
        // A tap anywhere outside the name field hides the keyboard.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).hideKeyboard(mEtUserName);
            }
        });
        return rootView;
    }

    @Override
    public void initData() {
        // Runs after initView, so the views bound there already exist when the listeners are
        // attached.
        setupHeaderView();
        setupListener();
        mUin = UserConfigCenter.getInstance().getClientUserUin();
    }

    private void setupHeaderView() {
        TextView tvTitle = mHeaderView.findViewById(R.id.tv_header_title);
        tvTitle.setText("");
    }

    private void setupListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves all three views and tells them apart by reference; Next and
                // Back ignore a rapid second tap.
                if (v == mIvAvatar) {
                    createOptions();
                } else if (v == mBtnNext) {
                    if (CommonUtil.isButtonDoubleClick()) return;
                    next();
                } else if (v == mBtnBack) {
                    if (CommonUtil.isButtonDoubleClick()) return;
                    onBackPressed();

                }
            }
        };
        mIvAvatar.setOnClickListener(onClickListener);
        mBtnNext.setOnClickListener(onClickListener);
        mBtnBack.setOnClickListener(onClickListener);
        mEtUserName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the name at 32 bytes in GBK, where ASCII takes one byte and Chinese
                // characters take two. Only the freshly inserted run is trimmed from its end.
                // Example: 30 ASCII characters are present and "abcd" is pasted at start 30 with
                // count 4. The full 34 bytes are too many, so index drops to 3 and gives 33 bytes,
                // then to 2 and gives 32. That fits, so "ab" is kept and the cursor goes to
                // position 32.
                if (s != null) {
                    String tmp = s.toString();
                    if (count > 0) {
                        int index = count;
                        try {
                            // Trim the inserted text until the whole name fits in 32 GBK bytes
                            while (true) {
                                tmp = s.toString().substring(0, start + index) + s.toString().substring(start + count);
                                if (tmp.getBytes("GBK").length > 32) {
                                    if (index-- <= 0) {
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            // Only a trimmed result is written back. The setText re-enters this
                            // watcher, but the new text already fits, so the nested pass leaves it
                            // unchanged and the recursion stops.
                            if (!tmp.equals(s.toString())) {
                                mEtUserName.setText(tmp);
                                mEtUserName.setSelection(start + index);
                            }
                        } catch (UnsupportedEncodingException e1) {
                            // The checked exception only arises if the GBK charset is unavailable;
                            // the input is then left as typed.
                            e1.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void next() {
        // The name is trimmed before the emptiness check, so spaces alone count as empty, and the
        // trimmed form is what gets sent.
        String username = mEtUserName.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            updateErrorText(LocaleController.getString("UserNameEmpty", R.string.UserNameEmpty));
            return;
        }
        ((BaseActivity) getActivity()).hideKeyboard(mEtUserName);
        // The error text is not cleared here; it keeps whatever the last failed attempt showed.
        updateUserInfo(username);
    }

    private void createOptions() {
        // Item order sets the positions the click handler tests: 0 is the camera and 1 is the
        // gallery.
        ArrayList<CharSequence> items = new ArrayList<>();
        items.add(LocaleController.getString("TakePhoto", R.string.TakePhoto));
        items.add(LocaleController.getString("ChooseFromPhotos", R.string.ChooseFromPhotos));
        ActionBottomDialog actionDialog = new ActionBottomDialog(getContext());
        actionDialog.show();
        actionDialog.setActionList(items);
        actionDialog.setActionClickListener(new ActionBottomDialog.OnActionClickListener() {
            @Override
            public void onActionClick(int position) {
                if (position == 0) { //拍照
                    // The texts given to toSetting go with the request for the case where access
                    // is refused. The action only runs when every requested permission is granted.
                    PermissionRequestManager.request(RegisterInfoFragment.this, Manifest.permission.CAMERA)
                            .toSetting(getLocalString(R.string.PermissionCamera), getLocalString(R.string.GoSetting))
                            .request(new PermissionCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    if (allGranted)
                                        permissionGranted(100);
                                }
                            });
                } else if (position == 1) { //从相册选择
                    PermissionRequestManager.request(RegisterInfoFragment.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .toSetting(LocaleController.getString(R.string.PermissionStorage), LocaleController.getString(R.string.GoSetting))
                            .request(new PermissionCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    if (allGranted)
                                        permissionGranted(103);
                                }
                            });
                }
            }
        });
    }

    /**
     * Starts a camera capture that writes into the cache image file. The result comes back through
     * onActivityResult under REQUEST_CODE_TAKE_PHOTO.
     */
    @Override
    public void onPermissionGranted(String permission) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(SGFileLoader.getInstance().getCacheImagePath(true));
        // On Android 7 and later the camera app needs a content URI rather than a file URI. The
        // authority string must match the FileProvider declared in the manifest.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "org.sydetix.android7.fileprovider", file));
        startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PHOTO);
    }

    private void updateUserInfo(final String username) {
        ((BaseActivity) getActivity()).showLoadingProgressDialog();
        // Wraps the callback-based network send in an Observable. Each callback response is
        // emitted through onNext.
        Observable<Response<SGUserRpc.UpdateUserNickNameResp>> observable
                = Observable.create(new ObservableOnSubscribe<Response<SGUserRpc.UpdateUserNickNameResp>>() {

            @Override
            public void subscribe(final ObservableEmitter<Response<SGUserRpc.UpdateUserNickNameResp>> e) throws Exception {
                SGUserRpc.UpdateUserNickNameReq.Builder req = SGUserRpc.UpdateUserNickNameReq.newBuilder();
                req.setUserNickName(username);
                // The request goes out before login, since the user has no logged-in session at
                // this point.
                NettyEndpoint.getInstance().sendRequestBeforeLogin(req.build(), new NetCallback() {

                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        });

        // Subscribing is what sends the request. bindUntilEvent disposes the subscription when the
        // fragment is destroyed. observeOn moves handling to the main thread because the handler
        // touches views and starts activities.
        observable.compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<SGUserRpc.UpdateUserNickNameResp>>() {

                    @Override
                    public void accept(Response<SGUserRpc.UpdateUserNickNameResp> response) throws Exception {
                        // Success needs all three checks: a transport error code of 0, a response
                        // body, and a server error code of 0 inside that body.
                        if (response.errorCode == 0 && response.resp != null && response.resp.getErrorCode() == 0) {
                            // Set before any navigation so that the onDestroy triggered by leaving
                            // this screen keeps the user.
                            toLogin = true;
                            // The new nickname is written into the in-memory user before
                            // loginSuccessful receives the stored user.
                            UserConfigCenter.getInstance().getCurrentUser().nickName = username;
                            User user = UserConfigCenter.getInstance().getUser();
                            LoginModel.loginSuccessful(user);
                            // The success and error handlers of the dialog-list load do the same
                            // thing. Navigation therefore goes ahead even if the list fails to
                            // load.
                            DialogsModel.getDiaLogsList()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<List<LDialog>>() {
                                        @Override
                                        public void accept(List<LDialog> lDialogs) throws Exception {
                                            if (((BaseActivity) getActivity()).isProgressDialogShowing()) {
                                                ((BaseActivity) getActivity()).hideLoadingProgressDialog();
                                            }
                                            // The flag defaults to true, so the first target is
                                            // opened unless the flag has been stored as false.
                                            if(SPUtils.getInstance().getBoolean("isFirstShowTag", true)) {
                                                Intent intent = new SGIntent(".tag.TagActivity");
                                                startActivity(intent);
                                            } else {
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
                                            if(SPUtils.getInstance().getBoolean("isFirstShowTag", true)) {
                                                Intent intent = new SGIntent(".tag.TagActivity");
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new SGIntent(".main.MainAifunActivity");
                                                startActivity(intent);
                                            }
                                        }
                                    });
                        } else {
                            // On failure the progress dialog is hidden and the transport error
                            // code goes to ChatUtils.handleTimeoutException. toLogin stays false,
                            // so the user is still cleared if the screen is left.
                            if (((BaseActivity) getActivity()).isProgressDialogShowing()) {
                                ((BaseActivity) getActivity()).hideLoadingProgressDialog();
                            }
                            if (ChatUtils.handleTimeoutException(getActivity(), response.errorCode)) {
                                return;
                            }
                        }
                    }
                });
    }

    private void updateErrorText(String text) {
        // The bound views are nulled on unbind, so this may run when there is no view to update.
        if (mTvErrorTips == null) return;
        if (TextUtils.isEmpty(text)) {
            // INVISIBLE rather than GONE keeps the tip's space, so the layout does not jump when
            // an error appears.
            mTvErrorTips.setVisibility(View.INVISIBLE);
        } else {
            mTvErrorTips.setText(text);
            mTvErrorTips.setVisibility(View.VISIBLE);
        }
    }

    private void uploadAvatar(String path) {
        showLoadingProgressDialog(LocaleController.getString("UploadingAvatar", R.string.UploadingAvatar));
        // Emits a single integer error code, where 0 means success. The subscription is dropped
        // when the fragment is destroyed.
        SettingModel.getInstance().updateUserIcon(mUin, path, true, getActivity())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer errorCode) throws Exception {
                        // The progress dialog is hidden before branching, so it closes on both
                        // success and failure.
                        hideLoadingProgressDialog();
                        if (errorCode == 0) {
                            updatePhoto();
                        } else {
                            ((BaseActivity) getActivity()).showAlertDialog(LocaleController.getString("UpdateAvatarFail", R.string.UpdateAvatarFail));
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera capture returns here. The gallery path delivers its result through the
        // ImagePicker callback instead.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_TAKE_PHOTO) {
            String path = SGFileLoader.getInstance().getCacheImagePath(false);
            // These settings match the gallery branch: a circle crop without a saved rectangle.
            ImagePicker.getInstance().setSaveRectangle(false);
            ImagePicker.getInstance().setStyle(CropImageView.Style.CIRCLE);
            ImagePicker.getInstance().openCropPhoto(getActivity(), path, new ImagePicker.OnCropResultCallback() {
                @Override
                public void onCropSuccess(String filePath) {
                    uploadAvatar(filePath);
                }
            });
        }
    }

    private void updatePhoto() {
        // Reads the user again after the upload, refreshes mUin from it, and shows the small
        // avatar from its local path with the default drawable as placeholder.
        User user = UserConfigCenter.getInstance().getUser();
        mUin = user.uin;
        String path = SGFileLoader.getInstance().getAvatarPath(user.smallAvatarUrl);

        ImageLoader.getInstance().displayImage(getActivity(), path, mIvAvatar, R.drawable.default_reigster_avatar, true);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any destroy before a successful nickname update, including back navigation, drops the
        // current user.
        if (!toLogin) {
            UserConfigCenter.getInstance().clearCurUser();
        }
    }

    /**
     * Does nothing for codes other than 100 and 103.
     */
    public void permissionGranted(int code) {
        if (code == 100) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(SGFileLoader.getInstance().getCacheImagePath(true));
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "org.sydetix.android7.fileprovider", file));
            startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PHOTO);
        } else if (code == 103) {
            // ImagePicker is a shared instance, so these options stay in effect for later use
            // until they are set again.
            ImagePicker.getInstance().setCrop(true);        //允许裁剪
            ImagePicker.getInstance().setMultiMode(false);   //设置是否是多选
            ImagePicker.getInstance().setOnlyImage(true);   //是否仅图片
            ImagePicker.getInstance().setSaveRectangle(false);
            ImagePicker.getInstance().setStyle(CropImageView.Style.CIRCLE);

            ImagePicker.getInstance().openPhoto(getActivity(), new ImagePicker.OnSelectResultCallback() {
                @Override
                public void onSelectSuccess(List<ImageItem> result) {
                    // Only the first selected image is uploaded, and an empty selection does
                    // nothing.
                    if (null != result && result.size() > 0) {
                        uploadAvatar(result.get(0).path);
                    }
                }
            });
        }
    }
}
