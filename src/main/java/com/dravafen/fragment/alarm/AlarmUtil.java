/*
 * Decodes a seven-bit weekly repeat mask, one bit per day from Sunday (0x01) to Saturday (0x40),
 * and turns it into display text from the app's string resources. The per-day checks feed
 * getRepeat, which picks a single label for the empty, every-day, weekday and weekend patterns and
 * otherwise lists the day labels.
 */
package com.dravafen.fragment.alarm;

import android.content.res.Resources;

import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;

public class AlarmUtil {

	/**
	 * Sunday is the lowest bit and Saturday the highest, so 127 (0x7F) means all seven days are
	 * set.
	 */
	private static int MASK_SUNDAY=0x01;// [Sunday]
	private static int MASK_MONDAY=0x02;// [Monday]
	private static int MASK_TUESDAY=0x04;// [Tuesday]
	private static int MASK_WEDNESDAY=0x08;// [Wednesday]
	private static int MASK_THURSDAY=0x10;// [Thursday]
	private static int MASK_FRIDAY=0x20;// [Friday]
	private static int MASK_SATURDAY=0x40;// [Saturday]
	
	public static boolean isActivateSunday(int repeat) {
		return ((repeat & MASK_SUNDAY) == MASK_SUNDAY);
	}
	public static boolean isActivateMonday(int repeat){

		return ((repeat & MASK_MONDAY) == MASK_MONDAY);
	}
	public static boolean isActivateTuesday(int repeat){

		return ((repeat & MASK_TUESDAY) == MASK_TUESDAY);
	}
	public static boolean isActivateWednesday(int repeat) {

		return ((repeat & MASK_WEDNESDAY) == MASK_WEDNESDAY);
	}
	public static boolean isActivateThursday(int repeat) {

		return ((repeat & MASK_THURSDAY) == MASK_THURSDAY);
	}
	public static boolean isActivateFriday(int repeat) {

		return ((repeat & MASK_FRIDAY) == MASK_FRIDAY);
	}
	public static boolean isActivateSaturday(int repeat) {

		return ((repeat & MASK_SATURDAY) == MASK_SATURDAY);
	}
	
	/**
	 * Returns the defaultRes text for 0 and alarm_repeat_desc2 for 127. Mask 62 (Monday to Friday:
	 * 2+4+8+16+32) gives alarm_weekday and 65 (Sunday 1 + Saturday 64) gives alarm_weekend. Both
	 * need an exact match, so 63 (weekdays plus Sunday) falls through to the day list.
	 */
	public static String getRepeat(int repeat,int defaultRes){
		Resources resources=DravaFenApplication.INSTANCE.getResources();
		StringBuffer repeatSb=new StringBuffer();
		// When the app reports Chinese, the first character of every day label is dropped through
		// substring(start).
		int start=DravaFenApplication.INSTANCE.isChinese()?1:0;
		if(repeat==0){
			repeatSb.append(resources.getString(defaultRes));
		}else if(repeat==127){
			repeatSb.append(resources.getString(R.string.alarm_repeat_desc2));
		}else if(isActivateMonday(repeat)&&isActivateTuesday(repeat)&&isActivateWednesday(repeat)&&isActivateThursday(repeat)
				&&isActivateFriday(repeat)&&!isActivateSaturday(repeat)&&!isActivateSunday(repeat)){
			repeatSb.append(resources.getString(R.string.alarm_weekday));
		}else if(!isActivateMonday(repeat)&&!isActivateTuesday(repeat)&&!isActivateWednesday(repeat)&&!isActivateThursday(repeat)
				&&!isActivateFriday(repeat)&&isActivateSaturday(repeat)&&isActivateSunday(repeat)){
			repeatSb.append(resources.getString(R.string.alarm_weekend));
		}else{
			// Days are listed Sunday first, each label followed by a space, so 5 (Sunday and
			// Tuesday) yields two labels and a trailing space.
			if(isActivateSunday(repeat)){
				repeatSb.append(resources.getString(R.string.alarm_repeat_value1).substring(start)).append(" ");
			}
			if(isActivateMonday(repeat)){
				repeatSb.append(resources.getString(R.string.alarm_repeat_value2).substring(start)).append(" ");
			}
			if(isActivateTuesday(repeat)){
				repeatSb.append(resources.getString(R.string.alarm_repeat_value3).substring(start)).append(" ");
			}
			if(isActivateWednesday(repeat)){
				repeatSb.append(resources.getString(R.string.alarm_repeat_value4).substring(start)).append(" ");
			}
			if(isActivateThursday(repeat)){
				repeatSb.append(resources.getString(R.string.alarm_repeat_value5).substring(start)).append(" ");
			}
			if(isActivateFriday(repeat)){
				repeatSb.append(resources.getString(R.string.alarm_repeat_value6).substring(start)).append(" ");
			}
			if(isActivateSaturday(repeat)){
				repeatSb.append(resources.getString(R.string.alarm_repeat_value7).substring(start)).append(" ");
			}
		}
		return repeatSb.toString();
	}
}
