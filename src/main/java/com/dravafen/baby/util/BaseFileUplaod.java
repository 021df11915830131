package com.dravafen.baby.util;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;

/**
 * Base of the log file uploads: copies a file aside and posts it to the server as a multipart
 * form, signed with the account's access token.
 */
public class BaseFileUplaod {
	private static final String TAG = "BaseFileUplaod";
	private static final String BOUNDARY = "----DravaFenFileBoundary";

	/**
	 * Copies src to dst through file channels; false when either can't be opened or written.
	 */
	protected boolean fileChannelCopy(File src, File dst) {
		File parent = dst.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		try (FileInputStream fi = new FileInputStream(src);
			 FileOutputStream fo = new FileOutputStream(dst);
			 FileChannel in = fi.getChannel();
			 FileChannel out = fo.getChannel()) {
			in.transferTo(0, in.size(), out);
			return true;
		} catch (IOException e) {
			Log.e(TAG, "fileChannelCopy: " + src + " -> " + dst, e);
			return false;
		}
	}

	/**
	 * Posts the file as the form field "file"; true when the server answers 200.
	 */
	protected boolean post(String url, File file, String accessToken) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Authorization", "Bearer " + accessToken);
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			try (DataOutputStream out = new DataOutputStream(connection.getOutputStream());
				 InputStream in = new FileInputStream(file)) {
				out.writeBytes("--" + BOUNDARY + "\r\n");
				out.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n");
				out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				out.writeBytes("\r\n--" + BOUNDARY + "--\r\n");
			}
			return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			Log.e(TAG, "post: " + url, e);
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	protected void notifyUploadSucc() {
		Log.i(TAG, "notifyUploadSucc: " + getClass().getSimpleName());
	}

	protected void notifyUploadFail() {
		Log.e(TAG, "notifyUploadFail: " + getClass().getSimpleName());
	}
}
