/*
 * Add-friend screen. It shows the signed-in user's avatar, nickname and a QR code built from their
 * qrcodeString, plus entries for search, inviting contacts and scanning a code. Invite and scan
 * first ask for a runtime permission and, once it is fully granted, go through permissionGranted
 * to open the next screen. Saving the QR card happens in two stages: the first save writes the
 * drawing cache of qrcodeLayout to a temporary PNG whose path is kept in targetPath, and every
 * save copies that file into the save directory and adds it to the system album. A successful save
 * shows SaveCodeDialog, and the Handler countdown later dismisses it.
 */
package org.sydetix.dao.contacts.view;

import android.Manifest;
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

import androidx.constraintlayout.widget.ConstraintLayout;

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

public class AddFriendActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and must not be used before it runs.
     */
    @BindView(R.id.tv_search_hint)
    TextView searchHintView;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.layout_invite)
    LinearLayout mLayoutInvite;
    @BindView(R.id.layout_scancode)
    LinearLayout mLayoutScan;
    @BindView(R.id.iv_qrcode_info_avatar)
    ImageView imgIcon;
    @BindView(R.id.qrcodeLayout)
    ConstraintLayout qrcodeLayout;
    @BindView(R.id.tv_qrcode_info_name)
    TextView tvNick;
    @BindView(R.id.iv_qrcode_info_qrcode)
    ImageView imgQrcode;

    /**
     * Created in onCreate, shown after a successful save, and dismissed by the handler countdown.
     */
    private SaveCodeDialog mSavedDialog;
    /**
     * Request code that permissionGranted accepts alongside 100 (scan) and 101 (invite).
     */
    private static final int REQUEST_CONTACT_MATCH = 10101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfriend);
        // Must follow setContentView, because the bindings look views up in the inflated layout.
        ButterKnife.bind(this);
        initTitle(LocaleController.getString("AddFriends", R.string.AddFriends), true);
        searchHintView.setText("搜索");
        img_share.setVisibility(View.GONE);
        mSavedDialog = new SaveCodeDialog(this);
        initAboutQrCode();
    }

    private void initAboutQrCode() {
        // The signed-in user must exist; its avatar, nickname and QR string fill the card. The QR
        // step also builds the drawing cache that saving reads later.
        User user = UserConfigCenter.getInstance().getUser();
        ChatUtils.setAvatarData(imgIcon, user.smallAvatarUrl, R.drawable.default_user_icon);
        tvNick.setText(user.nickName);
        createQrCode(imgQrcode, user.qrcodeString);
        updateTipView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is treated as back, and the item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.layout_common_search)
    public void clickSearch() {
        // Opens the search screen through an action-name intent with search_mode 2.
        Intent intent = new SGIntent("org.sydetix.dao.contacts.view.SearchFriendActivity");
        intent.putExtra("search_mode", 2);
        startActivity(intent);
    }

    @OnClick(R.id.layout_invite)
    public void clickInvite() {
        // Only a full grant moves on. A denial does nothing here beyond what the toSetting texts
        // set up for sending the user to settings.
        PermissionRequestManager.request(this, Manifest.permission.READ_CONTACTS)
                .toSetting(getLocalString(R.string.PermissionContacts), getLocalString(R.string.GoSetting))
                .request(new PermissionCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            permissionGranted(101);
                        }
                    }
                });
    }

    @OnClick(R.id.layout_scancode)
    public void clickCode() {
        PermissionRequestManager.request(this, Manifest.permission.CAMERA)
                .toSetting(getLocalString(R.string.PermissionCamera), getLocalString(R.string.GoSetting))
                .request(new PermissionCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            permissionGranted(100);
                        }
                    }
                });
    }

    /**
     * Maps a code to a screen: 100 opens the scanner with type 1, 101 opens InviteContactActivity,
     * and REQUEST_CONTACT_MATCH opens contact matching. Any other code is ignored.
     */
    public void permissionGranted(int code) {
        switch (code) {
            case 100:
                Intent intent = new SGIntent("org.sydetix.dao.common.ScanCodeActivity");
                intent.putExtra("type", 1);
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

    @OnClick(R.id.saveButton)
    public void saveCode() {
        // saveQrCodeCacheImg emits whether the temporary PNG exists. The map runs on the io thread
        // the item was emitted on, so the file copy happens off the main thread, and only the
        // result moves to the main thread.
        saveQrCodeCacheImg()
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) throws Exception {
                        boolean res = false;
                        if (aBoolean) {
                            // targetPath is set by saveQrCodeCacheImg before it ever emits true.
                            String sourcePath = targetPath;
                            // A random UUID name means repeated saves create new files instead of
                            // overwriting, for example "<save dir>/<uuid>.png".
                            String path = SGFileLoader.getInstance().getDirectoryPath(Consts.FileParams.DIR_SAVE) + UUID.randomUUID() + ".png";
                            File sourceF = new File(sourcePath);
                            File desF = new File(path);
                            res = FileUtil.copy(sourceF, desF);
                            if (res) {
                                // Only a copy that succeeded is registered with the system album.
                                CommonUtil.updateSystemAlbum(AddFriendActivity.this, path);
                            }
                        }
                        return res;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        if (b) {
                            if (mSavedDialog != null) {
                                // Clears any pending tick and resets time to 2, so a repeated save
                                // restarts the countdown. The dialog then stays up for about two
                                // seconds.
                                handler.removeMessages(0);
                                time = 2;
                                handler.sendEmptyMessageDelayed(0, 1000);
                                mSavedDialog.showRecordingDialog();
                            }
                        } else {
                            showDialogOnlyConfirm("", LocaleController.getString("SaveFailTryLater", R.string.SaveFailTryLater), LocaleController.getString("Confirm", R.string.Confirm), null);
                        }
                    }
                });
    }


    /**
     * Remaining ticks before the saved dialog is dismissed.
     */
    private int time = 2;
    /**
     * Each message lowers time by one. Starting from 2, the first tick leaves 1 and posts another
     * message one second later, and the second tick reaches 0, dismisses the dialog and resets
     * time to 2 for the next save.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            time--;
            if (time == 0) {
                handler.removeMessages(0);
                if (mSavedDialog != null) {
                    mSavedDialog.dimissDialog();
                    time = 2;
                }
                return;
            }

            handler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Once true, later saves reuse the temporary PNG and do not read the drawing cache again.
     */
    private boolean mSetupQrCodeCacheImg = false;
    private String targetPath;

    private Observable<Boolean> saveQrCodeCacheImg() {
        // The drawing cache is read when the Observable is built, on the caller's thread, because
        // subscribe itself runs on the io scheduler. It is skipped when the PNG already exists.
        final Bitmap cacheBitmap = mSetupQrCodeCacheImg ? null : qrcodeLayout.getDrawingCache();
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                if (!mSetupQrCodeCacheImg) {
                    Bitmap viewBitmap = cacheBitmap;
                    // With a null or recycled bitmap nothing is written, and false is emitted.
                    if (viewBitmap != null && !viewBitmap.isRecycled()) {
                        try {
                            // The path is the temporary directory plus "<uin>_<millis>", for
                            // example "42_1000" for uin 42 at 1000 ms.
                            targetPath = SGFileLoader.getInstance().getTemporaryDir(10) + UserConfigCenter.getInstance().getClientUserUin() + "_" + System.currentTimeMillis();
                            BitmapUtils.writeBitmapToUri(AddFriendActivity.this, viewBitmap, Uri.fromFile(new File(targetPath)), Bitmap.CompressFormat.PNG, 100);
                            // The flag is set only after the write returns without a
                            // FileNotFoundException.
                            mSetupQrCodeCacheImg = true;
                        } catch (FileNotFoundException fe) {
                            fe.printStackTrace();
                        }
                    }
                }

                // Emits true whenever the PNG was written now or on an earlier save.
                e.onNext(mSetupQrCodeCacheImg);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Enables and builds the cache so that getDrawingCache can return a bitmap of the whole card.
     */
    private void createDrawingCache() {
        if (qrcodeLayout != null) {
            qrcodeLayout.setDrawingCacheEnabled(true);
            qrcodeLayout.buildDrawingCache();
        }
    }

    private void destroyDrawingCache() {
        if (qrcodeLayout != null) {
            qrcodeLayout.destroyDrawingCache();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks stops the countdown from touching the dialog after destroy; the
        // drawing cache is then released.
        handler.removeCallbacksAndMessages(null);
        destroyDrawingCache();
    }

    private void updateTipView() {
        // Listens for the find-me-by-phone configuration until DESTROY and delivers results on the
        // main thread. A result of 0 leads to reading the current UserConfig.
        ConfigCenter.getFindMeByPhoneNumberConfig().compose(bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConsumerObserver<Integer>() {
            @Override
            public void onNext(Integer error) {
                if (error == 0) {
                    UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
                    if (userConfig != null) {
                        boolean res1 = userConfig.addMeByQrcodeFlag;
                    }
                }
            }
        });
    }

    //生成二维码
    private void createQrCode(ImageView iv, String code) {
        // With an empty or null code, no image is set and no drawing cache is built, so the first
        // save emits false.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        //配置参数
        Map<EncodeHintType, Object> hits = new HashMap<EncodeHintType, Object>();
        // UTF-8 lets non-ASCII text in the code encode correctly. MARGIN sets the quiet border, in
        // modules.
        hits.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        /* 边框间距 */
        hits.put(EncodeHintType.MARGIN, 1);

        try {
            //生成二维矩阵
            int width = 600, height = 600;
            // Builds a 600 by 600 module matrix from the code.
            BitMatrix bi = new MultiFormatWriter().encode(code, BarcodeFormat.QR_CODE, width, height, hits);

            //转换为像素数组
            int[] pixels = new int[width * height];
            // Fills the pixels row by row at index y*width+x; for example, x=5 and y=2 gives 1205.
            // Set modules become opaque black and the rest opaque white.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bi.get(x, y)) {
                        pixels[y * width + x] = 0xff000000; //黑色色块像素设置
                    } else {
                        pixels[y * width + x] = 0xffffffff; //白色色块像素设置
                    }
                }
            }

            //创建图片位图
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the rows are packed with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            iv.setImageBitmap(bitmap);
            // The cache is built only after the QR bitmap is set, so the saved image includes the
            // code.
            createDrawingCache();
        } catch (Exception e) {

        }
    }
}
