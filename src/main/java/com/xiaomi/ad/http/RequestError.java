package com.xiaomi.ad.http;

public enum RequestError {
    NULL_RESPONSE(-1),
    INVALID_RESPONSE(-2),
    EXCEPTION(-3);

    public final int code;

    RequestError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
