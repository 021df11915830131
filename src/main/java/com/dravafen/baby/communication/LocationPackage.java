/*
 * Holds one position fix as longitude, latitude and a time string, built from raw coordinates, a
 * GpsOriginal, an AMapLocation or JSON. It renders the fix as a log line or as JSON under the
 * location key. distance, speed and get_location_time are filled by two constructors but appear in
 * none of the outputs.
 */
package com.dravafen.baby.communication;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.dravafen.app.service.GpsOriginal;
import com.dravafen.baby.util.TimeZoneUtils;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationPackage extends PackageBase {
	
	public static final String TAG = "location";
	public static final int RECORD = -1;
	public static final int STATUS = -1;
	/**
	 * Time text as given by the caller; the JSON methods treat it as GMT+8 and convert it to local
	 * time.
	 */
	private String location_time;
	private double lon;
	private double lat;


	private double distance;
	private double speed;
	private long get_location_time;

	/**
	 * Leaves every field at its default, including timeline; parseJson builds on this.
	 */
	public LocationPackage(){

	}

	public LocationPackage(String location_time, double lon, double lat){
		this.location_time = location_time;
		this.lon = lon;
		this.lat = lat;
		this.timeline = System.currentTimeMillis();
	}

	public LocationPackage(String location_time, GpsOriginal gpsOriginal){
		this.location_time = location_time;
		this.lon = gpsOriginal.getLatLng().longitude;
		this.lat = gpsOriginal.getLatLng().latitude;
		this.distance = gpsOriginal.distance;
		this.speed = gpsOriginal.speed;
		this.get_location_time = gpsOriginal.timestamp;
		this.timeline = System.currentTimeMillis();
	}

    /**
     * get_location_time is AMapLocation's time divided by 1000 with integer truncation, so 5432
     * becomes 5. speed is widened from the float getSpeed result.
     */
    public LocationPackage(String location_time, AMapLocation aMapLocation, double distance){
        this.location_time = location_time;
        this.lon = aMapLocation.getLongitude();
        this.lat = aMapLocation.getLatitude();
        this.distance = distance;
        this.speed = aMapLocation.getSpeed();
        this.get_location_time = aMapLocation.getTime() / 1000;
        this.timeline = System.currentTimeMillis();
    }

	/**
	 * Reads only location_time, lon and lat, and getString or getDouble throws JSONException if a
	 * key is missing. timeline stays 0.
	 */
	public static LocationPackage parseJson(JSONObject jsonObject) throws JSONException{
		LocationPackage locationPackage = new LocationPackage();
		locationPackage.location_time = jsonObject.getString("location_time");

		locationPackage.lon = jsonObject.getDouble("lon");
		locationPackage.lat = jsonObject.getDouble("lat");

		return locationPackage;
	}

	public String toString(){
		String FileString = TAG + "|" + "location_time" + ":" + location_time +
				"," + "lon" + ":" + lon +
				"," + "lat" + ":" + lat +
				"," + "timeline" + ":" + timeline;
		return FileString;
	}

	public String toJsonString(){
		JSONObject obj = new JSONObject();
		JSONArray data = new JSONArray();
		JSONObject objdata = new JSONObject();

		// The inner catch handles a time that cannot be parsed: location_time is then left out,
		// while lon, lat and timeline are still written.
		try {
			try {
				objdata.put("location_time", TimeZoneUtils.convertTimeZoneFromGmt8ToLocal(location_time, TimeZoneUtils.DravaFenDateFormate.SDF2));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Coordinates are sent as strings, not numbers.
			objdata.put("lon", String.valueOf(lon));
			objdata.put("lat", String.valueOf(lat));

			objdata.put("timeline", timeline);

			data.put(objdata);
			obj.put("location", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj.toString();
	}

	public String toJsonString1() {
		JSONObject objdata = new JSONObject();

		try {
			try {
				objdata.put("location_time", TimeZoneUtils.convertTimeZoneFromGmt8ToLocal(location_time, TimeZoneUtils.DravaFenDateFormate.SDF2));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			objdata.put("lon", String.valueOf(lon));
			objdata.put("lat", String.valueOf(lat));
			objdata.put("timeline", timeline);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return objdata.toString();
	}

	/**
	 * LatLng takes latitude first, so the fields are passed in the reverse of their declaration
	 * order.
	 */
	public LatLng getLatLng(){
		LatLng latLng = new LatLng(this.lat, this.lon);
		return latLng;
	}
}
