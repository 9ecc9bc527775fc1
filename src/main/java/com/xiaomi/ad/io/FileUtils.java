/*
 * Reads and writes whole files as strings or bytes in the platform default charset, reporting
 * failure as null or false instead of throwing.
 */
package com.xiaomi.ad.io;

import com.xiaomi.ad.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
    public static String readFile(File file) {
        if (file == null) {
            return null;
        }
        FileInputStream fis = null;
        try {

            // Allocates a buffer sized by available() and fills it with a single read call.
            fis = new FileInputStream(file);
            byte[] data = new byte[fis.available()];
            fis.read(data);
            return new String(data);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(fis);
        }
    }

    /**
     * Null data returns false without touching the file.
     */
    public static boolean writeString(String data, File file) {
        if (data == null) {
            return false;
        }
        String text = data + "";
        return writeBytes(text.getBytes(), file);
    }

    /**
     * Overwrites the file. On failure, an existing file at that path is deleted and false is
     * returned, and the stream is closed in every case.
     */
    public static boolean writeBytes(byte[] data, File file) {
        if (data == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(data);
            fos.flush();
            return true;
        } catch (Exception exception) {
            LogUtils.logError("FileUtils", "saveBytesToFile exception", exception);
            if (file.exists()) {
                file.delete();
            }
            return false;
        } finally {
            IoUtils.closeQuietly(fos);
        }
    }
}
