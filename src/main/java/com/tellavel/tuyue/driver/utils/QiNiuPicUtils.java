/*
 * Sets a new avatar from a local image file in three chained network steps. It fetches an upload
 * token, sends the file's raw bytes to the Qiniu upload host with that token, and then posts the
 * key from the upload response to the set-avatar endpoint. A failure in any step reaches the
 * subscriber's onError and skips the later steps.
 */
package com.tellavel.tuyue.driver.utils;

import android.text.TextUtils;

import com.tellavel.tuyue.driver.data.API;
import com.tellavel.tuyue.driver.data.UrlUtils;
import com.tellavel.tuyue.driver.data.center.NetCenter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class QiNiuPicUtils {
    public static Observable<Object> setAvatar(final String filePath) {
        return API.instance().getQiNiuToken(UrlUtils.getQiNiuUpToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JSONObject, Observable<JSONObject>>() {
                    @Override
                    public Observable<JSONObject> call(JSONObject retJson) {
                        // The body is built from the path before the token is checked, so it
                        // exists even when the token branch errors. The file contents are sent as
                        // application/octet-stream.
                        RequestBody qiNiuBody = RequestBody.create(MediaType.parse("application/octet-stream"), new File(filePath));
                        // The token is data.result from the token response. A missing data object
                        // or an empty result ends the chain with a bare Throwable that has no
                        // message.
                        if (retJson.optJSONObject("data") != null &&
                                !TextUtils.isEmpty(retJson.optJSONObject("data").optString("result", ""))) {
                            // The upload runs on the io scheduler, and its JSON result is
                            // delivered on the main thread to the next flatMap.
                            return API.instance().uploadFile("http://upload.qiniu.com/",
                                    qiNiuBody, retJson.optJSONObject("data").optString("result", ""))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else {
                            return Observable.error(new Throwable());
                        }
                    }
                })
                .flatMap(new Func1<JSONObject, Observable<?>>() {
                    @Override
                    public Observable<?> call(JSONObject qiNiuReturn) {
                        Map<String, Object> params = new HashMap<>();
                        // optString yields an empty string when the upload response has no "key",
                        // and that empty value is still posted as the avatar.
                        params.put("avatar", qiNiuReturn.optString("key"));
                        return NetCenter.post(UrlUtils.getSetAvatarUrl(), params);
                    }
                });
    }
}
