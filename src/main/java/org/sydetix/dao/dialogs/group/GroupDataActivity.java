/*
 * Shows a group's QR card built from intent extras, and renders a 600-pixel square black-on-white
 * code from the QR string extra. That bitmap is kept in mQrBitmap. The save and share actions both
 * write it out as a JPEG through writeQrCode, and both report failure when no code was rendered.
 * onCreate also looks up the group's stored detail and shows a notice when group authentication is
 * on or when membership has reached 200. The edit action passes the name, avatar and intro on to
 * GroupDataEditActivity.
 */
package org.sydetix.dao.dialogs.group;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branerio.aifun.ui.group.GroupDataEditActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.UUID;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGMediaObject;

/**
 * Group card: avatar, name and QR code of the group, saved to the album, shared to a chat, or
 * edited. Extras are the ones ChatDetailActivity passes.
 */
public class GroupDataActivity extends BaseActivity {

    @BindView(R.id.iv_qrcode_info_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_qrcode_info_name)
    TextView tvName;
    @BindView(R.id.iv_qrcode_info_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_qrcode_info_tips)
    TextView tvTips;
    @BindView(R.id.layout_root_qrcode)
    View mQrCodeRoot;
    @BindView(R.id.tv_qrcode_info_disabletips)
    TextView tvDisableTips;
    @BindView(R.id.layout_qrcode_info_disable)
    View mLayoutDisable;
    @BindView(R.id.tv_qrcode_info_disable_title)
    TextView tvDisableTitle;
    @BindView(R.id.tv_qrcode_info_disable_tips)
    TextView tvDisableContent;
    @BindView(R.id.line_save)
    LinearLayout lineSave;
    @BindView(R.id.line_share)
    LinearLayout lineShare;
    @BindView(R.id.line_edit)
    LinearLayout line_edit;

    /**
     * Read from the dialogId extra, and 0 when that extra is absent. It is also the fallback group
     * id for editing and the prefix of the written file names.
     */
    private long mDialogId;
    private String mAvatarUrl;
    private String mName;
    /**
     * Stays null until createQrCode succeeds, and both save and share depend on it.
     */
    private Bitmap mQrBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_data);
        ButterKnife.bind(this);
        initTitle(LocaleController.getString("GroupQRCode", R.string.GroupQRCode), true);
        Intent data = getIntent();
        mDialogId = data.getLongExtra("dialogId", 0L);
        mAvatarUrl = data.getStringExtra("QRCodeInfoParams.Avatar.Url");
        mName = data.getStringExtra("QRCodeInfoParams.Name");
        ChatUtils.setNewAvatarData(ivAvatar, mAvatarUrl);
        tvName.setText(mName);
        tvTips.setText(LocaleController.getString("GroupQRCodeTips", R.string.GroupQRCodeTips));
        // The stored detail for this id must be a group detail for the cast to succeed. When it is
        // null, neither notice is shown.
        SGLocalRPC.LGroupChatDialogDetail detail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(mDialogId);
        // The authentication notice takes precedence. If the flag is set and the group has 200 or
        // more members, only the authentication text appears.
        if (detail != null && detail.groupAuthFlag) {
            tvDisableTips.setVisibility(View.VISIBLE);
            tvDisableTips.setText(R.string.AdminOpenGroupAuthFlagTips);
        } else if (detail != null && detail.totalMemberNumber >= 200) {
            tvDisableTips.setVisibility(View.VISIBLE);
            tvDisableTips.setText(R.string.GroupMemberFull);
        }
        // A missing or empty QR string leaves the code image blank and mQrBitmap null.
        createQrCode(data.getStringExtra("QRCodeInfoParams.Qrcode.Str"));
    }

    private void createQrCode(String str) {
        if (TextUtils.isEmpty(str)) return;
        int w = 600;
        HashMap<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // The margin is counted in modules, so a margin of 1 keeps the quiet zone narrow and lets
        // the code fill most of the image.
        hints.put(EncodeHintType.MARGIN, 1);
        // Any encoding failure is swallowed here, which leaves mQrBitmap null so that save and
        // share fall back to their error dialogs.
        try {
            BitMatrix bitMatrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, w, w, hints);
            int[] pixels = new int[w * w];
            // The pixels are copied row by row: each set module becomes opaque black and each
            // unset one opaque white. For example, x=3, y=2 lands at index 2*600+3 = 1203.
            for (int y = 0; y < w; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            mQrBitmap = Bitmap.createBitmap(pixels, w, w, Bitmap.Config.ARGB_8888);
            ivQrcode.setImageBitmap(mQrBitmap);
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes the QR bitmap to a new file in dir; null when there is no code or the write fails.
     */
    private String writeQrCode(String dir) {
        if (mQrBitmap == null) return null;
        // dir is joined without a separator, so it must already end with one. The random UUID
        // keeps repeated writes for the same group from overwriting each other.
        String path = dir + mDialogId + "_" + UUID.randomUUID() + ".jpg";
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            mQrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return path;
        } catch (Exception e) {
            return null;
        }
    }

    public void clickSaveCode() {
        String path = writeQrCode(SGFileLoader.getInstance().getDirectoryPath(Consts.FileParams.DIR_SAVE));
        if (path != null) {
            CommonUtil.updateSystemAlbum(this, path);
            Toast.makeText(this, LocaleController.getString("SaveSuccess", R.string.SaveSuccess), Toast.LENGTH_SHORT).show();
        } else {
            showDialogOnlyConfirm("", LocaleController.getString("SaveFailTryLater", R.string.SaveFailTryLater), LocaleController.getString("Confirm", R.string.Confirm), null);
        }
    }

    public void clickShareCode() {
        // Sharing writes to a temporary directory rather than the save directory, and it skips the
        // album update.
        String path = writeQrCode(SGFileLoader.getInstance().getTemporaryDir(10));
        if (path == null) {
            showDialogOnlyConfirm("", LocaleController.getString("CreateQrCodeFail", R.string.CreateQrCodeFail), LocaleController.getString("Confirm", R.string.Confirm), null);
            return;
        }
        SGMediaObject.ShareImage shareImage = new SGMediaObject.ShareImage();
        shareImage.imageUrl = path;
        // The forward screen is started by class name and receives the file path wrapped in a
        // ShareImage.
        Intent intent = new SGIntent("org.sydetix.dao.common.ForwardActivity");
        intent.putExtra("mode", 5);
        intent.putExtra("data", shareImage);
        startActivity(intent);
    }

    public void clickEditGroup() {
        Intent intent = new Intent(this, GroupDataEditActivity.class);
        // The groupId extra is used when present; otherwise mDialogId is passed as the group id.
        intent.putExtra("groupId", getIntent().getLongExtra("groupId", mDialogId));
        intent.putExtra("groupName", mName);
        intent.putExtra("groupHeadPto", mAvatarUrl);
        intent.putExtra("groupIntro", getIntent().getStringExtra("groupIntro"));
        startActivity(intent);
    }
}
