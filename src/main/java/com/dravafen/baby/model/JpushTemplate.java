/*
 * A push message template with Chinese and English JSON content. The two message getters choose
 * content by app language, read a string field (t1 or t2) that holds a list of quoted items, and
 * return one item per call. They rotate through the items with a static index shared by both
 * getters and by all instances. getDefaultJpushTemplate returns a template with id "1", version
 * "0" and no content.
 */
package com.dravafen.baby.model;

import com.dravafen.baby.DravaFenApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushTemplate {
	/**
	 * Static, so one position is shared by both getters and by every template.
	 */
	private static int mCurIndex = 0;
	private String id;
	private String type;
	private String version = "0";
	private String create_time;
	private String content_cn;
	private String content_en;

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param version
	 *            the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * @return the create_time
	 */
	public String getCreate_time() {
		return create_time;
	}

	/**
	 * @param create_time
	 *            the create_time to set
	 */
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	/**
	 * @return the content_cn
	 */
	public String getContent_cn() {
		return content_cn;
	}

	/**
	 * @param content_cn
	 *            the content_cn to set
	 */
	public void setContent_cn(String content_cn) {
		this.content_cn = content_cn;
	}

	/**
	 * @return the conent_en
	 */
	public String getConent_en() {
		return content_en;
	}

	/**
	 * @param conent_en
	 *            the conent_en to set
	 */
	public void setConent_en(String conent_en) {
		this.content_en = conent_en;
	}
	
	/**
	 * Returns null when the content has no t1 string or fails to parse as JSON, because the
	 * JSONException is caught.
	 */
	public String getShowSitLongMsg(){
		String data = null;
		String showSitLongMsg = null;
		if(DravaFenApplication.INSTANCE.isChinese()){
			try {
				data = new JSONObject(content_cn).getString("t1");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			try {
				data = new JSONObject(content_en).getString("t1");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if(data != null){
			// Example: a t1 of ["a","bb","c"] loses its brackets and splits on quote-comma into
			// "a, "bb and "c". Non-last items lose their opening quote, and the last item loses
			// both quotes.
			String[] tmp = data.substring(1, data.length() - 1).split("\",");
			// An index past the end wraps to 0, so a shorter list in the other getter also
			// restarts the rotation.
			if(mCurIndex > tmp.length -1){
				mCurIndex = 0;
			}
			if(mCurIndex == tmp.length -1){
				showSitLongMsg = tmp[mCurIndex].substring(1, tmp[mCurIndex].length() - 1);
			}else{
				
				showSitLongMsg = tmp[mCurIndex].substring(1);
			}
			
			// With three items, successive calls return items 0, 1, 2, then 0 again.
			mCurIndex++;
		}
		
		return showSitLongMsg;
	}
	
	/**
	 * Works the same way as getShowSitLongMsg but reads t2, and shares the same index with it.
	 */
	public String getShowSitNgMsg(){
		String data = null;
		String showSitNgMsg = null;
		if(DravaFenApplication.INSTANCE.isChinese()){
			try {
				data = new JSONObject(content_cn).getString("t2");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			try {
				data = new JSONObject(content_en).getString("t2");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if(data != null){
			String[] tmp = data.substring(1, data.length() - 1).split("\",");
			if(mCurIndex > tmp.length -1){
				mCurIndex = 0;
			}
			if(mCurIndex == tmp.length -1){
				showSitNgMsg = tmp[mCurIndex].substring(1, tmp[mCurIndex].length() - 1);
			}else{
				
				showSitNgMsg = tmp[mCurIndex].substring(1);
			}
			
			mCurIndex++;
		}
		
		return showSitNgMsg;
	}

	@Override
	public String toString() {
		return "JpushTemplate [id=" + id + ", type=" + type + ", version="
				+ version + ", create_time=" + create_time + ", content_cn="
				+ content_cn + ", conent_en=" + content_en + "]";
	}
	
	public static JpushTemplate getDefaultJpushTemplate(){
		JpushTemplate template = new JpushTemplate();
		template.id = "1";
		template.version = "0";
		return template;
	}
}
