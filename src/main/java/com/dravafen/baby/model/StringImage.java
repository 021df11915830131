package com.dravafen.baby.model;

/**
 * A text with the id of the image shown beside it (-1: no image).
 */
public class StringImage {
	private String str;
	private int imageId;

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}
}
