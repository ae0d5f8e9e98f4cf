package com.tellavel.tuyue.driver.utils;

import java.io.File;

public class RootCheckUtils {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/su/bin/su", "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su"};

    /**
     * True when an su binary is found where rooted devices keep it.
     */
    public static boolean checkRootWhichSU() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
