/*
 * Stand-in for the U8 channel SDK (sign-in and billing, Xiaomi channel): the game's listener.
 */
package com.u8.sdk.platform;

import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;

import java.util.List;

public interface U8InitListener {
    void onInitResult(int code, String msg);

    void onResult(int code, String msg);

    void onPayResult(int code, String msg);

    void onLoginResult(int code, UToken token);

    void onLogout();

    void onProductQueryResult(List<ProductQueryResult> results);

    void onSwitchAccount(UToken token);

    void onSinglePayResult(int code, U8Order order);

    void onRealnameResult(URealNameInfo realname);

    void onDestroy();
}
