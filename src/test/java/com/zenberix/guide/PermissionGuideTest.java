package com.zenberix.guide;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ThirdSdk;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {
    private static final String CONFIG = ("[{'scene':'lobby','nameAlias':'phone','name':'电话','usage':'电话用于识别设备',"
            + "'guideMessage':'开启电话权限领取奖励','forced':false},"
            + "{'scene':'lobby','nameAlias':'storage','name':'存储','usage':'存储用于保存录像','forced':false},"
            + "{'scene':'lobby','nameAlias':'location','name':'位置','usage':'位置用于同城排行','forced':false},"
            + "{'scene':'game','nameAlias':'camera','name':'相机','usage':'相机用于拍摄头像','forced':true},"
            + "{'scene':'game','nameAlias':'storage','name':'存储','usage':'存储用于保存头像','forced':false}]")
            .replace('\'', '"');
    private static final long OLD = System.currentTimeMillis() - Duration.ofHours(49).toMillis();

    private ActivityController<AppActivity> controller;
    private AppActivity activity;
    private SharedPreferences prefs;
    private View tip;
    private View loading;
    private final List<String> told = new ArrayList<>();

    @Before
    public void startGame() {
        // ThirdSdk keeps its loading dialog in a static field, bound to the game started before
        ReflectionHelpers.setStaticField(ThirdSdk.class, "loadingDialog", null);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        PermissionGuide.parseConfig(activity, CONFIG);
        prefs = activity.getSharedPreferences("91y_permissions", Context.MODE_PRIVATE);
        tip = activity.findViewById(ResourceIds.Id.rl_view);
        loading = (View) activity.findViewById(ResourceIds.Id.tv_massage).getParent();
    }

    private PermissionGuide guide() {
        return PermissionGuide.create(activity, AppActivity.getPermissionView())
                .setListener(new PermissionGuide.PermissionListener() {
                    @Override
                    public void onPermissionsResult(List<String> all, List<String> granted) {
                        told.add("result " + all + " " + granted);
                    }

                    @Override
                    public void onForcedPermissions(List<String> denied) {
                        told.add("forced " + denied);
                    }
                });
    }

    private static Map<String, Object> scene(String scene) {
        return Map.of("scene", scene);
    }

    private String[] asked() {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        return request == null ? null : request.requestedPermissions;
    }

    // Android's answer to the last request, handed over as the system does: dispatchRequestPermissionsResult
    // clears the pending request, then calls AppActivity.onRequestPermissionsResult
    private void answer(boolean grant) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (grant) shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        ReflectionHelpers.callInstanceMethod(activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, data));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void startGuideAsksEachNeverAskedPermissionInTurnThenTellsTheListener() {
        guide().startGuide(scene("lobby"), READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, asked());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("存储用于保存录像", text(ResourceIds.Id.tv_massage));
        answer(true);
        assertArrayEquals(new String[]{READ_PHONE_STATE}, asked());
        assertEquals("电话用于识别设备", text(ResourceIds.Id.tv_massage));
        answer(false);

        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(List.of("result [" + READ_PHONE_STATE + ", " + WRITE_EXTERNAL_STORAGE + "] [" + WRITE_EXTERNAL_STORAGE + "]"), told);
        // the phone permission was just asked: within 48 h no tip shows
        assertTrue(prefs.getBoolean(READ_PHONE_STATE + "_ishow", false));
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void aRequestTheSystemInterruptsCountsAsDeniedAndTheListenerIsTold() {
        guide().startGuide(scene("lobby"), READ_PHONE_STATE);
        // an interrupted request is answered with empty arrays, as dispatchRequestPermissionsResult gives for no data
        ReflectionHelpers.callInstanceMethod(activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, shadowOf(activity).getLastRequestedPermission().requestCode),
                ClassParameter.from(Intent.class, null));
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(List.of("result [" + READ_PHONE_STATE + "] []"), told);
    }

    @Test
    public void badConfigMissingSceneAndUnconfiguredPermissionStopWithTheirToasts() {
        PermissionGuide.parseConfig(activity, "{");
        assertEquals("权限配置解析错误", ShadowToast.getTextOfLatestToast());
        guide().startGuide(Map.of(), CAMERA);
        assertEquals("请配置场景...", ShadowToast.getTextOfLatestToast());
        guide().startGuide(scene("game"), READ_PHONE_STATE);
        assertEquals("请配置该场景下所有权限使用详情...", ShadowToast.getTextOfLatestToast());
        assertNull(asked());
        assertTrue(told.isEmpty());
    }

    @Test
    public void deniedAreSortedForcedOrNormalAndTheSettingsTipShowsAtMostOnceIn48h() {
        prefs.edit().putBoolean(CAMERA + "_ishow", true).putBoolean(WRITE_EXTERNAL_STORAGE + "_ishow", true)
                .putLong(WRITE_EXTERNAL_STORAGE, OLD).commit();
        // asked before, so not asked again; the first tip is only recorded
        guide().startGuide(scene("game"), CAMERA, WRITE_EXTERNAL_STORAGE);
        assertNull(asked());
        assertEquals("forced [" + CAMERA + ", " + WRITE_EXTERNAL_STORAGE + "]", told.get(0));
        assertEquals(View.GONE, tip.getVisibility());
        assertTrue(prefs.getLong("game_guide", 0) > OLD);

        prefs.edit().putLong(WRITE_EXTERNAL_STORAGE, OLD).putLong("game_guide", OLD).commit();
        guide().startGuide(scene("game"), CAMERA, WRITE_EXTERNAL_STORAGE);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("开启存储、相机，相机用于拍摄头像；存储用于保存头像", text(ResourceIds.Id.tv_guide_massage));
        idle(10);
        assertEquals(View.GONE, tip.getVisibility());

        // within 48 h: the normal one drops out and the tip stays hidden
        guide().startGuide(scene("game"), CAMERA, WRITE_EXTERNAL_STORAGE);
        assertEquals("forced [" + CAMERA + "]", told.get(2));
        assertEquals(View.GONE, tip.getVisibility());

        prefs.edit().putLong(WRITE_EXTERNAL_STORAGE, OLD).putLong("game_guide", OLD).commit();
        guide().startGuide(scene("game"), WRITE_EXTERNAL_STORAGE);
        assertEquals("result [" + WRITE_EXTERNAL_STORAGE + "] []", told.get(3));
        assertEquals("开启存储，存储用于保存头像", text(ResourceIds.Id.tv_guide_massage));
    }

    @Test
    public void aGuideStartedAgainReportsOnlyWhatItsLastStartFound() {
        prefs.edit().putBoolean(CAMERA + "_ishow", true).commit();
        PermissionGuide guide = guide();
        // stops at the phone permission, which the game scene doesn't configure
        guide.startGuide(scene("game"), CAMERA, READ_PHONE_STATE);
        guide.startGuide(scene("game"), CAMERA);
        assertEquals(List.of("forced [" + CAMERA + "]"), told);
    }

    @Test
    public void statusSettingsPageAndThePhoneGuideThatHidesItselfAfter10s() {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA, ACCESS_COARSE_LOCATION);
        List<String> json = new ArrayList<>();
        PermissionGuide.reportStatus(activity, 1025, json::add);
        JSONObject status = JSON.parseObject(json.get(0));
        assertEquals("permission", status.getString("type"));
        assertEquals(List.of(true, false, true, false), List.of(status.getBoolean("CAMERA"),
                status.getBoolean("STORAGE"), status.getBoolean("LOCATION"), status.getBoolean("PHONE")));

        PermissionGuide.requestPermissionGroup(activity, PermissionGuide.TYPE_STORAGE);
        Intent settings = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.shimao.jyddz.mi", settings.getDataString());

        guide().startGuide(scene("lobby"), READ_PHONE_STATE);
        PermissionGuide.hideGuide(AppActivity.getPermissionView());
        assertEquals(View.GONE, loading.getVisibility());

        prefs.edit().putLong("LOBBY_PHONE_STATE", OLD).commit();
        PermissionGuide.checkPhoneState(activity, AppActivity.getPermissionView(), "lobby");
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("开启电话权限领取奖励", text(ResourceIds.Id.tv_guide_massage));
        idle(9);
        assertEquals(View.VISIBLE, tip.getVisibility());
        idle(1);
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void phoneGuideShowsAtMostOnceIn48hAndNeverOnceGranted() {
        PermissionGuide.GuideDialog view = AppActivity.getPermissionView();
        PermissionGuide.checkPhoneState(activity, view, "lobby");
        long first = prefs.getLong("LOBBY_PHONE_STATE", 0);
        assertTrue(first > OLD);
        prefs.edit().putLong("LOBBY_PHONE_STATE", OLD + Duration.ofHours(2).toMillis()).commit();
        PermissionGuide.checkPhoneState(activity, view, "lobby");
        assertEquals(View.GONE, tip.getVisibility());

        prefs.edit().putLong("LOBBY_PHONE_STATE", OLD).commit();
        shadowOf(activity.getApplication()).grantPermissions(READ_PHONE_STATE);
        PermissionGuide.checkPhoneState(activity, view, "lobby");
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void pausedGameHoldsTheGuidesTimeAndResumeGoesOnWithWhatIsLeft() {
        prefs.edit().putLong("LOBBY_PHONE_STATE", OLD).commit();
        PermissionGuide.checkPhoneState(activity, AppActivity.getPermissionView(), "lobby");
        idle(4);
        controller.pause();
        idle(60);
        assertEquals(View.VISIBLE, tip.getVisibility());
        controller.resume();
        idle(5);
        assertEquals(View.VISIBLE, tip.getVisibility());
        idle(1);
        assertEquals(View.GONE, tip.getVisibility());
    }
}
