/*
 * Shows short, centred messages through one shared Toast, so a new message replaces the current
 * text instead of queueing another toast. Each call first stores the caller's application context,
 * then creates the Toast on first use with a double-checked lock.
 */
package com.tellavel.tuyue.driver.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastSingle {

    private static Toast mToast;
    public static Context context;

    public static Context getContext() {

        return context;
    }

    private static void setContext(Context c) {
        // The application's context, so the shared Toast keeps no screen alive.
        context = c == null ? null : c.getApplicationContext();
    }

    private static final Object SYNC_LOCK = new Object();

    private static void initToast() {
        if (mToast == null) {
            synchronized (SYNC_LOCK) {
                if (mToast == null)
                    mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            }
        }

    }

    public static void showToast(String text, Context c) {
        setContext(c);
        // A null context or null text returns without showing anything, and that context has
        // already replaced the stored one.
        if (ToastSingle.getContext() == null || text == null) {
            return;
        }
        initToast();
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setText(text);
        mToast.setGravity(Gravity.CENTER, 0, 0);

        mToast.show();
    }

    public static void showToast(int text, Context c) {
        setContext(c);

        // Ids of zero or below are skipped. Any positive id is passed to setText unchecked.
        if (ToastSingle.getContext() == null || text <= 0) {
            return;
        }
        initToast();
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setText(text);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
