/*
 * Encodes a link as a QR bitmap with ZXing, decodes it back with decodeBitmapZxing, and classifies
 * decoded text with getModeFromResultText. The path segment after the host picks the mode: g for
 * group, p for user, W for web login. Any other segment, text with no slash, or a segment with
 * nothing after it gives MODE_ERROR. A plain white image decodes to an empty string rather than to
 * a link.
 */
package org.sydetix.dao.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reading a QR code in a picture (long press on an image) and telling what kind of link it holds. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeUtilsTest {

    /**
     * Each matrix cell becomes one pixel, black where set and white elsewhere, so the bitmap is
     * exactly 300 by 300.
     */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    @Test
    public void decodesTheLinkInAPictureAndTellsItsKind() throws Exception {
        String link = "http://qr.example/g/12345";
        String text = QrCodeUtils.decodeBitmapZxing(qr(link));
        assertEquals(link, text);
        // The /g/ segment classifies this round-tripped link as a group.
        assertEquals(QrCodeUtils.MODE_GROUP, QrCodeUtils.getModeFromResultText(text));
    }

    @Test
    public void tellsUserWebLoginAndUnknownLinksApart() {
        // No scheme is needed: host, /p/ and an id still count as a user link.
        assertEquals(QrCodeUtils.MODE_USER, QrCodeUtils.getModeFromResultText("qr.example/p/1"));
        assertEquals(QrCodeUtils.MODE_WEB_LOGIN, QrCodeUtils.getModeFromResultText("http://qr.example/W/abc"));
        // Unknown segments, text without any slash, and a /p/ with no id after it all fall back to
        // MODE_ERROR.
        assertEquals(QrCodeUtils.MODE_ERROR, QrCodeUtils.getModeFromResultText("http://qr.example/x/1"));
        assertEquals(QrCodeUtils.MODE_ERROR, QrCodeUtils.getModeFromResultText("no-slash"));
        assertEquals(QrCodeUtils.MODE_ERROR, QrCodeUtils.getModeFromResultText("qr.example/p"));
    }

    @Test
    public void aPictureWithoutACodeGivesNothing() {
        // A new bitmap is erased to white so that it holds no code; decoding then yields an empty
        // string, not null.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertEquals("", QrCodeUtils.decodeBitmapZxing(blank));
    }
}
