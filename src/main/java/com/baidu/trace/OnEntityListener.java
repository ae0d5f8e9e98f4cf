package com.baidu.trace;

/**
 * Answers of the entity service: a result under its request's callback id, or the failure.
 */
public interface OnEntityListener {
	void onRequestFailedCallback(String message);

	void onEntityCallback(int callbackId, String result);
}
