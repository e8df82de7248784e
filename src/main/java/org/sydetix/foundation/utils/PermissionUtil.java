/*
 * Reports whether the app already holds the contacts read permission; it only checks and never
 * requests it.
 */
package org.sydetix.foundation.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks of runtime permissions already granted.
 */
public class PermissionUtil {

    public static boolean checkContactsReadPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }
}
