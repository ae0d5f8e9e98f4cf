package com.baidu.trace.c;

import android.content.Context;
import android.provider.Settings;

/**
 * What a request tells the service about the device and the app.
 */
final class g {
	static String b() {
		return "Android";
	}

	static String c() {
		return "2.1.0";
	}

	static String c(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	static String d(Context context) {
		return context.getPackageName();
	}
}
