/*
 * Drives the login and password-reset screens from start to finish and checks what they leave
 * behind: the screen that was started, stored values, log lines and toasts. reset() fills the
 * reset form using the SMS code it reads from StubServer, then clicks submit without waiting, so
 * each caller checks the outcome itself.
 */
package com.tellavel.tuyue.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tellavel.tuyue.driver.ui.activity.FindPswActivity;
import com.tellavel.tuyue.driver.ui.activity.LoginActivity;
import com.tellavel.tuyue.driver.utils.ShareData;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountTest extends AppTest {
    @Test
    public void loginSavesTheTokenSetsTheAliasAndOpensTheMainScreen() throws Exception {
        LoginActivity login = login("13800000001", "123456");
        Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The token must be 32 characters long, and the same value must be readable through
        // ShareData.
        assertEquals(32, prefs().getString("token").length());
        assertEquals(prefs().getString("token"), ShareData.getShareStringData("token"));
        assertEquals("s1", prefs().getString("staff_id"));
        // Passes once any JPush log line starts with alias=s1, matching the staff id checked just
        // above.
        Wait.until(() -> ShadowLog.getLogsForTag("JPush").stream().anyMatch(l -> l.msg.startsWith("alias=s1")));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = login("13800000001", "wrong1");
        Wait.until(() -> shows(login, "手机号或密码错误"));
    }

    /** Asks for a code, then resets the password with it on the reset screen. */
    private static FindPswActivity reset(String phone, String password, String repeat) {
        FindPswActivity find = open(FindPswActivity.class, new Intent());
        ((EditText) find.findViewById(R.id.edt_reg_phone)).setText(phone);
        // Counting the lines before the click lets the wait below see a newly sent code, not one
        // left over from an earlier reset of the same number.
        long codes = StubServer.count("SMS " + phone);
        find.findViewById(R.id.tv_sms_code).performClick();
        // Runs the tasks the click posted to the main looper, so the countdown already shows its
        // starting value.
        shadowOf(Looper.getMainLooper()).idle();
        TextView countdown = find.findViewById(R.id.tv_sms_code);
        assertEquals("60", countdown.getText().toString());
        Wait.until(() -> StubServer.count("SMS " + phone) > codes);
        // Moving the clock forward two seconds takes the countdown from 60 to 58, one step per
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("58", countdown.getText().toString());
        ((EditText) find.findViewById(R.id.edt_reg_phone_code)).setText(StubServer.lastLine("SMS " + phone).split(" ")[2]);
        ((EditText) find.findViewById(R.id.edt_reg_psw)).setText(password);
        ((EditText) find.findViewById(R.id.edt_reg_psw_re)).setText(repeat);
        // Submits and returns at once, leaving the caller to check the toast or whether the screen
        // is finishing.
        find.findViewById(R.id.tv_commit_btn).performClick();
        return find;
    }

    @Test
    public void aPasswordIsResetWithTheSmsCodeAndItsFieldsAreChecked() {
        // Two six-letter passwords that differ only in their last letter trigger the mismatch
        // check.
        FindPswActivity find = reset("13800000003", "abcdef", "abcdeg");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) find.findViewById(R.id.edt_reg_psw)).setText("abc");
        ((EditText) find.findViewById(R.id.edt_reg_psw_re)).setText("abc");
        find.findViewById(R.id.tv_commit_btn).performClick();
        // "abc" matches its repeat but is only 3 characters, fewer than the 6 the length check
        // requires.
        assertEquals("密码长度不能少于6位", ShadowToast.getTextOfLatestToast());
        ((EditText) find.findViewById(R.id.edt_reg_psw_re)).setText("");
        find.findViewById(R.id.tv_commit_btn).performClick();
        // The empty repeat differs from "abc" too, yet the incomplete-form message is the one
        // shown, so the empty-field check runs before the comparison.
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        ((EditText) find.findViewById(R.id.edt_reg_psw)).setText("abcdef");
        ((EditText) find.findViewById(R.id.edt_reg_psw_re)).setText("abcdef");
        find.findViewById(R.id.tv_commit_btn).performClick();
        // Only the valid pair lets the screen finish, and its toast confirms the reset.
        Wait.until(find::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());

        LoginActivity login = login("13800000003", "abcdef");
        Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The new password now logs in and opens the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Sets the password back and waits for that reset to finish before the test ends.
        FindPswActivity back = reset("13800000003", "123456", "123456");
        Wait.until(back::isFinishing);
    }
}
