/*
 * Pairs an integer with an optional unit that toString appends with no separator: digit 5 with
 * unit "kg" gives "5kg", and a null unit gives "5".
 */
package com.dravafen.baby.model;

public class AverageDesc {
	private int digit;
	private String unit;

	public int getDigit() {
		return digit;
	}

	public void setDigit(int digit) {
		this.digit = digit;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
	@Override
	public String toString() {
		if (null == unit) {
			return String.valueOf(digit);
		} else {
			StringBuffer strBuffer = new StringBuffer(String.valueOf(digit));
			strBuffer.append(unit);
			return strBuffer.toString();
		}
	}
	
}
