/*
 * Fetches a URL with a GET and copies the response body into the given file, replacing its
 * contents. Any exception is only logged, and the connection is disconnected in every case.
 */
package com.peltelin.MDI;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves the file at a URL to a local file, overwriting what the file held.
 */
public class FileDownloader {

	public static void downloadFile(String fileUrl, File file) {
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(fileUrl);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.connect();

			InputStream inputStream = urlConnection.getInputStream();
			FileOutputStream fileOutputStream = new FileOutputStream(file);

			Utils.CopyStream(inputStream, fileOutputStream);
			fileOutputStream.close();
			inputStream.close();
		} catch (Exception e) {
			// The method returns normally whether or not the copy succeeded, so a caller cannot
			// tell from it that the file was written.
			Log.e("FileDownloader", "Error downloading " + fileUrl + ": " + e.toString());
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
	}
}
