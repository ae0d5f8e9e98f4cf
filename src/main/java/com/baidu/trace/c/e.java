/*
 * Performs one request on a background thread and reports the outcome to the caller's listener.
 * a.a fills a requester field by field and then starts it. run reads a.c to choose an HTTPS or
 * plain HTTP connection, then calls buildUrl, configure and readResponse in that order; each
 * returns null or false on failure instead of throwing. GET requests carry params in the query
 * string, while POST requests write them to the body. The reply, or its absence, is sent by
 * serviceType to one of three callback targets together with callbackId or 0.
 */
package com.baidu.trace.c;

import com.baidu.trace.OnEntityListener;
import com.baidu.trace.OnGeoFenceListener;
import com.baidu.trace.OnTrackListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

import javax.net.ssl.HttpsURLConnection;

final class e extends Thread {

	// service type: "entity", "geofence" or "track"
	String serviceType;

	// callback id
	int callbackId;

	// request url
	String url;

	// HTTP method
	String method;

	// request parameters
	String params;

	// result listener
	Object listener;

	/**
	 * GET appends "?" plus params to the url, and POST uses the url as given. Any other method
	 * leaves the result null, so run makes no request and reports failure.
	 */
	private URL buildUrl() {
		URL requestUrl = null;

		try {
			if ("GET".equals(method)) {
				requestUrl = new URL(url + "?" + params);
			} else if ("POST".equals(method)) {
				requestUrl = new URL(url);
			}
		} catch (MalformedURLException e) {
			com.baidu.trace.d.a("creates a new URL instance failed");
		}

		return requestUrl;
	}

	/**
	 * Timeouts are 10 s to connect and 15 s to read. A method name the connection rejects throws
	 * ProtocolException, an IOException, and yields false.
	 */
	private boolean configure(HttpURLConnection connection) {
		boolean configureFlag = false;

		try {
			connection.setRequestMethod(method);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(15000);

			configureFlag = true;

		} catch (IOException e) {
			com.baidu.trace.d.a("init HttpURLConnection  failed");
			configureFlag = false;
		}

		return configureFlag;
	}

	/**
	 * Returns the body text, or null when the method is neither GET nor POST, when a GET status is
	 * not 200, or when any step throws.
	 */
	private String readResponse(HttpURLConnection connection) {
		String response = null;
		InputStream in = null;

		try {
			if (connection instanceof HttpURLConnection) {
				if ("GET".equals(method)) {
					// A non-200 GET leaves in null, so response stays null and failure is reported.
					int responseCode = connection.getResponseCode();
					if (responseCode == HttpURLConnection.HTTP_OK) {
						in = connection.getInputStream();
					}
				} else if ("POST".equals(method)) {
					// setDoOutput must be set before getOutputStream; otherwise HttpURLConnection
					// refuses to hand out an output stream.
					connection.setDoOutput(true);
					OutputStream os = connection.getOutputStream();

					// getBytes with no argument encodes with the platform default charset.
					byte[] bytes = params.getBytes();

					os.write(bytes);
					os.flush();

					os.close();

					in = connection.getInputStream();
				}
			} else if (connection instanceof HttpsURLConnection) {
				if ("POST".equals(method)) {
					byte[] bytes = params.getBytes();

					connection.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded;charset=UTF-8");
					connection.setRequestProperty("Content-Length",
							String.valueOf(bytes.length));

					connection.setRequestMethod(method);
					connection.setDoOutput(true);
					connection.setDoInput(true);
					OutputStream os = connection.getOutputStream();
					os.write(bytes);

					os.flush();

					os.close();

					in = connection.getInputStream();
				} else if ("GET".equals(method)) {
					connection.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded;charset=UTF-8");
					connection.setRequestMethod(method);

					int responseCode = connection.getResponseCode();

					if (responseCode == HttpURLConnection.HTTP_OK) {
						in = connection.getInputStream();
					}
				}
			}

			// A null stream leaves response null, which run treats as a failed request.
			if (null != in) {
				response = a.readAll(in);
			}

		} catch (Exception e) {
			com.baidu.trace.d.a("parse https or http response failed");
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
			}
		}

		return response;
	}

	/**
	 * The callback methods below are called on this worker thread, not on the thread that started
	 * the request.
	 */
	public final void run() {
		String response = null;

		try {
			// An a.c equal to a.b (1) selects HTTPS, and one equal to a.a (0) plain HTTP. Any other
			// value makes no request and reports failure.
			if (a.b == a.c) {
				URL requestUrl = buildUrl();
				if (null != requestUrl) {
					// openConnection on an http URL does not return an HttpsURLConnection, so this
					// cast throws ClassCastException, which the catch below treats as a failed
					// connection.
					HttpsURLConnection connection = (HttpsURLConnection) requestUrl
							.openConnection();

					if (configure(connection)) {
						response = readResponse(connection);
					}
				}
			} else if (a.c == a.a) {
				URL requestUrl = buildUrl();
				if (null != requestUrl) {
					HttpURLConnection connection = (HttpURLConnection) requestUrl
							.openConnection();

					if (configure(connection)) {
						response = readResponse(connection);
					}
				}
			}

		} catch (Exception e) {
			com.baidu.trace.d.a("open https or http connection failed");
		}

		// Failures report code 0 instead of the callback id. An unknown service type gets no
		// callback at all.
		if (null == response) {
			if ("geofence".equals(serviceType)) {
				com.baidu.trace.d.a(0, "请求失败", (OnGeoFenceListener) listener);
			} else if ("entity".equals(serviceType)) {
				com.baidu.trace.q.a(0, "请求失败", (OnEntityListener) listener);
			} else if ("track".equals(serviceType)) {
				com.baidu.trace.e.a(0, "请求失败", (OnTrackListener) listener);
			}
		} else {
			// Geofence replies are URL-decoded as UTF-8, while entity and track replies go through
			// a.unescapeUnicode instead.
			if ("geofence".equals(serviceType)) {
				try {
					com.baidu.trace.d.a(callbackId,
							URLDecoder.decode(response, "UTF-8"), (OnGeoFenceListener) listener);
				} catch (Exception e) {
					// A decode error, such as a malformed % sequence, or an exception thrown by
					// the callback itself leads to a second call with code 0 and the parse-failure
					// message.
					com.baidu.trace.d.a(0, "请求响应解析失败", (OnGeoFenceListener) listener);
				}
			} else if ("entity".equals(serviceType)) {
				try {
					com.baidu.trace.q.a(callbackId,
							a.unescapeUnicode(response),
							(OnEntityListener) listener);
				} catch (Exception e) {
					com.baidu.trace.q.a(0,
							"请求响应解析失败",
							(OnEntityListener) listener);
				}
			} else if ("track".equals(serviceType)) {
				try {
					com.baidu.trace.e.a(callbackId,
							a.unescapeUnicode(response), (OnTrackListener) listener);
				} catch (Exception e) {
					com.baidu.trace.e.a(0, "请求响应解析失败", (OnTrackListener) listener);
				}
			}
		}
	}

}
