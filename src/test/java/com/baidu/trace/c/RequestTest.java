/*
 * Sends requests to the entity endpoints and checks which callback each listener type receives.
 * Each listener puts "<id> <result>" on success or "failed <message>" on failure into one bounded
 * queue. answer() takes these one at a time, and every request is followed by its answer, so each
 * assertion matches the request just before it.
 */
package com.baidu.trace.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.trace.OnEntityListener;
import com.baidu.trace.OnGeoFenceListener;
import com.baidu.trace.OnTrackListener;
import com.tellavel.tuyue.driver.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class RequestTest extends AppTest {
    private static final String API = "http://yingyan.baidu.com/api/v3/entity/";
    /**
     * Holds up to four answers, and every request in the test is drained by answer() before the
     * next one is sent.
     */
    private final BlockingQueue<String> answers = new ArrayBlockingQueue<>(4);

    private String answer() throws InterruptedException {
        // Waits up to 15 seconds; if no callback arrives, the test fails with AssertionError
        // instead of hanging.
        String answer = answers.poll(15, TimeUnit.SECONDS);
        if (answer == null) {
            throw new AssertionError("no answer");
        }
        return answer;
    }

    private final OnEntityListener entity = new OnEntityListener() {
        @Override
        public void onRequestFailedCallback(String message) {
            answers.add("failed " + message);
        }

        @Override
        public void onEntityCallback(int callbackId, String result) {
            answers.add(callbackId + " " + result);
        }
    };

    @Test
    public void postAndGetAnswerTheirListenersWithTheDecodedReplyAndAFailureReportsFailure() throws Exception {
        a.c = a.a;
        a.a(RuntimeEnvironment.getApplication(), API + "add", "POST", 7, "entity_name=car-1", entity);
        // The callback id 7 that was passed in comes back first, followed by the reply body.
        assertEquals("7 {\"status\": 0, \"message\": \"成功\"}", answer());

        a.a(RuntimeEnvironment.getApplication(), API + "list", "GET", 8, "service_id=1", new OnTrackListener() {
            @Override
            public void onRequestFailedCallback(String message) {
                answers.add("failed " + message);
            }

            @Override
            public void onTrackCallback(int callbackId, String result) {
                answers.add(callbackId + " " + result);
            }
        });
        String list = answer();
        // The list reply must contain the entity_name added by the first request, so this step
        // depends on that one having run first.
        assertTrue(list, list.startsWith("8 ") && list.contains("\"entity_name\": \"car-1\""));

        a.a(RuntimeEnvironment.getApplication(), API + "missing", "POST", 9, "x=1", new OnGeoFenceListener() {
            @Override
            public void onRequestFailedCallback(String message) {
                answers.add("failed " + message);
            }

            @Override
            public void onGeoFenceCallback(int callbackId, String result) {
                answers.add(callbackId + " " + result);
            }
        });
        // A missing endpoint reaches onRequestFailedCallback with the fixed failure message, not
        // the success callback.
        assertEquals("failed 请求失败", answer());

        a.a(RuntimeEnvironment.getApplication(), API + "missing", "GET", 10, "x=1", entity);
        // The same failure result holds for a GET request and for the entity listener.
        assertEquals("failed 请求失败", answer());
    }
}
