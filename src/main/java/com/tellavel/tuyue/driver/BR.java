/*
 * Fixed integer ids, one per name, numbered 0 through 7 with _all as 0.
 */
package com.tellavel.tuyue.driver;

public class BR {
    public static final int _all = 0x0;
    public static final int handler = 0x1;
    public static final int handlers = 0x2;
    public static final int income = 0x3;
    public static final int order = 0x4;
    public static final int trip = 0x5;
    public static final int updateInfo = 0x6;
    public static final int userInfo = 0x7;
}
