/*
 * Sends the signed-in user's device-binding, profile and target requests through Volley and
 * reports each outcome on the EventBus. Each outcome is an AccountTag enum value posted under an
 * AccountTag string tag. All requests are queued through DravaFenApplication.addToRequestQueue
 * under this class's name. All but get_babyprofile carry mAcceessToken as a bearer header, and
 * restoreAccount is where the shown code sets that token. initAccount and restoreAccount fill
 * mAccount from DataManager's stored user info. Answers are judged by resultOf, by an array-shape
 * check, or by parse methods whose JSONException becomes other while network errors become fail.
 */
package com.dravafen.baby.server;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.PreviousUserInfo;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.DravaFenControl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class AccountReq extends BaseBabyAccountReq {

	protected AccountReq(RequestManager requestManager) {
		mRequestManager = requestManager;
	}


	public Account getAccount() {
		return mAccount;
	}

	/**
	 * Loads the stored account of the current user.
	 * @return true if stored user info was found
	 */
	public boolean initAccount() { 
		boolean result = false;
		DataManager dataManager = DataManager.getInstance();
		// The lookup uses the stored username and the current product type, so both must already
		// be set, as restoreAccount does. When nothing is stored, mAccount keeps its earlier
		// value.
		String resp = dataManager.getUserInfo(dataManager.getUsername(), ProductType.mCurreentProductType);
		if(resp!=null){
			result = true;
			mAccount = Account.parseJson(resp);
		}
		return result;
	}


	/**
	 * Restores the previously signed-in account and starts pairing with its stored device.
	 */
	public void restoreAccount() {

		final PreviousUserInfo prinfo = PreviousUserInfo.restorePref();

		if(prinfo != null && prinfo.getIdentifier() != null){

			final String username = prinfo.getIdentifier();
			DataManager mDataManager = DataManager.getInstance();
			// Username and product type are set first because getUserInfo and getBleAddress below,
			// and later calls such as gettarget, look data up by them.
			mDataManager.setUsername(username);
			ProductType.mCurreentProductType = DravaFenControl.restoreBabyInt(username,1);
			String resp = mDataManager.getUserInfo(username, ProductType.mCurreentProductType);

			if(resp!=null){
				mAccount = Account.parseJson(resp);

				// The token is read again from the saved preferences. The requests that send
				// mAcceessToken as a bearer header depend on it being set here.
				mAcceessToken = PreviousUserInfo.restorePref().getAccesstoken();

				final String currentbleaddress = mDataManager.getBleAddress(username, ProductType.mCurreentProductType);
				// Pairing starts only when both a stored device address and a token exist;
				// otherwise the account is restored without pairing.
				if (currentbleaddress != null
						&& mAcceessToken != null) {

					BleProxy.getInstance().getmBluetoothModule();
					try {
						// startPair is invoked by name on the Bluetooth module. If no such method
						// exists, the exception is printed and restore ends without pairing.
						DravaFenApplication.executeMethodOn(0,BleProxy.getInstance().getmBluetoothModule(), "startPair", currentbleaddress);
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					}
				}

			}

		}

	}

	/**
	 * Binds the paired device to the account; the outcome is posted on "devicebind".
	 */
	public void device_bind(Map<String, String> params) {
		post("https://m.wearable.example/api/device/bind", params, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// Example: {"result":0} or an empty body posts Error, while {"result":1}, {} or
				// non-JSON text posts Success.
				EventBus.getDefault().post(resultOf(response) == 0 ? AccountTag.BindReq.Error
						: AccountTag.BindReq.Success, AccountTag.DEVICE_BIND);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mRequestManager.reportError(error);
				EventBus.getDefault().post(AccountTag.BindReq.Error, AccountTag.DEVICE_BIND);
			}
		});
	}

	/**
	 * Fetches the baby profile with the given token; answered on "loginprofile" as get_myprofile's
	 * adult profile is.
	 */
	public void get_babyprofile(final String token) {
		// This is a GET, StringRequest's default when no method is given. It authenticates with
		// the token argument rather than mAcceessToken.
		StringRequest stringRequest = new StringRequest("https://m.wearable.example/api/baby/get-profile",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							parseProfile(response, token, 1);
						} catch (JSONException e) {
							// An answer parseProfile cannot read posts other. A network failure
							// below posts fail without calling reportError.
							EventBus.getDefault().post(AccountTag.AccountCheck.other, AccountTag.LOGINPROFILE);
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				EventBus.getDefault().post(AccountTag.AccountCheck.fail, AccountTag.LOGINPROFILE);
			}
		}) {
			@Override
			public Map<String, String> getHeaders() {
				return bearer(token);
			}
		};
		DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, getClass().getName());
	}

	/**
	 * Sends changed baby profile fields; the stored profile is replaced by the answer and the
	 * outcome posted on "information".
	 */
	public void updatebabyProfile(Map<String, String> params) {
		post("https://m.wearable.example/api/baby/update-profile", params, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					parseUpdateInfo(response, 1);
				} catch (JSONException e) {
					EventBus.getDefault().post(AccountTag.AccountCheck.other, AccountTag.INFORMATION);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mRequestManager.reportError(error);
				EventBus.getDefault().post(AccountTag.AccountCheck.fail, AccountTag.INFORMATION);
			}
		});
	}

	/**
	 * Fetches the user's targets (a JSON array, as DataManager.getTarget reads it) and stores
	 * them; posted on "logintarget": none set is other.
	 */
	public void gettarget() {
		StringRequest stringRequest = new StringRequest("https://m.wearable.example/api/target/get-targets",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// Only a non-empty JSON array is stored. Example: null, " [] " or
						// {"error":1} posts other and leaves the stored targets unchanged.
						if (response == null || response.trim().equals("[]") || !response.trim().startsWith("[")) {
							EventBus.getDefault().post(AccountTag.AccountCheck.other, AccountTag.LOGINTARGET);
							return;
						}
						DataManager dataManager = DataManager.getInstance();
						// The raw array text is stored as-is under the current username and
						// product type.
						dataManager.updateTarget(dataManager.getUsername(), response, ProductType.mCurreentProductType);
						EventBus.getDefault().post(AccountTag.AccountCheck.success, AccountTag.LOGINTARGET);
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mRequestManager.reportError(error);
				EventBus.getDefault().post(AccountTag.AccountCheck.fail, AccountTag.LOGINTARGET);
			}
		}) {
			@Override
			public Map<String, String> getHeaders() {
				return bearer(mAcceessToken);
			}
		};
		DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, getClass().getName());
	}

	/**
	 * Adds a target; the outcome is posted on "target".
	 */
	public void addtarget(Map<String, String> params) {
		postTarget("https://m.wearable.example/api/target/add-target", params, AccountTag.TARGET);
	}

	/**
	 * Changes a target; the outcome is posted on "uodatetarget" (the caller stores the new value).
	 */
	public void updatetarget(Map<String, String> params) {
		postTarget("https://m.wearable.example/api/target/update-target", params, AccountTag.UPDATETARGET);
	}

	/**
	 * Shared body of addtarget and updatetarget. A result of 0 posts other, any other answer posts
	 * success and a network error posts fail, all under the given tag.
	 */
	private void postTarget(String url, Map<String, String> params, final String tag) {
		post(url, params, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				EventBus.getDefault().post(resultOf(response) == 0 ? AccountTag.AccountCheck.other
						: AccountTag.AccountCheck.success, tag);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mRequestManager.reportError(error);
				EventBus.getDefault().post(AccountTag.AccountCheck.fail, tag);
			}
		});
	}

	/**
	 * Form POST: Volley sends the map returned by getParams as the body. That map is the caller's
	 * own object, so changes made to it before sending are included.
	 */
	private void post(String url, final Map<String, String> params, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		StringRequest strRequest = new StringRequest(Request.Method.POST, url, listener, errorListener) {
			@Override
			protected Map<String, String> getParams() {
				return params;
			}

			// The token is read when Volley builds the headers, not when post is called.
			@Override
			public Map<String, String> getHeaders() {
				return bearer(mAcceessToken);
			}
		};
		DravaFenApplication.INSTANCE.addToRequestQueue(strRequest, getClass().getName());
	}

	/**
	 * String concatenation turns a null token into the header value "Bearer null".
	 */
	private static Map<String, String> bearer(String token) {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization", "Bearer " + token);
		return headers;
	}

	/**
	 * The "result" of an answer, 0 being a refusal: an empty answer is one, any other answer
	 * without a result is not.
	 */
	private static int resultOf(String response) {
		if (response == null || response.trim().isEmpty()) {
			return 0;
		}
		try {
			// A missing result key yields the default 1. Example: [1,2] is not an object, so the
			// constructor throws and the catch returns 1.
			return new JSONObject(response).optInt("result", 1);
		} catch (JSONException e) {
			return 1;
		}
	}
}
