package org.cocos2dx.javascript.utils;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class EncryptUtilTest {

    @Test
    public void encryptHidesTheParamsUnderASliceOfTheKeyNamedInTheTail() throws Exception {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", "u-1");
        data.put("gold", 500);
        String key = "0123456789ABCDEFabcdef0123456789";

        // the slice starts at a random index: a few runs so that no fixed slice passes
        for (int i = 0; i < 8; i++) {
            String out = EncryptUtil.encrypt(1001, key, data);
            int cut = out.lastIndexOf('\n');
            String tail = out.substring(cut + 1);
            assertEquals(6 + 2 + 15 + 4 + 11, tail.length());
            assertEquals("1001", tail.substring(23, 27));
            int num = Integer.parseInt(tail.substring(6, 8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] slice = key.toLowerCase().substring(num, num + 16).getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(slice, "AES"));
            byte[] base64 = cipher.doFinal(Base64.decode(out.substring(0, cut), Base64.DEFAULT));
            JSONObject params = JSON.parseObject(new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8));
            assertEquals("u-1", params.getString("uid"));
            assertEquals(500, params.getIntValue("gold"));
        }
    }

    @Test
    public void signSortsTheParamsAndSkipsEmptyOnesAndItsOwnKeys() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("b", 2);
        params.put("a", "1");
        params.put("c", "");
        params.put("d", null);
        params.put("appId", "9");
        params.put("sign", "old");
        // md5 of "appid=7&a=1&b=2&appsecret=secret"
        assertEquals("85dba66432f038cc880730f2da76ebc0", EncryptUtil.sign(7, "secret", params));
    }
}
