package com.dravafen.device;

import com.dravafen.baby.model.ProductType;

import java.util.UUID;

public class UUIDUtil {
	
	public static final String DEVICE_LEANING_CHARACTERISTIC_UUID_PREFIX = "01021925-9E06-A079-2E3F";
	public static final String DEVICE_MONITOR_CHARACTERISTIC_UUID_PREFIX = "01021921-9E06-A079-2E3F";
	public static final String DEVICE_PRIMARY_SERVICE_UUID_PREFIX = "01021920-9E06-A079-2E3F";
	private static final String DEVICE_BABY_PRIMARY_SERVICE_UUID_PREFIX="0102CA20-9E06-A079-2E3F";
	private static final String DEVICE_SHOE_PRIMARY_SERVICE_UUID_PREFIX="0102CE20-9E06-A079-2E3F";
	public static final String DEVICE_REGISTER_CHARACTERISTIC_UUID_PREFIX = "01021921-9E06-A079-2E3F";
	
	
	
	/**
	 * 是否为DeviceService
	 * @param uuid
	 * @return
	 */
	public static boolean isDeviceService(String uuid){
		// Skips the first four hex digits, so "180A" must sit in digits 5–8, which is where a
		// 16-bit UUID sits in its 128-bit form. A string shorter than four characters throws.
		return uuid.toUpperCase().substring(4).startsWith("180A");
	}
	
	/**
	 * 是否为PrimaryService
	 * @param uuid
	 * @return
	 */
	public static boolean isPrimaryService(String uuid){
		// Here RunShoe selects the shoe prefix, and any other type, Clip included, selects the base
		// prefix.
		if(ProductType.mCurreentProductType==ProductType.BabyCare)
			return uuid.toUpperCase().startsWith(DEVICE_BABY_PRIMARY_SERVICE_UUID_PREFIX);
		else if(ProductType.mCurreentProductType==ProductType.RunShoe)
			return uuid.toUpperCase().startsWith(DEVICE_SHOE_PRIMARY_SERVICE_UUID_PREFIX);
		else
		  return uuid.toUpperCase().startsWith(DEVICE_PRIMARY_SERVICE_UUID_PREFIX);
	}
	
	/**
	 * Builds a characteristic UUID from the given prefix and the tail of the primary service UUID
	 * @param prefix
	 * @param primaryservice
	 * @return
	 */
	public static UUID getCharacteristicByPrimaryService(String prefix,UUID primaryservice){
	  // Keeps the last 13 characters of the 36-character form, starting at the hyphen before the
	  // final group. A 23-character prefix such as "01021925-9E06-A079-2E3F" brings the result
	  // back to 36 characters for fromString.
	  String uuidstr = primaryservice.toString().substring(23);
	  uuidstr = prefix+uuidstr;
	  return UUID.fromString(uuidstr);
	}

}
