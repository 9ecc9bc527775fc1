/*
 * Static getters and setters for app-wide flags in the private preferences file SP_JYWMJ: privacy
 * consent, a protocol version and whether the extended ad is open. init must be given the
 * Application before any other call, because every accessor reads mApplication;
 * MyApplication.onCreate does this. canOpenSpla combines two stored flags with a runtime
 * phone-state permission check.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenberix.guide.PermissionGuide;

public class LocalStorage {

    private static Application mApplication;

    private static String SP_FILE = "SP_JYWMJ";

    public static void init(Application app) {
        mApplication = app;
    }

    /**
     * apply updates the in-memory values at once and writes the file in the background, so a read
     * right after sees the new value.
     */
    public static void setPrivacyChecked(boolean isCheck) {
        SharedPreferences sp = mApplication.getApplicationContext().getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =  sp.edit();
        editor.putBoolean("PRIVACY_CHECKED", isCheck);
        editor.apply();
    }

    public static boolean getPrivacyChecked() {
        SharedPreferences sp = mApplication.getApplicationContext().getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        // Defaults to false until consent has been stored.
        return sp.getBoolean("PRIVACY_CHECKED", false);
    }

    public static int getProtocolVersion() {
        SharedPreferences sp = mApplication.getApplicationContext().getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        // Defaults to 1 when no version has been stored.
        return sp.getInt("PROTOCOLVERSION", 1);
    }

    public static void setProtocolVersion(int version) {
        SharedPreferences sp = mApplication.getApplicationContext().getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =  sp.edit();
        editor.putInt("PROTOCOLVERSION", version);
        editor.apply();
    }

    /**
     * True only when privacy is accepted, the extended ad flag is on and READ_PHONE_STATE is
     * granted; for example, with consent stored and the ad flag never set (default true) but no
     * permission, it returns false.
     */
    public static Boolean canOpenSpla() {
        boolean isPc = LocalStorage.getPrivacyChecked();
        boolean isOpen = LocalStorage.getOpenExtendAd();
        boolean isStatus = PermissionGuide.hasPermission(MyApplication.getApplication(), Manifest.permission.READ_PHONE_STATE);
        if(!isPc){
            return false;
        }
        if(!isOpen){
            return false;
        }

        if(!isStatus){
            return false;
        }

        return true;
    }

    public static void setOpenExtendAd(boolean isOpen) {
        SharedPreferences sp = mApplication.getApplicationContext().getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =  sp.edit();
        editor.putBoolean("OPENEXTENDAD", isOpen);
        editor.apply();
    }

    public static boolean getOpenExtendAd() {
        SharedPreferences sp = mApplication.getApplicationContext().getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        // Defaults to true, so the splash stays allowed unless it is turned off explicitly.
        return sp.getBoolean("OPENEXTENDAD", true);
    }
}
