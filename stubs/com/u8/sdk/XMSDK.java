/*
 * Stand-in for the U8 channel SDK (sign-in and billing, Xiaomi channel): the Xiaomi channel. pay keeps the order
 * as the current MiBuyInfo and opens com.u8.sdk.mi.TransparentPayActivity, which takes it to Xiaomi's billing.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;

import com.u8.sdk.mi.TransparentPayActivity;
import com.xiaomi.gamecenter.sdk.MiBuyInfo;

public class XMSDK {

    private static XMSDK instance;

    private MiBuyInfo currBuyInfo;

    public static XMSDK getInstance() {
        if (instance == null) {
            instance = new XMSDK();
        }
        return instance;
    }

    public MiBuyInfo getCurrBuyInfo() {
        return currBuyInfo;
    }

    public void pay(Activity activity, PayParams params) {
        currBuyInfo = new MiBuyInfo();
        currBuyInfo.setCpOrderId(params.getOrderID());
        currBuyInfo.setCpUserInfo(params.getExtension());
        currBuyInfo.setAmount(params.getPrice());
        currBuyInfo.setProductName(params.getProductName());
        activity.startActivity(new Intent(activity, TransparentPayActivity.class));
    }
}
