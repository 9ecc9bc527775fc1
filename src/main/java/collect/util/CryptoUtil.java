/*
 * Static helpers for random strings, Base64 and symmetric ciphers through javax.crypto.
 * encryptToBase64 chains encrypt, which runs crypt with AES in ECB mode with PKCS5 padding, and
 * then Base64 without line wraps. crypt itself accepts any algorithm and transformation pair and
 * either encrypts or decrypts.
 */
package collect.util;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    public static String desTransformation = "DES/ECB/NoPadding";
    public static String desedeTransformation = "DESede/ECB/NoPadding";
    public static String transformation = "AES/ECB/PKCS5Padding";
    private static final String desAlgorithm = "DES";
    private static final String desedeAlgorithm = "DESede";
    private static final String aesAlgorithm = "AES";
    private static final int maxRandomLength = 50;

    public static String randomString(int length) {
        // Characters may not repeat, so the cap of 50 stays below the 62 distinct letters and
        // digits available.
        if (length > maxRandomLength) length = maxRandomLength;
        Random randGen = new SecureRandom();
        StringBuilder randBuffer = new StringBuilder();

        while (randBuffer.length() != length) {
            // Draws 0 to 122 and keeps only 48-57 ('0'-'9'), 65-90 ('A'-'Z') and 97-122 ('a'-'z');
            // for example, 64 ('@') and 95 ('_') are skipped.
            int c = randGen.nextInt(123);
            // 只保留数字和字母
            if (c < 48 || (c >= 58 && c <= 64) ||
                    (c >= 91 && c <= 96)) continue;

            char c2 = (char) c;
            // Rejects repeats, so each character appears at most once, and draws are rejected more
            // often as the buffer fills.
            if (randBuffer.toString().indexOf(c2) > -1) continue;
            randBuffer.append(c2);
        }
        return randBuffer.toString();
    }

    public static byte[] base64Encode(byte[] encryptBytes) {
        return Base64.encode(encryptBytes, Base64.NO_WRAP);
    }

    public static byte[] encryptToBase64(byte[] dataBytes, byte[] keyBytes) throws GeneralSecurityException {
        return base64Encode(encrypt(dataBytes, keyBytes));
    }

    public static byte[] crypt(byte[] dataBytes, byte[] keyBytes, String algorithm, String transformation, boolean isEncrpty) throws GeneralSecurityException {
        try {
            // SecretKeySpec accepts any length, but cipher.init rejects a key of the wrong size;
            // AES, for example, needs 16, 24 or 32 bytes.
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, algorithm);
            Cipher cipher = Cipher.getInstance(transformation);

            cipher.init((isEncrpty) ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, skeySpec, new SecureRandom());
            return cipher.doFinal(dataBytes);
        } catch (Throwable t) {
            t.printStackTrace();
            // Precise rethrow lets this Throwable leave as a GeneralSecurityException or an
            // unchecked throwable, which matches the throws clause.
            throw t;
        }
    }

    public static String base64EncodeToString(byte[] encryptBytes) {
        return Base64.encodeToString(encryptBytes, Base64.NO_WRAP);
    }

    public static byte[] encrypt(byte[] dataBytes, byte[] keyBytes) throws GeneralSecurityException {
        return crypt(dataBytes, keyBytes, aesAlgorithm, transformation, true);
    }

}
