/*
 * Stand-in for the U8 channel SDK (sign-in and billing, Xiaomi channel): the login token.
 */
package com.u8.sdk.verify;

public class UToken {

    private final String extendParameters;

    public UToken(String extendParameters) {
        this.extendParameters = extendParameters;
    }

    public String getAccounts() {
        return null;
    }

    public String getPassword() {
        return null;
    }

    public String getExtendParameters() {
        return extendParameters;
    }
}
