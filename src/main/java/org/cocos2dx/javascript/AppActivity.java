package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.zenberix.guide.PermissionGuide;
import com.zenberix.request.PermissionRequest;

import org.cocos2dx.javascript.ad.AdHelper;
import org.cocos2dx.javascript.utils.GetDeviceId;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    private static AppActivity app;
    private static PermissionGuide.GuideDialog permissionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        permissionView = PermissionGuide.GuideDialog.create(this, 0);
        if (MyApplication.isu8login) {
            ThirdSdk.getInstence().initThirdSdk(this);
        }
        AdHelper.init(this);
    }

    public static PermissionGuide.GuideDialog getPermissionView() {
        return permissionView;
    }

    public static String getDeviceId_2() {
        return GetDeviceId.getDeviceId(app);
    }

    public static void jsCallBack(String message) {
        GameWebActivity.jsCallBack(message);
    }

    // 打开网页游戏
    public static void openGameWeb(String url) {
        Intent intent = new Intent(app, GameWebActivity.class);
        intent.putExtra("Url", url);
        app.startActivity(intent);
    }

    public FrameLayout getFrameLayout() {
        return mFrameLayout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ThirdSdk.getInstence().onResume();
        PermissionGuide.resumeTimer(permissionView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ThirdSdk.getInstence().onPause();
        PermissionGuide.pauseTimer(permissionView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ThirdSdk.getInstence().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ThirdSdk.getInstence().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ThirdSdk.getInstence().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThirdSdk.getInstence().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ThirdSdk.getInstence().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ThirdSdk.getInstence().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ThirdSdk.getInstence().onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        ThirdSdk.getInstence().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
