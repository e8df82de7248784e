/*
 * Shows a QR code for either the signed-in user or a group, and lets the user save it to the
 * album, share it or open the scanner. Extras are read first, and then the title, avatar, name,
 * code and tips are filled in. Drawing the code also builds a drawing cache of the code area. Save
 * and share both go through saveQrCodeCacheImg, which writes that snapshot once to a temporary
 * PNG. The PNG's path is kept in targetPath and reused by later actions. For groups, an invite
 * button fetches the server time before opening the forward screen with an invitation.
 */
package org.sydetix.dao.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.dialogs.model.DetailModel;
import org.sydetix.dao.utils.ConfigCenter;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.image.BitmapUtils;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.sydetix.foundation.utils.FileUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGBaseRpc;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;
import org.telegram.ui.Components.ActionBottomDialog;

public class QrCodeShowActivity extends BaseActivity {
    @BindView(R.id.iv_qrcode_info_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_qrcode_info_name)
    TextView tvName;
    @BindView(R.id.iv_qrcode_info_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_qrcode_info_tips)
    TextView tvTips;
    @BindView(R.id.btn_qrcode_info_invite)
    Button tvInvite;

    @BindView(R.id.tv_qrcode_info_disabletips)
    TextView tvDisableTips;

    @BindView(R.id.layout_qrcode_info_disable)
    View mLayoutDisable;

    @BindView(R.id.tv_qrcode_info_disable_title)
    TextView tvDisableTitle;

    @BindView(R.id.tv_qrcode_info_disable_tips)
    TextView tvDisableContent;


    @BindView(R.id.layout_root_qrcode)
    View mQrCodeRoot;    // 二维码区域

    /**
     * Becomes true once the snapshot of the code area has been written to targetPath; after that,
     * save and share reuse that file instead of writing a new one.
     */
    private boolean mSetupQrCodeCacheImg = false;
    private Bundle mBundle;
    /**
     * Chooses the personal or group variant; it is the personal page when the extra is absent.
     */
    private byte mPage;
    /**
     * Copied from the group detail; when set, the tip explains that admin approval is on, and it
     * takes precedence over the member-full tip.
     */
    private boolean mGroupAuthFlag = false;
    /**
     * Value 2 inserts a scan entry in the options menu between save and share, which shifts share
     * from position 1 to 2.
     */
    private byte mode = 1;
    /**
     * On the personal page this is the dialogId extra, or else the client user's uin; on the group
     * page it is the dialogId extra. It names the temporary file and identifies the group in the
     * invitation.
     */
    private long mDialogId;
    /**
     * Path of the temporary PNG written by saveQrCodeCacheImg; it is null until the first
     * successful write.
     */
    private String targetPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        // Binding must happen before setupView, because setupView writes into the bound views.
        ButterKnife.bind(this);
        readParam();
        setupView();
    }

    private void readParam() {
        if (getIntent() != null) {
            mBundle = getIntent().getExtras();
            if (mBundle != null) {
                mPage = mBundle.getByte("QRCodeInfoParams.Page", Consts.QRCodeInfoParams.PAGE_PERSONAL);
                // A missing extra gives mode 1, so the options menu shows only save and share.
                mode = mBundle.getByte("type", (byte) 1);
            }
        }
    }

    private void setupView() {
        String avatarUrl = "";
        int defaultAvatarRes = 0;
        String name = "";
        String qrcodeStr = "";
        String title = "";
        String tips = "";

        if (mPage == Consts.QRCodeInfoParams.PAGE_PERSONAL) {
            title = LocaleController.getString("MyQrCode", R.string.MyQrCode);
        } else {
            title = LocaleController.getString("GroupQRCode", R.string.GroupQRCode);
        }
        initTitle(title, true);

        if (mPage == Consts.QRCodeInfoParams.PAGE_PERSONAL) {
            User user = UserConfigCenter.getInstance().getUser();
            avatarUrl = user.smallAvatarUrl;
            defaultAvatarRes = R.drawable.default_user_icon;
            name = user.nickName;
            qrcodeStr = user.qrcodeString;
            tips = LocaleController.getString("MyQrCodeTips", R.string.MyQrCodeTips);
            mDialogId = mBundle.getLong("dialogId", UserConfigCenter.getInstance().getClientUserUin());
            // The stored flag is consulted only when the config request reports error code 0; if
            // adding by QR code is off, the disabled banner with its title and tip is shown. The
            // subscription ends when the activity is destroyed.
            ConfigCenter.getFindMeByPhoneNumberConfig().compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ConsumerObserver<Integer>() {
                        @Override
                        public void onNext(Integer errorCode) {
                            if (errorCode == 0) {
                                UserConfig config = UserConfigCenter.getInstance().getCurrentUser();
                                if (config != null && !config.addMeByQrcodeFlag) {
                                    updateDisableTip(getString(R.string.unopen_qrcode_title), getString(R.string.unopen_qrcode_tip));

                                }
                            }
                        }
                    });
            ChatUtils.setAvatarData(ivAvatar, avatarUrl, defaultAvatarRes);
        } else if (mPage == Consts.QRCodeInfoParams.PAGE_GROUP) {
            avatarUrl = mBundle.getString("QRCodeInfoParams.Avatar.Url");
            defaultAvatarRes = R.drawable.default_group_icon;
            name = mBundle.getString("QRCodeInfoParams.Name");
            qrcodeStr = mBundle.getString("QRCodeInfoParams.Qrcode.Str");
            tips = LocaleController.getString("GroupQRCodeTips", R.string.GroupQRCodeTips);
            mDialogId = mBundle.getLong("dialogId");
            // Null when no detail exists for this dialog, in which case both the approval and
            // member-full states stay false.
            SGLocalRPC.LGroupChatDialogDetail detail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(mDialogId);

            boolean isOutOfMemberCount = false;
            this.mGroupAuthFlag = false;
            if (detail != null) {
                this.mGroupAuthFlag = detail.groupAuthFlag;
                // At 200 or more members the group counts as full: for example, 199 members leaves
                // the invite enabled, while 200 disables it.
                isOutOfMemberCount = detail.totalMemberNumber < 200 ? false : true;   // 达到群聊成员人数限制了
            }

            // The approval tip wins when both conditions hold, so a full group with approval on
            // shows only the approval tip.
            if (this.mGroupAuthFlag) {
                tvDisableTips.setVisibility(View.VISIBLE);
                tvDisableTips.setText(R.string.AdminOpenGroupAuthFlagTips);
            } else if (isOutOfMemberCount) {
                tvDisableTips.setVisibility(View.VISIBLE);
                tvDisableTips.setText(R.string.GroupMemberFull);
            }

            tvInvite.setVisibility(View.VISIBLE);

            // A full group keeps the button visible but disabled and without a click listener;
            // otherwise a tap starts an invitation by way of the server time.
            if (isOutOfMemberCount) {
                tvInvite.setEnabled(false);
            } else {
                tvInvite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getServerCurrentTime();
                    }
                });
            }

            ChatUtils.setNewAvatarData(ivAvatar, avatarUrl);
        }
        tvName.setText(name);
        // An empty code string leaves the image blank and skips building the drawing cache.
        createQrCode(ivQrcode, qrcodeStr);
        tvTips.setText(tips);
    }

    private void updateDisableTip(String title, String tip) {
        // An empty title and tip hide the whole banner; otherwise each text view is shown only
        // when its own text is non-empty.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(tip)) {
            mLayoutDisable.setVisibility(View.GONE);
        } else {
            mLayoutDisable.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                tvDisableTitle.setVisibility(View.VISIBLE);
                tvDisableTitle.setText(title);
            } else {
                tvDisableTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(tip)) {
                tvDisableContent.setVisibility(View.VISIBLE);
                tvDisableContent.setText(tip);
            } else {
                tvDisableContent.setVisibility(View.GONE);

            }


        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the snapshot built by createDrawingCache.
        destroyDrawingCache();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.header_right_btn, menu);
        MenuItem item = menu.findItem(R.id.toolbar_right_icon);
        item.setIcon(R.drawable.icon_settings_spot_dark);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.toolbar_right_icon) {
            createOptions(this);
        }
        return super.onOptionsItemSelected(item);
    }

    private void createOptions(Context context) {
        if (context == null) {
            return;
        }
        ActionBottomDialog actionDialog = new ActionBottomDialog(context);
        List<CharSequence> list = new ArrayList<>();
        list.add(LocaleController.getString("SavePhoto", R.string.SavePhoto));
        if (mode == 2) {
            list.add(LocaleController.getString("ScanQrCodeTips", R.string.ScanQrCodeTips));
        }
        list.add(LocaleController.getString("Share", R.string.Share));
        actionDialog.show();
        actionDialog.setActionList(list);
        actionDialog.setActionClickListener(new ActionBottomDialog.OnActionClickListener() {
            @Override
            public void onActionClick(int pos) {
                // With mode 2 the items are save, scan and share at positions 0, 1 and 2;
                // otherwise they are save and share at 0 and 1. The share branch can accept any
                // pos 1 because the scan branch has already taken pos 1 in mode 2.
                if (pos == 0) {
                    //保存到本地相册
                    saveQrCodeCacheImg().map(new Function<Boolean, Boolean>() {
                        @Override
                        public Boolean apply(Boolean isSuccess) throws Exception {
                            // Runs on the io thread that emitted the value, since no observeOn
                            // comes before map. The temporary PNG is copied under a random UUID
                            // name into the save directory, and the system album is told only when
                            // the copy succeeded; a failed write upstream yields false without
                            // touching the disk.
                            if (isSuccess) {
                                String sourcePath = targetPath;
                                File sourceFile = new File(sourcePath);
                                // This local shadows the field, so the field keeps pointing at the
                                // temporary file that later actions reuse.
                                String targetPath = SGFileLoader.getInstance().getDirectoryPath(Consts.FileParams.DIR_SAVE) + UUID.randomUUID() + ".png";
                                boolean copySuccess = FileUtil.copy(sourceFile, new File(targetPath));
                                if (copySuccess) {
                                    CommonUtil.updateSystemAlbum(QrCodeShowActivity.this, targetPath);
                                }
                                return copySuccess;
                            } else {
                                return false;
                            }
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isSuccess) throws Exception {
                            if (isSuccess) {
                                Toast.makeText(QrCodeShowActivity.this, LocaleController.getString("SaveSuccess", R.string.SaveSuccess), Toast.LENGTH_SHORT).show();
                            } else {
                                showDialogOnlyConfirm("", LocaleController.getString("SaveFailTryLater", R.string.SaveFailTryLater), LocaleController.getString("Confirm", R.string.Confirm), null);
                            }
                        }
                    });
                } else if (pos == 1 && mode == 2) {
                    // Scanning needs the camera permission; if it is denied, the request manager
                    // offers to open settings with these texts, and only a grant moves on to the
                    // scanner.
                    PermissionRequestManager.request(QrCodeShowActivity.this, Manifest.permission.CAMERA)
                            .toSetting(getLocalString(R.string.PermissionCamera), getLocalString(R.string.GoSetting))
                            .request(new PermissionCallback() {
                                @Override
                                public void onResult(boolean success, List<String> grantedList, List<String> deniedList) {
                                    if (success) {
                                        permissionGranted();
                                    }
                                }
                            });
                } else if ((pos == 2 && mode == 2) || pos == 1) {
                    //分享二维码图片
                    saveQrCodeCacheImg().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isSuccess) throws Exception {
                            // Mode 5 tells the forward screen that the payload is an image at the
                            // temporary path.
                            if (isSuccess) {
                                Bundle data = new Bundle();
                                data.putInt("mode", 5);
                                SGMediaObject.ShareImage shareImage = new SGMediaObject.ShareImage();
                                shareImage.imageUrl = targetPath != null ? targetPath : "";
                                data.putSerializable("data", shareImage);
                                Intent intent = new SGIntent("org.sydetix.dao.common.ForwardActivity");
                                intent.putExtras(data);
                                startActivity(intent);
                            } else {
                                showDialogOnlyConfirm("", LocaleController.getString("CreateQrCodeFail", R.string.CreateQrCodeFail), LocaleController.getString("Confirm", R.string.Confirm), null);
                            }
                        }
                    });
                }
            }
        });
    }

    //获取当前服务器的时间
    private void getServerCurrentTime() {
        // The progress dialog is hidden as the first step of the callback, on both success and
        // failure.
        showLoadingProgressDialog(LocaleController.getString("GroupInvitationCreating", R.string.GroupInvitationCreating));
        SGBaseRpc.SystemCurrentTimeMillisReq.Builder req = SGBaseRpc.SystemCurrentTimeMillisReq.newBuilder();
        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
            @Override
            public void callback(Response response) {
                hideLoadingProgressDialog();
                // Success requires both the transport error code and the response's own error code
                // to be 0.
                if (response.errorCode == 0 && response.resp != null
                        && ((SGBaseRpc.SystemCurrentTimeMillisResp) response.resp).getErrorCode() == 0) {
                    SGBaseRpc.SystemCurrentTimeMillisResp resp = (SGBaseRpc.SystemCurrentTimeMillisResp) response.resp;
                    long currentServerTime = resp.getCurrentTimeMillis();
                    // The network callback is not assumed to run on the UI thread, so the activity
                    // start is posted there.
                    AndroidUtilities.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new SGIntent("org.sydetix.dao.common.ForwardActivity");
                            Bundle data = new Bundle();
                            data.putInt("mode", 2);
                            data.putSerializable("data", DetailModel.createGroupInvitationObject(mDialogId, currentServerTime));
                            intent.putExtras(data);
                            startActivity(intent);
                        }
                    });
                } else {
                    // Any other failure only runs the timeout handler; nothing else is shown here.
                    if (ChatUtils.handleTimeoutException(QrCodeShowActivity.this, response.errorCode)) {
                        return;
                    }
                }
            }
        });
    }


    private void createQrCode(ImageView imageView, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // The bitmap is 600 by 600 pixels, with a 1-module quiet zone and UTF-8 text encoding.
        int w = 600;
        int h = 600;
        HashMap<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            MultiFormatWriter w1 = new MultiFormatWriter();
            BitMatrix bitMatrix = w1.encode(str, BarcodeFormat.QR_CODE, w, h, hints);
            // Row-major ARGB buffer: module (x=3, y=2) lands at index 2*600+3 = 1203. Set modules
            // become opaque black and the rest opaque white.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * w + x] = 0xff000000;
                    } else {
                        pixels[y * w + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            imageView.setImageBitmap(bitmap);
            // The cache is built right after the code is drawn, so that saveQrCodeCacheImg can
            // capture the whole root view rather than only the QR bitmap.
            createDrawingCache();
        } catch (Exception e) {

        }

    }

    private void createDrawingCache() {
        if (mQrCodeRoot != null) {
            mQrCodeRoot.setDrawingCacheEnabled(true);
            mQrCodeRoot.buildDrawingCache();
        }
    }

    private void destroyDrawingCache() {
        if (mQrCodeRoot != null) {
            mQrCodeRoot.destroyDrawingCache();
        }
    }

    private Observable<Boolean> saveQrCodeCacheImg() {
        // The snapshot is read on the calling thread when the Observable is built, not on the io
        // thread, and it is skipped once a file already exists.
        final Bitmap cache = mSetupQrCodeCacheImg ? null : mQrCodeRoot.getDrawingCache();
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // Each subscription emits one value: true if a file already exists or was just
                // written, and false if the snapshot was missing or recycled or the write failed.
                if (mSetupQrCodeCacheImg) {
                    e.onNext(mSetupQrCodeCacheImg);
                } else {
                    Bitmap b = cache;
                    if (b != null && !b.isRecycled()) {
                        try {
                            // The file name is the dialog id and the current millis inside
                            // temporary dir 10; for example, dialog 42 at millis 5000 gives
                            // 42_5000.
                            targetPath = SGFileLoader.getInstance().getTemporaryDir(10)
                                    + mDialogId + "_" + System.currentTimeMillis();
                            Uri bitmapUri = Uri.fromFile(new File(targetPath));
                            BitmapUtils.writeBitmapToUri(QrCodeShowActivity.this, b, bitmapUri, Bitmap.CompressFormat.PNG, 100);
                            mSetupQrCodeCacheImg = true;
                        } catch (FileNotFoundException e1) {
                            e1.printStackTrace();
                        }
                    }
                    e.onNext(mSetupQrCodeCacheImg);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Opens the scanner and closes this screen, so going back does not return here.
     */
    public void permissionGranted() {
        startActivity(new SGIntent("org.sydetix.dao.common.ScanCodeActivity"));
        finish();
    }

}
