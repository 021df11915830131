/*
 * Sends locally stored records and a user avatar to the server for the signed-in account.
 * startUpload runs checkupload, which either hands a large backlog to FileUpLoad or posts the
 * stored records as one JSON form field and deletes them once the server confirms. updateAvatar
 * posts an image file as a multipart request and updates the account's profile from the reply.
 * postPerson and getInputStream share the post, response, body and status fields, so each upload
 * overwrites the previous one's values.
 */
package com.dravafen.baby.server;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.database.UpLoadRecord;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.FileUpLoad;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public abstract class BaseUploadReq {
	/**
	 * Starts at 200 but is overwritten by getInputStream with the status of the latest response.
	 */
	protected int statusCode = 200;
	protected HttpPost post;
	protected HttpResponse httpResponse;
	/**
	 * Whole body of the latest response, filled by getInputStream.
	 */
	protected String inputContent;
	protected HttpClient client;
	protected FileUpLoad mFileUpLoad = FileUpLoad.getInstance();
	protected RequestManager mRequestManager;
	protected AccountReq mAccountReq;

	/**
	 * Does nothing while offline; otherwise hands checkupload to the application by method name.
	 */
	public void startUpload() {
		if (!AppUtil.isNetworkAvailable(DravaFenApplication.INSTANCE)) {
			return;
		}

		try {
			// The target is named by string, so renaming checkupload breaks this call; a failed
			// lookup makes startUpload return silently.
			DravaFenApplication.executeMethodOn(1, this, "checkupload");
		} catch (NoSuchMethodException e) {
			return;
		}
	}

	/**
	 * Returns without doing anything when no account is signed in.
	 */
	public void checkupload() {

		final DataManager dataBaseManager = DataManager.getInstance();
		Account account = mAccountReq.getAccount();
		if (account == null) {
			return;
		}
		String uid = account.getUid();
		// At 50 or more stored items, the whole job goes to FileUpLoad.startUploadFile instead of
		// the form post below.
		if (dataBaseManager.getUpLoadItemCount(uid) >= 50) {
			mFileUpLoad.startUploadFile();
		} else {
			// Holds the shared FileUpLoad lock while the files are moved and the request is
			// queued.
			synchronized (FileUpLoad.mRequestLock) {
				boolean flag = mFileUpLoad.moveAndUpload("tmpsensedata.txt",
						"sensedata.txt");
				// The record upload is queued only if moveAndUpload reports true.
				if (flag) {
					final List<UpLoadRecord> upLoadRecords = dataBaseManager
							.getUpLoadList(uid);
					final String uploadstr = getUploadString(upLoadRecords);
					// Null means there were no records to send.
					if (uploadstr == null) {
						return;
					}

					String url = "https://m.app-server.example/api/biz/sync";
					Response.Listener<String> listener = new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							if (response != null) {
								JSONObject jsonData;
								try {
									jsonData = new JSONObject(response);
									// Any other result, a missing key or an unparsable body keeps
									// the records, so the next run sends them again.
									if (jsonData.has("result")) {
										int result = jsonData.getInt("result");
										if (result == 1) {// 上传成功删除记录
											dataBaseManager
													.deleteUpLoadRecords(upLoadRecords);
										}
									}
								} catch (JSONException e) {
								}
							}
						}
					};
					Response.ErrorListener errorListener = new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Records are kept on failure.
							mRequestManager.reportError(error);
						}
					};
					// method 1 = POST
					StringRequest stringRequest = new StringRequest(
							1, url, listener, errorListener) {
						@Override
						public Map<String, String> getHeaders()
								throws AuthFailureError {
							// Headers are built when Volley asks for them, so the token is read at
							// send time, not when the request is created.
							Map<String, String> headers = new HashMap<String, String>();
							headers.put("Authorization",
									"Bearer "
											+ mAccountReq
													.getmAcceessToken());
							return headers;
						}

						@Override
						protected Map<String, String> getParams() {
							Map<String, String> map = new HashMap<String, String>();
							// The JSON built by getUploadString is sent as the single form field
							// biz_data.
							map.put("biz_data", uploadstr);
							return map;
						}
					};
					// Queued under this class's name as its tag.
					DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest,
							this.getClass().getName());
				}
			}
		}
	}

	/**
	 * Blocks the calling thread while the request runs. Returns true only for a 200 response whose
	 * avatar_url is non-empty. Other responses return false, and an I/O error is thrown.
	 */
	public boolean postPerson(String url, File files, String filename)
			throws IOException {
		boolean updataSuccess = false;
		client = new DefaultHttpClient();
		post = new HttpPost(url);
		post.addHeader("Authorization",
				"Bearer " + mAccountReq.getmAcceessToken());
		MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder
				.create();
		multipartEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		multipartEntityBuilder.setCharset(Charset.forName("UTF-8"));
		// The file name is used both as the form part name and as the uploaded file name, sent as
		// image/jpeg.
		multipartEntityBuilder.addBinaryBody(filename, files,
				ContentType.create("image/jpeg"), filename);
		HttpEntity httpEntity = multipartEntityBuilder.build();
		post.setEntity(httpEntity);
		httpResponse = client.execute(post);
		getInputStream();
		if (statusCode == HttpStatus.SC_OK) {
			try {
				JSONObject jsonData = new JSONObject(inputContent.toString());
				// getString throws when the key is missing, which is caught below and leaves the
				// result false.
				String avatar_url = jsonData.getString("avatar_url");
				if (!avatar_url.isEmpty()) {
					Account mAccount = mAccountReq.getAccount();
					// product type 1 = baby
					if (ProductType.mCurreentProductType == 1) {
						mAccount.getmProfileForBaby().setAvatar_url(avatar_url);
					} else {
						mAccount.getmProfileForAdult().setAvatar_url(
								avatar_url);
					}
					// Tells event bus subscribers under the tag "information" that the account
					// changed.
					EventBus.getDefault().post(
							AccountTag.AccountCheck.success, "information");
					updataSuccess = true;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return updataSuccess;
	}

	/**
	 * The boolean from postPerson is dropped, and I/O errors are only printed, so callers cannot
	 * tell whether the avatar changed.
	 */
	public void updateAvatar(String savePath) {
		File file = new File(savePath);
		String filename = "avatar_image";
		String url;
		if (ProductType.mCurreentProductType == 1) {
			url = "https://m.app-server.example/api/baby/update-avatar";
		} else {
			url = "https://m.app-server.example/api/user/update-avatar";
		}
		try {
			postPerson(url, file, filename);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run after client.execute. Reads the whole body before taking the status code.
	 */
	protected void getInputStream() throws IOException {
		InputStream inStream = httpResponse.getEntity().getContent();
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int len = 0;
		while ((len = inStream.read(buf)) != -1) {
			content.write(buf, 0, len);
		}
		// Bytes are decoded with the platform default charset.
		inputContent = new String(content.toByteArray());
		inStream.close();

		statusCode = httpResponse.getStatusLine().getStatusCode();
	}

	/**
	 * Groups the records' JSON strings by tag into one object. For example, (a,{x}), (a,{y}),
	 * (b,{z}) gives {"a":[{x},{y}],"b":[{z}]}. Key order follows HashMap iteration, and each
	 * string is inserted as-is, so it must already be valid JSON. Returns null for a null or empty
	 * list.
	 */
	private String getUploadString(List<UpLoadRecord> upLoadRecords) {
		String result = null;
		if (upLoadRecords != null && upLoadRecords.size() > 0) {
			HashMap<String, List<String>> kv = new HashMap<String, List<String>>();
			for (UpLoadRecord upLoadRecord : upLoadRecords) {
				List<String> values = kv.get(upLoadRecord.getTag());
				if (values == null) {
					values = new ArrayList<String>();
					values.add(upLoadRecord.getJsonstr());
					kv.put(upLoadRecord.getTag(), values);
				} else {
					values.add(upLoadRecord.getJsonstr());
				}
			}
			if (kv.size() > 0) {
				Set<String> keys = kv.keySet();
				StringBuffer stringBuffer = new StringBuffer("{");
				for (String key : keys) {
					stringBuffer.append("\"").append(key).append("\"")
							.append(":");
					List<String> values = kv.get(key);
					if (values.size() > 0) {
						stringBuffer.append("[");
						for (String value : values) {
							stringBuffer.append(value).append(",");
						}
						// Drops the comma after the last value.
						stringBuffer.deleteCharAt(stringBuffer.length() - 1);
						stringBuffer.append("],");
					}
				}
				// Drops the comma after the last array.
				stringBuffer.deleteCharAt(stringBuffer.length() - 1);
				stringBuffer.append("}");
				result = stringBuffer.toString();
			}
		}
		return result;
	}
}
