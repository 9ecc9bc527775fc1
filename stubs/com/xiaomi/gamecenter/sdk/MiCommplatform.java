/*
 * Stand-in for Xiaomi's game-center billing SDK. Nothing is ever paid here: miUniPay answers the cancel code -12,
 * unless a test's own call to setPayCode has set another code.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

public class MiCommplatform {

    public static final int CODE_CANCEL = -12;

    private static MiCommplatform instance;

    private int payCode = CODE_CANCEL;

    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public void setPayCode(int payCode) {
        this.payCode = payCode;
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        Log.i("MiCommplatform", "miUniPay " + buyInfo.getCpOrderId() + " " + buyInfo.getAmount());
        listener.finishPayProcess(payCode);
    }
}
