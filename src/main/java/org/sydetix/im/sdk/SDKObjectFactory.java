/*
 * Builds the reply intents sent back to a third-party app after a share, login or payment, each
 * addressed to the app's "<package>.sgapi.SGEntryActivity" component. Every reply uses ACTION_SEND
 * with NEW_TASK, the fixed token extra and a command type for the request kind (10001 share, 10002
 * auth, 10004 pay). Auth and pay replies add an "sgapi_baseresp_errcode" result; share replies add
 * it only when the entry activity exists. Share replies first check through the PackageManager
 * that this activity resolves, and otherwise fall back to just launching the app.
 */
package org.sydetix.im.sdk;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Locale;

import org.sydetix.base.core.SGApplication;
import org.sydetix.dao.shareauth.model.AuthThirdObj;
import org.sydetix.dao.shareauth.model.ShareObjBase;
import org.sydetix.im.sdk.bean.PayObj;

public class SDKObjectFactory {
    /**
     * For package "com.a" the component is com.a/com.a.sgapi.SGEntryActivity.
     */
    private static ComponentName componentNameCreate(String packageName) {
        //<包名>.sgapi.SGEntryActivity
        String componentName = packageName + ".sgapi.SGEntryActivity";
        return new ComponentName(packageName, componentName);
    }

    private static Intent createAuthIntent(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sg_token_key", "org.sydetix_im_openapi.token");
        intent.putExtra("sgapi_command_type", 10002);
        return intent;
    }


    /**
     * An empty or null token produces only error code -4. Otherwise the reply carries code 0, the
     * token, the device's default language and country, the request's state echoed back, and the
     * object's appId as the open ID.
     */
    public static Intent createAuthIntent(AuthThirdObj object, String token){
        ComponentName componentName = componentNameCreate(object.getPackageName());
        Intent intent = createAuthIntent();
        intent.setComponent(componentName);

        Bundle bundle = new Bundle();
        if(TextUtils.isEmpty(token)){
            bundle.putInt("sgapi_baseresp_errcode", -4);
        }else {
            bundle.putString("sgapi_sendauth_resp_token", token);
            bundle.putInt("sgapi_baseresp_errcode", 0);
            bundle.putString("sgapi_sendauth_resp_lang", Locale.getDefault().getLanguage());
            bundle.putString("sgapi_sendauth_resp_country", Locale.getDefault().getCountry());
            bundle.putString("sgapi_sendauth_resp_url", "");
            bundle.putString("sgapi_sendauth_resp_state", object.getState());
            bundle.putString("sgapi_baseresp_openid", object.getAppId());
        }
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Cancellation carries error code -2 and no other result fields.
     */
    public static Intent createAuthCancelIntent(AuthThirdObj object){
        ComponentName componentName = componentNameCreate(object.getPackageName());
        Intent intent = createAuthIntent();
        intent.setComponent(componentName);

        Bundle bundle = new Bundle();
        bundle.putInt("sgapi_baseresp_errcode", -2);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Copies the request's transaction into the reply only when it is non-empty.
     */
    private static Intent createShareIntent(ShareObjBase object){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sg_token_key", "org.sydetix_im_openapi.token");
        intent.putExtra("sgapi_command_type", 10001);

        if (!TextUtils.isEmpty(object.getTransaction())){
            intent.putExtra("sgapi_baseresp_transaction", object.getTransaction());
        }

        return intent;
    }

    public static Intent createShareOkIntent(ShareObjBase object){
        PackageManager packageManager = SGApplication.applicationContext.getPackageManager();
        ComponentName componentName = componentNameCreate(object.getThirdPackageName());
        Intent intent = createShareIntent(object);
        intent.setComponent(componentName);

        // A null from resolveActivity means no activity matches the explicit component. The
        // fallback launch intent carries none of the result extras, and getLaunchIntentForPackage
        // returns null when the package has no launcher activity, so the returned intent can be
        // null.
        if(packageManager.resolveActivity(intent, 0) == null) {
            //说明第三方应用没有SGEntryActivity组件
            intent = packageManager.getLaunchIntentForPackage(object.getThirdPackageName());
        }else {
            Bundle bundle = new Bundle();
            bundle.putInt("sgapi_baseresp_errcode", 0);
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Same as createShareOkIntent except the reported code is -2.
     */
    public static Intent createShareCancelIntent(ShareObjBase object){
        PackageManager packageManager = SGApplication.applicationContext.getPackageManager();
        ComponentName componentName = componentNameCreate(object.getThirdPackageName());
        Intent intent = createShareIntent(object);
        intent.setComponent(componentName);

        if(packageManager.resolveActivity(intent, 0) == null) {
            //说明第三方应用没有SGEntryActivity组件
            intent = packageManager.getLaunchIntentForPackage(object.getThirdPackageName());
        }else {
            Bundle bundle = new Bundle();
            bundle.putInt("sgapi_baseresp_errcode", -2);
            intent.putExtras(bundle);
        }
        return intent;
    }



    private static Intent createPayIntent(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sg_token_key", "org.sydetix_im_openapi.token");
        intent.putExtra("sgapi_command_type", 10004);
        return intent;
    }

    /**
     * error goes straight through as the result code; tradeNo is added only when non-empty, and
     * the request's extraParam is echoed back.
     */
    public static Intent createPayIntent(PayObj object, int error, String tradeNo){
        ComponentName componentName = componentNameCreate(object.getThirdPackageName());
        Intent intent = createPayIntent();
        intent.setComponent(componentName);

        Bundle bundle = new Bundle();
        bundle.putInt("sgapi_baseresp_errcode", error);
        if(!TextUtils.isEmpty(tradeNo)) {
            bundle.putString("pay_trade_no", tradeNo);
        }
        bundle.putString("pay_extra_param", object.extraParam);
        intent.putExtras(bundle);
        return intent;
    }
}
