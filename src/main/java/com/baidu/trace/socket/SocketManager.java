package com.baidu.trace.socket;

import com.baidu.trace.TraceLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The one connection to the trace gateway.
 */
public final class SocketManager {
	static Socket socket;

	/**
	 * Sends the client's hello line and waits up to 8 s for the gateway's "OK" line.
	 */
	static boolean handshake() {
		try {
			OutputStream out = socket.getOutputStream();
			out.write("HELLO\n".getBytes(StandardCharsets.UTF_8));
			out.flush();
			socket.setSoTimeout(8000);
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			return "OK".equals(in.readLine());
		} catch (IOException e) {
			TraceLog.log("socket handshake failed");
			return false;
		}
	}

	static void resetConnection() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				TraceLog.log("socket close failed");
			}
			socket = null;
		}
	}

	static void execute(ConnectTask task) {
		ConnectTask.connect(task);
	}
}
