package com.dravafen.baby.model;

/**
 * One run of a sleep chart: where it starts and how wide it is, in pixels of the chart, and the
 * sleep or posture type it shows.
 */
public class TimeWidthSeg {
	private int startPos;
	private int width;
	private int type;

	public int getStartPos() {
		return startPos;
	}

	public void setStartPos(int startPos) {
		this.startPos = startPos;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
