/*
 * Models a health goal within a category, built by parse from a JSON object and read through
 * getters only. Several keys are required and the rest are optional, so optional fields keep their
 * defaults when absent. isShowItem filters goals by the shared static
 * ProductType.mCurreentProductType, keeping four goal ids when it is 2 and showing every goal
 * otherwise.
 */
package com.dravafen.baby.model.health;

import com.dravafen.baby.model.ProductType;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthCatagGoal {
	private int id;
	private String goal_name;
	private String goal_title;
	private String goal_des;
	private int cate_id;
	private int sport_id;
	private String goal_unit;
	private String goal_value;
	private String create_time;
	private int goal_user_count;
	private int user_count;
	private String real_value_1;
	private String real_value_2;
	private String complete;

	/**
	 * Stays 0 when the JSON has no "checked" key.
	 */
	private int checked = 0;
	private int standard;
	private String type;
	private boolean isExpandable ;
	
	public boolean isExpandable() {
		return isExpandable;
	}
	
	public int getId() {
		return id;
	}
	
	/**
	 * Reads the shared static product type at each call, so the same goal can flip between shown
	 * and hidden. With type 2, goal id 9 shows and id 3 does not; with any other type both show.
	 */
	public boolean isShowItem(){
		
		 if(ProductType.mCurreentProductType==2){
			 return id==1||id==2||id==9||id==11;
		 }else {
			return true;
		}
	}

	public String getGoal_name() {
		return goal_name;
	}
	public String getGoal_title() {
		return goal_title;
	}
	public String getGoal_des() {
		return goal_des;
	}
	public int getCate_id() {
		return cate_id;
	}
	public int getSport_id() {
		return sport_id;
	}
	public String getGoal_unit() {
		return goal_unit;
	}
	public String getGoal_value() {
		return goal_value;
	}
	public String getCreate_time() {
		return create_time;
	}
	public int getUser_count() {
		return user_count;
	}
	public int getGoal_user_count() {
		return goal_user_count;
	}
	public int getChecked() {
		return checked;
	}
	public String getReal_value_1() {
		return real_value_1;
	}
	public String getReal_value_2() {
		return real_value_2;
	}
	public String getComplete() {
		return complete;
	}
	public int getStandard() {
		return standard;
	}
	public String getType() {
		return type;
	}
	
	public static HealthCatagGoal parse(JSONObject jsonObject) throws JSONException {
		HealthCatagGoal healthCatagGoal  = new HealthCatagGoal();
		healthCatagGoal.id = jsonObject.getInt("id");		
		healthCatagGoal.goal_name = jsonObject.getString("goal_name");		
		healthCatagGoal.goal_title = jsonObject.getString("goal_title");
		healthCatagGoal.goal_des = jsonObject.getString("goal_des");
		if(healthCatagGoal.goal_des!=null){
			// Turns literal backslash-n and backslash-t pairs in the text into real newline and
			// tab characters. The regex "\\\\n" matches one backslash followed by n.
			healthCatagGoal.goal_des = healthCatagGoal.goal_des.replaceAll("\\\\n", "\n");
			healthCatagGoal.goal_des = healthCatagGoal.goal_des.replaceAll("\\\\t", "\t");
		}
		// Optional keys leave strings null and checked and standard at 0 when absent. cate_id,
		// create_time, user_count and goal_user_count are required and throw JSONException if
		// missing.
		if(jsonObject.has("goal_value")){
			healthCatagGoal.goal_value = jsonObject.getString("goal_value");
		}  
		healthCatagGoal.cate_id = jsonObject.getInt("cate_id");
		if(jsonObject.has("goal_unit")){
			healthCatagGoal.goal_unit = jsonObject.getString("goal_unit"); 
		} 
		if(jsonObject.has("checked")){
			healthCatagGoal.checked = jsonObject.getInt("checked"); 
		} 
		if(jsonObject.has("complete")){
			healthCatagGoal.complete = jsonObject.getString("complete");
		}   
		healthCatagGoal.create_time = jsonObject.getString("create_time"); 
		healthCatagGoal.user_count = jsonObject.getInt("user_count");
		healthCatagGoal.goal_user_count = jsonObject.getInt("goal_user_count");
		if(jsonObject.has("real_value_1")){
			healthCatagGoal.real_value_1 = jsonObject.getString("real_value_1");
		} 
		if(jsonObject.has("real_value_2")){
			healthCatagGoal.real_value_2 = jsonObject.getString("real_value_2");
		}  
		if(jsonObject.has("standard")){
			healthCatagGoal.standard = jsonObject.getInt("standard");
		}  
		if(jsonObject.has("type")){
			healthCatagGoal.type = jsonObject.getString("type");
		} 
		return healthCatagGoal;
 
	}
	
}
