/*
 * Answers questions about the device's connection and location from system services. It reports
 * whether a network is up, whether that network is a 2G mobile link, a type label, the local IPv4
 * address and whether the device seems to be outside China. Through SharedpreferencesUtil it also
 * keeps two strings: the last seen local IP, compared on each checkLocalIp call, and a position
 * string saved and read back as given.
 */
package org.sydetix.foundation.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;

public class NetworkUtil {
    private static final String TAG = "NetworkUtil";
    private static final String LOCAL_IP = "LOCAL_IP";
    private static final String LOCAL_PERMANENT_POS = "LOCAL_PERMANENT_POS";

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * A 2G mobile connection counts as weak.
     */
    public static boolean isConnectedToWeakNetwork(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Wi-Fi, disconnected and absent networks are never weak.
        if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        // Only the listed subtypes count as weak; 3G and later subtypes fall through to false.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return true;
            default:
                return false;
        }
    }

    public static String getCurrentNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            // "NONE" covers both no active network and one that is not connected.
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // For mobile networks this is the subtype name, such as LTE; when that is empty, the type
        // name is used.
        return TextUtils.isEmpty(info.getSubtypeName()) ? info.getTypeName() : info.getSubtypeName();
    }

    /**
     * The first non-loopback IPv4 address of this device, or "".
     */
    public static String getLocalIp(Context context) {
        try {
            // The first match in the order the system lists interfaces and addresses is returned;
            // loopback and IPv6 addresses are skipped.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getLocalIp", e);
        }
        return "";
    }

    /**
     * Stores the current local IP and logs when it changed since the last check.
     */
    public static void checkLocalIp(Context context) {
        String ip = getLocalIp(context);
        String last = SharedpreferencesUtil.getString(context, LOCAL_IP, "");
        // The stored default is "", so the first call with an address logs and stores it; with no
        // address, "" equals the default and nothing is logged.
        if (!ip.equals(last)) {
            LogUtil.i(TAG, "local ip changed: " + last + " -> " + ip);
            SharedpreferencesUtil.putString(context, LOCAL_IP, ip);
        }
    }

    public static void saveLocalPermanentPos(Context context, String pos) {
        // Overwrites the stored position; getLocalPos returns "" until one has been saved.
        SharedpreferencesUtil.putString(context, LOCAL_PERMANENT_POS, pos);
    }

    public static String getLocalPos(Context context) {
        return SharedpreferencesUtil.getString(context, LOCAL_PERMANENT_POS, "");
    }

    /**
     * Outside China by the mobile network's country, else the SIM's, else the locale's.
     */
    public static boolean isOverseas(Context context) {
        String iso = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // Network country first, then the SIM's country, then the default locale's country,
            // each used only when the one before it is empty.
            iso = tm.getNetworkCountryIso();
            if (TextUtils.isEmpty(iso)) {
                iso = tm.getSimCountryIso();
            }
        }
        if (TextUtils.isEmpty(iso)) {
            iso = Locale.getDefault().getCountry();
        }
        // The comparison ignores case because telephony country codes are lower case and the
        // locale's country is upper case; when all three are empty, the device counts as not
        // overseas.
        return !TextUtils.isEmpty(iso) && !"cn".equalsIgnoreCase(iso);
    }
}
