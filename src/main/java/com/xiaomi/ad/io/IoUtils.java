/*
 * Stream helpers: closeQuietly closes any Closeable and swallows errors, and readBytes drains an
 * InputStream into a byte array.
 */
package com.xiaomi.ad.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

public final class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads in 8 KiB chunks until read returns no bytes and always closes the input. Returns null
     * on any error, including a null stream.
     */
    public static byte[] readBytes(InputStream is) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8 * 1024];
        try {
            int l;
            while ((l = is.read(buffer, 0, buffer.length)) > 0) {
                output.write(buffer, 0, l);
            }
            return output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(output);
        }
    }
}
