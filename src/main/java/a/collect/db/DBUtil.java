package a.collect.db;

import collect.util.CollectLogger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBUtil {
    private static DBHelper dbHelper;
    private static final String DATA_KEY = "data";

    /**
     * 初始化数据库
     * @param context
     */
    public static void init(Context context) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(context);
        }
    }

    /**
     * 添加数据
     * @param data
     */
    public static synchronized void putCache(String data) {
        if (data != null) {
            try {
                SQLiteDatabase deb = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(DATA_KEY, data);
                deb.insert("cache_data", null, values);
                deb.close();
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * 获取第一条数据
     **/
    public static synchronized String getPopCache() {
        SQLiteDatabase deb = null;
        String top = null;
        Cursor cursor = null;
        try {
            deb = dbHelper.getReadableDatabase();
            cursor = deb.rawQuery("SELECT * FROM cache_data LIMIT 1 OFFSET 0", null);
            if (cursor.moveToNext()) {
                top = cursor.getString(0);
            }
        } catch (Exception e) {
            CollectLogger.error("getPopCache: " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (deb != null) {
                deb.close();
            }
        }
        return top;
    }

    /**
     * 删除数据
     */
    public static synchronized void deleteCache(String data) {
        if (data != null) {
            try {
                SQLiteDatabase deb = dbHelper.getWritableDatabase();
                String[] whereValues = new String[]{data};
                deb.delete("cache_data", "data=?", whereValues);
                deb.close();
            } catch (Exception e) {
            }
        }
    }
}
