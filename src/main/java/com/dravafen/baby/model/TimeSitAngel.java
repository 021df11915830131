/*
 * Mutable holder of one long count, also writable by subclasses.
 */
package com.dravafen.baby.model;

public class TimeSitAngel {
	protected long timeanglenum;

	public long getTimeanglenum() {
		return timeanglenum;
	}

	public void setTimeanglenum(long timeanglenum) {
		this.timeanglenum = timeanglenum;
	}
	
}
