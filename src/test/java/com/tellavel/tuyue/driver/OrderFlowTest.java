/*
 * Runs orders through their life: detail, start, metered trip, arrival with the fare, cancelling,
 * and the push messages that offer orders. trip() fetches an order through the app's own request
 * and parses its data object with Gson. push() delivers a push message as a broadcast and idles
 * the looper so the receiver runs. startTrip sets a fix, opens the start page and slides until the
 * metering screen is started. Fares, distances and statuses are checked on screen and against the
 * fields of the stub server's lines.
 */
package com.tellavel.tuyue.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import com.google.gson.Gson;
import com.tellavel.tuyue.driver.data.UrlUtils;
import com.tellavel.tuyue.driver.data.center.NetCenter;
import com.tellavel.tuyue.driver.model.CarSpecialPricesBean;
import com.tellavel.tuyue.driver.model.TripBean;
import com.tellavel.tuyue.driver.ui.activity.BillingActivity;
import com.tellavel.tuyue.driver.ui.activity.GrabOrderResultActivity;
import com.tellavel.tuyue.driver.ui.activity.NewOrderDialog;
import com.tellavel.tuyue.driver.ui.activity.OrderDetailActivity;
import com.tellavel.tuyue.driver.ui.activity.OrderStartActivity;
import com.tellavel.tuyue.driver.ui.activity.VoicePromptDialog;
import com.tellavel.tuyue.driver.ui.activity.wallet.IncomeListActivity;
import com.tellavel.tuyue.driver.utils.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class OrderFlowTest extends AppTest {
    /** The order as the server gives it, through the app's own request. */
    private static TripBean trip(String id) {
        // The callback runs on another thread, so the parsed order is passed back through an
        // AtomicReference, which the wait polls.
        AtomicReference<TripBean> trip = new AtomicReference<>();
        NetCenter.post(UrlUtils.getOrderInfo(), Collections.singletonMap("id", id))
                .subscribe(o -> trip.set(new Gson().fromJson(((JSONObject) o).optJSONObject("data").toString(), TripBean.class)));
        Wait.until(() -> trip.get() != null);
        return trip.get();
    }

    private static void push(String json) {
        // The category must be the app's package for its receiver to match, and the message is the
        // raw JSON string.
        app().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, json));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String order(String type, String id) {
        // The same id fills both obj_id and order_id; every order built here is a real-time order
        // from 天安门广场 to 中关村.
        return "{\"type\":\"" + type + "\",\"obj_id\":\"" + id + "\",\"operate_type\":\"1\",\"msg\":{\"order_id\":\"" + id
                + "\",\"order_type\":\"实时\",\"start_place\":\"天安门广场\",\"dest_place\":\"中关村\",\"use_time\":\"23:58\"}}";
    }

    /** Slides the switch back and on again until the condition holds. */
    private static void slideUntil(View slider, java.util.function.BooleanSupplier condition) {
        Wait.until(() -> {
            // Each try slides back first and then forward, so every pass is a fresh full slide.
            drag(slider, slider.getWidth() - 5, 10, 5, 10);
            drag(slider, 5, 10, slider.getWidth() - 5, 10);
            Wait.until(() -> true);
            return condition.getAsBoolean();
        });
    }

    /** Slides to start the order's trip and returns the metering screen it opens. */
    private static BillingActivity startTrip(String orderId) {
        // The fix comes first so the start page can resolve the position it needs before it
        // accepts a slide.
        LocationTest.fix(39.9131, 116.3733);
        OrderStartActivity start = open(OrderStartActivity.class, new Intent().putExtra(Constants.PARAM1, trip(orderId)));
        Wait.until(() -> shows(start, "北京站") || shows(start, "北京南站"));
        // The driver slides once the page has resolved the position; before that it refuses.
        View slider = start.findViewById(R.id.view_slide_switch);
        // The slider is as high as its thumb.
        assertEquals(android.graphics.BitmapFactory.decodeResource(start.getResources(), R.mipmap.slider_end_icon).getHeight(),
                slider.getHeight());
        slideUntil(slider, () -> shadowOf(start).peekNextStartedActivity() != null);
        Intent billing = shadowOf(start).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), billing.getComponent().getClassName());
        // Starting reports "START <id>" to the server before the metering screen opens.
        assertEquals("START " + orderId, StubServer.lastLine("START " + orderId));
        return open(BillingActivity.class, billing);
    }

    @Test
    public void detailShowsDestinationFeesPassengerAndEvaluation() {
        loginAs("13800000001");
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra(Constants.PARAM1, trip("o4")));
        // One wait covers destination, fee lines, total, passenger and evaluation, because they
        // may arrive at different times.
        Wait.until(() -> shows(detail, "北京南站") && shows(detail, "里程费") && shows(detail, "26.32")
                && shows(detail, "赵女士") && shows(detail, "司机很准时"));
    }

    @Test
    public void aStartedTripIsMeteredByDistanceAndArrivalPostsTheFare() throws Exception {
        loginAs("13800000003");
        BillingActivity billing = startTrip("o8");
        List<LatLng> fixes = new ArrayList<>();
        // The first fix comes after 12 s of refresh ticks, past the liveness check at the eleventh.
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(i == 1 ? 12 : 4));
            // Each fix is 0.009° further north on the same longitude, about a kilometre apart.
            LocationTest.fix(39.9131 + i * 0.009, 116.3733);
            fixes.add(new LatLng(39.9131 + i * 0.009, 116.3733));
            if (i == 5) {
                // The driver opens the arrival question too early and cancels it: the trip goes on.
                billing.findViewById(R.id.orderComplete).performClick();
                ((AlertDialog) dialogShowing("确认已到达目的地？")).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            }
        }
        // The trace service hands on every fifth fix; the 2nd and 4th of each five are metered.
        int metres = Math.round(AMapUtils.calculateLineDistance(fixes.get(1), fixes.get(3))
                + AMapUtils.calculateLineDistance(fixes.get(3), fixes.get(6))
                + AMapUtils.calculateLineDistance(fixes.get(6), fixes.get(8)));
        TextView distance = billing.findViewById(R.id.totalDistance);
        // The distance shows as kilometres with "公里": 3002 m shows as "3.002公里".
        Wait.until(() -> (metres / 1000.0 + "公里").equals(distance.getText().toString()));
        // Within the base minutes and under the long distance: the base, and the kilometres past the base ones.
        CarSpecialPricesBean range = TripBean.getCurPriceBean(System.currentTimeMillis(), trip("o8").getCar_special_prices());
        // The fare is the base plus the kilometres past the base ones times the per-kilometre
        // price, rounded to cents: base 10, 3 base km, 2 per km and 7.5 km give 10 + 4.5 × 2 =
        // 19.0.
        double fare = Math.round((range.getBase_price() + (metres / 1000.0 - range.getBase_mile()) * range.getMile_price()) * 100) / 100.0;
        TextView price = billing.findViewById(R.id.totalPrice);
        assertEquals(fare, Double.parseDouble(price.getText().toString()), 0.001);

        billing.findViewById(R.id.orderComplete).performClick();
        ((AlertDialog) dialogShowing("确认已到达目的地？")).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> StubServer.lastLine("ARRIVED o8") != null);
        // The third field of the ARRIVED line is the fare posted.
        assertEquals(fare, Double.parseDouble(StubServer.lastLine("ARRIVED o8").split(" ")[2]), 0.001);
        // The distance driven counts the whole trip, past the cancelled question.
        assertTrue(Double.parseDouble(StubServer.lastLine("ARRIVAL o8").split(" ")[6])
                >= AMapUtils.calculateLineDistance(fixes.get(0), fixes.get(9)) - 1);

        IncomeListActivity incomes = open(IncomeListActivity.class, new Intent());
        // The income list shows the fare signed, as "+" followed by the double's text.
        Wait.until(() -> shows(incomes, "+" + fare));
    }

    @Test
    public void aTaxiOrderAsksForThePrice() throws Exception {
        loginAs("13800000002");
        BillingActivity billing = startTrip("o5");
        // A taxi order has no metered price, and arrival asks the driver for one.
        assertTrue(shows(billing, "此单无需计价"));
        // An arrival that fails says so, and the driver tries again.
        StubServer.whileApiDown(() -> {
            askedPrice(billing, "35.5");
            Wait.until(() -> shows(billing, "网络连接失败，请稍后再试"));
        });
        askedPrice(billing, "35.5");
        // The price entered as "35.5" is posted with two decimals.
        Wait.until(() -> "ARRIVED o5 35.50".equals(StubServer.lastLine("ARRIVED o5")));
        // The trip's own values go with the price, not the price in their place.
        String[] arrival = StubServer.lastLine("ARRIVAL o5").split(" ");
        // Fields 2, 3 and 5 keep the trip's own values; field 4 stays below 35, so the price was
        // not put in its place.
        assertEquals("0.5 300 一汽大众", arrival[2] + " " + arrival[3] + " " + arrival[5]);
        assertTrue(Double.parseDouble(arrival[4]) < 35);
    }

    private static void askedPrice(BillingActivity billing, String fare) {
        billing.findViewById(R.id.orderComplete).performClick();
        AlertDialog ask = (AlertDialog) dialogShowing("请输入正确的价格");
        // The price is typed into the first EditText in the dialog's view tree.
        find(ask.getWindow().getDecorView(), EditText.class).setText(fare);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aPricedOrderWithoutPricesIsRefusedByTheMeteringScreen() {
        loginAs("13800000001");
        MainActivity main = open(MainActivity.class, new Intent());
        TripBean order = trip("o1");
        // An empty price list makes the priced order impossible to meter.
        order.setCar_special_prices(new ArrayList<>());
        com.tellavel.tuyue.driver.data.billing_amap.BillingModule.openBillingPage(main, order);
        ActivityController<BillingActivity> billing = Robolectric.buildActivity(BillingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // The metering screen finishes during create and shows a toast.
        assertTrue(billing.get().isFinishing());
        assertEquals("没有正确的计价信息", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        billing.pause().stop().destroy();
        // Even a screen that closes at once must leave the bus once it is destroyed.
        assertTrue(!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(billing.get()));
    }

    @Test
    public void aNewOrderPushIsSpokenCountsDownAndIsGrabbed() {
        // With no screen open the dialog starts from the application.
        push(order("new_order", "o6"));
        // With no screen open, the application itself starts the dialog.
        assertEquals(NewOrderDialog.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        loginAs("13800000003");
        MainActivity main = open(MainActivity.class, new Intent());
        // The list request count taken before the push shows that the push also reloads the
        // driver's orders.
        long lists = StubServer.count("API /staff/special/order/mines s3");
        push(order("new_order", "o6"));
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(NewOrderDialog.class.getName(), shown.getComponent().getClassName());
        Wait.until(() -> StubServer.count("API /staff/special/order/mines s3") > lists);

        ActivityController<NewOrderDialog> dialog = Robolectric.buildActivity(NewOrderDialog.class, shown).setup();
        // The spoken text is read from the speech log and ends with the order's type and route.
        assertTrue(ShadowLog.getLogsForTag("SpeechSynthesizer").stream()
                .anyMatch(l -> l.msg.endsWith("您有新的实时订单，从天安门广场到中关村")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time take the countdown to 27.
        assertEquals("27", ((TextView) dialog.get().findViewById(R.id.second_remain)).getText().toString());

        // A second order within 5 s waits until this dialog closes.
        push(order("new_order", "o7"));
        // The second order starts nothing while this dialog is open.
        assertNull(shadowOf(dialog.get()).getNextStartedActivity());
        click(dialog.get(), "抢单");
        Wait.until(() -> dialog.get().isFinishing());
        assertEquals("GRAB o6 s3", StubServer.lastLine("GRAB o6"));
        dialog.pause().stop().destroy();
        // Destroying the dialog starts the order that was waiting, o7, as a parcel.
        Intent waiting = shadowOf(dialog.get()).getNextStartedActivity();
        assertEquals("o7", ((com.tellavel.tuyue.driver.model.PushRushOrderBean) waiting.getParcelableExtra(Constants.PARAM1)).order_id);
    }

    @Test
    public void aGrabResultPushLeadsToTheOrdersPageWhereItIsCancelledWithAReason() throws Exception {
        loginAs("13800000002");
        // The grab is posted directly, so the grab_result push that follows refers to an order
        // this driver holds.
        NetCenter.post(UrlUtils.grabOrder(), Collections.singletonMap("id", "o7")).subscribe();
        Wait.until(() -> "GRAB o7 s2".equals(StubServer.lastLine("GRAB o7")));
        push("{\"type\":\"grab_result\",\"obj_id\":\"o7\",\"operate_type\":\"1\"}");
        Intent result = shadowOf(app()).getNextStartedActivity();
        GrabOrderResultActivity grab = open(GrabOrderResultActivity.class, result);
        assertTrue(shows(grab, "抢单成功"));
        click(grab, "确定");
        Intent page = shadowOf(grab).getNextStartedActivity();
        // The start page gets only the order id, under PARAM2, and loads the order itself.
        assertEquals("o7", page.getStringExtra(Constants.PARAM2));
        OrderStartActivity start = open(OrderStartActivity.class, page);
        Wait.until(() -> shows(start, "国贸") && shows(start, "北京站"));

        // A start that fails leaves the driver's state as it was.
        String bizStatus = prefs().getString("bizStatus", "");
        // Waiting for the loading dialog to go first keeps the slide from being blocked by it.
        Wait.until(() -> !loading());
        StubServer.whileApiDown(() -> {
            View slider = start.findViewById(R.id.view_slide_switch);
            drag(slider, 5, 10, slider.getWidth() - 5, 10);
            Wait.until(() -> shows(start, "网络连接失败，请稍后再试"));
        });
        // After the failed start, the stored status is the same as before it.
        assertEquals(bizStatus, prefs().getString("bizStatus", ""));

        start.menuClick1();
        android.widget.PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_reason2_area).performClick();
        popup.getContentView().findViewById(R.id.tv_commit_btn).performClick();
        // The cancel line carries the chosen reason followed by an empty extra note in
        // parentheses.
        Wait.until(() -> "CANCEL o7 联系不上乘客  ()".equals(StubServer.lastLine("CANCEL o7")));

        // A page whose order can't be had neither starts nor cancels it.
        OrderStartActivity missing = open(OrderStartActivity.class, new Intent().putExtra(Constants.PARAM2, "o99"));
        // For an id the server doesn't have, sliding only brings up the loading dialog.
        slideUntil(missing.findViewById(R.id.view_slide_switch), () -> shows(missing, "加载中…"));
        missing.menuClick1();
        popup = shadowOf(app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_commit_btn).performClick();
        // Committing the cancel popup posts nothing for that id.
        assertNull(StubServer.lastLine("CANCEL o99"));
    }

    @Test
    public void aVoicePromptPushIsShownAndSpoken() {
        // With no screen open the prompt starts from the application.
        push(order("voice_prompt", "o2"));
        // With no screen open, the prompt is started from the application, as the new-order dialog
        // was.
        assertEquals(VoicePromptDialog.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        loginAs("13800000001");
        MainActivity main = open(MainActivity.class, new Intent());
        push(order("voice_prompt", "o2"));
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(VoicePromptDialog.class.getName(), shown.getComponent().getClassName());
        VoicePromptDialog prompt = open(VoicePromptDialog.class, shown);
        assertTrue(shows(prompt, "天安门广场"));
        // The spoken prompt ends with the destination.
        assertTrue(ShadowLog.getLogsForTag("SpeechSynthesizer").stream().anyMatch(l -> l.msg.endsWith("到中关村")));
        click(prompt, "确定");
        assertTrue(prompt.isFinishing());
    }
}
