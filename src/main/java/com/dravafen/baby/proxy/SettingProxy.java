/*
 * Static helpers that open a settings page by pushing a fragment onto DravaFenCommonTabActivity
 * through addFragmentWithoutBottom, each with its own tag. The buy helper opens a URL instead.
 * Here only product type 1 picks baby pages and every other type falls to the general pages.
 * ActivityProxy, by contrast, sends every type except 0 and 2 to the baby screens.
 */
package com.dravafen.baby.proxy;

import android.content.Intent;
import android.net.Uri;

import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.fragment.alarm.DravaFenAlarmFragment;
import com.dravafen.fragment.baby.set.DravaFenBabyDeviceFragment;
import com.dravafen.fragment.baby.set.DravaFenBabyFunctionFragment;
import com.dravafen.fragment.baby.set.DravaFenBabyMessageBoxFragment;
import com.dravafen.fragment.baby.set.DravaFenBabyPersonFragment;
import com.dravafen.fragment.set.DravaFenFunctionSettingFragment;
import com.dravafen.fragment.set.DravaFenHelpSettingFragment;
import com.dravafen.fragment.set.DravaFenMessageBoxFragment;
import com.dravafen.fragment.set.DravaFenPersonSettingFragment;
import com.dravafen.fragment.set.DravaFenDravaFenSettingFragment;
import com.dravafen.fragment.shoe.set.DravaFenShoeSettingFragment;

import org.simple.eventbus.EventBus;

public class SettingProxy {
	/**
	 * Type 1 opens the baby person page. Every other type, including 2, opens the general person
	 * page under the tag "piFragment".
	 */
	public static void moveToPerson(DravaFenCommonTabActivity commonTabActivity){
		if(ProductType.mCurreentProductType == 1){
			DravaFenBabyPersonFragment piFragment = new DravaFenBabyPersonFragment();
			commonTabActivity.addFragmentWithoutBottom(piFragment, "babypiFragment", true);
		}else{
			DravaFenPersonSettingFragment piFragment = new DravaFenPersonSettingFragment();
			commonTabActivity.addFragmentWithoutBottom(piFragment, "piFragment", true);
		}
	}
	
	public static void moveToMessage(DravaFenCommonTabActivity commonTabActivity){
		// Posts before the fragment is added, so subscribers to "newmessage" are notified each
		// time the message box is opened, for any product type.
		EventBus.getDefault().post("message", "newmessage");
		if(ProductType.mCurreentProductType == 1){
			DravaFenBabyMessageBoxFragment dravaFenBabyMessageBoxFragment = new DravaFenBabyMessageBoxFragment();
			commonTabActivity.addFragmentWithoutBottom(dravaFenBabyMessageBoxFragment, "dravaFenBabyMessageBoxFragment", true);
		}else{
			DravaFenMessageBoxFragment dravaFenMessageBoxFragment = new DravaFenMessageBoxFragment();
			commonTabActivity.addFragmentWithoutBottom(dravaFenMessageBoxFragment, "dravaFenMessageBoxFragment", true);
		}
	}
		
	/**
	 * Type 1 opens the baby device page, type 2 the shoe settings page, and any other value the
	 * DravaFen settings page.
	 */
	public static void moveToDevice(DravaFenCommonTabActivity commonTabActivity){
		if(ProductType.mCurreentProductType == 1){
			DravaFenBabyDeviceFragment dravafenFragment = new DravaFenBabyDeviceFragment();
			commonTabActivity.addFragmentWithoutBottom(dravafenFragment, "babysenseuFragment", true);
		}else if(ProductType.mCurreentProductType == 2){
			DravaFenShoeSettingFragment dravafenFragment = new DravaFenShoeSettingFragment();
			commonTabActivity.addFragmentWithoutBottom(dravafenFragment, "DravaFenShoeSettingFragment", true);
		}
		else {
			DravaFenDravaFenSettingFragment dravafenFragment = new DravaFenDravaFenSettingFragment();
			commonTabActivity.addFragmentWithoutBottom(dravafenFragment, "dravafenFragment", true);
		}
	}

	/**
	 * Type 1 opens the baby function page. Every other type opens the general function settings
	 * page.
	 */
	public static void moveToFunction(DravaFenCommonTabActivity commonTabActivity){
		if(ProductType.mCurreentProductType == 1){
			DravaFenBabyFunctionFragment functionFragment = new DravaFenBabyFunctionFragment();
			commonTabActivity.addFragmentWithoutBottom(functionFragment, "babyfunctionFragment", true);
		}else{
			DravaFenFunctionSettingFragment functionFragment = new DravaFenFunctionSettingFragment();
			commonTabActivity.addFragmentWithoutBottom(functionFragment, "functionFragment", true);
		}
	}
	
	/**
	 * The alarm page is the same for every product type.
	 */
	public static void moveToAlarm(DravaFenCommonTabActivity commonTabActivity){
		DravaFenAlarmFragment dravaFenAlarmFragment = new DravaFenAlarmFragment();
		commonTabActivity.addFragmentWithoutBottom(dravaFenAlarmFragment, "DravaFenAlarmFragment", true);
	}

	/**
	 * The help page is the same for every product type.
	 */
	public static void moveToHelp(DravaFenCommonTabActivity commonTabActivity){
		DravaFenHelpSettingFragment helpFragment = new DravaFenHelpSettingFragment();
		commonTabActivity.addFragmentWithoutBottom(helpFragment, "helpFragment", true);
	}

	/**
	 * Opens the URL from RequestManager in whatever app handles VIEW for it. If no app can handle
	 * it, startActivity throws ActivityNotFoundException.
	 */
	public static void moveToBuy(DravaFenCommonTabActivity commonTabActivity){
		String url = RequestManager.getBuyNetURl();
		Intent intent = new Intent();
		// This string is the value of Intent.ACTION_VIEW.
		intent.setAction("android.intent.action.VIEW");
		// 设置浏览器打开的网址
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		commonTabActivity.startActivity(intent);
	}
}
