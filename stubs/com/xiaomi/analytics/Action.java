/*
 * Stand-in for Xiaomi analytics: an action to track, named by its type.
 */
package com.xiaomi.analytics;

public class Action {
    public final String type;

    public Action(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
