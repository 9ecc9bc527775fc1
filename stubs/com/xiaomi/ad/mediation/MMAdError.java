/*
 * Stand-in for Xiaomi's mediation SDK: an ad error, with the dsp's own code where there is one.
 */
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String dspErrorCode;
    public String errorMessage;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public MMAdError(int errorCode, String dspErrorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.dspErrorCode = dspErrorCode;
        this.errorMessage = errorMessage;
    }
}
