/*
 * Shows the details of an available update, taken from an UpdateModel passed in the intent under
 * Constants.PARAM1. The update button opens the download link directly on Wi-Fi and otherwise
 * first asks in a dialog. The cancel paths report RESULT_OK to the caller, except when the update
 * is forced. Once the download link has been handed off, either its result or a later restart
 * closes this screen.
 */
package com.tellavel.tuyue.driver.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tellavel.tuyue.driver.APP;
import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.databinding.ActivityUpdateDetailBinding;
import com.tellavel.tuyue.driver.model.UpdateModel;
import com.tellavel.tuyue.driver.utils.Constants;
import com.tellavel.tuyue.driver.utils.NetStreamUtils;

public class UpdateActivity extends BaseActivity {
    ActivityUpdateDetailBinding mDataBinding;
    private UpdateModel mUpdateModel;
    /**
     * Set when the download viewer returns; onRestart then closes the screen if it comes back to
     * the foreground.
     */
    private Boolean isDownLoad = false;
    /**
     * Read from the model's is_enforce flag in initData and checked in processing and in the
     * dialog's cancel handler.
     */
    private Boolean isForceUpdate = false;

    @Override
    public int setContentView() {
        return R.layout.activity_update_detail;
    }

    @Override
    public void initTitle() {
        setLeftTitle("更新");
    }

    @Override
    public void initView() {
        enableBack();
        mDataBinding = getDataBinding();
    }

    @Override
    public void initData() {
        mUpdateModel = getIntent().getParcelableExtra(Constants.PARAM1);
        mDataBinding.setUpdateInfo(mUpdateModel);

        //是否强制更新，true：强制更新，false：不强制更新
        isForceUpdate = mUpdateModel.getIs_enforce();
    }

    @Override
    public void processing() {
        initListener();

        //判断是否强制更新
        if (isForceUpdate) {
            // This line runs only when the update is forced, so the ternary always yields GONE and
            // the cancel button is hidden. When the update is not forced, the button keeps the
            // visibility set in the layout.
            mDataBinding.tvCancle.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
        }
    }

    private void initListener() {
        //取消更新按钮
        mDataBinding.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK to the starting activity before closing.
                setResult(RESULT_OK);
                finish();
            }
        });

        //更新按钮
        mDataBinding.tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断网络是否是wifi状态，是，更新；否，提示网络状态
                if (NetStreamUtils.isWifiConnected(APP.getInstance().getBaseContext())) {
                    downLoad(mUpdateModel.getCurrent_url());
                } else {
                    showNoWifiIsUpdate();
                }
            }
        });
    }

    /**
     * 下载apk动作
     * @param downloadStr
     */
    private void downLoad(String downloadStr){
        // Hands the URL to whatever app handles ACTION_VIEW. Request code 1 is the value
        // onActivityResult checks for.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(downloadStr));
        startActivityForResult(intent, 1);
    }

    /**
     * 显示当前为非wifi状态
     */
    private void showNoWifiIsUpdate(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("新版本下载");
        builder.setMessage("您处在无wifi状态，是用流量下载新版本?");
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downLoad(mUpdateModel.getCurrent_url());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //判断是否强制更新
                if(isForceUpdate){
                    dialog.dismiss();
                } else {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        // Cancelling the dialog, for example with the back key, closes the screen without setting
        // any result.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code with request 1 counts as a started download.
        if (requestCode == 1) {
            isDownLoad = true;
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Closes the screen if the user comes back to it after the download link was opened.
        if (isDownLoad) {
            finish();
        }
    }
}
