/*
 * Holds three posture durations and derives the good and bad shares of the total, both as angles
 * out of 360 and as percentages out of 100. Every result first passes sittotal and sitnotok
 * through SpannableResources.getSpecialTimeDigitIgnoreSeconds. Integer division then rounds the
 * good share down, and the bad share is its remainder.
 */
package com.dravafen.baby.model;

import com.dravafen.baby.util.SpannableResources;

public class SitPostureInfo {

	public int sitok;
	public int sitnotok;
	public int sittotal;

	@Override
	public String toString() {
		return "SitPostureInfo [sitok=" + sitok + ", sitnotok=" + sitnotok
				+ ", sittotal=" + sittotal + "]";
	}

	/**
	 * Returns 0 when the converted total is 0, avoiding a division by zero. Example: a converted
	 * total of 60 with 15 not ok gives (60-15)*360/60 = 270.
	 */
	public int getOkAngel() {
		int temptotal = SpannableResources.getSpecialTimeDigitIgnoreSeconds(sittotal);
		if (temptotal != 0)
			return (temptotal - SpannableResources
					.getSpecialTimeDigitIgnoreSeconds(sitnotok))*360
					/ temptotal;
		return 0;
	}

	/**
	 * Computed as 360 minus the good angle, so the two angles sum to 360 for any nonzero total;
	 * with 60 and 15 it gives 90.
	 */
	public int getNotOkAngel() {
		int temptotal = SpannableResources.getSpecialTimeDigitIgnoreSeconds(sittotal);
		if (temptotal != 0)
			return 360-(temptotal - SpannableResources
					.getSpecialTimeDigitIgnoreSeconds(sitnotok))*360
					/ temptotal;
		return 0;
	}
	
	/**
	 * Returns null rather than "0%" for a zero total. With 70 and 20, 50*100/70 floors to 71 and
	 * gives "71%".
	 */
	public String getOkPercent() {
		int temptotal = SpannableResources.getSpecialTimeDigitIgnoreSeconds(sittotal);
		if (temptotal != 0) {
			int result = (temptotal - SpannableResources
					.getSpecialTimeDigitIgnoreSeconds(sitnotok))*100
					/ temptotal;
			return String.valueOf(result)+"%";
		}
		return null;
	}

	/**
	 * Complements the good share to 100, so with 70 and 20 it returns "29%" and the two strings
	 * add up to 100.
	 */
	public String getNotOkPercent() {
		int temptotal = SpannableResources.getSpecialTimeDigitIgnoreSeconds(sittotal);
		if (temptotal != 0) {
			
			int result = 100-(temptotal - SpannableResources
					.getSpecialTimeDigitIgnoreSeconds(sitnotok))*100
					/ temptotal;
			return String.valueOf(result)+"%";
		}
		return null;
	}
	
	/**
	 * Gives the same number as getOkPercent as an int, but returns 0 instead of null for a zero
	 * total.
	 */
	public int getOkPercentDigit() {
		int temptotal = SpannableResources.getSpecialTimeDigitIgnoreSeconds(sittotal);
		if (temptotal != 0) {
			return (temptotal - SpannableResources
					.getSpecialTimeDigitIgnoreSeconds(sitnotok))*100
					/ temptotal;
		}
		return 0;
	}

	public int getNotOkPercentDigit() {
		int temptotal = SpannableResources.getSpecialTimeDigitIgnoreSeconds(sittotal);
		if (temptotal != 0) {
			return 100-(temptotal - SpannableResources
					.getSpecialTimeDigitIgnoreSeconds(sitnotok))*100
					/ temptotal;
		}
		return 0;
	}

}
