/*
 * Static precondition checks that throw RuntimeException on failure, plus the mapping from a
 * numeric id to a database file name.
 */
package org.sydetix.foundation.db.greendao;

import android.os.Looper;
import android.util.Base64;

public class DBUtil {
    public static void assertHasLooper() {
        if (Looper.myLooper() == null) {
            throw new RuntimeException("this operation must in the Looper thread, but current thread no Looper!!!!");
        }
    }

    public static void assertNotNull(Object o, String msg) {
        if (o == null) {
            throw new RuntimeException(msg);
        }
    }

    public static String getDBName(long uin) {
        if (uin == 0) {
            return "db";
        } else {
            // For example 12345 becomes the Base64 of the text "12345", "MTIzNDU=", plus ".db",
            // giving "MTIzNDU=.db". NO_WRAP keeps line breaks out of the name.
            return Base64.encodeToString(String.valueOf(uin).getBytes(), Base64.NO_WRAP) + ".db";
        }
    }

}
