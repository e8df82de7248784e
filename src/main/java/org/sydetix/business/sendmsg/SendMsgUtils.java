/*
 * Prepares outgoing message media and text for storage and sending. Images are decoded at a
 * reduced sample size, re-encoded as JPEG or PNG and written to per-dialog media paths from
 * SGFileLoader. Copies and thumbnails are then encrypted in place by encryptFile, and each stored
 * file gets a matching LFile record. saveImageBufToLocalFile writes the in-memory buffers held by
 * an LMessage to disk and then saves that record through DBOperationCenter. cutText splits long
 * text into chunks of at most 1000 characters without breaking a bracketed token near a chunk's
 * end.
 */
package org.sydetix.business.sendmsg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.foundation.cryptography.AESCryptor;
import org.sydetix.foundation.cryptography.Base64Utils;
import org.sydetix.foundation.cryptography.IsaacCipher;
import org.sydetix.foundation.db.greendao.bean.BufOutputStream;
import org.sydetix.foundation.db.greendao.bean.LFile;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.SendImageBuffer;
import org.sydetix.foundation.image.BitmapUtils;
import org.sydetix.foundation.image.PictureUtil;
import org.sydetix.foundation.utils.FileUtil;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class SendMsgUtils {

    private final static String TAG = SendMsgUtils.class.getSimpleName();

    /**
     * 每条消息发送的最大长度
     */
    private static final int MSG_MAX_LENGTH = 1000;
    /**
     * 大于MSG_MAX_LENGTH时，需要进行分割，因为有可能在表情字符串的中间位置切割
     * <p/>
     * 所以要添加一个偏移值进行调整
     */
    private static final int MSG_MAX_LENGTH_INVALID_OFFSET = 5;


    /**
     * 根据图片路径获取图片信息
     *
     * @param imgPath      图片路径
     * @param hasThumbnail 是否有缩略图
     */
    public static SendImageBuffer createSendImageBuffer(String imgPath, boolean hasThumbnail) {
        FileInputStream inputStream = null;
        try {
            SendImageBuffer sendImageBuffer = new SendImageBuffer();
            BitmapFactory.Options opt = new BitmapFactory.Options();

            // First pass reads only the image dimensions, so the sample size can be chosen before
            // any pixels are allocated.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, opt);
            opt.inSampleSize = PictureUtil.calculateInSampleSize(opt, 960, 1440);
            opt.inJustDecodeBounds = false;
            File file = new File(imgPath);
            inputStream = new FileInputStream(file);
            // The buffer is as large as the whole file and marked at its start, so reset() can
            // rewind for the second decode of the thumbnail without reopening the file.
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, (int) file.length());
            bufferedInputStream.mark(Integer.MAX_VALUE);
            Bitmap originBitmap = BitmapFactory.decodeStream(bufferedInputStream, null, opt);
            int allocationByteCount;
            // getAllocationByteCount exists only from KITKAT on; older releases fall back to
            // getByteCount. Either value sizes the output stream used for the compressed JPEG.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                allocationByteCount = originBitmap.getAllocationByteCount();
            } else {
                allocationByteCount = originBitmap.getByteCount();
            }
            BufOutputStream stream = new BufOutputStream(allocationByteCount);
            originBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);//JPEG
            sendImageBuffer.originBuffer = stream.getNewBytes();
            if (hasThumbnail) {
                // The same stream is reused for the thumbnail, so it is reset after the original
                // bytes have been taken out.
                stream.reset();
                if (opt.inSampleSize >= 1) {
                    // The thumbnail decodes at three times the original's sample size, so a sample
                    // size of 2 becomes 6.
                    opt.inSampleSize *= 3;
                } else {
                    opt.inJustDecodeBounds = false;
                    opt.inSampleSize = PictureUtil.calculateInSampleSize(opt, 320, 480);
                    opt.inJustDecodeBounds = true;
                }
                bufferedInputStream.reset();
                Bitmap thumbnail = BitmapFactory.decodeStream(bufferedInputStream, null, opt);
                // Quality 20 for the thumbnail against 90 for the original trades size for detail.
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 20, stream);//JPEG
                sendImageBuffer.thumbnailBuffer = stream.getNewBytes();
                thumbnail.recycle();
            }
            originBitmap.recycle();
            bufferedInputStream.close();
            return sendImageBuffer;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Sends a GIF as its raw file bytes with no re-encoding and no thumbnail, so animation is
     * kept. Returns null if reading fails.
     */
    public static SendImageBuffer createSendGifImageBuffer(String imgPath) {
        try {
            SendImageBuffer sendImageBuffer = new SendImageBuffer();
            sendImageBuffer.originBuffer = FileUtil.readFileToByteArray(imgPath);
            return sendImageBuffer;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将发送的图片数据写入本地文件
     */
    public static void saveImageBufToLocalFile(LMessage message) {
        if (message.mediaConstructor == SGMediaObject.Image.constructor
                || message.mediaConstructor == SGMediaObject.ShareImage.constructor
                || message.mediaConstructor == SGMediaObject.GifImage.constructor) {
            SGMediaObject.Image image = (SGMediaObject.Image) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
            if (message.imageBuffer.hasThumbnailImageBuffer()) {
                // The thumbnail is written under media path index 1 and the original under index
                // 0, each named by its object key from the deserialized image.
                String thumbnailPath = SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 1, image.thumbnailObjectKey);
                FileUtil.writeByteArrayToFile(message.imageBuffer.thumbnailBuffer, new File(thumbnailPath));
                // Each buffer is set to null once it is on disk, and the whole imageBuffer after
                // both, so the message no longer holds the image bytes.
                message.imageBuffer.thumbnailBuffer = null;
            }
            if (message.imageBuffer.hasOriginImageBuffer()) {
                String originPath = SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 0, image.originalObjectKey);
                FileUtil.writeByteArrayToFile(message.imageBuffer.originBuffer, new File(originPath));
                message.imageBuffer.originBuffer = null;
            }
            message.imageBuffer = null;
            // GIF messages get a record from createGifFile, which sets no smallKey; other images
            // get createLFile with both keys.
            if (message.mediaConstructor == SGMediaObject.GifImage.constructor) {
                DBOperationCenter.getInstance().replaceFile(SendMsgUtils.createGifFile(message, (SGMediaObject.GifImage) image));
            } else
                DBOperationCenter.getInstance().replaceFile(SendMsgUtils.createLFile(message, image));
        }
    }

    /**
     * 生成一张缩略图，并且根据key进行命名(并且加密)
     *
     * @param key      用于命名的key
     * @param aesKey   用于加密的key
     */
    public static void createThumbnail(String fileUrl, String destPath, String key, String aesKey, boolean isSmall) {
        try {
            // The output file is named by the key. If it already exists, the method returns at
            // once and the earlier file is kept.
            File file = new File(destPath, key);
            if (file.exists()) {
                return;
            }
            BitmapFactory.Options opt = new BitmapFactory.Options();

            opt.inJustDecodeBounds = true;
            // content: URIs cannot be opened by decodeFile, so they go through the
            // ContentResolver. This bounds-only pass fills opt with the width and height.
            if (fileUrl.startsWith("content:"))
                decodeContentUri(fileUrl, opt);
            else
                BitmapFactory.decodeFile(fileUrl, opt);
            // isSmall picks the 320x480 thumbnail bound; otherwise the 960x1440 bound used for
            // originals applies.
            if (isSmall)
                opt.inSampleSize = PictureUtil.calculateInSampleSize(opt, 320, 480);//缩略图宽高的最大范围
            else
                opt.inSampleSize = PictureUtil.calculateInSampleSize(opt, 960, 1440);//原图宽高的最大范围
            opt.inJustDecodeBounds = false;

            Bitmap bitmap = null;
            if (fileUrl.startsWith("content:"))
                bitmap = decodeContentUri(fileUrl, opt);
            else
                bitmap = BitmapFactory.decodeFile(fileUrl, opt);

            // A positive rotation from getPicRotate rotates the bitmap through a Matrix. The
            // source bitmap is recycled once the rotated copy exists.
            int rotate = BitmapUtils.getPicRotate(fileUrl);
            if (rotate > 0) {

                Matrix m = new Matrix();
                m.postRotate(rotate);
                Bitmap decodeBit = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), m, true);
                bitmap.recycle();
                bitmap = decodeBit;
            }
            if (bitmap == null)
                return;
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            if (isSmall) {
                // Bitmaps with alpha are saved as PNG to keep transparency, and PNG ignores the
                // quality value. Opaque ones are saved as JPEG at 20 for thumbnails or 90 for
                // originals.
                bitmap.compress(bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 20, bos);     //可能是PNG格式
            } else {
                bitmap.compress(bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, bos);     //原图
            }
            bos.flush();
            bos.close();
            bitmap.recycle();

            // Encryption runs only after the stream is closed, so the whole compressed file is
            // encrypted.
            encryptFile(file.getPath(), aesKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a fresh stream on every call, because the bounds pass and the pixel pass each consume
     * one. With inJustDecodeBounds set, it only fills opt.
     */
    private static Bitmap decodeContentUri(String fileUrl, BitmapFactory.Options opt) throws IOException {
        InputStream in = SGApplication.applicationContext.getContentResolver().openInputStream(Uri.parse(fileUrl));
        try {
            return BitmapFactory.decodeStream(in, null, opt);
        } finally {
            if (in != null)
                in.close();
        }
    }

    /**
     * Copies the image unchanged, without resizing, to destPath/key and encrypts it. Failures are
     * printed and not reported to the caller.
     */
    public static void copyImage(String fileUrl, String destPath, String key, String aesKey) {
        try {
            File file = new File(destPath, key);
            copyLargeSizeFile(fileUrl, file.getAbsolutePath(), aesKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The frame is scaled to the platform's MINI_KIND size and saved as JPEG at quality 20. The
     * file is named by encryptPath(key) in directory index 1 of the dialog.
     */
    public static void createVideoThumbnail(String fileUrl, long dialogId, String key, String aesKey) {
        try {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(fileUrl, MediaStore.Video.Thumbnails.MINI_KIND);//MINI_KIND: 512 x 384
            String destPath = SGFileLoader.getInstance().getMediaDirectoryPath(dialogId, 1);
            File file = new File(destPath, encryptPath(key));
            if (bitmap == null)
                return;
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);
            bos.flush();
            bos.close();
            bitmap.recycle();

            encryptFile(file.getPath(), aesKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The destination name is encryptPath(key) appended to the directory for index 3. The result
     * is false when the source is missing, the target already exists, or the copy fails.
     */
    public static boolean copyVideo(String fileUrl, long dialogId, String key, String aesKey) {
        String destPath = null;
        destPath = SGFileLoader.getInstance().getMediaDirectoryPath(dialogId, 3) + encryptPath(key);
        return copyLargeSizeFile(fileUrl, destPath, aesKey);
    }

    /**
     * Unlike copyVideo, the destination comes straight from getMediaFilePath with the plain key
     * and index 4.
     */
    public static boolean copyFile(String src, long dialogId, String key, String aesKey) {
        String destPath = SGFileLoader.getInstance().getMediaFilePath(dialogId, 4, key);
        return copyLargeSizeFile(src, destPath, aesKey);
    }

    /**
     * Returns false without copying when the source is missing or the destination already exists,
     * so an existing file is never overwritten. On success the copy is encrypted with aesKey.
     */
    private static boolean copyLargeSizeFile(String src, String des, String aesKey) {
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        FileInputStream fin = null;
        FileOutputStream fos = null;
        try {
            File srcFile = new File(src);
            if (!srcFile.exists())
                return false;

            File destFile = new File(des);
            if (destFile.exists()) {
                return false;
            }
            fin = new FileInputStream(srcFile);
            fos = new FileOutputStream(destFile);
            inputChannel = fin.getChannel();
            outputChannel = fos.getChannel();
            // The channel transfer copies inputChannel.size() bytes starting at offset 0 of the
            // destination.
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
            encryptFile(des, aesKey);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fin != null)
                    fin.close();
                if (fos != null)
                    fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 将原始图片拷贝（且加密）到原始图片文件夹，且根据key进行命名
     */
    public static void copyOriginalImage(long dialogId, String key, String srcPath, String aesKey) {
        String destPath = SGFileLoader.getInstance().getMediaDirectoryPath(dialogId, 0);
        File des = new File(destPath + encryptPath(key));

        if (des.exists()) {
            return;
        }
        File src = new File(srcPath);

        FileUtil.copy(src, des);
        encryptFile(des.getPath(), aesKey);
    }

    public static boolean copyThumbnail(long dialogId, String key, String filePath, String aesKey) {
        String destPath = SGFileLoader.getInstance().getMediaDirectoryPath(dialogId, 1);
        File src = new File(filePath);
        File des = new File(destPath + encryptPath(key));
        // An existing destination with the same length as the source counts as already copied and
        // returns true. One with a different length is deleted and copied again.
        if (des.exists()) {
            if (src.length() == des.length()) {
                return true;
            } else {
                des.delete();
            }
        }
        boolean copyResult = FileUtil.copy(src, des);
        // Encryption runs only after a successful copy; a failed copy returns false and leaves the
        // destination unencrypted.
        if (copyResult) {
            encryptFile(des.getPath(), aesKey);
        }
        return copyResult;
    }

    /**
     * 将Bitmap中的原始数据转换成jpg文件
     */
    public static void createFileFromByte(byte[] bytes, String destPath, String aesKey) {
        try {
            Bitmap originBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            File file = new File(destPath);

            if (originBitmap == null)
                return;
            FileOutputStream fos = new FileOutputStream(file);
            originBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            originBitmap.recycle();
            // With an empty or null aesKey the JPEG stays unencrypted.
            if (!TextUtils.isEmpty(aesKey))
                encryptFile(destPath, aesKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对文件进行加密，加密后替换原文件
     */
    public static void encryptFile(String path, String aesKey) {

        File file = new File(path);
        if (file.exists() && !TextUtils.isEmpty(aesKey)) {
            File encryptedFile = new File(path + "et");
            IsaacCipher.encrypt(aesKey, file, encryptedFile);
            file.delete();
            encryptedFile.renameTo(file);

        }
    }

    /**
     * 加密文本
     */
    public static String encrypt(String text, String secretKey, String iv) {
        return AESCryptor.encryptMsgText(text, secretKey, iv);
    }


    /**
     * 对文件路径字符串进行加密
     */
    public static String encryptPath(String text) {
        return Base64Utils.encrypt(text);
    }


    /**
     * Builds the file record that links a message, by localId and dialogId, to its stored media.
     * Each factory in this class writes a different category value (1, 9, 2, 4, 8, 6, 5, 10), and
     * createTime is the current epoch milliseconds.
     */
    public static LFile createLFile(LMessage message, SGMediaObject.Image image) {
        LFile lFile = new LFile();
        lFile.msgLocalId = message.localId;
        lFile.dialogId = message.dialogId;
        lFile.category = 1;
        lFile.originalKey = image.originalObjectKey;
        lFile.smallKey = image.thumbnailObjectKey;
        lFile.createTime = System.currentTimeMillis();
        lFile.extension = image.extension;
        lFile.encryptKey = image.encryptKey;
        lFile.burnAfterReadingFlag = message.burnAfterReadingFlag;
        return lFile;
    }

    public static LFile createGifFile(LMessage message, SGMediaObject.GifImage gifImage) {
        LFile lFile = new LFile();
        lFile.msgLocalId = message.localId;
        lFile.dialogId = message.dialogId;
        lFile.category = 9;
        lFile.originalKey = gifImage.originalObjectKey;
        lFile.createTime = System.currentTimeMillis();
        lFile.extension = gifImage.extension;
        lFile.encryptKey = gifImage.encryptKey;
        lFile.burnAfterReadingFlag = message.burnAfterReadingFlag;
        return lFile;
    }

    /**
     * For audio, the single object key is stored in smallKey, not originalKey.
     */
    public static LFile createAudioFile(LMessage message, SGMediaObject.Audio audio) {
        LFile lFile = new LFile();
        lFile.msgLocalId = message.localId;
        lFile.dialogId = message.dialogId;
        lFile.category = 2;
        lFile.smallKey = audio.audioObjectKey;
        lFile.createTime = System.currentTimeMillis();
        lFile.encryptKey = audio.encryptKey;
        lFile.burnAfterReadingFlag = message.burnAfterReadingFlag;
        return lFile;
    }

    public static LFile createVideoFile(LMessage message, SGMediaObject.Video video) {
        LFile lFile = new LFile();
        lFile.msgLocalId = message.localId;
        lFile.dialogId = message.dialogId;
        lFile.category = 4;
        lFile.originalKey = video.videoObjectKey;
        lFile.smallKey = video.thumbnailObjectKey;
        lFile.createTime = System.currentTimeMillis();
        lFile.encryptKey = video.encryptKey;
        lFile.burnAfterReadingFlag = message.burnAfterReadingFlag;
        return lFile;
    }

    /**
     * The file record takes the file key as originalKey and sets no encryptKey.
     */
    public static LFile createFileFile(LMessage message, SGMediaObject.File fileObject) {
        LFile lFile = new LFile();
        lFile.msgLocalId = message.localId;
        lFile.dialogId = message.dialogId;
        lFile.category = 8;
        lFile.originalKey = fileObject.fileKey;
        lFile.createTime = System.currentTimeMillis();
        lFile.burnAfterReadingFlag = message.burnAfterReadingFlag;

        return lFile;
    }

    /**
     * A chat record stores only the message link, category, time and burn flag, with no keys.
     */
    public static LFile createChatRecordFile(LMessage message, SGMediaObject.ChatRecord fileObject) {
        LFile lFile = new LFile();
        lFile.msgLocalId = message.localId;
        lFile.dialogId = message.dialogId;
        lFile.category = 6;
        lFile.createTime = System.currentTimeMillis();
        lFile.burnAfterReadingFlag = message.burnAfterReadingFlag;
        return lFile;
    }

    public static LFile createLocationFile(LMessage message, SGMediaObject.Location location) {
        LFile lFile = new LFile();
        lFile.msgLocalId = message.localId;
        lFile.dialogId = message.dialogId;
        lFile.category = 5;
        lFile.smallKey = location.thumbnailObjectKey;
        lFile.createTime = System.currentTimeMillis();
        lFile.encryptKey = location.encryptKey;
        lFile.burnAfterReadingFlag = message.burnAfterReadingFlag;
        return lFile;
    }

    /**
     * For third-party images, the fixed URL goes into smallKey and the URL into originalKey
     * instead of storage keys.
     */
    public static LFile createThirdImgFile(LMessage message, SGMediaObject.ThirdImg thirdImg) {
        LFile lFile = new LFile();
        lFile.msgLocalId = message.localId;
        lFile.dialogId = message.dialogId;
        lFile.category = 10;
        lFile.smallKey = thirdImg.fixedUrl;
        lFile.originalKey = thirdImg.url;
        lFile.createTime = System.currentTimeMillis();
        lFile.burnAfterReadingFlag = message.burnAfterReadingFlag;
        return lFile;
    }

    /**
     * Null, empty or whitespace-only input gives an empty list, because trimming leaves nothing to
     * add. Each loop pass removes at least 995 characters, so the loop always ends.
     */
    public static ArrayList<String> cutText(String text) {
        ArrayList<String> strings = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            text = text.trim();
        }
        while (text != null && text.length() > MSG_MAX_LENGTH) {
            int index;
            String string = text.substring(0, MSG_MAX_LENGTH);
            // Example: for 2500 characters with the last '[' of the first chunk at 997, the first
            // piece is characters 0 to 996 and the next pass starts at that '['. With no '[' at
            // 995 or later, the cut falls at exactly 1000.
            if ((index = string.lastIndexOf("[")) == -1 || index < MSG_MAX_LENGTH - MSG_MAX_LENGTH_INVALID_OFFSET) {
                strings.add(string);
                text = text.substring(MSG_MAX_LENGTH);
            } else {
                strings.add(text.substring(0, index));
                text = text.substring(index);
            }
        }
        // Whatever remains is 1000 characters or fewer and becomes the final piece.
        if (!TextUtils.isEmpty(text)) {
            strings.add(text);
        }
        return strings;
    }
}
