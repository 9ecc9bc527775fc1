/*
 * Walks the user through runtime permission prompts for a named scene and, where permissions stay
 * denied, shows a bottom card whose button calls PermissionRequest.goToSettings. GuideDialog
 * inflates that card and a top message overlay into the activity, and builds a CountDownHelper
 * whose onFinish hides the card; create() hands these views and the timer to a PermissionGuide.
 * startGuide() sorts the requested permissions using PermissionUtils scene items and
 * SharedPreferences flags, and prompts the unasked ones one by one through requestNext().
 * classifyPermissions() and dispatchResults() then choose which denials to show and report to the
 * listener. Stored timestamps limit each tip to once per 48 hours.
 */
package com.zenberix.guide;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenberix.request.PermissionCallback;
import com.zenberix.request.PermissionRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PermissionGuide {
    /**
     * The four group keys serve both as the JSON property names written by buildStatusJson and as
     * the selectors accepted by requestPermissionGroup, so renaming one changes the reported JSON
     * and the string callers must pass.
     */
    public static String TYPE_CAMERA = "CAMERA";
    public static String TYPE_STORAGE = "STORAGE";
    public static String TYPE_LOCATION = "LOCATION";
    public static String TYPE_PHONE = "PHONE";

    private static WeakReference<PermissionGuide> instance;
    private Activity activity;
    private SharedPreferences prefs;

    private boolean showing = false;
    private List<String> requested = new ArrayList<>();
    /**
     * Denied permissions whose scene item is forced; they always reach showSettingsTip and
     * onForcedPermissions, skipping the per-permission 48-hour filter in dispatchResults.
     */
    private List<String> forcedPermissions = new ArrayList<>();
    /**
     * Denied non-forced permissions; dispatchResults drops any whose own timestamp in prefs is
     * under 48 hours old before they reach a tip.
     */
    private List<String> normalPermissions = new ArrayList<>();
    private List<String> allPermissions;
    /**
     * Used as a stack: requestNext takes and removes the last element, so permissions are prompted
     * in reverse of the order getDenied returned them.
     */
    private List<String> pendingRequest = new ArrayList<>();
    private PermissionListener listener;
    private RationaleChecker rationaleChecker;
    private boolean forceShow = false;

    // View 引用
    private View guideView;
    private TextView guideMessage;
    private TextView goSettingsButton;
    private TextView closeButton;
    private RelativeLayout container;
    /**
     * The same CountDownHelper object GuideDialog built, so cancel and start here also control the
     * timer that GuideDialog's close button and onFinish use.
     */
    private CountDownHelper timer;
    /**
     * Holds GuideDialog's top dialog view (see create); requestNext shows it while a system prompt
     * is open and classifyPermissions hides it.
     */
    private View loadingView;
    /**
     * Holds the message TextView inside that top dialog; requestNext fills it with the usage text
     * of the permission being asked.
     */
    private TextView nameText;
    /**
     * Set from the map passed to startGuide; it selects PermissionItem entries and prefixes the
     * prefs key that throttles showSettingsTip.
     */
    private String scene;

    private PermissionGuide(Activity activity) {
        this.activity = activity;
    }

    /**
     * If a listener is set, dispatchResults calls exactly one of these per run:
     * onForcedPermissions when any forced permission is still denied, otherwise
     * onPermissionsResult.
     */
    public interface PermissionListener {
        void onPermissionsResult(List<String> all, List<String> granted);
        void onForcedPermissions(List<String> denied);
    }

    /**
     * When this returns true, showSettingsTip still records its scene timestamp but does not show
     * the built-in text.
     */
    public interface RationaleChecker {
        boolean isGuideNeeded(List<String> deniedPermissions);
    }

    public interface JsonCallback {
        void onResult(String json);
    }

    // ==================== 弹窗构建器 ====================

    public static class GuideDialog {
        /**
         * These fields are read directly by PermissionGuide's static helpers and by create(),
         * which copies them into a guide instance.
         */
        private RelativeLayout container;
        private View dialogView;
        private View rootView;
        private TextView guideMessageView;
        private TextView goSettingsButton;
        private TextView closeButton;
        private TextView messageView;
        private CountDownHelper timer;
        private SharedPreferences prefs;
        private int guideWidth = 950;
        private int guideHeight = 550;
        private int delayMillis = 1000;
        private int hideDelay = 600;

        private GuideDialog(Activity activity, int topMarginDp) {
            buildViews(activity, topMarginDp);
        }

        /**
         * Construction inflates and attaches both overlay views at once, so each call adds another
         * hidden pair of views to the activity's content.
         */
        public static GuideDialog create(Activity activity, int topMarginDp) {
            return new GuideDialog(activity, topMarginDp);
        }

        private void buildViews(Activity activity, int topMarginDp) {
            // Inflating with a null parent drops the layout root's own layout_* attributes; the
            // FrameLayout params set below decide size and placement instead.
            rootView = LayoutInflater.from(activity).inflate(ResourceIds.Layout.dialog_permission_details, null, false);
            guideMessageView = rootView.findViewById(ResourceIds.Id.tv_guide_massage);
            goSettingsButton = rootView.findViewById(ResourceIds.Id.tv_go_set);
            closeButton = rootView.findViewById(ResourceIds.Id.tv_close);
            container = rootView.findViewById(ResourceIds.Id.rl_view);

            goSettingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PermissionRequest.goToSettings(activity);
                }
            });

            // The listener only logs, but having one makes the card clickable, so taps on it are
            // consumed rather than passed to views underneath.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("guide", "onClick: ");
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (timer != null) timer.cancel();
                }
            });

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            activity.addContentView(rootView, params);
            // Starts hidden; checkPhoneState and showGuideText make it visible, while requestNext
            // and the timer's onFinish hide it again.
            rootView.setVisibility(View.GONE);

            dialogView = LayoutInflater.from(activity).inflate(ResourceIds.Layout.dialog_permission, null, false);
            messageView = dialogView.findViewById(ResourceIds.Id.tv_massage);

            FrameLayout.LayoutParams dialogParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            dialogParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            dialogParams.topMargin = topMarginDp;
            activity.addContentView(dialogView, dialogParams);
            dialogView.setVisibility(View.GONE);

            if (prefs == null) {
                prefs = activity.getSharedPreferences("91y_permissions", Context.MODE_PRIVATE);
            }

            // onFinish hides the card, returning early when the card has been detached from any
            // parent.
            timer = new CountDownHelper(10000L, 1000L, new CountDownHelper.TimerCallback() {
                @Override
                public void onFinish() {
                    if (rootView == null || rootView.getParent() == null) return;
                    rootView.setVisibility(View.GONE);
                }
            });
        }
    }

    // ==================== 静态方法 ====================

    public static PermissionGuide create(Activity activity, GuideDialog guideDialog) {
        PermissionGuide guide = new PermissionGuide(activity);
        instance = new WeakReference<>(guide);
        // The dialog's top view is bound as loadingView and its message text as nameText, so the
        // top overlay doubles as the in-progress indicator during prompts.
        guide.bindViews(guideDialog.rootView, guideDialog.guideMessageView,
                guideDialog.goSettingsButton, guideDialog.closeButton,
                guideDialog.prefs, guideDialog.container,
                guideDialog.timer, guideDialog.dialogView,
                guideDialog.messageView);
        return guide;
    }

    /**
     * Storage and location count as granted when either of their two permissions is; with only
     * camera and coarse location granted the object holds type permission, CAMERA true, STORAGE
     * false, LOCATION true and PHONE false.
     */
    private static String buildStatusJson(Context context) {
        JSONObject perObj = new JSONObject();
        perObj.put("type", "permission");

        if (PermissionRequest.isGranted(context, Manifest.permission.CAMERA)) {
            perObj.put(TYPE_CAMERA, true);
        } else {
            perObj.put(TYPE_CAMERA, false);
        }

        if (PermissionRequest.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                PermissionRequest.isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            perObj.put(TYPE_STORAGE, true);
        } else {
            perObj.put(TYPE_STORAGE, false);
        }

        if (PermissionRequest.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
                PermissionRequest.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            perObj.put(TYPE_LOCATION, true);
        } else {
            perObj.put(TYPE_LOCATION, false);
        }

        if (PermissionRequest.isGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            perObj.put(TYPE_PHONE, true);
        } else {
            perObj.put(TYPE_PHONE, false);
        }

        return perObj.toString();
    }

    /**
     * Only request code 1025 produces a callback; any other code returns without calling it.
     */
    public static void reportStatus(Context context, int requestCode, JsonCallback callback) {
        if (requestCode == 1025) {
            callback.onResult(buildStatusJson(context));
        }
    }

    /**
     * Shows the phone-state card at most once per 48 hours and never on the first call. Trace: no
     * stored time writes now and shows nothing; a call 50 hours later gives hours 50, shows the
     * card and rewrites the time; one 47 hours 59 minutes later truncates to 47 and does nothing.
     */
    public static void checkPhoneState(Context context, GuideDialog guideDialog, String scene) {
        if (PermissionRequest.isGranted(context, Manifest.permission.READ_PHONE_STATE)) return;
        if (guideDialog == null || guideDialog.timer == null) return;

        PermissionItem item = PermissionUtils.getItem(scene, Manifest.permission.READ_PHONE_STATE);
        // Without a phone-state item for this scene, no tip is shown and no timestamp is written.
        if (item == null) return;

        long lastTime = guideDialog.prefs.getLong("LOBBY_PHONE_STATE", 0);
        long hours = (System.currentTimeMillis() - lastTime) / 1000 / 3600;

        if (lastTime != 0 && hours >= 48) {
            guideDialog.timer.cancel();
            guideDialog.timer.start();
            guideDialog.rootView.setVisibility(View.VISIBLE);
            guideDialog.guideMessageView.setText(item.getGuideMessage());
        }
        if (lastTime == 0 || hours >= 48) {
            SharedPreferences.Editor editor = guideDialog.prefs.edit();
            editor.putLong("LOBBY_PHONE_STATE", System.currentTimeMillis());
            editor.apply();
        }
    }

    public static void hideGuide(GuideDialog guideDialog) {
        if (guideDialog != null && guideDialog.dialogView != null) {
            guideDialog.dialogView.setVisibility(View.GONE);
        }
    }

    /**
     * Both timer helpers act only while the card is visible, leaving a hidden card's countdown
     * untouched.
     */
    public static void resumeTimer(GuideDialog guideDialog) {
        if (guideDialog == null || guideDialog.timer == null) return;
        if (guideDialog.rootView.getVisibility() == View.GONE) return;
        guideDialog.timer.resume();
    }

    public static void pauseTimer(GuideDialog guideDialog) {
        if (guideDialog == null || guideDialog.timer == null) return;
        if (guideDialog.rootView.getVisibility() == View.GONE) return;
        guideDialog.timer.pause();
    }

    /**
     * Unknown keys open the app's general settings instead; a null key throws NullPointerException
     * from equals.
     */
    public static void requestPermissionGroup(Context context, String permission_name_groupKey) {
        String[] permissions = null;
        if (permission_name_groupKey.equals(TYPE_CAMERA)) {
            permissions = new String[]{Manifest.permission.CAMERA};
        } else if (permission_name_groupKey.equals(TYPE_STORAGE)) {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        } else if (permission_name_groupKey.equals(TYPE_LOCATION)) {
            permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
        } else if (permission_name_groupKey.equals(TYPE_PHONE)) {
            permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
        }
        if (permissions != null) {
            PermissionRequest.openPermissionSettings(context, permissions);
        } else {
            PermissionRequest.openAppSettings(context);
        }
    }

    /**
     * Expects a JSON array of objects, each with nameAlias; phone, camera, location and storage
     * each set one permission, and other aliases keep whatever the item holds. A missing nameAlias
     * or a non-object element throws inside the try, so a toast appears and setConfig is not
     * reached; an empty or null result sets nothing and shows nothing.
     */
    public static void parseConfig(Context context, String config) {
        try {
            List<PermissionItem> config_list = new ArrayList<>();
            JSONArray array = JSON.parseArray(config);
            if (array != null && array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = (JSONObject) array.get(i);
                    PermissionItem item = new PermissionItem(object);
                    if (object.getString("nameAlias").equals("phone")) {
                        item.setPermission(Manifest.permission.READ_PHONE_STATE);
                    } else if (object.getString("nameAlias").equals("camera")) {
                        item.setPermission(Manifest.permission.CAMERA);
                    } else if (object.getString("nameAlias").equals("location")) {
                        item.setPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                    } else if (object.getString("nameAlias").equals("storage")) {
                        item.setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    config_list.add(item);
                }
                PermissionUtils.setConfig(config_list);
            }
        } catch (Exception e) {
            Toast.makeText(context, "权限配置解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void bindViews(View rootView, TextView guideMessageView, TextView goSettingsButton,
                           TextView closeButton, SharedPreferences prefs,
                           RelativeLayout container, CountDownHelper timer,
                           View loadingView, TextView nameText) {
        this.guideView = rootView;
        this.guideMessage = guideMessageView;
        this.goSettingsButton = goSettingsButton;
        this.closeButton = closeButton;
        this.prefs = prefs;
        this.container = container;
        this.timer = timer;
        this.loadingView = loadingView;
        this.nameText = nameText;
    }

    public static boolean hasPermission(Context context, String permission) {
        return PermissionRequest.isGranted(context, permission);
    }

    // ==================== 实例方法 ====================

    public PermissionGuide setListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public PermissionGuide setForceShow(boolean forceShow) {
        this.forceShow = forceShow;
        return this;
    }

    /**
     * Walks normalPermissions backwards so remove(i) never shifts an index still to be visited.
     * markShown writes the same per-permission key, so a permission prompted moments ago has hours
     * 0 and is dropped here; only one whose timestamp is 48 or more hours old survives, and its
     * time is refreshed.
     */
    private void dispatchResults() {
        if (normalPermissions.size() > 0) {
            SharedPreferences.Editor editor = prefs.edit();
            for (int i = normalPermissions.size() - 1; i >= 0; i--) {
                long lastTime = prefs.getLong(normalPermissions.get(i), 0);
                long hours = (System.currentTimeMillis() - lastTime) / 1000 / 3600;
                if (hours >= 48) {
                    editor.putLong(normalPermissions.get(i), System.currentTimeMillis());
                    editor.apply();
                } else {
                    normalPermissions.remove(i);
                }
            }
        }

        if (forcedPermissions.size() > 0) {
            // Surviving normal denials are merged into the forced list, so one tip and one
            // onForcedPermissions call cover both.
            if (normalPermissions.size() > 0) {
                forcedPermissions.addAll(normalPermissions);
            }
            showSettingsTip(forcedPermissions);
            if (listener != null) {
                listener.onForcedPermissions(forcedPermissions);
            }
        } else {
            if (normalPermissions.size() > 0) {
                showSettingsTip(normalPermissions);
            }
            if (listener != null) {
                // granted is allPermissions minus whatever getDenied still reports; for example,
                // CAMERA and STORAGE asked with STORAGE denied gives granted [CAMERA].
                List<String> granted = new ArrayList<>(allPermissions);
                granted.removeAll(PermissionRequest.getDenied(activity, allPermissions));
                listener.onPermissionsResult(allPermissions, granted);
            }
        }
    }

    /**
     * The _ishow flag makes later startGuide runs classify the permission instead of prompting
     * again; the plain-named timestamp feeds the 48-hour filter in dispatchResults.
     */
    private void markShown(String permission) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(permission + "_ishow", true);
        editor.putLong(permission, System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Prompts one pending permission at a time; each denial or fully granted result recurses into
     * the next, and the call that finds the stack empty hands off to classifyPermissions.
     */
    private void requestNext() {
        if (pendingRequest.size() <= 0) {
            classifyPermissions();
            return;
        }

        String permission = pendingRequest.get(pendingRequest.size() - 1);
        if (permission == null) return;

        loadingView.setVisibility(View.VISIBLE);
        guideView.setVisibility(View.GONE);
        pendingRequest.remove(pendingRequest.size() - 1);
        nameText.setText(PermissionUtils.getUsageMessage(scene, new String[]{permission}));

        PermissionRequest.with(activity).permission(permission).request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                markShown(permissions.get(0));
                if (all) {
                    requestNext();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                markShown(permissions.get(0));
                requestNext();
            }
        });
    }

    /**
     * Needs a String under "scene" in map and a configured item for every permission; a missing
     * item shows a toast and returns before anything is requested, though the result lists have
     * already been reset.
     */
    public void startGuide(Map<String, Object> map, String... permissions) {
        if (activity == null) return;
        scene = (String) map.get("scene");
        if (scene == null || TextUtils.isEmpty(scene)) {
            Toast.makeText(activity, "请配置场景...", Toast.LENGTH_SHORT).show();
            return;
        }
        timer.cancel();

        requested = new ArrayList<>();
        forcedPermissions = new ArrayList<>();
        normalPermissions = new ArrayList<>();
        allPermissions = new ArrayList<>(Arrays.asList(permissions));
        List<String> toRequest = new ArrayList<>();

        for (int i = 0; i < allPermissions.size(); i++) {
            PermissionItem item = PermissionUtils.getItem(scene, allPermissions.get(i));
            if (item == null) {
                Toast.makeText(activity, "请配置该场景下所有权限使用详情...", Toast.LENGTH_SHORT).show();
                return;
            }

            // A permission never marked shown goes to toRequest even if already granted, and
            // getDenied below decides which of those are prompted. One shown before and still
            // denied is sorted by isForced into forcedPermissions or normalPermissions without a
            // new prompt.
            String showKey = allPermissions.get(i) + "_ishow";
            if (!item.isForced()) {
                if (prefs.getBoolean(showKey, false)) {
                    if (!PermissionRequest.isGranted(activity, allPermissions.get(i))) {
                        normalPermissions.add(allPermissions.get(i));
                    }
                } else {
                    toRequest.add(allPermissions.get(i));
                }
            } else {
                if (prefs.getBoolean(showKey, false)) {
                    if (!PermissionRequest.isGranted(activity, allPermissions.get(i))) {
                        forcedPermissions.add(allPermissions.get(i));
                    }
                } else {
                    toRequest.add(allPermissions.get(i));
                }
            }
        }

        if (toRequest.size() > 0) {
            pendingRequest = PermissionRequest.getDenied(activity, toRequest);
            if (pendingRequest.size() > 0) {
                requested.addAll(pendingRequest);
                requestNext();
            } else {
                dispatchResults();
            }
        } else {
            dispatchResults();
        }
    }

    /**
     * Runs after the last prompt: it walks the still-denied requested permissions backwards, skips
     * any without a scene item, and adds each to forcedPermissions or normalPermissions before
     * dispatching.
     */
    public void classifyPermissions() {
        loadingView.setVisibility(View.GONE);
        List<String> maybeRequested = PermissionRequest.getDenied(activity, requested);

        for (int i = maybeRequested.size() - 1; i >= 0; i--) {
            PermissionItem item = PermissionUtils.getItem(scene, maybeRequested.get(i));
            if (item == null) continue;
            if (!item.isForced()) {
                normalPermissions.add(maybeRequested.get(i));
            } else {
                forcedPermissions.add(maybeRequested.get(i));
            }
        }
        dispatchResults();
    }

    /**
     * Shows at most one default tip per scene every 48 hours and never on the first call. Example:
     * with no scene_guide time, it stores now and shows nothing; a call 49 hours later shows the
     * text and stores the new time. The time is stored even when the RationaleChecker asks for a
     * custom guide.
     */
    private void showSettingsTip(List<String> permissions) {
        boolean needCustom = false;
        if (rationaleChecker != null) {
            needCustom = rationaleChecker.isGuideNeeded(permissions);
        }

        SharedPreferences prefs = activity.getSharedPreferences("91y_permissions", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String key = scene + "_guide";

        long lastTime = prefs.getLong(key, 0);
        long hours = (System.currentTimeMillis() - lastTime) / 1000 / 3600;
        if (lastTime == 0 || hours >= 48) {
            editor.putLong(key, System.currentTimeMillis());
            editor.apply();
        }

        if (!needCustom && lastTime != 0 && hours >= 48) {
            // The text is a fixed prefix, the permissions' display names, a full-width comma, then
            // the scene's usage text for them.
            String msg = "开启" + PermissionUtils.getPermissionNames(permissions) + "，" + PermissionUtils.getUsageText(scene, permissions);
            showGuideText(msg);
        }
    }

    /**
     * Cancelling and restarting on each call makes the countdown run from the latest message.
     */
    public void showGuideText(String message) {
        if (guideView == null || timer == null) return;
        timer.cancel();
        timer.start();
        guideView.setVisibility(View.VISIBLE);
        guideMessage.setText(message);
    }
}
