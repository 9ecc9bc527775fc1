package org.cocos2dx.javascript.ad;

public class SplashHotActivity extends SplashActivity {

    // 热启动开屏结束，回到游戏
    @Override
    protected void goNext() {
        finish();
    }
}
