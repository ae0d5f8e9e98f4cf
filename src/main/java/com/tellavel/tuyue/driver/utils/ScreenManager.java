package com.tellavel.tuyue.driver.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open screens: each screen pushes itself when created and pops itself when
 * destroyed.
 */
public class ScreenManager {
    private static ScreenManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static ScreenManager getScreenManager() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The screen on top, or null when none is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Closes the screens above the newest one of that simple class name; with none open, all.
     */
    public void closeUntilThisActivity(String simpleName) {
        while (!activityStack.isEmpty()
                && !activityStack.lastElement().getClass().getSimpleName().equals(simpleName)) {
            activityStack.pop().finish();
        }
    }

    public void clearStacks() {
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }
}
