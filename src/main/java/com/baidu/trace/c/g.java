package com.baidu.trace.c;

import android.content.Context;
import android.provider.Settings;

/**
 * What a request tells the service about the device and the app.
 */
final class g {
	static String os() {
		return "Android";
	}

	static String sdkVersion() {
		return "2.1.0";
	}

	static String cuid(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	static String packageName(Context context) {
		return context.getPackageName();
	}
}
