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

/**
 * One thread per request. All fields must be set before start(), since run() reads them on the new
 * thread.
 */
final class e extends Thread {

	// service type: "entity", "geofence" or "track"
	String a_3;

	// callback id
	int b;

	// request url
	String c;

	// HTTP method
	String d_2;

	// request parameters
	String e_2;

	// result listener
	Object f;

	private URL a() {
		URL url = null;

		try {
			// GET sends the parameters as a query string, while POST sends them in the body. Any
			// other method returns null, so no request is made and the failure callback fires.
			if ("GET".equals(d_2)) {
				url = new URL(c + "?" + e_2);
			} else if ("POST".equals(d_2)) {
				url = new URL(c);
			}
		} catch (MalformedURLException e) {
			com.baidu.trace.d.a("creates a new URL instance failed");
		}

		return url;
	}

	private boolean a(HttpURLConnection connection) {
		boolean configureFlag = false;

		try {
			connection.setRequestMethod(d_2);
			// Connect timeout is 10 s and read timeout is 15 s.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(15000);

			configureFlag = true;

		} catch (IOException e) {
			com.baidu.trace.d.a("init HttpURLConnection  failed");
			configureFlag = false;
		}

		return configureFlag;
	}

	private String b(HttpURLConnection connection) {
		String response = null;
		InputStream in = null;

		try {
			if (connection instanceof HttpURLConnection) {
				if ("GET".equals(d_2)) {
					// A non-200 GET leaves in null, so response stays null and failure is reported.
					int responseCode = connection.getResponseCode();
					if (responseCode == HttpURLConnection.HTTP_OK) {
						in = connection.getInputStream();
					}
				} else if ("POST".equals(d_2)) {
					// For POST an error status makes getInputStream throw. That is caught here and
					// leaves response null.
					connection.setDoOutput(true);
					OutputStream os = connection.getOutputStream();

					byte[] bytes = e_2.getBytes();

					os.write(bytes);
					os.flush();

					os.close();

					in = connection.getInputStream();
				}
			} else if (connection instanceof HttpsURLConnection) {
				if ("POST".equals(d_2)) {
					byte[] bytes = e_2.getBytes();

					connection.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded;charset=UTF-8");
					connection.setRequestProperty("Content-Length",
							String.valueOf(bytes.length));

					connection.setRequestMethod(d_2);
					connection.setDoOutput(true);
					connection.setDoInput(true);
					OutputStream os = connection.getOutputStream();
					os.write(bytes);

					os.flush();

					os.close();

					in = connection.getInputStream();
				} else if ("GET".equals(d_2)) {
					connection.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded;charset=UTF-8");
					connection.setRequestMethod(d_2);

					int responseCode = connection.getResponseCode();

					if (responseCode == HttpURLConnection.HTTP_OK) {
						in = connection.getInputStream();
					}
				}
			}

			if (null != in) {
				response = a.b(in);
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

	public final void run() {
		String response = null;

		try {
			// An a.c equal to a.b (1) selects HTTPS, and an a.c of 0 selects plain HTTP. Any other
			// value makes no request and reports failure.
			if (a.b == a.c) {
				int modeFlag = a.b;

				URL url = a();
				if (null != url) {
					HttpsURLConnection connection = (HttpsURLConnection) url
							.openConnection();

					if (a(connection)) {
						response = b(connection);
					}
				}
			} else if (a.c == 0) {
				URL url = a();
				if (null != url) {
					HttpURLConnection connection = (HttpURLConnection) url
							.openConnection();

					if (a(connection)) {
						response = b(connection);
					}
				}
			}

		} catch (Exception e) {
			com.baidu.trace.d.a("open https or http connection failed");
		}

		// Failures report code 0 instead of the callback id b. An unknown service type gets no
		// callback at all.
		if (null == response) {
			if ("geofence".equals(a_3)) {
				com.baidu.trace.d.a(0, "请求失败", (OnGeoFenceListener) f);
			} else if ("entity".equals(a_3)) {
				com.baidu.trace.q.a(0, "请求失败", (OnEntityListener) f);
			} else if ("track".equals(a_3)) {
				com.baidu.trace.e.a(0, "请求失败", (OnTrackListener) f);
			}
		} else {
			if ("geofence".equals(a_3)) {
				try {
					com.baidu.trace.d.a(b,
							URLDecoder.decode(response, "UTF-8"), (OnGeoFenceListener) f);
				} catch (Exception e) {
					com.baidu.trace.d.a(0, "请求响应解析失败", (OnGeoFenceListener) f);
				}
			} else if ("entity".equals(a_3)) {
				try {
					com.baidu.trace.q.a(b,
							a.a(response),
							(OnEntityListener) f);
				} catch (Exception e) {
					com.baidu.trace.q.a(0,
							"请求响应解析失败",
							(OnEntityListener) f);
				}
			} else if ("track".equals(a_3)) {
				try {
					com.baidu.trace.e.a(b,
							a.a(response), (OnTrackListener) f);
				} catch (Exception e) {
					com.baidu.trace.e.a(0, "请求响应解析失败", (OnTrackListener) f);
				}
			}
		}
	}

}
