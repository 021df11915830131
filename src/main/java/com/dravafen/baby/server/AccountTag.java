/*
 * String tags and enum values that the request classes pass to EventBus.post. A subscriber gets an
 * outcome only when its tag string matches the constant exactly.
 */
package com.dravafen.baby.server;

public class AccountTag {

	public static final String LOGIN = "login";

	public static final String LOGINPROFILE = "loginprofile";
	public static final String LOGINTARGET = "logintarget";
	
	public static final String CHECK = "check";
	
	public static final String REGISTER = "register";
	public static final String VERIFICATION = "verification";
	
	public static final String DEVICE_BIND = "devicebind";
	
	public static final String WAIT = "wait";
	
	public static final String TARGET = "target";
	
	public static final String UPDATETARGET = "uodatetarget";
	
	public static final String NEWMESSAGE = "newmessage";
	
	public static final String INFORMATION = "information";
	
	public static final String BATTERY = "battery";

	public static final String EXIT = "exit";

	public enum BatteryType {
		low, notenuogh
	}

	public enum BindReq {
		Success, Error, 
	}

	public enum WaitType {
		waitting, cancel_waitting
	}

	public enum ExitType {
		Resync,SignOut
	}
	
	/**
	 * AccountReq posts success, other for an unreadable or refused answer, and fail for a network
	 * error.
	 */
	public enum AccountCheck {
		success,Empty,other,fail,
	}

}
