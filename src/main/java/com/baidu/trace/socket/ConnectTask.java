/*
 * Makes one connection attempt over a shared static socket and reports the outcome to its owning
 * thread. On success or final failure it stops the thread and sends a message; while retries
 * remain it pauses the thread before the next attempt.
 */
package com.baidu.trace.socket;

import com.baidu.trace.TraceLog;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class ConnectTask {
	final SocketThread owner;
	ConnectTask(SocketThread owner) {
		this.owner = owner;
	}
	/**
	 * 连接到服务器
	 */
	protected static void connect(ConnectTask task) {
		try {
			// 连接socket
			SocketManager.socket = new Socket();
			SocketAddress remoteAddr = new InetSocketAddress("gateway.yingyan.baidu.com", 8300);
			// Waits at most 8000 ms; a timeout throws and goes to onFailure below like any other
			// error.
			SocketManager.socket.connect(remoteAddr, 8000);
			SocketManager.socket.setKeepAlive(true);
			if (SocketManager.handshake())
				task.onSuccess();
			else
				task.onFailure();
		} catch (Exception e) {
			TraceLog.log("socket connect failed");
			task.onFailure();
		}
	}

	/**
	 * 连接成功
	 */
	public void onSuccess() {
		owner.running = false;
		owner.handler.obtainMessage(1).sendToTarget();
	}

	/**
	 * 连接失败
	 */
	public void onFailure() {
		// 更新连接等待
		if (owner.retries > 0) {
			// running stays true on this path, so the owner's loop tries again after the pause.
			owner.retryWait();
		} else {
			// 重试次数用尽，退出
			owner.running = false;
			owner.handler.obtainMessage(19).sendToTarget();
		}
	}
}
