/*
 * Connectivity checks through ConnectivityManager: a WiFi check that needs a Context and a general
 * check that uses the application instance.
 */
package com.tellavel.tuyue.driver.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tellavel.tuyue.driver.APP;

public class NetStreamUtils {

    /**
     * 判断WiFi是否连接
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiNetworkInfo.isConnected();
    }

    /**
     * 判断网络是否处于可连接状态
     */
    public static boolean isNetworkConnected() {
        // Taking the context from APP.getInstance() lets callers without a Context, such as
        // JGUtils' retry callbacks, run this check.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) APP.getInstance().getBaseContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // No active network returns false. Otherwise the result is isAvailable of the active
        // network, not isConnected as the WiFi check uses.
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }
}
