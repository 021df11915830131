/*
 * Shows an in-app popup at the top of the current activity for a push message and plays its sound.
 * Every instance feeds its Media into one static PublishSubject, throttled so that only the first
 * item in any two-second window reaches PCenterMediaUtils.playMedia. show() queues the sound,
 * posts showAtLocation to the activity's main looper and schedules an automatic dismiss. A touch
 * release dismisses early and stops playback.
 */
package com.calverex.smart.pushcenter.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.pushcenter.R;
import com.calverex.smart.pushcenter.bean.Media;
import com.calverex.smart.pushcenter.meta.CommonMeta;
import com.calverex.smart.pushcenter.utils.media.PCenterMediaUtils;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.stencil.component.media.MediaUtils;
import com.calverex.stencil.component.media.PlayMediaEnum;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class PCenterPopWindow extends PopupWindow {
	private static final String TAG = "PUSH-ThingPopWindow";
	private View view;
	private Activity mContext;
	private TextView tv_title,tv_content;
	private Handler mHandler;
	private CommonMeta commonMeta;
	/**
	 * Used by show() only when commonMeta or its PlayMedia is absent.
	 */
	private Media media=null;



	/**
	 * Custom sound notification
	 *
	 */
	private static PublishSubject mPublicSubject = PublishSubject.create();
	static {
		// Subscribed once in a static block, so the throttle spans all popups in the process, not
		// one instance.
		mPublicSubject
				// Within two seconds only the first notification plays its sound, hence throttleFirst.
				.throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Media>() {
			@Override
			public void onSubscribe(Disposable d) {
			}

			@Override
			public void onNext(Media playMedia) {
				L.d(TAG, "Observable:onNext");
				String sound = playMedia.getSound();
				L.i(TAG,"sound :"+sound);
				// A null or non-numeric sound leaves soundId at 1 before the enum lookup.
				int soundId=1;
				try {
					soundId=Integer.parseInt(sound);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				Context context = ThingBaseSdk.getApplication();
				PCenterMediaUtils.playMedia(context, playMedia.isShake(),
						PlayMediaEnum.to(soundId).medialFile);
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onComplete() {
			}
		});
	}

	/**
	 * Used with a plain title, content and Media. It leaves commonMeta null, so show() plays that
	 * media and always dismisses after 2000 ms.
	 */
	public PCenterPopWindow(View contentView, final Activity mContext, String title, String content, Media media){
		super(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		view = contentView;
		this.mContext = mContext;
		this.media=media;
		L.d("huohuo","mContext:"+mContext);
		mHandler = new Handler(mContext.getMainLooper());
		tv_title = view.findViewById(R.id.tv_push_title);
		tv_content = view.findViewById(R.id.tv_push_msg);
		tv_title.setText(title);
		tv_content.setText(content);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Releasing a touch dismisses the popup and stops any playing sound; returning
				// true consumes every event.
				if(event.getAction() == MotionEvent.ACTION_UP){
					dismiss();
					MediaUtils.stopMedia(mContext);
				}
				return true;
			}
		});
		// Overrides the focusable flag given to super, so the popup does not take focus from the
		// activity underneath.
		setFocusable(false);
		setTouchable(true);
		setOutsideTouchable(false);
		this.update();
		this.setBackgroundDrawable(new BitmapDrawable());
		setAnimationStyle(R.style.take_photo_anim);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * Used with a full CommonMeta. It also themes the background: a solid color when the theme's
	 * B6 color is dark, and a shadow drawable otherwise.
	 */
	public PCenterPopWindow(View contentView, final Activity mContext, CommonMeta commonMeta) {
		super(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				true);

		this.commonMeta = commonMeta;
		view = contentView;
		this.mContext = mContext;
		mHandler = new Handler(mContext.getMainLooper());
		tv_title = view.findViewById(R.id.tv_push_title);
		tv_content = view.findViewById(R.id.tv_push_msg);
		RelativeLayout rlBg = view.findViewById(R.id.rl_bg);
		if (ThingTheme.INSTANCE.isDarkColor(ThingTheme.INSTANCE.getB6())) {
			rlBg.setBackgroundColor(mContext.getResources().getColor(R.color.thing_theme_color_b4));
		}else{
			rlBg.setBackgroundResource(R.drawable.push_background_with_shadow);
		}
		tv_title.setText(commonMeta.getTitle());
		tv_content.setText(commonMeta.getContent());
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					dismiss();
					MediaUtils.stopMedia(mContext);
				}
				return true;
			}
		});
		setFocusable(false);
		setTouchable(true);
		setOutsideTouchable(false);
		this.update();
		this.setBackgroundDrawable(new BitmapDrawable());
		setAnimationStyle(R.style.take_photo_anim);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

	}

	/**
	 * Only swaps the texts and the meta used by the next show(); a popup already on screen keeps
	 * its scheduled dismiss.
	 */
	public void setCommonMeta(CommonMeta commonMeta) {
		this.commonMeta = commonMeta;
		tv_title.setText(commonMeta.getTitle());
		tv_content.setText(commonMeta.getContent());
	}

	public void show() {
		// Meta media wins over the constructor's Media; the subject may still drop it if another
		// sound went out in the last two seconds.
		if (commonMeta != null && commonMeta.getPlayMedia()!=null) {
			if (mPublicSubject!=null) {
				mPublicSubject.onNext(commonMeta.getPlayMedia());
			}
		}else {
			if (media!=null && mPublicSubject!=null){
				mPublicSubject.onNext(media);
			}
		}
		// must be run on main thread
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// Posting to the activity's main looper lets show() be called from any thread; a
				// failed showAtLocation is caught and only logged.
				try {
					if (mContext != null) {
						/* sometimes activity will occur exception  */
						showAtLocation((View) mContext.findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, 0);
					}
				} catch (Exception e) {
					L.e(TAG, "leaked window ");
				} finally {
					if (mContext != null) {
						L.d(TAG, "isFinish=" + mContext.isFinishing());
					}
				}
			}
		});

		// Sound codes "13" and "17" from the meta keep the popup up for 30000 ms instead of 2000
		// ms; other codes or a missing meta give 2000.
		String sound="";
		if(commonMeta!=null && commonMeta.getPlayMedia() != null && commonMeta.getPlayMedia().getSound()!=null)
			sound = commonMeta.getPlayMedia().getSound();
		int disTime = 2000;
		if(commonMeta!=null && commonMeta.getPlayMedia() != null && ("13".equals(sound) || "17".equals(sound)))
			disTime = 30000;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Skips dismissing once the activity is finishing.
				if(mContext!=null && !mContext.isFinishing()) {
					L.i(TAG, "dismiss  long");
					dismiss();
				}
			}
		}, disTime);

	}

}
