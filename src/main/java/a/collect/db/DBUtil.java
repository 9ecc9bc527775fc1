/*
 * Persists pending strings in one SQLite table, cache_data, through a shared helper that init must
 * create before any other call. putCache appends a row, getPopCache reads one row without removing
 * it, and deleteCache removes rows by value, so a caller reads the head and deletes it once it is
 * handled. The three data methods are synchronized on the class, and each opens and closes its own
 * database handle.
 */
package a.collect.db;

import collect.util.CollectLogger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBUtil {
    /**
     * Null until init runs; data methods called earlier fail inside their try blocks, where the
     * exception is swallowed or logged.
     */
    private static DBHelper dbHelper;
    private static final String DATA_KEY = "data";

    /**
     * 初始化数据库
     * @param context
     */
    public static void init(Context context) {
        // Repeated calls keep the first helper and ignore any later context.
        if (dbHelper == null) {
            dbHelper = new DBHelper(context);
        }
    }

    /**
     * 添加数据
     * @param data
     */
    public static synchronized void putCache(String data) {
        // Null data is skipped, and any exception thrown while writing is swallowed, so a failed
        // write leaves no trace.
        if (data != null) {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(DATA_KEY, data);
                db.insert("cache_data", null, values);
                db.close();
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * 获取第一条数据
     **/
    public static synchronized String getPopCache() {
        SQLiteDatabase db = null;
        String top = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            // LIMIT 1 OFFSET 0 fetches at most one row; an empty table leaves top null, and
            // callers get null.
            cursor = db.rawQuery("SELECT * FROM cache_data LIMIT 1 OFFSET 0", null);
            if (cursor.moveToNext()) {
                top = cursor.getString(0);
            }
        } catch (Exception e) {
            CollectLogger.error("getPopCache: " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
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
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                String[] whereValues = new String[]{data};
                // Deletes every row whose data equals the value, so duplicates stored by putCache
                // all go at once.
                db.delete("cache_data", "data=?", whereValues);
                db.close();
            } catch (Exception e) {
            }
        }
    }
}
