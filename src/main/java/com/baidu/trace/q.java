package com.baidu.trace;

/**
 * Hands an entity result to its listener; code 0 is the failure.
 */
public final class q {
	public static void a(int code, String message, OnEntityListener listener) {
		if (listener == null) {
			return;
		}
		if (code == 0) {
			listener.onRequestFailedCallback(message);
		} else {
			listener.onEntityCallback(code, message);
		}
	}
}
