/*
 * Stand-in for Xiaomi analytics: the kinds of id an event is logged under.
 */
package com.xiaomi.analytics;

public class LogEvent {

    public enum IdType {
        TYPE_DEFAULT
    }
}
