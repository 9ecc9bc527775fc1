/*
 * Holds the outcome of a request, either a parsed value or a RequestError, built through success
 * or failure.
 */
package com.xiaomi.ad.http;

public class Result<T> {
    public final T value;
    public final RequestError error;
    
    public static <T> Result<T> failure(RequestError error) {
        return new Result<>(error);
    }

    public static <T> Result<T> success(T value) {
        return new Result<>(value);
    }
    
    public Result(T r) {
        value = r;
        error = null;
    }
    
    public Result(RequestError e) {
        value = null;
        error = e;
    }
    
    public T getValue() {
        return value;
    }

    public RequestError getError() {
        return error;
    }

    /**
     * A success created with a null value still reports false here, and its getError is also null.
     */
    public boolean isSuccess() {
        return value != null && error == null;
    }
}
