/*
 * Models a circle that parseCircleItem fills from a JSON object, exposed through getters with no
 * setters.
 */
package com.dravafen.baby.model.circle;

import com.dravafen.baby.model.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleItem {
	private int id;
	private String circle_name;
	private String circle_des;
	private int user_count;
	private int hots;
	private String create_time;
	private Account mOwner;
	
	public static CircleItem parseCircleItem(JSONObject jsonObject) throws JSONException {
		CircleItem circleItem  = new CircleItem();
		// These six keys are required. A missing or unconvertible one throws JSONException, and no
		// item is returned.
		circleItem.id = jsonObject.getInt("id");		
		circleItem.circle_name = jsonObject.getString("circle_name");
		circleItem.circle_des = jsonObject.getString("circle_des");
		circleItem.user_count = jsonObject.getInt("user_count");	
		circleItem.hots = jsonObject.getInt("hots");
		circleItem.create_time = jsonObject.getString("create_time");
		// Without an "owner" key mOwner is null, so callers of getmOwner must handle null.
		if(jsonObject.has("owner")){
			circleItem.mOwner = Account.parseOwner(jsonObject.getJSONObject("owner"));
		}else {
			circleItem.mOwner = null;
		}
		return circleItem;	
	}
	public int getId() {
		return id;
	}
	public String getCircle_name() {
		return circle_name;
	}
	public String getCircle_des() {
		return circle_des;
	}
	public int getUser_count() {
		return user_count;
	}
	public int getHots() {
		return hots;
	}
	public String getCreate_time() {
		return create_time;
	}

	public Account getmOwner() {
		return mOwner;
	}
}
