package com.tellavel.tuyue.driver.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Resource access without a Context, set up once by APP.onCreate, and the phone call of a trip.
 */
public class CommonUtils {
    private static Resources mResources;

    public static void init(Resources resources) {
        mResources = resources;
    }

    public static Resources getResource() {
        return mResources;
    }

    public static String getString(int resId) {
        return mResources.getString(resId);
    }

    public static int getColor(int resId) {
        return mResources.getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return mResources.getDrawable(resId);
    }

    public static int getDimmen(int resId) {
        return mResources.getDimensionPixelSize(resId);
    }

    public static int getScreenWidth() {
        return mResources.getDisplayMetrics().widthPixels;
    }

    /**
     * Opens the dialer with the number filled in; the driver places the call.
     */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
