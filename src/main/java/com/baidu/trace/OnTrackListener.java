package com.baidu.trace;

/**
 * Answers of the track service: a result under its request's callback id, or the failure.
 */
public interface OnTrackListener {
	void onRequestFailedCallback(String message);

	void onTrackCallback(int callbackId, String result);
}
