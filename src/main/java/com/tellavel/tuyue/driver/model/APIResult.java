/*
 * Holds a response code, a message, raw data text and a data object.
 */
package com.tellavel.tuyue.driver.model;

public class APIResult {
    public String code;
    public String msg;
    public String data;
    public Object dataObj;
}
