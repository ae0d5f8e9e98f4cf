package com.tellavel.tuyue.driver;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts stubs/server/server.py once for the test JVM and points the app's HTTP at it as the
 * proxy; keeps what the server prints (SMS codes, reported positions).
 */
public final class StubServer {
    // Kept in the system properties, which every Robolectric sandbox of the JVM shares.
    @SuppressWarnings("unchecked")
    private static final List<String> OUTPUT = (List<String>) System.getProperties()
            .computeIfAbsent("stubs.server.output", key -> new CopyOnWriteArrayList<String>());

    public static void start() throws Exception {
        synchronized (OUTPUT) {
            if (System.getProperty("http.proxyPort") == null) {
                launch();
            }
        }
    }

    private static void launch() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Process process = new ProcessBuilder("python3", new File("stubs/server/server.py").getAbsolutePath(),
                "--port", String.valueOf(port)).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        CountDownLatch ready = new CountDownLatch(1);
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    OUTPUT.add(line);
                    if (line.startsWith("READY")) {
                        ready.countDown();
                    }
                }
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        if (!ready.await(20, TimeUnit.SECONDS)) {
            throw new IllegalStateException("stub server did not start");
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Runs the steps while the driver API answers 503, and brings it back after them. */
    public static void whileApiDown(Runnable steps) throws Exception {
        api("down");
        try {
            steps.run();
        } finally {
            api("up");
        }
    }

    /** Makes the driver API answer 503 (down) or serve again (up). */
    private static void api(String state) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                new java.net.URL("http://driver-api.example/" + state).openConnection();
        connection.setRequestMethod("POST");
        if (connection.getResponseCode() != 200) {
            throw new IllegalStateException("API not " + state);
        }
    }

    /** How many lines the server printed that start with the prefix. */
    public static long count(String prefix) {
        return OUTPUT.stream().filter(line -> line.startsWith(prefix)).count();
    }

    /** The last line the server printed that starts with the prefix, or null. */
    public static String lastLine(String prefix) {
        String found = null;
        for (String line : OUTPUT) {
            if (line.startsWith(prefix)) {
                found = line;
            }
        }
        return found;
    }
}
