/*
 * Requests the list of circles with the account's bearer token and reports failures on the event
 * bus under TAGCIRCLE. When offline, ServerError is posted and a network toast shown, and a
 * request error posts ServerError. A successful response is only logged.
 */
package com.dravafen.baby.server;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class CircleReq {
	/**
	 * Event bus tag on every status this class posts.
	 */
	public static final String TAGCIRCLE = "TAGCIRCLE";
	private final RequestManager mRequestManager;
	private final AccountReq mAccountReq;

	/**
	 * Protected, so only this package or subclasses can create it.
	 */
	protected CircleReq(RequestManager requestManager, AccountReq accountReq) {
		this.mRequestManager = requestManager;
		this.mAccountReq = accountReq;
	}

	public void pullAllCircles() {
		if (!AppUtil.isNetworkAvailable(DravaFenApplication.INSTANCE)) {
			EventBus.getDefault().post(HealthKitReq.ServerStatus.ServerError, TAGCIRCLE);
			ToastUtil.showCenter(R.string.check_network);
		} else {
			String url = "https://m.app-server.example/api/circle/get-all-circles";
			Response.Listener<String> listener = new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					// The body is logged and nothing else happens with it.
					VolleyLog.e("response=" + response);
				}
			};
			Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					mRequestManager.reportError(error);
					EventBus.getDefault().post(HealthKitReq.ServerStatus.ServerError,
							TAGCIRCLE);
				}
			};
			// Without a method argument, Volley sends this request as GET.
			StringRequest stringRequest = new StringRequest(url, listener,
					errorListener) {
				@Override
				public Map<String, String> getHeaders()
						throws AuthFailureError {
					Map<String, String> headers = new HashMap<String, String>();
					headers.put("Authorization",
							"Bearer " + mAccountReq.getmAcceessToken());
					return headers;
				}
			};
			DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest,
					this.getClass().getName());
		}
	}

	/**
	 * Posts Empty for a null body or the literal "[]", compared ignoring case. Any other body
	 * posts nothing.
	 */
	private void parseCircle(String response) {
		if (response == null || response.equalsIgnoreCase("[]")) {
			EventBus.getDefault().post(HealthKitReq.ServerStatus.Empty, TAGCIRCLE);
		}

	}
}
