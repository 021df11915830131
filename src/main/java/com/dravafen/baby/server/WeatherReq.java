/*
 * Fetches the PM2.5 reading for a city and reports the outcome over the default EventBus under
 * WEATHERPMTAG. pullWeatherPM builds the query URL and queues a GET, and the response goes to
 * parseWeather. parseWeather stores the value in mWeatherInfo before posting Ok, so a subscriber
 * can read getmWeatherInfo once Ok arrives. A JSON failure posts ParseError and a network failure
 * posts ServerError.
 */
package com.dravafen.baby.server;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.model.WeatherInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class WeatherReq{

	public static final String WEATHERPMTAG = "WEATHERPMTAG";
	
	private static final String WEATHER_API = "http://api.lib360.net/open/pm2.5.json?city=";
	
	private WeatherInfo mWeatherInfo = new WeatherInfo();
	
	public WeatherInfo getmWeatherInfo() {
		return mWeatherInfo;
	}
	public void pullWeatherPM(String city) throws UnsupportedEncodingException
	{
		// The city is URL-encoded as UTF-8 so that spaces and non-ASCII names fit in the query;
		// for example "San Jose" becomes "San+Jose".
		String provincename = URLEncoder.encode(city, "utf-8");
		String url = WEATHER_API + provincename;
		
		Response.Listener<String> listener = new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					parseWeather(response);
				} catch (JSONException e) {
					EventBus.getDefault().post(HealthKitReq.ServerStatus.ParseError,WEATHERPMTAG);
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				EventBus.getDefault().post(HealthKitReq.ServerStatus.ServerError,WEATHERPMTAG);
			}
		};
		StringRequest stringRequest = new StringRequest(url, listener, errorListener) {

		};
		DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, this.getClass().getName());
	}
	
	private void parseWeather(String response) throws JSONException
	{
		// A null body or a body of exactly "[]" posts Empty, while a JSON object that lacks pm25
		// posts nothing at all.
		if (response != null && !response.equalsIgnoreCase("[]")) {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.has("pm25")) {
				mWeatherInfo.setPm25(jsonObject.getString("pm25"));
				EventBus.getDefault().post(HealthKitReq.ServerStatus.Ok,WEATHERPMTAG);
			}
		}
		else
		{
			EventBus.getDefault().post(HealthKitReq.ServerStatus.Empty,WEATHERPMTAG);
		}
	}

}
