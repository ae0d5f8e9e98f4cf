/*
 * Changes the signed-in driver's password. processing attaches the commit listener, which
 * validates the three fields locally and only then posts MD5 hashes of the old and new passwords
 * to the update URL. Validation stops at the first failure, in this order: an empty field, a new
 * password shorter than six characters, then a confirmation that does not match. Each failure is
 * shown as a toast. A response closes the screen with a success toast.
 */
package com.tellavel.tuyue.driver.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.data.UrlUtils;
import com.tellavel.tuyue.driver.data.center.NetCenter;
import com.tellavel.tuyue.driver.databinding.ActivityModifyPswBinding;
import com.tellavel.tuyue.driver.utils.CodeUtils;
import com.tellavel.tuyue.driver.utils.CommonUtils;
import com.tellavel.tuyue.driver.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;

public class ModifyPswActivity extends BaseActivity {

    ActivityModifyPswBinding mDataBinding;

    @Override
    public int setContentView() {
        return R.layout.activity_modify_psw;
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
        mDataBinding.llCommit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String oldPwdStr = mDataBinding.edtOldPassword.getText().toString();
                String newPwdStr = mDataBinding.edtNewPassword.getText().toString();
                String newAgainPwsStr = mDataBinding.edtNewAgainPassword.getText().toString();
                // TextUtils.isEmpty is true for null or "", so a field of only spaces passes this
                // check.
                if (TextUtils.isEmpty(oldPwdStr) || TextUtils.isEmpty(newPwdStr) || TextUtils.isEmpty(newAgainPwsStr)) {
                    LogUtils.toast(ModifyPswActivity.this, CommonUtils.getString(R.string.fix_info));
                } else if (newPwdStr.length() < 6) {
                    LogUtils.toast(ModifyPswActivity.this, CommonUtils.getString(R.string.psw_length_6));
                } else if (!newPwdStr.equals(newAgainPwsStr)) {
                    LogUtils.toast(ModifyPswActivity.this, CommonUtils.getString(R.string.psw_dif));
                } else {
                    // Both passwords go out only as CodeUtils.md5 results; the plain text is never
                    // put into params.
                    String newPwdStrMd5 = CodeUtils.md5(newPwdStr);
                    String oldPwdStrMd5 = CodeUtils.md5(oldPwdStr);
                    Map<String, Object> params = new HashMap<>();
                    params.put("old_pwd", oldPwdStrMd5);
                    params.put("new_pwd", newPwdStrMd5);
                    NetCenter.post(UrlUtils.getUpdatePswUrl(), params).subscribe(new Subscriber<JSONObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            // Every emitted response is treated as success here and closes the
                            // screen.
                            LogUtils.toast(ModifyPswActivity.this, "登录密码修改成功");
                            finish();
                        }
                    });


                }


            }
        });
    }
}
