/*
 * String type names that HealthTitle.getShowRealValue compares, ignoring case, to choose how a
 * recorded value is displayed.
 */
package com.dravafen.baby.model.health;

public class HealthGoalType {

	public static final String TypeInt = "int";
	public static final String TypeDouble = "double"; 
	public static final String Typepercent = "percent"; 
	public static final String Typedate = "date"; 
	public static final String Typearea = "area"; 
}
