package com.dravafen.baby.util;

/**
 * Global screen density and size, zero until assigned elsewhere.
 */
public class ScreenConfig {
	public static float ScreenDesity;
	public static int ScreenW;
	public static int ScreenH;
}
