/*
 * Opens the billing screen for a trip. The order is put into a Bundle under the activity's key and
 * passed as the PARAM1 extra. Its id is saved to AppPreferences under "orderID" before the
 * activity starts.
 */
package com.tellavel.tuyue.driver.data.billing_amap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tellavel.tuyue.driver.model.TripBean;
import com.tellavel.tuyue.driver.ui.activity.BillingActivity;
import com.tellavel.tuyue.driver.utils.Constants;

import net.grandcentrix.tray.AppPreferences;

public class BillingModule {

    public static void openBillingPage(Context ctx, TripBean order) {
        Intent intent = new Intent(ctx, BillingActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a billing screen already on the stack and drops the
        // screens above it, instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        bundle.putParcelable(BillingActivity.INTENT_ORDER_BEAN, order);
        intent.putExtra(Constants.PARAM1, bundle);
        String orderID = order.getId();
        AppPreferences sp = new AppPreferences(ctx);
        sp.put("orderID", orderID);
        ctx.startActivity(intent);
    }

}
