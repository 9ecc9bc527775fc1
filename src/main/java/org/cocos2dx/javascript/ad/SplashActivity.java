package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.SplashAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.LocalStorage;
import org.cocos2dx.javascript.utils.Constants;

public class SplashActivity extends Activity {

    private static final String TAG = "SplashActivity";

    private SplashAd mSplashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        if (!LocalStorage.canOpenSpla()) {
            goNext();
            return;
        }
        mSplashAd = new SplashAd();
        mSplashAd.loadAndShow(container, Constants.AD_TEST ? Constants.TEST_SPLASH_ID : Constants.SPLASH_ID,
                new SplashAd.SplashAdListener() {
                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.i(TAG, "onAdDismissed");
                        goNext();
                    }

                    @Override
                    public void onAdLoadFailed(int errorCode, String errorMessage) {
                        Log.i(TAG, "onAdLoadFailed " + errorMessage);
                        goNext();
                    }
                });
    }

    // 开屏结束，进入游戏
    protected void goNext() {
        startActivity(new Intent(this, AppActivity.class));
        finish();
    }
}
