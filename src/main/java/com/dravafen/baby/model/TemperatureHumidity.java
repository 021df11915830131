/*
 * Holds one temperature and humidity reading with its record and creation time strings, plus the
 * id and uid fields it inherits from Identity. The two static parsers build instances from JSON
 * and read the same keys, except for the key that fills uid.
 */
package com.dravafen.baby.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TemperatureHumidity extends Identity {

	private double temperature;
	private double humidity;
	private String record_time;
	private String create_time;

	@Override
	public String toString() {
		return "TemperatureHumidity [temperature=" + temperature + ", humidity=" + humidity + ", record_time="
				+ record_time + ", create_time=" + create_time + "]";
	}

	public double getTemperature() {
		return temperature;
	}

	public void setTemperature(double temperature) {
		this.temperature = temperature;
	}

	public double getHunmidity() {
		return humidity;
	}

	public void setHunmidity(double hunmidity) {
		this.humidity = hunmidity;
	}

	public String getRecord_time() {
		return record_time;
	}

	public void setRecord_time(String record_time) {
		this.record_time = record_time;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	/**
	 * Reads the keys id, uid, temperature, humidity, record_time and create_time; org.json's
	 * getString and getDouble throw JSONException when a key is absent, so a single missing key
	 * fails the whole parse and no default value is kept.
	 */
	public static TemperatureHumidity parseJsonObject(JSONObject jsonObject) throws JSONException {
		TemperatureHumidity temperatureHumidity = new TemperatureHumidity();
		temperatureHumidity.id = jsonObject.getString("id");
		temperatureHumidity.uid = jsonObject.getString("uid");
		temperatureHumidity.temperature = jsonObject.getDouble("temperature");
		temperatureHumidity.humidity = jsonObject.getDouble("humidity");
		temperatureHumidity.record_time = jsonObject.getString("record_time");
		temperatureHumidity.create_time = jsonObject.getString("create_time");
		return temperatureHumidity;
	}

	/**
	 * Works like parseJsonObject except that uid is filled from the baby_id key, so the inherited
	 * uid field holds the baby's id.
	 */
	public static TemperatureHumidity parseBabyJsonObject(JSONObject jsonObject) throws JSONException {
		TemperatureHumidity temperatureHumidity = new TemperatureHumidity();
		temperatureHumidity.id = jsonObject.getString("id");
		temperatureHumidity.uid = jsonObject.getString("baby_id");
		temperatureHumidity.temperature = jsonObject.getDouble("temperature");
		temperatureHumidity.humidity = jsonObject.getDouble("humidity");
		temperatureHumidity.record_time = jsonObject.getString("record_time");
		temperatureHumidity.create_time = jsonObject.getString("create_time");
		return temperatureHumidity;
	}

}
