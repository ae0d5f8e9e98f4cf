/*
 * Loads the user profile as a TYUser, either from the JSON cached under "user" in ShareData or
 * from the user-info endpoint, and clears the cached user and token.
 */
package com.tellavel.tuyue.driver.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tellavel.tuyue.driver.data.UrlUtils;
import com.tellavel.tuyue.driver.data.center.NetCenter;
import com.tellavel.tuyue.driver.interfaceMethod.IResultListener;
import com.tellavel.tuyue.driver.model.TYUser;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TYUserUtils {
    /**
     * With isUpdateFromNet false, the cached "user" JSON is parsed and delivered first. If that
     * cache is empty, only the network fetch below calls back.
     */
    public static void load(final boolean isUpdateFromNet, final IResultListener callBack) {
        final Gson gson = new Gson();
        // json starts empty, so with isUpdateFromNet true the network branch below always runs.
        String json = "";
        if (!isUpdateFromNet) {
            json = ShareData.getShareStringData("user");
            if (callBack != null && !TextUtils.isEmpty(json)) {
                TYUser user = gson.fromJson(json, TYUser.class);
                callBack.done(user);
            }
        }
        // When the cache had data, no request is made, so the cached user is not refreshed by this
        // call.
        if (TextUtils.isEmpty(json)) {
            final String token = ShareData.getShareStringData("token");
            // An empty token, such as the one left by deleteLocalUserInfo, passes this null check.
            if (token != null) {
                // Without a callback, no request is made at all.
                if (callBack != null) {
                    NetCenter.post(UrlUtils.getUserInfoUrlPro(), null).subscribe(new Subscriber<JSONObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.loge(e.toString());
                            callBack.error(e.getMessage());

                        }

                        @Override
                        public void onNext(JSONObject data) {
                            LogUtils.loge(data.toString());
                            JSONObject obj;
                            try {
                                // getJSONObject throws JSONException when "data" is missing or is
                                // not an object, and the catch below reports that as a load
                                // failure.
                                obj = data.getJSONObject("data");
                                if (obj == null) {
                                    callBack.error("加载失败");
                                } else {
                                    // The fetched user is passed to the callback but is not
                                    // written back to the "user" cache here.
                                    TYUser user = gson.fromJson(obj.toString(), TYUser.class);
                                    callBack.done(user);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callBack.error("加载失败");
                            }
                        }
                    });
                }

            }
        }
    }

    public static void deleteLocalUserInfo() {
        // Both keys are set to empty strings rather than removed, which load treats as an empty
        // cache.
        ShareData.setShareStringData("user", "");
        ShareData.setShareStringData("token", "");
    }
}
