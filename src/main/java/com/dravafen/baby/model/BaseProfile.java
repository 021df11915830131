/*
 * Abstract base for profile data: nickname, gender, avatar URL, height and weight with their unit
 * strings, plus language code constants. The code that assigns the protected fields is not in this
 * class. isMale is true only when gender equals "m"; a null or any other value gives false.
 */
package com.dravafen.baby.model;

public abstract class BaseProfile {
	public static final String EN_LANG = "en";
	public static final String DEFAULT_LANG = "cn";
	public static final String TW_LANG = "tw";
	
	protected String nick, gender, avatar_url,h_unit,w_unit;
	protected int height, weight;
	
	@Override
	public String toString() {
		return "BaseProfile [nick=" + nick + ", gender=" + gender
				+ ", avatar_url=" + avatar_url + ", height=" + height
				+ ", weight=" + weight + ", h_unit=" + h_unit + ", w_unit="
				+ w_unit + "]";
	}

	public String getNick() {
		return nick;
	}
	public String getGender() {
		return gender;
	}
	public String getAvatar_url() {
		return avatar_url;
	}
	public void setAvatar_url(String avatar_url) {
		this.avatar_url = avatar_url;
	}
	public int getHeight() {
		return height;
	}

	public int getWeight() {
		return weight;
	}

	public String getH_unit() {
		return h_unit;
	}

	public String getW_unit() {
		return w_unit;
	}

	public boolean isMale() {
		return "m".equals(gender);
	}
}
