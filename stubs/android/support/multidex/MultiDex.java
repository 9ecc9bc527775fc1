/*
 * Stand-in for the support library's MultiDex: on Android 5 and later the runtime loads every dex file itself,
 * so install has nothing to do.
 */
package android.support.multidex;

import android.content.Context;

public class MultiDex {

    public static void install(Context context) {
    }
}
