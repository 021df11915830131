package com.dravafen.baby.util;

import android.util.Log;

import com.android.volley.VolleyLog;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.DravaFenFile;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;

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
 * form, signed with the account's access token. It holds the flow of the upload records of the
 * band (sensedata.txt); BaseShoeFileUpload and FileUpLoad add the shoe and baby flows.
 */
public class BaseFileUplaod {
	private static final String TAG = "BaseFileUplaod";
	private static final String BOUNDARY = "----DravaFenFileBoundary";

	public static Object mRequestLock = new Object();

	/*
	 * upload log file
	 */
	public void startUploadFile() {
		try {
			// The method is looked up by this name string.
			DravaFenApplication.executeMethodOn(1, this, "moveDataBaseAnduploadFile");
		} catch (NoSuchMethodException e) {
			VolleyLog.e("moveDataBaseAnduploadFile NoSuchMethodException");
		}
	}

	public void moveDataBaseAnduploadFile() {
		synchronized (mRequestLock) {
			Account account = RequestManager.getInstance().getmAccountReq().getAccount();
			if (null != account) {
				DataManager dataBaseManager = DataManager.getInstance();
				String uid = account.getUid();
				dataBaseManager.moveDataBaseToFile(uid);
				boolean result = upLoad("sensedata.txt",
						RequestManager.getInstance().getmAccountReq().getmAcceessToken());
				// Rows still left in the database start another upload pass.
				if (result && dataBaseManager.getUpLoadItemCount(uid) > 0) {
					RequestManager.getInstance().getmUploadReq().startUpload();
				}
			}
		}
	}

	/**
	 * Copies the source file of the user over the destination (deleting the source once copied)
	 * and uploads the destination.
	 */
	public boolean moveAndUpload(String srcFileName, String dstFileName) {
		String uid = DataManager.getInstance().getUsername();
		DravaFenFile src = new DravaFenFile(5, "dravafen", uid, srcFileName);
		DravaFenFile dst = new DravaFenFile(5, "dravafen", uid, dstFileName);
		if (src.mFile.exists() && src.mFile.length() > 0) {
			if (fileChannelCopy(src.mFile, dst.mFile)) {
				src.mFile.delete();
			}
		}
		String accessToken = RequestManager.getInstance().getmAccountReq().getmAcceessToken();
		return upLoad(dstFileName, accessToken);
	}

	/**
	 * Appends what the source file of the user holds to the destination and deletes the source;
	 * nothing is uploaded.
	 */
	public void moveFileContentOnly(String srcFileName, String dstFileName) {
		String uid = DataManager.getInstance().getUsername();
		DravaFenFile src = new DravaFenFile(5, "dravafen", uid, srcFileName);
		DravaFenFile dst = new DravaFenFile(5, "dravafen", uid, dstFileName);
		if (src.mFile.exists() && src.mFile.length() > 0) {
			byte[] data = new byte[(int) src.mFile.length()];
			if (src.FileRead(data) && dst.FileWrite(data, true)) {
				src.mFile.delete();
			}
		}
	}

	/**
	 * Appends one record and a line break to the file of the user.
	 */
	public void writeFileData(String data, String fileName) {
		String uid = DataManager.getInstance().getUsername();
		DravaFenFile file = new DravaFenFile(5, "dravafen", uid, fileName);
		file.FileWrite((data + "\n").getBytes(), true);
	}

	/**
	 * True when there is no file to upload or the upload succeeded.
	 */
	private boolean upLoad(String srcFileName, String accessToken) {
		boolean result = true;
		String uid = DataManager.getInstance().getUsername();
		DravaFenFile src = new DravaFenFile(5, "dravafen", uid, srcFileName);
		if (src.mFile.exists() && src.mFile.length() > 0) {
			String url = "https://m.app-server.example/api/biz/file-sync";
			result = post(url, src.mFile, accessToken);
			if (result) {
				notifyUploadSucc();
			} else {
				notifyUploadFail();
			}
		}
		return result;
	}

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
