/*
 * Signs a driver in after a server version check that may send the user to the update screen; the
 * login button requests a token only once version info has arrived. A token response stores the
 * token in ShareData and in Tray AppPreferences, saves the typed phone and password, binds the
 * staff id as the push alias, starts location tracking and replaces this screen with MainActivity.
 * updateInfo and isForceUpdate are shared between the version-check callback and login. An update
 * screen that closes without RESULT_OK triggers the check again.
 */
package com.tellavel.tuyue.driver.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.tellavel.tuyue.driver.MainActivity;
import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.data.UrlUtils;
import com.tellavel.tuyue.driver.data.billing_amap.AmapLocationUtils;
import com.tellavel.tuyue.driver.data.center.NetCenter;
import com.tellavel.tuyue.driver.databinding.ActivityLoginBinding;
import com.tellavel.tuyue.driver.model.UpdateModel;
import com.tellavel.tuyue.driver.utils.Constants;
import com.tellavel.tuyue.driver.utils.ShareData;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.grandcentrix.tray.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LoginActivity extends BaseActivity {


    ActivityLoginBinding mDataBinding;
    private Gson mGson = new Gson();


    @Override
    public int setContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initTitle() {

    }

    /**
     * Stays null until a version response parses; login treats null as "check not finished yet".
     */
    private UpdateModel updateInfo;//服务端最新APP版本信息
    /**
     * Copied from updateInfo's is_enforce flag; together with is_update it decides whether login
     * is blocked.
     */
    private boolean isForceUpdate = false;

    @Override
    public void initView() {
        mDataBinding = getDataBinding();
        mDataBinding.setHandlers(this);
        mDataBinding.setUpdateInfo(updateInfo);
    }


    @Override
    public void initData() {
        // Prefills the credentials that onNext saves after each successful login.
        mDataBinding.phone.setText(ShareData.getShareStringData("phone"));
        mDataBinding.psw.setText(ShareData.getShareStringData("password"));
    }

    @Override
    public void processing() {
        loadDataFromNet();
    }


    public void login(View view) {
        // A tap before the version response arrives only restarts the check, so the user has to
        // tap again to log in.
        if(updateInfo ==null){
            loadDataFromNet();
            return;
        }
        // Login is blocked only when the server reports a newer version that is also enforced; an
        // optional update still lets login proceed.
        if(updateInfo.getIs_update() && isForceUpdate){
            goToUpdate();
        }else {
            NetCenter.getToken(mDataBinding.phone.getText().toString(), mDataBinding.psw.getText().toString()).subscribe(new Subscriber<JSONObject>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    //登陆成功
                    Log.v(TAG, "login success");
                    // Assumes the response carries a data object, because optJSONObject returns
                    // null when it is absent and the chained optString call would then throw.
                    ShareData.setShareStringData("token",jsonObject.optJSONObject("data").optString("token"));
                    AppPreferences appPreferences=new AppPreferences(LoginActivity.this);
                    // The same token is kept in both ShareData and Tray preferences, so readers of
                    // either store see it.
                    appPreferences.put("token",jsonObject.optJSONObject("data").optString("token"));


                    // Stored after success so initData can prefill the fields next time.
                    ShareData.setShareStringData("phone", mDataBinding.phone.getText().toString());
                    ShareData.setShareStringData("password", mDataBinding.psw.getText().toString());

                    //推送绑定ID
                    JPushInterface.setAlias(LoginActivity.this,jsonObject.optJSONObject("data").optString("staff_id"), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                            String logs ;
                            // Code 0 is success and 6002 is the case the message reports as a
                            // timeout; any other code is logged as an error. The callback only
                            // logs and schedules no retry.
                            switch (i){
                                case 0:
                                    logs = "Set tag and alias success";
                                    Log.i(TAG, logs);
                                    break;
                                case 6002:
                                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                                    Log.i(TAG, logs);
                                    break;
                                default:
                                    logs = "Failed with errorCode = " + i;
                                    Log.e(TAG, logs);
                                    break;
                            }
                        }
                    });
                    // The staff id is also stored under Constants.STAFF_ID next to the token.
                    appPreferences.put(Constants.STAFF_ID,jsonObject.optJSONObject("data").optString("staff_id"));

                    // Location tracking starts before leaving this screen.
                    AmapLocationUtils.getInstance().startGetLocation();
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Removing the login screen from the back stack means Back from MainActivity
                    // does not return here.
                    finish();// 跳转至新的Activity同时需要finish当前Activity
                }
            });
        }

    }


    public void goToForget(View v) {
        Intent mIntent = new Intent(this, FindPswActivity.class);
        startActivity(mIntent);
    }
    /**
     * Hands updateInfo to UpdateActivity under PARAM1; request code 1 is the one onActivityResult
     * checks.
     */
    public void goToUpdate() {
        Intent mIntent = new Intent(this, UpdateActivity.class);
        mIntent.putExtra(Constants.PARAM1,updateInfo);
        startActivityForResult(mIntent,1);
    }

    final String TAG = LoginActivity.class.getSimpleName();


    private void loadDataFromNet() {
        // Sent as mobile_version so the server can compare it with the latest release.
        String curVersionCode = "1.60";

        Map<String, Object> params = new HashMap<>();
        params.put("mobile_version", curVersionCode);
        params.put("mobile_type", Constants.ANDROID_RENT);
        NetCenter.post(UrlUtils.getUpdateUrl(), params, true).subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(JSONObject jsonObject) {
                if (jsonObject == null) return;

                try {
                    // A missing data object throws JSONException, which is caught; updateInfo then
                    // keeps its previous value and isForceUpdate is not touched.
                    updateInfo = mGson.fromJson(jsonObject.getJSONObject("data").toString(), UpdateModel.class);//服务端最新APP版本信息
                    isForceUpdate = updateInfo.getIs_enforce();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //更新APP
                if (updateInfo != null && updateInfo.getIs_update()) {
                    goToUpdate();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a Back press (RESULT_CANCELED), reruns the
        // check. For a forced update this reopens the update screen.
        if (requestCode == 1 && resultCode != RESULT_OK) {
            loadDataFromNet();
        }
    }

}
