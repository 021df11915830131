/*
 * Abstract base for real-time sport fragments that centralises account data, the countdown sound
 * and the BLE reconnection UI. onAttach loads the account, its adult profile and its best-complete
 * record, then registers with EventBus. BLE connect and disconnect events become handler messages,
 * which every subclass handles in onHandMsg. Subclasses call the shared helpers bleconnect,
 * bledisconnect and hideBle from there, and supply the mode changes through enterMode, resumeMode,
 * pauseMode and onClickControl.
 */
package com.dravafen.fragment.moresport;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.WindowManager;
import android.widget.TextView;

import com.ios.widget.dialog.AlertDialog;
import com.dravafen.baby.R;
import com.dravafen.baby.ble.BleTag;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.BestComplete;
import com.dravafen.baby.model.ProfileForAdult;
import com.dravafen.baby.popwindow.TimerCountPop;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.tag.GpsTag;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

abstract public class BaseRealTimeFragment extends Fragment {

	protected String mTitle;

	protected TextView tv_title;

	protected AlertDialog mAlertDialog;

	/**
	 * Seven days in milliseconds: 60*60*24*7 = 604800 seconds, times 1000 gives 604,800,000.
	 */
	protected static final long SUM_TIME = (60 * 60 * 24 * 7) * 1000;

	protected static final long LIMIT_SPORTTIME = 30;

	/**
	 * Message codes from here through MSG_BLE_CONNECT_TIME_OUT all go through onHandMsg, so each
	 * value must stay distinct.
	 */
	protected static final int MSG_REFRESH = 1;

	protected static final int MSG_STARTCMD = 0x02;

	protected static final int MSG_BLE_DISCONNECT = 0x03;

	protected static final int MSG_BLE_CONNECT = 0x04;

	protected static final int MSG_COUNT = 0x05;

	protected static final int MSG_TIME_OUT1 = 0x06;

	protected static final int MSG_TIME_OUT2 = 0x07;

	protected static final int MSG_HIDE_BLE = 0x08;

	protected static final int MSG_BLE_CONNECT_TIME_OUT = 0x09;

	protected static final int MAXCAPACITY = 20;

	protected static final int ANIMATION_DELAY = 600;

	/**
	 * Four countdown labels, shown in order from "3" to "GO".
	 */
	public static final String Counter[] = new String[] { "3", "2", "1", "GO" };

	protected MediaPlayer mMediaPlayer;

	protected TimerCountPop mTimerCountPop;

	protected int mCounter = 0;

	public enum ControlState {
		START, STOP
	}

	protected Account mAccount;

	protected ProfileForAdult mProfileForAdult;

	protected BestComplete mBestComplete;

	protected BleProxy mBleSendProxy = BleProxy.getInstance();

	/**
	 * Starts as START. hideBle resumes the session only when the state is STOP.
	 */
	protected ControlState mControlState = ControlState.START;

	protected AccountReq mAccountReq = RequestManager.getInstance()
			.getmAccountReq();

	protected DataManager mDataBaseManager = DataManager.getInstance();

	protected abstract void enterMode(int mode);

	protected abstract boolean resumeMode();

	protected abstract boolean pauseMode();

	protected abstract void onClickControl();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mAccount = mAccountReq.getAccount();
		mProfileForAdult = mAccount.getmProfileForAdult();
		mAccount.syncBestComplete();
		// mBestComplete is read only after syncBestComplete has been called on the account.
		mBestComplete = mAccount.getmBestComplete();
		// Registration lets bleConnect receive BleTag.BleConnect events until onDetach unregisters
		// the fragment.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		EventBus.getDefault().unregister(this);
	}

	@Subscriber
	private void bleConnect(BleTag.BleConnect bleConnect) {
		// Only Success and Disconnected post a message, so any other connection value is ignored.
		if (bleConnect == BleTag.BleConnect.Success)
			mLocalHandler.sendEmptyMessage(MSG_BLE_CONNECT);
		else if (bleConnect == BleTag.BleConnect.Disconnected)
			mLocalHandler.sendEmptyMessage(MSG_BLE_DISCONNECT);
	}

	protected Handler mLocalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message is forwarded unchanged, so all message handling lives in the subclass.
			onHandMsg(msg);
		}
	};

	abstract protected void onHandMsg(Message msg);

	protected void startPlayCount() {
		// A new player is created on each call. An IllegalStateException from start is printed and
		// the countdown continues without sound.
		mMediaPlayer = MediaPlayer.create(getActivity(), R.raw.count_down);
		try {
			mMediaPlayer.start();
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
				}
			});
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	protected void popodismiss() {
		// Cancels pending countdown ticks, resets window alpha to 1 (fully opaque) and stops the
		// sound if it is still playing.
		mLocalHandler.removeMessages(MSG_COUNT);
		WindowManager.LayoutParams lp = getActivity().getWindow()
				.getAttributes();
		lp.alpha = 1f;
		getActivity().getWindow().setAttributes(lp);
		if (mMediaPlayer != null)
			if (mMediaPlayer.isPlaying())
				mMediaPlayer.stop();
	}

	protected void bledisconnect() {
		// Pending timeout messages are cleared so they cannot fire while reconnection is shown.
		// The subclass then receives mode 11.
		mLocalHandler.removeMessages(MSG_TIME_OUT1);
		mLocalHandler.removeMessages(MSG_TIME_OUT2);
		mLocalHandler.removeMessages(MSG_BLE_CONNECT_TIME_OUT);
		enterMode(11);
		tv_title.setText(R.string.ble_try_reconnection);
	}

	protected void bleconnect() {
		mLocalHandler.removeMessages(MSG_BLE_CONNECT_TIME_OUT);
		tv_title.setText(R.string.ble_connection_succ);
		tv_title.setTextColor(getResources().getColor(R.color.sense_white));
		// After 2000 ms, MSG_HIDE_BLE is posted with arg1 and arg2 both 0. The subclass decides
		// what to do with it, typically a call to hideBle.
		mLocalHandler.sendMessageDelayed(
				mLocalHandler.obtainMessage(MSG_HIDE_BLE, 0, 0), 2000);
	}

	protected void bleConnnectTimeOut() {
		mLocalHandler.removeMessages(MSG_BLE_CONNECT_TIME_OUT);
	}

	/**
	 * Restores the saved title. On success, a session in STOP is resumed and the subclass gets
	 * mode 2. On failure, onClickControl is called instead.
	 */
	protected void hideBle(boolean success) {
		mLocalHandler.removeMessages(MSG_BLE_CONNECT_TIME_OUT);
		tv_title.setText(mTitle);
		tv_title.setTextColor(getResources().getColor(R.color.sense_white));
		if (success) {
			if (mControlState == ControlState.STOP) {
				resumeMode();
				enterMode(2);
			}
		} else
			onClickControl();
	}

	protected void hideGpsIndicator() {
		// Posts two tagged events: one dismisses the GPS indicator and one hides the GPS dialog,
		// each for subscribers on the matching tag.
		EventBus.getDefault().post(GpsTag.GpsRunStatus.dismiss, "GpsIndicator");
		EventBus.getDefault().post("GpsHideDialog", "GpsHideDialog");
	}
}
