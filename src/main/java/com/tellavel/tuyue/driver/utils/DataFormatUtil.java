/*
 * Parses numeric strings and returns 0 for null or empty input. Any other text that is not a
 * number still throws NumberFormatException from the parse.
 */
package com.tellavel.tuyue.driver.utils;

import android.text.TextUtils;

public class DataFormatUtil {
    public static float ParseFloat(String value){
        float mFloat = 0;
        if(!TextUtils.isEmpty(value))
            mFloat = Float.parseFloat(value);
        return mFloat;
    }

    public static int ParseInt(String value){
        int mInt = 0;
        if(!TextUtils.isEmpty(value))
            mInt = Integer.parseInt(value);
        return mInt;
    }
}
