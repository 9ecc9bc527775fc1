/*
 * Stand-in for Xiaomi's game-center billing SDK: the pay result listener.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
