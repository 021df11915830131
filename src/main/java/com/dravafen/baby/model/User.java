/*
 * Builds a User from a server JSON response. parseUser fills the general rank info and
 * parseShoeUser fills the shoe rank info. Both then read uid and the adult profile from an
 * optional nested "user" object.
 */
package com.dravafen.baby.model;

import com.dravafen.baby.model.health.RankShoeInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class User {

	public String uid;
	public RankInfo rankInfo;

	public RankShoeInfo mRankShoeInfo;
	public ProfileForAdult mProfile;

	public static User parseUser(JSONObject jsonObject) throws JSONException {
		User user = new User();
		// Rank info comes from the top-level object, not from "user", and any JSONException it
		// raises ends the whole parse.
		user.rankInfo = RankInfo.parseJson(jsonObject);
		// Without a "user" key, uid and mProfile stay null.
		if (jsonObject.has("user")) {
			JSONObject userjson = jsonObject.getJSONObject("user");
			if(userjson.has("uid")){
				user.uid = userjson.getString("uid");
			}
			if (userjson.has("user_profile")) {
				JSONObject profile = userjson.getJSONObject("user_profile");
				user.mProfile = ProfileForAdult.parseJson(profile);
			}
		}
		return user;
	}

	public static User parseShoeUser(JSONObject jsonObject) throws JSONException {
		User user = new User();
		// Only mRankShoeInfo is set here, so rankInfo stays null on users built by this method.
		user.mRankShoeInfo = RankShoeInfo.parseJson(jsonObject);
		if (jsonObject.has("user")) {
			JSONObject userjson = jsonObject.getJSONObject("user");
			if(userjson.has("uid")){
				user.uid = userjson.getString("uid");
			}
			if (userjson.has("user_profile") ) {
				JSONObject profile = userjson.getJSONObject("user_profile");
				user.mProfile = ProfileForAdult.parseJson(profile);
			}
		}
		return user;

	}

}
