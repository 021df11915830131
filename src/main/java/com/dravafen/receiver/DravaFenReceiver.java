/*
 * When the screen is unlocked or connectivity changes and the network is available, starts an
 * upload for the logged-in account. The upload is chosen by the current product type: baby, shoe
 * or a generic upload. Nothing happens without a network or an account.
 */
package com.dravafen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.AppUtil;

public class DravaFenReceiver extends BroadcastReceiver {
	   static final String ACTION = "android.intent.action.USER_PRESENT";
	   static final String ACTION_WIFI = "android.net.conn.CONNECTIVITY_CHANGE";
	   @Override
	   public void onReceive(Context context, Intent intent) {
		// Both the unlock action and the connectivity action lead to the same upload check.
		if ((intent.getAction().equals(ACTION)||intent.getAction().equals(ACTION_WIFI))) {
			//开屏上网
			if (AppUtil.isNetworkAvailable(context)) {
                Account account = RequestManager.getInstance().getmAccountReq().getAccount();
                if(account!=null){
                	// Any product type other than BabyCare or RunShoe falls back to the generic upload.
                	if(ProductType.mCurreentProductType == ProductType.BabyCare){//DravaFen
            			RequestManager.getInstance().getmUploadReq().startBabyUpload();
            		}else if(ProductType.mCurreentProductType == ProductType.RunShoe){//鞋子
            			RequestManager.getInstance().getmUploadReq().startShoeUpload();
            		}else {
            			RequestManager.getInstance().getmUploadReq().startUpload();
            		}
                }
			}
		} 
	}
}
