/*
 * Static helpers that decide which screen to open from the shared ProductType state and then call
 * that screen's own show method. Most helpers branch on the product type. The information and
 * target helpers branch on ProductType.isSamePerson(). The last two only build launcher-style
 * Intents and leave starting them to the caller.
 */
package com.dravafen.baby.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dravafen.baby.activity.DravaFenCheckActivity;
import com.dravafen.baby.activity.DravaFenClipActivity;
import com.dravafen.baby.activity.DravaFenInformationActivity;
import com.dravafen.baby.activity.DravaFenMainActivity;
import com.dravafen.baby.activity.DravaFenTargetActivity;
import com.dravafen.baby.activity.baby.DravaFenBabyBindActivity;
import com.dravafen.baby.activity.baby.DravaFenBabyChoiceActivity;
import com.dravafen.baby.activity.baby.DravaFenBabyInfoActivity;
import com.dravafen.baby.activity.baby.DravaFenBabyMainActivity;
import com.dravafen.baby.activity.shoe.DravaFenShoeMainActivity;
import com.dravafen.baby.activity.shoe.DravaFenShoeScanBindActivity;
import com.dravafen.baby.model.ProductType;

/**
 * Navigation is chosen by ProductType.mCurreentProductType. 0 opens the DravaFen screens, 2 opens
 * the shoe screens, and any other value opens the baby screens.
 */
public class ActivityProxy {
	
	/**
	 * Opens the baby choice screen for every product type.
	 */
	public static void moveToChoiceActivity(Activity activity, boolean isleft){
		DravaFenBabyChoiceActivity.show(activity, isleft);
	}
	
	public static void moveToBindActivity(Activity activity){
		if(ProductType.mCurreentProductType == 0){
			DravaFenClipActivity.show(activity);
		}else if(ProductType.mCurreentProductType == 2){
			DravaFenShoeScanBindActivity.show(activity);
		}
		else{
			DravaFenBabyBindActivity.show(activity);
		}
	}
	
	/**
	 * Chooses between the two history screens by isSamePerson, not by product type.
	 */
	public static void moveToInfomationActivity(Activity activity){
		if(ProductType.isSamePerson()){
			DravaFenInformationActivity.showHistory(activity);
		}else{
			DravaFenBabyInfoActivity.showHistory(activity);
		}
	}
	
	/**
	 * When isSamePerson is false this opens the baby bind screen, not a target screen.
	 */
	public static void moveToTargetActivity(Activity activity){
		if(ProductType.isSamePerson()){
			DravaFenTargetActivity.showHistory(activity);
		}else{
			DravaFenBabyBindActivity.show(activity);
		}
	}
	
	public static void moveToMainActivity(Activity activity){
		if(ProductType.mCurreentProductType == 0){
			DravaFenMainActivity.show(activity);
		}else if(ProductType.mCurreentProductType == 2){
			DravaFenShoeMainActivity.show(activity);
		}
		else{
			DravaFenBabyMainActivity.show(activity);
		}
	}
	
	/**
	 * Uses the same type mapping as moveToMainActivity, but through each screen's showClearTop.
	 */
	public static void moveToMainActivityClearTop(Activity activity){
		if(ProductType.mCurreentProductType == 0){
			DravaFenMainActivity.showClearTop(activity);
		}else if(ProductType.mCurreentProductType == 2){
			DravaFenShoeMainActivity.showClearTop(activity);
		}
		else{
			DravaFenBabyMainActivity.showClearTop(activity);
		}
	}
	
	/**
	 * Builds an Intent shaped like a launcher start, with MAIN action and LAUNCHER category.
	 * NEW_TASK allows it to be started from a non-Activity context. It always targets the baby
	 * main screen, whatever the product type.
	 */
	public static Intent startMainActivityFromNewTask(Context context, Bundle bundle){
	    Intent mainintent = new Intent(Intent.ACTION_MAIN);
	    mainintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
	                              Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	    mainintent.setClass(context, DravaFenBabyMainActivity.class);
	    mainintent.addCategory(Intent.CATEGORY_LAUNCHER);
	    return mainintent;
	}
	
	/**
	 * Same launcher-style Intent as above, but targeting the check screen.
	 */
	public static Intent startCheckActivityFromNewTask(Context context, Bundle bundle){
	    Intent mainintent = new Intent(Intent.ACTION_MAIN);
	    mainintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
	                              Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	    mainintent.setClass(context, DravaFenCheckActivity.class);
	    mainintent.addCategory(Intent.CATEGORY_LAUNCHER);
	    return mainintent;
	}
	

}
