/*
 * Covers the "mine" tab and the screens it leads to. These are the avatar pick, crop and upload,
 * the password change and its field checks, the about page, the version check, logout and the
 * wallet layout. mineTab logs in, opens the main screen, switches to the third tab and waits for
 * its logout entry. Results show up as toasts, as views found by text, as started intents and as
 * lines on the stub server.
 */
package com.tellavel.tuyue.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.tellavel.tuyue.driver.ui.activity.AboutUSActivity;
import com.tellavel.tuyue.driver.ui.activity.LoginActivity;
import com.tellavel.tuyue.driver.ui.activity.ModifyPswActivity;
import com.tellavel.tuyue.driver.ui.activity.UpdateActivity;
import com.tellavel.tuyue.driver.ui.fragment.WalletFragment;
import com.tellavel.tuyue.driver.utils.ShareData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class MineTest extends AppTest {
    private static MainActivity mineTab(String phone) {
        loginAs(phone);
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.main_tab3).performClick();
        // The avatar view is looked up too, since tests tap it right away.
        Wait.until(() -> shows(main, "退出登录") && main.findViewById(R.id.img_user) != null);
        return main;
    }

    @Test
    public void anAvatarIsPickedCroppedUploadedAndShown() {
        MainActivity main = mineTab("13800000001");
        Wait.until(() -> shows(main, "张师傅"));
        main.findViewById(R.id.img_user).performClick();
        // The for-result record is kept so that receiveResult can answer this exact request.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());

        // A 300×200 PNG is served at a content URI, so the app reads the picked image through the
        // content resolver as it would on a device.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/1");
        shadowOf(app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        // Success needs both the upload line for s1 and the confirmation text.
        Wait.until(() -> StubServer.lastLine("AVATAR s1") != null && shows(main, "头像设置成功"));
    }

    @Test
    public void passwordChangeChecksItsFieldsAndTheOldPassword() {
        loginAs("13800000002");
        ModifyPswActivity modify = open(ModifyPswActivity.class, new Intent());
        EditText old = modify.findViewById(R.id.edt_old_password);
        EditText fresh = modify.findViewById(R.id.edt_new_password);
        EditText again = modify.findViewById(R.id.edt_new_again_password);
        old.setText("123456");
        fresh.setText("654321");
        // With the confirm field empty, the form is refused before any length or match check.
        modify.findViewById(R.id.ll_commit).performClick();
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        // A four-character password fails the minimum of six.
        fresh.setText("6543");
        again.setText("6543");
        modify.findViewById(R.id.ll_commit).performClick();
        assertEquals("密码长度不能少于6位", ShadowToast.getTextOfLatestToast());
        fresh.setText("654321");
        again.setText("654320");
        modify.findViewById(R.id.ll_commit).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // The local checks pass here, so the wrong old password is rejected by the server; that is
        // why this step waits instead of reading a toast.
        old.setText("000000");
        again.setText("654321");
        modify.findViewById(R.id.ll_commit).performClick();
        Wait.until(() -> shows(modify, "原密码错误"));
        old.setText("123456");
        modify.findViewById(R.id.ll_commit).performClick();
        // A correct change closes the screen.
        Wait.until(modify::isFinishing);
        assertEquals("登录密码修改成功", ShadowToast.getTextOfLatestToast());

        // The new password is the one that logs in now; put the old one back for the other tests.
        ModifyPswActivity back = open(ModifyPswActivity.class, new Intent());
        ((EditText) back.findViewById(R.id.edt_old_password)).setText("654321");
        ((EditText) back.findViewById(R.id.edt_new_password)).setText("123456");
        ((EditText) back.findViewById(R.id.edt_new_again_password)).setText("123456");
        // Logging in again is not needed; the session from loginAs is still active.
        back.findViewById(R.id.ll_commit).performClick();
        Wait.until(back::isFinishing);
    }

    @Test
    public void aboutUsShowsTheVersionOpensTheSiteAndCalls() {
        // No login is needed for the about page.
        AboutUSActivity about = open(AboutUSActivity.class, new Intent());
        assertTrue(shows(about, "V1.60"));
        about.findViewById(R.id.tv_our_net).performClick();
        // The site link opens the API host's root as a view intent.
        assertEquals(Uri.parse("http://driver-api.example/"), shadowOf(about).getNextStartedActivity().getData());
        about.findViewById(R.id.tv_our_phone).performClick();
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The phone entry starts a direct call, which needs the CALL_PHONE permission granted in
        // setup.
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void theVersionCheckInTheMineTabOpensTheUpdate() {
        MainActivity main = mineTab("13800000001");
        main.findViewById(R.id.view_check_new).performClick();
        // The check is asynchronous, so the test waits for the update screen to be started.
        Wait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(UpdateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheUserAndReturnsToTheLauncher() {
        MainActivity main = mineTab("13800000001");
        main.findViewById(R.id.view_log_out).performClick();
        ((AlertDialog) dialogShowing("您真的要退出当前账户吗")).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Logout clears the stored token to an empty string, then starts the login screen and
        // finishes the main screen.
        Wait.until(() -> "".equals(ShareData.getShareStringData("token")));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void walletTabOpensOnItsLayout() {
        MainActivity main = mineTab("13800000001");
        WalletFragment wallet = new WalletFragment();
        // commitNow creates the fragment's view right away, so getView() is not null on the next
        // line.
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_content, wallet).commitNow();
        assertNotNull(wallet.getView().findViewById(R.id.ll_fw_income_detail));
    }
}
