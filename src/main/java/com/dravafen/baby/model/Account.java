/*
 * Builds a user account from JSON, holding an adult profile, a baby profile and a cached
 * best-complete record. parseJson reads either the baby or the adult profile from the given text,
 * depending on ProductType.mCurreentProductType, and fills the other profile from the user info
 * that DataManager holds. parseMainJson and parseOwner read the account fields straight from the
 * input. syncBestComplete reads and writes mProfileForAdult, so an adult profile must be present
 * before it is called.
 */
package com.dravafen.baby.model;

import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.DravaFenPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class Account {
	private String uid, email, mobile;
	private ProfileForAdult mProfileForAdult;
	private ProfileForBaby mProfileForBaby;
	/**
	 * Set only by syncBestComplete; it stays null until that runs, and toString is its only other
	 * reader.
	 */
	private BestComplete mLatestBestComplete = null;
	@Override
	public String toString() {
		return "Account [uid=" + uid + ", email=" + email + ", mobile="
				+ mobile + ", mProfileForAdult=" + mProfileForAdult
				+ ", mProfileForBaby=" + mProfileForBaby + ", mLatestBestComplete="
				+ mLatestBestComplete + "]";
	}
	/**
	 * Reads through the adult profile rather than mLatestBestComplete, so it throws
	 * NullPointerException when no adult profile was parsed.
	 */
	public BestComplete getmBestComplete() {
		return mProfileForAdult.getBestComplete();
	}

	/**
	 * A stored copy for this uid wins: if none exists, the profile's record is saved under the
	 * uid; otherwise the stored record replaces the one in the profile.
	 */
	public void syncBestComplete() {
		Object obj = DravaFenPreferences.restoreObjectWithUser(uid, BestComplete.class);
		if (null == obj) {
			mLatestBestComplete = mProfileForAdult.getBestComplete();
			DravaFenPreferences.saveObjectWithUser(uid, mLatestBestComplete);
		} else {
			mLatestBestComplete = (BestComplete)obj;
			mProfileForAdult.setBestComplete(mLatestBestComplete);
		}
	}
	public static Account parseJson(String jsonStr) {
		Account acc = new Account();
		// A JSONException is swallowed, so the returned account keeps whatever fields were set
		// before the first missing or malformed key.
		try {
			JSONObject result = new JSONObject(jsonStr);
			DataManager dm = DataManager.getInstance();
			if (ProductType.mCurreentProductType == 1) {
				acc.mProfileForBaby = ProfileForBaby.parseJson(result);
				acc.uid = acc.mProfileForBaby.getUid();
				// In this mode the uid taken from the baby profile is overwritten by the one in
				// the stored user info, when that info exists.
				result = dm.getJsonUserInfo(dm.getUsername(), 1);
				if (null != result) {
					acc.uid = result.getString("uid");
					acc.email = result.getString("email");
					acc.mobile = result.getString("mobile");
					if (result.has("user_profile")) {
						acc.mProfileForAdult = ProfileForAdult.parseJson(new JSONObject(
								result.getString("user_profile")));
					}
				} else {
					// Without stored user info the adult profile is null, so getTimeZone and
					// getLang return null.
					acc.mProfileForAdult = null;
				}
			} else {
				// Parsing adult profile
				acc.uid = result.getString("uid");
				acc.email = result.getString("email");
				acc.mobile = result.getString("mobile");
				if (result.has("user_profile")) {
					acc.mProfileForAdult = ProfileForAdult.parseJson(new JSONObject(
							result.getString("user_profile")));
				}
				// Parsing for baby
				result = dm.getJsonUserInfo(dm.getUsername(), 1);
				if (null != result)
					acc.mProfileForBaby = ProfileForBaby.parseJson(result);
			}
		} catch (JSONException e) {
		}
		return acc;
	}

	public static Account parseMainJson(String jsonStr) {
		Account acc = new Account();
		try {
			JSONObject result = new JSONObject(jsonStr);
			DataManager dm = DataManager.getInstance();
			acc.uid = result.getString("uid");
			// The value is discarded; the call only makes a missing access_token key throw before
			// email is read.
			result.getString("access_token");
			acc.email = result.getString("email");
			acc.mobile = result.getString("mobile");
			if (result.has("user_profile")) {
				acc.mProfileForAdult = ProfileForAdult.parseJson(new JSONObject(
						result.getString("user_profile")));
			}
			// Parsing for baby
			result = dm.getJsonUserInfo(dm.getUsername(), 1);
			if (null != result)
				acc.mProfileForBaby = ProfileForBaby.parseJson(result);
		} catch (JSONException e) {
		}
		return acc;
	}

	/**
	 * Unlike the other parsers, this one passes a JSONException on to the caller, and it never
	 * sets a baby profile.
	 */
	public static Account parseOwner(JSONObject obj) throws JSONException{
		Account acc = new Account();
		acc.uid = obj.getString("uid");
		obj.getString("access_token");
		acc.email = obj.getString("email");
		acc.mobile = obj.getString("mobile");
		if (obj.has("user_profile")) {
			acc.mProfileForAdult = ProfileForAdult.parseJson(new JSONObject(
					obj.getString("user_profile")));
		}
		return acc;
	}

	public ProfileForAdult getmProfileForAdult() {
		return mProfileForAdult;
	}

	public ProfileForBaby getmProfileForBaby() {
		return mProfileForBaby;
	}

	public String getUid() {
		return uid;
	}

	public String getEmail() {
		return email;
	}

	public String getMobile() {
		return mobile;
	}

	public String getTimeZone() {
		return (mProfileForAdult == null) ? null : mProfileForAdult.getTime_zone();
	}

	public String getLang() {
		return (mProfileForAdult == null) ? null : mProfileForAdult.getLang();
	}

	public void setLang(String lang) {
		if (null != mProfileForAdult)
			mProfileForAdult.setLang(lang);
	}
}
