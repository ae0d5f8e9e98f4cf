/*
 * Drives the main screen after a real login. It covers the online status reported at launch and
 * changed from the menu, and the close-on-back prompt. It also covers car handover from a scanned
 * code, the day tabs of the trip list and the order list's paging. openMain waits until a loaded
 * trip shows, so later checks don't race the first list request. Server-side effects are read from
 * the stub server's last line for each key, such as "ONLINE s1".
 */
package com.tellavel.tuyue.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import com.tellavel.tuyue.driver.model.TripBean;
import com.tellavel.tuyue.driver.ui.activity.BillingActivity;
import com.tellavel.tuyue.driver.ui.activity.OrderDetailActivity;
import com.tellavel.tuyue.driver.ui.activity.OrderStartActivity;
import com.tellavel.tuyue.driver.ui.activity.QRCodeScannerActivity;
import com.tellavel.tuyue.driver.utils.Constants;

import org.junit.Test;

import android.support.v7.app.AlertDialog;

public class MainScreenTest extends AppTest {
    private MainActivity openMain(String phone) {
        loginAs(phone);
        MainActivity main = open(MainActivity.class, new Intent());
        // Either station name showing means the first trip list has loaded.
        Wait.until(() -> shows(main, "北京站") || shows(main, "北京南站"));
        return main;
    }

    private static String title(MainActivity main) {
        // String.valueOf turns a null title into "null" instead of throwing, so the waits keep
        // polling.
        return String.valueOf(main.getSupportActionBar().getTitle());
    }

    @Test
    public void goesOnlineOnLaunchAndEachTabSetsTheTitle() {
        MainActivity main = openMain("13800000001");
        // The launch reports status 1 (online) for staff s1.
        Wait.until(() -> "ONLINE s1 1".equals(StubServer.lastLine("ONLINE s1")));
        assertEquals("行程", title(main));
        main.findViewById(R.id.main_tab2).performClick();
        Wait.until(() -> "订单".equals(title(main)));
        main.findViewById(R.id.main_tab3).performClick();
        Wait.until(() -> "我的".equals(title(main)) && shows(main, "张师傅"));
        main.findViewById(R.id.main_tab1).performClick();
        Wait.until(() -> "行程".equals(title(main)));
    }

    @Test
    public void theMenuTogglesOnlineAndBackGoesOfflineAndCloses() {
        MainActivity main = openMain("13800000001");
        // The same menu item toggles: the first tap reports 0 and the second reports 1 again.
        shadowOf(main).clickMenuItem(R.id.action2);
        Wait.until(() -> shows(main, "已下班，好好休息") && "ONLINE s1 0".equals(StubServer.lastLine("ONLINE s1")));
        shadowOf(main).clickMenuItem(R.id.action2);
        Wait.until(() -> shows(main, "已上班，等待接单") && "ONLINE s1 1".equals(StubServer.lastLine("ONLINE s1")));

        // The key is passed to onKeyUp directly; the screen asks first, and stays open until the
        // positive button is tapped.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = (AlertDialog) dialogShowing("关闭后将下班，不再接收新订单，确定关闭吗？");
        assertFalse(main.isFinishing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(main::isFinishing);
        // Closing from back also reports offline.
        assertEquals("ONLINE s1 0", StubServer.lastLine("ONLINE s1"));
    }

    @Test
    public void aScannedCarIsHandedOverAndABadCodeIsRefused() {
        MainActivity main = openMain("13800000001");
        shadowOf(main).clickMenuItem(R.id.action1);
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(QRCodeScannerActivity.class.getName(), scan.getComponent().getClassName());
        QRCodeScannerActivity scanner = open(QRCodeScannerActivity.class, scan);
        // The scanner takes the decoded text as the result and returns it with RESULT_OK; that
        // result intent is kept and sent later.
        scanner.handleResult(new Result("{\"car_id\":\"car2\"}", null, null, BarcodeFormat.QR_CODE));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent code = shadowOf(scanner).getResultIntent();

        // A PARAM1 that is not JSON is refused with a message before the real code hands over
        // car2.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Constants.PARAM1, "no json"));
        Wait.until(() -> shows(main, "二维码有误，请扫描车辆二维码"));
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, code);
        Wait.until(() -> shows(main, "交接车辆成功") && "HANDOVER s1 car2".equals(StubServer.lastLine("HANDOVER s1")));
    }

    @Test
    public void tripsTabShowsEachDayAndRoutesByStatus() {
        MainActivity main = openMain("13800000001");
        // Each day tab filters the list: the first shows 国贸 only, the second 中关村 only, and the
        // week tab shows all three places.
        assertTrue(shows(main, "国贸"));
        assertFalse(shows(main, "中关村"));
        TabLayout days = main.findViewById(R.id.date_tab_area);
        days.getTabAt(1).select();
        Wait.until(() -> shows(main, "中关村") && !shows(main, "国贸"));
        days.getTabAt(2).select();
        Wait.until(() -> shows(main, "中关村") && shows(main, "国贸") && shows(main, "天安门广场"));
        // The trip under way shows in the bar above the list, and leads to its metering.
        assertEquals(View.VISIBLE, main.findViewById(R.id.doing_task_area).getVisibility());
        assertEquals("中关村", ((TextView) main.findViewById(R.id.doing_task_address)).getText().toString());
        main.findViewById(R.id.doing_task_area).performClick();
        assertEquals(BillingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Tapping a listed trip opens the start page, with the trip as a parcel under PARAM1.
        click(main, "国贸");
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderStartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("o1", ((TripBean) start.getParcelableExtra(Constants.PARAM1)).getId());
    }

    @Test
    public void orderListTabPagesOpensDetailsAndRefreshes() throws Exception {
        // A page size of 3 spreads the orders over more than one page; the finally block puts back
        // 10 even if an assertion fails, since the field is static.
        Constants.PAGE_SIZE = 3;
        try {
            MainActivity main = openMain("13800000001");
            main.findViewById(R.id.main_tab2).performClick();
            // The first page holds 西单; 北京南站 only comes with a later page.
            Wait.until(() -> shows(main, "西单") && !shows(main, "北京南站"));
            View refresher = find(main.getWindow().getDecorView(), MaterialRefreshLayout.class);
            // A next page that fails comes with the next pull.
            StubServer.whileApiDown(() -> {
                // Dragging upward from 800 to 50 pulls for the next page; with the API down, the
                // failure message shows.
                drag(refresher, 100, 800, 100, 50);
                Wait.until(() -> shows(main, "网络连接失败，请稍后再试"));
            });
            drag(refresher, 100, 800, 100, 50);
            Wait.until(() -> shows(main, "北京南站") && shows(main, "西单"));

            click(main, "北京南站");
            Intent detail = shadowOf(main).getNextStartedActivity();
            assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The status string is matched as the server spells it.
            assertEquals("evaluted", ((TripBean) detail.getParcelableExtra(Constants.PARAM1)).getStatus());

            // Dragging downward refreshes, so the list goes back to the first page only.
            drag(refresher, 100, 50, 100, 800);
            Wait.until(() -> shows(main, "西单") && !shows(main, "北京南站"));
        } finally {
            Constants.PAGE_SIZE = 10;
        }
    }
}
