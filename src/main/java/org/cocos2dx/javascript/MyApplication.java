/*
 * Starts the U8SDK only when the manifest meta-data "logontype" is "u8logon", installs MultiDex
 * and initializes LocalStorage. Lifecycle callbacks count started activities; when the count drops
 * to zero, the leave time is recorded. When the app returns with one started activity after the
 * first resume, more than 15 seconds after leaving, and LocalStorage.canOpenSpla holds,
 * SplashHotActivity is launched over any activity except SplashActivity. isu8login is set as a
 * side effect of getLogontype and later gates the configuration and terminate forwarding.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.zenberix.guide.PermissionGuide;
import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.cocos2dx.javascript.ad.SplashActivity;
import org.cocos2dx.javascript.ad.SplashHotActivity;

public class MyApplication extends Application {
    public static boolean isu8login;
    /**
     * Stays true until the first activity resumes, so the first launch is never treated as a hot
     * start.
     */
    private boolean isColdStart = true;
    private int activityStartNum = 0; // 计算当前Activity启动数量
    /**
     * Zero until the app first goes to the background; customCondition then compares against it.
     */
    private long leaveAppTime = 0L;
    private static MyApplication mApplication;
    public static MyApplication getApplication() {
        return mApplication;
    }

    /**
     * Uses reflection to set ActivityThread.mHiddenApiWarningShown to true; any reflection failure
     * is printed and ignored.
     */
    private void closeAndroidPDialog(){
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        // Any meta-data value other than "u8logon", and the timestamp fallback in getLogontype,
        // skips U8SDK setup.
        if(getLogontype().equals("u8logon")){
            Log.i("u8sdk", "onAppCreate");
            U8SDK.getInstance().onAppCreate(this);
        }
        closeAndroidPDialog();

        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        LocalStorage.init(mApplication);
    }

    private boolean customCondition() {
        // 15 * 1000 = 15000 ms; leaving at t and starting again at t+20000 gives true, at t+10000
        // false.
        if ((System.currentTimeMillis() - this.getLeaveAppTime()) > 15 * 1000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the "logontype" meta-data as a string when present and non-empty, otherwise the
     * current time in milliseconds as text, which never equals "u8logon"; isu8login is set to
     * match.
     */
    private String getLogontype() {
        String logontype = null;
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Object msgs = ai.metaData.get("logontype");
            if (msgs!=null && !msgs.equals("")){
                logontype = msgs.toString();
                Log.i("u8sdk", "u8:"+logontype+"u8登录" );
                isu8login = true;
            }else {
                logontype = System.currentTimeMillis()+"";
                Log.i("u8sdk", "u8:"+"非u8登录");
                isu8login = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return logontype;
    }

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Counted before the early return, so starts and stops stay balanced even when no
            // splash may be shown.
            activityStartNum++;
            if(!LocalStorage.canOpenSpla()){
                return;
            }
            // The count already includes this activity, so a value of 1 means it is the only
            // started one.
            if (isHotStart() && customCondition() && !(activity instanceof SplashActivity)){
                // app从后台唤醒，进入前台
                Intent intent =  new Intent(activity.getApplicationContext(),SplashHotActivity.class);
                activity.startActivity(intent);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (isColdStart){
                isColdStart = false;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The permission guide view is hidden whenever any activity stops.
            PermissionGuide.hideGuide(AppActivity.getPermissionView());
            activityStartNum--;
            // No started activity is left, so the app is now in the background.
            if (activityStartNum == 0){
                leaveAppTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public long getLeaveAppTime() {
        return leaveAppTime;
    }

    /**
     * Both parts are required: the count must be exactly 1 and a resume must already have
     * happened.
     */
    public boolean isHotStart(){
        // 如果 activity 启动数为 1 说明 app 后台唤醒
        return activityStartNum == 1 && !isColdStart;
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // MultiDex is installed here, before onCreate, so classes in the secondary dex files can
        // load.
        MultiDex.install(this);
        // This runs before onCreate and is the first call that sets isu8login.
        if(getLogontype().equals("u8logon")){
        Log.i("u8sdk", "onAppAttachBaseContext");
        U8SDK.getInstance().onAppAttachBaseContext(this, newBase);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the flag set by getLogontype instead of reading the meta-data again.
        if(isu8login){
            Log.i("u8sdk", "onAppConfigurationChanged");
            U8SDK.getInstance().onAppConfigurationChanged(this, newConfig);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if(isu8login){
            Log.i("u8sdk", "onTerminate");
            U8SDK.getInstance().onTerminate();
        }
    }

}
