/*
 * Thin wrappers. toast goes through ToastSingle's shared Toast. logd logs at debug level under the
 * caller's tag, passing an int through CommonUtils.getString. loge logs at error level under
 * Constants.TAG.
 */
package com.tellavel.tuyue.driver.utils;

import android.content.Context;
import android.util.Log;

public class LogUtils {
	public static void toast(Context ctx,String msg){
        ToastSingle.showToast(msg, ctx);
    }

    public static void toast(Context ctx, int msg){
        ToastSingle.showToast(msg, ctx);
    }
	

	public static void logd(String tag,String msg){
		Log.d(tag, msg);
	}

	public static void logd(String tag,int msg){
		Log.d(tag, CommonUtils.getString(msg));
	}

	public static void loge(String msg) {
		Log.e(Constants.TAG, msg);
	}
}
