/*
 * Builds outgoing command frames: each builder allocates a zero-filled 18- or 20-byte array, puts
 * a command code in byte 0 and fills the following bytes from its arguments or from app state,
 * namely the signed-in account's profile, DataManager, TimeDataCenter and SPUtil.
 * ProductType.mCurreentProductType picks the baby or adult layout where the two differ. Multi-byte
 * numbers built here go out low byte first, and unused trailing bytes stay zero. getDfuData alone
 * closes its frame with a checksum from getVerifyValue.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.model.ProfileForAdult;
import com.dravafen.baby.model.ProfileForBaby;
import com.dravafen.baby.model.SitParams;
import com.dravafen.baby.model.TimeDataCenter;
import com.dravafen.baby.model.TimeSleepAngle;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.database.AlarmItem;
import com.dravafen.baby.util.SPUtil;
import com.dravafen.baby.util.TimeZoneUtils;

import java.util.List;

public class SendProtocol {
	/**
	 * The request object is fetched once, when the class loads; each builder then asks it for the
	 * current account on every call.
	 */
	private static AccountReq mAccountReq = RequestManager.getInstance().getmAccountReq();

	public static byte[] getRegisterData() {
		Account mAccount = mAccountReq.getAccount();
		// Bytes 1 to 4 take the current time only when the converter returns exactly four bytes,
		// otherwise they stay zero. Bytes 10 to 17 are always zero in this variant.
		byte datas[] = new byte[18];
		datas[0] = 0x68;
		byte[] timedate = TimeZoneUtils.convertTimeToByte(System.currentTimeMillis());
		if (timedate != null && timedate.length == 4) {
			for (int i = 0; i < timedate.length; i++) {
				datas[i + 1] = timedate[i];
			}
		}
		// Type 1 selects the baby profile and any other value the adult one. Each value is cast to
		// a byte, so only its low eight bits are sent: a height of 180 goes out as 0xB4.
		if (ProductType.mCurreentProductType == 1) {
			ProfileForBaby profileForBaby = mAccount.getmProfileForBaby();
			datas[5] = (byte) (profileForBaby.isMale() ? 1 : 0); // 性别 1male
																	// 0female
			datas[6] = (byte) profileForBaby.getOld(); // 年龄 month
			datas[7] = (byte) profileForBaby.getHeight(); // 身高
			datas[8] = (byte) profileForBaby.getWeight(); // 体重
			datas[9] = 0; // 宝宝状态
		} else {
			ProfileForAdult profileForAdult = mAccount.getmProfileForAdult();
			datas[5] = (byte) (profileForAdult.isMale() ? 1 : 0);
			datas[6] = (byte) profileForAdult.getOld();
			datas[7] = (byte) profileForAdult.getHeight();
			datas[8] = (byte) profileForAdult.getWeight();
			datas[9] = 0;
		}
		return datas;
	}

	public static byte[] getRegisterData(String name) {

		Account mAccount = mAccountReq.getAccount();
		byte datas[] = new byte[18];
		datas[0] = 0x68;
		byte[] timedate = TimeZoneUtils.convertTimeToByte(System.currentTimeMillis());
		if (timedate != null && timedate.length == 4) {
			for (int i = 0; i < timedate.length; i++) {
				datas[i + 1] = timedate[i];
			}
		}
		if (ProductType.mCurreentProductType == 1) {
			ProfileForBaby profileForBaby = mAccount.getmProfileForBaby();
			datas[5] = (byte) (profileForBaby.isMale() ? 1 : 0); // 性别 1male 0female
			datas[6] = (byte) profileForBaby.getOld(); // 年龄 month
			datas[7] = (byte) profileForBaby.getHeight(); // 身高
			datas[8] = (byte) profileForBaby.getWeight(); // 体重
			datas[9] = 0; // 宝宝状态

		} else {
			ProfileForAdult profileForAdult = mAccount.getmProfileForAdult();
			datas[5] = (byte) (profileForAdult.isMale() ? 1 : 0);
			datas[6] = (byte) profileForAdult.getOld();
			datas[7] = (byte) profileForAdult.getHeight();
			datas[8] = (byte) profileForAdult.getWeight();
			datas[9] = 0;
			// Only the adult layout carries the name, copied from byte 10 in the platform default
			// charset; a name over 8 bytes runs past byte 17 and throws
			// ArrayIndexOutOfBoundsException.
			byte namebyte[] = name.getBytes();
			for (int i = 0; i < namebyte.length; i++) {
				datas[i + 10] = namebyte[i];
			}
		}

		return datas;

	}

	public static byte[] getReconnectionPackage() {
		byte datas[] = new byte[18];

		datas[0] = 0x70;
		DataManager dataManager = DataManager.getInstance();
		// Bytes 1 to 6 hold six stored code values for the current user and product type, one per
		// index 0 to 5, each cut to its low byte; the time follows at bytes 7 to 10.
		for (int i = 0; i < 6; i++) {
			datas[1 + i] = (byte) dataManager.getCodeInfo(dataManager.getUsername(), ProductType.mCurreentProductType, i);

		}
		byte[] timedate = TimeZoneUtils.convertTimeToByte(System.currentTimeMillis());
		if (timedate != null && timedate.length == 4) {
			for (int i = 0; i < timedate.length; i++) {
				datas[i + 7] = timedate[i];
			}
		}
		datas[11] = 0x00;
		datas[12] = 0x00;
		datas[13] = 0x00;
		datas[14] = 0x00;

		return datas;
	}

	public static byte[] getLeaningData() {

		byte datas[] = new byte[20];

		DataManager dataManager = DataManager.getInstance();
		Account mAccount = mAccountReq.getAccount();
		// Returns null instead of a frame when no account is signed in, or in the baby layout when
		// the baby profile is missing, so callers must handle null.
		if (mAccount == null)
			return null;

		int index = 0;
		datas[index++] = (byte) 0xF5;
		if (ProductType.mCurreentProductType == 1) {

			ProfileForBaby profileForBaby = mAccount.getmProfileForBaby();
			if (profileForBaby == null)
				return null;
			int band_state = 0;
			// The band bit is set when the stored isOpen value is "true", which is also the
			// default when nothing is stored.
			if (SPUtil.get("isOpen", "true").equals("true")) {
				band_state = 1;
			}
			// alert switches and sex packed as bit flags
			int bandwidth_data = profileForBaby.getIs_on_face_down_alert() * 2 + 0 + profileForBaby.getIs_on_t_alert() * 4
					+ profileForBaby.getIs_on_h_alert() * 8 + (profileForBaby.isMale() ? 1 : 0) * 16 + band_state * 32 + profileForBaby.getIs_on_null_breath() * 64
					+ (true ? 1 : 0) * 128;

			// Bit layout, assuming each switch is 0 or 1: bit 1 face-down, bit 2 t, bit 3 h, bit 4
			// male, bit 5 band, bit 6 null breath, bit 7 always set, bit 0 always clear. Face-down
			// on, male and band on give 2+16+32+128 = 178, sent as 0xB2.
			datas[index++] = (byte) bandwidth_data;
			datas[index++] = (byte) profileForBaby.getHeight();
			datas[index++] = (byte) profileForBaby.getWeight();
			datas[index++] = (byte) profileForBaby.getOldMonth();
		} else {
			ProfileForAdult profileForAdult = mAccount.getmProfileForAdult();
			SitParams sitParams = profileForAdult.getmSitParams();
			// Adult flags: bit 0 posture alert, bit 1 fall alert, bit 2 male, and bit 3 always set
			// by the constant 8; posture on and male give 1+4+8 = 13.
			int bandwidth_data = sitParams.getIs_on_posture_alert() + profileForAdult.getIs_on_fall_alert() * 2
					+ (profileForAdult.isMale() ? 1 : 0) * 4 + 8;
			datas[index++] = (byte) bandwidth_data;
			datas[index++] = (byte) profileForAdult.getHeight();
			datas[index++] = (byte) profileForAdult.getWeight();
			long target = dataManager.getTarget(dataManager.getUsername(), ProductType.mCurreentProductType);

			// The target goes out as four bytes, lowest first: 10000 (0x2710) becomes 0x10, 0x27,
			// 0x00, 0x00.
			datas[index++] = (byte) (0xFF & target);
			datas[index++] = (byte) (0xFF & (target >> 8));
			datas[index++] = (byte) (0xFF & (target >> 16));
			datas[index++] = (byte) (0xFF & (target >> 24));

			datas[index++] = (byte) sitParams.getBad_posture_threshold();
			datas[index++] = (byte) sitParams.getLong_posture_threshold();
			// Each time is converted to a minute count and sent as two bytes, low first; a count
			// of 1350 (0x0546) goes out as 0x46, 0x05.
			int tmp = TimeZoneUtils.convertTimeToMinute(profileForAdult.getSleep_from());
			datas[index++] = (byte) (tmp & 0xFF);
			datas[index++] = (byte) (tmp >> 8 & 0xFF);
			tmp = TimeZoneUtils.convertTimeToMinute(profileForAdult.getSleep_to());
			datas[index++] = (byte) (tmp & 0xFF);
			datas[index++] = (byte) (tmp >> 8 & 0xFF);
			// posture alert
			tmp = TimeZoneUtils.convertTimeToMinute(sitParams.getBad_posture_alert_start_time());
			datas[index++] = (byte) (tmp & 0xFF);
			datas[index++] = (byte) (tmp >> 8 & 0xFF);

			tmp = TimeZoneUtils.convertTimeToMinute(sitParams.getBad_posture_alert_end_time());
			datas[index++] = (byte) (tmp & 0xFF);
			datas[index++] = (byte) (tmp >> 8 & 0xFF);

			datas[index++] = (byte) sitParams.getBad_posture_alert_repeat();
			// Duration fills the high nibble and level the low one, so duration 3 with level 2
			// gives 0x32. The adult layout fills exactly indices 0 to 19 of the 20-byte frame.
			datas[index++] = (byte) ((sitParams.getBad_posture_alert_duration() << 4) | sitParams.getbad_posture_alert_level());
		}

		return datas;
	}

	public static byte[] getTemAlarmPack(int temswitch, float hightem, float lowtem) {
		byte temAlarmPack[] = new byte[20];
		temAlarmPack[0] = (byte) 0xB2;
		temAlarmPack[1] = (byte) ((temswitch) & 0xFF);
		// Temperatures are scaled by ten and truncated toward zero, then sent as two bytes low
		// first: 37.5 gives 375 = 0x0177, sent as 0x77, 0x01.
		int real_hight = (int) (hightem * 10);
		int real_low = (int) (lowtem * 10);

		temAlarmPack[2] = (byte) (real_hight & 0xFF);
		temAlarmPack[3] = (byte) ((real_hight >> 8) & 0xFF);
		temAlarmPack[4] = (byte) (real_low & 0xFF);
		temAlarmPack[5] = (byte) ((real_low >> 8) & 0xFF);
		return temAlarmPack;
	}

	public static byte[] getKickingAlarmPack(int kickswitch, int motions, int uplimit) {
		byte temAlarmPack[] = new byte[20];
		temAlarmPack[0] = (byte) 0xB3;
		temAlarmPack[1] = (byte) ((kickswitch) & 0xFF);
		temAlarmPack[2] = (byte) (0xF);
		// Motions and upper limit keep only their low byte, so values above 255 wrap.
		temAlarmPack[3] = (byte) ((motions) & 0xFF);
		temAlarmPack[4] = (byte) ((uplimit) & 0xFF);
		return temAlarmPack;
	}

	public static byte[] getH_sensenAlarmPack(int h_sensenswitch, int isActive) {
		byte temAlarmPack[] = new byte[20];
		temAlarmPack[0] = (byte) 0xB4;
		temAlarmPack[1] = (byte) ((h_sensenswitch) & 0xFF);
		temAlarmPack[2] = (byte) ((isActive) & 0xFF);
		return temAlarmPack;
	}

	public static byte[] getBreathAlarmPack(int breathswitch, int breath_time) {
		byte temAlarmPack[] = new byte[20];
		temAlarmPack[0] = (byte) 0xB0;
		temAlarmPack[1] = (byte) ((breathswitch) & 0xFF);
		// The plain cast keeps the same low eight bits the other fields get through & 0xFF.
		temAlarmPack[2] = (byte) ((breath_time));
		return temAlarmPack;
	}

	public static byte[] getRealTimeCmd(int realtimetype) {
		byte datas[] = new byte[18];
		datas[0] = 0x78;
		datas[1] = (byte) realtimetype;
		return datas;
	}

	public static byte[] getShakeStrengthCmd(int strength) {

		byte datas[] = new byte[18];
		datas[0] = (byte)0xf7;
		datas[1] = (byte) strength;
		return datas;
	}

	public static byte[] getMideaCmd(int realtimetype, int steps) {
		byte datas[] = new byte[18];
		// Shares command code 0x78 with getRealTimeCmd and adds steps as a third byte, cut to its
		// low eight bits.
		datas[0] = 0x78;
		datas[1] = (byte) realtimetype;
		datas[2] = (byte) steps;
		return datas;
	}

	public static byte[] getMonitorSitAngleData() {
		byte datas[] = new byte[18];
		Account mAccount = mAccountReq.getAccount();
		datas[0] = (byte) 0x80;
		ProfileForAdult profileForAdult = mAccount.getmProfileForAdult();
		SitParams sitParams = profileForAdult.getmSitParams();
		// Byte 1 set to 0 marks the sit-angle form; getMonitorSleepAngleData sends 1 under the
		// same code 0x80.
		datas[1] = 0;
		datas[2] = (byte) sitParams.getIs_on_posture_alert();
		datas[3] = (byte) sitParams.getBad_posture_threshold();
		// The angle count comes from the shared TimeDataCenter singleton rather than from the
		// profile.
		datas[4] = (byte) TimeDataCenter.getInstance().getmTimeSitAngel().getTimeanglenum();
		datas[5] = (byte) sitParams.getLong_posture_threshold();
		return datas;
	}

	public static byte[] getMonitorSleepAngleData() {
		TimeDataCenter mTimeDataCenter = TimeDataCenter.getInstance();
		TimeSleepAngle mTimeSleepAngle = mTimeDataCenter.getmTimeSleepAngle();
		byte datas[] = new byte[18];
		datas[0] = (byte) 0x80;
		datas[1] = 1;

		datas[2] = (byte) mTimeSleepAngle.getmSleepAngleX();
		datas[3] = (byte) mTimeSleepAngle.getmSleepAngleY();
		datas[4] = (byte) mTimeSleepAngle.getmSleepAngleZ();
		return datas;
	}

	public static byte[] getDfuData() {
		byte datas[] = new byte[18];
		datas[0] = (byte) 0xe9;
		byte date[] = TimeZoneUtils.convertTimeToByte(System.currentTimeMillis());
		if (date != null && date.length == 4) {
			for (int i = 0; i < date.length; i++) {
				datas[i + 1] = date[i];
			}
		}
		// The checksum must be computed after every other byte is written, since it folds bytes 0
		// to 16 into byte 17.
		datas[17] = getVerifyValue(datas);
		return datas;
	}

	public static byte[] getUidData(String uid16) {
		byte datas[] = new byte[18];
		datas[0] = 0x69;
		// UID bytes start at byte 1 in the platform default charset; more than 17 bytes throws
		// ArrayIndexOutOfBoundsException.
		byte uid[] = uid16.getBytes();
		for (int i = 0; i < uid.length; i++) {
			datas[i + 1] = uid[i];
		}
		return datas;
	}

	public static byte[] getAlarmData(List<AlarmItem> items) {
		byte datas[] = new byte[20];
		datas[0] = (byte) 0xf4;
		int index = 2;
		int count = 0;
		if (items != null) {
			for (AlarmItem item : items) {
				// Only activated alarms are sent, three bytes each from byte 2, with their count
				// in byte 1; a null list sends count 0. Six active alarms fill the frame, and a
				// seventh throws ArrayIndexOutOfBoundsException.
				if (item.getActivate() == true) {
					count++;
					// Hour takes the low five bits and the tag the top three: hour 7 with tag 1
					// gives 7 | 32 = 39.
					datas[index++] = (byte) (item.getHour() | (item.getTag() << 5));
					datas[index++] = (byte) item.getMinute().intValue();
					datas[index++] = (byte) item.getRepeat().intValue();
				}
			}
		}
		datas[1] = (byte) count;
		return datas;
	}

	// XOR of all bytes except the last one
	private static byte getVerifyValue(byte datas[]) {
		// Seeds with byte 0 and folds in bytes 1 up to the second last, so the last slot's own
		// content never counts; for a one-byte array the loop is skipped and byte 0 is returned.
		byte b = datas[0];
		for (int i = 1; i < datas.length - 1; i++) {
			b = (byte) (datas[i] ^ b);
		}
		return b;
	}

	public static byte[] getBabyAlertAckData(int cmd_type, int ack_msg) {

		byte datas[] = new byte[18];
		// Echoes the command type and message in bytes 1 and 2, each cut to its low byte.
		datas[0] = (byte) 0xf6;
		datas[1] = (byte) cmd_type;
		datas[2] = (byte) ack_msg;
		return datas;
	}

}
