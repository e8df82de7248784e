/*
 * Reaches Activity's non-public getActivityOptions and convertToTranslucent by reflection. It
 * calls convertToTranslucent with a null listener and the activity's own options.
 */
package org.sydetix.foundation.ui.swipeback;

import android.app.Activity;
import android.app.ActivityOptions;

import java.lang.reflect.Method;

/**
 * Turns an opaque activity translucent through the hidden Activity API, so the one below shows
 * while swiping.
 */
public class Utils {

    public static void convertActivityToTranslucent(Activity activity) {
        // Any failure during the reflective lookups or calls lands in the empty catch, leaving the
        // activity as it was.
        try {
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);
            Class<?> listenerClass = null;
            // If more than one nested class matches, the last one found is used.
            for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = clazz;
                }
            }
            Method convert = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass, ActivityOptions.class);
            convert.setAccessible(true);
            convert.invoke(activity, null, options);
        } catch (Throwable ignored) {
        }
    }
}
