/*
 * Shows one collected image full screen and offers Forward, Save and, if a QR code is found in it,
 * a scan action. The "data" extra is deserialised into image media. From that, an encrypted-image
 * model is built. Ordinary images go to the PhotoView, and images that ChatUtils marks as super
 * images go to the tiled ScaleImageView. On the big-image path the full file is also decoded into
 * mBitmap off the main thread. A QR scan later crops mBitmap, and onDestroy recycles it. A long
 * press opens the action dialog and starts a background QR decode, whose text is kept in qrCodeTxt
 * for sendQrCodeRequest.
 */
package org.sydetix.dao.collection;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnLongClick;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.UUID;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.collection.model.CollectionModel;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.model.ContactSelectModel;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.contacts.interfaces.FriendsModel;
import org.sydetix.dao.utils.QrCodeUtils;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.sydetix.foundation.photoViewer.ScaleImageView;
import org.sydetix.foundation.ui.widget.SGAlertDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.FileProvider7;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.messenger.support.util.BitmapUtil;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;
import org.telegram.tgnet.Response;
import org.telegram.ui.Components.ProgressBarDialog;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class CollectionImageViewActivity extends BaseActivity {

    @BindView(R.id.img)
    PhotoView photoView;
    @BindView(R.id.scale_view)
    ScaleImageView scaleImageView;
    /**
     * Starts at 1 and stays 1 unless displayBitmap computes a smaller fit-to-width scale for a
     * tall image.
     */
    private float minScale = 1;
    /**
     * Full-resolution decode of the big image. It stays null on the PhotoView path, and also until
     * the background decode finishes.
     */
    private Bitmap mBitmap;
    private Collection collection;
    private SGMediaObject.Image mImage;
    private CryptoImage imageMode;
    /**
     * Empty means no QR text has been decoded. Decoded text stays here for later scan requests.
     */
    private String qrCodeTxt = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Without a collection the method returns before any view is set up or any tap listener is
        // attached.
        collection = getIntent().getParcelableExtra("data");
        if (collection == null) {
            return;
        }
        scaleImageView.setMinimumScaleType(1);
        scaleImageView.setMinScale(minScale);
        // Rebuilds the image media object from the constructor and attributes stored on the
        // collection row. Its object key and encryption key drive both display and saving.
        mImage = (SGMediaObject.Image) SGMediaStore.Instance().SGdeserialize(
                collection.mediaConstructor, collection.mediaAttribute, false);
        String path = SGFileLoader.getInstance().getCollectionPath(0, mImage.originalObjectKey);
        imageMode = CryptoImageAdapter.getDefaultCryptoImage(path, mImage.encryptKey);
        // Super images take the file-based, tiled display path. All others are decoded into the
        // PhotoView.
        if (ChatUtils.isSuperImage(mImage)) {
            displayBigImage();
        } else {
            displayImage();
        }
        // Tapping either view closes the screen, so a tap anywhere on the image dismisses it.
        scaleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                onBackPressed();
            }

            @Override
            public void onOutsidePhotoTap() {
            }
        });
    }

    private void displayImage() {
        // On success the PhotoView is shown and the scale view hidden. A failed load leaves both
        // views as they were, because the failure callback does nothing.
        ImageLoader.getInstance().displayImageCustom(this, imageMode, photoView,
                R.drawable.nophotos, 0, new ImageLoader.DisplayListener() {
                    public void onLoadCompleted(String imageUri, ImageView view, Bitmap bitmap) {
                        photoView.setVisibility(View.VISIBLE);
                        scaleImageView.setVisibility(View.GONE);
                        photoView.setImageBitmap(bitmap);
                    }

                    public void onLoadFailed(String imageUri, ImageView view) {

                    }
                });
    }


    private void displayBigImage() {
        ImageLoader.getInstance().displayImageFile(this, imageMode, photoView,
                R.drawable.nophotos, 0, new ImageLoader.DisplayListener() {
                    public void onLoadCompleted(String imageUri, ImageView view, final Bitmap bitmap) {
                        // The loaded URI is used as a file path. The background decode starts
                        // first, but it finishes later, so mBitmap can still be null when the
                        // tiled view is already showing.
                        loadBitmap(imageUri);
                        photoView.setVisibility(View.GONE);
                        scaleImageView.setVisibility(View.VISIBLE);
                        displayBitmap(imageUri);
                    }

                    public void onLoadFailed(String imageUri, ImageView view) {
                    }
                });
    }

    private void loadBitmap(String filePath) {
        // The decode runs on the io scheduler and is stored on the main thread. getBitmap only
        // sees it after this completes.
        Observable.just(filePath).map(new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(String s) throws Exception {
                return BitmapFactory.decodeFile(s);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        mBitmap = bitmap;
                    }
                });
    }

    private void displayBitmap(String filePath) {
        // Index 0 is compared with the screen width, so it is used as the width and index 1 as the
        // height.
        int[] bitmapSize = BitmapUtil.getBitmapSize(filePath);
        // Landscape images are shown with the view's default scaling. Only images at least as tall
        // as they are wide get the custom fit-to-width scale.
        if (bitmapSize[0] > bitmapSize[1]) {
            scaleImageView.setImage(
                    ImageSource.uri(FileProvider7.getUriForFile(this, new File(filePath))));
        } else {
            if (CommonUtil.getScreenWidth(this) < bitmapSize[0]) {
                // Worked example: a 1080 px screen and a 1440 px wide image give 0.75. That is
                // rounded half-up to 2 decimals and used as the lowest zoom.
                float ratio = CommonUtil.getScreenWidth(this) * 1.0f / bitmapSize[0];
                BigDecimal b = new BigDecimal(ratio);
                minScale = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                scaleImageView.setMinimumScaleType(ScaleImageView.SCALE_TYPE_CUSTOM);
                scaleImageView.setMinScale(minScale);
            }
            scaleImageView.setImage(
                    ImageSource.uri(FileProvider7.getUriForFile(this, new File(filePath))));
            // Starts the view at minScale with the image's top-left as the centre point. For an
            // image narrower than the screen, this is scale 1.
            scaleImageView.setScaleAndCenter(minScale, new PointF(0, 0));
        }
    }

    /**
     * Returns the bitmap used for QR decoding, or null when neither view has one ready. It runs on
     * the computation thread from createSelectDialog. The cast assumes the PhotoView holds a
     * BitmapDrawable.
     */
    private Bitmap getBitmap() {
        if (photoView.getVisibility() == View.VISIBLE) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) photoView.getDrawable();
            return bitmapDrawable.getBitmap();
        } else if (scaleImageView.getVisibility() == View.VISIBLE) {
            // Holds the same lock as onDestroy, so the crop never reads a bitmap that is being
            // recycled at the same time.
            synchronized (this) {
                if (mBitmap != null && !mBitmap.isRecycled() && scaleImageView.getCenter() != null) {
                    // Capping the window at the bitmap size keeps the crop inside the bitmap when
                    // the view is larger than the image.
                    int width = Math.min(scaleImageView.getWidth(), mBitmap.getWidth());
                    int height = Math.min(scaleImageView.getHeight(), mBitmap.getHeight());
                    // The top-left of a view-sized window centred on the current centre, clamped
                    // so the window stays inside the bitmap. For example, centre (1000, 800) and
                    // a 1080x1920 view give x 460 and y -160, which becomes 0.
                    int x = (int) (scaleImageView.getCenter().x - scaleImageView.getWidth() / 2f);
                    int y = (int) (scaleImageView.getCenter().y - scaleImageView.getHeight() / 2f);
                    Bitmap crop = Bitmap.createBitmap(mBitmap,
                            Math.max(0, Math.min(x, mBitmap.getWidth() - width)),
                            Math.max(0, Math.min(y, mBitmap.getHeight() - height)), width, height);
                    // Bitmap.createBitmap may return the source itself when the crop covers it
                    // entirely. Copying it then means the caller never holds the instance that
                    // onDestroy recycles.
                    return crop == mBitmap ? mBitmap.copy(mBitmap.getConfig(), false) : crop;
                }
            }
        }
        // Reached when the PhotoView is hidden and the tiled view has no decoded mBitmap or centre
        // yet. The caller then falls back to a synchronous load.
        return null;
    }

    @Override
    public void onBackPressed() {
        // The screen closes with no enter animation and a fade-out exit.
        finish();
        overridePendingTransition(0, R.anim.icon_anim_fade_out);
    }

    @OnLongClick({R.id.img, R.id.scale_view})
    public boolean longClickView() {
        createSelectDialog();
        return true;
    }

    private void createSelectDialog() {
        // Items are matched by their text, not their position, because a QR entry may be added
        // after the dialog is shown.
        final ArrayList<String> mDialogItem = new ArrayList<>();
        mDialogItem.add(getString(R.string.Forward));
        mDialogItem.add(getString(R.string.Save));
        final SGAlertDialog mDialog = new SGAlertDialog(CollectionImageViewActivity.this, mDialogItem);
        mDialog.setDiaLogItemClick(new SGAlertDialog.DiaLogItemClick() {
            @Override
            public void onItemClick(int position, String item) {
                if (getString(R.string.Forward).equals(item)) {
                    CollectionModel.forwardCollection(CollectionImageViewActivity.this, collection);
                } else if (getString(R.string.Save).equals(item)) {
                    // Saves to a new random file name in the save directory each time. It reads
                    // from the same collection path used for display and passes the image's key
                    // along.
                    String filePath =
                            SGFileLoader.getInstance().getDirectoryPath(Consts.FileParams.DIR_SAVE) +
                                    UUID.randomUUID();
                    String originPath = SGFileLoader.getInstance()
                            .getCollectionPath(0, mImage.originalObjectKey);
                    CollectionModel.saveImage(originPath, filePath, mImage.encryptKey);
                } else if (LocaleController.getString(R.string.ScanPicQrCode).equals(item)) {
                    sendQrCodeRequest();
                }
            }
        });
        mDialog.show();

        // The QR decode starts only after the dialog is visible. If a code is found, the dialog
        // grows an extra entry. Binding until DESTROY drops the result if the screen is destroyed
        // first.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                Bitmap bitmap = getBitmap();
                // Falls back to a blocking load of the image model when getBitmap has nothing. For
                // example, the big-image decode may not have finished yet.
                if (bitmap == null && imageMode != null) {
                    bitmap = ImageLoader.getInstance().loadImageSync(
                            SGApplication.applicationContext, imageMode);
                }
                if (bitmap != null) {
                    qrCodeTxt = QrCodeUtils.decodeBitmapZxing(bitmap);
                }
                // Emits the field, not a local, so a code decoded on an earlier long press is
                // offered again even if this decode finds nothing.
                e.onNext(qrCodeTxt);
            }
        }).subscribeOn(Schedulers.computation()).compose(bindUntilEvent(ActivityEvent.DESTROY)).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Empty text means nothing was decoded, and the dialog keeps only Forward
                        // and Save.
                        if (!"".equals(s)) {
                            if (mDialogItem.isEmpty()) {
                                mDialogItem.add(LocaleController.getString("ScanPicQrCode", R.string.ScanPicQrCode));
                                mDialog.updateList(mDialogItem);
                                mDialog.show();
                            } else {
                                mDialog.addItem(LocaleController.getString("ScanPicQrCode", R.string.ScanPicQrCode));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Without a decoded code the dialog keeps its Forward and Save entries.
                    }
                });

    }

    private void sendQrCodeRequest() {
        // The progress dialog is shown before branching. Both the link branch and the response
        // handler dismiss it.
        final ProgressBarDialog mPbDialog = new ProgressBarDialog(CollectionImageViewActivity.this, "");
        mPbDialog.show();
        final byte mode = QrCodeUtils.getModeFromResultText(qrCodeTxt);
        // The casts below show that mode 10 is handled as a user code and mode 11 as a group code.
        // Any other mode is treated as plain text or a link.
        if (mode == 10 || mode == 11) {
            //包含了联系人和群聊的链接
            ContactSelectModel.scanQrCode(qrCodeTxt, mode).subscribe(new Consumer<Response>() {
                @Override
                public void accept(Response response) throws Exception {
                    mPbDialog.dismiss();
                    SGIntent intent = new SGIntent();

                    // An error code of 0 is treated as success. Any other code is mapped to a
                    // message or an error screen below.
                    if (response.errorCode == 0) {
                        if (10 == mode) {
                            SGContactRpc.ScanUserQrcodeResp resp =
                                    (SGContactRpc.ScanUserQrcodeResp) response.resp;
                            User user = FriendsModel
                                    .convert2User(null, resp.getUser());
                            boolean isMySelf = false;
                            boolean isUserInContact = false;
                            // The screen chosen depends on the user. You, a friend or a blocked
                            // user open the profile page. Anyone else opens the request page with
                            // the name and avatar from the response.
                            if (UserConfigCenter.getInstance()
                                    .getClientUserUin() == user.uin) {
                                isMySelf = true;
                            }
                            if (ContactsManager.getInstance().isFriend(user.uin) ||
                                    ContactsManager.getInstance().isBlock(user.uin)) {
                                isUserInContact = true;
                            }
                            intent.putExtra("userId", user.uin);
                            if (isMySelf || isUserInContact) {
                                intent.setAction("org.sydetix.dao.user.UserInfoActivity");
                            } else {
                                intent.putExtra("USER.KEY_NAME", user.nickName);
                                intent.putExtra("USER.KEY_AVATAR", user.smallAvatarUrl);
                                intent.putExtra("from_where", Consts.UserProfileParams.FROM_QRCODE);
                                intent.setAction("org.sydetix.dao.user.UserRequestActivity");
                            }
                        } else if (11 == mode) {
                            SGGroupChatRpc.ScanGroupQrcodeNewResp resp =
                                    (SGGroupChatRpc.ScanGroupQrcodeNewResp) response.resp;
                            // A group the user has already joined opens the chat directly.
                            // Otherwise the join screen gets the group's title, member count,
                            // avatars and inviter.
                            if (resp.getJoinFlag()) {
                                //判断是否加群,加群则直接导群聊，不加群则导向加群界面
                                intent = new SGIntent("org.sydetix.dao" +
                                        ".dialogs.SGChatActivity");
                                intent.putExtra("dialogId",
                                        resp.getGroupId());
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            } else {
                                intent = new SGIntent("org.sydetix.dao" +
                                        ".common.JoinGroupActivity");
                                intent.putExtra("JoinGroupParams.Mode",
                                        (byte) 1);
                                intent.putExtra("JoinGroupParams.Uin",
                                        resp.getGroupId());
                                intent.putExtra("JoinGroupParams.Title",
                                        resp.getGroupTitle());
                                intent.putExtra("JoinGroupParams.Member.Count",
                                        resp.getTotalMemberNumber());
                                // The avatar list is copied into an ArrayList, which is a form
                                // Intent extras accept.
                                ArrayList<String> icons = new ArrayList<>(
                                        resp.getGroupMemberSmallAvatarUrlList());
                                intent.putExtra("JoinGroupParams.Avatar.List", icons);
                                intent.putExtra(
                                        "JoinGroupParams.Invite.From.Uin",
                                        resp.getInvitedFromUid());
                                intent.putExtra(
                                        "JoinGroupParams.Invite.From.Nick.Name",
                                        resp.getInvitedFromNickName());
                            }
                        }

                        // The viewer closes after navigating, so back from the target screen does
                        // not return to this image.
                        startActivity(intent);
                        finish();
                    } else {
                        // A timeout and any unlisted error both show the same QR error toast. Only
                        // the group errors open ErrorActivity. The full-group case opens it
                        // without a "result" message.
                        if (ErrorCode.SEND_TIMEOUT_ERR.getErrorCode() == response.errorCode) {
                            Toast.makeText(CollectionImageViewActivity.this, R.string.QrCodeError,
                                    Toast.LENGTH_LONG).show();
                        } else if (response.errorCode ==
                                ErrorCode.ERR_GROUPCHAT_AUTH_OPEN.getErrorCode()) {
                            Intent jumpIntent =
                                    new SGIntent("org.sydetix.dao.common.ErrorActivity");
                            jumpIntent.putExtra("result",
                                    LocaleController.getString("AdminOpenGroupAuthFlagTips",
                                            R.string.AdminOpenGroupAuthFlagTips));
                            startActivity(jumpIntent);
                        } else if (response.errorCode ==
                                ErrorCode.ERR_INVITER_HAS_QUIT_GROUP.getErrorCode()) {
                            Intent jumpIntent =
                                    new SGIntent("org.sydetix.dao.common.ErrorActivity");
                            jumpIntent.putExtra("result",
                                    LocaleController.getString("InviterHasQuit",
                                            R.string.InviterHasQuit));
                            startActivity(jumpIntent);
                        } else if (response.errorCode ==
                                ErrorCode.ERR_GROUPCHAT_MEMBER_FULL.getErrorCode()) {
                            Intent jumpIntent =
                                    new SGIntent("org.sydetix.dao.common.ErrorActivity");
                            startActivity(jumpIntent);
                        } else if (response.errorCode ==
                                ErrorCode.ERR_GROUPCHAT_NOT_EXIST.getErrorCode()) {
                            Intent jumpIntent =
                                    new SGIntent("org.sydetix.dao.common.ErrorActivity");
                            jumpIntent.putExtra("result",
                                    LocaleController.getString("GroupNotAlive",
                                            R.string.GroupNotAlive));
                            startActivity(jumpIntent);
                        } else {
                            Toast.makeText(CollectionImageViewActivity.this, R.string.QrCodeError,
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                }
            });
        } else {
            // For text that is not a user or group code, there is no network request. The text
            // goes straight to the web view.
            mPbDialog.dismiss();
            toWebView(qrCodeTxt);
        }
    }

    private void toWebView(String qrCodeTxt) {
        // An HTTP URL is opened directly, as page type 3. Any other text becomes an inline HTML
        // page of type 6.
        byte key_page;
        String finalUrl;
        if (CommonUtil.isHttpUrl(qrCodeTxt)) {
            key_page = 3;
            finalUrl = qrCodeTxt;
        } else {
            key_page = 6;
            String scanString = LocaleController.getString(R.string.scan_results);
            String head = "<html><head><meta name=\"viewport\" "
                    + "content=\"initial-scale=1.0,user-scalable=no,maximum-scale=1,width=device-width,viewport-fit=cover\">";
            head = head + "<title>" + scanString + "</title></head><body>";
            String end = "</body></html>";
            //扫描内容按纯文本转义后再拼入页面
            String text = qrCodeTxt == null ? null : TextUtils.htmlEncode(qrCodeTxt);
            if (CommonUtil.isPossibleUrl(qrCodeTxt)) {
                String link = qrCodeTxt;
                if (!qrCodeTxt.toLowerCase().startsWith("www")) {
                    link = "www." + qrCodeTxt;
                }
                finalUrl = head + "<a href=\"" + "http://" + TextUtils.htmlEncode(link) + "\">" + text + "</a>" + end;
            } else {
                // Escaped text is placed as the page body. This shows the scanned content as plain
                // text inside the generated page.
                finalUrl = head + text + end;
            }
        }
        Intent intent = new SGIntent("org.sydetix.dao.common.WebViewActivity");
        // The web view receives either the URL or the full HTML string in "key.url". The meaning
        // is chosen by "key.page".
        intent.putExtra("key.page", key_page);
        intent.putExtra("key.url", finalUrl);
        intent.putExtra("showMenu", true);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // On an OK result for REQUEST_FORWARD, MainActivity is brought forward and the activities
            // above it are cleared.
            if (requestCode == CollectionModel.REQUEST_FORWARD) {
                Intent intent = new SGIntent("org.sydetix.base.MainActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same lock as getBitmap, so a crop in progress finishes before the bitmap is
        // recycled.
        synchronized (this) {
            if (mBitmap != null) {
                mBitmap.recycle();
            }
        }
    }
}
