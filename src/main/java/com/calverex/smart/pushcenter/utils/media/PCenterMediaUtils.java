package com.calverex.smart.pushcenter.utils.media;

import android.content.Context;
import android.content.Intent;

import com.calverex.smart.android.common.utils.L;
import com.calverex.stencil.component.media.PlayMediaService;

public class PCenterMediaUtils {
	/**
	 * media play center unify method
	 * @param ctx context used to start the play service
	 * @param shake whether to vibrate
	 * @param mediaPath media to play
	 */
	public static void playMedia(Context ctx, boolean shake, String mediaPath) {
		Intent intent = new Intent(ctx, PlayMediaService.class);
		L.d("playMedia", "mediaPath:" + mediaPath);
		// A null path is sent as an empty string, so the service always receives a String extra
		// rather than null.
		intent.putExtra("INTENT_MEDIA_PLAY", mediaPath == null ? "" : mediaPath);
		intent.putExtra("INTENT_MEDIA_SHAKE", shake ? 1 : 0);
		ctx.startService(intent);
	}


	/**
	 * 包装播放路径
	 * @param packageName packageName
	 * @param soundResId id
	 * @return path
	 */
	public static String getMediaPath(String packageName, int soundResId){
		return "android.resource://" + packageName + "/" + soundResId;
	}


}
