/*
 * Derives per-user database file names, keys and preference keys from a user id, and wraps a
 * string cipher. Id 0 maps to default names.
 */
package org.sydetix.foundation.db.wcdb;

import android.text.TextUtils;
import android.util.Base64;

import org.sydetix.foundation.cryptography.IsaacCipher;

public class WCDBUtils {
    public static final String DEFAULT_DB_NAME = "default.db";
    public static final boolean ENCRYPT_MESSAGE = true;

    public static String getGreenDaoDbName(long uin) {
        if (uin == 0) {
            return DEFAULT_DB_NAME;
        }
        // Base64 of the decimal id: 12 gives the bytes of "12", encoded as "MTI=", so the name is
        // "MTI=.db".
        return Base64.encodeToString(String.valueOf(uin).getBytes(), Base64.NO_WRAP) + ".db";
    }

    public static String getGreenDaoDbEncryptKey() {
        return "DB_ENCRYPT_KEY_PLACEHOLDER";
    }

    public static String getWcdbDbEncryptKey(long uid) {
        String uinStr = String.valueOf(uid);
        if (uid == 0) {
            uinStr = "default";
        }
        // The key is the Base64 of the decimal id, or of "default" for id 0, so the same id always
        // yields the same key.
        return Base64.encodeToString(uinStr.getBytes(), Base64.NO_WRAP);
    }

    public static String getWcdbDbName(long uin) {
        if (uin == 0) {
            return "wc_" + DEFAULT_DB_NAME;
        }
        return "wc_" + Base64.encodeToString(String.valueOf(uin).getBytes(), Base64.NO_WRAP) + ".db";
    }

    public static String getSPMigrationKey(long uin) {
        return "migration.to.wcdb_" + uin;
    }

    public static String getSPEncryptKey(long uin) {
        return "wcdb_eyt_" + uin;
    }

    public static String encryptString(String deData, String enKey) {
        // A null or empty key returns the data unchanged; otherwise the key is Base64-encoded
        // before the cipher uses it, and decryptString mirrors this.
        if (TextUtils.isEmpty(enKey)) {
            return deData;
        }
        return IsaacCipher.encrypt(deData, Base64.encodeToString(enKey.getBytes(), Base64.NO_WRAP));
    }

    public static String decryptString(String enData, String deKey) {
        if (TextUtils.isEmpty(deKey)) {
            return enData;
        }
        return IsaacCipher.decrypt(enData, Base64.encodeToString(deKey.getBytes(), Base64.NO_WRAP));
    }
}
