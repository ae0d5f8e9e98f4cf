package com.baidu.trace;

/**
 * Hands a track result to its listener; code 0 is the failure.
 */
public final class e {
	public static void a(int code, String message, OnTrackListener listener) {
		if (listener == null) {
			return;
		}
		if (code == 0) {
			listener.onRequestFailedCallback(message);
		} else {
			listener.onTrackCallback(code, message);
		}
	}
}
