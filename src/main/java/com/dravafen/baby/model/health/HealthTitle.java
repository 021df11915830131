/*
 * Models a health goal together with the user's recorded values, parsed from JSON by parse.
 * getShowRealValue appends the recorded value to a caller's SpannableStringBuilder in a format
 * chosen by the type field, matched against HealthGoalType names. isComplete reads the completion
 * string, and isShoe derives a flag from cate_id and id. Setters let callers change any parsed
 * field.
 */
package com.dravafen.baby.model.health;

import android.text.SpannableStringBuilder;

import com.dravafen.baby.util.SpannableResources;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthTitle {
	private int id;
	private String goal_name;
	private String goal_title;
	private String goal_des;
	private int cate_id;
	private int sport_id;
	private String goal_unit;
	private String goal_value;
	private String goal_noti;
	private String create_time;
	private int checked;
	private String real_value_1;
	private String real_value_2;
	private String complete;
	private int standard;
	private String type;
	private String cate_name;
	@Override
	public String toString() {
		return "HealthTitle [id=" + id + ", goal_name=" + goal_name
				+ ", goal_title=" + goal_title + ", goal_des=" + goal_des
				+ ", cate_id=" + cate_id + ", sport_id=" + sport_id
				+ ", goal_unit=" + goal_unit + ", goal_value=" + goal_value
				+ ", goal_noti=" + goal_noti + ", create_time=" + create_time
				+ ", checked=" + checked + ", real_value_1=" + real_value_1
				+ ", real_value_2=" + real_value_2 + ", complete=" + complete
				+ ", standard=" + standard + ", type=" + type + ", cate_name="
				+ cate_name + "]";
	}
	public String getCate_name() {
		return cate_name;
	}
	public String getGoal_noti() {
		return goal_noti;
	}
	/**
	 * Shoe goals are those in category 3 with id 1, 2, 9 or 11, the same ids
	 * HealthCatagGoal.isShowItem keeps for product type 2. Any other category returns false.
	 */
	public boolean isShoe(){
		return cate_id ==3&&(id==1||id==2||id==9||id==11);
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getGoal_name() {
		return goal_name;
	}
	public void setGoal_name(String goal_name) {
		this.goal_name = goal_name;
	}
	public String getGoal_title() {
		return goal_title;
	}
	public void setGoal_title(String goal_title) {
		this.goal_title = goal_title;
	}
	public String getGoal_des() {
		return goal_des;
	}
	public void setGoal_des(String goal_des) {
		this.goal_des = goal_des;
	}
	public int getCate_id() {
		return cate_id;
	}
	public void setCate_id(int cate_id) {
		this.cate_id = cate_id;
	}
	public int getSport_id() {
		return sport_id;
	}
	public void setSport_id(int sport_id) {
		this.sport_id = sport_id;
	}
	public String getGoal_unit() {
		return goal_unit;
	}
	public void setGoal_unit(String goal_unit) {
		this.goal_unit = goal_unit;
	}
	public String getGoal_value() {
		return goal_value;
	}
	public void setGoal_value(String goal_value) {
		this.goal_value = goal_value;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public int getChecked() {
		return checked;
	}
	public void setChecked(int checked) {
		this.checked = checked;
	}
	public String getReal_value_1() {
		return real_value_1;
	}
	public void setReal_value_1(String real_value_1) {
		this.real_value_1 = real_value_1;
	}
	public String getReal_value_2() {
		return real_value_2;
	}
	public void setReal_value_2(String real_value_2) {
		this.real_value_2 = real_value_2;
	}
	public String getComplete() {
		return complete;
	}
	public void setComplete(String complete) {
		this.complete = complete;
	}
	public int getStandard() {
		return standard;
	}
	public void setStandard(int standard) {
		this.standard = standard;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public boolean isComplete(){
		// Only the text "true", in any letter case, counts as complete. null, "false" or "1" all
		// give false.
		return complete!=null&&complete.equalsIgnoreCase("true");
	}
	/**
	 * Appends in place and returns nothing. A null or unrecognised type leaves ssb unchanged, and
	 * color and size are used only for the date type.
	 */
	public void getShowRealValue(SpannableStringBuilder ssb,int color,int size){
		if(type!=null){
			if(type.equalsIgnoreCase(HealthGoalType.TypeInt)){
				// Int and double types render the same way: the raw value string followed by the
				// unit, with no number formatting.
				ssb.append(real_value_1).append(goal_unit);
			}else if(type.equalsIgnoreCase(HealthGoalType.TypeDouble)){
				ssb.append(real_value_1).append(goal_unit);
			}else if(type.equalsIgnoreCase(HealthGoalType.Typepercent)){
				// Percent values are fractions. For example, "0.456" times 100 is about 45.6, and
				// the int cast truncates it to 45, shown as "45%". A non-numeric value throws
				// NumberFormatException.
				int value = (int) (Float.parseFloat(real_value_1) * 100);
				ssb.append(String.valueOf(value)).append("%");
			}else if(type.equalsIgnoreCase(HealthGoalType.Typedate)){
				// For the date type real_value_1 must be an integer string, passed to
				// SpannableResources with the color, the size and false. A non-integer value
				// throws NumberFormatException.
				SpannableResources.getSpecialTimeDigitSecond(ssb,
						Integer.parseInt(real_value_1), color, size, false);
			}else if(type.equalsIgnoreCase(HealthGoalType.Typearea)){
				// The area type shows both recorded values on separate lines, joined by a carriage
				// return and line feed.
				ssb.append(real_value_1).append("\r\n").append(real_value_2);
			}
		}		
	}
	/**
	 * Stricter than HealthCatagGoal.parse: only goal_noti and cate_name are optional and stay null
	 * when absent. Every other key read here is required and throws JSONException if missing.
	 */
	public static HealthTitle parse(JSONObject jsonObject) throws JSONException {
		HealthTitle healthcatagorycount  = new HealthTitle();
		healthcatagorycount.id = jsonObject.getInt("id");
		healthcatagorycount.cate_id = jsonObject.getInt("cate_id");
		healthcatagorycount.checked = jsonObject.getInt("checked");
		// On Android, getString coerces non-string values, so a JSON boolean true arrives as
		// "true" and satisfies isComplete.
		healthcatagorycount.complete = jsonObject.getString("complete");
		healthcatagorycount.create_time = jsonObject.getString("create_time");
		healthcatagorycount.goal_des = jsonObject.getString("goal_des");
		
		healthcatagorycount.goal_name = jsonObject.getString("goal_name");
		healthcatagorycount.goal_title = jsonObject.getString("goal_title");
		if(jsonObject.has("goal_noti")){
			healthcatagorycount.goal_noti = jsonObject.getString("goal_noti");
		}
		if(jsonObject.has("cate_name")){
			healthcatagorycount.cate_name = jsonObject.getString("cate_name");
		}
		healthcatagorycount.goal_unit = jsonObject.getString("goal_unit");
		healthcatagorycount.goal_value = jsonObject.getString("goal_value");
		healthcatagorycount.real_value_1 = jsonObject.getString("real_value_1");
		healthcatagorycount.real_value_2 = jsonObject.getString("real_value_2");
		healthcatagorycount.standard = jsonObject.getInt("standard");
		healthcatagorycount.type = jsonObject.getString("type");
		return healthcatagorycount;
	}
}
