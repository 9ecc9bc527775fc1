/*
 * Integer event type codes passed to ParamBuilder and ApiNet.postData; DEVICE_REPORT (1009) is the
 * type EventReporter sends.
 */
package a.collect.core;

/**
 * 事件定义类
 */

public class EventIds {
    public static final int EVENT_1002 = 1002;

    public static final int EVENT_1003 = 1003;

    public static final int EVENT_1004 = 1004;

    public static final int EVENT_1005 = 1005;

    public static final int EVENT_1006 = 1006;

    public static final int EVENT_1008 = 1008;

    // 设备数据收集
    public static final int DEVICE_REPORT = 1009;

    public static final int EVENT_1010 = 1010;

    public static final int EVENT_1011 = 1011;
}
