/*
 * Adds a long-press menu to a draggable image viewer page, offering forward, save and favorite
 * actions, plus a scan action that appears once a background decode finds a QR code in the
 * picture. A chosen item is routed by LongClickDialogItem to the matching private action. The QR
 * action either asks the server about a user or group code and opens the matching screen, or shows
 * the decoded text in a web page. Subclasses supply the visible bitmap through getBitmap and fill
 * the shared fields that the actions read, such as originalPath, smallPath, objectUrl and message.
 */
package org.sydetix.dao.common.browsepic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.collection.model.CollectionModel;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.model.ContactSelectModel;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.contacts.interfaces.FriendsModel;
import org.sydetix.dao.dialogs.model.ChatModel;
import org.sydetix.dao.utils.QrCodeUtils;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.image.BitmapUtils;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.sydetix.foundation.net.http.DownloadFactory;
import org.sydetix.foundation.photoViewer.DragFragment;
import org.sydetix.foundation.photoViewer.ImageInfo;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.ui.widget.SGAlertDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.EventDispatcher;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.tgnet.Response;
import org.telegram.ui.Components.ProgressBarDialog;

public abstract class ImageBrowBaseFragment extends DragFragment<ImageInfo> {

    /**
     * Path of the full-size encrypted file: saveImage decrypts from it, and onDestroy derives the
     * pending download's temporary path from it.
     */
    protected String originalPath;
    /**
     * Download key of the remote image; when it is non-empty, onDestroy cancels that download.
     */
    protected String objectUrl;
    /**
     * Thumbnail path that the QR decode falls back to when getBitmap returns null.
     */
    protected String smallPath;
    /**
     * Chat message the image belongs to; when null, the Forward item is left out of the menu.
     */
    protected LMessage message;
    protected ProgressBar mProgressBar;
    protected String imgUrl;
    protected boolean canLongClick = false;
    protected ImageView mIvSave;
    protected ImageView mIvRotate;
    protected TextView mInvalidTipView;
    protected View mExpiredView;
    /**
     * Kept as a field rather than a local because the asynchronous response consumer reads it
     * after sendQrCodeRequest has returned.
     */
    private byte mode;

    /**
     * Written on the background thread by the QR decode and read later on the UI thread; while it
     * is empty, no scan item is added.
     */
    private String qrCodeTxt = "";
    /**
     * Only one confirm dialog is tracked at a time; showDialogOnlyConfirm dismisses any earlier
     * one before replacing it.
     */
    private ConfirmDialog mConfirmDialog;

    private ProgressBarDialog mPbDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view can be created more than once while the fragment lives, and EventBus rejects a
        // second registration of the same subscriber, so the check comes first.
        if (!EventBus.getDefault().isRegistered(ImageBrowBaseFragment.this)) {
            EventBus.getDefault().register(this);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void init() {

    }

    /**
     * 更新失效提示文字
     */
    protected void updateInvalidTipText(boolean isInvalid) {
        // True selects the expired text; false selects the download-failed text.
        if (isInvalid) {
            mInvalidTipView.setText(R.string.ChatFileImageExpired);
        } else {
            mInvalidTipView.setText(R.string.ChatFileImageDownloadFail);
        }
    }

    protected abstract Bitmap getBitmap();

    /**
     * Shows the menu at once and then scans for a QR code in the background, so the scan item can
     * arrive after the dialog is already visible.
     */
    protected void longClickImage() {
        if (getActivity() == null) {
            return;
        }

        final ArrayList<String> mDialogItem = new ArrayList<>();
        // Burn-after-read images get no forward, save or favorite items, so the list stays empty
        // and the dialog is not shown yet.
        if (!imageData.isBurnAfterReadFlag()) {
            if (message != null) {
                mDialogItem.add(LocaleController.getString("Forward", R.string.Forward));
            }
            mDialogItem.add(LocaleController.getString("SavePhoto", R.string.SavePhoto));
            mDialogItem.add(getString(R.string.collection));
        }

        final SGAlertDialog mDialog = new SGAlertDialog(getActivity(), mDialogItem);
        mDialog.setDiaLogItemClick(new LongClickDialogItem());
        // An empty dialog is held back; it may still be shown later if a QR code is found.
        if (!mDialogItem.isEmpty() && getActivity() != null) {
            mDialog.show();
        }

        // 后台识别图片中的二维码，识别成功后追加“扫描二维码”选项
        EventDispatcher.getInstance().postRunnable(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getBitmap();
                // If the subclass has no decoded bitmap, the encrypted thumbnail is loaded
                // synchronously with the image's key, which is allowed here because this runs in
                // the background.
                if (bitmap == null && !TextUtils.isEmpty(smallPath)) {
                    CryptoImage imageMode = CryptoImageAdapter.getDefaultCryptoImage(smallPath,
                            imageData.getEncryptKey());
                    bitmap = ImageLoader.getInstance().loadImageSync(
                            SGApplication.applicationContext, imageMode);
                }

                if (bitmap != null) {
                    qrCodeTxt = QrCodeUtils.decodeBitmapZxing(bitmap);
                }

                // Dialog changes must happen on the UI thread. When the list was empty (the
                // burn-after-read case), the dialog has never been shown, so the scan item becomes
                // its only entry and the dialog is shown now; otherwise the item is appended to
                // the dialog already on screen.
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(qrCodeTxt)) {
                            if (mDialogItem.isEmpty()) {
                                mDialogItem.add(LocaleController.getString("ScanPicQrCode", R.string.ScanPicQrCode));
                                mDialog.updateList(mDialogItem);
                                mDialog.show();
                            } else {
                                mDialog.addItem(LocaleController.getString("ScanPicQrCode", R.string.ScanPicQrCode));
                            }
                        }
                    }
                });

            }
        });

    }

    /**
     * Shows a progress dialog, then resolves the decoded QR text: modes 10 and 11 are looked up on
     * the server, and any other mode opens the text in a web page.
     */
    private void sendQrCodeRequest() {
        mPbDialog = new ProgressBarDialog(getActivity(), "");
        mPbDialog.show();

        mode = QrCodeUtils.getModeFromResultText(qrCodeTxt);
        // For example, a user QR code whose mode parses as 10 leads to a user lookup, 11 leads to
        // a group lookup, and a plain web address with another mode goes to toWebView.
        if (mode == 10 || mode == 11) {
            ContactSelectModel.scanQrCode(qrCodeTxt, mode).subscribe(new Consumer<Response>() {
                @Override
                public void accept(Response response) throws Exception {
                    // The response can arrive after the fragment has been detached, when
                    // getActivity would return null, so the handler stops early.
                    if (!isAdded()) {
                        return;
                    }

                    mPbDialog.dismiss();
                    Intent intent = new SGIntent();
                    if (response.errorCode == 0) {
                        if (10 == mode) {
                            User user = FriendsModel.convert2User(null, ((SGContactRpc.ScanUserQrcodeResp) response.resp).getUser());
                            boolean isMySelf = false, isUserInContact = false;
                            // The scanner's own code, a friend or a blocked user opens the profile
                            // page; anyone else opens the add-friend request page with the
                            // nickname and avatar filled in.
                            if (UserConfigCenter.getInstance().getClientUserUin() == user.uin) {
                                isMySelf = true;
                            }
                            if (ContactsManager.getInstance().isFriend(user.uin) || ContactsManager.getInstance().isBlock(user.uin)) {
                                isUserInContact = true;
                            }
                            intent.putExtra("userId", user.uin);
                            if (isMySelf || isUserInContact) {
                                intent.setAction("org.sydetix.dao.user.UserInfoActivity");
                            } else {
                                intent.putExtra("USER.KEY_NAME", user.nickName);
                                intent.putExtra("USER.KEY_AVATAR", user.smallAvatarUrl);
                                intent.putExtra("from_where", Consts.UserProfileParams.FROM_QRCODE); //这属于"扫一扫"添加好友
                                intent.setAction("org.sydetix.dao.user.UserRequestActivity");
                            }

                        } else if (11 == mode) {
                            SGGroupChatRpc.ScanGroupQrcodeNewResp resp = (SGGroupChatRpc.ScanGroupQrcodeNewResp) response.resp;
                            // A member of the group goes straight to the chat, with CLEAR_TOP so
                            // an existing chat screen in the task is reused; a non-member gets the
                            // join page, filled with the group title, member count, avatars and
                            // inviter details.
                            if (resp.getJoinFlag()) {
                                intent = new SGIntent("org.sydetix.dao.dialogs.SGChatActivity");
                                intent.putExtra("dialogId", resp.getGroupId());
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            } else {
                                intent = new SGIntent("org.sydetix.dao.common.JoinGroupActivity");
                                intent.putExtra("JoinGroupParams.Mode", Consts.JoinGroupParams.MODE_QRCODE);
                                intent.putExtra("JoinGroupParams.Uin", resp.getGroupId());
                                intent.putExtra("JoinGroupParams.Title", resp.getGroupTitle());
                                intent.putExtra("JoinGroupParams.Member.Count", resp.getTotalMemberNumber());
                                intent.putExtra("JoinGroupParams.Avatar.List", new ArrayList<>(resp.getGroupMemberSmallAvatarUrlList()));
                                intent.putExtra("JoinGroupParams.Invite.From.Uin", resp.getInvitedFromUid());
                                intent.putExtra("JoinGroupParams.Invite.From.Nick.Name", resp.getInvitedFromNickName());
                            }
                        }
                        // On success the viewer activity is finished, so pressing back does not
                        // return to the image.
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    } else {
                        // Known group errors open the error page, most with a specific message; a
                        // timeout or any unlisted code shows a generic toast.
                        if (ErrorCode.SEND_TIMEOUT_ERR.getErrorCode() == response.errorCode) {
                            Toast.makeText(getActivity(), R.string.QrCodeError, Toast.LENGTH_LONG).show();
                        } else if (response.errorCode == ErrorCode.ERR_GROUPCHAT_AUTH_OPEN.getErrorCode()) {
                            intent = new SGIntent("org.sydetix.dao.common.ErrorActivity");
                            intent.putExtra("result", LocaleController.getString("AdminOpenGroupAuthFlagTips", R.string.AdminOpenGroupAuthFlagTips));
                            getActivity().startActivity(intent);
                        } else if (response.errorCode == ErrorCode.ERR_INVITER_HAS_QUIT_GROUP.getErrorCode()) {
                            intent = new SGIntent("org.sydetix.dao.common.ErrorActivity");
                            intent.putExtra("result", LocaleController.getString("InviterHasQuit", R.string.InviterHasQuit));
                            getActivity().startActivity(intent);
                        } else if (response.errorCode == ErrorCode.ERR_GROUPCHAT_MEMBER_FULL.getErrorCode()) {
                            startActivity(new SGIntent("org.sydetix.dao.common.ErrorActivity"));
                        } else if (response.errorCode == ErrorCode.ERR_GROUPCHAT_NOT_EXIST.getErrorCode()) {
                            intent = new SGIntent("org.sydetix.dao.common.ErrorActivity");
                            intent.putExtra("result", LocaleController.getString("GroupNotAlive", R.string.GroupNotAlive));
                            getActivity().startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), R.string.QrCodeError, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        } else {
            // Non-lookup modes need no network call, so the progress dialog closes at once.
            mPbDialog.dismiss();
            toWebView(qrCodeTxt);
        }

    }

    private void toWebView(String qrCodeString) {
        String url = null;
        byte pageMode = 3;
        if (CommonUtil.isHttpUrl(qrCodeString)) {
            url = qrCodeString;
        } else {
            pageMode = 6;
            String title = LocaleController.getString(R.string.scan_results);
            url = "<html><head><meta name=\"viewport\" content=\"initial-scale=1.0,user-scalable=no,maximum-scale=1,width=device-width,viewport-fit=cover\"><title>" + title + "</title></head><body>";
            if (CommonUtil.isPossibleUrl(qrCodeString)) {
                String link = qrCodeString;
                if (!qrCodeString.toLowerCase().startsWith("www")) {
                    link = "www." + link;
                }
                url += "<a href=\"http://" + TextUtils.htmlEncode(link) + "\">" + TextUtils.htmlEncode(qrCodeString) + "</a></body></html>";
            } else {
                url += TextUtils.htmlEncode(qrCodeString) + "</body></html>";
            }
        }
        Intent intent = new SGIntent("org.sydetix.dao.common.WebViewActivity");
        intent.putExtra("key.page", pageMode);
        intent.putExtra("key.url", url);
        intent.putExtra("showMenu", true);
        startActivity(intent);
    }

    /**
     * Hands the single message to the shared forward flow as a one-item list.
     */
    private void forwardImage() {
        if (message == null) {
            return;
        }

        final ArrayList<LMessage> list = new ArrayList<>();
        if (message != null) {
            list.add(message);
        }
        ChatModel.forwardMsg(getContext(), list);
    }

    public void saveImage() {
        // The file is first written under a random UUID with no extension, because its real type
        // is only known once the decrypted bytes can be examined.
        final String destPath = SGFileLoader.getInstance().getDirectoryPath(Consts.FileParams.DIR_SAVE) + UUID.randomUUID();
        SGFileLoader.getInstance().copyFileAndDecrypt(originalPath, destPath, imageData.getEncryptKey())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        // Skips the toasts if the fragment was detached while copying.
                        if (!isAdded()) {
                            return;
                        }

                        if (isSuccess) {
                            // The sniffed type is normalized: empty becomes ".jpg", "png" becomes
                            // ".png", and ".gif" stays as it is.
                            String ext = BitmapUtils.getImageFileType(destPath, null);
                            if (TextUtils.isEmpty(ext)) {
                                ext = ".jpg";
                            } else if (!ext.startsWith(".")) {
                                ext = "." + ext;
                            }

                            final String newPath = new StringBuilder(destPath).append(ext).toString();
                            File dest = new File(destPath);
                            if (dest.exists()) {
                                dest.renameTo(new File(newPath));
                            }

                            // The gallery is told about the renamed path so the picture shows up
                            // in the system album.
                            CommonUtil.updateSystemAlbum(getActivity(), newPath);
                            Toast.makeText(getActivity(), LocaleController.getString("SaveSuccess", R.string.SaveSuccess), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), LocaleController.getString("SaveFail", R.string.SaveFail), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    protected void processCollection() {
        // The flag defaults to true, so only the first favorite shows the notice; the flag is
        // cleared before the dialog opens, so the notice appears at most once. Both buttons still
        // add the favorite.
        if (SharedpreferencesUtil.getBoolean(SGApplication.getInstance(), "NOTIFY_COLLECTION_FIRST", true)) {
            SharedpreferencesUtil.putBoolean(SGApplication.getInstance(), "NOTIFY_COLLECTION_FIRST", false);

            showDialogOnlyConfirm(getString(R.string.collection_notify_title),
                    getString(R.string.collection_notify_tip), getString(R.string.Known),
                    new ConfirmDialog.CancelClickListener() {
                        @Override
                        public void doCancel() {
                            CollectionModel.addCollection(message);
                            dismissDialog();
                        }
                    }, new ConfirmDialog.ConfirmClickListener() {
                        @Override
                        public void doConfirm() {
                            CollectionModel.addCollection(message);
                            dismissDialog();
                        }
                    });
        } else {
            CollectionModel.addCollection(message);
        }
    }

    /**
     * Here the message parameter is the dialog's body text; it hides the field of the same name
     * inside this method.
     */
    public void showDialogOnlyConfirm(String title, String message, String okBtnText,
                                      ConfirmDialog.CancelClickListener cancelClickListener,
                                      ConfirmDialog.ConfirmClickListener confirmClickListener) {
        dismissDialog();

        mConfirmDialog = new ConfirmDialog(getContext(), title,
                message, okBtnText, null,
                cancelClickListener, confirmClickListener);
        mConfirmDialog.setCanceledOnTouchOutside(true);
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.showWithoutCancleBtn();
    }

    /**
     * Safe to call when no dialog exists or it is already closed.
     */
    public void dismissDialog() {
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            mConfirmDialog.dismiss();
        }
    }


    /**
     * Cancels an unfinished download, using originalPath plus "temp" as its destination (for
     * example "/x/a.jpg" becomes "/x/a.jpgtemp"), and drops the EventBus registration made in
     * onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(objectUrl)) {
            String tempDestUrl = originalPath + "temp";
            DownloadFactory.getInstance().cancel(objectUrl, tempDestUrl);
        }
        if (EventBus.getDefault().isRegistered(ImageBrowBaseFragment.this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Items are matched by their label text, so the strings compared here must be the same
     * localized strings used to build the menu.
     */
    private class LongClickDialogItem implements SGAlertDialog.DiaLogItemClick {
        @Override
        public void onItemClick(int position, String item) {
            if (LocaleController.getString("Forward", R.string.Forward).equals(item)) {
                forwardImage();
            } else if (LocaleController.getString("SavePhoto", R.string.SavePhoto).equals(item)) {
                saveImage();
            } else if (LocaleController.getString("ScanPicQrCode", R.string.ScanPicQrCode).equals(item)) {
                sendQrCodeRequest();
            } else if (getString(R.string.collection).equals(item)) {
                // 收藏
                processCollection();
            }
        }
    }
}
