/*
 * Plugs into Retrofit as a converter factory. For a reply declared as JSONObject it reads the
 * whole body as a string and parses it. A parse failure is wrapped in an IOException, so callers
 * see it as an I/O error.
 */
package com.tellavel.tuyue.driver.data.converter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads replies declared as JSONObject; every other type is left to the next factory.
 */
public class JSONObjectConverterFactory extends Converter.Factory {
    public static JSONObjectConverterFactory create() {
        return new JSONObjectConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // An identity check on the declared type, so only exactly JSONObject matches.
        if (type != JSONObject.class) {
            return null;
        }
        return new Converter<ResponseBody, JSONObject>() {
            @Override
            public JSONObject convert(ResponseBody value) throws IOException {
                try {
                    return new JSONObject(value.string());
                } catch (JSONException e) {
                    throw new IOException("reply is not a JSON object", e);
                } finally {
                    // Closes the body whether parsing succeeded or threw.
                    value.close();
                }
            }
        };
    }
}
