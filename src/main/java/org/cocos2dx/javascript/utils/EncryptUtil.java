/*
 * Builds request signatures and encrypted payloads. sign joins the sorted parameters with
 * concatParams and returns the MD5 of that string as lowercase hex produced by byte2hex. encrypt
 * serialises a map to JSON and Base64-encodes it. It then AES-encrypts the result with a
 * 16-character window of the lowercased key, chosen at a random offset. Finally, it appends a
 * trailer that embeds that offset and the appId among random characters.
 */
package org.cocos2dx.javascript.utils;

import android.util.Base64;

import com.alibaba.fastjson.JSON;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具类
 */

public class EncryptUtil {

    /**
     * Byte数组转成小写十六进制字符串
     * 例如：{ 0x3a, 0x2b } -> "3a2b"
     *
     * @param b
     * @return
     */
    public static String byte2hex(byte[] b) {
        StringBuffer sb = new StringBuffer();
        String tmp = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 gives "ff" rather than
            // "ffffffff".
            tmp = Integer.toHexString(b[i] & 0XFF);
            // Pads single-digit values so each byte takes exactly two characters; 0x0a gives "a",
            // which becomes "0a".
            if (tmp.length() == 1) {
                sb.append("0");
                sb.append(tmp);
            } else {
                sb.append(tmp);
            }
        }
        return sb.toString();
    }

    /**
     * AES加密
     *
     * @param data
     * @param key
     * @return
     * @throws UnsupportedEncodingException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     */
    public static String aesEncrypt(String data, String key) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String encryptStr = null;
        // A null data or key returns null instead of throwing.
        if (data == null || key == null) {
            return encryptStr;
        }

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes must number 16, 24 or 32, or init throws InvalidKeyException; the
        // 16 ASCII characters passed by encrypt give AES-128.
        Key k = new SecretKeySpec(key.getBytes("utf-8"), "AES");
        cipher.init(Cipher.ENCRYPT_MODE, k);
        byte[] encryptBytes = cipher.doFinal(data.getBytes("utf-8"));
        // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, so the text that
        // encrypt appends after this comes after a line break.
        encryptStr = Base64.encodeToString(encryptBytes, Base64.DEFAULT);
        return encryptStr;
    }

    /**
     * 参数拼接
     *
     * @param appId
     * @param appSecret
     * @param paramMap
     * @return
     */
    public static String concatParams(int appId, String appSecret, Map<String, Object> paramMap) {
        // The TreeMap sorts keys in natural order, so the output does not depend on the caller's
        // map order; a null key makes putAll throw.
        SortedMap<String, Object> map = new TreeMap<>();
        map.putAll(paramMap);
        Iterator<Map.Entry<String, Object>> ite = map.entrySet().iterator();
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("appid=%s", appId));
        while (ite.hasNext()) {
            Map.Entry<String, Object> entry = ite.next();
            // The match is case-sensitive: "appId" and "sign" are dropped, but a key such as
            // "appid" would be kept.
            if ((entry.getKey()).equals("appId") || (entry.getKey()).equals("sign")) {
                continue;
            }
            // 排除参数值为null和空字符串
            if (entry.getValue() == null || entry.getValue().toString().isEmpty()) {
                continue;
            }
            // The appid prefix makes the builder non-empty, so every included pair gets a leading
            // "&". For appId 5 and {b=2, a=1, sign=x, c=""}, the result is
            // "appid=5&a=1&b=2&appsecret=S" for secret S.
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(String.format("%s=%s", entry.getKey(), entry.getValue()));
        }
        sb.append(String.format("&appsecret=%s", appSecret));

        return sb.toString();
    }

    /**
     * 随机生成复杂密码（可包含数字及大小写字母，指定长度）
     *
     * @param length
     * @return
     */
    public static String createComplexCode(int length) {
        // Caps the length at 50, below the 62 distinct letters and digits available, since every
        // character must be unique.
        length = length > 50 ? 50 : length;
        int num = 0;
        StringBuilder strSb = new StringBuilder();
        while (strSb.length() != length) {
            // nextInt(123) yields 0 to 122, where 122 is 'z'; values that are not ASCII digits or
            // letters are drawn again.
            num = ThreadLocalRandom.current().nextInt(123);
            if ((num >= '0' && num < '9' + 1)
                    || (num >= 'A' && num < 'Z' + 1)
                    || (num >= 'a' && num < 'z' + 1)) {
                // Rejects characters already present, so the result has no repeats.
                if (strSb.toString().indexOf((char) num) > -1) {
                    continue;
                }
                strSb.append((char) num);
            }
        }
        return strSb.toString();
    }

    /**
     * base64编码
     *
     * @param str
     * @return
     */
    public static String encodeBase64(String str) {
        // Base64.DEFAULT adds line breaks and a trailing newline to the output.
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")),
                Base64.DEFAULT);
    }

    /**
     * 加密
     *
     * @param appId   商户ID
     * @param key     密钥
     * @param dataMap 参数
     * @return
     */
    public static String encrypt(int appId, String key, Map<String, Object> dataMap) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // 将参数转为JSON字符串，再将其转为Base64编码
        String str = JSON.toJSONString(dataMap);
        str = EncryptUtil.encodeBase64(str);

        // num is 0 to 15 and is padded to two digits, so 7 becomes "07" and 12 stays "12"; the
        // same num picks the key window below.
        int num = ThreadLocalRandom.current().nextInt(16);
        String bit = String.valueOf(num);
        bit = (bit.length() == 1) ? "0" + bit : bit;
        // Lowercasing can make letters repeat, but the string stays 32 characters long, so the
        // slices at 6 and 21 are always valid.
        String secret = EncryptUtil.createComplexCode(32).toLowerCase();

        // secret前6位+bit+secret中间15位+appId+secret后11位 -> ret
        String ret = secret.substring(0, 6) + bit
                + secret.substring(6, 21)
                + appId + secret.substring(21);

        // 截取getKey秘钥前[num:(num+16)]位当密钥，用于AES加密
        key = key.toLowerCase();
        // The key needs at least num + 16 characters, or substring throws
        // StringIndexOutOfBoundsException; with num 3, characters 3 to 18 are used.
        key = key.substring(num, num + 16);
        // 加密Base64编码后的参数，将ret拼接成最终输出到服务器的密文
        str = EncryptUtil.aesEncrypt(str, key) + ret;

        return str;
    }

    /**
     * md5加密
     *
     * @param s
     * @return
     */
    public static String md5(String s) {
        // Any failure, including a null input, is caught, and the method returns null after
        // printing the stack trace.
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes("utf-8"));
            byte[] b = md.digest();
            return byte2hex(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * md5签名
     *
     * @param appId
     * @param appSecret
     * @param paramMap
     * @return
     */
    public static String sign(int appId, String appSecret, Map<String, Object> paramMap) {
        // The result is null when hashing fails, for example when appSecret and the parameters
        // produce no string.
        return md5(concatParams(appId, appSecret, paramMap));
    }
}
