package com.xiaomi.ad.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.text.SpannedString;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void imeiNeedsThePermissionIsKeptInPrefsAndHashed() {
        Application app = RuntimeEnvironment.getApplication();
        AndroidUtils.imei = null;
        AndroidUtils.prefsCache = null;
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("861234567890123");
        assertNull(AndroidUtils.getImei(app));
        assertNull(AndroidUtils.getImeiMd5(app));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("861234567890123", AndroidUtils.getImei(app));
        AndroidUtils.imei = null;
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals(Md5Utils.md5("861234567890123"), AndroidUtils.getImeiMd5(app));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5("abc"));
        assertEquals("0000000018e6137ac2caab16074784a6", Md5Utils.md5("jk8ssl"));

        String id = UuidUtils.generateId();
        assertTrue(id.matches("[0-9a-f]{32}"));
        assertNotEquals(id, UuidUtils.generateId());
    }

    @Test
    public void anAppsStyledLabelIsReadAsItsName() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.other.game";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = new SpannedString("斗地主");
        shadowOf(app.getPackageManager()).installPackage(info);
        assertEquals("斗地主", AndroidUtils.getApplicationName(app, "com.other.game"));
    }

    @Test
    public void logsInChunksOf3000CharactersAtTheLevelsAllowed() {
        char[] text = new char[6001];
        Arrays.fill(text, 'x');
        LogUtils.resetLevelToDefault();
        LogUtils.logInfo("Chunks", "not at warn level");
        LogUtils.logWarn("Chunks", new String(text));
        LogUtils.logError("Chunks", new String(text, 0, 6000));
        LogUtils.setLevelVerbose();
        LogUtils.logInfo("Chunks", "debug");
        LogUtils.resetLevelToDefault();
        assertEquals(Arrays.asList(Log.WARN + ":3000", Log.WARN + ":3000", Log.WARN + ":1",
                Log.ERROR + ":3000", Log.ERROR + ":3000", Log.INFO + ":5"),
                ShadowLog.getLogsForTag("Mediation-Chunks").stream().map(l -> l.type + ":" + l.msg.length())
                        .collect(Collectors.toList()));
    }
}
