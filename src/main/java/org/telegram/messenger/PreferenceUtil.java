/*
 * Keeps device, session and key material in the private "Params" SharedPreferences file through
 * static getters and setters, each call fetching the preferences from the application context.
 * Writes use commit, so they block until stored on disk. Key-like strings go through
 * Base64Utils.encrypt before being saved under fixed keys and through Base64Utils.decrypt when
 * read back. A stored value that is missing or empty is returned without decoding. The body key
 * and IV object is first turned into JSON with fastjson, so its getter undoes both steps in
 * reverse order.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import org.sydetix.base.core.SGApplication;
import org.sydetix.foundation.cryptography.Base64Utils;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.sgnet.SGRpcStructure;

public class PreferenceUtil {

    private static final String TAG = PreferenceUtil.class.getSimpleName();

    /**
     * Falls back to 1 when "SP_version" has never been written.
     */
    private static int getVersion() {
        SharedPreferences sp = SGApplication.applicationContext.getSharedPreferences("Params", Context.MODE_PRIVATE);
        return sp.getInt("SP_version", 1);
    }

    /**
     * Returns the stored "offset" value, or 0 when none has been saved.
     */
    public static long getLocalSeqno() {
        SharedPreferences sp = SGApplication.applicationContext.getSharedPreferences("Params", Context.MODE_PRIVATE);
        return sp.getLong("offset", 0);
    }

    /**
     * commit blocks until the value is written to disk, unlike apply, and both log lines fire
     * after the write.
     */
    public static void setDeviceId(long deviceId) {
        SharedPreferences sp = SGApplication.applicationContext.getSharedPreferences("Params", Context.MODE_PRIVATE);
        sp.edit().putLong("deviceId", deviceId).commit();
        LogUtil.d(TAG, "setDeviceId=" + deviceId);
        LogUtil.d("Netio", "[PreferenceUtil] setDeviceId=" + deviceId);
    }

    /**
     * Reads the preference twice, once for the log and once for the result, and yields 0 when no
     * device id was ever stored.
     */
    public static long getDeviceId() {
        SharedPreferences sp = SGApplication.applicationContext.getSharedPreferences("Params", Context.MODE_PRIVATE);
        LogUtil.d(TAG, "getDeviceId=" + sp.getLong("deviceId", 0));
        return sp.getLong("deviceId", 0);
    }

    public static void setSessionId(long sessionId) {
        SharedPreferences sp = SGApplication.applicationContext.getSharedPreferences("Params", Context.MODE_PRIVATE);
        LogUtil.d(TAG, "setSessionId=" + sessionId);
        LogUtil.d("Netio", "[PreferenceUtil] setSessionId=" + sessionId);
        sp.edit().putLong("sessionId", sessionId).commit();
    }

    public static long getSessionId() {
        SharedPreferences sp = SGApplication.applicationContext.getSharedPreferences("Params", Context.MODE_PRIVATE);
        LogUtil.d(TAG, "getSessionId=" + sp.getLong("sessionId", 0));
        return sp.getLong("sessionId", 0);
    }

    /**
     * The value is kept as given under "user.phone_format", and getCurrentUserPhoneFormat returns
     * null until this has been called.
     */
    public static void setCurrentPhontFormat(String phoneFormat) {
        SharedPreferences sp = SGApplication.applicationContext.getSharedPreferences("Params", Context.MODE_PRIVATE);
        sp.edit().putString("user.phone_format", phoneFormat).commit();
    }

    public static String getCurrentUserPhoneFormat() {
        SharedPreferences sp = SGApplication.applicationContext.getSharedPreferences("Params", Context.MODE_PRIVATE);
        return sp.getString("user.phone_format", null);
    }

    /**
     * A null argument becomes an empty string first, so Base64Utils.encrypt is never handed null.
     */
    public static void setDBAesKey(String aesKey) {
        SharedPreferences sp = SGApplication.applicationContext.getSharedPreferences("Params", Context.MODE_PRIVATE);
        sp.edit().putString("xaxbxcxdxex", Base64Utils.encrypt(aesKey == null ? "" : aesKey)).commit();
    }

    /**
     * A missing or empty stored value is returned as an empty string without calling decrypt, and
     * anything else is decoded before being returned.
     */
    public static String getDBAesKey() {
        SharedPreferences sp = SGApplication.applicationContext.getSharedPreferences("Params", Context.MODE_PRIVATE);
        String aes = sp.getString("xaxbxcxdxex", "");
        return TextUtils.isEmpty(aes) ? aes : Base64Utils.decrypt(aes);
    }

    /**
     * Serializes the object with fastjson and then encodes the JSON text, so getBodyAesKeyAndIv
     * must decode before parsing.
     */
    public static void setBodyAesKeyAndIv(SGRpcStructure.AesKeyAndIV aesKeyAndIV) {
        SharedPreferences sp = SGApplication.applicationContext.getSharedPreferences("Params", Context.MODE_PRIVATE);
        String json = JSON.toJSONString(aesKeyAndIV);
        sp.edit().putString("xfxgxhxixjx", Base64Utils.encrypt(json)).commit();
    }

    /**
     * Returns null when nothing is stored or when decoding yields an empty string, and otherwise
     * parses the JSON back into an AesKeyAndIV.
     */
    public static SGRpcStructure.AesKeyAndIV getBodyAesKeyAndIv() {
        SharedPreferences sp = SGApplication.applicationContext.getSharedPreferences("Params", Context.MODE_PRIVATE);
        String json = sp.getString("xfxgxhxixjx", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        json = Base64Utils.decrypt(json);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, SGRpcStructure.AesKeyAndIV.class);
    }

    /**
     * Follows the same null-to-empty and encode-on-write pattern as setDBAesKey, under its own
     * key.
     */
    public static void setContentPrivateKey(String privateKey) {
        SharedPreferences sp = SGApplication.applicationContext.getSharedPreferences("Params", Context.MODE_PRIVATE);
        sp.edit().putString("xkxlxmxnxox", Base64Utils.encrypt(privateKey == null ? "" : privateKey)).commit();
    }

    /**
     * The empty-value shortcut matches getDBAesKey, so an unset private key reads back as an empty
     * string.
     */
    public static String getContentPrivateKey() {
        SharedPreferences sp = SGApplication.applicationContext.getSharedPreferences("Params", Context.MODE_PRIVATE);
        String pk = sp.getString("xkxlxmxnxox", "");
        return TextUtils.isEmpty(pk) ? pk : Base64Utils.decrypt(pk);
    }

    /**
     * Uses the same pattern as setContentPrivateKey, with a separate preference key so the two
     * keys never overwrite each other.
     */
    public static void setContentPublicKey(String publicKey) {
        SharedPreferences sp = SGApplication.applicationContext.getSharedPreferences("Params", Context.MODE_PRIVATE);
        sp.edit().putString("xpxqxrxsxtx", Base64Utils.encrypt(publicKey == null ? "" : publicKey)).commit();
    }

    public static String getContentPublicKey() {
        SharedPreferences sp = SGApplication.applicationContext.getSharedPreferences("Params", Context.MODE_PRIVATE);
        String publicKey = sp.getString("xpxqxrxsxtx", "");
        return TextUtils.isEmpty(publicKey) ? publicKey : Base64Utils.decrypt(publicKey);
    }

    /**
     * Null is stored as an encoded empty string, the same as for the key setters above.
     */
    public static void setSalt(String salt) {
        SharedPreferences sp = SGApplication.applicationContext.getSharedPreferences("Params", Context.MODE_PRIVATE);
        sp.edit().putString("xuxvxwxxxyx", Base64Utils.encrypt(salt == null ? "" : salt)).commit();
    }

    /**
     * Returns an empty string when no salt has been stored, and otherwise the decoded value.
     */
    public static String getSalt() {
        SharedPreferences sp = SGApplication.applicationContext.getSharedPreferences("Params", Context.MODE_PRIVATE);
        String salt = sp.getString("xuxvxwxxxyx", "");
        return TextUtils.isEmpty(salt) ? salt : Base64Utils.decrypt(salt);
    }
}
