package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.u8.sdk.XMSDK;
import com.u8.sdk.mi.TransparentPayActivity;
import com.u8.sdk.platform.U8Platform;
import com.xiaomi.gamecenter.sdk.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ThirdSdkTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AppActivity game;

    @After
    public void resetChannel() {
        U8Platform.getInstance().setInitCode(1);
        MiCommplatform.getInstance().setPayCode(MiCommplatform.CODE_CANCEL);
    }

    private void metaData(String key, String value) {
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putString(key, value);
    }

    private List<String> u8Codes() {
        return Game.told("u8").stream().map(m -> m.getString("code")).collect(Collectors.toList());
    }

    private static String token(JSONObject login) {
        return new String(Base64.decode(login.getString("extendParameters"), Base64.NO_WRAP));
    }

    /** Runs the pay screen the channel opened against Xiaomi billing answering the code; the order it was given. */
    private MiBuyInfo billing(int code) {
        MiCommplatform.getInstance().setPayCode(code);
        Robolectric.buildActivity(TransparentPayActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return XMSDK.getInstance().getCurrBuyInfo();
    }

    private MiBuyInfo pay(String orderId, int code) {
        ThirdSdk.paySdk(1, 3, orderId, 600, 60000, "goods-3", "6万金币");
        return billing(code);
    }

    @Test
    public void loginSendsTheTokenAndSwitchAndLogoutFollow() {
        game = Game.start();
        ThirdSdk.loginSdk();
        U8Platform.getInstance().switchAccount();
        ThirdSdk.logoutSdk();

        assertEquals(List.of("hideWaitSdk", "login", "login", "logout"), u8Codes());
        List<JSONObject> logins = Game.told("u8").subList(1, 3);
        assertEquals(36, token(logins.get(0)).length());
        assertNotEquals(token(logins.get(0)), token(logins.get(1)));
    }

    @Test
    public void loginStopsWithoutNetworkOrInitUnlessPayType31() {
        game = Game.start();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ThirdSdk.loginSdk();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前没有网络连接，请确保你已经打开网络", ShadowToast.getTextOfLatestToast());
        assertEquals("网络连接失败，请连接网络后登陆", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(List.of("hideWaitSdk"), u8Codes());

        U8Platform.getInstance().setInitCode(2);
        game = Game.start();
        assertTrue(ShadowToast.showedToast("初始化失败了,请重新启动游戏"));
        ThirdSdk.loginSdk();
        assertEquals(List.of("hideWaitSdk", "hideWaitSdk"), u8Codes());
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("初始化失败了,请重新启动游戏", ShadowToast.getTextOfLatestToast());

        metaData("payType", "31");
        ThirdSdk.loginSdk();
        assertEquals(List.of("hideWaitSdk", "hideWaitSdk", "login"), u8Codes().subList(2, 5));
    }

    @Test
    public void payGoesThroughXiaomiBillingInBothForms() {
        game = Game.start();
        metaData("callUrl", "https://pay.example/notify");
        metaData("payType", "28");
        ThirdSdk.paySdk("order-1", 600, 60000, "player-1");
        MiBuyInfo order = billing(MiCommplatform.CODE_CANCEL);
        assertEquals("order-1", order.getCpOrderId());
        assertEquals(600, order.getAmount());
        assertEquals("https://pay.example/notify", JSONObject.parseObject(order.getCpUserInfo()).getString("notifyUrl"));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        metaData("payType", "43");
        ThirdSdk.paySdk(1, 2, "order-2", 1200, 120000, "goods-2", "12万金币");
        order = billing(0);
        assertEquals("n_order-2", order.getCpOrderId());
        assertEquals("12万金币", order.getProductName());
        assertEquals("https://pay.example/notify", order.getCpUserInfo());
        assertEquals("支付成功,如未及时到账请退出游戏重新登录", ShadowToast.getTextOfLatestToast());
        JSONObject paid = Game.told("u8").stream().filter(m -> m.getString("code").equals("payReturnSdk")).findFirst().get();
        assertEquals("1200", paid.getString("amount"));
        assertEquals("120000", paid.getString("getGold"));
    }

    @Test
    public void billingCodesMapToTheirToasts() {
        game = Game.start();
        pay("order-3", -18006);
        assertEquals(0, ShadowToast.shownToastCount());
        pay("order-4", -7);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        metaData("payType", "59");
        pay("order-5", 0);
        assertEquals(1, ShadowToast.shownToastCount());
        metaData("payType", "31");
        pay("order-6", 0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(List.of("hideWaitSdk", "hideWaitSdk", "hideWaitSdk", "payReturnSdk", "hideWaitSdk"), u8Codes());
    }

    @Test
    public void orderPrefixOnlyOffTheTestHostsForPayTypes43_31_41() {
        game = Game.start();
        metaData("payType", "41");
        assertEquals("n_order-7", pay("order-7", -12).getCpOrderId());
        metaData("payType", "59");
        assertEquals("order-8", pay("order-8", -12).getCpOrderId());
        metaData("payType", "31");
        metaData("U8_AUTH_URL", "https://fishtest.host.example/u8");
        assertEquals("order-9", pay("order-9", -12).getCpOrderId());
    }

    @Test
    public void exitAsksToConfirmAndTheChannelLookupsAnswer() {
        game = Game.start();
        ThirdSdk.exitSdk();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出确认", shadowOf(exit).getTitle());
        assertEquals("主人，现在还早，要不要再玩一会？", shadowOf(exit).getMessage());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(game.isFinishing());

        ThirdSdk.submitExtraData(3);
        ThirdSdk.requestPermissions();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ThirdSdk.requestPermissions();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ThirdSdk.setTokenDataToSdk("{\"extendparam\":\"uid-9\"}");
        ThirdSdk.setTokenDataToSdk("not json");
        List<String> u8 = ShadowLog.getLogsForTag("U8SDK").stream().map(l -> l.msg).collect(Collectors.toList());
        assertTrue(u8.contains("submitExtraData type=3 role=role_100 test_112 level=10 server=1 server_1 money=100"));
        assertTrue(u8.contains("permission request failed "));
        assertTrue(u8.contains("permission request success "));
        assertTrue(u8.contains("sdkUserID uid-9"));

        metaData("callUrl", "https://pay.example/notify");
        assertEquals("https://pay.example/notify", ThirdSdk.getMetaDataSdk("callUrl"));
        assertTrue(ThirdSdk.getMetaDataSdk("payType").matches("\\d{10,}"));
        game.getSharedPreferences("fuyun_vivo", 0).edit().putInt("channelID", 12).putInt("subChannelID", 34).commit();
        assertEquals(12, ThirdSdk.getChannelId(0));
        assertEquals(34, ThirdSdk.getChannelId(1));
    }
}
