package org.telegram.messenger;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.UUID;

import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.cryptography.Base64Utils;
import org.sydetix.foundation.cryptography.IsaacCipher;
import org.telegram.messenger.support.util.BitmapUtil;

/**
 * Where the app keeps its files. Each account has a root named by its encrypted uin; under it each
 * chat has a directory named by the encrypted dialog id with one sub-directory per media type, and
 * the account's own directories (collection, temp, cache...). Avatars are shared by all accounts.
 * File names are the encrypted object keys, except chat and collection files (type 4), which keep
 * their names so they open by extension.
 */
public class SGFileLoader {

    private static final String[] DIR_NAMES = {
            "image",        // 0 original images
            "thumbnail",    // 1 thumbnails
            "audio",        // 2
            "video",        // 3
            "file",         // 4
            "fsnotify",     // 5
            "account",      // 6
            "save",         // 7 saved to the album
            "avatar",       // 8
            "collection",   // 9
            "temp",         // 10
            "cache",        // 11
            "record",       // 12 chat record data
            "expression",   // 13
    };

    private static final int TYPE_FILE = 4;
    private static final int DIR_SAVE = 7;
    private static final int DIR_AVATAR = 8;
    private static final int DIR_COLLECTION = 9;
    private static final int DIR_CACHE = 11;
    private static final int DIR_EXPRESSION = 13;

    private static final int AVATAR_THUMBNAIL_SIZE = 200;
    private static final int AVATAR_ORIGINAL_SIZE = 1080;

    private static volatile SGFileLoader instance;

    public static SGFileLoader getInstance() {
        if (instance == null) {
            synchronized (SGFileLoader.class) {
                if (instance == null) {
                    instance = new SGFileLoader();
                }
            }
        }
        return instance;
    }

    public static String encryptPath(String text) {
        return Base64Utils.encrypt(text);
    }

    /**
     * The name encryptPath was given, or "" when text is not such a name.
     */
    public static String decryptPath(String text) {
        try {
            return Base64Utils.decrypt(text);
        } catch (Exception e) {
            return "";
        }
    }

    private static String ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    private String getAppRoot() {
        Context context = SGApplication.applicationContext;
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return root.getAbsolutePath() + File.separator;
    }

    public String getDirName(int index) {
        return DIR_NAMES[index];
    }

    /**
     * Root of the logged-in account.
     */
    public String getUserRoot() {
        return getUserRoot(UserConfigCenter.getInstance().getClientUserUin());
    }

    private String getUserRoot(long uin) {
        return getAppRoot() + encryptPath(String.valueOf(uin)) + File.separator;
    }

    /**
     * Directory of the given kind for the account, created if missing. Saved files (7) go to the
     * public pictures directory, where the gallery finds them.
     */
    public String getDirectoryPath(int index) {
        if (index == DIR_SAVE) {
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            return ensureDir(pictures.getAbsolutePath() + File.separator + DIR_NAMES[DIR_SAVE] + File.separator);
        }
        if (index == DIR_AVATAR) {
            return getUserAvatarDirectoryPath();
        }
        return ensureDir(getUserRoot() + DIR_NAMES[index] + File.separator);
    }

    public String getTemporaryDir(int index) {
        return getDirectoryPath(index);
    }

    public String getCacheDirectoryPath() {
        return getDirectoryPath(DIR_CACHE);
    }

    public String getExpressionDirectoryPath() {
        return getDirectoryPath(DIR_EXPRESSION);
    }

    public String getCacheImagePath(boolean isNew) {
        return getCacheImagePath(isNew, "cameraImage");
    }

    /**
     * Path of a cached image named name. isNew deletes an earlier file of that name first, so a
     * camera or a cropper can write it afresh.
     */
    public String getCacheImagePath(boolean isNew, String name) {
        File file = new File(getCacheDirectoryPath() + name + ".jpg");
        if (isNew && file.exists()) {
            file.delete();
        }
        return file.getAbsolutePath();
    }

    private static String fileName(int type, String key) {
        return type == TYPE_FILE ? key : encryptPath(key);
    }

    public String getMediaDirectoryPath(long dialogId, int type) {
        return ensureDir(getUserRoot() + encryptPath(String.valueOf(dialogId)) + File.separator
                + DIR_NAMES[type] + File.separator);
    }

    public String getMediaFilePath(long dialogId, int type, String key) {
        return getMediaDirectoryPath(dialogId, type) + fileName(type, key);
    }

    public String getCollectionPath(int type, String key) {
        String dir = ensureDir(getDirectoryPath(DIR_COLLECTION) + DIR_NAMES[type] + File.separator);
        return dir + fileName(type, key);
    }

    public String getUserAvatarDirectoryPath() {
        return ensureDir(getAppRoot() + DIR_NAMES[DIR_AVATAR] + File.separator);
    }

    public String getAvatarPath(String key) {
        return getUserAvatarDirectoryPath() + encryptPath(key);
    }

    public boolean isAvatarExist(String key) {
        return !TextUtils.isEmpty(key) && new File(getAvatarPath(key)).exists();
    }

    /**
     * A new object key for an avatar of uin.
     */
    public String generateAvatarKey(long uin) {
        return uin + "_" + UUID.randomUUID().toString().replace("-", "");
    }

    public boolean createAvatarThumbnail(String srcPath, String destDirPath, String key) {
        return writeScaled(srcPath, destDirPath + encryptPath(key), AVATAR_THUMBNAIL_SIZE);
    }

    public boolean createAvatarOriginal(String srcPath, String destDirPath, String key) {
        return writeScaled(srcPath, destDirPath + encryptPath(key), AVATAR_ORIGINAL_SIZE);
    }

    private boolean writeScaled(String srcPath, String destPath, int maxSize) {
        Bitmap bitmap = BitmapUtil.decodeFromFile(srcPath, maxSize, maxSize);
        if (bitmap == null) {
            return false;
        }
        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (max > maxSize) {
            float scale = (float) maxSize / max;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        boolean ok = BitmapUtil.saveBitmapToFile(bitmap, destPath);
        bitmap.recycle();
        return ok;
    }

    /**
     * Writes the group avatar drawn for dialogId under the avatar key groupKey.
     */
    public boolean writeGroupThumbnail(Bitmap bitmap, long dialogId, String groupKey) {
        return BitmapUtil.saveBitmapToFile(bitmap, getAvatarPath(groupKey));
    }

    public void deleteAvatarFile(String... keys) {
        for (String key : keys) {
            if (!TextUtils.isEmpty(key)) {
                new File(getAvatarPath(key)).delete();
            }
        }
    }

    public void deleteDialogDir(long dialogId) {
        deleteDialogDir(UserConfigCenter.getInstance().getClientUserUin(), dialogId);
    }

    public void deleteDialogDir(long uin, long dialogId) {
        deleteDir(new File(getUserRoot(uin) + encryptPath(String.valueOf(dialogId))));
    }

    /**
     * Deletes dir with everything in it.
     */
    public void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file);
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }

    public void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public long getDirSize(File dir) {
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getDirSize(file);
            }
        }
        return size;
    }

    /**
     * For example 512 gives "512B", 1536 gives "1.5KB", 3145728 gives "3MB".
     */
    public String formatFileSize(long size) {
        DecimalFormat format = new DecimalFormat("#.#");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * "jpg" for "/a/b.jpg"; "" when the name has no extension.
     */
    public String getExtensionFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * Copies fromPath to destPath on the io scheduler, decrypting with encryptKey when it is set.
     * Emits whether destPath was written.
     */
    public Observable<Boolean> copyFileAndDecrypt(final String fromPath, final String destPath, final String encryptKey) {
        return Observable.fromCallable(() -> {
            File from = new File(fromPath);
            File dest = new File(destPath);
            if (!from.exists()) {
                return false;
            }
            File parent = dest.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (!TextUtils.isEmpty(encryptKey)) {
                return IsaacCipher.decrypt(encryptKey, from, dest);
            }
            try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                return true;
            } catch (Exception e) {
                dest.delete();
                return false;
            }
        }).subscribeOn(Schedulers.io());
    }
}
