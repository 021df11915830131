/*
 * Holds the best-finish values for ten exercises and builds them from JSON. parseJson treats a
 * missing key or JSON null as 0. equals and hashCode both cover all ten fields and compare the two
 * floats by their bit patterns, so records that are equal also hash equally.
 */
package com.dravafen.baby.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BestComplete {
	/**
	 * Only these two values keep fractions; they are read as doubles and narrowed to float.
	 */
	private float best_finish_stair, best_finish_jogging;
	/**
	 * These eight are whole numbers read with getInt.
	 */
	private int 
		best_finish_rope, best_finish_pushup, best_finish_situp,
		best_finish_hwalk, best_finish_jackjump, best_finish_pullup,
		best_finish_deepsquat, best_finish_plank;
	@Override
	public String toString() {
		return "BestComplete [best_finish_stair=" + best_finish_stair
				+ ", best_finish_rope=" + best_finish_rope
				+ ", best_finish_pushup=" + best_finish_pushup
				+ ", best_finish_situp=" + best_finish_situp
				+ ", best_finish_hwalk=" + best_finish_hwalk
				+ ", best_finish_jackjump=" + best_finish_jackjump
				+ ", best_finish_pullup=" + best_finish_pullup
				+ ", best_finish_deepsquat=" + best_finish_deepsquat
				+ ", best_finish_plank=" + best_finish_plank
				+ ", best_finish_jogging=" + best_finish_jogging + "]";
	}
	
	/**
	 * Package-private. A key that is absent or holds JSON null sets its field to 0, so
	 * {"best_finish_rope":12} gives rope 12 and 0 for the other nine fields. A present value that
	 * is not numeric makes getInt or getDouble throw JSONException, which is passed on to the
	 * caller.
	 */
	static BestComplete parseJson(final JSONObject obj) throws JSONException {
		BestComplete bestCp = new BestComplete();
		if (obj.isNull("best_finish_stair")) {
			bestCp.best_finish_stair = 0;
		} else {
			// getDouble returns a double; the cast to float can lose precision for values with
			// many significant digits.
			bestCp.best_finish_stair = (float)obj.getDouble("best_finish_stair");
		}
		
		if (obj.isNull("best_finish_rope")) {
			bestCp.best_finish_rope = 0;
		} else {
			// org.json's getInt also accepts numeric strings such as "12".
			bestCp.best_finish_rope = obj.getInt("best_finish_rope");
		}
		if (obj.isNull("best_finish_pushup")) {
			bestCp.best_finish_pushup = 0;
		} else {
			bestCp.best_finish_pushup = obj.getInt("best_finish_pushup");
		}
		
		if (obj.isNull("best_finish_situp")) {
			bestCp.best_finish_situp = 0;
		} else {
			bestCp.best_finish_situp = obj.getInt("best_finish_situp");
		}
		
		if (obj.isNull("best_finish_hwalk")) {
			bestCp.best_finish_hwalk = 0;
		} else {
			bestCp.best_finish_hwalk = obj.getInt("best_finish_hwalk");
		}
		
		if (obj.isNull("best_finish_jackjump")) {
			bestCp.best_finish_jackjump = 0;
		} else {
			bestCp.best_finish_jackjump = obj.getInt("best_finish_jackjump");
		}
		if (obj.isNull("best_finish_pullup")) {
			bestCp.best_finish_pullup = 0;
		} else {
			bestCp.best_finish_pullup = obj.getInt("best_finish_pullup");
		}
		if (obj.isNull("best_finish_deepsquat")) {
			bestCp.best_finish_deepsquat = 0;
		} else {
			bestCp.best_finish_deepsquat = obj.getInt("best_finish_deepsquat");
		}
		if (obj.isNull("best_finish_plank")) {
			bestCp.best_finish_plank = 0;
		} else {
			bestCp.best_finish_plank = obj.getInt("best_finish_plank");
		}
		if (obj.isNull("best_finish_jogging")) {
			bestCp.best_finish_jogging = 0;
		} else {
			bestCp.best_finish_jogging = (float)obj.getDouble("best_finish_jogging");
		}
	// Fields are assigned independently, so a partly filled JSON object still yields a complete
	// record with zeros for the missing fields.
	return bestCp;
	}
	
	public float getBest_finish_stair() {
		return best_finish_stair;
	}

	public void setBest_finish_stair(float best_finish_stair) {
		this.best_finish_stair = best_finish_stair;
	}

	public int getBest_finish_rope() {
		return best_finish_rope;
	}

	public void setBest_finish_rope(int best_finish_rope) {
		this.best_finish_rope = best_finish_rope;
	}

	public int getBest_finish_pushup() {
		return best_finish_pushup;
	}

	public void setBest_finish_pushup(int best_finish_pushup) {
		this.best_finish_pushup = best_finish_pushup;
	}

	public int getBest_finish_situp() {
		return best_finish_situp;
	}

	public void setBest_finish_situp(int best_finish_situp) {
		this.best_finish_situp = best_finish_situp;
	}

	public int getBest_finish_hwalk() {
		return best_finish_hwalk;
	}

	public void setBest_finish_hwalk(int best_finish_hwalk) {
		this.best_finish_hwalk = best_finish_hwalk;
	}

	public int getBest_finish_jackjump() {
		return best_finish_jackjump;
	}

	public void setBest_finish_jackjump(int best_finish_jackjump) {
		this.best_finish_jackjump = best_finish_jackjump;
	}

	public int getBest_finish_pullup() {
		return best_finish_pullup;
	}

	public void setBest_finish_pullup(int best_finish_pullup) {
		this.best_finish_pullup = best_finish_pullup;
	}

	public int getBest_finish_deepsquat() {
		return best_finish_deepsquat;
	}

	public void setBest_finish_deepsquat(int best_finish_deepsquat) {
		this.best_finish_deepsquat = best_finish_deepsquat;
	}

	public int getBest_finish_plank() {
		return best_finish_plank;
	}

	public void setBest_finish_plank(int best_finish_plank) {
		this.best_finish_plank = best_finish_plank;
	}

	public float getBest_finish_jogging() {
		return best_finish_jogging;
	}

	public void setBest_finish_jogging(float best_finish_jogging) {
		this.best_finish_jogging = best_finish_jogging;
	}

	@Override
	public int hashCode() {
		// Multiplies by 31 and adds each field in turn, the same ten fields that equals checks.
		final int prime = 31;
		int result = 1;
		result = prime * result + best_finish_deepsquat;
		result = prime * result + best_finish_hwalk;
		result = prime * result + best_finish_jackjump;
		// Using floatToIntBits keeps the hash in step with the bitwise float comparison in equals.
		result = prime * result + Float.floatToIntBits(best_finish_jogging);
		result = prime * result + best_finish_plank;
		result = prime * result + best_finish_pullup;
		result = prime * result + best_finish_pushup;
		result = prime * result + best_finish_rope;
		result = prime * result + best_finish_situp;
		result = prime * result + Float.floatToIntBits(best_finish_stair);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class is compared, so a subclass instance never equals a BestComplete.
		if (getClass() != obj.getClass())
			return false;
		BestComplete other = (BestComplete) obj;
		if (best_finish_deepsquat != other.best_finish_deepsquat)
			return false;
		if (best_finish_hwalk != other.best_finish_hwalk)
			return false;
		if (best_finish_jackjump != other.best_finish_jackjump)
			return false;
		// Bitwise comparison makes NaN equal to NaN and 0.0f unequal to -0.0f, unlike ==.
		if (Float.floatToIntBits(best_finish_jogging) != Float
				.floatToIntBits(other.best_finish_jogging))
			return false;
		if (best_finish_plank != other.best_finish_plank)
			return false;
		if (best_finish_pullup != other.best_finish_pullup)
			return false;
		if (best_finish_pushup != other.best_finish_pushup)
			return false;
		if (best_finish_rope != other.best_finish_rope)
			return false;
		if (best_finish_situp != other.best_finish_situp)
			return false;
		if (Float.floatToIntBits(best_finish_stair) != Float
				.floatToIntBits(other.best_finish_stair))
			return false;
		return true;
	}

	
}
