/*
 * An "about us" screen that shows a fixed version label and makes its website and phone fields
 * clickable. BaseActivity calls initData before processing, so isOnline is already loaded when the
 * listeners that read it are installed. Tapping the version row shows a debug toast when the
 * configOnline string resource is "0".
 */
package com.tellavel.tuyue.driver.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.databinding.ActivityMoreAboutUsBinding;
import com.tellavel.tuyue.driver.utils.CommonUtils;
import com.tellavel.tuyue.driver.utils.LogUtils;

/**
 * Description：关于我们
 */
public class AboutUSActivity extends BaseActivity {
    /**
     * Set from the configOnline string resource in initData and compared with "0" in the
     * version-row click handler.
     */
    private String isOnline;

    /**
     * Taken from the base class in initView, so it is null until the base class runs that step.
     */
    ActivityMoreAboutUsBinding mDataBinding;

    @Override
    public int setContentView() {
        return R.layout.activity_more_about_us;
    }

    @Override
    public void initTitle() {
        this.setLeftTitle(CommonUtils.getString(R.string.title_about_us));
    }

    @Override
    public void initView() {
        mDataBinding = getDataBinding();
    }

    @Override
    public void initData() {
        isOnline = CommonUtils.getString(R.string.configOnline);
    }

    @Override
    public void processing() {
        initListener();
        // Fixed text, not read from the package info, so the label changes only when this string
        // does.
        String curVersionCode = "1.60";
        mDataBinding.tvVersion.setText("V" + curVersionCode);
    }

    //------------------------------listener-------------------------------------

    private void initListener() {
        mDataBinding.tvOurNet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The displayed text itself is used as the URL to open.
                Uri uri = Uri.parse(mDataBinding.tvOurNet.getText().toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        mDataBinding.tvOurPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String mobile = mDataBinding.tvOurPhone.getText().toString();
                Intent intent2 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
                // 检查是否已经授权过了
                if (ActivityCompat.checkSelfPermission(AboutUSActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent2);
                }
            }
        });

        mDataBinding.llCurrentVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检测仍然为Debug模式时 提示Debug
                if (isOnline.equals("0")) {
                    LogUtils.toast(AboutUSActivity.this, "debug模式!");
                }
            }
        });
    }

}
