package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** The game's side of a test: it starts AppActivity and reads what the engine bridge was handed. */
public final class Game {

    /** ThirdSdk keeps its loading dialog for ten seconds; one left by an earlier test's activity is dropped. */
    public static AppActivity start() {
        ThirdSdk.loadingDialog = null;
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Each "fy.onNativeReceive('{...}');" the game ran, as its JSON, of the given type. */
    public static List<JSONObject> told(String type) {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
                .map(l -> JSON.parseObject(l.msg.substring(l.msg.indexOf("('") + 2, l.msg.lastIndexOf("')"))))
                .filter(m -> type.equals(m.getString("type")))
                .collect(Collectors.toList());
    }
}
