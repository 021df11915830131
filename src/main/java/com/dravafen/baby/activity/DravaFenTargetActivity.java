/*
 * Screen for choosing a daily running step goal on a wheel and sending it to the server. The wheel
 * lists 46 targets from 5000 to 50000 in steps of 1000, and the selected index is kept in newdata.
 * Both the next button and the target_go view build the same request from that index, show a
 * progress dialog and call addtarget. The result comes back as an EventBus event tagged "target"
 * while the screen is between onStart and onStop; it dismisses the dialog and then either moves on
 * to binding or shows a network toast. The static isHistory flag gates the screen: when it is
 * false, onCreate and onStart finish the activity at once.
 */
package com.dravafen.baby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import cn.jpush.android.api.JPushInterface;

import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.proxy.ActivityProxy;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DravaFenTargetActivity extends DravaFenCommonActivity {

	private AccountReq mAccountReq;
	/**
	 * Static so showHistory can set it before the activity exists; both onCreate and onStart read
	 * it.
	 */
	static boolean isHistory = true;
	private Button next = null;
	private ImageView arrow_left = null;
	private View LinearLayoutgo = null;
	private AbstractWheel day = null;
	/**
	 * Holds the wheel index, not a step count; the count is 5000 + 1000 * newdata.
	 */
	private int newdata = 0;

	public static void showHistory(Activity activity) {
		isHistory = true;
		Intent intent = new Intent();
		intent.setClass(activity, DravaFenTargetActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!isHistory) {
			finish();
		} else {
			DravaFenInformationActivity.isHistory = false;
			setContentView(R.layout.dravafen_target_layout);
			mAccountReq = RequestManager.getInstance().getmAccountReq();
			init();
		}

	}

	private void init() {

		final String cities[] = new String[46];
		for (int i = 0; i < 46; i++) {
			// Label for index i: for example, i = 0 gives 5000 and i = 45 gives 50000.
			cities[i] = String.valueOf(5000 + 1000 * i);
		}
		day = (AbstractWheel) findViewById(R.id.day);
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(DravaFenApplication.INSTANCE, cities);

		adapter.setTextSize(40);
		day.setViewAdapter(adapter);
		// Index 5 preselects the 10000 entry.
		newdata = 5;
		day.setCurrentItem(newdata);
		day.setVisibleItems(5);
		day.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				// Only the index is stored. The goal value is rebuilt from it on click with the
				// same formula as the labels, so the value sent matches the one shown.
				newdata = newValue;

			}
		});

		next = (Button) findViewById(R.id.sign_icon_next_cn);
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("goal_name", "跑步");
				map.put("sport_item_id", "3");
				map.put("goal_rate", "day");
				map.put("goal_value", String.valueOf(5000 + 1000 * newdata));
				// The dialog stays up until targetListener receives the result.
				showRoundProcessDialog();
				mAccountReq.addtarget(map);

			}
		});
		arrow_left = (ImageView) findViewById(R.id.arrow_left);
		arrow_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				cancelRoundProcessDialog();
				finish();
			}
		});
		LinearLayoutgo = (View) findViewById(R.id.target_go);
		LinearLayoutgo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("goal_name", "跑步");
				map.put("sport_item_id", "3");
				map.put("goal_rate", "day");
				map.put("goal_value", String.valueOf(5000 + 1000 * newdata));
				showRoundProcessDialog();
				mAccountReq.addtarget(map);
			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
		//JPush
		JPushInterface.onPause(getApplicationContext());
	}

	@Override
	public void onResume() {
		super.onResume();
		//JPush
		JPushInterface.onResume(getApplicationContext());

	}

	@Override
	protected void onStart() {
		super.onStart();
		if (!isHistory) {
			finish();
		} else {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the event delivery that was started in onStart.
		EventBus.getDefault().unregister(this);
	}

	@Subscriber(tag = "target")
	private void targetListener(AccountTag.AccountCheck accountCheck) {
		// The dialog is dismissed for any result. Only success and fail get further handling; any
		// other value just closes the dialog.
		cancelRoundProcessDialog();
		if (accountCheck == AccountTag.AccountCheck.success) {

			ActivityProxy.moveToBindActivity(this);
		} else if (accountCheck == AccountTag.AccountCheck.fail) {
			ToastUtil.showCenter(R.string.check_network);
		}

	}

	@Subscriber(tag = "uodatetarget")
	private void updatetargetListener() {
	}

}
