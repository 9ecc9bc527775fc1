/*
 * A string key/value pair built on android.util.Pair, exposing first and second as name and value
 * and rejecting null for either.
 */
package com.xiaomi.ad.http;

import android.util.Pair;

public class NameValuePair extends Pair<String, String> {
    public NameValuePair(String key, String value) {
        super(key, value);

        if (key == null) {
            throw new IllegalArgumentException("key may not be null");
        } else if (value == null) {
            throw new IllegalArgumentException("value may not be null");
        }
    }

    public String getName() {
        return first;
    }

    public String getValue() {
        return second;
    }
}
