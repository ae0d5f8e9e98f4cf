/*
 * Resets a user's password by phone. The SMS button requests a code and starts a 60-second
 * countdown. The countdown is a handler message that reschedules itself once a second and shares
 * mTimeRemain and isSMSCodeEnable with the click listener and the request's error callback. Commit
 * checks the form, then posts the phone number, the code and an MD5 hash of the new password, and
 * closes the screen on a reply. initView stores the data binding that both listeners use.
 */
package com.tellavel.tuyue.driver.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.data.UrlUtils;
import com.tellavel.tuyue.driver.data.center.NetCenter;
import com.tellavel.tuyue.driver.databinding.ActivityFindPswBinding;
import com.tellavel.tuyue.driver.utils.CodeUtils;
import com.tellavel.tuyue.driver.utils.CommonUtils;
import com.tellavel.tuyue.driver.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;

public class FindPswActivity
        extends BaseActivity {

    ActivityFindPswBinding mDataBinding;

    /**
     * The single message code for countdown ticks; onDestroy and the final tick remove it.
     */
    int MSG_START_REFRESH_SMS_TIME = 0x01;
    /**
     * True when no countdown is running, so a new code may be requested.
     */
    boolean isSMSCodeEnable = true;
    /**
     * Seconds left in the countdown; reset to 60 on each request and forced to 0 when the request
     * fails.
     */
    int mTimeRemain = 60;

    @Override
    public int setContentView() {
        return R.layout.activity_find_psw;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView() {
        mDataBinding = getDataBinding();
    }

    @Override
    public void initData() {

    }

    @Override
    public void processing() {
        initListener();
    }

    private void initListener() {

        mDataBinding.tvCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });

        mDataBinding.tvSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs exactly 11 characters. The countdown starts before the request is sent.
                // With 12 or more characters and no countdown running, none of the branches
                // matches, so nothing happens.
                if (isSMSCodeEnable && mDataBinding.edtRegPhone.getText().length() == 11) {
                    mTimeRemain = 60;
                    mHandler.sendEmptyMessage(MSG_START_REFRESH_SMS_TIME);
                    getPhoneCode();
                } else if (mDataBinding.edtRegPhone.getText().length() < 11) {
                    LogUtils.toast(FindPswActivity.this, CommonUtils.getString(R.string.need_input_invalidate_phone));
                } else if (!isSMSCodeEnable) {
                    LogUtils.toast(FindPswActivity.this, "验证码已发送，请稍后");
                }
            }
        });
    }

    public void commit() {
        String phoneNum = mDataBinding.edtRegPhone.getText().toString();
        String newPwd = mDataBinding.edtRegPsw.getText().toString();
        String newPwdAgain = mDataBinding.edtRegPswRe.getText().toString();
        String code = mDataBinding.edtRegPhoneCode.getText().toString();

        // Checked in order: any empty field, then confirmation length under 6, then mismatch. For
        // example, "abc" against "abcdef" passes the length check and fails as a mismatch.
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(
                newPwdAgain) || TextUtils.isEmpty(code)) {
            LogUtils.toast(this, CommonUtils.getString(R.string.fix_info));
        } else if (newPwdAgain.length() < 6) {
            LogUtils.toast(this, CommonUtils.getString(R.string.psw_length_6));
        } else if (!newPwd.equals(newPwdAgain)) {
            LogUtils.toast(this, CommonUtils.getString(R.string.psw_dif));
        } else {
            Map<String, Object> params = new HashMap<>();
            // The confirmation is hashed; by this point it equals newPwd.
            String newPwdMd5 = CodeUtils.md5(newPwdAgain);
            params.put("phone", phoneNum);
            params.put("new_pwd", newPwdMd5);
            params.put("code", code);
            NetCenter.post(UrlUtils.getModifyPswUrl(), params)
                    .subscribe(new Subscriber<JSONObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(JSONObject data) {
                            LogUtils.toast(FindPswActivity.this, "密码已重置");
                            FindPswActivity.this.finish();
                        }
                    });
        }
    }

    public void getPhoneCode() {
        String phoneNum = mDataBinding.edtRegPhone.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phoneNum);
        NetCenter.post(UrlUtils.getPswPhoneCodeUrl(), params)
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The next tick of the countdown then enables the button again.
                        mTimeRemain = 0;
                    }

                    @Override
                    public void onNext(JSONObject data) {
                        LogUtils.toast(FindPswActivity.this, "验证码已发送，请稍后");
                    }
                });
    }


    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // While time remains, each tick shows the count, queues the next tick and decrements,
            // so the label runs 60, 59 … 09 … 01. At 0 the button is enabled again and its text
            // restored.
            if (mTimeRemain > 0) {
                isSMSCodeEnable = false;
            } else {
                isSMSCodeEnable = true;
            }
            if (isSMSCodeEnable) {
                mHandler.removeMessages(MSG_START_REFRESH_SMS_TIME);
                mDataBinding.tvSmsCode.setText(getString(R.string.send_phone_code));
            } else {
                mHandler.sendEmptyMessageDelayed(MSG_START_REFRESH_SMS_TIME, 1000);
                if (mTimeRemain < 10) {
                    mDataBinding.tvSmsCode.setText("0" + mTimeRemain);
                } else {
                    mDataBinding.tvSmsCode.setText(mTimeRemain + "");
                }
                mTimeRemain--;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued tick so the handler does not touch the binding after the screen is
        // gone.
        mHandler.removeMessages(MSG_START_REFRESH_SMS_TIME);
    }

}
