/*
 * Handles JPush broadcasts. When a push notification arrives, it asks the server for new messages
 * if an account is logged in, then reads a JSON extra with title, msg and id and shows a local
 * notification built from them. When a notification is opened while the app is in the background,
 * it starts either the main activity or the check activity in a new task, depending on whether the
 * app is open. Registration and plain custom-message actions are accepted but do nothing.
 */
package com.dravafen.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.proxy.ActivityProxy;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.NotificationUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DravaFenJpushReceiver extends BroadcastReceiver {
    private NotificationManager nm;
    @Override
    public void onReceive(Context context, Intent intent) {
        if(nm==null) nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
        	// Messages are pulled before the payload is parsed, so a missing or malformed extra
        	// still triggers the fetch.
        	pullMessages();
        	String extras = intent.getExtras().getString(JPushInterface.EXTRA_EXTRA);
        	try {
				// A missing extra is routed into the same catch as malformed JSON, so no local
				// notification is shown.
				if (extras == null) throw new JSONException("No extras in notification");
				JSONObject json = new JSONObject(extras);
				// getString and getInt throw if title, msg or id is absent, which also skips the
				// notification.
				String title = json.getString("title");
				String msg = json.getString("msg");
				int id = json.getInt("id");
				NotificationUtils noti = new NotificationUtils(context);
				noti.sendNotification(title,msg,id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	
        	
        	
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //打开自定义的Activity  
            Bundle bundle = intent.getExtras(); 
            // Only acts when the app is in the background; isOpen decides between the main and
            // check activity. When the app is in the foreground, opening the notification starts
            // nothing here.
            if(DravaFenApplication.isBackground() && DravaFenApplication.isOpen(context)){
            	ActivityProxy.startMainActivityFromNewTask(context, bundle);
            }else if(DravaFenApplication.isBackground() && !DravaFenApplication.isOpen(context)){
            	ActivityProxy.startCheckActivityFromNewTask(context, bundle);
            }
        } 
    }
    
    private void pullMessages(){
    	// Pulling is skipped when no account is logged in.
    	Account mAccount = RequestManager.getInstance().getmAccountReq().getAccount();
        if(mAccount!=null){
       	 	RequestManager.getInstance().getmMessageReq().pullMesssgages();
        }
    }
    
    private void processCustomMessage(Context context, Bundle bundle){
    	NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    	NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context); 
    	bundle.getString(JPushInterface.EXTRA_MESSAGE);
    	String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
    	try {
			new JSONObject(extras);
			//通知的声音
			mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131099649"));
		} catch (JSONException e) {
		}

    	//启动的Intent
    	Intent mIntent = new Intent();
    	mIntent.putExtras(bundle);
    	PendingIntent pendingIntent = PendingIntent.getActivity(context,  
    			0, mIntent, 0);  
    	mBuilder.setContentIntent(pendingIntent ) ;   
    	manager.notify(2, mBuilder.build()); 
    }    
}
