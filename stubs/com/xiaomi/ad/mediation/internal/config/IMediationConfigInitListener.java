/*
 * Stand-in for Xiaomi's mediation SDK: told whether the mediation config could be had.
 */
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int errorCode);
}
