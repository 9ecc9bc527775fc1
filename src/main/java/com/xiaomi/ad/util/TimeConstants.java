package com.xiaomi.ad.util;

/**
 * 时间常数
 */
public final class TimeConstants {

    // A msec for a second.
    public static int MILLIS_PER_SECOND  = 1000;

    // A msec for a minute.
    public static int MILLIS_PER_MINUTE  = MILLIS_PER_SECOND * 60;

    // A msec for an hour.
    public static int MILLIS_PER_HOUR    = MILLIS_PER_MINUTE * 60;

    // A msec for a day.
    public static int MILLIS_PER_DAY     = MILLIS_PER_HOUR * 24;
}
