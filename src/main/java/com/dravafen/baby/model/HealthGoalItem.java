/*
 * A health goal built from server JSON. parseJson reads the goal and its achieved value as int or
 * double, depending on value_type, and isCompleteGoal compares the two.
 */
package com.dravafen.baby.model;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthGoalItem{
	public static final String TYPE_INT = "int";
	public String id;
	public String goal_name;
	private int sport_id;
	public String goal_unit;
	public double goal_value;
	private String create_time;
	public int checked;
	
	private double real_value;
	public String value_type;
	
	@Override
	public String toString() {
		return "HealthGoalItem [id=" + id + ", goal_name=" + goal_name
				+ ", sport_id=" + sport_id + ", goal_unit=" + goal_unit
				+ ", goal_value=" + goal_value + ", create_time="
				+ create_time + ", checked=" + checked + ", real_value="
				+ real_value + ", value_type=" + value_type + "]";
	}



	public static HealthGoalItem parseJson(JSONObject jo) throws JSONException{
		HealthGoalItem item = new HealthGoalItem();
		item.id = jo.getString("id");
		item.goal_name = jo.getString("goal_name");
		// isNull is also true when the key is missing, so both cases give a sport_id of 0.
		if(jo.isNull("sport_id")){
			item.sport_id = 0;
		}else{
			item.sport_id = jo.getInt("sport_id");
		}
		
		item.goal_unit = jo.getString("goal_unit");
		item.create_time = jo.getString("create_time");
		item.checked = jo.getInt("checked");
		if(jo.has("value_type")){
			item.value_type = jo.getString("value_type");
			// The int type truncates fractional values, so a real_value of 7.8 is stored as 7.
			if(item.value_type.equalsIgnoreCase(TYPE_INT)){
				item.real_value = jo.getInt("real_value");
				item.goal_value = jo.getInt("goal_value");
			}else{
				item.real_value = jo.getDouble("real_value");
				item.goal_value = jo.getDouble("goal_value");
			}
		}else{
			// Without value_type the values are read as int; a missing value gives 0.
			item.value_type = TYPE_INT;
			item.real_value = jo.optInt("real_value");
			item.goal_value = jo.optInt("goal_value");
		}
		
		return item;
	}
	
	/**
	 * Reaching the goal exactly counts as complete: 5 against 5 gives true.
	 */
	public boolean isCompleteGoal(){
		if(real_value >= goal_value){
			return true;
		}
		return false;
	}
}
