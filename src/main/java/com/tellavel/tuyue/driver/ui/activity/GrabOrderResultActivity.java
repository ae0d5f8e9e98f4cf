/*
 * Shows the result of grabbing an order in a window 4/5 of the screen wide. It reads the order id
 * and a success flag from the intent and sets the result text to match. The button opens
 * OrderStartActivity for that order on success; on failure it only closes the screen.
 */
package com.tellavel.tuyue.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.tellavel.tuyue.driver.APP;
import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.databinding.ActivityDialogGrabSuccessOrderBinding;
import com.tellavel.tuyue.driver.utils.CommonUtils;
import com.tellavel.tuyue.driver.utils.Constants;
import com.tellavel.tuyue.driver.utils.ScreenManager;

public class GrabOrderResultActivity
        extends Activity {

    private ActivityDialogGrabSuccessOrderBinding mDataBinding;
    private String orderID = "";
    private Boolean isGrabSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_dialog_grab_success_order);
        // Exposes this activity to the layout as its handler variable.
        mDataBinding.setHandler(this);
        ScreenManager.getScreenManager().pushActivity(this);

        resize();

        getData(getIntent());
    }

    private void getData(Intent intent) {
        orderID = intent.getStringExtra(Constants.PARAM1);
        // A missing flag counts as failure.
        isGrabSuccess = intent.getBooleanExtra(Constants.PARAM2, false);

        if (isGrabSuccess) {
            mDataBinding.tvResult.setText(CommonUtils.getString(R.string.grab_order_success));
        } else {
            mDataBinding.tvResult.setText(CommonUtils.getString(R.string.grab_order_failure));
        }
    }

    private void resize() {
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // For example, a 1080 px wide screen gives an 864 px window.
        params.width = CommonUtils.getScreenWidth() * 4 / 5;
        this.getWindow().setAttributes(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScreenManager.getScreenManager().popActivity(this);
    }

    public void btnClick(View view) {
        if (isGrabSuccess) {
            Intent intent = new Intent(APP.getInstance().getBaseContext(), OrderStartActivity.class);
            // The id arrived under PARAM1 but is passed on under PARAM2.
            intent.putExtra(Constants.PARAM2, orderID);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }
}
