/*
 * Full-screen QR code scanner that returns the first decoded text to the screen that started it.
 * onCreate builds a toolbar with a back arrow and adds a ZXingScannerView to the scanner area. The
 * camera runs from onResume to onPause. handleResult puts the text in PARAM1, sets RESULT_OK and
 * finishes.
 */
package com.tellavel.tuyue.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.zxing.Result;
import com.mikepenz.iconics.IconicsDrawable;
import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.databinding.ActivityQrcodeScannerBinding;
import com.tellavel.tuyue.driver.utils.CommonUtils;
import com.tellavel.tuyue.driver.utils.Constants;
import com.tellavel.tuyue.driver.utils.LogUtils;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QRCodeScannerActivity extends Activity implements ZXingScannerView.ResultHandler {
    private static final String TAG = "QRCodeScannerActivity";

    public static final int REQUEST_CODE = 1;

    private ZXingScannerView mZXingScannerView;
    private ActivityQrcodeScannerBinding mDataBinding;

    /**
     * Set on the first decode so that further frames decoded before finish takes effect cannot
     * deliver a second result.
     */
    private boolean isGetQRCode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode_scanner);
        // 初始化toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        IconicsDrawable drawable = new IconicsDrawable(this, "faw-angle-left")
                .colorRes(R.color.white)
                .sizeRes(R.dimen.icon_small);

        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by the back arrow sets no result, so the caller receives Android's
                // default RESULT_CANCELED.
                finish();
            }
        });
        toolbar.setTitle(R.string.title_qrcode_activity);
        toolbar.setTitleTextColor(CommonUtils.getColor(R.color.white));

        // 设置二维码扫描
        mZXingScannerView = new ZXingScannerView(this);
        mDataBinding.scannerArea.addView(mZXingScannerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is registered and the camera started on every resume and released on every
        // pause, so the camera is not held while the screen is in the background.
        mZXingScannerView.setResultHandler(this);
        mZXingScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mZXingScannerView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mZXingScannerView.stopCamera();
        mZXingScannerView = null;
    }

    @Override
    public void handleResult(Result rawResult) { // 扫描到二维码，返回结果
        if (!isGetQRCode) {
            isGetQRCode = true;
            LogUtils.logd(TAG, rawResult.getText());
            LogUtils.logd(TAG, rawResult.getBarcodeFormat().toString());
            Intent result = new Intent();
            // The decoded text goes back in the PARAM1 extra; the format is only logged, not
            // returned.
            result.putExtra(Constants.PARAM1, rawResult.getText());
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
