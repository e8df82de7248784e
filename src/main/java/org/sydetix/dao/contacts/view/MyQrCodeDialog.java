/*
 * Shows the signed-in user's avatar and nickname and draws the user's qrcodeString as a QR image.
 * The whole dialog is built in the constructor, so the content reflects the user at creation time.
 */
package org.sydetix.dao.contacts.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;

import org.sydetix.R;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.db.greendao.bean.User;
import org.telegram.messenger.ChatUtils;

/**
 * Dialog with the current user's avatar, nickname and QR card.
 */
public class MyQrCodeDialog extends Dialog {
    ImageView imgIcon;
    TextView tvNick;
    ImageView imgQrcode;
    View mLayoutDisableTip;

    public MyQrCodeDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_my_qr_code);
        ButterKnife.bind(this);
        User user = UserConfigCenter.getInstance().getUser();
        ChatUtils.setAvatarData(imgIcon, user.smallAvatarUrl, R.drawable.default_user_icon);
        tvNick.setText(user.nickName);
        // With no QR text the dialog still shows the avatar and nickname but leaves the QR image
        // empty.
        if (TextUtils.isEmpty(user.qrcodeString)) return;
        // The bitmap is a 600 by 600 pixel square, scaled by the ImageView.
        int w = 600;
        HashMap<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of one module keeps a thin quiet zone around the code instead of the wider
        // default.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(user.qrcodeString, BarcodeFormat.QR_CODE, w, w, hints);
            int[] pixels = new int[w * w];
            for (int y = 0; y < w; y++) {
                for (int x = 0; x < w; x++) {
                    // Pixels are stored row by row, so module (x, y) lands at y * w + x; for
                    // example, x = 5, y = 2 gives index 1205. Set modules are opaque black and the
                    // rest opaque white.
                    pixels[y * w + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            // Any encoding failure, such as text too long for a QR code, is swallowed and leaves
            // the image empty.
            imgQrcode.setImageBitmap(Bitmap.createBitmap(pixels, w, w, Bitmap.Config.ARGB_8888));
        } catch (Exception ignored) {
        }
    }
}
