/*
 * Holds a device's identity strings read from the BLE Device Information service, plus firmware
 * upgrade details. It builds full 128-bit UUIDs from 16-bit ids, maps the hardware version to a
 * display name, and saves itself per user through DravaFenPreferences.
 */
package com.dravafen.baby.ble;

import com.dravafen.baby.storage.DravaFenPreferences;

import java.util.UUID;

public class DeviceInfo {
	/**
	 * Characters 4 to 7 of this base UUID are the slot that getUUIDByID replaces with a 16-bit id.
	 */
	private static final String BASE_UUID_STR = "00000000-0000-1000-8000-00805F9B34FB";

	public static final String DEVICE_SERVICE_UUID_PREFIX = "180A";
	public static final String DEVICE_SERVICE_CHARACTERISTIC_UUID_MANUFACTURE = "2A29";
	public static final String DEVICE_SERVICE_CHARACTERISTIC_UUID_FIRMWARE = "2A26";
	public static final String DEVICE_SERVICE_CHARACTERISTIC_UUID_HARDWARE = "2A27";
	public static final String DEVICE_SERVICE_CHARACTERISTIC_UUID_SOFTWARE = "2A28";

	private String device;

	// device info
	private String fireware;
	private String hardare;
	private String software;
	private String manufacture;
	
	private boolean devicehave=false;

	public boolean isDevicehave() {
		return devicehave;
	}

	public void setDevicehave(boolean devicehave) {
		this.devicehave = devicehave;
	}
	private String targetAddr;

	public String getTargetAddr() {
		return targetAddr;
	}

	public void setTargetAddr(String targetAddr) {
		this.targetAddr = targetAddr;
	}

	private String available_ver;
	private String upgrade_url;
	public static final String OLD_HARDARE = "V1.0";
	public static final String OLD_HARDARE1 = "V2.1";
	public static final String OLD_MANUFACTURE = "LEDO";
	public static final String OLD_FIREWARE ="1.8.0";
	
	public String getAvailable_ver() {
		return available_ver;
	}

	public void setAvailable_ver(String available_ver) {
		this.available_ver = available_ver;
	}

	public String getUpgrade_url() {
		return upgrade_url;
	}

	public void setUpgrade_url(String upgrade_url) {
		this.upgrade_url = upgrade_url;
	}

	public static boolean isDeviceCharacteristic(String device,
			String characteristicUUID) {
		// The UUID comes out of toString in lower case, so the case-insensitive compare is what
		// lets upper-case characteristic strings match.
		return getUUIDByID(device).toString().equalsIgnoreCase(characteristicUUID);
	}

	public static UUID getUUIDByID(String id) {
		// "2A29" gives "00002A29-0000-1000-8000-00805F9B34FB". The id must be four hex digits to
		// land in the standard form.
		return UUID.fromString(BASE_UUID_STR.substring(0, 4) + id
				+ BASE_UUID_STR.substring(8));
	}

	public String getFireware() {
		return fireware;
	}

	public String getHardare() {
		return hardare;
	}

	public String getSoftware() {
		return software;
	}

	public String getManufacture() {
		return manufacture;
	}

	public void setFireware(String fireware) {
		this.fireware = fireware;
	}

	public void setHardare(String hardare) {
		this.hardare = hardare;
	}

	public void setSoftware(String software) {
		this.software = software;
	}

	public void setManufacture(String manufacture) {
		this.manufacture = manufacture;
	}

	public String getDevice() {
		return device;
	}

	/**
	 * "V1.0" in any case gives Clip. The V2.0 to V3.0 range uses case-sensitive string order, so
	 * "V2.1" and "V2.10" give Clip+, while "v2.5" sorts after "V3.0" and gives BabyCare. A null
	 * hardware string gives "No device".
	 */
	public String getShowDeviceName() {
		if(hardare != null){
			String rect = null;			
			if(hardare.equalsIgnoreCase(OLD_HARDARE)){
				rect = "Clip";
			}else if(hardare.compareTo("V2.0") >= 0 &&
					 hardare.compareTo("V3.0") < 0){
				rect = "Clip+";
			}else{
				rect = "BabyCare";
			}
			return rect;
		}else{
			return "No device";
		}
		
		
	}

	
	public void setDevice(String device) {
		this.device = device;
	}

	public void savePref() {
		// Saves the whole object, including upgrade fields, under the current user.
		DravaFenPreferences.saveObjectWithUser(this);

	}

	@Override
	public String toString() {
		// devicehave is not part of this text.
		return "DeviceService [fireware=" + fireware + ", hardare=" + hardare
				+ ", software=" + software + ", manufacture=" + manufacture
				+ ", device=" + device + ", available_ver=" + available_ver
				+ ", upgrade_url=" + upgrade_url + ", targetAddr=" + targetAddr
				+ "]";
	}
	
	

}
