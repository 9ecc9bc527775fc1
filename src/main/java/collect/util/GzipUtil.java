package collect.util;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Compresses a given string into GZIP compressed byte array or back.
 */
public class GzipUtil {

    private static final String CHARSET_UTF8 = "UTF-8";
    private static final String CHARSET_LATIN1 = "ISO-8859-1";

    /**
     * Decompresses a given byte array (supposedly gzipped) into a String.
     *
     * @param compressed the compressed byte array
     * @return the decompressed string
     */
    public static String decompress(byte[] compressed) {
        return decompressToString(compressed, CHARSET_UTF8);
    }

    /**
     * Decompresses a given byte array (supposedly gzipped) into a String,
     * using the provided charsetName when converting the bytes to String.
     *
     * @param compressed  the compressed byte array
     * @param charsetName the charset name to use to decode the data into a
     *                    string.
     * @return the decompressed string.
     */
    public static String decompressToString(byte[] compressed, String charsetName) {

        if (compressed == null || compressed.length == 0) {
            return null;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ByteArrayInputStream inputStream = new ByteArrayInputStream(compressed);
        GZIPInputStream gzipIn = null;
        try {
            gzipIn = new GZIPInputStream(inputStream);
            byte[] buffer = new byte[256];
            int read = 0;
            while ((read = gzipIn.read(buffer)) >= 0) {
                outputStream.write(buffer, 0, read);
            }
            return outputStream.toString(charsetName);
        } catch (IOException e) {
            Log.e("gzip compress error.", e.getMessage());
        } finally {
            if (gzipIn != null) {
                try {
                    gzipIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Compresses a given String using GZIP.
     *
     * @param str the input string.
     * @return byte[] a byte array of GZIP compressed data of the input string.
     */
    public static byte[] compress(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(outputStream);
            gzip.write(str.getBytes(CHARSET_UTF8));
        } catch (IOException e) {
            Log.e("gzip compress error.", e.getMessage());
        } finally {
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return outputStream.toByteArray();
    }

    // GZIP data starts with the bytes 0x1f 0x8b
    public static boolean isGzipped(byte[] bytes) {
        int magic = (bytes[1] & 0xff) | (bytes[0] << 8);
        return magic == 0x1f8b;
    }


}
