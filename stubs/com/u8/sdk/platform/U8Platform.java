/*
 * Stand-in for the U8 channel SDK (sign-in and billing, Xiaomi channel): the game's entry. init succeeds unless a
 * test's own call to setInitCode has set another code, login answers a token with no accounts and a fresh random
 * extend parameter, switchAccount (the player's move in the channel's account center) a fresh token, logout and
 * exit answer at once, pay hands the order to the Xiaomi channel (XMSDK).
 */
package com.u8.sdk.platform;

import android.app.Activity;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.XMSDK;
import com.u8.sdk.log.Log;
import com.u8.sdk.verify.UToken;

import java.util.UUID;

public class U8Platform {

    private static U8Platform instance;

    private U8InitListener listener;

    private int initCode = 1;

    public static U8Platform getInstance() {
        if (instance == null) {
            instance = new U8Platform();
        }
        return instance;
    }

    public void init(Activity activity, U8InitListener listener) {
        this.listener = listener;
        U8SDK.getInstance().init(activity, listener);
        listener.onInitResult(initCode, initCode == 1 ? "init success" : "init failed");
    }

    public void setInitCode(int initCode) {
        this.initCode = initCode;
    }

    public void login(Activity activity) {
        listener.onLoginResult(4, new UToken(UUID.randomUUID().toString()));
    }

    public void switchAccount() {
        listener.onSwitchAccount(new UToken(UUID.randomUUID().toString()));
    }

    public void logout() {
        listener.onLogout();
    }

    public void exitSDK(U8ExitListener exitListener) {
        exitListener.onGameExit();
    }

    public void pay(Activity activity, PayParams params) {
        XMSDK.getInstance().pay(activity, params);
    }

    public void submitExtraData(UserExtraData data) {
        Log.i("U8SDK", "submitExtraData " + data);
    }

    public void notifySdkPay(String orderInfo) {
        Log.i("U8SDK", "notifySdkPay " + orderInfo);
    }
}
