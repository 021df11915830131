/*
 * Keeps a snapshot of live weather as strings. setWeatherLive copies six fields from an AMap
 * live-weather object, while pm25 is set separately through setPm25. toString reports every field
 * except city.
 */
package com.dravafen.baby.model;

import com.amap.api.location.AMapLocalWeatherLive;

public class WeatherInfo {
	private String city;
	private String weather;
	private String windDir; // 风向
	private String windPower; // 风力
	private String humidity; // 湿度
	private String temperature; // 温度
	private String pm25;

	public String getCity() {
		return city;
	}

	public String getWeather() {
		return weather;
	}

	public String getHumidity() {
		return humidity;
	}

	public String getTemperature() {
		return temperature;
	}

	public String getWindPower() {
		return windPower;
	}

	public String getWindDir() {
		return windDir;
	}

	/**
	 * Overwrites every field except pm25, so a PM2.5 value set earlier survives a weather refresh.
	 * Each value is stored as AMap returns it, with no parsing.
	 */
	public void setWeatherLive(AMapLocalWeatherLive aMapWeatherLive) {
		city = aMapWeatherLive.getCity();
		weather = aMapWeatherLive.getWeather();
		windDir = aMapWeatherLive.getWindDir();
		windPower = aMapWeatherLive.getWindPower();
		humidity = aMapWeatherLive.getHumidity();
		temperature = aMapWeatherLive.getTemperature();
	}

	public String getPm25() {
		return pm25;
	}

	public void setPm25(String pm25) {
		this.pm25 = pm25;
	}

	@Override
	public String toString() {
		return "WeatherInfo [pm25=" + pm25 + ", weather=" + weather
				+ ", humidity=" + humidity + ", temperature=" + temperature
				+ ", windPower=" + windPower + ", windDir=" + windDir + "]";
	}


}
