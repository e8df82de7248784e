/*
 * Screen for viewing and replacing the user's avatar. The toolbar's right menu item opens a
 * two-item sheet. The first choice asks for camera permission, shoots to a cache file and crops
 * the photo in onActivityResult. The second asks for storage permission and lets ImagePicker pick
 * and crop in one step. Both paths end in uploadAvatar, which sends the file through SettingModel
 * and, on error code 0, redraws the avatar from the stored User.
 */
package org.sydetix.dao.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.setting.model.SettingModel;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.sydetix.foundation.ui.imagepicker.ImagePicker;
import org.sydetix.foundation.ui.imagepicker.bean.ImageItem;
import org.sydetix.foundation.ui.imagepicker.view.CropImageView;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.ui.Components.ActionBottomDialog;

/**
 * Shows the own avatar; the toolbar button takes a photo or picks one, crops it round and uploads
 * it. RESULT_OK tells the profile screen to reload the avatar. couldLock is false while the camera
 * or the picker is open, so returning from it does not bring up the lock screen.
 */
public class PersonalIconActivity extends BaseActivity {

    /**
     * onActivityResult matches this code to recognise the camera's return, and for any other code
     * it only makes the super call.
     */
    private final static int REQUEST_CODE_TAKE_PHOTO = 20001;

    /**
     * Public field, set to false in takePhoto and choosePhoto and back to true in onActivityResult
     * or onSelectSuccess.
     */
    public boolean couldLock = true;

    private ImageView mIvAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_icon);
        Toolbar toolbar = findViewById(R.id.header_bar);
        toolbar.setNavigationIcon(R.drawable.main_chats_back);
        ((TextView) toolbar.findViewById(R.id.tv_header_title)).setText(LocaleController.getString("ProfilePhoto", R.string.ProfilePhoto));
        setSupportActionBar(toolbar);
        // The custom tv_header_title text draws the title, so the default action-bar title is
        // turned off to avoid showing both.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mIvAvatar = findViewById(R.id.iv_personal_icon);
        updatePhoto();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.header_right_btn, menu);
        menu.findItem(R.id.toolbar_right_icon).setTitle(LocaleController.getString("ChooseFromPhotos", R.string.ChooseFromPhotos));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.toolbar_right_icon) {
            createOptions();
        }
        return super.onOptionsItemSelected(item);
    }

    private void createOptions() {
        // Order matters: position 0 in the click callback is TakePhoto and position 1 is
        // ChooseFromPhotos, so adding or reordering items means updating the checks below.
        ArrayList<CharSequence> items = new ArrayList<>();
        items.add(LocaleController.getString("TakePhoto", R.string.TakePhoto));
        items.add(LocaleController.getString("ChooseFromPhotos", R.string.ChooseFromPhotos));
        ActionBottomDialog actionDialog = new ActionBottomDialog(this);
        actionDialog.show();
        actionDialog.setActionList(items);
        actionDialog.setActionClickListener(new ActionBottomDialog.OnActionClickListener() {
            @Override
            public void onActionClick(int position) {
                if (position == 0) {
                    PermissionRequestManager.request(PersonalIconActivity.this, Manifest.permission.CAMERA)
                            .toSetting(LocaleController.getString(R.string.PermissionCamera), LocaleController.getString(R.string.GoSetting))
                            .request(new PermissionCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    // If the permission is denied nothing happens, because the
                                    // next step runs only when allGranted is true.
                                    if (allGranted)
                                        takePhoto();
                                }
                            });
                } else if (position == 1) {
                    PermissionRequestManager.request(PersonalIconActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .toSetting(LocaleController.getString(R.string.PermissionStorage), LocaleController.getString(R.string.GoSetting))
                            .request(new PermissionCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    if (allGranted)
                                        choosePhoto();
                                }
                            });
                }
            }
        });
    }

    private void takePhoto() {
        couldLock = false;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to the path from getCacheImagePath(true), while onActivityResult reads
        // the path from getCacheImagePath(false), so cropping finds the photo only if both calls
        // name the same file.
        File file = new File(SGFileLoader.getInstance().getCacheImagePath(true));
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "org.sydetix.android7.fileprovider", file));
        startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PHOTO);
    }

    private void choosePhoto() {
        couldLock = false;
        // ImagePicker is reached through getInstance, so every setting is applied again here
        // instead of relying on values left over from an earlier use.
        ImagePicker.getInstance().setCrop(true);
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setOnlyImage(true);
        ImagePicker.getInstance().setSaveRectangle(false);
        ImagePicker.getInstance().setStyle(CropImageView.Style.CIRCLE);
        ImagePicker.getInstance().openPhoto(this, new ImagePicker.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(List<ImageItem> result) {
                couldLock = true;
                // Only the first item is used, since multi mode is off, and a null or empty list
                // uploads nothing.
                if (null != result && result.size() > 0) {
                    uploadAvatar(result.get(0).path);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // couldLock is restored for any camera result, including a cancelled one, but only
        // RESULT_OK goes on to cropping.
        if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            couldLock = true;
            if (resultCode == Activity.RESULT_OK) {
                String path = SGFileLoader.getInstance().getCacheImagePath(false);
                ImagePicker.getInstance().setSaveRectangle(false);
                ImagePicker.getInstance().setStyle(CropImageView.Style.CIRCLE);
                ImagePicker.getInstance().openCropPhoto(this, path, new ImagePicker.OnCropResultCallback() {
                    @Override
                    public void onCropSuccess(String filePath) {
                        uploadAvatar(filePath);
                    }
                });
            }
        }
    }

    private void uploadAvatar(String path) {
        showLoadingProgressDialog(LocaleController.getString("UploadingAvatar", R.string.UploadingAvatar));
        // The false argument and this activity are passed through to SettingModel as they are, and
        // the Consumer receives an error code in which 0 means success.
        SettingModel.getInstance().updateUserIcon(UserConfigCenter.getInstance().getClientUserUin(), path, false, this)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer errorCode) throws Exception {
                        // The progress dialog is hidden before either branch runs, so a failed
                        // upload still frees the screen.
                        hideLoadingProgressDialog();
                        if (errorCode == 0) {
                            updatePhoto();
                            // RESULT_OK is set only on success, and a failed upload leaves the
                            // result as it was.
                            setResult(RESULT_OK);
                        } else {
                            showAlertDialog(LocaleController.getString("UpdateAvatarFail", R.string.UpdateAvatarFail));
                        }
                    }
                });
    }

    private void updatePhoto() {
        User user = UserConfigCenter.getInstance().getUser();
        // The URL is read from the current User each time, so the redraw after an upload shows the
        // new picture only once that User holds the new smallAvatarUrl.
        ChatUtils.setAvatarData(mIvAvatar, user.smallAvatarUrl, R.drawable.default_user_icon);
    }
}
