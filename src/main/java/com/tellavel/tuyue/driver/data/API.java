/*
 * Builds the shared Retrofit client for TuYueService and supplies RxJava functions that turn raw
 * server replies into either a passing value or an APIError. Each function returns an Observable,
 * so it fits a flatMap step. JSON and APIResult replies pass only when their code is zero. The
 * location reply passes only when it holds a non-empty formatted address. Every failure reaches
 * onError as an APIError whose numeric code is -1 when the server gave no code or an unreadable
 * one.
 */
package com.tellavel.tuyue.driver.data;

import android.text.TextUtils;

import com.tellavel.tuyue.driver.data.converter.JSONObjectConverterFactory;
import com.tellavel.tuyue.driver.data.service.TuYueService;
import com.tellavel.tuyue.driver.model.APIResult;
import com.tellavel.tuyue.driver.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.functions.Func1;

public class API {
    /**
     * Stands for a missing or non-numeric code from the server, and for local failures such as a
     * location reply with no address.
     */
    private static final int CODE_FAILED_UFO = -1;

    private static final int CODE_SUCCESS = 0;
    private static final String CODE_SUCCESS_STR="0";


    /**
     * Built on the first instance() call and reused after that. Retrofit tries converter factories
     * in the order they are added, so the JSONObject converter is offered each type before the
     * scalars and Gson converters.
     */
    private static TuYueService mTuYueServiceImpl;
    public static TuYueService instance(){
        if(mTuYueServiceImpl == null){
            mTuYueServiceImpl = new Retrofit.Builder().baseUrl(UrlUtils.getBaseUrl())
                    .addConverterFactory(JSONObjectConverterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(TuYueService.class);
        }
        return mTuYueServiceImpl;
    }


    public static Func1<? super JSONObject, Observable<JSONObject>> getResponseAction() {
        return new Func1<JSONObject, Observable<JSONObject>>() {
            @Override
            public Observable<JSONObject> call(JSONObject jsonObject) {
                LogUtils.loge(jsonObject.toString());
                Observable<JSONObject> result;
                // optInt falls back to -1 when "code" is absent or can't be read as a number, so
                // such replies take the error branch. For example, {"code":0} passes through,
                // while {"code":5,"msg":"x"} becomes APIError(5, "x").
                int code = jsonObject.optInt("code", CODE_FAILED_UFO);

                if(code == CODE_SUCCESS){
                    result = Observable.just(jsonObject);
                }else{
                    String error = jsonObject.optString("msg");
                    if(error.length() == 0){
                        error = "";
                    }
                    result = Observable.error(new APIError(code, error));
                }
                return result;
            }
        };
    }

    public static Func1<? super APIResult, Observable<APIResult>> getAPIResultResponseAction() {
        return new Func1<APIResult, Observable<APIResult>>() {
            @Override
            public Observable<APIResult> call(APIResult retObj) {
                Observable<APIResult> result;
                // The code is a string here, so success means an exact match with "0". For
                // example, "00" does not match and ends as APIError(0, msg).
                if(CODE_SUCCESS_STR.equals(retObj.code)){
                    result = Observable.just(retObj);

                }else{
                    String error = retObj.msg;
                    int errorCode;
                    try {
                        // A null or non-numeric code makes parseInt throw NumberFormatException,
                        // which maps the error code to -1.
                        errorCode = Integer.parseInt(retObj.code);
                    } catch (NumberFormatException e) {
                        errorCode = CODE_FAILED_UFO;
                    }
                    if(error.length() == 0){
                        error = "";
                    }
                    result = Observable.error(new APIError(errorCode, error));
                }
                return result;
            }
        };
    }


    public static Func1<String, Observable<String>> getLoactionResponseAction() {
        return new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String response ) {
                Observable<String> result;
                JSONObject jsonObj;
                try {
                    // strip any wrapper around the JSON body; a reply without one fails as below
                    String reCovertResult = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                    jsonObj = new JSONObject(reCovertResult);
                } catch (JSONException | StringIndexOutOfBoundsException e) {
                    // If the reply has no braces or holds unparseable JSON, the empty object makes
                    // the lookups below yield an empty address, which leads to the error branch.
                    jsonObj = new JSONObject();
                }


                JSONObject resultObj = jsonObj.optJSONObject("result");
                // Reads result.formatted_address; for example,
                // cb({"result":{"formatted_address":"X"}}) emits "X".
                String address = resultObj == null ? "" : resultObj.optString("formatted_address");

                if (TextUtils.isEmpty(address)) {
                    result = Observable.error(new APIError(CODE_FAILED_UFO, "获取当前位置失败，请重试。"));
                } else {
                    result = Observable.just(address);
                }
                return result;
            }
        };
    }
}
