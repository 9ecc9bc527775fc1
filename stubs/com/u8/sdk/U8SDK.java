/*
 * Stand-in for the U8 channel SDK (sign-in and billing, Xiaomi channel): the SDK's core object. It keeps the game's
 * activity and init listener, hands the channel's pay result to the listener's onPayResult and records the rest.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.u8.sdk.log.Log;
import com.u8.sdk.platform.U8InitListener;

public class U8SDK {

    private static U8SDK instance;

    private Application application;
    private Activity context;
    private U8InitListener listener;

    public static U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    public void onAppCreate(Application application) {
        this.application = application;
    }

    public void onAppAttachBaseContext(Application application, Context base) {
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
    }

    public void onTerminate() {
    }

    public void init(Activity activity, U8InitListener listener) {
        this.context = activity;
        this.listener = listener;
    }

    public Activity getContext() {
        return context;
    }

    /** The U8 server's address, from the meta-data "U8_AUTH_URL" ("" when unset). */
    public String getAuthURL() {
        try {
            Bundle metaData = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? "" : metaData.getString("U8_AUTH_URL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The channel's pay result. */
    public void onResult(int code, String msg) {
        Log.i("U8SDK", "onResult " + code + " " + msg);
        listener.onPayResult(code, msg);
    }

    public void setSDKUserID(String sdkUserID) {
        Log.i("U8SDK", "sdkUserID " + sdkUserID);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
