package collect.util;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtil {

    private static String TRANSFORMATION = "RSA/None/PKCS1Padding";
    private static int BASE64_FLAG = Base64.NO_WRAP;

    // plain 需要加密的明文数据
    // publicKey base64的Key
    public static String encryptRsa(String plain, String publicKey) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // base64 decode the base64 encoded string
        byte[] decoded = Base64.decode(publicKey, BASE64_FLAG);
        // X.509 format
        X509EncodedKeySpec spec = new X509EncodedKeySpec(decoded);
        KeyFactory fact = KeyFactory.getInstance("RSA");
        PublicKey pubKey = fact.generatePublic(spec);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        byte[] cipherText = cipher.doFinal(plain.getBytes());

        return Base64.encodeToString(cipherText, BASE64_FLAG);
    }


}
