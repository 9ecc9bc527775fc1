package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {

    @Test
    public void settingsAreKeptAcrossRestarts() {
        assertFalse(LocalStorage.getPrivacyChecked());
        assertEquals(1, LocalStorage.getProtocolVersion());
        assertTrue(LocalStorage.getOpenExtendAd());

        LocalStorage.setPrivacyChecked(true);
        LocalStorage.setProtocolVersion(3);
        LocalStorage.setOpenExtendAd(false);
        Application app = RuntimeEnvironment.getApplication();
        LocalStorage.init(app);

        assertTrue(LocalStorage.getPrivacyChecked());
        assertEquals(3, LocalStorage.getProtocolVersion());
        assertFalse(LocalStorage.getOpenExtendAd());
        assertTrue(app.getSharedPreferences("SP_JYWMJ", 0).getBoolean("PRIVACY_CHECKED", false));
    }

    @Test
    public void splashNeedsPrivacyExtendAdsAndPhoneState() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertFalse(LocalStorage.canOpenSpla());

        LocalStorage.setPrivacyChecked(true);
        assertTrue(LocalStorage.canOpenSpla());

        LocalStorage.setOpenExtendAd(false);
        assertFalse(LocalStorage.canOpenSpla());

        LocalStorage.setOpenExtendAd(true);
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        assertFalse(LocalStorage.canOpenSpla());
    }
}
