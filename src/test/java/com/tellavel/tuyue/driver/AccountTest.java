package com.tellavel.tuyue.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tellavel.tuyue.driver.ui.activity.LoginActivity;
import com.tellavel.tuyue.driver.utils.ShareData;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AccountTest extends AppTest {
    @Test
    public void loginSavesTheTokenSetsTheAliasAndOpensTheMainScreen() throws Exception {
        LoginActivity login = login("13800000001", "123456");
        Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(32, prefs().getString("token").length());
        assertEquals(prefs().getString("token"), ShareData.getShareStringData("token"));
        assertEquals("s1", prefs().getString("staff_id"));
        Wait.until(() -> ShadowLog.getLogsForTag("JPush").stream().anyMatch(l -> l.msg.startsWith("alias=s1")));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = login("13800000001", "wrong1");
        Wait.until(() -> shows(login, "手机号或密码错误"));
        assertNotNull(login);
    }
}
