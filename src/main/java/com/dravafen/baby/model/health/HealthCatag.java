/*
 * Models a health category, parsed from JSON by parse, which requires all six keys, with a getter
 * and setter for each field. isShoe marks the category whose h_id is 3. The other setters let
 * callers change fields after parsing.
 */
package com.dravafen.baby.model.health;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthCatag {

	private int h_id;		
	private String h_name;
	private String h_dis;		
	private String h_img;
	private int h_user_count;	
	private int h_text_color;
	
	/**
	 * Compares only the id, so the category counts as the shoe category whatever its name or
	 * image.
	 */
	public boolean isShoe(){
		return h_id == 3;
	}
	
	public int getH_id() {
		return h_id;
	}
	public void setH_id(int h_id) {
		this.h_id = h_id;
	}	
	public String getH_name() {
		return h_name;
	}
	public void setH_name(String h_name) {
		this.h_name = h_name;
	}
	public String getH_dis() {
		return h_dis;
	}
	public void setH_dis(String h_dis) {
		this.h_dis = h_dis;
	}
	
	public String getH_img() {
		return h_img;
	}
	public void setH_img(String h_img) {
		this.h_img = h_img;
	}
	public int getH_user_count() {
		return h_user_count;
	}
	public void setH_user_count(int h_user_count) {
		this.h_user_count = h_user_count;
	}
	
	public int getH_text_color() {
		return h_text_color;
	}
	public void setH_text_color(int h_text_color) {
		this.h_text_color = h_text_color;
	}
	
	/**
	 * If any of the six keys is missing or cannot be converted, getInt or getString throws
	 * JSONException, so a half-filled category is never returned to the caller.
	 */
	public static HealthCatag parse(JSONObject jsonObject) throws JSONException {		
		HealthCatag healthCatag  = new HealthCatag();
		healthCatag.h_id = jsonObject.getInt("h_id");
		healthCatag.h_name = jsonObject.getString("h_name");		
		healthCatag.h_dis = jsonObject.getString("h_dis");		
		healthCatag.h_img = jsonObject.getString("h_img");		
		healthCatag.h_user_count = jsonObject.getInt("h_user_count");
		healthCatag.h_text_color = jsonObject.getInt("h_text_color");		
		return healthCatag;
	} 
	
}
