package com.tellavel.tuyue.driver.data.center.event;

import org.json.JSONObject;

/**
 * A successful answer to a NetEvent, under the name that the request gave.
 */
public class NetResEvent {
    public String name;
    public JSONObject data;

    public NetResEvent(JSONObject data) {
        this(null, data);
    }

    public NetResEvent(String name, JSONObject data) {
        this.name = name;
        this.data = data;
    }
}
