/*
 * Drives the app's start-up and its update screen under Robolectric. The first test checks that
 * the application instance is set up and NetCenter is registered on the default EventBus. It then
 * creates the launcher, LoginActivity, and waits until the version check starts UpdateActivity
 * with an UpdateModel for version 1.61. The second test opens UpdateActivity directly with a model
 * built from JSON, once as an optional update and once as a forced one.
 */
package com.tellavel.tuyue.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;

import com.tellavel.tuyue.driver.data.center.NetCenter;
import com.tellavel.tuyue.driver.model.UpdateModel;
import com.tellavel.tuyue.driver.ui.activity.LoginActivity;
import com.tellavel.tuyue.driver.ui.activity.UpdateActivity;
import com.tellavel.tuyue.driver.utils.Constants;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {
    @Test
    public void launcherOpensLoginAndTheVersionCheckOffersTheUpdate() {
        APP app = (APP) RuntimeEnvironment.getApplication();
        assertSame(app, APP.getInstance());
        assertTrue(EventBus.getDefault().isRegistered(NetCenter.getInstance()));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();

        // The reply to the version check arrives on another thread, so the main looper is kept
        // running until an activity has been started.
        Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent update = shadowOf(login).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        UpdateModel offered = update.getParcelableExtra(Constants.PARAM1);
        assertEquals(1.61, offered.getCurrent_version(), 0);
    }

    /**
     * The forced flag goes straight into is_enforce. The model is passed under Constants.PARAM1,
     * the same key LoginActivity uses.
     */
    private static UpdateActivity update(boolean forced) {
        UpdateModel model = new Gson().fromJson("{\"is_update\":true,\"is_enforce\":" + forced
                + ",\"current_version\":1.61,\"contents\":\"新版本\",\"current_url\":\"http://driver-api.example/files/a.apk\"}",
                UpdateModel.class);
        return open(UpdateActivity.class, new Intent().putExtra(Constants.PARAM1, model));
    }

    @Test
    public void anOptionalUpdateCanBeDeclinedAndAForcedOneOnlyDownloads() {
        UpdateActivity optional = update(false);
        assertTrue(shows(optional, "V1.61"));
        // Cancelling an optional update ends the screen with RESULT_OK.
        click(optional, "取消");
        assertEquals(Activity.RESULT_OK, shadowOf(optional).getResultCode());

        UpdateActivity forced = update(true);
        // A forced update hides the cancel view, so the driver cannot decline it.
        assertEquals(View.GONE, forced.findViewById(R.id.tv_cancle).getVisibility());
        click(forced, "立即更新");
        // If nothing has started yet, the app asked for confirmation before downloading. After the
        // positive button is clicked, idling the looper runs the work that follows.
        if (shadowOf(forced).peekNextStartedActivity() == null) {
            // Off Wi-Fi the driver is asked first.
            ((AlertDialog) dialogShowing("下载")).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent download = shadowOf(forced).getNextStartedActivity();
        // The download is handed to the system as a view intent on the APK URL from the model.
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://driver-api.example/files/a.apk", download.getDataString());
    }
}
