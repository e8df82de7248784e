/*
 * Persists login state and related values in the private "Params" SharedPreferences through static
 * helpers. Every read opens the store again from the application context, and every write uses
 * apply(), so the write is queued in the background yet visible to later reads in the process. The
 * login flag and the user id are kept together: setLogin and setLogOut write both, and isLogin
 * needs both. The last user is stored as a separate JSON string that logout does not clear.
 */
package org.sydetix.dao.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import org.sydetix.base.core.SGApplication;
import org.sydetix.foundation.db.greendao.bean.User;

public class UserSPManager {
    /**
     * Every method goes through here, so SGApplication.applicationContext must be set before any
     * call.
     */
    private static SharedPreferences getSharedPreferences(){
        return SGApplication.applicationContext.getSharedPreferences("Params", Context.MODE_PRIVATE);
    }

    public static void saveUserId(long userId){
        getSharedPreferences().edit().putLong("user.uin.new", userId).apply();
    }
    public static void saveCountryName(String name){
        getSharedPreferences().edit().putString("login.country.name", name).apply();
    }

    public static String getCountryName(){
        return getSharedPreferences().getString("login.country.name", "");
    }

    public static long getUserId (){
        return getSharedPreferences().getLong("user.uin.new", 0);
    }

    public static boolean isLogin(){
        // Returns false when the flag is true but the id is 0, which is the value setLogOut writes
        // and the default when no id was saved.
        return getSharedPreferences().getBoolean("isLogin", false) && getUserId() > 0;
    }

    public static void setLogin(long userId){
        saveUserId(userId);
        getSharedPreferences().edit().putBoolean("isLogin",true).apply();
    }

    public static void setLogOut(){
        saveUserId(0);
        getSharedPreferences().edit().putBoolean("isLogin",false).apply();
    }

    public static void saveLastLoginUser(User user) {
        String userJson = JSON.toJSONString(user);
        getSharedPreferences().edit().putString("userJson", userJson).apply();
    }

    public static User getLastLoginUser() {
        // Stays null when nothing was saved or the stored string is empty; otherwise fastjson
        // rebuilds a User from the JSON written by saveLastLoginUser.
        User last = null;
        final String userJson = getSharedPreferences().getString("userJson", null);
        if (!TextUtils.isEmpty(userJson)) {
            last = JSON.parseObject(userJson, User.class);
        }
        return last;
    }

    /**
     * The caller supplies the preference key, so each key is an independent flag that defaults to
     * false.
     */
    public static boolean hasSetLoginPassword(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }
    public static void setLoginPassword(String key, boolean val) {
        getSharedPreferences().edit().putBoolean(key, val).apply();
    }

    public static boolean isFirstLogin(){
        // Defaults to true until setFirstLogin stores false; nothing here sets it back to true.
        return getSharedPreferences().getBoolean("isFirstLogin", true);
    }

    public static void setFirstLogin() {
        getSharedPreferences().edit().putBoolean("isFirstLogin", false).apply();
    }
}
