package com.tellavel.tuyue.driver.data.receiver;

/**
 * Asks the order lists to reload, posted when an order push arrives.
 */
public class RefreshEvent {
}
