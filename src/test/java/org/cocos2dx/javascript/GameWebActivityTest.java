package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.shimao.jyddz.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameWebActivityTest {

    private static final String FINISH = "javascript:window.jsCallBack('{\"type\":\"finishGame\"}')";

    private GameWebActivity open(AppActivity game, String url) {
        AppActivity.openGameWeb(url);
        Intent intent = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(GameWebActivity.class, intent).setup().get();
    }

    @Test
    public void gamePageServesItsBridgeAndClosesWhenAsked() {
        AppActivity game = Game.start();
        GameWebActivity web = open(game, "https://game.example/ddz/index.html");
        WebView view = web.findViewById(R.id.WebView);
        assertEquals("https://game.example/ddz/index.html", shadowOf(view).getLastLoadedUrl());
        GameWebActivity.JavaScriptinterface bridge =
                (GameWebActivity.JavaScriptinterface) shadowOf(view).getJavascriptInterface("JSBridge");

        assertTrue(bridge.getDeviceId().matches("[0-9a-f]{32}"));
        assertEquals(AppActivity.getDeviceId_2(), bridge.getDeviceId());
        JSONObject info = JSON.parseObject(bridge.getAppInfo());
        assertEquals("com.shimao.jyddz.mi", info.getString("packageName"));
        assertEquals("1.0", info.getString("versionName"));
        assertEquals(1, info.getIntValue("versionCode"));
        bridge.showBannerAd("banner-1");
        assertEquals(1, ((ViewGroup) game.findViewById(R.id.express_container)).getChildCount());

        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要退出游戏吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(web.isFinishing());
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FINISH, shadowOf(view).getLastLoadedUrl());
        assertTrue(web.isFinishing());

        web = open(game, "https://game.example/ddz/teach.html");
        view = web.findViewById(R.id.WebView);
        bridge = (GameWebActivity.JavaScriptinterface) shadowOf(view).getJavascriptInterface("JSBridge");
        bridge.exitGame();
        assertEquals(FINISH, shadowOf(view).getLastLoadedUrl());
        bridge.closeVideo(37);
        assertEquals(37, Game.told("TeachNewVideoEnded").get(0).getIntValue("playedProgress"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void aClosedPageIsNotToldToFinishAgain() {
        AppActivity game = Game.start();
        AppActivity.openGameWeb("https://game.example/ddz/rank.html");
        ActivityController<GameWebActivity> page =
                Robolectric.buildActivity(GameWebActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        WebView view = page.get().findViewById(R.id.WebView);
        page.pause().stop().destroy();
        GameWebActivity.closeMyWebView();
        assertEquals("https://game.example/ddz/rank.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void theExitPanelIsDraggedOnlyWhileItStaysOnScreen() {
        GameWebActivity web = open(Game.start(), "https://game.example/ddz/index.html");
        View panel = web.findViewById(R.id.exit_bg);
        View pull = web.findViewById(R.id.button_pull);
        panel.layout(0, 100, 200, 300);
        web.onTouch(pull, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 150, 0));
        web.onTouch(pull, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 0, 0));
        assertEquals(100, panel.getTop());
        web.onTouch(pull, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 100, 0));
        assertEquals(50, panel.getTop());
    }
}
