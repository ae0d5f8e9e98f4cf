/*
 * Shared constants: integer request codes, string keys for passed extras and stored values, a
 * fixed service id, a page size, and the log tag that LogUtils.loge writes under.
 */
package com.tellavel.tuyue.driver.utils;

public class Constants {
    public static final int RESQUEST_CODE1 = 1;
    public static final int RESQUEST_CODE2 = 2;
    public static final int RESQUEST_CODE3 = 3;
    public static final int RESQUEST_END = 100;
    public static final int REQUEST_PERMISSION = 200;

    public static final String PUSH_DATA = "push_data";

    public static final String SERVICE_ID = "125462";

    /**
     * PAGE_SIZE and the PARAM keys below are not final, so any code may reassign them at run time
     * and every later reader sees the new value.
     */
    public static int PAGE_SIZE = 10;

    public static String PARAM1 = "param1";
    public static String PARAM2 = "param2";
    public static String PARAM3 = "param3";
    public static String PARAM4 = "param4";

    public static final String RENT_START_TIME = "rent_start_time";

    public static final String ANDROID_RENT = "an_rent";

    public static final String LAST_TASK_IN_TIME = "last_task_in_time";
    public static final String LAST_TASK_INFO = "last_task_info";

    public static final String STAFF_ID = "staff_id";

    public static final String TAG = "TYDriver";
}
