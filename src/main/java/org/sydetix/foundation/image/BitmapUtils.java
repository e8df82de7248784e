/*
 * Reads image files and writes bitmaps. getImageFileType reads up to the first 12 bytes of a file,
 * optionally through a decrypting stream, and compares them with fixed header signatures.
 * getPicRotate turns the EXIF orientation tag into degrees, and adjustPhotoRotation can then apply
 * that angle to a decoded bitmap. writeBitmapToUri compresses a bitmap into a content-resolver
 * stream. The methods share no state and can be called in any order.
 */
package org.sydetix.foundation.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

import org.sydetix.foundation.cryptography.IsaacCipher;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;

/**
 * Image file helpers: type from the file's first bytes, EXIF rotation, rotating and saving bitmaps.
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /**
     * Same as the two-argument form with no key, so the file is read as plain bytes.
     */
    public static String getImageFileType(String path) {
        return getImageFileType(path, null);
    }

    /**
     * "jpg", "png", "gif", "bmp" or "webp" from the file header (decrypted first when encryptKey
     * is given); "" when unknown or unreadable.
     */
    public static String getImageFileType(String path, String encryptKey) {
        // Twelve bytes cover the longest signature checked, the WEBP marker at offsets 8 to 11.
        byte[] b = new byte[12];
        InputStream in = null;
        try {
            File file = new File(path);
            in = TextUtils.isEmpty(encryptKey) ? new FileInputStream(file) : IsaacCipher.decryptToInputStream(encryptKey, file);
            // read may return fewer bytes than asked, so the loop repeats until the buffer is full
            // or the stream ends; n counts the bytes actually read.
            int n = 0;
            while (n < b.length) {
                int r = in.read(b, n, b.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            // Files shorter than 4 bytes give "" without any check; with 6 bytes read, bytes 6 to
            // 11 stay zero, so the WEBP test fails while the shorter tests can still match.
            if (n < 4) {
                return "";
            }
        } catch (Exception e) {
            // Any failure to open, decrypt or read, including a missing file, is logged and
            // reported as an unknown type.
            LogUtil.e(TAG, "getImageFileType " + path, e);
            return "";
        } finally {
            // The finally block runs on every path, including the early returns, so the stream is
            // handed to FileUtil.close before the header is inspected.
            FileUtil.close(in);
        }
        // Bytes are masked with 0xFF because Java bytes are signed; without the mask a header byte
        // of 0xFF reads as -1 and never equals 0xFF.
        if ((b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) {
            return "jpg";
        } else if ((b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "png";
        } else if (b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "gif";
        } else if (b[0] == 'B' && b[1] == 'M') {
            return "bmp";
        } else if (b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "webp";
        }
        return "";
    }

    /**
     * Clockwise rotation in degrees from the file's EXIF orientation; 0 when there is none.
     */
    public static int getPicRotate(String path) {
        try {
            // A missing tag defaults to normal orientation, which gives 0 below, as do the
            // mirrored and transposed orientations.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            // A file that cannot be opened or parsed also gives 0, so callers never see an
            // exception.
            return 0;
        }
    }

    public static Bitmap adjustPhotoRotation(Bitmap bitmap, int degrees) {
        Matrix m = new Matrix();
        // Rotates about the centre; createBitmap sizes the result to the rotated bounds, so 90
        // degrees on a 400x300 bitmap gives 300x400.
        m.setRotate(degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /**
     * Throws when the uri cannot be opened for writing; callers handle that.
     */
    public static boolean writeBitmapToUri(Context context, Bitmap bitmap, Uri uri, Bitmap.CompressFormat format, int quality) throws FileNotFoundException {
        // The stream is opened outside the try, so if opening throws there is nothing to close.
        OutputStream out = context.getContentResolver().openOutputStream(uri);
        try {
            // compress returns false when the bitmap could not be written; quality is a 0 to 100
            // hint that lossless formats such as PNG ignore.
            return bitmap.compress(format, quality, out);
        } finally {
            FileUtil.close(out);
        }
    }
}
