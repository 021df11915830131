/*
 * Holds the identifier, password and access token of the last login. savePref stores this object,
 * and restorePref reads it back. clearAccessToken loads the stored copy, sets its token to null
 * and saves it again, keeping the identifier and password.
 */
package com.dravafen.baby.model;

import com.dravafen.baby.storage.DravaFenPreferences;

/**
 * Last login data, persisted through DravaFenPreferences by class.
 */
public class PreviousUserInfo {

	private String identifier;
	private String password;
	private String accesstoken;
	public String getIdentifier() {
		return identifier;
	}
	public String getPassword() {
		return password;
	}
	public String getAccesstoken() {
		return accesstoken;
	}
	
	@Override
	public String toString() {
		return "PreviousUserInfo [identifier=" + identifier + ", password="
				+ password + ", accesstoken=" + accesstoken + "]";
	}

	
	public PreviousUserInfo(String identifier, String password, String accesstoken) {
		super();
		this.identifier = identifier;
		this.password = password;
		this.accesstoken = accesstoken;
	}
	
	public void savePref(){
		DravaFenPreferences.saveObject(this);
	}
	
	/**
	 * Returns null when nothing has been stored.
	 */
	public static PreviousUserInfo restorePref(){
		Object object = DravaFenPreferences.restoreObject(PreviousUserInfo.class);
		return object != null ? (PreviousUserInfo) object : null;
	}
	
	/**
	 * Does nothing when no record has been stored.
	 */
	public static void clearAccessToken(){
		Object object = DravaFenPreferences.restoreObject(PreviousUserInfo.class);
		if(object != null){
			PreviousUserInfo pui = (PreviousUserInfo) object;
			pui.accesstoken = null;
			pui.savePref();
		}
	}
}
