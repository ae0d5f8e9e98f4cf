/*
 * Gives each test the same setup and the same ways to drive screens. The stub server starts once
 * per class, and each test starts with permissions granted and GPS turned on. After each test, the
 * screen stacks, the bus registration and two cached singletons are cleared. The helpers act as a
 * user would: they log in through the real form, open activities and drain the main looper, tap
 * views by their visible text and drag with touch events. Lookups walk the visible view tree
 * depth-first, and callers poll for asynchronous results with Wait.until.
 */
package com.tellavel.tuyue.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tellavel.tuyue.driver.data.UrlUtils;
import com.tellavel.tuyue.driver.data.billing_amap.AmapLocationUtils;
import com.tellavel.tuyue.driver.data.center.NetCenter;
import com.tellavel.tuyue.driver.ui.activity.LoginActivity;
import com.tellavel.tuyue.driver.utils.ScreenManager;

import net.grandcentrix.tray.AppPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * Base of the app's tests: the stub server, and the app-wide state that a real process would
 * start afresh, reset after each test (Robolectric keeps statics between tests).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public abstract class AppTest {
    /**
     * Runs once per test class, before any instance setup, so the server answers the first login
     * request.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    /** A device with positioning on and the app's permissions granted. */
    @Before
    public void device() {
        // Granting these up front keeps screens from stopping at a permission request: camera for
        // the scanner, fine location for positioning and phone for calls.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CALL_PHONE);
        // With the provider on, the app's checks for positioning pass, and the fixes that tests
        // simulate through this shadow reach its listeners.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void resetProcess() throws Exception {
        // Otherwise activities that ScreenManager still holds from one test would be counted in
        // the next one's stacks.
        ScreenManager.getScreenManager().clearStacks();
        // NetCenter's singleton stays registered across tests unless it is removed here; the check
        // skips tests that never registered it.
        if (EventBus.getDefault().isRegistered(NetCenter.getInstance())) {
            EventBus.getDefault().unregister(NetCenter.getInstance());
        }
        // The reflected names must match the declared field names exactly, or getDeclaredField
        // throws NoSuchFieldException and every test in the class fails in teardown.
        clearStatic(UrlUtils.class, "mSP");
        clearStatic(AmapLocationUtils.class, "INSTANCE");
    }

    /**
     * Nulls a static field by name; setAccessible lets it reach private fields, and passing a null
     * target is allowed because the field is static.
     */
    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    protected static APP app() {
        // The cast fails with ClassCastException if the test application is not the app's APP
        // class.
        return (APP) RuntimeEnvironment.getApplication();
    }

    protected static AppPreferences prefs() {
        // Each call builds a new AppPreferences over the same store, so it reads whatever the app
        // has written so far.
        return new AppPreferences(app());
    }

    /** Logs in through the login screen as a driver does; returns the screen. */
    protected static LoginActivity login(String phone, String password) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen starts an activity on its own once it is created; waiting for that
        // activity and then taking it off the queue leaves only what the tap starts.
        Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.psw)).setText(password);
        // The label comes from resources, so the tap matches whatever text the configured
        // qualifiers resolve to.
        click(login, app().getString(R.string.login));
        return login;
    }

    protected static void loginAs(String phone) {
        // Every account in these tests uses "123456"; a test that changes it must put it back.
        LoginActivity login = login(phone, "123456");
        // Waits for the screen that a successful login starts and takes it off the queue without
        // opening it, so later intent checks see only their own activities.
        Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling the main looper runs the work that the activity posted while starting up, so its
        // first state is in place before the caller looks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the shown text: the innermost clickable view around it takes the tap. */
    protected static void click(Activity activity, String text) {
        // Searching from the decor view covers the whole window; text that is hidden, or under a
        // hidden parent, is not found.
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        // Climbs parents until one is clickable; if none is, the climb stops at the top View and
        // that view takes the click.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    protected static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** A finger dragged over the view from one point to another. */
    protected static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // All three events share down time t, and their event times step by 50 ms so the gesture
        // has a length.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // A single move at the midpoint: a drag from (100, 800) to (100, 50) moves through (100,
        // 425).
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE,
                (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** The newest shown dialog that shows the text. */
    protected static android.app.Dialog dialogShowing(String text) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Walks from the end because later entries were shown later; dialogs already dismissed are
        // skipped through isShowing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && find(shown.get(i).getWindow().getDecorView(), text) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** Whether the loading dialog shows. */
    protected static boolean loading() {
        // Any showing dialog counts, not only the newest, because the loading dialog may sit under
        // another one.
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && find(d.getWindow().getDecorView(), "加载中…") != null);
    }

    /** The first shown view of that type. */
    protected static <T extends View> T find(View view, Class<T> type) {
        // A view that is INVISIBLE or GONE ends the search for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The view is checked before its children, so a matching ViewGroup is returned itself;
        // otherwise children are searched in index order and the first hit wins.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The match is on the whole text, not a part of it: a search for "国贸" does not find a view
     * that shows "北京国贸".
     */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // getText() may hold spans; toString() turns it into plain characters for the equality
        // check.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
