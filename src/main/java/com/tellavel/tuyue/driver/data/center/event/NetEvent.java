package com.tellavel.tuyue.driver.data.center.event;

import java.util.Map;

/**
 * A request posted on the bus for NetCenter: the url ("token" asks for a login token), its
 * parameters, and a name that the answer carries back.
 */
public class NetEvent {
    public String url;
    public Map<String, Object> params;
    public String name;

    public NetEvent(String url, Map<String, Object> params, String name) {
        this.url = url;
        this.params = params;
        this.name = name;
    }
}
