/*
 * Stand-in for the Cocos Creator engine's JavaScript bridge: there is no JS engine here, so each script the
 * game would run is logged (tag "Cocos2dxJavascriptJavaBridge") for a run to read.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
