// Small replacement for the Tray preferences library (not served): the app's preferences, kept as
// text in one SharedPreferences file, so a value put as a number reads back as a string too.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

import net.grandcentrix.tray.core.ItemNotFoundException;

public class AppPreferences {
    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("tray", Context.MODE_PRIVATE);
    }

    public boolean put(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public boolean put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public String getString(String key) throws ItemNotFoundException {
        String value = preferences.getString(key, null);
        if (value == null) {
            throw new ItemNotFoundException(key);
        }
        return value;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public long getLong(String key) throws ItemNotFoundException {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            throw new ItemNotFoundException(key);
        }
    }
}
