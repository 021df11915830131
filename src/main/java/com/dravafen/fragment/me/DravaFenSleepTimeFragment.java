/*
 * Guides the user through a sleep-posture check with a paired clip device inside one fragment
 * whose panels are swapped by visibility. Starting detection makes mLocalHandler poll the shared
 * TimeSleepAngle until a positive Z angle arrives; the fragment then shows that angle and enables
 * the next button only while it is in range. Next sends a mode-5 command, registers this fragment
 * as ReceiveProtocol's sleep listener and runs a four-minute countdown, while notifySleep posts
 * each reported posture back to the handler. Leaving, by button or timer, pops the back stack, and
 * onDestroyView undoes the listener, timer, real-time flag, angles and queued messages.
 */
package com.dravafen.fragment.me;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.ReceiveProtocol;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.model.TimeDataCenter;
import com.dravafen.baby.model.TimeSleepAngle;
import com.dravafen.baby.storage.DataManager;

public class DravaFenSleepTimeFragment extends Fragment implements ReceiveProtocol.SleepTimeListener {
	/**
	 * Duration in milliseconds of each background colour fade in refresh, not a wait before it.
	 */
	private static final int ANIMATION_DELAY = 600;
	private View sleeplayout = null;
	private TextView sleep_popup_mode_time_exit = null;
	private ImageView sleep_popupimageclose = null;
	private ImageView sleep_popupimageretry = null;
	private Button sleep_popupimagenext = null;
	private TextView sleep_popup_mode_time_angle = null;
	private Button sleep_popup_mode_time_enext = null;
	private Button sleep_popup_mode_angle_finish = null;
	private Button sleep_popup_errormode_nodevice_ok = null;
	private LinearLayout sleep_mpopup_mode = null;
	private LinearLayout sleep_mpopup_mode_time = null;
	private LinearLayout sleep_mpopup_mode_error = null;
	private LinearLayout sleep_mpopup_mode_nodevice = null;
	private LinearLayout sleep_popup_angle = null;
	private LinearLayout sleep_mpopup_moding = null;
	private ImageView imgv_woman;
	private ImageView imgv_clip;
	private ImageView imgv_loading;
	private TextView tv_title;
	private TextView tv_desc;

	
	/**
	 * Created only in sleep_mpopup_mode_time_angle, so it stays null until the posture panel
	 * opens, which is why onDestroyView checks it.
	 */
	private TimeCount time;	
	private BleProxy mBleSendProxy = BleProxy.getInstance();
	private ReceiveProtocol mReceiveProtocol = ClipProtocol.getInstance().getmReceiveProtocol();


	/**
	 * Message codes for mLocalHandler: 1 repeats the angle display, 2 checks the device and
	 * requests data, 3 polls for the first angle, 4 carries a posture code in arg1.
	 */
	private final static int MSG_WHAT_SLEEP_INIT_DATA = 1;
	private final static int MSG_WHAT_SLEEP_STARTTIME_DATA = 2;
	private final static int MSG_WHAT_SLEEP_DETECTING = 3;	

	private final static int MSG_WHAT_SLEEP_REFRESH = 4;

	/**
	 * Colours resolved once in onCreateView; mFromColor holds the colour the background last faded
	 * to, so each refresh fades from the previous posture's colour.
	 */
	private int mErrorColor;
	private int mRightColor;
	private int mFromColor;
	private int mEndColor;

	/**
	 * Slides the clip image down from one of its own heights above its place while fading it from
	 * 40% to full opacity, both over 800 ms; the set does not share one interpolator between the
	 * two.
	 */
	private void startClipAniamtion() {
		AnimationSet animationSet = new AnimationSet(false);
        TranslateAnimation translateAnimation = new TranslateAnimation(
        		Animation.RELATIVE_TO_SELF, 
        		0.0F,
        		Animation.RELATIVE_TO_SELF, 
        		0.0F,
        		Animation.RELATIVE_TO_SELF, 
        		-1.0F,
        		Animation.RELATIVE_TO_SELF,
        		0.0F);
        translateAnimation.setDuration(800L);
        animationSet.addAnimation(translateAnimation);
		Animation show = new AlphaAnimation(0.4f, 1.0f);
		show.setDuration(800L);  
		animationSet.addAnimation(show);
		imgv_clip.setVisibility(View.VISIBLE);
		imgv_clip.startAnimation(animationSet);
	}	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		sleeplayout = inflater.inflate(R.layout.sleep_popup_refresh_layout, container, false);
		Resources res = getResources();

		mErrorColor = res.getColor(R.color.red);
		mRightColor = res.getColor(R.color.sense_sport);
		mFromColor = res.getColor(R.color.sense_onback);
		// Starting equal means the first refresh(0) fade runs from the on-back colour to itself.
		mEndColor = mFromColor;

		TextView desc = (TextView) sleeplayout.findViewById(R.id.tv_coach_desc);
		desc.setText(Html.fromHtml(res.getString(R.string.coachdesc)));
		
		imgv_woman = (ImageView) sleeplayout.findViewById(R.id.imgv_woman_sleep);
		// Images are sized from the screen width against a 1242-pixel reference width; on a
		// 1080-pixel screen the woman image becomes 1080*1142/1242 = 993 px tall after integer
		// division.
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		ViewGroup.LayoutParams lp = imgv_woman.getLayoutParams();
		lp.height = (dm.widthPixels * 1142) / 1242;
		imgv_woman.setLayoutParams(lp);

		imgv_clip = (ImageView) sleeplayout.findViewById(R.id.imgv_clip);
		RelativeLayout.LayoutParams cliplp = (RelativeLayout.LayoutParams) imgv_clip.getLayoutParams();
		// On a 1080-pixel screen: width 1080*966/12420 = 84, height 134, top margin 314 - 26.8 =
		// 287 after the cast, left margin 486; subtracting a fifth of the height lifts the clip
		// slightly.
		cliplp.width = (dm.widthPixels * 138 * 7) / 12420;
		cliplp.height = (dm.widthPixels * 221 * 7) / 12420;
		cliplp.topMargin = (int) ((dm.widthPixels * 362) / 1242 - cliplp.height * 0.2);
		cliplp.leftMargin = (dm.widthPixels *  560) / 1242;
		imgv_clip.setLayoutParams(cliplp);

		sleep_mpopup_mode = (LinearLayout) sleeplayout.findViewById(R.id.popup_mode);
		// When the intro panel's layout animation ends, the clip image is animated in.
		sleep_mpopup_mode.setLayoutAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(android.view.animation.Animation animation) {
			}

			@Override
			public void onAnimationRepeat(android.view.animation.Animation animation) {
			}

			@Override
			public void onAnimationEnd(android.view.animation.Animation animation) {
				startClipAniamtion();
			}
		});
		sleep_mpopup_mode_time = (LinearLayout) sleeplayout.findViewById(R.id.popup_mode_time);
		sleep_mpopup_mode_error = (LinearLayout) sleeplayout.findViewById(R.id.popup_mode_error);
		sleep_mpopup_mode_nodevice = (LinearLayout) sleeplayout.findViewById(R.id.popup_mode_nodevice);
		sleep_popup_angle = (LinearLayout) sleeplayout.findViewById(R.id.popup_angle);		
		sleep_mpopup_moding = (LinearLayout) sleeplayout.findViewById(R.id.popup_moding);
		
		sleep_popup_mode_time_exit=(TextView) sleeplayout.findViewById(R.id.popup_mode_time_exit);	
		sleep_popup_mode_time_angle=(TextView) sleeplayout.findViewById(R.id.tv_angle);	
		sleep_popup_mode_time_enext=(Button) sleeplayout.findViewById(R.id.popup_mode_time_enext);
		imgv_loading = (ImageView)sleeplayout.findViewById(R.id.imgv_loading);
		
		sleep_popup_mode_time_enext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Without a pairing the button does nothing; otherwise the device is sent mode 5
				// and the posture panel opens.
				if (mBleSendProxy.isPaired()) {
					mBleSendProxy.startPassTimedata((byte)5);
					sleep_mpopup_mode_time_angle();					
				}		
			}
		});

		tv_title = (TextView) sleeplayout.findViewById(R.id.tv_title);
		tv_desc = (TextView) sleeplayout.findViewById(R.id.tv_desc);
		
		sleep_popup_mode_angle_finish=(Button) sleeplayout.findViewById(R.id.popup_mode_angle_finish);
		sleep_popup_mode_angle_finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				sleep_mpopup_mode_exit();
			}
		});	
		
		sleep_popup_errormode_nodevice_ok=(Button) sleeplayout.findViewById(R.id.bt_nodevice);
		sleep_popup_errormode_nodevice_ok.setOnClickListener(new View.OnClickListener() {						
			@Override
			public void onClick(View v) {
				sleep_mpopup_mode_exit();
				
			}
		});
		
		sleep_popupimageclose=(ImageView) sleeplayout.findViewById(R.id.popupimageclose);			
		sleep_popupimageclose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sleep_mpopup_mode_exit();
			}
		});
		sleep_popupimagenext=(Button) sleeplayout.findViewById(R.id.popupimagenext);
		
		sleep_popupimagenext.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
					if (imgv_clip.getVisibility() != View.VISIBLE) {
						startClipAniamtion();
					}
					startClipAniamtion();
					// Real-time mode is turned on and the shared angles are zeroed so
					// showDetecting waits for a fresh positive Z reading rather than one left from
					// earlier.
					mReceiveProtocol.setRealTime(true);
					TimeSleepAngle mtimesleepangle = TimeDataCenter.getInstance().getmTimeSleepAngle();
					mtimesleepangle.setmSleepAngleX(0);
					mtimesleepangle.setmSleepAngleY(0);
					mtimesleepangle.setmSleepAngleZ(0);
					sleep_mpopup_moding_show();
					
			}
		});
		
		sleep_popupimageretry=(ImageView) sleeplayout.findViewById(R.id.popup_mode_error_retry);	
		sleep_popupimageretry.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Retry reruns the whole detection: polling restarts and the device check is
				// queued again after 800 ms.
				sleep_mpopup_moding_show();
				
			}
		});
	
		
		return sleeplayout;
	}
	/**
	 * Set by sleep_mpopup_mode_exit; if the pop could not run because the fragment was not
	 * resumed, the next onResume pops instead.
	 */
	private boolean isExit;
	@Override
	public void onResume() {
	    super.onResume();
	    if (isExit) {
	        FragmentActivity fa = getActivity();
	        if (fa != null) {
	            FragmentManager sfm = fa.getSupportFragmentManager();
	            if (sfm != null && isResumed()) {
	                sfm.popBackStack();
	            }
	        }
	    }
	    // Cleared on each resume so a pending exit is acted on once.
	    isExit = false;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops posture notifications and the countdown so neither keeps updating views of a
		// fragment whose view is gone.
		mReceiveProtocol.removeSleepTimeListener();
		if (time != null) {
			time.cancel();
		}
		// The real-time flag is read here before it is reset below; if it was on and the device is
		// paired, the device is sent mode 1.
		if (mReceiveProtocol.isRealTime() && mBleSendProxy.isPaired()) {
			mBleSendProxy.startFetchTimedata((byte)1);
		}
		TimeSleepAngle mtimesleepangle = TimeDataCenter.getInstance().getmTimeSleepAngle();		
		mReceiveProtocol.setRealTime(false);
		// Zeroing the shared angles means the next session starts from Z = 0 and must wait for a
		// new reading.
		mtimesleepangle.setmSleepAngleX(0);
		mtimesleepangle.setmSleepAngleY(0);
		mtimesleepangle.setmSleepAngleZ(0);
		// Removing all four codes ends the 500 ms polling and display loops, which otherwise
		// reschedule themselves indefinitely.
		mLocalHandler.removeMessages(MSG_WHAT_SLEEP_INIT_DATA);
		mLocalHandler.removeMessages(MSG_WHAT_SLEEP_DETECTING);
		mLocalHandler.removeMessages(MSG_WHAT_SLEEP_REFRESH);		
		mLocalHandler.removeMessages(MSG_WHAT_SLEEP_STARTTIME_DATA);
	}	
	/**
	 * Polls every 500 ms until the shared Z angle is positive, then switches to the angle panel;
	 * zero or a negative value keeps the loading panel up.
	 */
	private void showDetecting() {
		TimeSleepAngle mtimesleepangle = TimeDataCenter.getInstance().getmTimeSleepAngle();
		if (mtimesleepangle.getmSleepAngleZ() > 0) {
			sleep_mpopup_mode_time_show();
		} else {
			mLocalHandler.sendEmptyMessageDelayed(MSG_WHAT_SLEEP_DETECTING, 500);
		}
	}
	private Handler mLocalHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			int msgwhat = msg.what;
			switch (msgwhat) {
			case MSG_WHAT_SLEEP_INIT_DATA: {
				// Dropping queued copies first leaves one 500 ms display loop when
				// sleep_mpopup_mode_time_show has also started one.
				mLocalHandler.removeMessages(MSG_WHAT_SLEEP_INIT_DATA);
				sleep_Show_Rotation();
				break;
			}
			case MSG_WHAT_SLEEP_STARTTIME_DATA: {
				// Runs 800 ms after detection starts: no stored device shows the no-device panel,
				// an unpaired device shows the error panel, and a paired one is asked for mode-5
				// time data while polling continues.
				DeviceInfo mDeviceInfo = DataManager.getInstance().getmDeviceInfo();
				if (mDeviceInfo.isDevicehave()) {
					if (mBleSendProxy.isPaired()) {
						mBleSendProxy.startFetchTimedata((byte)5);
					} else {
						sleep_mpopup_mode_error_show();
					}
				} else {
					sleep_mpopup_mode_error_nodevice_show();
				}
				break;
			}
			case MSG_WHAT_SLEEP_DETECTING: {
				mLocalHandler.removeMessages(MSG_WHAT_SLEEP_DETECTING);
				showDetecting();
				break;
			}
			case MSG_WHAT_SLEEP_REFRESH: {
				refresh(msg.arg1);
				break;
			}				
			default: {
				break;
			}

			}
		}

	};
	
	/**
	 * Redraws the angle and reschedules itself every 500 ms until onDestroyView removes the
	 * message; when Z is zero or below, the label and button keep their previous state. For Z =
	 * 165.7 the label reads 165° in the right colour and next is enabled; at exactly 150 or 180 it
	 * is red and disabled.
	 */
	public void sleep_Show_Rotation() {
		TimeSleepAngle mtimesleepangle = TimeDataCenter.getInstance().getmTimeSleepAngle();
		if (mtimesleepangle.getmSleepAngleZ() > 0) {
			sleep_popup_mode_time_angle.setText(String.valueOf(
					(int)mtimesleepangle.getmSleepAngleZ()) + "\u00B0");			
			// Only an angle strictly between 150 and 180 degrees lets the user continue
			if (mtimesleepangle.getmSleepAngleZ() > 150
					&& mtimesleepangle.getmSleepAngleZ() < 180) {
				sleep_popup_mode_time_angle.setTextColor(mRightColor);
				sleep_popup_mode_time_enext.setEnabled(true);
			} else {
				sleep_popup_mode_time_angle.setTextColor(mErrorColor);
				sleep_popup_mode_time_enext.setEnabled(false);
			}
		}
		mLocalHandler.sendEmptyMessageDelayed(MSG_WHAT_SLEEP_INIT_DATA, 500);

	}
	

	private void sleep_mpopup_moding_show() {
		sleep_mpopup_mode.setVisibility(View.GONE);
		sleep_mpopup_moding.setVisibility(View.VISIBLE);
		sleep_mpopup_mode_time.setVisibility(View.GONE);
		sleep_mpopup_mode_error.setVisibility(View.GONE);
		sleep_mpopup_mode_nodevice.setVisibility(View.GONE);
		// Next stays disabled until sleep_Show_Rotation sees an in-range angle.
		sleep_popup_mode_time_enext.setEnabled(false);
		imgv_loading.setVisibility(View.VISIBLE);
		imgv_loading.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_all_time));
		// showDetecting runs at once, so a positive Z already stored goes straight to the angle
		// panel; the device check still follows after 800 ms and can replace it with an error
		// panel.
		showDetecting();
		mLocalHandler.sendEmptyMessageDelayed(MSG_WHAT_SLEEP_STARTTIME_DATA, 800);
	}
	
	private void sleep_mpopup_mode_time_show() {
		imgv_loading.clearAnimation();
		imgv_loading.setVisibility(View.GONE);
		sleep_mpopup_moding.setVisibility(View.GONE);
		sleep_mpopup_mode.setVisibility(View.GONE);
		sleep_mpopup_mode_time.setVisibility(View.VISIBLE);
		sleep_mpopup_mode_error.setVisibility(View.GONE);
		sleep_mpopup_mode_nodevice.setVisibility(View.GONE);
		sleep_popup_mode_time_enext.setEnabled(false);
		sleep_Show_Rotation();
	}
	
	private void sleep_mpopup_mode_error_show() {
		imgv_loading.clearAnimation();
		imgv_loading.setVisibility(View.GONE);
		sleep_mpopup_moding.setVisibility(View.GONE);
		sleep_mpopup_mode.setVisibility(View.GONE);
		sleep_mpopup_mode_time.setVisibility(View.GONE);
		sleep_mpopup_mode_error.setVisibility(View.VISIBLE);
		sleep_mpopup_mode_nodevice.setVisibility(View.GONE);
		
	}
	private void sleep_mpopup_mode_error_nodevice_show() {
		imgv_loading.setVisibility(View.GONE);
		sleep_mpopup_moding.setVisibility(View.GONE);
		sleep_mpopup_mode.setVisibility(View.GONE);
		sleep_mpopup_mode_time.setVisibility(View.GONE);
		sleep_mpopup_mode_error.setVisibility(View.GONE);
		sleep_mpopup_mode_nodevice.setVisibility(View.VISIBLE);
		
	};
		
	private void sleep_mpopup_mode_time_angle(){
		// Hides the intro images and close button, shows the posture panel in the on-back state,
		// then starts listening for posture reports.
		imgv_clip.setVisibility(View.GONE);
		imgv_woman.setVisibility(View.GONE);
		sleep_popupimageclose.setVisibility(View.GONE);
		sleep_mpopup_mode.setVisibility(View.GONE);
		sleep_mpopup_mode_time.setVisibility(View.GONE);
		sleep_mpopup_mode_error.setVisibility(View.GONE);
		sleep_mpopup_mode_nodevice.setVisibility(View.GONE);		
		sleep_popup_angle.setVisibility(View.VISIBLE);
		refresh(0);
		mReceiveProtocol.addSleepTimeListener(this);
		// 240 s in 500 ms ticks; TimeCount shows the whole minutes left and exits the flow when it
		// finishes.
		time = new TimeCount(240000, 500);
		time.start();
	}
	/**
	 * Pops only while resumed; isExit is set either way so a pop skipped here happens on the next
	 * onResume.
	 */
	private void sleep_mpopup_mode_exit(){
		FragmentActivity fa = getActivity();
		if (fa != null) {
		    FragmentManager sfm = fa.getSupportFragmentManager();
		    if (sfm != null && isResumed()) {
		        sfm.popBackStack();
		    }
		}
		isExit = true;
	}
	
	/**
	 * Shows minutes left on the posture panel with strict bounds: 200000 ms remaining shows 4,
	 * 150000 shows 3, and exactly 60000 shows 1.
	 */
	class TimeCount extends CountDownTimer{
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {
			sleep_mpopup_mode_exit();	
		}
		@Override
		public void onTick(long millisUntilFinished) {
			if (millisUntilFinished>180000) {
				sleep_popup_mode_time_exit.setText("4");
			}
			else if (millisUntilFinished>120000) {
				sleep_popup_mode_time_exit.setText("3");
			}
			else if (millisUntilFinished>60000) {
				sleep_popup_mode_time_exit.setText("2");
			}else{
				sleep_popup_mode_time_exit.setText("1");
			}
		}
	}
	
	// Forwards the reported sleep posture to the handler
	@Override
	public void notifySleep(long sleeptypeangle){
		// The long is narrowed to int for arg1, and refresh then runs on the thread that created
		// mLocalHandler rather than the caller's thread.
		mLocalHandler.obtainMessage(MSG_WHAT_SLEEP_REFRESH, (int)sleeptypeangle, 0).sendToTarget();
	};
	/**
	 * Maps posture codes 0 to 4 (on back, on stomach, left side, right side, get up) to a colour
	 * and two strings; any other code changes nothing. Each branch fades the layout background
	 * from mFromColor to the new colour over 600 ms, with ArgbEvaluator blending each colour
	 * channel instead of the raw int, then stores the new colour as the next starting point.
	 */
	private void refresh(int sleeptypeangle) {
		Resources res = getResources();
		if ( sleeptypeangle == 0) {
			mEndColor = res.getColor(R.color.sense_onback);
			ValueAnimator colorAnim = ObjectAnimator.ofInt(sleeplayout, "backgroundColor", mFromColor, mEndColor);
		    colorAnim.setDuration(ANIMATION_DELAY);
		    colorAnim.setEvaluator(new ArgbEvaluator());
		    colorAnim.start();
		    mFromColor = mEndColor;

		    tv_title.setText(R.string.th_posture_on_back);
			tv_desc.setText(R.string.time_sleep_posture_on_back_desc);
		} else if (sleeptypeangle == 1) {
			mEndColor = res.getColor(R.color.sense_onstomack);
			ValueAnimator colorAnim = ObjectAnimator.ofInt(sleeplayout, "backgroundColor", mFromColor, mEndColor);
		    colorAnim.setDuration(ANIMATION_DELAY);
		    colorAnim.setEvaluator(new ArgbEvaluator());
		    colorAnim.start();
		    mFromColor = mEndColor;
			
			tv_title.setText(R.string.th_posture_on_stomach);
			tv_desc.setText(R.string.time_sleep_posture_on_stomach_desc);
		} else if (sleeptypeangle == 2) {
			mEndColor = res.getColor(R.color.sense_leftside);
			ValueAnimator colorAnim = ObjectAnimator.ofInt(sleeplayout, "backgroundColor", mFromColor, mEndColor);
		    colorAnim.setDuration(ANIMATION_DELAY);
		    colorAnim.setEvaluator(new ArgbEvaluator());
		    colorAnim.start();
		    mFromColor = mEndColor;

			tv_title.setText(R.string.th_posture_left_side);
			tv_desc.setText(R.string.time_sleep_posture_left_side_desc);
		} else if (sleeptypeangle == 3) {
			mEndColor = res.getColor(R.color.sense_rightside);
			ValueAnimator colorAnim = ObjectAnimator.ofInt(sleeplayout, "backgroundColor", mFromColor, mEndColor);
		    colorAnim.setDuration(ANIMATION_DELAY);
		    colorAnim.setEvaluator(new ArgbEvaluator());
		    colorAnim.start();
		    mFromColor = mEndColor;
			
			tv_title.setText(R.string.th_posture_right_side);
			tv_desc.setText(R.string.time_sleep_posture_right_side_desc);
		} else if (sleeptypeangle == 4) {
			mEndColor = res.getColor(R.color.sense_situp);
			ValueAnimator colorAnim = ObjectAnimator.ofInt(sleeplayout, "backgroundColor", mFromColor, mEndColor);
		    colorAnim.setDuration(ANIMATION_DELAY);
		    colorAnim.setEvaluator(new ArgbEvaluator());
		    colorAnim.start();
		    mFromColor = mEndColor;

			tv_title.setText(R.string.time_sleep_posture_get_up);
			tv_desc.setText(R.string.time_sleep_posture_get_up_desc);
		}
	}
	
}
