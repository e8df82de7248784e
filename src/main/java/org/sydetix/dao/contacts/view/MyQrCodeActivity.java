/*
 * Shows the signed-in user's avatar, nickname, ID and a QR code built from the user's qrcode
 * string, and offers entries to scan a code, invite contacts, match contacts and save the code
 * image. onCreate binds the views, reads the current user's UIN and calls initAboutQrCode, which
 * renders the code into imgQrcode and then turns on the drawing cache of the code area. Saving
 * reads that cache, writes it on an IO thread to a temporary PNG, copies it into the save
 * directory, and on the main thread shows a dialog that the handler closes two ticks later. Each
 * of the other three entries first asks for a runtime permission and, only when every requested
 * permission is granted, calls permissionGranted with a request code that picks the screen to
 * open.
 */
package org.sydetix.dao.contacts.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.dialogs.audio.SaveCodeDialog;
import org.sydetix.dao.utils.ConfigCenter;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.image.BitmapUtils;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.sydetix.foundation.utils.FileUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;

public class MyQrCodeActivity extends BaseActivity {
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.layout_scancode)
    LinearLayout mLayoutScan;
    @BindView(R.id.layout_invite)
    LinearLayout mLayoutInvite;
    @BindView(R.id.layout_invite_match)
    LinearLayout mLayoutContactMatch;

    /**
     * Request code for the contact-match entry; permissionGranted switches on it next to the
     * literal codes 100 and 101, so it must stay different from both.
     */
    private static final int REQUEST_CONTACT_MATCH = 10101;

    @BindView(R.id.iv_qrcode_info_avatar)
    ImageView imgIcon;

    @BindView(R.id.tv_qrcode_info_name)
    TextView tvNick;

    @BindView(R.id.iv_qrcode_info_qrcode)
    ImageView imgQrcode;

    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.line_save)
    LinearLayout line_save;
    @BindView(R.id.layout_root_qrcode)
    View mQrCodeRoot;

    /**
     * Once true it is never reset, so saveQrCodeCacheImg writes the temporary image at most once
     * per activity instance and later saves reuse targetPath.
     */
    private boolean mSetupQrCodeCacheImg = false;//是否已经成功生成二维码分享图片
    private long mDialogId;//当前用户UIN


    private Activity activity;
    private SaveCodeDialog mAudioDialog;
    /**
     * Set by saveQrCodeCacheImg before the flag turns true; saveCode only copies from it after the
     * flag reports true.
     */
    private String targetPath;
    /**
     * Countdown in one-second handler ticks; reset to 2 when the dialog is dismissed, so the next
     * save again waits two ticks.
     */
    private int time = 2;
    // 保存成功提示框显示两秒后关闭
    private Handler handler = new Handler() {
        // Trace: saveCode posts message 0 after 1000 ms; the first tick takes time from 2 to 1 and
        // posts again, and the second takes it to 0, drops pending messages and dismisses the
        // dialog.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            time--;
            if (time == 0) {
                handler.removeMessages(0);
                if (mAudioDialog != null) {
                    mAudioDialog.dimissDialog();
                    time = 2;
                }
                return;
            }
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_qr_code);
        ButterKnife.bind(this);
        initTitle("我的二维码", true);
        activity = this;
        // The UIN becomes part of the temporary image's file name.
        mDialogId = UserConfigCenter.getInstance().getClientUserUin();
        mAudioDialog = new SaveCodeDialog(activity);
        img_share.setVisibility(View.GONE);
        initAboutQrCode();
    }

    private void initAboutQrCode() {
        // The returned user is read without a null check, so a signed-in user must exist when this
        // screen opens.
        User user = UserConfigCenter.getInstance().getUser();
        ChatUtils.setAvatarData(imgIcon, user.smallAvatarUrl, R.drawable.default_user_icon);
        tvNick.setText(user.nickName);
        tv_num.setText("ID:" + user.uin);
        // With an empty qrcodeString createQrCode returns early, leaving the image empty and
        // skipping createDrawingCache.
        createQrCode(imgQrcode, user.qrcodeString);
        updateTipView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The up arrow behaves like back; the item still falls through to the superclass.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Enables and builds the drawing cache of the code area; saveQrCodeCacheImg later reads it as
     * the bitmap to save.
     */
    private void createDrawingCache() {
        if (mQrCodeRoot != null) {
            mQrCodeRoot.setDrawingCacheEnabled(true);
            mQrCodeRoot.buildDrawingCache();
        }
    }

    /**
     * Frees the cached bitmap of the code area; called when the activity is destroyed.
     */
    private void destroyDrawingCache() {
        if (mQrCodeRoot != null) {
            mQrCodeRoot.destroyDrawingCache();
        }
    }


    @OnClick(R.id.layout_invite)
    public void clickInvite() {
        // Contacts permission gates the invite screen; only a full grant leads to request code
        // 101.
        PermissionRequestManager request = PermissionRequestManager.request(this, Manifest.permission.READ_CONTACTS);
        request.toSetting(getLocalString(R.string.PermissionContacts), getLocalString(R.string.GoSetting))
                .request(new PermissionCallback() {

                    @Override
                    public void onResult(boolean allPermissionGranted, List<String> grantedList, List<String> forbiddenList) {
                        if (allPermissionGranted) {
                            permissionGranted(101);
                        }
                    }
                });
    }

    @OnClick(R.id.layout_scancode)
    public void clickCode() {
        // Camera permission gates the scan screen; only a full grant leads to request code 100.
        PermissionRequestManager request = PermissionRequestManager.request(this, Manifest.permission.CAMERA);
        request.toSetting(getLocalString(R.string.PermissionCamera), getLocalString(R.string.GoSetting))
                .request(new PermissionCallback() {

                    @Override
                    public void onResult(boolean allPermissionGranted, List<String> grantedList, List<String> forbiddenList) {
                        if (allPermissionGranted) {
                            permissionGranted(100);
                        }
                    }
                });
    }

    @OnClick(R.id.line_save)
    public void saveCode() {
        // The source observable runs on an IO thread, so this map, including the file copy, runs
        // there too; only the result is moved to the main thread.
        saveQrCodeCacheImg().map(new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    String path = targetPath;
                    String dirPath = SGFileLoader.getInstance().getDirectoryPath(Consts.FileParams.DIR_SAVE);
                    // A random UUID name gives each save its own file, and the system album is
                    // told about it only after a successful copy.
                    String toPath = dirPath + UUID.randomUUID() + ".png";
                    boolean isSuccess = FileUtil.copy(new File(path), new File(toPath));
                    if (isSuccess) {
                        CommonUtil.updateSystemAlbum(MyQrCodeActivity.this, toPath);
                    }
                    return isSuccess;
                }
                return false;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean shouldShare) throws Exception {
                // The countdown message is posted before the dialog is shown, so the dialog closes
                // about two seconds after a successful save.
                if (shouldShare) {
                    if (mAudioDialog != null) {
                        handler.sendEmptyMessageDelayed(0, 1000);
                        mAudioDialog.showRecordingDialog();
                    }
                } else {
                    // Reached when no temporary image exists or the copy failed.
                    showDialogOnlyConfirm("", LocaleController.getString("SaveFailTryLater", R.string.SaveFailTryLater), LocaleController.getString("Confirm", R.string.Confirm), null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                showDialogOnlyConfirm("", LocaleController.getString("SaveFailTryLater", R.string.SaveFailTryLater), LocaleController.getString("Confirm", R.string.Confirm), null);
            }
        });

    }

    @OnClick(R.id.layout_invite_match)
    public void clickMatch() {
        PermissionRequestManager request = PermissionRequestManager.request(this, Manifest.permission.READ_CONTACTS);
        request.toSetting(getLocalString(R.string.PermissionContacts), getLocalString(R.string.GoSetting))
                .request(new PermissionCallback() {
                    @Override
                    public void onResult(boolean allPermissionGranted, List<String> grantedList, List<String> forbiddenList) {
                        if (allPermissionGranted) {
                            permissionGranted(REQUEST_CONTACT_MATCH);
                        }
                    }
                });
    }

    /**
     * Maps a request code to the screen to open; a code not listed here does nothing.
     */
    public void permissionGranted(int requestCode) {
        switch (requestCode) {
            case 100:
                Intent intent = new SGIntent("org.sydetix.dao.common.ScanCodeActivity");
                startActivity(intent);
                break;
            case 101:
                startActivity(new Intent(this, InviteContactActivity.class));
                break;
            case REQUEST_CONTACT_MATCH:
                startActivity(new SGIntent(".dao.common.ContactMatchActivity"));
                break;
        }
    }


    private void updateTipView() {
        // The subscription is dropped on DESTROY, and the current user config is read only when
        // the returned code is 0.
        ConfigCenter.getFindMeByPhoneNumberConfig()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<Integer>() {
                    @Override
                    public void onNext(Integer errCode) {
                        if (errCode == 0) {
                            UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
                            if (userConfig == null) {
                                return;
                            }
                            boolean addMeByQrcodeFlag = userConfig.addMeByQrcodeFlag;
                        }
                    }
                });
    }

    private void createQrCode(ImageView imgQrcode, String qrcodeStr) {
        if (TextUtils.isEmpty(qrcodeStr)) {
            return;
        }
        // The code is rendered as a fixed 600 by 600 pixel bitmap, independent of screen density.
        int widthPix = 600;
        int heightPix = 600;

        Map<EncodeHintType, Object> hints = new HashMap();
        // UTF-8 lets non-ASCII characters in the string be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Keeps the quiet zone around the code at one module instead of ZXing's wider default.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix bitMatrix = writer.encode(qrcodeStr, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            int[] pixels = new int[widthPix * heightPix];

            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row, so module (x=5, y=2) lands at index
                        // 2*600+5 = 1205; set modules become opaque black and the rest opaque
                        // white.
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            imgQrcode.setImageBitmap(bitmap);
            // Runs only after the bitmap is set; an encoding exception skips it and only prints
            // the stack trace.
            createDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 将二维码区域的绘制缓存保存为临时图片
     *
     * @return 是否已生成图片
     */
    private Observable<Boolean> saveQrCodeCacheImg() {
        // The cached bitmap is taken on the calling thread when the observable is built, before
        // the write moves to the IO thread.
        final Bitmap bitmap = mQrCodeRoot.getDrawingCache();
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {

                // If the bitmap is missing or recycled, or the file cannot be opened, the flag
                // stays false and the subscriber receives false; any other exception goes to
                // onError instead.
                if (!mSetupQrCodeCacheImg) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        File target = null;
                        try {

                            // The temporary name is the UIN, an underscore and the current time in
                            // milliseconds, with no extension.
                            targetPath = SGFileLoader.getInstance().getTemporaryDir(10) + mDialogId + "_" + System.currentTimeMillis();
                            target = new File(targetPath);

                            BitmapUtils.writeBitmapToUri(MyQrCodeActivity.this, bitmap, Uri.fromFile(target), Bitmap.CompressFormat.PNG, 100);
                            mSetupQrCodeCacheImg = true;
                        } catch (FileNotFoundException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                // Emits exactly one value, the current flag, whether it was just set or already
                // true.
                e.onNext(mSetupQrCodeCacheImg);
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the cached bitmap after the base class has run its destroy steps.
        destroyDrawingCache();
    }

}
