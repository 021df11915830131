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
		// Product type 1 selects the baby UUID, 0 selects the base UUID, and any other value
		// selects the shoe UUID.
		if(ProductType.mCurreentProductType==1)
			return AdRecordUtil.containServiceUUID(scanRecord, SHORTBABYUUID);
		else if(ProductType.mCurreentProductType==0)
			return AdRecordUtil.containServiceUUID(scanRecord, SHORTUUID);
		else
			return AdRecordUtil.containServiceUUID(scanRecord, SHORTSHOEUUID);
	}
	
	
}
