package collect.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.collect.CollectFixture;
import a.collect.CollectManager;
import a.collect.core.SdkConfig;
import android.util.Base64;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectUtilTest {

    @Rule
    public final CollectFixture app = new CollectFixture();

    @Test
    public void oaidAndTheUtilities() throws Exception {
        CollectManager.collectOnCreate(app.activity);
        String oaid = CollectManager.getOaid();
        CollectManager.collectOnCreate(app.activity);
        assertEquals(36, oaid.length());
        assertEquals(oaid, CollectManager.getOaid());

        byte[] zipped = GzipUtil.compress("斗地主 report");
        assertTrue(GzipUtil.isGzipped(zipped));
        assertEquals("斗地主 report", GzipUtil.decompress(zipped));

        String key = CryptoUtil.randomString(16);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
        assertEquals("report", new String(aes.doFinal(CryptoUtil.encrypt("report".getBytes(), key.getBytes()))));
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String sealed = RsaUtil.encryptRsa(key, Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals(key, new String(rsa.doFinal(Base64.decode(sealed, Base64.NO_WRAP))));

        PackageUtil.installApk(app.activity, "/sdcard/game.apk");
        assertEquals("application/vnd.android.package-archive", shadowOf(app.activity).getNextStartedActivity().getType());
        PackageUtil.uninstallApp(app.activity, "com.other");
        assertEquals("package:com.other", shadowOf(app.activity).getNextStartedActivity().getDataString());

        assertTrue(PermissionUtil.hasPhoneState(app.activity));
        CollectManager.setPackInfo("com.other.channel", "9.9", "");
        SdkConfig.trackingEnabled = true;
        assertFalse(PermissionUtil.hasPhoneState(app.activity));
        assertEquals("9.9", DeviceIdUtil.getVersionName(app.activity, true));

        assertEquals(SdkConfig.deviceId, DeviceIdUtil.getDeviceId(app.activity));
        assertEquals("1.0", DeviceIdUtil.getVersionName(app.activity, false));

        SdkConfig.debug = false;
        SdkConfig.pendingSend = false;
        ToastUtil.show("quiet");
        assertNull(ShadowToast.getLatestToast());
        SdkConfig.debug = true;
        ToastUtil.show("debug");
        assertEquals("debug", ShadowToast.getTextOfLatestToast());
    }
}
