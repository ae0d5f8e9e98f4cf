package com.baidu.trace;

/**
 * Logs the client's own errors, and hands a geofence result to its listener; code 0 is the
 * failure.
 */
public final class d {
	public static void a(String message) {
		TraceLog.log(message);
	}

	public static void a(int code, String message, OnGeoFenceListener listener) {
		if (listener == null) {
			return;
		}
		if (code == 0) {
			listener.onRequestFailedCallback(message);
		} else {
			listener.onGeoFenceCallback(code, message);
		}
	}
}
