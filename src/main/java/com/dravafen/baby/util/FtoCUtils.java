package com.dravafen.baby.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FtoCUtils {

	/**
	 * 摄氏度转华氏度
	 * 
	 * @param C 摄氏温度
	 * @return 保留一位小数的华氏温度
	 */
	public static String CtoF(float C) {
		float ans = 1.8F * C + 32;
		// One decimal and no leading zero: 37 gives "98.6", 0.3 gives ".3" when the result is
		// below 1.
		DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
		return df.format(ans);
	}

	/**
	 * 华氏度转摄氏度
	 * 
	 * @param Ftemp 华氏温度
	 * @return 保留一位小数的摄氏温度
	 */
	public static String FtoC(float Ftemp) {
		// Example: 100 gives (100 - 32) / 1.8 = 37.777..., formatted as "37.8".
		float ans = (Ftemp - 32) / 1.8F;
		DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
		return df.format(ans);
	}
	/**
	 * 华氏度转摄氏度
	 * 
	 * @param Ftemp 华氏温度
	 * @return 保留一位小数的摄氏温度
	 */
	public static float FtoC1(float Ftemp) {
		float ans = (Ftemp - 32) / 1.8F;
		DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
		return Float.parseFloat(df.format(ans));
	}
}
