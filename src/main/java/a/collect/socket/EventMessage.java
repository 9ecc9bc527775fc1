/*
 * Holds one socket event as a name plus a JSON payload, the unit the session layer queues while
 * offline and later hands to the socket client.
 */
package a.collect.socket;

import com.alibaba.fastjson.JSONObject;

/**
 * 事件消息
 */
public class EventMessage {
    private String eventName;
    private JSONObject data;

    public EventMessage(String eventName, JSONObject data) {
        this.eventName = eventName;
        this.data = data;
    }

    public String getEventName() {
        return eventName;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public JSONObject getData() {
        return data;
    }
}
