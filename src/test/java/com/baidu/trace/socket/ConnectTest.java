/*
 * Runs the socket connector against a gateway that the test can switch up or down, recording the
 * message codes the connector posts to a handler on the main looper.
 */
package com.baidu.trace.socket;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import com.tellavel.tuyue.driver.AppTest;
import com.tellavel.tuyue.driver.Wait;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConnectTest extends AppTest {
    /**
     * Requires a 200 reply, so a rejected switch fails the test here instead of later on.
     */
    private static void gateway(String state) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://gateway.yingyan.baidu.com/" + state).openConnection();
        connection.setRequestMethod("POST");
        assertEquals(200, connection.getResponseCode());
    }

    @Test
    public void connectorReportsOneAgainstTheGatewayAndNineteenOnceItsRetriesAreSpent() throws Exception {
        List<Integer> reports = new ArrayList<>();
        // The callback returns the true from add, which marks each message as handled.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> reports.add(msg.what));
        new SocketThread(RuntimeEnvironment.getApplication(), handler).start();
        Wait.until(() -> reports.contains(1));

        gateway("down");
        try {
            SocketThread thread = new SocketThread(RuntimeEnvironment.getApplication(), handler);
            // Allows a single retry so that exhaustion and code 19 arrive quickly, after which the
            // count is expected to reach 0.
            thread.retries = 1;
            thread.start();
            Wait.until(() -> reports.contains(19));
            assertEquals(0, thread.retries);
        } finally {
            // Switches the gateway back up even when an assertion fails.
            gateway("up");
        }
    }
}
