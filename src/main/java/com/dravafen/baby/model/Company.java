/*
 * Holds a single integer constant, GUIRENNIAO, with the value 1.
 */
package com.dravafen.baby.model;

public class Company {

	public final static int GUIRENNIAO = 1;
}
