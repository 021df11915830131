/*
 * Builds and posts a system notification for a push message described by a CommonMeta. notify
 * picks the builder by API level. From Android O it uses getNotification, where the sound code
 * only selects a channel through getChannelIdByMediaType. Below O it uses getNotificationCampt,
 * which puts sound and vibration on the notification itself. Both attach a tap PendingIntent and
 * share one lazily created NotificationManager.
 */
package com.calverex.smart.pushcenter.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.push.api.ThingPushChnnels;
import com.calverex.smart.pushcenter.R;
import com.calverex.smart.pushcenter.error.PushErrorCodeEnum;
import com.calverex.smart.pushcenter.error.PushExceptionStatHelper;
import com.calverex.smart.pushcenter.meta.CommonMeta;
import com.calverex.smart.pushcenter.utils.PendingIntentFlagsUtil;
import com.calverex.stencil.component.media.PlayMediaEnum;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class NotificationHelper extends ContextWrapper {
	private Context context;
	private NotificationManager manager;
	private static final String TAG = "PUSH-NotificationHelper";
	/**
	 * Channel ids indexed in parallel with ThingPushChnnels.medialFileTypes;
	 * getChannelIdByMediaType relies on both arrays lining up by position.
	 */
	public static final String channels[]=ThingPushChnnels.channelIds;

	private NotificationManager getManager() {
		if (manager == null) {
			manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return manager;
	}

	public NotificationHelper(Context base) {
		super(base);
		context = base;
	}

	public Notification.Builder getNotification(CommonMeta commonMeta) {
		// A missing PlayMedia or sound gives "0", so soundId becomes 0. A non-numeric sound such
		// as "default" fails to parse, leaves soundId at 1, and is reported with error code 110009
		// and the message id.
		String sound="0";
		if(commonMeta.getPlayMedia() != null && commonMeta.getPlayMedia().getSound()!=null){
			sound = commonMeta.getPlayMedia().getSound();
		}
		L.i(TAG,"sound:"+sound);
		int soundId=1;
		try {
			//铃音类型
			soundId=Integer.parseInt(sound);
		} catch (NumberFormatException e) {
			L.e(TAG,e.getMessage());
			Map<String, String> errorParams = new HashMap<>(1);
			errorParams.put("message", commonMeta.getMessageId());
			errorParams.put("sound", sound);
			PushExceptionStatHelper.statException(PushErrorCodeEnum.ERROR_CODE_110009.getErrorCode(),e.getMessage(),errorParams);
		}
		// request code for the pending intent
		int requestCode = new SecureRandom().nextInt(10000);
		Notification.Builder builder = new Notification.Builder(getApplicationContext(), getChannelIdByMediaType(soundId));
		builder.setContentTitle(commonMeta.getTitle())
				.setContentText(commonMeta.getContent())
				.setSmallIcon(getSmallIcon())
				.setAutoCancel(true);
		// With no intent in the meta, a tap falls back to a router action that opens the message
		// center URL inside this app's package.
		if (commonMeta.getIntent()!=null){
			L.d(TAG,"commonMeta.getIntent() != null");
			builder.setContentIntent(PendingIntent.getActivity(context, requestCode,  commonMeta.getIntent(), PendingIntentFlagsUtil.getFlags()));
		}else {
			L.e(TAG,"commonMeta.getIntent() == null");
			Intent intent = new Intent("com.calverex.smart.action.router");
			intent.setPackage(MicroContext.getApplication().getPackageName());
			intent.putExtra("url", UrlRouter.getScheme() + "://messageCenter");
			builder.setContentIntent(PendingIntent.getActivity(context, requestCode, intent, PendingIntentFlagsUtil.getFlags()));
		}
		return builder;
	}

	/**
	 * Pre-O builder, with no channels. Unlike getNotification, a null meta intent leaves the
	 * notification with no tap action.
	 */
	public NotificationCompat.Builder getNotificationCampt(CommonMeta commonMeta) {
		L.d(TAG,"getNotificationCampt");
		NotificationCompat.Builder builder;
		// Random request code in 0..9999 so separate notifications are unlikely to share one
		// PendingIntent, which Android matches on request code and intent.
		int requestCode = new SecureRandom().nextInt(10000);
		builder = new NotificationCompat.Builder(getApplicationContext());
		builder.setSmallIcon(getSmallIcon()).setContentText(commonMeta.getContent())
				.setContentTitle(commonMeta.getTitle())
				.setAutoCancel(true).setOnlyAlertOnce(false);

		if(commonMeta.getPlayMedia() != null && commonMeta.getPlayMedia().isShake()){
			// Durations in milliseconds, alternating off and on: wait 300, vibrate 1000, wait 300,
			// vibrate 1000.
			builder.setVibrate(new long[] { 300L, 1000L, 300L, 1000L });
			L.d(TAG,"Shake");
		}
		if (commonMeta.getIntent()!=null){
			L.d(TAG,"commonMeta.getIntent() != null");
			builder.setContentIntent(PendingIntent.getActivity(context, requestCode,  commonMeta.getIntent(), PendingIntentFlagsUtil.getFlags()));
		}else {
			L.e(TAG,"commonMeta.getIntent() == null");
		}
		String sound = commonMeta.getPlayMedia() != null ? commonMeta.getPlayMedia().getSound() : null;
		L.d(TAG,"sound: "+sound);
		if ("default".equals(sound)){
			// 默认声音
			builder.setSound(Uri.parse(PlayMediaEnum.COMMON.medialFile));
		}else if ("nosound".equals(sound)) {
			/*静音*/
		}else { /*指定声音*/
			// A numeric code maps to a PlayMediaEnum file; a null or non-numeric sound throws
			// here, and the phone's default sound is used instead.
			try {
				L.d(TAG,"parse sound");
				PlayMediaEnum playMediaEnum = PlayMediaEnum.to(Integer.parseInt(sound));
				builder.setSound(Uri.parse(playMediaEnum.medialFile));
			} catch (Exception e) {
				L.e(TAG,"sound parse fail");
				builder.setDefaults(Notification.DEFAULT_SOUND); /*使用手机默认提示音*/
			}
		}
		return builder;
	}

	private int getSmallIcon() {
		return R.drawable.ic_launcher_48;
	}


	/**
	 * Any exception while building or posting is caught and only logged, so a bad meta drops the
	 * notification without reaching the caller.
	 */
	public void notify(int id, CommonMeta commonMeta) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				L.d(TAG,">o");
				getManager().notify(id, getNotification(commonMeta).build());
			} else {
				L.d(TAG,"<o");
				getManager().notify(id, getNotificationCampt(commonMeta).build());
			}
		}catch (Exception e){
			L.e(TAG,"notify ERROR!");

		}
	}

	/**
	 * Returns channels[i] for the first index whose medialFileTypes entry equals the code. With no
	 * match, the last iteration falls back to channels[0]. The literal default id is returned only
	 * when channels is empty.
	 */
	public String getChannelIdByMediaType(int medialFileTypes){
		String channelId="default_channle";
		for (int i=0;i<channels.length;i++) {
			if(medialFileTypes==ThingPushChnnels.medialFileTypes[i]){
				channelId=channels[i];
				break;
				}else if(i==channels.length-1){
				channelId=channels[0];
			}
		}
		return channelId;
	}
}
