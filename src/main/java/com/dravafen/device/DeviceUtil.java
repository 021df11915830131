package com.dravafen.device;

import com.dravafen.baby.model.ProductType;

public class DeviceUtil {
	
	
    private static final String SHORTSHOEUUID="20ce";
	private static final String SHORTBABYUUID="20ca";
	private static final String SHORTUUID="2019";
	
	
	/**
	 * 是否是夹子
	 * @param scanRecord
	 * @return
	 */
	public static boolean isClip(byte[] scanRecord){
		// BabyCare selects the baby UUID, Clip selects the base UUID, and any other type
		// selects the shoe UUID.
		if(ProductType.mCurreentProductType==ProductType.BabyCare)
			return AdRecordUtil.containServiceUUID(scanRecord, SHORTBABYUUID);
		else if(ProductType.mCurreentProductType==ProductType.Clip)
			return AdRecordUtil.containServiceUUID(scanRecord, SHORTUUID);
		else
			return AdRecordUtil.containServiceUUID(scanRecord, SHORTSHOEUUID);
	}
	
	
}
