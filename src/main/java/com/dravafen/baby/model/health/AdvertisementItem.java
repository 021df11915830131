package com.dravafen.baby.model.health;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad of the server's "ad" list: its id (sent back when the ad is closed), title and text.
 */
public class AdvertisementItem {
	private String id;
	private String title;
	private String des;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDes() {
		return des;
	}

	/**
	 * id is required; title and des are left null when absent.
	 */
	public static AdvertisementItem parse(JSONObject jsonObject) throws JSONException {
		AdvertisementItem item = new AdvertisementItem();
		item.id = jsonObject.getString("id");
		item.title = jsonObject.optString("title", null);
		item.des = jsonObject.optString("des", null);
		return item;
	}
}
