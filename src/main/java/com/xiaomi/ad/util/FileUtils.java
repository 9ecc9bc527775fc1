/*
 * Returns a File inside a subdirectory of the app's internal files directory, creating that
 * subdirectory if needed but not the file.
 */
package com.xiaomi.ad.util;

import android.content.Context;

import java.io.File;

/**
 * Android 文件工具类
 */
public final class FileUtils {

    public static File getFile(Context context, String dirName, String fileName) {
        File folder = new File(context.getFilesDir(), dirName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder.getAbsolutePath(), fileName);
    }
}
