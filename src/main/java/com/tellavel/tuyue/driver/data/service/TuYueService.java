package com.tellavel.tuyue.driver.data.service;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * The driver API, the reverse geocoder and the image upload host.
 */
public interface TuYueService {
    @FormUrlEncoded
    @POST("token")
    Observable<JSONObject> getToken(@Field("password") String password, @Field("phone") String phone,
                                    @Field("grant_type") String grantType);

    /**
     * The parameters go out as a JSON object.
     */
    @POST
    Observable<JSONObject> post(@Url String url, @Body Map<String, Object> params);

    /**
     * The raw reply, a JSON object wrapped in the callback's name.
     */
    @GET
    Observable<String> getLocationInformation(@Url String url, @Query("ak") String ak,
                                              @Query("callback") String callback,
                                              @Query("location") String location,
                                              @Query("output") String output, @Query("pois") String pois);

    @POST
    Observable<JSONObject> getQiNiuToken(@Url String url);

    @Multipart
    @POST
    Observable<JSONObject> uploadFile(@Url String url, @Part("file\"; filename=\"avatar.png") RequestBody file,
                                      @Part("token") String token);
}
