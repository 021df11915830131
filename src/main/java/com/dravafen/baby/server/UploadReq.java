/*
 * Sends the signed-in user's pending baby records to the server. startBabyUpload hands the work to
 * checkbabyupload through DravaFenApplication.executeMethodOn. At 50 or more pending records the
 * work goes to mFileUpLoad.startUploadBabyFile. Otherwise, under a shared lock,
 * mFileUpLoad.moveAndUploadBaby runs, and if it succeeds the stored records are grouped by tag
 * into one JSON string and POSTed to baby/sync. Records are deleted only when the server replies
 * with result 1. mRequestManager, mAccountReq and mFileUpLoad are fields inherited from
 * BaseShoeUploadReq.
 */
package com.dravafen.baby.server;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.shoe.server.BaseShoeUploadReq;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.database.BabyUpLoadRecord;
import com.dravafen.baby.util.FileUpLoad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadReq extends BaseShoeUploadReq {

    protected UploadReq(RequestManager mRequestManager) {
        this.mRequestManager = mRequestManager;
        // Reads AccountReq back from the manager, so RequestManager must build AccountReq before
        // this object.
        mAccountReq = this.mRequestManager.getmAccountReq();      
    }

    public void startBabyUpload() {
        try {
            // The target is named by a string, so it has to match checkbabyupload exactly; a
            // NoSuchMethodException is caught and ignored, and the upload does not start.
            DravaFenApplication.executeMethodOn(
                    1, this,
                    "checkbabyupload");
        } catch (NoSuchMethodException e) {
           
        }
    }

    public void checkbabyupload() {
        final DataManager dataBaseManager = DataManager.getInstance();
        Account mAccount = mAccountReq.getAccount();
        // Nothing is sent while no account is signed in.
        if (mAccount != null) {
            final String uid = mAccount.getUid();
            // At 50 or more pending records for this uid, the upload goes through
            // startUploadBabyFile instead of the request below; for example, 49 records still take
            // the request path.
            if (dataBaseManager.getBabyUpLoadItemCount(uid) >=50) {
                mFileUpLoad.startUploadBabyFile();
            }
            else {
                // The lock is a static field of FileUpLoad. The request is only queued inside the
                // lock, and its reply arrives after the lock is released.
                synchronized (FileUpLoad.mBabyRequestLock) {
                    boolean fileok = mFileUpLoad.moveAndUploadBaby("tmpsensebabydata.txt", "sensebabydata.txt");
                    if (fileok) {
                        // The listener captures the list read here, so only these records are
                        // deleted on success; records stored after this read are kept.
                        final List<BabyUpLoadRecord> upLoadRecords = dataBaseManager
                                .getBabyUpLoadList(uid);
                        final String uploadstr = getBabyUploadString(upLoadRecords);
                        // A null string means there were no pending records, so no request is
                        // sent.
                        if (uploadstr != null) {
                            String url = RequestManager.SENSE_DOMAIN + "baby/sync";

                            Response.Listener<String> listener = new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    if (response != null) {
                                        try {
                                            JSONObject jsonData = new JSONObject(response);
                                            if (jsonData.has("result")) {
                                                int result = jsonData.getInt("result");
                                                // Any other result, a missing field or unparsable
                                                // JSON leaves the records in place for a later
                                                // attempt.
                                                if (result == 1) {
                                                    dataBaseManager.deleteBabyUpLoadRecords(upLoadRecords);
                                                }
                                            }
                                        } catch (JSONException e) {

                                        }
                                    }
                                }
                            };
                            Response.ErrorListener errorListener = new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    // Failures only go to RequestManager for authorization
                                    // handling; the records stay stored.
                                    mRequestManager.reportError(volleyError);
                                }
                            };

                            // method 1 is POST
                            StringRequest stringRequest = new StringRequest(
                                    1, url, listener, errorListener) {
                                @Override
                                public Map<String, String> getHeaders()
                                        throws AuthFailureError {
                                    HashMap<String, String> headers = new HashMap<String, String>();
                                    headers.put(
                                            "Authorization",
                                            "Bearer "
                                                    + mAccountReq.getmAcceessToken());
                                    return headers;
                                }

                                @Override
                                protected Map<String, String> getParams()
                                        throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();
                                    // The grouped JSON is sent as the form field biz_data.
                                    params.put("biz_data",
                                            uploadstr);
                                    return params;
                                }
                            };

                            DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, this.getClass().getName());

                        }
                    }
                }
                
            }         
        }
    }

    private String getBabyUploadString(
            java.util.List<BabyUpLoadRecord> upLoadRecords) {
        // Groups each record's JSON string under its tag and writes them as one object of arrays.
        // For example, tags a, a, b with bodies {"x":1}, {"x":2}, {"y":3} give
        // {"a":[{"x":1},{"x":2}],"b":[{"y":3}]}, with key order following HashMap iteration. Null
        // or empty input returns null.
        if (upLoadRecords != null && upLoadRecords.size() > 0) {
            java.util.HashMap<String, java.util.List<String>> keyvalue = new HashMap<String, java.util.List<String>>();
            for (BabyUpLoadRecord babyUpLoadRecord : upLoadRecords) {
                java.util.List<String> jsonValues = keyvalue
                        .get(babyUpLoadRecord.getTag());
                if (jsonValues == null) {
                    jsonValues = new ArrayList<String>();
                    jsonValues.add(babyUpLoadRecord.getJsonstr());
                    keyvalue.put(babyUpLoadRecord.getTag(), jsonValues);
                } else {
                    jsonValues.add(babyUpLoadRecord.getJsonstr());
                }
            }
            if (keyvalue.size() > 0) {
                Set<String> keys = keyvalue.keySet();
                StringBuffer stringBuffer = new StringBuffer("{");
                for (String key : keys) {
                    stringBuffer.append("\"").append(key).append("\"")
                            .append(":");
                    List<String> jsonvalues = keyvalue.get(key);
                    if (jsonvalues.size() > 0) {
                        stringBuffer.append("[");
                        for (String strings : jsonvalues) {
                            stringBuffer.append(strings).append(",");
                        }
                        // Drops the comma after the last element; every list holds at least one
                        // string, since each is created with one.
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                        stringBuffer.append("],");
                    }
                }
                // Drops the comma after the last array before closing the object.
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                stringBuffer.append("}");
                return stringBuffer.toString();
            }
        }

        return null;
    }
}
