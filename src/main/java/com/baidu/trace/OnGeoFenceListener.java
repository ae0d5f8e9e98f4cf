package com.baidu.trace;

/**
 * Answers of the geofence service: a result under its request's callback id, or the failure.
 */
public interface OnGeoFenceListener {
	void onRequestFailedCallback(String message);

	void onGeoFenceCallback(int callbackId, String result);
}
