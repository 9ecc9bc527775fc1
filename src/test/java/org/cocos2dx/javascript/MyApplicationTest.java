package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.javascript.ad.SplashActivity;
import org.cocos2dx.javascript.ad.SplashHotActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.cocos2dx.javascript")
public class MyApplicationTest {

    private static long splashShown() {
        return ShadowLog.getLogsForTag("SplashActivity").stream().filter(l -> l.msg.equals("onAdShow")).count();
    }

    @Test
    public void splashOpensAtLaunchAndBackFromMoreThan15sInTheBackground() {
        LocalStorage.setPrivacyChecked(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<SplashActivity> launcher = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(1, splashShown());
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, next).setup();
        launcher.pause().stop().destroy();

        game.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        game.restart().resume();
        assertNull(shadowOf(game.get()).getNextStartedActivity());

        game.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        game.restart().resume();
        Intent hot = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(SplashHotActivity.class.getName(), hot.getComponent().getClassName());
        SplashHotActivity hotSplash = Robolectric.buildActivity(SplashHotActivity.class, hot).setup().get();
        assertEquals(2, splashShown());
        assertTrue(hotSplash.isFinishing());
        assertNull(shadowOf(hotSplash).getNextStartedActivity());
    }
}
