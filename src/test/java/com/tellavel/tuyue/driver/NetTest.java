/*
 * Tests the network layer through the app's event bus and its API client. A NetEvent posted on the
 * default bus is sent by the app and answered with a NetResEvent that carries back the request's
 * name, or with an APIError that carries the server's message. The Listener collects both in
 * arrival order, so the waits count answers. Two more checks: a reply that is not a JSON object
 * fails with an IOException, and alias and tag are set with the push service in separate calls.
 */
package com.tellavel.tuyue.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tellavel.tuyue.driver.data.API;
import com.tellavel.tuyue.driver.data.APIError;
import com.tellavel.tuyue.driver.data.UrlUtils;
import com.tellavel.tuyue.driver.data.center.event.NetEvent;
import com.tellavel.tuyue.driver.data.center.event.NetResEvent;
import com.tellavel.tuyue.driver.utils.JGUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetTest extends AppTest {
    /**
     * Registers with the default bus and keeps every answer or error in one list, so its size is
     * the number of replies so far.
     */
    public static class Listener {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(NetResEvent event) {
            got.add(event);
        }

        @Subscribe
        public void on(APIError error) {
            got.add(error);
        }
    }

    @Test
    public void aPostedRequestIsRelayedAndAnsweredOnTheBus() {
        loginAs("13800000001");
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            // The third argument names the request; the answer carries that name back, so a
            // listener can tell replies apart.
            EventBus.getDefault().post(new NetEvent(UrlUtils.getUserInfoUrlPro(), null, "profile"));
            Wait.until(() -> listener.got.size() == 1);
            NetResEvent answer = (NetResEvent) listener.got.get(0);
            assertEquals("profile", answer.name);
            assertEquals("张师傅", answer.data.optJSONObject("data").optString("name"));

            Map<String, Object> wrong = new HashMap<>();
            wrong.put("phone", "13800000001");
            wrong.put("password", "nope00");
            // The wrong password makes the second reply an APIError with the server's message.
            EventBus.getDefault().post(new NetEvent("token", wrong, "login"));
            Wait.until(() -> listener.got.size() == 2);
            assertEquals("手机号或密码错误", ((APIError) listener.got.get(1)).getMessage());

            // A token that comes back takes the loading dialog down with it.
            wrong.put("password", "123456");
            // The right password makes the third reply; the loading dialog shown for the request
            // must be gone by then.
            EventBus.getDefault().post(new NetEvent("token", wrong, "login"));
            Wait.until(() -> listener.got.size() == 3);
            assertTrue(!loading());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void aReplyThatIsNotJsonFailsTheRequest() {
        List<Throwable> errors = new ArrayList<>();
        API.instance().post("http://driver-api.example/files/u1.png", Collections.emptyMap())
                .subscribe(ok -> errors.add(null), errors::add);
        Wait.until(() -> !errors.isEmpty());
        assertTrue(errors.get(0) instanceof IOException);
        assertEquals("reply is not a JSON object", errors.get(0).getMessage());
    }

    @Test
    public void aliasAndTagAreSetThroughThePushService() {
        // The log shows alias and tags set in separate calls, with the other value null in each.
        JGUtils.setAliasAndTag("s3", "drivers");
        Wait.until(() -> ShadowLog.getLogsForTag("JPush").stream().anyMatch(l -> l.msg.equals("alias=s3 tags=null"))
                && ShadowLog.getLogsForTag("JPush").stream().anyMatch(l -> l.msg.equals("alias=null tags=[drivers]")));
    }
}
