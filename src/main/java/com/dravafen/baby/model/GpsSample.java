/*
 * One point from a comma-separated GPS log line. Each of the three parsers reads a different set
 * of fields, and toString writes time, longitude and latitude back out in that order. GpsData
 * reads these samples from files and passes them through its correction filter.
 */
package com.dravafen.baby.model;

import com.amap.api.maps.model.LatLng;

public class GpsSample {
	private String time;
	private String tmptime;
	private double lat;
	private double lng;
	private double accuracy;
	private double altitude;
	private String provider;
	private double mSpeed;
	private double distance;
	private LatLng latLng;
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append(tmptime).append(",").append(latLng.longitude)
		.append(",").append(latLng.latitude);
		return sb.toString();
	}
	
	public double getDistance() {
		return distance;
	}
	public double getAccuracy() {
		return accuracy;
	}
	public double getAltitude() {
		return altitude;
	}
	public String getProvider() {
		return provider;
	}
	public double getmSpeed() {
		return mSpeed;
	}


	public LatLng getLatLng() {
		return latLng;
	}
	
	public void setLatLng(LatLng latLng) {
		this.latLng = latLng;
	}

	public String getTime() {
		return time;
	}
	
	/**
	 * Parses the time string and divides it by 1000 with integer division, so "1500999" gives
	 * 1500; a null or non-numeric time throws NumberFormatException.
	 */
	public long getLongTime(){
		return Long.parseLong(time) / 1000;
	}

	public void setTime(String time) {
		this.time = time;
	}
	
	/**
	 * The result does not depend on accuracy: the point is an error when speed is non-zero and
	 * distance divided by speed exceeds 1.2. For example, distance 3 and speed 2 give 1.5, which
	 * is an error.
	 */
	public boolean isErrorpoint(){
		if (accuracy > 10) {
			if (mSpeed != 0 && ((distance / mSpeed) > 1.2)) {
				return true;
			}
		}else{
			if (mSpeed != 0 && (distance / mSpeed) > 1.2) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Field 0 is skipped. Fields 1 to 7 are longitude, latitude, accuracy, altitude, provider,
	 * speed and distance. Returns false only when the line has fewer than three fields.
	 */
	public boolean parseGps(String line){
		boolean result = true;
		// second,64.0,918810.6,3.3,18.1,gps,0.0,0.0
		String[] tmp = line.split(",");

		if(tmp != null && tmp.length >= 3){
			lng = Double.parseDouble(tmp[1].trim());
			lat = Double.parseDouble(tmp[2].trim());
			accuracy = Double.parseDouble(tmp[3].trim());
			altitude = Double.parseDouble(tmp[4].trim());
			provider = tmp[5].trim();
			mSpeed = Double.parseDouble(tmp[6].trim());
			distance = Double.parseDouble(tmp[7].trim());
			latLng = new LatLng(lat, lng);
		}else{
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Reads only longitude and latitude, so the other fields keep their defaults.
	 */
	public boolean parseNormalGps(String line){
		boolean result = true;
		// second,64.0,918810.6,3.3,18.1,gps,0.0,0.0
		String[] tmp = line.split(",");

		if(tmp != null && tmp.length >= 3){
			lng = Double.parseDouble(tmp[1].trim());
			lat = Double.parseDouble(tmp[2].trim());
			latLng = new LatLng(lat, lng);
		}else{
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Reads the same fields as parseGps, plus the time text in field 0 (used by toString) and the
	 * raw time in field 8 (used by getLongTime).
	 */
	public boolean parseOriginalNormalGps(String line){
		boolean result = true;
		String[] tmp = line.split(",");

		if(tmp != null && tmp.length >= 3){
			tmptime = tmp[0].trim();
			lng = Double.parseDouble(tmp[1].trim());
			lat = Double.parseDouble(tmp[2].trim());
			accuracy = Double.parseDouble(tmp[3].trim());
			altitude = Double.parseDouble(tmp[4].trim());
			provider = tmp[5].trim();
			mSpeed = Double.parseDouble(tmp[6].trim());
			distance = Double.parseDouble(tmp[7].trim());
			time = tmp[8].trim();
			latLng = new LatLng(lat, lng);
		}else{
			result = false;
		}
		
		return result;
	}
}
