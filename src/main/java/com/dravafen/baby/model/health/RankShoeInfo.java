/*
 * Holds a rank string, a recorded value, a good count and a good flag for a shoe goal, parsed from
 * JSON with all four keys required. OppositeGood toggles the flag and shifts the count by one, in
 * memory only.
 */
package com.dravafen.baby.model.health;

import org.json.JSONException;
import org.json.JSONObject;

public class RankShoeInfo {

	private int goal_good;
	private String has_good;
	private String rank;
	private int real_value;
	
	
	public static RankShoeInfo parseJson(JSONObject jsonObject) throws JSONException{
		RankShoeInfo rankInfo = new RankShoeInfo();
		rankInfo.rank = jsonObject.getString("rank");
		rankInfo.real_value = jsonObject.getInt("real_value");
		rankInfo.goal_good = jsonObject.getInt("goal_good");
		rankInfo.has_good = jsonObject.getString("has_good");
		return rankInfo;
	}
	
	public boolean isGood(){
		return has_good!=null&&has_good.equalsIgnoreCase("true");
	}
	/**
	 * Any flag other than "true", including null, counts as unset, so the toggle sets "true" and
	 * raises goal_good. For example, 5 with "true" becomes 4 with "false".
	 */
	public void OppositeGood(){
		if(has_good!=null&&has_good.equalsIgnoreCase("true")){
			has_good = "false";
			goal_good--;
		}else{
			has_good = "true";
			goal_good++;
		}
	}
	
	
	public String getRank() {
		return rank;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public int getReal_value() {
		return real_value;
	}
	public void setReal_value(int real_value) {
		this.real_value = real_value;
	}
	public int getGoal_good() {
		return goal_good;
	}
	public void setGoal_good(int goal_good) {
		this.goal_good = goal_good;
	}
	
	
	
	
}
