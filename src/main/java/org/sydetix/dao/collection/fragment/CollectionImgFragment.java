/*
 * Shows one saved image from the collection. The stored media record is deserialized and the view
 * is widened for landscape images. The encrypted file is then loaded through the image loader,
 * using the local collection cache path, the remote object URL and the image's key. Tapping opens
 * a full-screen viewer. A long press opens a Forward/Save dialog and, at the same time, decodes
 * the shown bitmap for a QR code on a background thread; when text is found, a scan option is
 * added to the open dialog. Choosing that option sends user or group codes to the server and opens
 * a profile, chat, join-group or error screen, while any other text opens a web page. The decoded
 * text is shared through qrCodeTxt.
 */
package org.sydetix.dao.collection.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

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
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.sydetix.foundation.ui.widget.SGAlertDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;
import org.telegram.tgnet.Response;
import org.telegram.ui.Components.ProgressBarDialog;

/**
 * 收藏中图片的显示
 */
public class CollectionImgFragment extends CollectionCommonFragment {

    /**
     * The inflated layout root itself is this ImageView.
     */
    ImageView imageView;
    private SGMediaObject.Image mImage;
    private SGAlertDialog mDialog;
    /**
     * Empty means no QR text is known. It is written by the decode step on a computation thread
     * and read later by sendQrCodeRequest on the main thread.
     */
    private String qrCodeTxt = "";

    @Override
    protected View initChildView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_collection_img, container, false);
        // The layout's root must be an ImageView, or this cast throws ClassCastException.
        imageView = (ImageView) view;
        return imageView;
    }

    @Override
    public void initData() {
        super.initData();
        // Without a collection, or a media record that can be decoded, the view gets no image and
        // no click or long-press handlers.
        if (collection == null)
            return;
        // Rebuilds the media object from the stored constructor and attribute data; the cast
        // assumes the entry holds an image.
        mImage = (SGMediaObject.Image) SGMediaStore.Instance().SGdeserialize(
                collection.mediaConstructor, collection.mediaAttribute, false);
        if (mImage == null)
            return;

        // Only landscape images change size. An 800×600 image gets full width and a height of
        // 200dp, while a portrait one keeps the layout's size.
        if (mImage.width > mImage.height) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = CommonUtil.dip2px(SGApplication.getInstance(), 200);
            imageView.setLayoutParams(layoutParams);
        }
        // The key, the remote URL and the local cache path are set on this model before it is
        // handed to the loader.
        CryptoImage imageMode = CryptoImageAdapter.getDefaultCryptoImage();

        imageMode.cryptoKey = mImage.encryptKey;
        imageMode.aliyunPath = AliyunManager.getInstance().getFileUrl(false, mImage.originalObjectKey);

        // GIF images use the GIF loader with their own placeholder and no listener; both branches
        // build the same cache path.
        if (mImage instanceof SGMediaObject.GifImage) {
            imageMode.cryptoPath = SGFileLoader.getInstance().getCollectionPath(0, mImage.originalObjectKey);
            ImageLoader.getInstance().displayGifImage(imageView.getContext(), imageMode, imageView,
                    R.drawable.icon_default_gif, null);
        } else {
            imageMode.cryptoPath = SGFileLoader.getInstance().getCollectionPath(0, mImage.originalObjectKey);
            ImageLoader.getInstance().displayImage(imageView.getContext(), imageMode, imageView,
                    R.drawable.icon_default_image_out, new ImageLoader.DisplayListener() {
                        @Override
                        public void onLoadCompleted(String imageUri, ImageView imageView, Bitmap loadedImage) {

                        }

                        @Override
                        public void onLoadFailed(String imageUri, ImageView imageView) {

                        }
                    });
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new SGIntent("org.sydetix.dao.collection.CollectionImageViewActivity");
                // The whole collection entry goes to the viewer under the "data" key.
                intent.putExtra("data", collection);
                startActivity(intent);
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                createSelectDialog();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    private void createSelectDialog() {
        // The list is kept final because the decode subscriber below reads it after this method
        // returns.
        final ArrayList<String> mDialogItem = new ArrayList<>();
        mDialogItem.add(getString(R.string.Forward));
        mDialogItem.add(getString(R.string.Save));
        mDialog = new SGAlertDialog(getActivity(), mDialogItem);
        mDialog.setDiaLogItemClick(new SGAlertDialog.DiaLogItemClick() {
            @Override
            public void onItemClick(int position, String item) {
                // Choices are matched by their localized text rather than by position, so the scan
                // option, which is appended later, needs no fixed index.
                if (getString(R.string.Forward).equals(item)) {
                    CollectionModel.forwardCollection((BaseActivity) getActivity(), collection);
                } else if (getString(R.string.Save).equals(item)) {
                    // The target is the save directory plus a random UUID, and the source is the
                    // encrypted cache file; the image key is passed with them.
                    String savePath = SGFileLoader.getInstance().getDirectoryPath(Consts.FileParams.DIR_SAVE) + UUID.randomUUID();
                    String fromPath = SGFileLoader.getInstance().getCollectionPath(0, mImage.originalObjectKey);
                    CollectionModel.saveImage(fromPath, savePath, mImage.encryptKey);
                } else if (LocaleController.getString(R.string.ScanPicQrCode).equals(item)) {
                    //扫描跳转地址
                    sendQrCodeRequest();
                }
            }
        });
        // The dialog opens before decoding finishes, so the scan option can appear while it is
        // already on screen.
        mDialog.show();

        //扫描二维码
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Drawables that are not bitmaps end the stream without emitting anything, so no
                // scan option is added.
                if (!(imageView.getDrawable() instanceof BitmapDrawable)) {
                    // Drawables that are not bitmaps (GIFs, placeholders still loading) are not decoded.
                    e.onComplete();
                    return;
                }
                BitmapDrawable mBitmapDrawable = (BitmapDrawable) imageView.getDrawable();
                Bitmap bitmap = mBitmapDrawable.getBitmap();
                if (null != bitmap) {
                    //用zxing解二维码
                    qrCodeTxt = QrCodeUtils.decodeBitmapZxing(bitmap);
                }
                // Emits whatever qrCodeTxt holds at this point, including an empty string when
                // nothing was decoded.
                e.onNext(qrCodeTxt);
            }
        })
                .subscribeOn(Schedulers.computation())
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String qrCode) throws Exception {
                        // An empty string means no code was found, and the dialog stays as it is.
                        if (!"".equals(qrCode)) {


                            if (mDialogItem.isEmpty()) {
                                mDialogItem.add(LocaleController.getString("ScanPicQrCode", R.string.ScanPicQrCode));
                                mDialog.updateList(mDialogItem);
                                mDialog.show();
                            } else {
                                // Appends the scan option to the dialog that is already open.
                                mDialog.addItem(LocaleController.getString("ScanPicQrCode", R.string.ScanPicQrCode));
                            }
                        }
                    }
                });
    }

    private void sendQrCodeRequest() {
        final ProgressBarDialog mPbDialog = new ProgressBarDialog(getActivity(), "");
        // The progress dialog is dismissed on every path: on any server response and before
        // opening the web page.
        mPbDialog.show();
        // The code's mode is read from the decoded text; any mode other than 10 or 11 goes to the
        // web view.
        final byte mode = QrCodeUtils.getModeFromResultText(qrCodeTxt);
        //10: 用户二维码, 11: 群二维码
        if (mode == 10 || mode == 11) {
            ContactSelectModel.scanQrCode(qrCodeTxt, mode)
                    .subscribe(new Consumer<Response>() {
                        @Override
                        public void accept(Response response) throws Exception {
                            mPbDialog.dismiss();
                            Intent intent = new SGIntent();
                            // Error code 0 is success; every other code leads to a toast or an
                            // error screen below.
                            if (response.errorCode == 0) {
                                if (10 == mode) {
                                    SGContactRpc.ScanUserQrcodeResp scanIdResp = (SGContactRpc.ScanUserQrcodeResp) response.resp;
                                    User user = FriendsModel.convert2User(null, scanIdResp.getUser());
                                    boolean myselfFlag = UserConfigCenter.getInstance().getClientUserUin() == user.uin;
                                    boolean isFriend = ContactsManager.getInstance().isFriend(user.uin);
                                    boolean isBlack = ContactsManager.getInstance().isBlock(user.uin);
                                    boolean isFriendOrBlocked = isFriend || isBlack;
                                    intent.putExtra("userId", user.uin);
                                    // The user's own code, or a friend or blocked contact, opens
                                    // the profile page; anyone else opens the request page with
                                    // name, avatar and a QR-code source flag.
                                    if (myselfFlag || isFriendOrBlocked) {
                                        intent.setAction("org.sydetix.dao.user.UserInfoActivity");
                                    } else {
                                        intent.putExtra("USER.KEY_NAME", user.nickName);
                                        intent.putExtra("USER.KEY_AVATAR", user.smallAvatarUrl);
                                        intent.putExtra("from_where", Consts.UserProfileParams.FROM_QRCODE);
                                        intent.setAction("org.sydetix.dao.user.UserRequestActivity");
                                    }
                                } else if (11 == mode) {
                                    SGGroupChatRpc.ScanGroupQrcodeNewResp scanGroupResp = (SGGroupChatRpc.ScanGroupQrcodeNewResp) response.resp;
                                    boolean isJoinedGroup = scanGroupResp.getJoinFlag();
                                    // Members go straight to the group chat, with activities above
                                    // it cleared; others get the join page filled with the group's
                                    // title, member count, avatars and inviter.
                                    if (isJoinedGroup) {
                                        intent = new SGIntent("org.sydetix.dao.dialogs.SGChatActivity");
                                        intent.putExtra("dialogId", scanGroupResp.getGroupId());
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    } else {
                                        intent = new SGIntent("org.sydetix.dao.common.JoinGroupActivity");
                                        intent.putExtra("JoinGroupParams.Mode", Consts.JoinGroupParams.MODE_QRCODE);
                                        intent.putExtra("JoinGroupParams.Uin", scanGroupResp.getGroupId());
                                        intent.putExtra("JoinGroupParams.Title", scanGroupResp.getGroupTitle());
                                        intent.putExtra("JoinGroupParams.Member.Count", scanGroupResp.getTotalMemberNumber());
                                        intent.putExtra("JoinGroupParams.Avatar.List", new ArrayList<>(scanGroupResp.getGroupMemberSmallAvatarUrlList()));
                                        intent.putExtra("JoinGroupParams.Invite.From.Uin", scanGroupResp.getInvitedFromUid());
                                        intent.putExtra("JoinGroupParams.Invite.From.Nick.Name", scanGroupResp.getInvitedFromNickName());
                                    }
                                }
                                startActivity(intent);
                                // The hosting activity is finished after navigating, so Back does
                                // not return to this image.
                                CollectionImgFragment.this.getActivity().finish();
                            } else if (ErrorCode.SEND_TIMEOUT_ERR.getErrorCode() == response.errorCode) {
                                Toast.makeText(getActivity(), R.string.QrCodeError, Toast.LENGTH_LONG).show();
                            } else if (response.errorCode == ErrorCode.ERR_GROUPCHAT_AUTH_OPEN.getErrorCode()) {
                                Intent errorIntent = new SGIntent("org.sydetix.dao.common.ErrorActivity");
                                errorIntent.putExtra("result", LocaleController.getString("AdminOpenGroupAuthFlagTips", R.string.AdminOpenGroupAuthFlagTips));
                                startActivity(errorIntent);
                            } else if (response.errorCode == ErrorCode.ERR_INVITER_HAS_QUIT_GROUP.getErrorCode()) {
                                Intent errorIntent = new SGIntent("org.sydetix.dao.common.ErrorActivity");
                                errorIntent.putExtra("result", LocaleController.getString("InviterHasQuit", R.string.InviterHasQuit));
                                startActivity(errorIntent);
                            } else if (response.errorCode == ErrorCode.ERR_GROUPCHAT_MEMBER_FULL.getErrorCode()) {
                                Intent errorIntent = new SGIntent("org.sydetix.dao.common.ErrorActivity");
                                startActivity(errorIntent);
                            } else if (response.errorCode == ErrorCode.ERR_GROUPCHAT_NOT_EXIST.getErrorCode()) {
                                Intent errorIntent = new SGIntent("org.sydetix.dao.common.ErrorActivity");
                                errorIntent.putExtra("result", LocaleController.getString("GroupNotAlive", R.string.GroupNotAlive));
                                startActivity(errorIntent);
                            } else {
                                // A timeout and any unlisted error code both show the same toast.
                                Toast.makeText(getActivity(), R.string.QrCodeError, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } else {
            mPbDialog.dismiss();
            toWebView(qrCodeTxt);
        }

    }

    /**
     * Plain http URLs are passed as they are with page key 3. Any other text is wrapped in a
     * generated HTML page with page key 6, in which the text is HTML-escaped.
     */
    private void toWebView(String qrCodeString) {
        String url;
        byte keyPage = 3;
        if (CommonUtil.isHttpUrl(qrCodeString)) {
            url = qrCodeString;
        } else {
            String descriptionStr = LocaleController.getString(R.string.scan_results);
            keyPage = 6;
            String start = "<html><head><meta name=\"viewport\" content=\"initial-scale=1.0,user-scalable=no,maximum-scale=1," +
                    "width=device-width,viewport-fit=cover\"><title>" + descriptionStr + "</title></head><body>";
            String end = "</body></html>";
            //扫描内容转义后再嵌入页面
            String escapedText = TextUtils.htmlEncode(String.valueOf(qrCodeString));
            String data = qrCodeString;
            if (CommonUtil.isPossibleUrl(data)) {
                if (!data.toLowerCase().startsWith("www"))
                    data = "www." + data;
                url = start + "<a href=\"" + "http://" + TextUtils.htmlEncode(data) + "\">" + escapedText + "</a>" + end;
            } else {
                url = start + escapedText + end;
            }
        }
        Intent intent = new SGIntent("org.sydetix.dao.common.WebViewActivity");
        intent.putExtra("key.page", keyPage);
        intent.putExtra("key.url", url);
        intent.putExtra("showMenu", true);
        startActivity(intent);
    }
}
