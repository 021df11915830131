/*
 * Product type constants plus a current type that any code can change, starting as BabyCare. Each
 * check reads it at call time: GPS and same-person return true for Clip and RunShoe, charging only
 * for Clip, and scan binding only for RunShoe.
 */
package com.dravafen.baby.model;

public class ProductType {
	public static final int Clip = 0;
	public static final int BabyCare = 1;
	public static final int RunShoe = 2;
	
	public static int mCurreentProductType = BabyCare;
	
	public static boolean isAllowGps(){
		if(mCurreentProductType == Clip || mCurreentProductType == RunShoe){
			return true;
		}
		return false;
	}
	
	public static boolean isSamePerson(){
		if(mCurreentProductType == Clip || mCurreentProductType == RunShoe){
			return true;
		}
		return false;
	}
	
	public static boolean isAllowCharge(){
		if(mCurreentProductType == Clip){
			return true;
		}
		return false;
	}
	
	public static boolean isScanBind(){
		if(mCurreentProductType == RunShoe){
			return true;
		}
		return false;
	}
}
