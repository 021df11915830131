/*
 * Fetches the signed-in account's messages with a Volley request and stores them locally.
 * pullMesssgages does nothing without an account. The request carries the access token in its
 * headers, the response is parsed as a JSON array into Notice rows, and request errors go to the
 * request manager's reportError.
 */
package com.dravafen.baby.server;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.DravaFenControl;
import com.dravafen.baby.storage.database.Notice;
import com.dravafen.baby.util.TimeZoneUtils;
import com.dravafen.baby.util.TimeZoneUtils.DravaFenDateFormate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * The message requests of the request manager.
 */
public class MessageReq {
    private final RequestManager mRequestManager;

    public MessageReq(RequestManager requestManager) {
        mRequestManager = requestManager;
    }

    /**
     * Fetches the signed-in account's messages into its message box (one Notice per message id).
     * When there are any, the account's new-message flag is set and "newmessage" posted, which
     * the old screens' badges read.
     */
    public void pullMesssgages() {
        // The account is captured here, so all saved rows and the flag use this account's uid even
        // if the account changes before the answer comes.
        final Account account = mRequestManager.getmAccountReq().getAccount();
        if (account == null) {
            return;
        }
        StringRequest stringRequest = new StringRequest("https://m.wearable.example/api/message/get-messages",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The body must be a JSON array; an object or any other text throws
                            // JSONException, and nothing is saved.
                            JSONArray messages = new JSONArray(response);
                            for (int i = 0; i < messages.length(); i++) {
                                JSONObject message = messages.getJSONObject(i);
                                String createTime = message.getString("create_time");
                                // A message missing id, content or create_time throws, which ends
                                // the loop: earlier rows stay saved, while later ones and the
                                // new-message flag are skipped.
                                DataManager.getInstance().getNoticeDao().insertOrReplace(new Notice(message.getLong("id"),
                                        account.getUid(), message.getString("content"), createTime,
                                        TimeZoneUtils.getLongTimeByString(createTime, DravaFenDateFormate.SDF2, false)));
                            }
                            if (messages.length() > 0) {
                                DravaFenControl.saveBoolean(account.getUid(), true);
                                EventBus.getDefault().post(account.getUid(), AccountTag.NEWMESSAGE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRequestManager.reportError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // Read when Volley sends the request, so the token current at that moment is sent,
                // not the one current when the request was built.
                headers.put("Authorization", "Bearer " + mRequestManager.getmAccountReq().getmAcceessToken());
                return headers;
            }
        };
        DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, getClass().getName());
    }
}
