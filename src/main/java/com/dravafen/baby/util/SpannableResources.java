/*
 * Formats durations, clock times, distances, paces, counts and percentages as display text, most
 * of them as SpannableStringBuilder values where the number is styled and a label or unit string
 * from resources sits beside it. Some methods build and return a new builder. Others append to a
 * builder the caller passes in and place their spans from index 0, so the spans land on the number
 * only when that builder starts empty. The duration writers pick units by the thresholds 60, 3600
 * and 86400 seconds and return a rounded count whose unit changes with the range. When isChinese()
 * is true, several methods add or drop unit text and use different fixed offsets for the second
 * number of a two-number layout; mStartPos is the only shared state and is set and read within one
 * call.
 */
package com.dravafen.baby.util;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import com.common.util.FontUtils;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.zaldeto.utils.DigitalUtil;

/**
 * Static helpers that render numbers as styled text. The numeric part gets the digit typeface from
 * FontUtils, an AbsoluteSizeSpan and often a ForegroundColorSpan, while unit text appended after
 * it keeps the view's own style. All spans use SPAN_INCLUSIVE_INCLUSIVE, so text later inserted
 * right at a span edge takes on that span's style. Most methods read DravaFenApplication.INSTANCE,
 * so the application object must exist before they are called. isdip is passed to
 * AbsoluteSizeSpan: true means the size is in dip, false means pixels.
 */
public class SpannableResources {

	/**
	 * Index of the first digit in getFinish, sitshowinfo and longsitshowinfo. Each of them sets it
	 * to the builder length right after its label and space, then uses it for all three span
	 * ranges in the same call. Its value means nothing between calls, and any of those three
	 * methods overwrites it.
	 */
	private static int mStartPos;

	/**
	 * Formats a second count as a zero-padded clock string: MM:SS below one hour and HH:MM:SS from
	 * one hour up. Whole minutes are found first, and the branch is picked by that count. For
	 * example, 75 gives minus 1 and "01:15", and 3725 gives minus 62, so hour 1, minute 2, sec 5
	 * and "01:02:05". Hours are not capped, so 360000 seconds gives "100:00:00".
	 */
	public static String getStringBySeconds(long seconds) {
		long minus = 0;
		long hour = 0;
		long sec = 0;
		long minute = 0;
		StringBuffer buffer = new StringBuffer();
		// Integer division truncates, so 0 to 59 seconds give minus 0 and take the last branch.
		minus = seconds / 60;
		if (minus > 0) {
			if (minus < 60) {
				// Values 0 to 9 get a leading "0" so each field is two digits wide.
				if (minus >= 10) {
					buffer.append(minus);
				} else {
					buffer.append("0").append(minus);
				}
				// The seconds field is the remainder of the original count, not of minus.
				sec = seconds % 60;
				if (sec >= 10) {
					buffer.append(":").append(sec);
				} else {
					buffer.append(":0").append(sec);
				}
			} else {
				// From 60 whole minutes up, the minute count splits into hours and the minutes
				// left over; for example, minus 125 gives hour 2 and minute 5.
				hour = minus / 60;
				if (hour >= 10) {
					buffer.append(hour);
				} else {
					buffer.append("0").append(hour);
				}
				minute = minus % 60;
				if (minute >= 10) {
					buffer.append(":").append(minute);
				} else {
					buffer.append(":0").append(minute);
				}
				// The seconds come from the full count again, so 3725 gives 5 here, not a value
				// derived from hour or minute.
				sec = seconds % 60;
				if (sec >= 10) {
					buffer.append(":").append(sec);
				} else {
					buffer.append(":0").append(sec);
				}

			}
		} else {
			// Under a minute the minutes field is the fixed "00", so 7 gives "00:07" and 42 gives
			// "00:42".
			if (seconds >= 10) {
				buffer.append("00").append(":").append(seconds);
			} else {
				buffer.append("00").append(":0").append(seconds);
			}
		}
		return buffer.toString();
	}

	/**
	 * Builds an hour:minute time and styles its digits with the digit typeface and the given size.
	 * The layout follows the device's 24-hour setting. In 24-hour mode the text is "HH:MM" and the
	 * spans cover all of it. In 12-hour mode the AM or PM resource string, a space and then the
	 * clock digits are written. hh is expected in 0..23 and mm in 0..59; both are padded to two
	 * digits but never range-checked.
	 */
	public static SpannableStringBuilder getStringHHMM(int hh, int mm ,int fontsize ,boolean isdip) {
		// time is refreshed after every append as a String copy of the whole builder, so at the
		// span calls its length equals ssb.length().
		String time = null;
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		TypefaceSpan typefaceSpan = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
		// DateFormat.is24HourFormat reads the user's clock setting through the application
		// context, so the same hh and mm can render in either layout on different devices.
		if (DateFormat.is24HourFormat(DravaFenApplication.INSTANCE)) {
			if (hh < 10) {
				time = ssb.append("0").append(String.valueOf(hh)).toString();
			} else {
				time = ssb.append(String.valueOf(hh)).toString();
			}
			time = ssb.append(":").toString();
			if (mm < 10) {
				time = ssb.append("0").append(String.valueOf(mm)).toString();
			} else {
				time = ssb.append(String.valueOf(mm)).toString();
			}
			// Both spans run from 0 to the end of the text; for example, 9 and 5 give "09:05" with
			// spans over [0, 5).
			ssb.setSpan(new AbsoluteSizeSpan(fontsize,isdip), 0, new SpannableString(time).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			ssb.setSpan(typefaceSpan, 0, new SpannableString(time).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		} else {
			Resources resources = DravaFenApplication.INSTANCE.getResources();
			// Hour mapping for 12-hour display: 13 to 23 drop by 12 and use the PM string, 0
			// becomes 12 with the AM string, 12 stays with PM, and 1 to 11 keep AM. For example,
			// 13:05 becomes the PM string, a space and "01:05".
			if (hh > 12) {
				hh = hh - 12;
				time = ssb.append(resources.getString(R.string.alarm_pm)).append(" ").toString();
			} else {
				if (hh == 0) {
					hh = 12;
					time = ssb.append(resources.getString(R.string.alarm_am)).append(" ").toString();
				} else if (hh == 12) {
					time = ssb.append(resources.getString(R.string.alarm_pm)).append(" ").toString();
				} else {
					time = ssb.append(resources.getString(R.string.alarm_am)).append(" ").toString();
				}
			}
			// Padding applies in 12-hour mode too, so hour 9 is written as "09".
			if (hh < 10) {
				time = ssb.append("0").append(String.valueOf(hh)).toString();
			} else {
				time = ssb.append(String.valueOf(hh)).toString();
			}
			// The colon and minutes follow the same rules as in the 24-hour branch.
			time = ssb.append(":").toString();
			if (mm < 10) {
				time = ssb.append("0").append(String.valueOf(mm)).toString();
			} else {
				time = ssb.append(String.valueOf(mm)).toString();
			}
			// spans start after the AM/PM prefix
			ssb.setSpan(new AbsoluteSizeSpan(fontsize,isdip), 3, new SpannableString(time).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			// Start index 3 matches the prefix only when the AM/PM string is two characters long,
			// followed by the space. A prefix of any other length moves the styled range away from
			// the first digit.
			ssb.setSpan(typefaceSpan, 3, new SpannableString(time).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
		return ssb;
	}
	
	/**
	 * Uses the same hour mapping and AM/PM prefix as getStringHHMM but returns plain text with no
	 * spans. String.format uses the default locale, and that locale's digit characters are used
	 * for %02d. The digits can therefore differ from the ASCII digits that getStringHHMM appends.
	 */
	public static SpannableStringBuilder showHm(int hh, int mm) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (DateFormat.is24HourFormat(DravaFenApplication.INSTANCE)) {
            // The 24-hour text has the same "HH:MM" shape as in getStringHHMM, here produced by
            // one format call.
            ssb.append(String.format("%02d:%02d", hh, mm));
        } else {
            Resources resources = DravaFenApplication.INSTANCE.getResources();
            if (hh > 12) {
                hh = hh - 12;
                ssb.append(resources.getString(R.string.alarm_pm)).append(" ");
            } else if (hh == 0) {
                hh = 12;
                ssb.append(resources.getString(R.string.alarm_am)).append(" ");
            } else if (hh == 12) {
                ssb.append(resources.getString(R.string.alarm_pm)).append(" ");
            } else
                ssb.append(resources.getString(R.string.alarm_am)).append(" ");
            // Every 12-hour case pads the hour as well, so 9 in the morning reads as the AM
            // string, a space and "09:MM".
            ssb.append(String.format("%02d:%02d", hh, mm));
        }
        return ssb;
    }

	/**
	 * Returns the decimal text of value with only the digit typeface over all of it. No size or
	 * colour is set, so those come from the view. A negative value includes its minus sign in the
	 * span; for example, -42 covers [0, 3).
	 */
	public static SpannableStringBuilder getSpecialDigit(int value){
		String str = String.valueOf(value);
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(str);

		TypefaceSpan typefaceSpan = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
		ssb.setSpan(typefaceSpan, 0, new SpannableString(String.valueOf(value))
				.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return ssb;
	}
	/**
	 * Appends value and a percent sign to the caller's builder and returns nothing; the result is
	 * read from ssb. Spans start at index 0 and run for the number's length, so they land on the
	 * number only when ssb is empty on entry. Otherwise they cover the first characters already
	 * there. The percent sign stays outside both spans, so 85 gives "85%" with spans over [0, 2).
	 */
	public static void getSpecialPercent(SpannableStringBuilder ssb,int value,int size,boolean isdip){
		String str = String.valueOf(value);
		// The percent sign follows the number with no space, unlike getSitokAngle, which writes "
		// %".
		ssb.append(str).append("%");
		TypefaceSpan typefaceSpan = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
		ssb.setSpan(typefaceSpan, 0, new SpannableString(str)
				.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		ssb.setSpan(new AbsoluteSizeSpan(size,isdip), 0,new SpannableString(str).length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	}

	/**
	 * Wraps the given text in a new builder with typeface, size and colour spans over all of it.
	 * The text is used as given, with no parsing or formatting.
	 */
	public static SpannableStringBuilder getSpecialTime(String value,int color,int size,boolean isdip) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(value);
		TypefaceSpan typefaceSpan = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
		ssb.setSpan(typefaceSpan, 0, new SpannableString(String.valueOf(value))
				.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		ssb.setSpan(new AbsoluteSizeSpan(size,isdip), 0,new SpannableString(value).length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		ssb.setSpan(new ForegroundColorSpan(color), 0,new SpannableString(value).length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return ssb;
	}
	
	/**
	 * Rounds a second count to whole minutes below one day and to whole hours from one day up, and
	 * returns the result in seconds again. The first three branches compute the same thing.
	 * Math.round on a float rounds halves up: 29 gives 0, 30 gives 60, 89 gives 60 and 90 gives
	 * 120.
	 */
	public static int getSpecialTimeDigitIgnoreSeconds(int value){
	    int valueByIgnore = 0;
	     if (value < 60) {
	            valueByIgnore = Math.round(value / 60f) * 60;
	        } else if (value < 60 * 60) {
	            int minute = Math.round(value / 60f);
	            valueByIgnore = minute * 60;
	        } else if (value < 24 * 60 * 60) {
	            valueByIgnore = Math.round(value / 60f) * 60;
	        }else {
	            // From 86400 seconds up the step is the hour, so minutes are lost. For example,
	            // 88000 gives round(24.44) = 24, so 86400, and 91800 gives round(25.5) = 26, so
	            // 93600.
	            valueByIgnore = Math.round(value / 3600f) * 3600;
	        } 
	     return valueByIgnore;
	}
	
	/**
	 * Appends the number, a space and the seconds unit string to ssb, and returns value unchanged
	 * with no unit conversion for large counts. Spans cover [0, digit count), so, as in
	 * getSpecialPercent, they style the number only when ssb starts empty.
	 */
	public static int getSpecialTimeDigitSeconds(SpannableStringBuilder ssb,int value,int color,int size,boolean isdip){
		TypefaceSpan typefaceSpan = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
		Resources resouces = DravaFenApplication.INSTANCE.getResources();
		// For 45 the text is "45", a space and the unit, with spans over [0, 2).
		ssb.append(String.valueOf(value)).append(" ").append(resouces.getString(R.string.walk_second));
		ssb.setSpan(typefaceSpan, 0, new SpannableString(String.valueOf(value)).length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		ssb.setSpan(new AbsoluteSizeSpan(size,isdip), 0,new SpannableString(String.valueOf(value)).length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		ssb.setSpan(new ForegroundColorSpan(color), 0,new SpannableString(String.valueOf(value)).length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return value;
	}

	/**
	 * String variant of getSpecialTimeDigitSeconds with no return value. str is appended as given
	 * and styled over its own length from index 0, so ssb should be empty on entry.
	 */
	public static void getSpecialStrTimeDigitSeconds(SpannableStringBuilder ssb, String str, int color, int size,
			boolean isdip) {
		TypefaceSpan typefaceSpan = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
		Resources resouces = DravaFenApplication.INSTANCE.getResources();
		ssb.append(str).append(" ").append(resouces.getString(R.string.walk_second));
		ssb.setSpan(typefaceSpan, 0, new SpannableString(str).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		ssb.setSpan(new AbsoluteSizeSpan(size, isdip), 0, new SpannableString(str).length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		ssb.setSpan(new ForegroundColorSpan(color), 0, new SpannableString(str).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	}
	
	    /**
	     * Writes a second count to ssb in the largest fitting unit pair and returns a rounded
	     * count whose unit depends on the range. Below 60 it shows seconds and returns value.
	     * Below 3600 it shows minutes plus any leftover seconds and returns rounded minutes. Below
	     * 86400 it shows hours plus rounded minutes and returns rounded total minutes. From 86400
	     * up it shows days plus rounded hours and returns rounded total hours. Callers must know
	     * the range to read the return value, and ssb should start empty because the first spans
	     * begin at 0.
	     */
	    public static int getSpecialTimeDigitSecond(SpannableStringBuilder ssb, int value, int color, int size,
	            boolean isdip) {
	        TypefaceSpan typefaceSpan = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
	        Resources resouces = DravaFenApplication.INSTANCE.getResources();
	        // Under one minute the value is written as is with the seconds unit; a negative value
	        // also lands here.
	        if (value < 60) {
	            ssb.append(String.valueOf(value)).append(" ").append(resouces.getString(R.string.walk_second));
	            ssb.setSpan(typefaceSpan, 0, new SpannableString(String.valueOf(value)).length(),
	                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	            ssb.setSpan(new AbsoluteSizeSpan(size, isdip), 0, new SpannableString(String.valueOf(value)).length(),
	                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	            ssb.setSpan(new ForegroundColorSpan(color), 0, new SpannableString(String.valueOf(value)).length(),
	                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	            return value;
	        } else if (value < 60 * 60) {
	            // roundedMinu is only the return value; the text uses the truncated minute count.
	            // For 150 the text reads 2 minutes and 30 seconds while 3 is returned.
	            int roundedMinu = Math.round(value / 60f);
	            // These two split the count exactly: 125 gives 2 and 5.
	            int valueByMinu = value / 60;
	            int valueBySecond = value % 60;
	            // An exact minute count drops the seconds part, so 180 gives "3" followed by a
	            // space and the minute unit.
	            if (valueBySecond == 0) {
	                ssb.append(String.valueOf(valueByMinu)).append(" ").append(resouces.getString(R.string.walk_minu));
	                ssb.setSpan(typefaceSpan, 0, new SpannableString(String.valueOf(valueByMinu)).length(),
	                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new AbsoluteSizeSpan(size, isdip), 0, new SpannableString(String.valueOf(valueByMinu))
	                        .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new ForegroundColorSpan(color), 0,
	                        new SpannableString(String.valueOf(valueByMinu)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	            } else {
	                // Layout: minutes, space, minute unit, space, seconds, space, seconds unit.
	                // The first three spans below cover only the minute digits at index 0.
	                ssb.append(String.valueOf(valueByMinu)).append(" ").append(resouces.getString(R.string.walk_minu))
	                        .append(" ").append(String.valueOf(valueBySecond)).append(" ")
	                        .append(resouces.getString(R.string.walk_second));
	                ssb.setSpan(typefaceSpan, 0, new SpannableString(String.valueOf(valueByMinu)).length(),
	                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new AbsoluteSizeSpan(size, isdip), 0, new SpannableString(String.valueOf(valueByMinu))
	                        .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new ForegroundColorSpan(color), 0,
	                        new SpannableString(String.valueOf(valueByMinu)).length(),
	                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                // the second number follows the unit text, whose length depends on the language
	                if (DravaFenApplication.INSTANCE.isChinese()) {
	                    // The offset counts the minute digits, the space before the unit, the unit
	                    // itself and the space after it. So +4 fits a two-character minute unit
	                    // and +6 fits a four-character one. For 125 in the +6 case the minute is
	                    // "2", so the seconds "5" are styled over [7, 8). A unit string of any
	                    // other length moves this span away from the seconds digits.
	                    ssb.setSpan(FontUtils.getDigitTypeFaceSpan1(DravaFenApplication.INSTANCE.getAssets()),
	                            new SpannableString(String.valueOf(valueByMinu)).length() + 4,
	                            new SpannableString(String.valueOf(valueByMinu)).length() + 4
	                            + new SpannableString(String.valueOf(valueBySecond)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                    ssb.setSpan(new AbsoluteSizeSpan(size, isdip),
	                            new SpannableString(String.valueOf(valueByMinu)).length() + 4,
	                            new SpannableString(String.valueOf(valueByMinu)).length() + 4
	                            + new SpannableString(String.valueOf(valueBySecond)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                    ssb.setSpan(new ForegroundColorSpan(color),
	                            new SpannableString(String.valueOf(valueByMinu)).length() + 4,
	                            new SpannableString(String.valueOf(valueByMinu)).length() + 4
	                            + new SpannableString(String.valueOf(valueBySecond)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                } else {
	                    // Same offset rule as the branch above, with a four-character unit assumed
	                    // between the two numbers.
	                    ssb.setSpan(FontUtils.getDigitTypeFaceSpan1(DravaFenApplication.INSTANCE.getAssets()),
	                            new SpannableString(String.valueOf(valueByMinu)).length() + 6,
	                            new SpannableString(String.valueOf(valueByMinu)).length() + 6
	                            + new SpannableString(String.valueOf(valueBySecond)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                    ssb.setSpan(new AbsoluteSizeSpan(size, isdip),
	                            new SpannableString(String.valueOf(valueByMinu)).length() + 6,
	                            new SpannableString(String.valueOf(valueByMinu)).length() + 6
	                            + new SpannableString(String.valueOf(valueBySecond)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                    ssb.setSpan(new ForegroundColorSpan(color),
	                            new SpannableString(String.valueOf(valueByMinu)).length() + 6,
	                            new SpannableString(String.valueOf(valueByMinu)).length() + 6
	                            + new SpannableString(String.valueOf(valueBySecond)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                }
	            }
	            return roundedMinu;
	        } else if (value < 24 * 60 * 60) {
	            // Hours are truncated but leftover minutes are rounded, and valueBySecond holds
	            // round(value / 60) for the return value. For 3700 the result is hour 1 and
	            // round(1.67) = 2, written as "1", the hour unit, "2" and the minute unit, and
	            // round(61.67) = 62 is returned.
	            int valueByHour = value / 3600;
	            int valueByMinu = Math.round((value % 3600) / 60f);
	            int valueBySecond = Math.round(value / 60f);
	            // When the leftover rounds to 0, only the hour part is written; for example, 7210
	            // leaves 10 seconds, round(0.17) = 0, so just "2" and the hour unit.
	            if (valueByMinu == 0) {
	                ssb.append(String.valueOf(valueByHour)).append(" ").append(resouces.getString(R.string.walk_hour));
	                ssb.setSpan(typefaceSpan, 0, new SpannableString(String.valueOf(valueByHour)).length(),
	                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new AbsoluteSizeSpan(size, isdip), 0, new SpannableString(String.valueOf(valueByHour))
	                        .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new ForegroundColorSpan(color), 0,
	                        new SpannableString(String.valueOf(valueByHour)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	            } else {
	                // Layout: hours, space, hour unit, space, minutes, space, minute unit.
	                ssb.append(String.valueOf(valueByHour)).append(" ").append(resouces.getString(R.string.walk_hour))
	                        .append(" ").append(String.valueOf(valueByMinu)).append(" ")
	                        .append(resouces.getString(R.string.walk_minu));
	                ssb.setSpan(typefaceSpan, 0, new SpannableString(String.valueOf(valueByHour)).length(),
	                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new AbsoluteSizeSpan(size, isdip), 0, new SpannableString(String.valueOf(valueByHour))
	                        .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new ForegroundColorSpan(color), 0,
	                        new SpannableString(String.valueOf(valueByHour)).length(),
	                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                // Same offset rule as the minute branch: +4 or +6 past the hour digits assumes
	                // a two- or four-character hour unit. For 3700 in the +6 case, "2" is styled
	                // over [7, 8).
	                if (DravaFenApplication.INSTANCE.isChinese()) {
	                    ssb.setSpan(FontUtils.getDigitTypeFaceSpan1(DravaFenApplication.INSTANCE.getAssets()),
	                            new SpannableString(String.valueOf(valueByHour)).length() + 4,
	                            new SpannableString(String.valueOf(valueByHour)).length() + 4
	                            + new SpannableString(String.valueOf(valueByMinu)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                    ssb.setSpan(new AbsoluteSizeSpan(size, isdip),
	                            new SpannableString(String.valueOf(valueByHour)).length() + 4,
	                            new SpannableString(String.valueOf(valueByHour)).length() + 4
	                            + new SpannableString(String.valueOf(valueByMinu)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                    ssb.setSpan(new ForegroundColorSpan(color),
	                            new SpannableString(String.valueOf(valueByHour)).length() + 4,
	                            new SpannableString(String.valueOf(valueByHour)).length() + 4
	                            + new SpannableString(String.valueOf(valueByMinu)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                } else {
	                    ssb.setSpan(FontUtils.getDigitTypeFaceSpan1(DravaFenApplication.INSTANCE.getAssets()),
	                            new SpannableString(String.valueOf(valueByHour)).length() + 6,
	                            new SpannableString(String.valueOf(valueByHour)).length() + 6
	                            + new SpannableString(String.valueOf(valueByMinu)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                    ssb.setSpan(new AbsoluteSizeSpan(size, isdip),
	                            new SpannableString(String.valueOf(valueByHour)).length() + 6,
	                            new SpannableString(String.valueOf(valueByHour)).length() + 6
	                            + new SpannableString(String.valueOf(valueByMinu)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                    ssb.setSpan(new ForegroundColorSpan(color),
	                            new SpannableString(String.valueOf(valueByHour)).length() + 6,
	                            new SpannableString(String.valueOf(valueByHour)).length() + 6
	                            + new SpannableString(String.valueOf(valueByMinu)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                }
	            }
	            return valueBySecond;
	        } else {
	            // Days are truncated and leftover hours rounded, and valueByMinu holds round(value
	            // / 3600) for the return value. For 90000 the remainder is 3600, so hour 1; the
	            // text is "1", the day unit, "1" and the hour unit, and 25 is returned.
	            int valueByDay = value / 86400;
	            int valueByHour = Math.round((value % 86400) / 3600f);
	            int valueByMinu = Math.round(value / 3600f);
	            // A leftover under half an hour rounds to 0 and only the day part is written; for
	            // example, 88000 leaves 1600 seconds and round(0.44) = 0.
	            if (valueByHour == 0) {
	                ssb.append(String.valueOf(valueByDay)).append(" ").append(resouces.getString(R.string.walk_day));
	                ssb.setSpan(typefaceSpan, 0, new SpannableString(String.valueOf(valueByDay)).length(),
	                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new AbsoluteSizeSpan(size, isdip), 0, new SpannableString(String.valueOf(valueByDay))
	                        .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new ForegroundColorSpan(color), 0,
	                        new SpannableString(String.valueOf(valueByDay)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	            } else {
	                // Layout: days, space, day unit, space, hours, space, hour unit.
	                ssb.append(String.valueOf(valueByDay)).append(" ").append(resouces.getString(R.string.walk_day))
	                        .append(" ").append(String.valueOf(valueByHour)).append(" ")
	                        .append(resouces.getString(R.string.walk_hour));
	                ssb.setSpan(typefaceSpan, 0, new SpannableString(String.valueOf(valueByDay)).length(),
	                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new AbsoluteSizeSpan(size, isdip), 0, new SpannableString(String.valueOf(valueByDay))
	                        .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new ForegroundColorSpan(color), 0,
	                        new SpannableString(String.valueOf(valueByDay)).length(),
	                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                // Offsets here are +3 and +5, so the layout expects a one-character day unit
	                // when isChinese() is true and a three-character one otherwise.
	                if (DravaFenApplication.INSTANCE.isChinese()) {
	                    ssb.setSpan(typefaceSpan, new SpannableString(String.valueOf(valueByDay)).length() + 3,
	                            new SpannableString(String.valueOf(valueByDay)).length() + 3
	                            + new SpannableString(String.valueOf(valueByHour)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                    ssb.setSpan(new AbsoluteSizeSpan(size, isdip),
	                            new SpannableString(String.valueOf(valueByDay)).length() + 3,
	                            new SpannableString(String.valueOf(valueByDay)).length() + 3
	                            + new SpannableString(String.valueOf(valueByHour)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                    ssb.setSpan(new ForegroundColorSpan(color),
	                            new SpannableString(String.valueOf(valueByDay)).length() + 3,
	                            new SpannableString(String.valueOf(valueByDay)).length() + 3
	                            + new SpannableString(String.valueOf(valueByHour)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                } else {
	                    ssb.setSpan(typefaceSpan, new SpannableString(String.valueOf(valueByDay)).length() + 5,
	                            new SpannableString(String.valueOf(valueByDay)).length() + 5
	                            + new SpannableString(String.valueOf(valueByHour)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                    ssb.setSpan(new AbsoluteSizeSpan(size, isdip),
	                            new SpannableString(String.valueOf(valueByDay)).length() + 5,
	                            new SpannableString(String.valueOf(valueByDay)).length() + 5
	                            + new SpannableString(String.valueOf(valueByHour)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                    ssb.setSpan(new ForegroundColorSpan(color),
	                            new SpannableString(String.valueOf(valueByDay)).length() + 5,
	                            new SpannableString(String.valueOf(valueByDay)).length() + 5
	                            + new SpannableString(String.valueOf(valueByHour)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                }
	            }
	            return valueByMinu;
	        }
	    }
	    
	    
	    /**
	     * Writes a duration to ssb with seconds dropped. Below an hour it shows rounded minutes,
	     * and 60 rounded minutes are shown as one hour. The hour and day ranges behave as in
	     * getSpecialTimeDigitSecond. The return is rounded minutes below one day and rounded total
	     * hours from one day up. Spans start at 0, so ssb should be empty on entry.
	     */
	    public static int getSpecialTimeDigitIgnoreSeconds(SpannableStringBuilder ssb ,int value, int color, int size,
	            boolean isdip) {
	        TypefaceSpan typefaceSpan = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
	        Resources resouces = DravaFenApplication.INSTANCE.getResources();
	        if (value < 60) {
	            // Under a minute the count rounds to 0 or 1: 0 to 29 seconds show "0" with the
	            // minute unit, and 30 to 59 seconds show "1".
	            int valueByMinu = Math.round(value / 60f);
	            ssb.append(String.valueOf(valueByMinu)).append(" ").append(resouces.getString(R.string.walk_minu));
	            ssb.setSpan(typefaceSpan, 0, new SpannableString(String.valueOf(valueByMinu)).length(),
	                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	            ssb.setSpan(new AbsoluteSizeSpan(size, isdip), 0, new SpannableString(String.valueOf(valueByMinu)).length(),
	                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	            ssb.setSpan(new ForegroundColorSpan(color), 0, new SpannableString(String.valueOf(valueByMinu)).length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE); 
	            return valueByMinu;
	        } else if (value < 60 * 60) {
	            // From 3570 seconds the minutes round to 60. The text then reads "1" and the hour
	            // unit, while 60 is still returned. valueByHour is fixed at 1 because only that
	            // case uses it.
	            int valueByMinu = Math.round(value / 60f);
	            int valueByHour = 1;
	            if(valueByMinu == 60){
	                ssb.append(String.valueOf(valueByHour)).append(" ").append(resouces.getString(R.string.walk_hour));
	                ssb.setSpan(typefaceSpan, 0, new SpannableString(String.valueOf(valueByHour)).length(),
	                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new AbsoluteSizeSpan(size, isdip), 0, new SpannableString(String.valueOf(valueByHour))
	                        .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new ForegroundColorSpan(color), 0,
	                        new SpannableString(String.valueOf(valueByHour)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	            }else{
	                // Any other count is written as rounded minutes; for example, 150 gives
	                // round(2.5) = 3 and the minute unit.
	                ssb.append(String.valueOf(valueByMinu)).append(" ").append(resouces.getString(R.string.walk_minu));
	                ssb.setSpan(typefaceSpan, 0, new SpannableString(String.valueOf(valueByMinu)).length(),
	                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new AbsoluteSizeSpan(size, isdip), 0, new SpannableString(String.valueOf(valueByMinu))
	                        .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new ForegroundColorSpan(color), 0,
	                        new SpannableString(String.valueOf(valueByMinu)).length(),
	                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	            }
	              return valueByMinu;
	        } else if (value < 24 * 60 * 60) {
	            // The split is the same as in getSpecialTimeDigitSecond: truncated hours, rounded
	            // leftover minutes, and rounded total minutes as the return value.
	            int valueByHour = value / 3600;
	            int valueByMinu = Math.round((value % 3600) / 60f);
	            int valueBySecond = Math.round(value / 60f);
	            if (valueByMinu == 0) {
	                ssb.append(String.valueOf(valueByHour)).append(" ").append(resouces.getString(R.string.walk_hour));
	                ssb.setSpan(typefaceSpan, 0, new SpannableString(String.valueOf(valueByHour)).length(),
	                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new AbsoluteSizeSpan(size, isdip), 0, new SpannableString(String.valueOf(valueByHour)).length(),
	                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new ForegroundColorSpan(color), 0,
	                        new SpannableString(String.valueOf(valueByHour)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	            } else {
	                ssb.append(String.valueOf(valueByHour)).append(" ").append(resouces.getString(R.string.walk_hour))
	                        .append(" ").append(String.valueOf(valueByMinu)).append(" ")
	                        .append(resouces.getString(R.string.walk_minu));
	                ssb.setSpan(typefaceSpan, 0, new SpannableString(String.valueOf(valueByHour)).length(),
	                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new AbsoluteSizeSpan(size, isdip), 0, new SpannableString(String.valueOf(valueByHour))
	                        .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new ForegroundColorSpan(color), 0,
	                        new SpannableString(String.valueOf(valueByHour)).length(),
	                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                // +4 or +6 past the hour digits assumes a two- or four-character hour unit
	                // between the numbers, as in getSpecialTimeDigitSecond.
	                if (DravaFenApplication.INSTANCE.isChinese()) {
	                    ssb.setSpan(FontUtils.getDigitTypeFaceSpan1(DravaFenApplication.INSTANCE.getAssets()),
	                            new SpannableString(String.valueOf(valueByHour)).length() + 4,
	                            new SpannableString(String.valueOf(valueByHour)).length() + 4
	                            + new SpannableString(String.valueOf(valueByMinu)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                    ssb.setSpan(new AbsoluteSizeSpan(size, isdip),
	                            new SpannableString(String.valueOf(valueByHour)).length() + 4,
	                            new SpannableString(String.valueOf(valueByHour)).length() + 4
	                            + new SpannableString(String.valueOf(valueByMinu)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                    ssb.setSpan(new ForegroundColorSpan(color),
	                            new SpannableString(String.valueOf(valueByHour)).length() + 4,
	                            new SpannableString(String.valueOf(valueByHour)).length() + 4
	                            + new SpannableString(String.valueOf(valueByMinu)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                } else {
	                    ssb.setSpan(FontUtils.getDigitTypeFaceSpan1(DravaFenApplication.INSTANCE.getAssets()),
	                            new SpannableString(String.valueOf(valueByHour)).length() + 6,
	                            new SpannableString(String.valueOf(valueByHour)).length() + 6
	                            + new SpannableString(String.valueOf(valueByMinu)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                    ssb.setSpan(new AbsoluteSizeSpan(size, isdip),
	                            new SpannableString(String.valueOf(valueByHour)).length() + 6,
	                            new SpannableString(String.valueOf(valueByHour)).length() + 6
	                            + new SpannableString(String.valueOf(valueByMinu)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                    ssb.setSpan(new ForegroundColorSpan(color),
	                            new SpannableString(String.valueOf(valueByHour)).length() + 6,
	                            new SpannableString(String.valueOf(valueByHour)).length() + 6
	                            + new SpannableString(String.valueOf(valueByMinu)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                }
	            }
	            return valueBySecond;
	        } else {
	            // Truncated days and rounded leftover hours, returning rounded total hours; for
	            // example, 90000 gives "1", the day unit, "1", the hour unit, and returns 25.
	            int valueByDay = value / 86400;
	            int valueByHour = Math.round((value % 86400) / 3600f);
	            int valueByMinu = Math.round(value / 3600f);
	            if (valueByHour == 0) {
	                ssb.append(String.valueOf(valueByDay)).append(" ").append(resouces.getString(R.string.walk_day));
	                ssb.setSpan(typefaceSpan, 0, new SpannableString(String.valueOf(valueByDay)).length(),
	                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new AbsoluteSizeSpan(size, isdip), 0, new SpannableString(String.valueOf(valueByDay))
	                        .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new ForegroundColorSpan(color), 0,
	                        new SpannableString(String.valueOf(valueByDay)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	            } else {
	                ssb.append(String.valueOf(valueByDay)).append(" ").append(resouces.getString(R.string.walk_day))
	                        .append(" ").append(String.valueOf(valueByHour)).append(" ")
	                        .append(resouces.getString(R.string.walk_hour));
	                ssb.setSpan(typefaceSpan, 0, new SpannableString(String.valueOf(valueByDay)).length(),
	                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new AbsoluteSizeSpan(size, isdip), 0, new SpannableString(String.valueOf(valueByDay))
	                        .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                ssb.setSpan(new ForegroundColorSpan(color), 0,
	                        new SpannableString(String.valueOf(valueByDay)).length(),
	                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                // +3 or +5 past the day digits assumes a one- or three-character day unit
	                // between the numbers.
	                if (DravaFenApplication.INSTANCE.isChinese()) {
	                    ssb.setSpan(typefaceSpan, new SpannableString(String.valueOf(valueByDay)).length() + 3,
	                            new SpannableString(String.valueOf(valueByDay)).length() + 3
	                            + new SpannableString(String.valueOf(valueByHour)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                    ssb.setSpan(new AbsoluteSizeSpan(size, isdip),
	                            new SpannableString(String.valueOf(valueByDay)).length() + 3,
	                            new SpannableString(String.valueOf(valueByDay)).length() + 3
	                            + new SpannableString(String.valueOf(valueByHour)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                    ssb.setSpan(new ForegroundColorSpan(color),
	                            new SpannableString(String.valueOf(valueByDay)).length() + 3,
	                            new SpannableString(String.valueOf(valueByDay)).length() + 3
	                            + new SpannableString(String.valueOf(valueByHour)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                } else {
	                    ssb.setSpan(typefaceSpan, new SpannableString(String.valueOf(valueByDay)).length() + 5,
	                            new SpannableString(String.valueOf(valueByDay)).length() + 5
	                            + new SpannableString(String.valueOf(valueByHour)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                    ssb.setSpan(new AbsoluteSizeSpan(size, isdip),
	                            new SpannableString(String.valueOf(valueByDay)).length() + 5,
	                            new SpannableString(String.valueOf(valueByDay)).length() + 5
	                            + new SpannableString(String.valueOf(valueByHour)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                    ssb.setSpan(new ForegroundColorSpan(color),
	                            new SpannableString(String.valueOf(valueByDay)).length() + 5,
	                            new SpannableString(String.valueOf(valueByDay)).length() + 5
	                            + new SpannableString(String.valueOf(valueByHour)).length(),
	                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	                }
	            }
	            return valueByMinu;
	        }       
	    }
	
	/**
	 * Formats value1 with one decimal, appends a space and the calorie unit string, and styles
	 * only the number, using id as the colour. String.format uses the default locale, so the
	 * decimal separator can be a comma; 12.34 gives "12.3" or "12,3". The span length comes from
	 * the formatted text, so it fits either separator.
	 */
	public static SpannableStringBuilder getAccurateCalorie(double value1,int id,int fontsize,boolean isdip){
	    TypefaceSpan blod = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
	    String value = String.format("%.1f", value1);
	    SpannableStringBuilder ssb = new SpannableStringBuilder();
	    ssb.append(value).append(" ").append(DravaFenApplication.INSTANCE.getResources().getString(R.string.lost_calorie));
	    ssb.setSpan(blod, 0, new SpannableString(String.valueOf(value)).length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	    ssb.setSpan(new AbsoluteSizeSpan(fontsize,isdip), 0,
                new SpannableString(String.valueOf(value)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	    ssb.setSpan(new ForegroundColorSpan(id), 0,
                new SpannableString(String.valueOf(value)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);	
	   return ssb;
	}
	
	/**
	 * Same as getAccurateCalorie, but with two decimals and the speed unit string; for example,
	 * 5.678 gives "5.68".
	 */
	public static SpannableStringBuilder getAccurateSpeed(double value1,int id,int fontsize,boolean isdip){
	    TypefaceSpan blod = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
	    String value = String.format("%.2f", value1);
	    SpannableStringBuilder ssb = new SpannableStringBuilder();
	    ssb.append(value).append(" ").append(DravaFenApplication.INSTANCE.getResources().getString(R.string.speed_unit));
        ssb.setSpan(blod, 0, new SpannableString(String.valueOf(value)).length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(fontsize,isdip), 0,
                new SpannableString(String.valueOf(value)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(id), 0,
                new SpannableString(String.valueOf(value)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);   
       return ssb;
	}
	
	   /**
	    * Integer variant: the count is written without decimals, then a space and the rope speed
	    * unit, with spans over the digits only. Calling String.valueOf again on a String returns
	    * the same text.
	    */
	   public static SpannableStringBuilder getAccurateRopeSpeed(int value1,int id,int fontsize,boolean isdip){
	        TypefaceSpan blod = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
	        String value = String.valueOf(String.valueOf(value1));
	        SpannableStringBuilder ssb = new SpannableStringBuilder();
	        ssb.append(value).append(" ").append(DravaFenApplication.INSTANCE.getResources().getString(R.string.speed_rope_unit));
	        ssb.setSpan(blod, 0, new SpannableString(String.valueOf(value)).length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	        ssb.setSpan(new AbsoluteSizeSpan(fontsize,isdip), 0,
	                new SpannableString(String.valueOf(value)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	        ssb.setSpan(new ForegroundColorSpan(id), 0,
	                new SpannableString(String.valueOf(value)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);   
	       return ssb;
	    }
	   
	   
	    /**
	     * Same layout as getAccurateRopeSpeed, with the jump speed unit string after the space.
	     */
	    public static SpannableStringBuilder getAccurateJumpSpeed(int value1,int id,int fontsize,boolean isdip){
	        TypefaceSpan blod = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
	        String value = String.valueOf(String.valueOf(value1));
	        SpannableStringBuilder ssb = new SpannableStringBuilder();
	        ssb.append(value).append(" ").append(DravaFenApplication.INSTANCE.getResources().getString(R.string.speed_jump_unit));
	        ssb.setSpan(blod, 0, new SpannableString(String.valueOf(value)).length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	        ssb.setSpan(new AbsoluteSizeSpan(fontsize,isdip), 0,
	                new SpannableString(String.valueOf(value)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	        ssb.setSpan(new ForegroundColorSpan(id), 0,
	                new SpannableString(String.valueOf(value)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);   
	       return ssb;
	    }
	   
	   /**
	    * Turns a speed into a pace string of minutes, ' and seconds ", with seconds = 3600 / speed
	    * truncated to int, then appends a space and the pace unit string. Speed 10 gives 360
	    * seconds and 6'0", speed 7 gives 514 and 8'34", and speed 100 gives 36 and just 36",
	    * because the minute part is skipped when it is 0.
	    */
	   public static SpannableStringBuilder getAccurateSpace(float speed,int id,int fontsize,boolean isdip){
	    TypefaceSpan blod = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
	    SpannableStringBuilder ssb = new SpannableStringBuilder();
	    StringBuffer value = new StringBuffer();
	        // Zero speed is handled first: 3600f / 0 is infinity, and casting that to int would
	        // give Integer.MAX_VALUE.
	        if (speed == 0) {
                value.append("0\"");
            } else {
                int seconds = (int) (3600f / speed);
                if ((seconds / 60) > 0)
                    value.append(seconds / 60).append("'");
                // A whole-minute pace still gets a seconds field, written as 0". Seconds are not
                // padded, so 423 seconds gives 7'3".
                if ((seconds % 60) > 0)
                    value.append(seconds % 60).append("\"");
                else
                    value.append("0\"");
            }
	    ssb.append(value.toString()).append(" ").append(DravaFenApplication.INSTANCE.getResources().getString(R.string.pace_unit));
	    // Spans run over the pace text only; String.valueOf on the StringBuffer returns its
	    // current content.
	    ssb.setSpan(blod, 0, new SpannableString(String.valueOf(value)).length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	    ssb.setSpan(new AbsoluteSizeSpan(fontsize,isdip), 0,
                new SpannableString(String.valueOf(value)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	    ssb.setSpan(new ForegroundColorSpan(id), 0,
                new SpannableString(String.valueOf(value)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);	
	   return ssb;
	}
	   
	   /**
	    * Plain-text pace with the same rules as getAccurateSpace, but without the unit or spans. 0
	    * gives 0", and 8.5 gives 423 seconds, which is 7'3".
	    */
	   public static String getAccurateSpaceStr(float speed){
	       StringBuffer value = new StringBuffer();
	       if (speed == 0) {
	           value.append("0\"");
	       } else {
	           int seconds = (int) (3600f / speed);
	           if ((seconds / 60) > 0)
	               value.append(seconds / 60).append("'");
	           if ((seconds % 60) > 0)
	               value.append(seconds % 60).append("\"");
	           else
	               value.append("0\"");
	       }
	       return value.toString();
	   }
	   
	   /**
	    * Writes value, a space and a percent sign, styling only the digits. The arguments put size
	    * before colour, unlike the other methods here. For 45 the text is "45 %" with spans over
	    * [0, 2).
	    */
	   public static SpannableStringBuilder getSitokAngle(int value,int fontsize,int id,boolean isdip){
	        TypefaceSpan blod = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
	        SpannableStringBuilder ssb = new SpannableStringBuilder();
	        ssb.append(value+" %");
	        ssb.setSpan(blod, 0, new SpannableString(String.valueOf(value)).length()+0,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	        ssb.setSpan(new AbsoluteSizeSpan(fontsize,isdip), 0,
	                new SpannableString(String.valueOf(value)).length()+0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	        ssb.setSpan(new ForegroundColorSpan(id), 0,
	                new SpannableString(String.valueOf(value)).length()+0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	       return ssb;
	    }
	
		/**
		 * Divides value1 by 1000 and keeps one decimal in the default locale, then appends a space
		 * and the distance unit string. 1234 gives "1.2", and 1250 gives "1.3" because the
		 * formatter rounds half up.
		 */
		public static SpannableStringBuilder getDistance(double value1,int id,int fontsize,boolean isdip) {
		   TypefaceSpan blod = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
		   String value = String.format("%.1f", value1/1000);
		    SpannableStringBuilder ssb = new SpannableStringBuilder();
		    ssb.append(value).append(" ").append(DravaFenApplication.INSTANCE.getResources().getString(R.string.target_dis));
		    ssb.setSpan(blod, 0, new SpannableString(String.valueOf(value)).length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		    ssb.setSpan(new AbsoluteSizeSpan(fontsize,isdip), 0,
	                new SpannableString(String.valueOf(value)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		    ssb.setSpan(new ForegroundColorSpan(id), 0,
	                new SpannableString(String.valueOf(value)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		   return ssb;
		}
		/**
		 * Two-decimal form of getDistance; for example, 1234 gives "1.23".
		 */
		public static SpannableStringBuilder getDistance2(double value1,int id,int fontsize,boolean isdip) {
		   TypefaceSpan blod = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
		   String value = String.format("%.2f", value1/1000);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(value).append(" ").append(DravaFenApplication.INSTANCE.getResources().getString(R.string.target_dis));
            ssb.setSpan(blod, 0, new SpannableString(String.valueOf(value)).length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(fontsize,isdip), 0,
                    new SpannableString(String.valueOf(value)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(id), 0,
                    new SpannableString(String.valueOf(value)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
           return ssb;
		}
		
		/**
		 * Rounds to the nearest whole number with Math.round, which sends halves upward: 12.5
		 * gives 13 and -12.5 gives -12. A space and the meter unit string follow.
		 */
		public static SpannableStringBuilder getAltitude(float value1,int id,int fontsize,boolean isdip) {
		    TypefaceSpan blod = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
		    String value = String.valueOf(Math.round(value1));
		    SpannableStringBuilder ssb = new SpannableStringBuilder();
		    ssb.append(value).append(" ").append(DravaFenApplication.INSTANCE.getResources().getString(R.string.target_dis_meter));
		    ssb.setSpan(blod, 0, new SpannableString(String.valueOf(value)).length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		    ssb.setSpan(new AbsoluteSizeSpan(fontsize,isdip), 0,
		            new SpannableString(String.valueOf(value)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		    ssb.setSpan(new ForegroundColorSpan(id), 0,
		            new SpannableString(String.valueOf(value)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		   return ssb;
		}
		
	   /**
	    * The step unit is appended after a space only when isChinese() is true; otherwise the text
	    * is the bare number. Either way the spans cover just the digits, so 1200 covers [0, 4).
	    */
	   public static SpannableStringBuilder getSteps(long value ,int id,int fontsize,boolean isdip) {
	    TypefaceSpan blod = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                if (DravaFenApplication.INSTANCE.isChinese()) {
                    ssb.append(value + " " + DravaFenApplication.INSTANCE.getResources().getString(R.string.target_step));
                } else {
                    ssb.append("" + value);
                }
                ssb.setSpan(blod, 0, new SpannableString(String.valueOf(value)).length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ssb.setSpan(new AbsoluteSizeSpan(fontsize, isdip), 0, new SpannableString(String.valueOf(value))
                        .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(id), 0, new SpannableString(String.valueOf(value)).length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	   return ssb;
	}
	   
	   /**
	    * Same rules as getSteps, with the rope unit string in place of the step unit.
	    */
	   public static SpannableStringBuilder getRopes(long value ,int id,int fontsize,boolean isdip) {
	    TypefaceSpan blod = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (DravaFenApplication.INSTANCE.isChinese()) {
            ssb.append(value + " " + DravaFenApplication.INSTANCE.getResources().getString(R.string.target_rope));
        } else {
            ssb.append("" + value);
        }
        ssb.setSpan(blod, 0, new SpannableString(String.valueOf(value)).length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(fontsize, isdip), 0, new SpannableString(String.valueOf(value))
                .length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(id), 0, new SpannableString(String.valueOf(value)).length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
       return ssb;
    }
	   
		   
    /**
     * With isint the value is cast to int, which truncates toward zero, so 72.9 gives "72" and
     * -0.5 gives "0". Otherwise DigitalUtil.getDecimal formats it with decimalFormat4. The given
     * unit is appended after a space only when isChinese() is true. The spans cover realvalue, so
     * they fit whatever length that formatting produces.
     */
    public static SpannableStringBuilder getHealthRealValue(double value, int color, int fontsize, String unit,
            boolean isdip, boolean isint) {
        TypefaceSpan blod = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
        String realvalue;
        if (isint) {
            realvalue = String.valueOf((int) value);
        } else {
            realvalue = DigitalUtil.getDecimal(value, DigitalUtil.decimalFormat4);
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (DravaFenApplication.INSTANCE.isChinese()) {
            ssb.append(realvalue + " " + unit);
        } else {
            ssb.append("" + realvalue);
        }
        ssb.setSpan(blod, 0, new SpannableString(realvalue).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(fontsize, isdip), 0, new SpannableString(realvalue).length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(color), 0, new SpannableString(realvalue).length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ssb;
    }

    /**
     * Puts prefix and a space before the step text, then shifts every span by prefix.length() + 1
     * so they start on the digits. For the prefix "Total" and 1200, the spans cover [6, 10).
     * prefix.length() is read for the offsets, so a null prefix cannot work here.
     */
    public static SpannableStringBuilder getSteps(String prefix, long value, int id, int fontsize, boolean isdip) {
        TypefaceSpan blod = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(prefix).append(" ");
        if (DravaFenApplication.INSTANCE.isChinese()) {
            ssb.append(value + " " + DravaFenApplication.INSTANCE.getResources().getString(R.string.target_step));
        } else {
            ssb.append("" + value);
        }
        ssb.setSpan(blod, prefix.length() + 1,
                new SpannableString(String.valueOf(value)).length() + prefix.length() + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(fontsize, isdip), prefix.length() + 1,
                new SpannableString(String.valueOf(value)).length() + prefix.length() + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(id), prefix.length() + 1,
                new SpannableString(String.valueOf(value)).length() + prefix.length() + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ssb;
    }

	/**
	 * Shows the label, a space, a percentage and " %". The percentage is value * 100 / value1 in
	 * int arithmetic, so it truncates: 7499 of 10000 gives 74. A value1 of 0 gives 0 instead of
	 * dividing by zero. isCheckPerfect caps results above 100, so 12000 of 10000 gives 100 with
	 * the flag and 120 without it.
	 */
	public static SpannableStringBuilder getFinish(int value,int value1,int id,boolean isCheckPerfect) {
		int value2;
		if(value1 ==0)
		    value2=0;
		else{
		    // value * 100 is computed as an int, so it stays exact only while value is at most
		    // 21474836.
		    value2=value*100/value1;
		if(isCheckPerfect){
		   if(value2>100)
		       value2 = 100;
		}
		}
		TypefaceSpan blod = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(DravaFenApplication.INSTANCE.getResources().getString(R.string.today_finish)).append(" ");
		// mStartPos marks the first digit, after the label and its trailing space.
		mStartPos = ssb.length();
		ssb.append(String.valueOf(value2)).append(" ").append("%");
		ssb.setSpan(blod, mStartPos, mStartPos+new SpannableString(String.valueOf(value2)).length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		// The size is fixed at 15 dip here rather than taken as a parameter; the same holds in
		// sitshowinfo and longsitshowinfo.
		ssb.setSpan(new AbsoluteSizeSpan(15,true), mStartPos,
                mStartPos+new SpannableString(String.valueOf(value2)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		ssb.setSpan(new ForegroundColorSpan(id), mStartPos,
                mStartPos+new SpannableString(String.valueOf(value2)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return ssb;
	}
	
	/**
	 * Writes a label, a space, the value, a space and a seconds text from resources, styling only
	 * the value in the given colour. Offsets come from mStartPos: a 10-character label puts a
	 * value of 30 at [11, 13).
	 */
	public static SpannableStringBuilder sitshowinfo(int value,int id){
	    SpannableStringBuilder ssb = new SpannableStringBuilder();
	    TypefaceSpan blod = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
	    ssb.append(DravaFenApplication.INSTANCE.getResources().getString(R.string.sit_no_ok)).append(" ");
	    mStartPos = ssb.length();
        ssb.append(String.valueOf(value)).append(" ").append(DravaFenApplication.INSTANCE.getResources().getString(R.string.sit_seconds_show));
        ssb.setSpan(blod, mStartPos,mStartPos+ new SpannableString(String.valueOf(value)).length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(15,true), mStartPos,
                mStartPos+new SpannableString(String.valueOf(value)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(id), mStartPos,
                mStartPos+new SpannableString(String.valueOf(value)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
       return ssb;
	}
	
	/**
	 * Same layout and styling as sitshowinfo, with a different label and trailing resource string.
	 */
	public static SpannableStringBuilder longsitshowinfo(int value,int id){
	    TypefaceSpan blod = FontUtils.getDigitTypeFaceSpan(DravaFenApplication.INSTANCE.getAssets());
	    SpannableStringBuilder ssb = new SpannableStringBuilder();
	    ssb.append(DravaFenApplication.INSTANCE.getResources().getString(R.string.sit_long_ok)).append(" ");
	    mStartPos = ssb.length();
        ssb.append(String.valueOf(value)).append(" ").append(DravaFenApplication.INSTANCE.getResources().getString(R.string.sit_show));
        ssb.setSpan(blod, mStartPos,mStartPos+new SpannableString(String.valueOf(value)).length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(15,true), mStartPos,
                mStartPos+new SpannableString(String.valueOf(value)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(id), mStartPos,
                mStartPos+new SpannableString(String.valueOf(value)).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
       return ssb;
	}
	

	   /**
	    * Returns "N/A" for -1. Otherwise it formats time through
	    * TimeZoneUtils.convertTimeToString2, with the SDF2 pattern when isChinese() is true and
	    * SDF2Eng otherwise. Other negative values are passed to the formatter unchanged.
	    */
	   public static String getDateString(long time) {
	        if(time==-1){
	            return "N/A";
	        }
	        if (DravaFenApplication.INSTANCE.isChinese()) {
	            return TimeZoneUtils.convertTimeToString2(time, TimeZoneUtils.DravaFenDateFormate.SDF2,true);
	        } else {
	            return TimeZoneUtils.convertTimeToString2(time, TimeZoneUtils.DravaFenDateFormate.SDF2Eng,true);
	        }
	    }
}
