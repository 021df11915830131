/*
 * Turns a battery percentage into a warning level and posts it on the EventBus with the tag
 * "battery". It then builds the matching dialog text. Both steps split on
 * ProductType.isAllowCharge(), which selects the thresholds and the message strings.
 */
package com.dravafen.baby.proxy;

import android.content.Context;
import android.content.res.Resources;

import com.ios.widget.dialog.AlertDialog;
import com.dravafen.baby.R;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.server.AccountTag;

import org.simple.eventbus.EventBus;

public class BleDataCheckProxy {
	/**
	 * Posts a battery warning event when the battery level is low.
	 */
	public static void checkBattery(int battery){		
		// Chargeable: 0–10 posts notenuogh, 11–30 posts low, and higher posts nothing. Otherwise
		// only 1–20 posts notenuogh, so 0 and 25 post nothing and low is never sent. For example,
		// 25 posts low only when charging is allowed.
		if(ProductType.isAllowCharge()){
			if(battery <= 10){
				EventBus.getDefault().post(AccountTag.BatteryType.notenuogh, "battery");
			}else if(battery <= 30){
				EventBus.getDefault().post(AccountTag.BatteryType.low, "battery");
			}
		}else{
			if (battery>0&&battery <= 20) {
				EventBus.getDefault().post(AccountTag.BatteryType.notenuogh, "battery");
			}
		}
	}
	
	/**
	 * Any batteryType other than low or notenuogh leaves the dialog's message unchanged.
	 */
	public static void initBatteryDialog(Context context, AlertDialog alertDialog, AccountTag.BatteryType batteryType){
		Resources resources = context.getResources();
		if(ProductType.isAllowCharge()){
			if(batteryType == AccountTag.BatteryType.low){
				alertDialog.setMsg(resources.getString(R.string.battery_low));
			}else if(batteryType == AccountTag.BatteryType.notenuogh){
				alertDialog.setMsg(resources.getString(R.string.battery_not_enough));
			}
		}else{
			if(batteryType == AccountTag.BatteryType.low){
				alertDialog.setMsg(resources.getString(R.string.battery_low_baby));
			}else if(batteryType == AccountTag.BatteryType.notenuogh){
				alertDialog.setMsg(resources.getString(R.string.battery_not_enough_baby));
			}
		}
	}
}
