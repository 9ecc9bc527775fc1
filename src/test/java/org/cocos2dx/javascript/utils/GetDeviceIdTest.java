package org.cocos2dx.javascript.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Game;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetDeviceIdTest {

    @Test
    public void deviceIdIsMadeOnceAndKeptAcrossCalls() {
        AppActivity game = Game.start();
        String id = AppActivity.getDeviceId_2();
        assertTrue(id.matches("[0-9a-f]{32}"));
        assertEquals(id, AppActivity.getDeviceId_2());
        assertEquals(id, GetDeviceId.getDeviceId(game.getApplicationContext()));

        SharedPreferences store = game.getSharedPreferences("91y_android_uuid", 0);
        store.edit().clear().commit();
        assertNotEquals(id, AppActivity.getDeviceId_2());
    }
}
