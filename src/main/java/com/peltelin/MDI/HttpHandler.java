/*
 * Sends a GET with 30-second connect and read timeouts and returns the body decoded as UTF-8, or
 * null for any status other than 200 or any exception. The finally block disconnects the
 * connection, also after the early return.
 */
package com.peltelin.MDI;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain GET helper for the JSON services: returns the body as text, or null when the request
 * fails.
 */
public class HttpHandler {

	private static final String TAG = HttpHandler.class.getSimpleName();

	public HttpHandler() {
	}

	public String makeServiceCall(String reqUrl) {
		String response = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(reqUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				Log.e(TAG, "HTTP " + code + " from " + reqUrl);
				return null;
			}
			InputStream in = conn.getInputStream();
			response = convertStreamToString(in);
			in.close();
		} catch (Exception e) {
			Log.e(TAG, "Exception: " + e.toString());
			response = null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return response;
	}

	private String convertStreamToString(InputStream is) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		StringBuilder sb = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			// readLine drops each line terminator and one '\n' is appended instead, so CRLF bodies
			// come back with bare newlines and a non-empty result always ends in '\n'.
			sb.append(line).append('\n');
		}
		return sb.toString();
	}
}
