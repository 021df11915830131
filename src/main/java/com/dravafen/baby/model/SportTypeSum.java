/*
 * Plain holder that pairs an int type with a double sum for that type.
 */
package com.dravafen.baby.model;

public class SportTypeSum {
	public int type;
	public double mSum;

}
