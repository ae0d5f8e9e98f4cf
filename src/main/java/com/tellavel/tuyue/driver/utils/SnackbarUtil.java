/*
 * Builds a long snackbar with optional colors and returns it without showing it, so the caller
 * must call show().
 */
package com.tellavel.tuyue.driver.utils;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

public class SnackbarUtil {
    /**
     * A long snackbar; a textColor or backgroundColor of -1 keeps the default.
     */
    public static Snackbar LongSnackbar(View view, String message, int textColor, int backgroundColor) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        // As an ARGB int, -1 is opaque white, so white cannot be chosen through either color
        // parameter.
        if (backgroundColor != -1) {
            snackbarView.setBackgroundColor(backgroundColor);
        }
        if (textColor != -1) {
            ((TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text)).setTextColor(textColor);
        }
        return snackbar;
    }
}
