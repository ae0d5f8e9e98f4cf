package com.baidu.trace.c;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.trace.OnEntityListener;
import com.baidu.trace.OnGeoFenceListener;
import com.baidu.trace.OnTrackListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class a {

	/**
	 * Matches four hex digits. unescapeUnicode() only tests substrings of exactly four chars, so
	 * find() succeeds only when all four are hex.
	 */
	private static final Pattern FOUR_HEX_DIGITS = Pattern
			.compile("[0-9A-Fa-f]{4}");

	// cached device id
	private static String cuid = "";

	// connection modes: a = HTTP, b = HTTPS, c = mode in use
	public static int a = 0;
	public static int b = 1;
	public static int c = 1;

	// Turns \\uXXXX escape sequences back into characters
	static String unescapeUnicode(String s) {
		// Null or empty input yields "", never null.
		if (TextUtils.isEmpty(s)) {
			return "";
		}
		StringBuilder sb = new StringBuilder("");
		int length = s.length();
		for (int i = 0; i < length; i++) {
			char nextChar = s.charAt(i);
			// A trailing backslash fails i < length - 1 and is copied unchanged by the outer else
			// branch.
			if (nextChar == '\\' && i < length - 1) {
				char escapedChar = s.charAt(++i);
				if (escapedChar == 'u' && i <= length - 5) {
					String str = s.substring(i + 1, i + 5);
					Matcher m = FOUR_HEX_DIGITS.matcher(str);
					if (m.find()) {
						// Base-16 parsing gives the code unit, e.g. "0041" -> 65 -> 'A'; adding 4
						// here plus the loop's increment moves i past the four digits.
						sb.append((char) Integer.parseInt(str, 16));
						i = i + 4;
					} else {
						sb.append(nextChar).append(escapedChar);
					}
				} else {
					// Other escapes such as \n stay as the two literal characters; i has already
					// moved past the second one.
					sb.append(nextChar).append(escapedChar);
				}
			} else {
				sb.append(nextChar);
			}
		}

		return sb.toString();
	}

	// Reads the whole stream into one string, dropping line breaks
	static String readAll(InputStream in) {
		if (in == null) {
			return "";
		}
		String bufferHolder = "";
		// InputStreamReader without a charset decodes with the platform default.
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));

		// Any read error ends the loop and returns whatever text was collected so far. readLine
		// drops line terminators, so lines are joined with nothing between them.
		try {
			String line = "";
			while ((line = reader.readLine()) != null) {
				bufferHolder += line;
			}

		} catch (Exception e) {

		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {

			}
		}

		return bufferHolder;
	}

	public static void a(Context context, String url, String method,
			int callbackId, String body, OnEntityListener listener) {
		a(context, "entity", url, method, callbackId, body, listener);
	}

	public static void a(Context context, String url,
			String method, int callbackId, String body,
			OnGeoFenceListener listener) {
		a(context, "geofence", url, method, callbackId, body, listener);
	}

	public static void a(Context context, String url, String method,
			int callbackId, String body, OnTrackListener listener) {
		a(context, "track", url, method, callbackId, body, listener);
	}

	private static void a(Context context, String serviceType, String url,
			String method, int callbackId, String body, Object listener) {
		// body must not be null, since StringBuffer(null) throws NullPointerException; the fixed
		// parameters each start with "&", so they extend an existing query string.
		StringBuffer strBuf = new StringBuffer(body);

		strBuf.append("&").append("os").append("=")
				.append(g.os());

		strBuf.append("&").append("sdk_version").append("=")
				.append(g.sdkVersion());

		// The value from g.cuid is kept in the static field; if it comes back empty, the lookup is
		// repeated on the next call.
		if (TextUtils.isEmpty(cuid)) {
			cuid = g.cuid(context);
		}

		strBuf.append("&").append("cuid").append("=").append(cuid);

		strBuf.append("&").append("pcn").append("=")
				.append(g.packageName(context));

		body = strBuf.toString();

		// The request runs on its own thread, so this method returns before any listener is
		// called.
		e requester = new e();
		requester.serviceType = serviceType;
		requester.callbackId = callbackId;
		requester.url = url;
		requester.method = method;
		requester.params = body;
		requester.listener = listener;
		requester.start();
	}
}
