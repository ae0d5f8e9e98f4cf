/*
 * Runs the app from the command line. It starts the stub server and then runs the Screens test
 * through JUnitCore, so that the Robolectric runner builds the application before any activity
 * exists. Screens opens the launcher activity, waits until it starts another activity, opens that
 * one too, and prints the visible text of both screens. The process exits with status 0 when the
 * run passes and 1 when it fails, after printing the trace of each failure.
 */
package com.tellavel.tuyue.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command: the stub servers up, then APP and the launcher activity created under
 * Robolectric from the manifest, as Android would; prints what each opened screen shows.
 */
public class StartApp {
    public static void main(String[] args) throws Exception {
        StubServer.start();
        Result result = JUnitCore.runClasses(Screens.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screens {
        @Test
        public void start() throws Exception {
            // The launcher activity comes from the manifest's launch intent rather than from a
            // hard-coded class.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup() takes the activity through creation to a resumed, visible state, so the
            // layout is ready to print.
            Activity login = Robolectric.buildActivity(launcher, launch).setup().get();
            show(login);
            // Keeps the main looper running for up to 15 seconds, until the start's asynchronous
            // work launches the next activity.
            Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null);
            // Unlike the peek above, this call takes the intent off the queue.
            Intent next = shadowOf(login).getNextStartedActivity();
            System.out.println("The version check opened " + next.getComponent().getShortClassName() + ":");
            show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get());
        }

        private static void show(Activity activity) {
            System.out.println("== " + activity.getClass().getSimpleName() + " ==");
            print(activity.getWindow().getDecorView());
        }

        /**
         * A view that is not visible is skipped together with all its children. EditText is tested
         * first because it is also a TextView; it is printed as [hint: text]. Any other TextView
         * is printed only when its text is not empty.
         */
        private static void print(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof EditText) {
                System.out.println("[" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
            } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
