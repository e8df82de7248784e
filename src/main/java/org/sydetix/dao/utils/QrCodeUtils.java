/*
 * Reads QR text from bitmaps with ZXing and classifies the decoded text by its path segment.
 * decodeBitmap downsamples, converts the pixels to YUV420sp in a shared static buffer and decodes
 * only the luminance with QRCodeReader. decodeBitmapZxing feeds RGB pixels to MultiFormatReader,
 * trying a global histogram binarizer first and a hybrid one second. Both return "" when nothing
 * is found, and getModeFromResultText maps the second path segment to one of the MODE_ bytes.
 */
package org.sydetix.dao.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Arrays;
import java.util.Hashtable;

public class QrCodeUtils {
    public static final byte MODE_USER = 10;
    public static final byte MODE_GROUP = 11;
    public static final byte MODE_WEB_LOGIN = 12;
    public static final byte MODE_ERROR = 0;
    /**
     * Shared by every decodeBitmap call: it grows but never shrinks, so the returned array can be
     * longer than the image needs, and the next call overwrites it.
     */
    private static byte[] yuvs;
    private static final int MAX_PICTURE_PIXEL = 256;
    private static final int BASE_LINE_WIDTH = 512;
    private static final int BASE_LINE_HEIGHT = 1024;

    /**
     * Finds a power-of-two divisor. Example with maxLength and minLength 256 and a 1000 wide, 800
     * high bitmap: halves are 400 and 500, both above 256 at ratio 1, so ratio becomes 2; at 2,
     * 200 is not above 256, so 2 is returned.
     */
    private static int calculateInSampleSize(Bitmap bitmap, int maxLength, int minLength) {
        int width;
        int height;
        int ratio;
        int reqWidth = maxLength;
        int reqHeight = minLength;
        // The names are crossed here: width holds the height and height holds the width, and the
        // checks below use them as they stand.
        width = bitmap.getHeight();
        height = bitmap.getWidth();
        ratio = 1;
        if (width > reqHeight || height > reqWidth) {
            int halfHeight = width / 2;
            int halfWidth = height / 2;
            while ((halfHeight / ratio) > reqHeight
                    && (halfWidth / ratio) > reqWidth) {
                ratio *= 2;
            }
        }
        return ratio;
    }

    public static String decodeBitmap(Bitmap picture) {
        int ratio = calculateInSampleSize(picture, MAX_PICTURE_PIXEL, MAX_PICTURE_PIXEL);
        Bitmap original = picture;
        // A ratio of 1 can give back the same Bitmap, which getYUV420sp would then recycle; the
        // copy below keeps the caller's bitmap intact.
        picture = Bitmap.createScaledBitmap(picture, picture.getWidth() / ratio, picture.getHeight() / ratio, false);
        if (picture == original) {
            picture = original.copy(Bitmap.Config.ARGB_8888, false);
        }
        int w = picture.getWidth();
        int h = picture.getHeight();
        // getYUV420sp recycles picture, so only w and h read before this line are used afterwards.
        byte[] yuvBytes = getYUV420sp(picture.getWidth(), picture.getHeight(), picture);
        Result result = decodeImage(yuvBytes, w, h);
        if (result != null) {
            return result.getText();
        }
        picture.recycle();
        return "";
    }

    public static String decodeBitmapZxing(Bitmap picture) {
        // A looser bound than decodeBitmap, so larger images are decoded at more detail.
        int ratio = calculateInSampleSize(picture, BASE_LINE_WIDTH, BASE_LINE_HEIGHT);
        Bitmap original = picture;
        picture = Bitmap.createScaledBitmap(picture, picture.getWidth() / ratio, picture.getHeight() / ratio, false);
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] rgb = new int[width * height];
        picture.getPixels(rgb, 0, width, 0, 0, width, height);
        // 新建一个RGBLuminanceSource对象
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, rgb);
        // 将图片转换成二进制图片
        BinaryBitmap binaryBitmap = null;
        Result result = null;

        try {
            binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
            MultiFormatReader reader = new MultiFormatReader();// 初始化解析对象
            // MultiFormatReader.decode declares only NotFoundException, so any reader failure
            // lands in the fallback below.
            result = reader.decode(binaryBitmap);// 开始解析
        } catch (NotFoundException e) {
            e.printStackTrace();
            try {
                // Same pixels, different binarizer; if it also finds nothing, result stays null
                // and "" is returned.
                binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));// HybridBinarizer
                MultiFormatReader reader = new MultiFormatReader();// 初始化解析对象
                result = reader.decode(binaryBitmap);// 开始解析
            } catch (NotFoundException e1) {
                e1.printStackTrace();
            }
        }
        if (result != null) {
            return result.getText();
        }
        // Only a scaled copy is recycled; the caller's bitmap is left alone.
        if (picture != original) {
            picture.recycle();
        }
        return "";
    }

    private static Result decodeImage(byte[] yuvBytes, int w, int h) {
        Result result = null;

        try {
            // 解码设置编码方式为：utf-8，
            Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            //优化精度
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            // Restricts the reader to QR codes; TRY_HARDER trades time for more thorough
            // searching.
            hints.put(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormat.QR_CODE);

            // Luminance comes from the leading w*h bytes, the Y plane; the chroma bytes that
            // follow are not read.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuvBytes, w, h, 0, 0, w,
                    h, false);
            BinaryBitmap bitmap1 = new BinaryBitmap(new GlobalHistogramBinarizer(source));
            // 解码
            QRCodeReader reader = new QRCodeReader();
            result = reader.decode(bitmap1, hints);
        } catch (ReaderException re) {
            // continue
        }
        return result;
    }


    private static byte[] getYUV420sp(int inputWidth, int inputHeight, Bitmap scaled) {
        int[] argb = new int[inputWidth * inputHeight];
        scaled.getPixels(argb, 0, inputWidth, 0, 0, inputWidth, inputHeight);
        /*
         *需要转换成偶数的像素点，否则编码YUV420的时候有可能导致分配的空间大小不够而溢出。
         */
        int requiredWidth = inputWidth % 2 == 0 ? inputWidth : inputWidth + 1;
        int requiredHeight = inputHeight % 2 == 0 ? inputHeight : inputHeight + 1;
        int byteLength = requiredWidth * requiredHeight * 3 / 2;
        if (null == yuvs || yuvs.length < byteLength) {
            yuvs = new byte[byteLength];
        } else {
            // A reused buffer is zeroed so bytes from a larger earlier image don't remain past the
            // new data.
            Arrays.fill(yuvs, (byte) 0);
        }
        // Recycling here means callers must not touch the bitmap after this call.
        encodeYUV420SP(yuvs, argb, inputWidth, inputHeight);
        scaled.recycle();
        return yuvs;
    }

    /**
     * RGB转YUV420sp
     *
     * @param yuv420sp inputWidth * inputHeight * 3 / 2
     * @param argb     inputWidth * inputHeight
     */
    private static void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height) {
        // Layout: all Y bytes first, then interleaved V and U pairs starting at frameSize.
        final int frameSize = width * height;
        int yIndex = 0;
        int uvIndex = frameSize;
        int R, G, B, Y, U, V;
        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                R = (argb[index] & 0xff0000) >> 16;
                G = (argb[index] & 0xff00) >> 8;
                B = (argb[index] & 0xff);
                index++;
                // Integer BT.601-style conversion; for black (0,0,0) it gives Y 16, U 128 and V
                // 128, and the clamps below keep every value within a byte.
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;
                Y = Math.max(0, Math.min(Y, 255));
                U = Math.max(0, Math.min(U, 255));
                V = Math.max(0, Math.min(V, 255));
                yuv420sp[yIndex++] = (byte) Y;
                // One V,U pair for each pixel at an even row and even column, so each 2x2 block
                // shares one chroma sample.
                if (j % 2 == 0 && i % 2 == 0) {
                    yuv420sp[uvIndex++] = (byte) V;
                    yuv420sp[uvIndex++] = (byte) U;
                }
            }
        }
    }

    public static String getStringFromQrCode(Drawable resource) {
        String codeResult = "";
        if (resource == null) {
            return codeResult;
        }

        Bitmap bitmap = null;
        // GIF drawables are not decoded; only BitmapDrawable yields a bitmap, and every other type
        // returns "".
        if (resource instanceof GifDrawable) {
            return "";
        } else if (resource instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) resource).getBitmap();
        }

        if (bitmap == null) {
            return "";
        }

        codeResult = QrCodeUtils.decodeBitmapZxing(bitmap);
        return codeResult;
    }

    public static byte getModeFromResultText(String result) {
        String temp = result;
        if (temp.startsWith("http://")) {
            temp = temp.substring("http://".length(), temp.length());
        }
        int i = temp.indexOf("/");
        if (i < 0) {
            return MODE_ERROR;
        }
        // Without a second slash, as in "host/p", there is no segment and the result is
        // MODE_ERROR.
        temp = temp.substring(i + 1, temp.length());
        i = temp.indexOf("/");
        if (i < 0) {
            return MODE_ERROR;
        }
        temp = temp.substring(0, i);

        // The comparison ignores case, so "P" also gives MODE_USER.
        if (temp.equalsIgnoreCase("p")) {
            return MODE_USER;
        } else if (temp.equalsIgnoreCase("g")) {
            return MODE_GROUP;
        } else if (temp.equalsIgnoreCase("w")) {
            return MODE_WEB_LOGIN;
        } else {
            return MODE_ERROR;
        }
    }
}
