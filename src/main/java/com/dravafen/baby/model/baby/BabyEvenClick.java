/*
 * REFRESH_SLEEP_INFO here holds "refresh_th", which differs from BabyTag's constant of the same
 * name.
 */
package com.dravafen.baby.model.baby;

public class BabyEvenClick {

	 public static final String REFRESH_SLEEP_INFO ="refresh_th";
}
