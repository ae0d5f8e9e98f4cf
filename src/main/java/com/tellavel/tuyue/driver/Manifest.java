/*
 * Declares the app's custom JPUSH_MESSAGE permission name as a string constant.
 */
package com.tellavel.tuyue.driver;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.tellavel.tuyue.driver.permission.JPUSH_MESSAGE";
    }
}
