/*
 * Writes each message to the Android log as a warning under the tag TraceLog.
 */
package com.baidu.trace;

import android.util.Log;

public final class TraceLog {
	public static void log(String message) {
		Log.w("TraceLog", message);
	}
}
