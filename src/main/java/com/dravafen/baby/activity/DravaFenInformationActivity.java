/*
 * Collects a user's name, sex, birthday and optional height and weight, sends them as a profile
 * update, and waits for the result on the event bus. Name and birthday are required, and each path
 * that can change them recomputes whether the next button is enabled from isname and isbrith.
 * Birthday, height and weight are chosen from wheel pickers held in three inflated views shown
 * through AbDialogUtil, and opening one picker first removes the others. informationListener is
 * registered between onStart and onStop under the "information" tag. It receives the outcome of
 * updateProfile, closes the progress dialog, and then moves on, flags the name or reports a
 * network problem.
 */
package com.dravafen.baby.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbStrUtil;
import com.ab.view.wheel.AbNumericWheelAdapter;
import com.ab.view.wheel.AbStringWheelAdapter;
import com.ab.view.wheel.AbWheelUtil;
import com.ab.view.wheel.AbWheelView;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.DravaFenJson;
import com.dravafen.baby.proxy.ActivityProxy;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.AccountTag.AccountCheck;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.ToastUtil;
import com.dravafen.baby.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DravaFenInformationActivity extends AbActivity {
	private View brithView = null;
	private View heightView = null;
	private View weightView = null;
	private ScrollView scrollview = null;
	private EditText nameedit = null;
	private EditText brithedit = null;
	private EditText heightedit = null;
	private EditText weightedit = null;
	/**
	 * Sex code sent with the profile; it is "m" until the female icon is tapped, which sets "f".
	 */
	private String sex = "m";
	/**
	 * Height and weight stay 0 until their wheel's OK button is pressed; until then isheight and
	 * isweight are false and the next button sends defaults instead.
	 */
	private int height = 0;
	private int weight = 0;
	/**
	 * Unit strings are set to "cm" and "kg" only by the wheel OK buttons, so they are still null
	 * in the request when height or weight was never chosen.
	 */
	private String height_u = null;
	private String weight_u = null;
	private ImageView msex = null;
	private ImageView fsex = null;
	private Button next = null;
	private TextView info_error = null;
	/**
	 * isname and isbrith together decide whether the next button is enabled, while isheight and
	 * isweight only choose between picked values and defaults.
	 */
	private boolean isname = false;
	private boolean isbrith = false;
	private boolean isheight = false;
	private boolean isweight = false;
	/**
	 * Birthday text built by the date wheel's OK button; it is passed to the request and shown in
	 * the birthday field.
	 */
	private String mBirthday;
	private Dialog mDialog;
	private AccountReq mAccountReq;
	/**
	 * Static gate read in onCreate and onStart: when false the screen closes itself at once.
	 * showHistory sets it true before starting the activity.
	 */
	public static boolean isHistory = true;

	/**
	 * Starts this screen from the given activity with a left slide; the transition override must
	 * follow startActivity to apply to it.
	 */
	public static void showHistory(Activity activity){
		isHistory = true;
		Intent intent = new Intent();
		intent.setClass(activity, DravaFenInformationActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the gate is off, finish without inflating the layout, so init never runs and no
		// request object is fetched.
		if(!isHistory){
			this.finish();
		}else{
			setContentView(R.layout.dravafen_information_layout);
			mAccountReq = RequestManager.getInstance().getmAccountReq();
			init();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if(!isHistory){
			this.finish();
		}else{
			// Paired with the unregister in onStop, so informationListener only receives results
			// while the screen is started.
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * 初始化界面控件
	 */
	private void init() {
		/**
		 * 初始化控件
		 */
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		// Touching the scroll area hides the keyboard and any open picker; see scollTouchListener.
		scrollview.setOnTouchListener(scollTouchListener);
		info_error = (TextView) findViewById(R.id.info_error);
		/**
		 * 用户名输入框
		 */
		nameedit = (EditText) findViewById(R.id.username);
		nameedit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus in the name field closes any of the three picker views; losing it
				// hides the soft keyboard.
				if (hasFocus) {

					AbDialogUtil.removeDialog(brithedit.getContext());
					AbDialogUtil.removeDialog(heightView.getContext());
					AbDialogUtil.removeDialog(weightView.getContext());

				} else {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					 imm.hideSoftInputFromWindow(nameedit.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

				}
			}
		});
		nameedit.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				// Any edit hides the error text shown by a failed name check or an "other" result.
				info_error.setVisibility(View.INVISIBLE);
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only an empty name counts as missing; TextUtils.isEmpty does not trim, so
				// whitespace-only text still sets isname and is left to the StringUtil.isRegular
				// check on submit.
				if (!TextUtils.isEmpty(nameedit.getText().toString())) {
					isname = true;
				} else {
					isname = false;
				}
				if (isname && isbrith) {
					next.setEnabled(true);
				} else {
					next.setEnabled(false);
				}
			}
		});
		/**
		 * 初始化生日\身高\体重选择
		 */
		brithView = mInflater.inflate(R.layout.choose_three, null);
		// Height and weight inflate the same two-wheel layout as separate instances, so their
		// wheels keep independent state.
		heightView = mInflater.inflate(R.layout.choose_two, null);
		weightView = mInflater.inflate(R.layout.choose_two, null);
		brithedit = (EditText) findViewById(R.id.birthday);
		// TYPE_NULL stops these fields from opening the soft keyboard, so their text only comes
		// from the wheel OK buttons.
		brithedit.setInputType(InputType.TYPE_NULL);
		heightedit = (EditText) findViewById(R.id.height);
		heightedit.setInputType(InputType.TYPE_NULL);
		weightedit = (EditText) findViewById(R.id.weight);
		weightedit.setInputType(InputType.TYPE_NULL);
		// The focus listener covers the first tap, which only moves focus to the field, and the
		// click listener below covers later taps once it already has focus; both do the same work.
		brithedit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					hideKeyboard();
					if (heightView.getVisibility() == View.VISIBLE) {
						AbDialogUtil.removeDialog(heightView.getContext());
					}
					if (weightView.getVisibility() == View.VISIBLE) {
						AbDialogUtil.removeDialog(weightView.getContext());
					}
					// A parent means the view is already attached to a shown dialog, so it is not
					// shown a second time.
					if (brithView.getParent() == null)
						AbDialogUtil.showFragment(brithView);
				}
			}
		});
		brithedit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (heightView.getVisibility() == View.VISIBLE) {
					AbDialogUtil.removeDialog(heightView.getContext());
				}
				if (weightView.getVisibility() == View.VISIBLE) {
					AbDialogUtil.removeDialog(weightView.getContext());
				}
				if (brithView.getParent() == null)
					AbDialogUtil.showFragment(brithView);
			}
		});
		// Same pattern for height: close the other pickers, then show the height view if it is not
		// already attached.
		heightedit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (brithedit.getVisibility() == View.VISIBLE) {
						AbDialogUtil.removeDialog(brithedit.getContext());
					}
					if (weightView.getVisibility() == View.VISIBLE) {
						AbDialogUtil.removeDialog(weightView.getContext());
					}
					if (heightView.getParent() == null)
						AbDialogUtil.showFragment(heightView);
				}
			}
		});
		heightedit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (brithedit.getVisibility() == View.VISIBLE) {
					AbDialogUtil.removeDialog(brithedit.getContext());
				}
				if (weightView.getVisibility() == View.VISIBLE) {
					AbDialogUtil.removeDialog(weightView.getContext());
				}
				if (heightView.getParent() == null)
					AbDialogUtil.showFragment(heightView);
			}
		});
		weightedit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (brithedit.getVisibility() == View.VISIBLE) {
						AbDialogUtil.removeDialog(brithedit.getContext());
					}
					if (heightView.getVisibility() == View.VISIBLE) {
						AbDialogUtil.removeDialog(heightView.getContext());
					}
					if (weightView.getParent() == null)
						AbDialogUtil.showFragment(weightView);
				}
			}
		});
		weightedit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (brithedit.getVisibility() == View.VISIBLE) {
					AbDialogUtil.removeDialog(brithedit.getContext());
				}
				if (heightView.getVisibility() == View.VISIBLE) {
					AbDialogUtil.removeDialog(heightView.getContext());
				}
				if (weightView.getParent() == null)
					AbDialogUtil.showFragment(weightView);
			}
		});
		// Wheels are configured once here; the same view instances are shown again later, so they
		// keep their selection between openings.
		initWheelBrith(brithView, brithedit);
		initWheelHeight(heightView);
		initWheelWeight(weightView);
		/**
		 * 初始化性别选择
		 */
		msex = (ImageView) findViewById(R.id.sign_icon_male_selected);
		// Picking either sex swaps the two icons and re-evaluates the next button; sex does not
		// change the enabled state itself, only the default height and weight sent.
		msex.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fsex.setImageResource(R.drawable.ic_girl_unselected);
				msex.setImageResource(R.drawable.ic_boy_selected);
				sex = "m";
				if (isname && isbrith) {
					next.setEnabled(true);
				} else {
					next.setEnabled(false);
				}
			}
		});
		fsex = (ImageView) findViewById(R.id.sign_icon_female_selected);
		fsex.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fsex.setImageResource(R.drawable.ic_girl_selected);
				msex.setImageResource(R.drawable.ic_boy_unselected);
				sex = "f";
				if (isname && isbrith) {
					next.setEnabled(true);
				} else {
					next.setEnabled(false);
				}
			}
		});
		/**
		 * 初始化按钮，左箭头
		 */
		next = (Button) findViewById(R.id.sign_icon_next_cn);
		// Disabled until both a non-empty name and a confirmed birthday exist.
		next.setEnabled(false);
		next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The name is validated only on submit; a failure shows the error text and sends
				// nothing.
				if(!StringUtil.isRegular(nameedit.getText().toString())){
					info_error.setVisibility(View.VISIBLE);
				}else{
					if (isname && isbrith) {
						showRoundProcessDialog();
						if (sex.equalsIgnoreCase("m")) {
							// Unchosen values fall back to weight 70 and height 170 for "m", and
							// 60 and 160 otherwise; the result comes back through
							// informationListener, which also closes the progress dialog.
							mAccountReq.updateProfile(DravaFenJson.getInfoMap(nameedit.getText().toString(), sex, mBirthday,isweight ? weight : 70, isheight ? height : 170, weight_u,height_u));
						} else {
							mAccountReq.updateProfile(DravaFenJson.getInfoMap(nameedit.getText().toString(), sex, mBirthday,isweight ? weight : 60, isheight ? height : 160,weight_u, height_u));
						}
					}
				}
			}
		});
		// Back arrow: dismisses any progress dialog before closing the screen.
		findViewById(R.id.arrow_left).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelRoundProcessDialog();
				finish();
			}
		});
	}

	/**
	 * 弹出加载圈
	 */
	private void showRoundProcessDialog() {
		// A new dialog is created on each submit and stored in mDialog, replacing the reference to
		// any earlier one.
		mDialog = new AlertDialog.Builder(this).create();
		mDialog.show();
		// Content is set after show() because an AlertDialog installs its own layout when first
		// shown, which would replace content set earlier.
		mDialog.setContentView(R.layout.loading_process_dialog_color);
	}
	
	/**
	 * 隐藏加载圈
	 */
	private void cancelRoundProcessDialog() {
		// Null until the first submit, so cancelling before any request does nothing.
		if (mDialog != null) {
			mDialog.cancel();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	//设置生日时间
	private void initWheelBrith(View mDateView, TextView mText) {
		final AbWheelView mWheelViewY = (AbWheelView) mDateView.findViewById(R.id.wheelView1);
		final AbWheelView mWheelViewM = (AbWheelView) mDateView.findViewById(R.id.wheelView2);
		final AbWheelView mWheelViewD = (AbWheelView) mDateView.findViewById(R.id.wheelView3);
		mWheelViewY.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
		mWheelViewM.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
		mWheelViewD.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
		Button okBtn = (Button) mDateView.findViewById(R.id.okBtn);
		Date date =new Date();
		// Date.getYear() counts years since 1900 and getMonth() is zero-based, hence the +1900 and
		// +1 to reach the current year, month and day. The new TextView is not in the layout, so
		// any text the helper writes there is not shown.
		AbWheelUtil.initWheelDatePicker(null, new TextView(this), mWheelViewY, mWheelViewM, mWheelViewD, okBtn, okBtn, date.getYear()+1900, date.getMonth()+1, date.getDate(), 1900, 150, false);
		// This replaces any click listener the helper put on okBtn, since a view keeps only one.
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(v.getContext());
				int indexYear = mWheelViewY.getCurrentItem();
				int indexMonth = mWheelViewM.getCurrentItem();
				int indexDay = mWheelViewD.getCurrentItem();
				// Each wheel item is parsed to an int, so year, month and day are joined as plain
				// numbers before AbStrUtil.dateTimeFormat formats them. For example, an item "05"
				// becomes 5. A non-numeric item would throw NumberFormatException.
				mBirthday=AbStrUtil.dateTimeFormat(Integer.parseInt(mWheelViewY.getAdapter().getItem(indexYear))+"-"+Integer.parseInt(mWheelViewM.getAdapter().getItem(indexMonth))+"-"+Integer.parseInt(mWheelViewD.getAdapter().getItem(indexDay)));
				brithedit.setText(mBirthday);
				// A confirmed date is the only place isbrith becomes true, and nothing here resets
				// it.
				isbrith = true;
				if (isname && isbrith) {
					next.setEnabled(true);
				} else {
					next.setEnabled(false);
				}
			}
		});
	}

	//设置身高
	private void initWheelHeight(View mDataView1) {
		final AbWheelView mWheelView1 = (AbWheelView) mDataView1.findViewById(R.id.wheelView1);
		// Values run from 1 to 250, so the item index is the value minus 1: index 169 preselects
		// 170, the default height sent for "m".
		mWheelView1.setAdapter(new AbNumericWheelAdapter(1, 250));
		mWheelView1.setCyclic(true);
		mWheelView1.setCurrentItem(169);
		mWheelView1.setValueTextSize(35);
		mWheelView1.setLabelTextSize(35);
		mWheelView1.setLabelTextColor(0x80000000);
		mWheelView1.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));

		final AbWheelView mWheelView2 = (AbWheelView) mDataView1.findViewById(R.id.wheelView2);
		List<String> items = new ArrayList<String>();
		// The unit wheel holds a single label item; only wheel 1 is parsed into height.
		items.add(DravaFenApplication.INSTANCE.getResources().getString(R.string.limi_value));
		mWheelView2.setAdapter(new AbStringWheelAdapter(items));
		mWheelView2.setCyclic(false);
		mWheelView2.setCurrentItem(1);
		mWheelView2.setValueTextSize(35);
		mWheelView2.setLabelTextSize(35);
		mWheelView2.setLabelTextColor(0x80000000);
		mWheelView2.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));

		Button okBtn = (Button) mDataView1.findViewById(R.id.okBtn);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(v.getContext());
				// Display text is the value, a space, then the unit label.
				String val = mWheelView1.getAdapter().getItem(mWheelView1.getCurrentItem()) + " " + mWheelView2.getAdapter().getItem(mWheelView2.getCurrentItem());
				heightedit.setText(val);
				// The number is read again from the adapter rather than from val, because val also
				// contains the unit label.
				height = Integer.parseInt(mWheelView1.getAdapter().getItem(mWheelView1.getCurrentItem()));
				height_u = "cm";
				isheight = true;
				if (isname && isbrith) {
					next.setEnabled(true);
				} else {
					next.setEnabled(false);
				}
			}
		});

	}

	//设置体重
	private void initWheelWeight(View mDataView1) {
		final AbWheelView mWheelView1 = (AbWheelView) mDataView1.findViewById(R.id.wheelView1);
		// Values run from 1 to 200; index 69 preselects 70, the default weight sent for "m".
		mWheelView1.setAdapter(new AbNumericWheelAdapter(1, 200));
		mWheelView1.setCyclic(true);
		mWheelView1.setCurrentItem(69);
		mWheelView1.setValueTextSize(35);
		mWheelView1.setLabelTextSize(35);
		mWheelView1.setLabelTextColor(0x80000000);
		mWheelView1.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));

		final AbWheelView mWheelView2 = (AbWheelView) mDataView1.findViewById(R.id.wheelView2);
		List<String> items = new ArrayList<String>();
		items.add(DravaFenApplication.INSTANCE.getResources().getString(R.string.kg_value));
		mWheelView2.setAdapter(new AbStringWheelAdapter(items));
		mWheelView2.setCyclic(false);
		mWheelView2.setCurrentItem(1);
		mWheelView2.setValueTextSize(35);
		mWheelView2.setLabelTextSize(35);
		mWheelView2.setLabelTextColor(0x80000000);
		mWheelView2.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));

		Button okBtn = (Button) mDataView1.findViewById(R.id.okBtn);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(v.getContext());
				String val = mWheelView1.getAdapter().getItem(mWheelView1.getCurrentItem()) + " " + mWheelView2.getAdapter().getItem(mWheelView2.getCurrentItem());
				weightedit.setText(val);
				// Stored with the "kg" unit; isweight then makes the next button send this instead
				// of the default.
				weight = Integer.parseInt(mWheelView1.getAdapter().getItem(mWheelView1.getCurrentItem()));
				weight_u = "kg";
				isweight = true;
				if (isname && isbrith) {
					next.setEnabled(true);
				} else {
					next.setEnabled(false);
				}
			}
		});

	}

	/**
	 * Receives the AccountCheck posted under the "information" tag after updateProfile. Each
	 * outcome first closes the progress dialog, and a value other than the three handled leaves
	 * the screen as it is.
	 */
	@Subscriber(tag = "information")
	private void informationListener(AccountTag.AccountCheck accountCheck){
		cancelRoundProcessDialog();
		if (accountCheck == AccountCheck.success) {
			ActivityProxy.moveToTargetActivity(this);
		} else if (accountCheck == AccountCheck.other) {
			info_error.setVisibility(View.VISIBLE);
		} else if (accountCheck == AccountCheck.fail) {
			ToastUtil.showCenter(R.string.check_network);
		}
	}

	//触碰空白处键盘消失
	private OnTouchListener scollTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean ishide = false;
			// Only ACTION_DOWN is handled and consumed: returning true keeps that event from the
			// ScrollView's own touch handling, while move and up events return false and still
			// reach it.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				hideKeyboard();
				if (brithView.getVisibility() == View.VISIBLE) {
					AbDialogUtil.removeDialog(brithView.getContext());
				}
				if (weightView.getVisibility() == View.VISIBLE) {
					AbDialogUtil.removeDialog(weightView.getContext());
				}
				if (heightView.getVisibility() == View.VISIBLE) {
					AbDialogUtil.removeDialog(heightView.getContext());
				}
				ishide = true;
			}
			return ishide;
		}
	};
	
	//隐藏键盘
	private void hideKeyboard() {
		// "input_method" is the same service name as the INPUT_METHOD_SERVICE constant used in the
		// name field's listener.
		InputMethodManager manager = (InputMethodManager) getSystemService("input_method");
		// 得到当前界面的焦点View
		View currentFoucs = getCurrentFocus();
		// With no focused view there is no window token to hide the keyboard from, so nothing is
		// done.
		if (currentFoucs != null) {
			// 隐藏输入法的方法
			manager.hideSoftInputFromWindow(currentFoucs.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
