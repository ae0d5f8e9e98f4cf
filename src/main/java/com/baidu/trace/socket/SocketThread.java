/*
 * Background loop that keeps handing new connection tasks to SocketManager while running is true
 * and the network is available, and stops itself and posts message 19 when the network is gone.
 */
package com.baidu.trace.socket;

import android.content.Context;
import android.os.Handler;

public final class SocketThread extends Thread {
	Handler handler;
	private Context context = null;
	/**
	 * volatile, so a write from stopRunning on another thread ends the loop at its next check.
	 */
	volatile boolean running = true;
	int retries = 10;

	public SocketThread(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * 停止运行
	 */
	public final void stopRunning() {
		running = false;
	}

	/**
	 * 重试连接
	 */
	public final void retryWait() {
		SocketManager.resetConnection();
		// Starts at 10, so at most ten waits happen before onFailure gives up.
		retries--;
		try {
			Thread.sleep(6000L);
		} catch (InterruptedException e) {
			// 被中断时直接进入下一轮
		}
	}

	@Override
	public final void run() {
		while (running) {
			if (NetworkUtil.isNetworkAvailable(context)) {
				SocketManager.execute(new ConnectTask(this));
			} else {
				running = false;
				if (null != handler)
					handler.obtainMessage(19).sendToTarget();
			}
		}
	}

}
