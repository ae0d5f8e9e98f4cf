package com.tellavel.tuyue.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

        Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent update = shadowOf(login).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        UpdateModel offered = update.getParcelableExtra(Constants.PARAM1);
        assertEquals(1.61, offered.getCurrent_version(), 0);
    }
}
