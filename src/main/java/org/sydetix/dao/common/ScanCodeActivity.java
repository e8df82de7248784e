/*
 * Opens the camera once the preview surface exists and decodes preview frames with ZXing's
 * QRCodeReader on a background thread, one frame at a time, until a frame yields text. mDecoding
 * and mDone are shared by the frame callback and the UI-thread result handler. handleResult
 * branches on the mode that QrCodeUtils reads from the text: web login, user or group lookup on
 * the server, or anything else shown in the web view. Each branch finishes the activity, except a
 * server error that has no specific handling, which shows a toast and resets mDone so scanning
 * resumes with the camera still running.
 */
package org.sydetix.dao.common;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.model.ContactSelectModel;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.contacts.interfaces.FriendsModel;
import org.sydetix.dao.utils.QrCodeUtils;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.net.NetworkUtil;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.zxing.view.ViewfinderView;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.tgnet.Response;

/**
 * Scans a QR code with the camera. User and group codes are looked up on the server, a web-login
 * code opens WebLoginActivity, and any other text opens in the web view.
 */
public class ScanCodeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, and that must happen before
     * surfaceView is used.
     */
    @BindView(R.id.qrcode_preview)
    SurfaceView surfaceView;
    @BindView(R.id.qrcode_viewfinder)
    ViewfinderView viewfinderView;
    @BindView(R.id.tv_not_network_tip)
    TextView tvNotNetWork;

    /**
     * Null whenever no camera is held, so releaseCamera can be called any number of times.
     */
    private Camera mCamera;
    /**
     * True while one frame is being decoded. Preview frames that arrive in the meantime are
     * dropped rather than queued.
     */
    private boolean mDecoding;
    /**
     * Set by the first decoded text. It is cleared again only on the server-error path that shows
     * the "QrCodeError" toast.
     */
    private boolean mDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        ButterKnife.bind(this);
        initTitle(LocaleController.getString("ScanQrCodeTips", R.string.ScanQrCodeTips), true);
        // The camera is opened in surfaceCreated, so no camera is held before the surface exists.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the no-network tip follows the connection state after the
        // user returns from settings.
        tvNotNetWork.setVisibility(NetworkUtil.isConnected(this) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            // Rotates only what is shown on screen. The frames passed to onPreviewFrame stay in
            // sensor orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is removed before stopping and releasing the camera, so no frame
            // arrives for a camera that has been released.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // One frame is decoded at a time, off the main thread; the first hit ends scanning.
        if (mDecoding || mDone) return;
        // Preview callbacks come on the looper of the thread that opened the camera, which is the
        // main thread here, and the flag is cleared in runOnUiThread. Both writes therefore happen
        // on the same thread.
        mDecoding = true;
        // The size is read now, while the camera is open, because the worker thread may still run
        // after releaseCamera.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = null;
                try {
                    // Only the luminance plane is read, which is the first width*height bytes of
                    // the default NV21 preview data. The crop covers the whole frame.
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
                    text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
                } catch (Exception ignored) {
                }
                final String result = text;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared whether or not this frame decoded, so that the next preview
                        // frame may start a decode.
                        mDecoding = false;
                        if (!TextUtils.isEmpty(result) && !mDone) {
                            mDone = true;
                            handleResult(result);
                        }
                    }
                });
            }
        }).start();
    }

    private void handleResult(final String result) {
        // The mode byte decides the whole flow. Only MODE_USER and MODE_GROUP contact the server.
        final byte mode = QrCodeUtils.getModeFromResultText(result);
        if (mode == QrCodeUtils.MODE_WEB_LOGIN) {
            Intent intent = new SGIntent("org.sydetix.dao.login.WebLoginActivity");
            intent.putExtra("data", result);
            startActivity(intent);
            finish();
        } else if (mode == QrCodeUtils.MODE_USER || mode == QrCodeUtils.MODE_GROUP) {
            // The loading dialog is hidden again as the first step of the response callback.
            showLoadingProgressDialog("");
            ContactSelectModel.scanQrCode(result, mode).subscribe(new Consumer<Response>() {
                @Override
                public void accept(Response response) throws Exception {
                    hideLoadingProgressDialog();
                    // An errorCode of 0 is success. The activity finishes right after the target
                    // screen is started.
                    if (response.errorCode == 0) {
                        openScanned(mode, response);
                        finish();
                    } else {
                        Intent intent = new SGIntent("org.sydetix.dao.common.ErrorActivity");
                        // Three group errors open ErrorActivity with a matching message.
                        // ERR_GROUPCHAT_MEMBER_FULL fails every test, including the last
                        // inequality, so it opens ErrorActivity with no "result" extra. Any other
                        // code shows a toast and keeps scanning.
                        if (response.errorCode == ErrorCode.ERR_GROUPCHAT_AUTH_OPEN.getErrorCode()) {
                            intent.putExtra("result", LocaleController.getString("AdminOpenGroupAuthFlagTips", R.string.AdminOpenGroupAuthFlagTips));
                        } else if (response.errorCode == ErrorCode.ERR_INVITER_HAS_QUIT_GROUP.getErrorCode()) {
                            intent.putExtra("result", LocaleController.getString("InviterHasQuit", R.string.InviterHasQuit));
                        } else if (response.errorCode == ErrorCode.ERR_GROUPCHAT_NOT_EXIST.getErrorCode()) {
                            intent.putExtra("result", LocaleController.getString("GroupNotAlive", R.string.GroupNotAlive));
                        } else if (response.errorCode != ErrorCode.ERR_GROUPCHAT_MEMBER_FULL.getErrorCode()) {
                            Toast.makeText(ScanCodeActivity.this, R.string.QrCodeError, Toast.LENGTH_LONG).show();
                            // Clearing mDone lets the next preview frame be decoded again, since
                            // the camera was never stopped.
                            mDone = false;
                            return;
                        }
                        startActivity(intent);
                        finish();
                    }
                }
            });
        } else {
            Intent intent = new SGIntent("org.sydetix.dao.common.WebViewActivity");
            // An http URL opens as a link page. Any other text is HTML-escaped before it is
            // wrapped, so "a<b" is shown as literal text rather than read as markup.
            if (CommonUtil.isHttpUrl(result)) {
                intent.putExtra("key.page", Consts.WebViewActivity.PAGE_LINK);
                intent.putExtra("key.url", result);
            } else {
                intent.putExtra("key.page", Consts.WebViewActivity.PAGE_HTML_TEXT);
                intent.putExtra("key.url", "<html><body>" + TextUtils.htmlEncode(result) + "</body></html>");
            }
            intent.putExtra("showMenu", true);
            startActivity(intent);
            finish();
        }
    }

    private void openScanned(byte mode, Response response) {
        Intent intent;
        // The mode was already limited to user or group in handleResult, so the else branch
        // handles group responses only. response.resp is cast to the response type of that mode.
        if (mode == QrCodeUtils.MODE_USER) {
            User user = FriendsModel.convert2User(null, ((SGContactRpc.ScanUserQrcodeResp) response.resp).getUser());
            // The user counts as known if they are the current user, a friend or blocked. Known
            // users open the profile screen by uin. Anyone else opens the request screen, which
            // also gets the name, avatar and the QR-code source.
            boolean known = UserConfigCenter.getInstance().getClientUserUin() == user.uin
                    || ContactsManager.getInstance().isFriend(user.uin) || ContactsManager.getInstance().isBlock(user.uin);
            if (known) {
                intent = new SGIntent("org.sydetix.dao.user.UserInfoActivity");
            } else {
                intent = new SGIntent("org.sydetix.dao.user.UserRequestActivity");
                intent.putExtra("USER.KEY_NAME", user.nickName);
                intent.putExtra("USER.KEY_AVATAR", user.smallAvatarUrl);
                intent.putExtra("from_where", Consts.UserProfileParams.FROM_QRCODE);
            }
            intent.putExtra("userId", user.uin);
        } else {
            SGGroupChatRpc.ScanGroupQrcodeNewResp resp = (SGGroupChatRpc.ScanGroupQrcodeNewResp) response.resp;
            // A true join flag opens the group chat directly, and CLEAR_TOP reuses an existing
            // chat screen. Otherwise the join screen receives the group details and the inviter.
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
                // The avatar list is copied into an ArrayList so that it can be put in the intent
                // as a Serializable extra.
                intent.putExtra("JoinGroupParams.Avatar.List", new ArrayList<>(resp.getGroupMemberSmallAvatarUrlList()));
                intent.putExtra("JoinGroupParams.Invite.From.Uin", resp.getInvitedFromUid());
                intent.putExtra("JoinGroupParams.Invite.From.Nick.Name", resp.getInvitedFromNickName());
            }
        }
        // Only starts the screen. handleResult finishes this activity right after it returns.
        startActivity(intent);
    }
}
