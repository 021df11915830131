/*
 * Turns one activity record, given as a JSONObject, into a display-ready DravaFenData. Each static
 * parse method reads the keys for one activity kind and picks a drawable id. It then pulls label
 * strings, colours and text sizes from the application's Resources and builds styled
 * SpannableStringBuilder values for up to three labelled slots, a duration and a formatted start
 * time. Every parser reads resources through DravaFenApplication.INSTANCE, so that instance must
 * be set first, and a missing required key makes the parser throw JSONException. Only the raw
 * JSON, the status type and the from and to strings cross a Parcel, while equals and hashCode work
 * on the identifying fields rather than the rendered text.
 */
package com.dravafen.baby.model;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import com.android.volley.VolleyLog;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.SpannableResources;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.utils.DigitalUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain holder whose fields are public and set directly by the static parsers below; there is no
 * validation or setter layer, so callers read whatever the chosen parser left in each field.
 */
public class DravaFenData implements Parcelable {
	/**
	 * Raw JSON text of the record. Only parseWalk, parseJogging, parseRun and parseBabyMotion
	 * store it, so it is null for the other kinds unless it was restored from a Parcel.
	 */
	protected String mJson;
	/**
	 * Compared in equals and mixed into hashCode together with from, to, status_time, status_type
	 * and status_type_id.
	 */
	protected String create_time;
	/**
	 * Copied from the record's status_type key by every parser, and one of the four values written
	 * to a Parcel.
	 */
	public int status_type;
	/**
	 * Stays false unless a parser finds a has_location key whose integer value is exactly 1; only
	 * the walk, health walk, jogging and run parsers look for that key.
	 */
	protected boolean has_location;
	/**
	 * Start and end strings taken unchanged from the record; from is also the source that
	 * desc_from is formatted from.
	 */
	public String from;
	public String to;
	/**
	 * Filled only by parseSleep and parseBabySleep from the status_time key, so other kinds leave
	 * it null and it then counts as null in equals.
	 */
	public String status_time;
	/**
	 * Localised title of the activity, chosen per parser; parseFloor picks between up and down,
	 * and parseSit between good and bad posture.
	 */
	public String desc_status;
	/**
	 * Headline duration span, built with the large font size and the black colour read at the
	 * start of each parser.
	 */
	public SpannableStringBuilder desc_duration;
	/**
	 * Start time re-rendered from the from string by TimeZoneUtils.convertDateFormate1, going from
	 * the SDF2 layout to the SDHM layout; null when the parser's guard on from (and, for sleep, on
	 * to) fails.
	 */
	public String desc_from;
	/**
	 * Drawable resource id of the activity icon. It is fixed per parser except in parseSit, where
	 * it depends on the posture rate, and it is never written to a Parcel.
	 */
	public int status_type_id;
	/**
	 * Left, centre and right display values, each shown with the desc_ label of the same position.
	 * A parser leaves a slot null when it has nothing for it, for example parsePlank fills only
	 * the centre pair.
	 */
	public SpannableStringBuilder value_left;
	public SpannableStringBuilder value_center;
	public SpannableStringBuilder value_right;
	/**
	 * Labels for the three value slots, always set together with the matching value_ field.
	 */
	public String desc_left;
	public String desc_center;
	public String desc_right;

	/**
	 * Standard Parcelable factory; createFromParcel delegates to the Parcel constructor, so both
	 * must stay in step with writeToParcel.
	 */
	public static final Parcelable.Creator<DravaFenData> CREATOR = new Parcelable.Creator<DravaFenData>() {

		@Override
		public DravaFenData createFromParcel(Parcel source) {
			return new DravaFenData(source);
		}

		@Override
		public DravaFenData[] newArray(int size) {
			return new DravaFenData[size];
		}
	};

	/**
	 * Used by the parsers, which then assign every field they support directly.
	 */
	public DravaFenData() {

	}

	/**
	 * Reads the four values in exactly the order writeToParcel writes them (string, int, string,
	 * string). Changing either side alone shifts every later read. All other fields come back as
	 * null, 0 or false, so a copy rebuilt from a Parcel has no rendered text or icon id.
	 */
	public DravaFenData(Parcel parcel) {
		mJson = parcel.readString();
		status_type = parcel.readInt();
		from = parcel.readString();
		to = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mJson);
		dest.writeInt(status_type);
		dest.writeString(from);
		dest.writeString(to);
	}
	
	/**
	 * False both when the record had no has_location key and when the parser never reads that key.
	 */
	public boolean isHas_location() {
		return has_location;
	}

	public String getDesc_status() {
		return desc_status;
	}

	public SpannableStringBuilder getDesc_duration() {
		return desc_duration;
	}

	public String getDesc_from() {
		return desc_from;
	}

	public int getStatus_type_id() {
		return status_type_id;
	}
	
	public String getmJson() {
		return mJson;
	}

	public SpannableStringBuilder getValue_left() {
		return value_left;
	}

	public SpannableStringBuilder getValue_center() {
		return value_center;
	}

	public SpannableStringBuilder getValue_right() {
		return value_right;
	}

	public String getDesc_left() {
		return desc_left;
	}

	public String getDesc_center() {
		return desc_center;
	}

	public String getDesc_right() {
		return desc_right;
	}

	public int getStatus_type() {
		return status_type;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getStatus_time() {
		return status_time;
	}

	public String getCreate_time() {
		return create_time;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((create_time == null) ? 0 : create_time.hashCode());
		result = prime * result + ((from == null) ? 0 : from.hashCode());
		result = prime * result + ((status_time == null) ? 0 : status_time.hashCode());
		result = prime * result + status_type;
		result = prime * result + status_type_id;
		result = prime * result + ((to == null) ? 0 : to.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass rather than instanceof keeps a subclass instance from ever equalling a plain
		// DravaFenData, which keeps the comparison symmetric.
		if (getClass() != obj.getClass())
			return false;
		DravaFenData other = (DravaFenData) obj;
		if (create_time == null) {
			if (other.create_time != null)
				return false;
		} else if (!create_time.equals(other.create_time))
			return false;
		if (from == null) {
			if (other.from != null)
				return false;
		} else if (!from.equals(other.from))
			return false;
		if (status_time == null) {
			if (other.status_time != null)
				return false;
		} else if (!status_time.equals(other.status_time))
			return false;
		if (status_type != other.status_type)
			return false;
		if (status_type_id != other.status_type_id)
			return false;
		if (to == null) {
			if (other.to != null)
				return false;
		} else if (!to.equals(other.to))
			return false;
		return true;
	}

	/**
	 * Requires DravaFenApplication.INSTANCE to be initialised. Every key read with getInt or
	 * getString must be present, or a JSONException aborts the whole parse and no object is
	 * returned. The three sub-values use the smaller, lighter style; the total uses the large
	 * black style.
	 */
	public static DravaFenData parseSleep(JSONObject jsonObject) throws JSONException {
		// The black colour and large size style the total duration, and the sense_white1 colour
		// with the normal size styles the three phase values.
		Resources resources = DravaFenApplication.INSTANCE.getResources();
		int color_number = resources.getColor(R.color.black);
		int font_number = resources.getDimensionPixelSize(R.dimen.font_large);

		int color_value = resources.getColor(R.color.sense_white1);
		int font_value = resources.getDimensionPixelSize(R.dimen.font_normal);
		
		DravaFenData dravaFenData = new DravaFenData();
		// Sleep records always get the ic_sleep icon regardless of content.
		dravaFenData.status_type_id = R.drawable.ic_sleep;

		dravaFenData.status_type = jsonObject.getInt("status_type");
		dravaFenData.status_time = jsonObject.getString("status_time");
		dravaFenData.from = jsonObject.getString("from");
		dravaFenData.to = jsonObject.getString("to");

		// The deep, light and awake keys are all required; any one of them missing aborts the
		// parse before anything is returned.
		int deep = jsonObject.getInt("deep");
		int light = jsonObject.getInt("light");
		int awake = jsonObject.getInt("awake");
		SpannableStringBuilder preValue = new SpannableStringBuilder();
		// The formatter appends the styled text to preValue and returns an int, and that return
		// value replaces the raw JSON value in deep. The total below is therefore built from the
		// returned numbers, not from the original key values.
		deep = SpannableResources.getSpecialTimeDigitIgnoreSeconds(preValue, deep, color_value, font_value, false);
		dravaFenData.desc_left = resources.getString(R.string.deep_sleep);
		dravaFenData.value_left = preValue;

		preValue = new SpannableStringBuilder();
		light = SpannableResources.getSpecialTimeDigitIgnoreSeconds(preValue, light, color_value, font_value, false);
		dravaFenData.desc_center = resources.getString(R.string.shallow_sleep);
		dravaFenData.value_center = preValue;

		preValue = new SpannableStringBuilder();
		awake = SpannableResources.getSpecialTimeDigitIgnoreSeconds(preValue, awake, color_value, font_value, false);
		dravaFenData.desc_right = resources.getString(R.string.th_get_up);
		dravaFenData.value_right = preValue;

		// Total sleep duration computed from the three phases
		preValue = new SpannableStringBuilder();
		// The three returned values are added and multiplied by 60 before going through the same
		// formatter with the headline style. For returns of 120, 200 and 10, the value passed is
		// 330 * 60 = 19800. An int overflow is possible only for sums above about 35 million.
		SpannableResources.getSpecialTimeDigitIgnoreSeconds(preValue, (deep + light + awake) * 60, color_number, font_number, false);

		dravaFenData.desc_duration = preValue;
		dravaFenData.desc_status = resources.getString(R.string.status_type_sleep);

		// Unlike the other parsers, the sleep kinds require both from and to to be non-null before
		// desc_from is filled.
		if (dravaFenData.from != null && dravaFenData.to != null) {
			dravaFenData.desc_from = TimeZoneUtils.convertDateFormate1(dravaFenData.from, TimeZoneUtils.DravaFenDateFormate.SDF2, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
		}
		return dravaFenData;
	}

	public static DravaFenData parseFloor(JSONObject jsonObject) throws JSONException {
		Resources resources = DravaFenApplication.INSTANCE.getResources();
		resources.getString(R.string.sleep_start_desc);
		int color_number = resources.getColor(R.color.black);
		int font_number = resources.getDimensionPixelSize(R.dimen.font_large);

		DravaFenData dravaFenData = new DravaFenData();
		dravaFenData.status_type_id = R.drawable.ic_floor;
		// Floor records carry up_floor, down_floor, step, duration, calorie and distance, and each
		// is required.
		dravaFenData.status_type = jsonObject.getInt("status_type");
		dravaFenData.from = jsonObject.getString("from");
		dravaFenData.to = jsonObject.getString("to");

		int up_floor = jsonObject.getInt("up_floor");
		int down_floor = jsonObject.getInt("down_floor");
		int step = jsonObject.getInt("step");
		int duration = jsonObject.getInt("duration");
		double calorie = jsonObject.getDouble("calorie");
		double distance = jsonObject.getDouble("distance");
		dravaFenData.desc_left = resources.getString(R.string.lost_calorie);

		// Calorie is formatted through DigitalUtil.decimalFormat3; the same call is used for
		// calorie in every parser that shows it.
		dravaFenData.value_left = new SpannableStringBuilder(DigitalUtil.getDecimal(calorie, DigitalUtil.decimalFormat3));

		// Distances of 100 or more are divided by 1000 and shown with the target_dis label, and
		// smaller values are shown unscaled with target_dis_meter. For example, 1500 becomes 1.5,
		// while 80 stays 80.
		if (distance >= 100) {
			dravaFenData.desc_center = resources.getString(R.string.target_dis);
			dravaFenData.value_center = new SpannableStringBuilder(DigitalUtil.getDecimal(distance / 1000.0, DigitalUtil.decimalFormat3));
		} else {
			dravaFenData.desc_center = resources.getString(R.string.target_dis_meter);
			dravaFenData.value_center = new SpannableStringBuilder(DigitalUtil.getDecimal(distance, DigitalUtil.decimalFormat3));
		}
		dravaFenData.desc_right = resources.getString(R.string.target_step);
		dravaFenData.value_right = new SpannableStringBuilder(String.valueOf(step));

		// Strictly more floors up than down selects the up title, and a tie falls to the down
		// title. For example, 3 up and 3 down is shown as down.
		if (up_floor > down_floor) {
			dravaFenData.desc_status = resources.getString(R.string.status_type_upfloor);
		} else {
			dravaFenData.desc_status = resources.getString(R.string.status_type_downfloor);
		}
		SpannableStringBuilder preDuration = new SpannableStringBuilder();
		// Durations under 60 go through the seconds formatter and 60 or more through the one that
		// ignores seconds. This 60 cutoff is shared by most parsers here (parseSit instead uses 30
		// for its ng value).
		if (duration < 60) {
			SpannableResources.getSpecialTimeDigitSeconds(preDuration, duration, color_number, font_number, false);
		} else {
			SpannableResources.getSpecialTimeDigitIgnoreSeconds(preDuration, duration, color_number, font_number, false);
		}
		dravaFenData.desc_duration = preDuration;

		// The start time is formatted whenever from is non-null; to is not checked here.
		if (dravaFenData.from != null) {
			dravaFenData.desc_from = TimeZoneUtils.convertDateFormate1(dravaFenData.from, TimeZoneUtils.DravaFenDateFormate.SDF2, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
		}

		return dravaFenData;
	}

	public static DravaFenData parseWalk(JSONObject jsonObject) throws JSONException {
		Resources resources = DravaFenApplication.INSTANCE.getResources();
		int color_number = resources.getColor(R.color.black);
		int font_number = resources.getDimensionPixelSize(R.dimen.font_large);

		DravaFenData dravaFenData = new DravaFenData();
		// The full JSON text is kept so it survives a Parcel trip and can be read later through
		// getmJson.
		dravaFenData.mJson = jsonObject.toString();
		dravaFenData.status_type_id = R.drawable.ic_walk;
		dravaFenData.status_type = jsonObject.getInt("status_type");
		dravaFenData.from = jsonObject.getString("from");
		dravaFenData.to = jsonObject.getString("to");
		// The key is optional, so its absence leaves has_location false instead of throwing. When
		// present it must be an integer, and only 1 maps to true.
		if (jsonObject.has("has_location")) {
			dravaFenData.has_location = jsonObject.getInt("has_location") == 1 ? true : false;
		}

		// Walk records use the key step for the step count, while health walk and jogging use
		// steps and the repetition kinds use cnt.
		int step = jsonObject.getInt("step");
		int duration = jsonObject.getInt("duration");
		double calorie = jsonObject.getDouble("calorie");
		double distance = jsonObject.getDouble("distance");

		dravaFenData.desc_left = resources.getString(R.string.lost_calorie);
		dravaFenData.value_left = new SpannableStringBuilder(DigitalUtil.getDecimal(calorie, DigitalUtil.decimalFormat3));
		if (distance >= 100) {
			dravaFenData.desc_center = resources.getString(R.string.target_dis);
			dravaFenData.value_center = new SpannableStringBuilder(DigitalUtil.getDecimal(distance / 1000.0, DigitalUtil.decimalFormat3));
		} else {
			dravaFenData.desc_center = resources.getString(R.string.target_dis_meter);
			dravaFenData.value_center = new SpannableStringBuilder(DigitalUtil.getDecimal(distance, DigitalUtil.decimalFormat3));
		}

		dravaFenData.desc_right = resources.getString(R.string.target_step);
		dravaFenData.value_right = new SpannableStringBuilder(String.valueOf(step));
		dravaFenData.desc_status = resources.getString(R.string.status_type_walk);

		SpannableStringBuilder preDuration = new SpannableStringBuilder();
		// Walk always uses the formatter that ignores seconds, with no under-60 branch, so a very
		// short walk is rendered like a long one.
		SpannableResources.getSpecialTimeDigitIgnoreSeconds(preDuration, duration, color_number, font_number, false);
		dravaFenData.desc_duration = preDuration;

		if (dravaFenData.from != null) {
			dravaFenData.desc_from = TimeZoneUtils.convertDateFormate1(dravaFenData.from, TimeZoneUtils.DravaFenDateFormate.SDF2, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
		}

		return dravaFenData;
	}

	public static DravaFenData parseHealthWalk(JSONObject jsonObject) throws JSONException {
		Resources resources = DravaFenApplication.INSTANCE.getResources();
		int color_number = resources.getColor(R.color.black);
		int font_number = resources.getDimensionPixelSize(R.dimen.font_large);

		DravaFenData dravaFenData = new DravaFenData();
		dravaFenData.status_type_id = R.drawable.ic_healthwalk;
		dravaFenData.status_type = jsonObject.getInt("status_type");
		dravaFenData.from = jsonObject.getString("from");
		dravaFenData.to = jsonObject.getString("to");
		if (jsonObject.has("has_location")) {
			dravaFenData.has_location = jsonObject.getInt("has_location") == 1 ? true : false;
		}

		// Note the key is steps here, not step as in parseWalk, so a walk-shaped record would fail
		// this parser with JSONException.
		int step = jsonObject.getInt("steps");
		int duration = jsonObject.getInt("duration");
		double calorie = jsonObject.getDouble("calorie");

		// Health walk fills only the left (calorie) and right (steps) slots, so the centre label
		// and value stay null.
		dravaFenData.desc_left = resources.getString(R.string.lost_calorie);
		dravaFenData.value_left = new SpannableStringBuilder(DigitalUtil.getDecimal(calorie, DigitalUtil.decimalFormat3));
		dravaFenData.desc_right = resources.getString(R.string.target_step);
		dravaFenData.value_right = new SpannableStringBuilder(String.valueOf(step));
		dravaFenData.desc_status = resources.getString(R.string.status_type_health_walk);

		SpannableStringBuilder preDuration = new SpannableStringBuilder();
		if (duration < 60) {
			SpannableResources.getSpecialTimeDigitSeconds(preDuration, duration, color_number, font_number, false);
		} else {
			SpannableResources.getSpecialTimeDigitIgnoreSeconds(preDuration, duration, color_number, font_number, false);
		}
		dravaFenData.desc_duration = preDuration;

		if (dravaFenData.from != null) {
			dravaFenData.desc_from = TimeZoneUtils.convertDateFormate1(dravaFenData.from, TimeZoneUtils.DravaFenDateFormate.SDF2, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
		}

		return dravaFenData;
	}

	/**
	 * Needs a non-null account whose adult profile is present, because the distance is computed
	 * from its height and sex rather than read from the record.
	 */
	public static DravaFenData parseJogging(JSONObject jsonObject, Account account) throws JSONException {
		Resources resources = DravaFenApplication.INSTANCE.getResources();
		int color_number = resources.getColor(R.color.black);
		int font_number = resources.getDimensionPixelSize(R.dimen.font_large);

		DravaFenData dravaFenData = new DravaFenData();
		dravaFenData.mJson = jsonObject.toString();
		dravaFenData.status_type_id = R.drawable.ic_jogging;
		dravaFenData.status_type = jsonObject.getInt("status_type");
		dravaFenData.from = jsonObject.getString("from");
		dravaFenData.to = jsonObject.getString("to");

		if (jsonObject.has("has_location")) {
			dravaFenData.has_location = jsonObject.getInt("has_location") == 1 ? true : false;
		}

		int step = jsonObject.getInt("steps");
		int duration = jsonObject.getInt("duration");
		double calorie = jsonObject.getDouble("calorie");

		dravaFenData.desc_left = resources.getString(R.string.lost_calorie);
		dravaFenData.value_left = new SpannableStringBuilder(DigitalUtil.getDecimal(calorie, DigitalUtil.decimalFormat3));
		// AppUtil.calDistance is called with the constant 21, the profile height, the step count
		// and the isMale flag. Its result is then shown in the right slot with the same 100 cutoff
		// and divide-by-1000 rule as the other distance displays.
		double distance = AppUtil.calDistance(21, account.getmProfileForAdult().getHeight(), step, account.getmProfileForAdult().isMale());
		if (distance >= 100) {
			dravaFenData.desc_right = resources.getString(R.string.target_dis);
			dravaFenData.value_right = new SpannableStringBuilder(DigitalUtil.getDecimal(distance / 1000.0, DigitalUtil.decimalFormat3));
		} else {
			dravaFenData.desc_right = resources.getString(R.string.target_dis_meter);
			dravaFenData.value_right = new SpannableStringBuilder(DigitalUtil.getDecimal(distance, DigitalUtil.decimalFormat3));
		}

		// Jogging leaves the centre slot empty, since the steps are read but not displayed.
		dravaFenData.desc_status = resources.getString(R.string.status_type_jogging);

		SpannableStringBuilder preDuration = new SpannableStringBuilder();
		if (duration < 60) {
			SpannableResources.getSpecialTimeDigitSeconds(preDuration, duration, color_number, font_number, false);
		} else {
			SpannableResources.getSpecialTimeDigitIgnoreSeconds(preDuration, duration, color_number, font_number, false);
		}
		dravaFenData.desc_duration = preDuration;

		if (dravaFenData.from != null) {
			dravaFenData.desc_from = TimeZoneUtils.convertDateFormate1(dravaFenData.from, TimeZoneUtils.DravaFenDateFormate.SDF2, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
		}

		return dravaFenData;
	}

	public static DravaFenData parseRope(JSONObject jsonObject) throws JSONException {
		// The whole record is logged through VolleyLog before parsing, and so are the from and
		// formatted start strings below.
		VolleyLog.e("jsonObject str=" + jsonObject.toString());

		Resources resources = DravaFenApplication.INSTANCE.getResources();
		int color_number = resources.getColor(R.color.black);
		int font_number = resources.getDimensionPixelSize(R.dimen.font_large);

		DravaFenData dravaFenData = new DravaFenData();

		dravaFenData.status_type_id = R.drawable.ic_rope;
		dravaFenData.status_type = jsonObject.getInt("status_type");

		dravaFenData.from = jsonObject.getString("from");
		dravaFenData.to = jsonObject.getString("to");

		// The cnt key holds the repetition count; it fills the centre slot via getSpecialDigit and
		// drives the per-minute rate.
		int step = jsonObject.getInt("cnt");
		int duration = jsonObject.getInt("duration");
		double calorie = jsonObject.getDouble("calorie");

		dravaFenData.desc_left = resources.getString(R.string.lost_calorie);
		dravaFenData.value_left = new SpannableStringBuilder(DigitalUtil.getDecimal(calorie, DigitalUtil.decimalFormat3));

		dravaFenData.desc_center = resources.getString(R.string.target_rope);
		dravaFenData.value_center = SpannableResources.getSpecialDigit(step);

		dravaFenData.desc_right = resources.getString(R.string.target_rope_speed);
		// A zero duration would make the division throw ArithmeticException, so 0 is shown
		// instead. Otherwise the rate is count * 60 / duration in integer arithmetic. For example,
		// 150 jumps over 90 gives 9000 / 90 = 100, and 10 over 7 gives 600 / 7 = 85 with the
		// remainder dropped.
		if (duration == 0) {
			dravaFenData.value_right = new SpannableStringBuilder(String.valueOf(0));
		} else {
			dravaFenData.value_right = new SpannableStringBuilder(String.valueOf((step * 60 / duration)));
		}

		dravaFenData.desc_status = resources.getString(R.string.status_type_rope);

		SpannableStringBuilder preDuration = new SpannableStringBuilder();
		if (duration < 60) {
			SpannableResources.getSpecialTimeDigitSeconds(preDuration, duration, color_number, font_number, false);
		} else {
			SpannableResources.getSpecialTimeDigitIgnoreSeconds(preDuration, duration, color_number, font_number, false);
		}
		dravaFenData.desc_duration = preDuration;

		if (dravaFenData.from != null) {
			VolleyLog.e("dravaFenData.from=" + dravaFenData.from);
			dravaFenData.desc_from = TimeZoneUtils.convertDateFormate1(dravaFenData.from, TimeZoneUtils.DravaFenDateFormate.SDF2, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
			VolleyLog.e("dravaFenData.desc_from=" + dravaFenData.desc_from);
		}
		return dravaFenData;
	}

	public static DravaFenData parseSit(JSONObject jsonObject) throws JSONException {

		Resources resources = DravaFenApplication.INSTANCE.getResources();
		int color_number = resources.getColor(R.color.black);
		int font_number = resources.getDimensionPixelSize(R.dimen.font_large);

		// Sit records use the normal-size value style for the ok and ng slots and the large black
		// style for the total.
		int color_value = resources.getColor(R.color.sense_white1);
		int font_value = resources.getDimensionPixelSize(R.dimen.font_normal);

		// No fixed icon is set here; status_type_id is chosen further down from the posture rate.
		DravaFenData dravaFenData = new DravaFenData();

		dravaFenData.status_type = jsonObject.getInt("status_type");
		dravaFenData.from = jsonObject.getString("from");
		dravaFenData.to = jsonObject.getString("to");

		// The total, ok and ng keys are all required integers; total is the denominator of the
		// posture rate.
		int total = jsonObject.getInt("total");
		int ok = jsonObject.getInt("ok");
		int ng = jsonObject.getInt("ng");

		dravaFenData.desc_left = resources.getString(R.string.target_ok_posture);

		SpannableStringBuilder preValue = new SpannableStringBuilder();
		// The ok value always uses the formatter that ignores seconds, whatever its size.
		SpannableResources.getSpecialTimeDigitIgnoreSeconds(preValue, ok, color_value, font_value, false);
		dravaFenData.value_left = preValue;

		dravaFenData.desc_center = resources.getString(R.string.target_ng_posture);
		preValue = new SpannableStringBuilder();
		// The ng value switches formatter at 30, not the 60 used for durations elsewhere. For
		// example, 29 goes through the seconds formatter and 30 through the other.
		if (ng < 30) {
			SpannableResources.getSpecialTimeDigitSeconds(preValue, ng, color_value, font_value, false);
		} else {
			SpannableResources.getSpecialTimeDigitIgnoreSeconds(preValue, ng, color_value, font_value, false);
		}
		dravaFenData.value_center = preValue;

		dravaFenData.desc_right = resources.getString(R.string.target_posture_rate);
		// The integer rate is ok * 100 / total with the remainder dropped, and 0 when total is not
		// positive. For example, ok 45 and total 60 gives 4500 / 60 = 75.
		int result_rate = total > 0 ? (ok * 100) / total : 0;
		// The same division is repeated to build the text with a percent sign. For example, 45 of
		// 60 shows "75%", and a total of 0 shows "0%".
		if (total > 0) {
			dravaFenData.value_right = new SpannableStringBuilder(String.valueOf(String.valueOf((ok * 100) / total) + "%"));
		} else {
			dravaFenData.value_right = new SpannableStringBuilder(String.valueOf("0%"));
		}

		// A rate of 80 or more selects the good-posture title and ic_sit_ng is avoided; anything
		// lower, including the 0 used for an empty total, selects the bad-posture title and icon.
		// For example, 75 falls on the bad side.
		if (result_rate >= 80) {
			dravaFenData.desc_status = resources.getString(R.string.status_ok_posture);
			dravaFenData.status_type_id = R.drawable.ic_sit_ok;
		} else {
			dravaFenData.desc_status = resources.getString(R.string.status_ng_posture);
			dravaFenData.status_type_id = R.drawable.ic_sit_ng;
		}

		preValue = new SpannableStringBuilder();
		// The headline duration is the total value formatted with the large black style.
		SpannableResources.getSpecialTimeDigitIgnoreSeconds(preValue, total, color_number, font_number, false);
		dravaFenData.desc_duration = preValue;

		if (dravaFenData.from != null) {
			dravaFenData.desc_from = TimeZoneUtils.convertDateFormate1(dravaFenData.from, TimeZoneUtils.DravaFenDateFormate.SDF2, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
		}
		return dravaFenData;
	}

	public static DravaFenData parseRun(JSONObject jsonObject) throws JSONException {
		Resources resources = DravaFenApplication.INSTANCE.getResources();
		int color_number = resources.getColor(R.color.black);
		int font_number = resources.getDimensionPixelSize(R.dimen.font_large);

		DravaFenData dravaFenData = new DravaFenData();
		// Run keeps its raw JSON just like walk and jogging, so it can be restored from a Parcel.
		dravaFenData.mJson = jsonObject.toString();
		dravaFenData.status_type_id = R.drawable.ic_run;
		dravaFenData.status_type = jsonObject.getInt("status_type");
		dravaFenData.from = jsonObject.getString("from");
		dravaFenData.to = jsonObject.getString("to");

		if (jsonObject.has("has_location")) {
			dravaFenData.has_location = jsonObject.getInt("has_location") == 1 ? true : false;
		}

		int step = jsonObject.getInt("step");
		int duration = jsonObject.getInt("duration");
		double calorie = jsonObject.getDouble("calorie");
		double distance = jsonObject.getDouble("distance");

		// The distance slot is filled before the calorie slot here; the order only changes which
		// resource string is read first, not the result.
		if (distance >= 100) {
			dravaFenData.desc_center = resources.getString(R.string.target_dis);
			dravaFenData.value_center = new SpannableStringBuilder(DigitalUtil.getDecimal(distance / 1000.0, DigitalUtil.decimalFormat3));
		} else {
			dravaFenData.desc_center = resources.getString(R.string.target_dis_meter);
			dravaFenData.value_center = new SpannableStringBuilder(DigitalUtil.getDecimal(distance, DigitalUtil.decimalFormat3));
		}

		dravaFenData.desc_left = resources.getString(R.string.lost_calorie);
		dravaFenData.value_left = new SpannableStringBuilder(DigitalUtil.getDecimal(calorie, DigitalUtil.decimalFormat3));

		dravaFenData.desc_right = resources.getString(R.string.target_step);
		dravaFenData.value_right = new SpannableStringBuilder(String.valueOf(step));

		dravaFenData.desc_status = resources.getString(R.string.status_type_run);

		SpannableStringBuilder preDuration = new SpannableStringBuilder();
		// Like walk, run always uses the formatter that ignores seconds for its duration.
		SpannableResources.getSpecialTimeDigitIgnoreSeconds(preDuration, duration, color_number, font_number, false);
		dravaFenData.desc_duration = preDuration;

		if (dravaFenData.from != null) {
			dravaFenData.desc_from = TimeZoneUtils.convertDateFormate1(dravaFenData.from, TimeZoneUtils.DravaFenDateFormate.SDF2, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
		}

		return dravaFenData;
	}

	public static DravaFenData parsePullup(JSONObject jsonObject) throws JSONException {
		Resources resources = DravaFenApplication.INSTANCE.getResources();
		resources.getString(R.string.sleep_start_desc);
		int color_number = resources.getColor(R.color.black);
		int font_number = resources.getDimensionPixelSize(R.dimen.font_large);

		DravaFenData dravaFenData = new DravaFenData();
		dravaFenData.status_type_id = R.drawable.ic_pullup;
		dravaFenData.status_type = jsonObject.getInt("status_type");
		dravaFenData.from = jsonObject.getString("from");
		dravaFenData.to = jsonObject.getString("to");

		// The count is shown in the right slot under the target_rope label; the centre slot and
		// any rate are left unset.
		int step = jsonObject.getInt("cnt");
		int duration = jsonObject.getInt("duration");
		double calorie = jsonObject.getDouble("calorie");

		dravaFenData.desc_left = resources.getString(R.string.lost_calorie);
		dravaFenData.value_left = new SpannableStringBuilder(DigitalUtil.getDecimal(calorie, DigitalUtil.decimalFormat3));

		// The label resource reused for the count is the same target_rope string that the rope
		// parser uses.
		dravaFenData.desc_right = resources.getString(R.string.target_rope);
		dravaFenData.value_right = SpannableResources.getSpecialDigit(step);

		dravaFenData.desc_status = resources.getString(R.string.pullups_title);

		SpannableStringBuilder preDuration = new SpannableStringBuilder();
		if (duration < 60) {
			SpannableResources.getSpecialTimeDigitSeconds(preDuration, duration, color_number, font_number, false);
		} else {
			SpannableResources.getSpecialTimeDigitIgnoreSeconds(preDuration, duration, color_number, font_number, false);
		}
		dravaFenData.desc_duration = preDuration;

		if (dravaFenData.from != null) {
			dravaFenData.desc_from = TimeZoneUtils.convertDateFormate1(dravaFenData.from, TimeZoneUtils.DravaFenDateFormate.SDF2, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
		}

		return dravaFenData;
	}

	public static DravaFenData parsePushup(JSONObject jsonObject) throws JSONException {
		Resources resources = DravaFenApplication.INSTANCE.getResources();
		resources.getString(R.string.sleep_start_desc);
		int color_number = resources.getColor(R.color.black);
		int font_number = resources.getDimensionPixelSize(R.dimen.font_large);

		DravaFenData dravaFenData = new DravaFenData();
		dravaFenData.status_type_id = R.drawable.ic_pushup;
		dravaFenData.status_type = jsonObject.getInt("status_type");
		dravaFenData.from = jsonObject.getString("from");
		dravaFenData.to = jsonObject.getString("to");

		// Push-ups follow the rope layout: count in the centre, per-minute rate on the right, and
		// calorie on the left.
		int step = jsonObject.getInt("cnt");
		int duration = jsonObject.getInt("duration");
		double calorie = jsonObject.getDouble("calorie");

		dravaFenData.desc_left = resources.getString(R.string.lost_calorie);
		dravaFenData.value_left = new SpannableStringBuilder(DigitalUtil.getDecimal(calorie, DigitalUtil.decimalFormat3));

		dravaFenData.desc_center = resources.getString(R.string.target_rope);
		dravaFenData.value_center = SpannableResources.getSpecialDigit(step);

		dravaFenData.desc_right = resources.getString(R.string.target_rope_speed);
		// Zero duration is guarded to avoid division by zero. The rate otherwise truncates, for
		// example 25 push-ups in 40 seconds gives 1500 / 40 = 37.
		if (duration == 0) {
			dravaFenData.value_right = new SpannableStringBuilder(String.valueOf(0));
		} else {
			dravaFenData.value_right = new SpannableStringBuilder(String.valueOf(step * 60 / duration));
		}

		dravaFenData.desc_status = resources.getString(R.string.pushups_title);

		SpannableStringBuilder preDuration = new SpannableStringBuilder();
		if (duration < 60) {
			SpannableResources.getSpecialTimeDigitSeconds(preDuration, duration, color_number, font_number, false);
		} else {
			SpannableResources.getSpecialTimeDigitIgnoreSeconds(preDuration, duration, color_number, font_number, false);
		}
		dravaFenData.desc_duration = preDuration;

		if (dravaFenData.from != null) {
			dravaFenData.desc_from = TimeZoneUtils.convertDateFormate1(dravaFenData.from, TimeZoneUtils.DravaFenDateFormate.SDF2, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
		}

		return dravaFenData;
	}

	public static DravaFenData parseSitup(JSONObject jsonObject) throws JSONException {
		Resources resources = DravaFenApplication.INSTANCE.getResources();
		resources.getString(R.string.sleep_start_desc);
		int color_number = resources.getColor(R.color.black);
		int font_number = resources.getDimensionPixelSize(R.dimen.font_large);

		DravaFenData dravaFenData = new DravaFenData();
		dravaFenData.status_type_id = R.drawable.ic_situp;
		dravaFenData.status_type = jsonObject.getInt("status_type");
		dravaFenData.from = jsonObject.getString("from");
		dravaFenData.to = jsonObject.getString("to");

		// Sit-ups use the same count and rate layout as push-ups and rope, with only the title and
		// icon differing.
		int step = jsonObject.getInt("cnt");
		int duration = jsonObject.getInt("duration");
		double calorie = jsonObject.getDouble("calorie");

		dravaFenData.desc_left = resources.getString(R.string.lost_calorie);
		dravaFenData.value_left = new SpannableStringBuilder(DigitalUtil.getDecimal(calorie, DigitalUtil.decimalFormat3));

		dravaFenData.desc_center = resources.getString(R.string.target_rope);
		dravaFenData.value_center = SpannableResources.getSpecialDigit(step);

		dravaFenData.desc_right = resources.getString(R.string.target_rope_speed);
		// As in the rope parser, the duration 0 case prints 0 instead of dividing; otherwise the
		// result is count * 60 / duration, truncated.
		if (duration == 0) {
			dravaFenData.value_right = new SpannableStringBuilder(String.valueOf(0));
		} else {
			dravaFenData.value_right = new SpannableStringBuilder(String.valueOf(step * 60 / duration));
		}

		dravaFenData.desc_status = resources.getString(R.string.crunch_title);

		SpannableStringBuilder preDuration = new SpannableStringBuilder();
		if (duration < 60) {
			SpannableResources.getSpecialTimeDigitSeconds(preDuration, duration, color_number, font_number, false);
		} else {
			SpannableResources.getSpecialTimeDigitIgnoreSeconds(preDuration, duration, color_number, font_number, false);
		}
		dravaFenData.desc_duration = preDuration;

		if (dravaFenData.from != null) {
			dravaFenData.desc_from = TimeZoneUtils.convertDateFormate1(dravaFenData.from, TimeZoneUtils.DravaFenDateFormate.SDF2, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
		}

		return dravaFenData;
	}

	public static DravaFenData parsePlank(JSONObject jsonObject) throws JSONException {
		Resources resources = DravaFenApplication.INSTANCE.getResources();
		resources.getString(R.string.sleep_start_desc);
		int color_number = resources.getColor(R.color.black);
		int font_number = resources.getDimensionPixelSize(R.dimen.font_large);

		DravaFenData dravaFenData = new DravaFenData();
		dravaFenData.status_type_id = R.drawable.ic_plank;
		dravaFenData.status_type = jsonObject.getInt("status_type");
		dravaFenData.from = jsonObject.getString("from");
		dravaFenData.to = jsonObject.getString("to");

		// Plank has no count key; only duration and calorie are required, and calorie goes to the
		// centre slot while left and right stay null.
		int duration = jsonObject.getInt("duration");
		double calorie = jsonObject.getDouble("calorie");

		dravaFenData.desc_center = resources.getString(R.string.lost_calorie);
		dravaFenData.value_center = new SpannableStringBuilder(DigitalUtil.getDecimal(calorie, DigitalUtil.decimalFormat3));

		dravaFenData.desc_status = resources.getString(R.string.plank_title);

		SpannableStringBuilder preDuration = new SpannableStringBuilder();
		if (duration < 60) {
			SpannableResources.getSpecialTimeDigitSeconds(preDuration, duration, color_number, font_number, false);
		} else {
			SpannableResources.getSpecialTimeDigitIgnoreSeconds(preDuration, duration, color_number, font_number, false);
		}
		dravaFenData.desc_duration = preDuration;

		if (dravaFenData.from != null) {
			dravaFenData.desc_from = TimeZoneUtils.convertDateFormate1(dravaFenData.from, TimeZoneUtils.DravaFenDateFormate.SDF2, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
		}

		return dravaFenData;
	}

	public static DravaFenData parseDeepSquat(JSONObject jsonObject) throws JSONException {
		Resources resources = DravaFenApplication.INSTANCE.getResources();
		resources.getString(R.string.sleep_start_desc);
		int color_number = resources.getColor(R.color.black);
		int font_number = resources.getDimensionPixelSize(R.dimen.font_large);

		DravaFenData dravaFenData = new DravaFenData();
		dravaFenData.status_type_id = R.drawable.ic_deepsquat;
		dravaFenData.status_type = jsonObject.getInt("status_type");
		dravaFenData.from = jsonObject.getString("from");
		dravaFenData.to = jsonObject.getString("to");

		// Squats put the count on the right with no rate, leaving the centre slot null, the same
		// layout as pull-ups and jumping jacks.
		int step = jsonObject.getInt("cnt");
		int duration = jsonObject.getInt("duration");
		double calorie = jsonObject.getDouble("calorie");

		dravaFenData.desc_left = resources.getString(R.string.lost_calorie);
		dravaFenData.value_left = new SpannableStringBuilder(DigitalUtil.getDecimal(calorie, DigitalUtil.decimalFormat3));

		dravaFenData.desc_right = resources.getString(R.string.target_rope);
		dravaFenData.value_right = SpannableResources.getSpecialDigit(step);

		dravaFenData.desc_status = resources.getString(R.string.squat_title);

		SpannableStringBuilder preDuration = new SpannableStringBuilder();
		if (duration < 60) {
			SpannableResources.getSpecialTimeDigitSeconds(preDuration, duration, color_number, font_number, false);
		} else {
			SpannableResources.getSpecialTimeDigitIgnoreSeconds(preDuration, duration, color_number, font_number, false);
		}
		dravaFenData.desc_duration = preDuration;

		if (dravaFenData.from != null) {
			dravaFenData.desc_from = TimeZoneUtils.convertDateFormate1(dravaFenData.from, TimeZoneUtils.DravaFenDateFormate.SDF2, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
		}

		return dravaFenData;
	}

	public static DravaFenData parseJackjump(JSONObject jsonObject) throws JSONException {
		Resources resources = DravaFenApplication.INSTANCE.getResources();
		resources.getString(R.string.sleep_start_desc);
		int color_number = resources.getColor(R.color.black);
		int font_number = resources.getDimensionPixelSize(R.dimen.font_large);

		DravaFenData dravaFenData = new DravaFenData();
		dravaFenData.status_type_id = R.drawable.ic_jackjump;
		dravaFenData.status_type = jsonObject.getInt("status_type");
		dravaFenData.from = jsonObject.getString("from");
		dravaFenData.to = jsonObject.getString("to");

		// Jumping jacks require cnt, duration and calorie, and fill the left and right slots only.
		int step = jsonObject.getInt("cnt");
		int duration = jsonObject.getInt("duration");
		double calorie = jsonObject.getDouble("calorie");

		dravaFenData.desc_left = resources.getString(R.string.lost_calorie);
		dravaFenData.value_left = new SpannableStringBuilder(DigitalUtil.getDecimal(calorie, DigitalUtil.decimalFormat3));

		dravaFenData.desc_right = resources.getString(R.string.target_rope);
		dravaFenData.value_right = SpannableResources.getSpecialDigit(step);

		dravaFenData.desc_status = resources.getString(R.string.jumpjacks_title);

		SpannableStringBuilder preDuration = new SpannableStringBuilder();
		if (duration < 60) {
			SpannableResources.getSpecialTimeDigitSeconds(preDuration, duration, color_number, font_number, false);
		} else {
			SpannableResources.getSpecialTimeDigitIgnoreSeconds(preDuration, duration, color_number, font_number, false);
		}
		dravaFenData.desc_duration = preDuration;

		if (dravaFenData.from != null) {
			dravaFenData.desc_from = TimeZoneUtils.convertDateFormate1(dravaFenData.from, TimeZoneUtils.DravaFenDateFormate.SDF2, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
		}

		return dravaFenData;
	}

	public static DravaFenData parseBabyMotion(JSONObject jsonObject) throws JSONException {
		Resources resources = DravaFenApplication.INSTANCE.getResources();
		resources.getString(R.string.sleep_start_desc);
		int color_number = resources.getColor(R.color.black);
		int font_number = resources.getDimensionPixelSize(R.dimen.font_large);

		DravaFenData dravaFenData = new DravaFenData();
		// The raw JSON is kept for motion records as well, which makes this the only baby parser
		// that stores it.
		dravaFenData.mJson = jsonObject.toString();
		dravaFenData.status_type_id = R.drawable.ic_motion;
		dravaFenData.status_type = jsonObject.getInt("status_type");

		dravaFenData.from = jsonObject.getString("from");
		dravaFenData.to = jsonObject.getString("to");

		int duration = jsonObject.getInt("duration");
		// motion_freq must be a string. It is compared case-insensitively with "h", so "H" and "h"
		// pick the high label and every other value, including an empty string, picks the low
		// label.
		String motion = jsonObject.getString("motion_freq");

		String target_motion = null;
		if (motion.equalsIgnoreCase("h")) {
			target_motion = resources.getString(R.string.target_motion_h);
		} else {
			target_motion = resources.getString(R.string.target_motion_l);
		}

		// Only the centre slot is filled for motion; left and right labels and values stay null.
		dravaFenData.desc_center = resources.getString(R.string.target_activity_freq);
		dravaFenData.value_center = new SpannableStringBuilder(target_motion);

		dravaFenData.desc_status = resources.getString(R.string.status_type_activity);

		SpannableStringBuilder preDuration = new SpannableStringBuilder();
		// Durations under 60 go to getSpecialTimeDigitSecond, a differently named method from the
		// getSpecialTimeDigitSeconds used by the other parsers, and 60 or more to the
		// ignore-seconds formatter.
		if (duration < 60) {
			SpannableResources.getSpecialTimeDigitSecond(preDuration, duration, color_number, font_number, false);
		} else {
			SpannableResources.getSpecialTimeDigitIgnoreSeconds(preDuration, duration, color_number, font_number, false);
		}
		dravaFenData.desc_duration = preDuration;

		if (dravaFenData.from != null) {
			dravaFenData.desc_from = TimeZoneUtils.convertDateFormate1(dravaFenData.from, TimeZoneUtils.DravaFenDateFormate.SDF2, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
		}

		return dravaFenData;
	}

	/**
	 * Mirrors parseSleep step for step: the same keys, the same icon, the same styles and the same
	 * total computed from the formatter's return values.
	 */
	public static DravaFenData parseBabySleep(JSONObject jsonObject) throws JSONException {
		Resources resources = DravaFenApplication.INSTANCE.getResources();
		int color_number = resources.getColor(R.color.black);
		int font_number = resources.getDimensionPixelSize(R.dimen.font_large);

		int color_value = resources.getColor(R.color.sense_white1);
		int font_value = resources.getDimensionPixelSize(R.dimen.font_normal);
		DravaFenData dravaFenData = new DravaFenData();
		dravaFenData.status_type_id = R.drawable.ic_sleep;

		dravaFenData.status_type = jsonObject.getInt("status_type");
		dravaFenData.status_time = jsonObject.getString("status_time");
		dravaFenData.from = jsonObject.getString("from");
		dravaFenData.to = jsonObject.getString("to");

		int deep = jsonObject.getInt("deep");
		int light = jsonObject.getInt("light");
		int awake = jsonObject.getInt("awake");
		SpannableStringBuilder preValue = new SpannableStringBuilder();
		// As in parseSleep, deep, light and awake are overwritten with the formatter's return
		// values, and those feed the total below.
		deep = SpannableResources.getSpecialTimeDigitIgnoreSeconds(preValue, deep, color_value, font_value, false);
		dravaFenData.desc_left = resources.getString(R.string.deep_sleep);
		dravaFenData.value_left = preValue;

		preValue = new SpannableStringBuilder();
		light = SpannableResources.getSpecialTimeDigitIgnoreSeconds(preValue, light, color_value, font_value, false);
		dravaFenData.desc_center = resources.getString(R.string.shallow_sleep);
		dravaFenData.value_center = preValue;

		preValue = new SpannableStringBuilder();
		awake = SpannableResources.getSpecialTimeDigitIgnoreSeconds(preValue, awake, color_value, font_value, false);
		dravaFenData.desc_right = resources.getString(R.string.th_get_up);
		dravaFenData.value_right = preValue;

		// Total sleep duration computed from the three phases
		preValue = new SpannableStringBuilder();
		// The returned phase values are summed and scaled by 60 before being formatted as the
		// headline duration.
		SpannableResources.getSpecialTimeDigitIgnoreSeconds(preValue, (deep + light + awake) * 60, color_number, font_number, false);

		dravaFenData.desc_duration = preValue;
		dravaFenData.desc_status = resources.getString(R.string.status_type_sleep);

		// Both from and to must be non-null before the start time is formatted.
		if (dravaFenData.from != null && dravaFenData.to != null) {
			dravaFenData.desc_from = TimeZoneUtils.convertDateFormate1(dravaFenData.from, TimeZoneUtils.DravaFenDateFormate.SDF2, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
		}
		return dravaFenData;
	}
}
