/*
 * Holds one bar's label text and its float value, with plain getters and setters.
 */
package com.dravafen.baby.model;

public class BarModel {
	private String descBar;
	private float data;

	public String getDescBar() {
		return descBar;
	}

	public void setDescBar(String descBar) {
		this.descBar = descBar;
	}

	public float getData() {
		return data;
	}

	public void setData(float data) {
		this.data = data;
	}

	

}
