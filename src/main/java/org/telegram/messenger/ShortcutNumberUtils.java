/*
 * Pushes an unread count to the launcher icon by broadcasting the badge-count intent, carrying
 * this package and its launch activity class. getLauncherClassName finds that class through the
 * package manager's launch intent. applyCount sends the broadcast, sends a negative count as 0 and
 * prints and swallows any exception.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.Intent;

/**
 * Unread count on the launcher icon. Launchers that take the count by broadcast get it;
 * others show nothing.
 */
public class ShortcutNumberUtils {

    public static void applyCount(Context context, int count) {
        try {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", Math.max(count, 0));
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", getLauncherClassName(context));
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getLauncherClassName(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Gives an empty class name when the package has no launch intent or the intent has no
        // component.
        return intent == null || intent.getComponent() == null ? "" : intent.getComponent().getClassName();
    }
}
