/*
 * Uploads buffered shoe records for the current account, and returns early if there is none.
 * startShoeUpload asks DravaFenApplication.executeMethodOn to run checkshoeupload. Below 50
 * pending items, checkshoeupload calls moveAndUploadShoe and, when that returns true, posts the
 * stored records as one grouped JSON form field; otherwise it calls startUploadShoeFile. The list
 * that is sent is the same list deleted after the server answers with result 1, and the file step
 * and request queueing both run under the shared shoe lock.
 */
package com.dravafen.baby.shoe.server;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.server.BaseUploadReq;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.database.ShoeUpLoadRecord;
import com.dravafen.baby.util.FileUpLoad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseShoeUploadReq extends BaseUploadReq{

	
	public void startShoeUpload() {
		try {
			// checkshoeupload is named here by a string, so renaming that method makes this call
			// throw NoSuchMethodException.
			DravaFenApplication.executeMethodOn(1, this, "checkshoeupload");
		} catch (NoSuchMethodException e) {
		}
	}
	
	
	public void checkshoeupload() {
		
		final DataManager dataBaseManager = DataManager.getInstance();
		
		Account account = mAccountReq.getAccount();
		
		if (account == null) {
			return;
		}
		final String uid = account.getUid();
		// 上传的数量
		long shoedatacount = 0;
		shoedatacount = dataBaseManager.getBabyUpLoadItemCount(uid);
		// When getBabyUpLoadItemCount gives fewer than 50 items, the form-based sync below runs;
		// at 50 or more, startUploadShoeFile runs instead.
		if (shoedatacount < 50) {
			synchronized (FileUpLoad.mShoeRequestLock) {
				boolean flag = mFileUpLoad.moveAndUploadShoe(
						"tmpsenseshoedata.txt", "senseshoedata.txt");
				if (flag) {
					// 获取数据库中的鞋子记录
					final List<ShoeUpLoadRecord> upLoadRecords = dataBaseManager
							.getShoeUpLoadList(uid);
					// upLoadRecords is final and captured by the listener, so a success deletes
					// only the rows serialized here, not any rows stored in the meantime.
					final String uploadstr = getShoeUploadString(upLoadRecords);
					if (uploadstr != null) {
						// 处理数据上传，添加数据
						String url = "https://m.app.example/api/biz/sync";
						Response.Listener<String> listener = new Response.Listener<String>() {

							@Override
							public void onResponse(String response) {
								try {
									if (response != null) {
										JSONObject jsonData = new JSONObject(
												response);
										if (jsonData.has("result")) {
											int result = jsonData
													.getInt("result");
											// 上传成功之后，删除掉对应的数据记录
											if (result == 1) {
												dataBaseManager
														.deleteShoeUpLoadRecords(upLoadRecords);
											}
										}
									}

								} catch (JSONException e) {
								}

							}
						};
						Response.ErrorListener errorListener = new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								mRequestManager.reportError(error);
							}
						};
						// method 1 = POST
						StringRequest stringRequest = new StringRequest(
								1, url, listener, errorListener) {
							@Override
							public Map<String, String> getHeaders()
									throws AuthFailureError {
								HashMap<String, String> headers = new HashMap<String, String>();
								// The bearer token is read when Volley builds the headers for
								// sending, not when this request object is created.
								headers.put("Authorization", "Bearer "
										+ mAccountReq.getmAcceessToken());
								return headers;
							}

							@Override
							protected Map<String, String> getParams()
									throws AuthFailureError {
								Map<String, String> map = new HashMap<String, String>();
								map.put("biz_data", uploadstr);
								return map;
							}
						};
						DravaFenApplication.INSTANCE.addToRequestQueue(
								stringRequest, this.getClass().getName());
					}
				}
			}
		}
		else
		{
			mFileUpLoad.startUploadShoeFile();
		}
		
	}
	
	/**
	 * Groups records by tag and joins each tag's JSON strings into an array: records (A,{x}),
	 * (A,{y}), (B,{z}) give {"A":[{x},{y}],"B":[{z}]}, with key order set by the HashMap. Each
	 * list holds at least one entry, so both trailing-comma removals always have a comma to drop.
	 * Returns null for a null or empty list.
	 */
	private String getShoeUploadString(List<ShoeUpLoadRecord> upLoadRecords)
	{
		String uploadstr = null;
		
		if (upLoadRecords != null && upLoadRecords.size() > 0) {
			// 分类
			HashMap<String, List<String>> kv = new HashMap<String, List<String>>();
			for (ShoeUpLoadRecord upLoadRecord : upLoadRecords) {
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
						stringBuffer.deleteCharAt(stringBuffer.length() - 1);
						stringBuffer.append("],");
					}
				}
				stringBuffer.deleteCharAt(stringBuffer.length() - 1);
				stringBuffer.append("}");
				uploadstr = stringBuffer.toString();
			}
		}
		return uploadstr;
	}
	
}
