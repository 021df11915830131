/*
 * Collects a baby's profile (name, sex, birthday, height, weight and diaper size) and sends it to
 * the server. Name is typed, while the other fields are read-only inputs that open wheel-picker
 * dialogs. The isname and isbrith flags gate the next button. Submitting shows a loading dialog
 * and calls updatebabyProfile on the shared AccountReq. The result comes back as an EventBus event
 * tagged "information", which closes the dialog and then moves on, shows the inline error or shows
 * a network toast. When the kg_value string is "lbs" and the region value is "us", height is
 * picked in inches and weight in pounds, and both are converted to cm and kg before sending.
 */
package com.dravafen.baby.activity.baby;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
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
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.ToastUtil;
import com.dravafen.baby.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DravaFenBabyInfoActivity extends AbActivity {
	/**
	 * The four picker views are inflated once in init and reused every time their dialog is shown,
	 * so wheel positions survive between openings.
	 */
	private View brithView = null;
	private View heightView = null;
	private View weightView = null;
	private View diapersView = null;
	private ScrollView scrollview = null;
	private EditText edit_name = null;
	private EditText edit_brith = null;
	private EditText edit_height = null;
	private EditText edit_weight = null;
	/**
	 * Sent as "m" or "f"; male is preselected, and only the two sex icons change it.
	 */
	private String sex = "m";
	/**
	 * Height holds cm and weight holds kg after any unit conversion; they are sent only when
	 * isheight or isweight is true, otherwise the submit uses fixed defaults.
	 */
	private int height = 0;
	private int weight = 0;
	private ImageView msex = null;
	private ImageView fsex = null;
	private Button next = null;
	private TextView info_error = null;

	/**
	 * isname and isbrith alone decide whether next is enabled; isheight and isweight only choose
	 * between the picked value and a default at submit time. Once set, isbrith, isheight and
	 * isweight are never cleared.
	 */
	private boolean isname = false;
	private boolean isbrith = false;
	private boolean isheight = false;
	private boolean isweight = false;
	/**
	 * Set only by the birthday picker's OK button; next cannot be enabled before that, so a submit
	 * never sends it unset.
	 */
	private String mBirthday;

	private Dialog mDialog;
	private String mDiapers;
	/**
	 * Sent as is when the diaper picker is never confirmed.
	 */
	private String mDiapers_size = "M";
	private EditText edit_diapers_size;

	private AccountReq mAccountReq;
	/**
	 * Lowercased in onCreate, so the "us" comparisons ignore case.
	 */
	String able;

	/**
	 * onCreate and onStart finish the activity at once when this is false; showHistory sets it to
	 * true before launching.
	 */
	static boolean isHistory = true;
	/**
	 * Entry point for other screens: starts this activity from the given one with a left-slide
	 * transition.
	 */
	public static void showHistory(Activity activity){
		isHistory = true;
		Intent intent = new Intent();
		intent.setClass(activity, DravaFenBabyInfoActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!isHistory){
			this.finish();
			return;
		}
		// able must be set before init, because the height and weight wheel setup reads it to
		// choose units.
		able = DravaFenApplication.getAble();
		able = able.toLowerCase();
		setContentView(R.layout.activity_info_baby);
		mAccountReq = RequestManager.getInstance().getmAccountReq();
		init();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if(!isHistory){
			this.finish();
			return;
		}
		// Registered here and unregistered in onStop, so the "information" result is only
		// delivered to this screen while it is started.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Wires every view. The name and picker listeners read next only when they fire, so assigning
	 * next near the end of this method is enough.
	 */
	private void init() {
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		// A touch on the scroll area hides the keyboard and closes any open picker.
		scrollview.setOnTouchListener(scollTouchListener);
		info_error = (TextView) findViewById(R.id.info_error);
		edit_name = (EditText) findViewById(R.id.username);
		edit_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// On focus, open pickers are closed so a wheel dialog and the keyboard are not
				// shown together; on focus loss, the keyboard is hidden.
				if (hasFocus) {
					AbDialogUtil.removeDialog(edit_brith.getContext());
					AbDialogUtil.removeDialog(heightView.getContext());
					AbDialogUtil.removeDialog(weightView.getContext());
				}else {
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(edit_name.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		});
		edit_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any edit hides an earlier validation or server error.
				info_error.setVisibility(View.INVISIBLE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Whitespace-only text counts as non-empty here; the stricter StringUtil.isRegular
				// check runs only on submit.
				if (!TextUtils.isEmpty(edit_name.getText().toString())) {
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

		findViewById(R.id.arrow_left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Cancels a pending loading dialog so it does not outlive the screen.
				cancelRoundProcessDialog();
				DravaFenBabyInfoActivity.this.finish();
			}
		});
		// Inflated without a parent; AbDialogUtil.showFragment later places them in a dialog.
		brithView = mInflater.inflate(R.layout.choose_three, null);
		heightView = mInflater.inflate(R.layout.choose_two, null);
		weightView = mInflater.inflate(R.layout.choose_two, null);
		diapersView = mInflater.inflate(R.layout.choose_one, null);
		edit_brith = (EditText) findViewById(R.id.birthday);
		// TYPE_NULL keeps the soft keyboard from opening for the picker fields. Their values
		// come only from the wheel dialogs.
		edit_brith.setInputType(InputType.TYPE_NULL);
		edit_height = (EditText) findViewById(R.id.height);
		edit_height.setInputType(InputType.TYPE_NULL);
		edit_weight = (EditText) findViewById(R.id.weight);
		edit_weight.setInputType(InputType.TYPE_NULL);
		edit_diapers_size = (EditText) findViewById(R.id.edit_diapers_size);
		edit_diapers_size.setInputType(InputType.TYPE_NULL);

		// Both focus and click open the picker, because tapping a field that already has focus
		// does not raise another focus change.
		edit_brith.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					hideKeyboard();
					if (heightView.getVisibility() == View.VISIBLE)
						AbDialogUtil.removeDialog(heightView.getContext());
					if (weightView.getVisibility() == View.VISIBLE)
						AbDialogUtil.removeDialog(weightView.getContext());
					if (diapersView.getVisibility() == View.VISIBLE)
						AbDialogUtil.removeDialog(diapersView.getContext());
					// A null parent means this view is not currently in a dialog, which keeps the
					// same view from being shown twice at once.
					if (brithView.getParent() == null) {
						AbDialogUtil.showFragment(brithView);
					}
				}
			}
		});

		edit_brith.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (heightView.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(heightView.getContext());
				if (weightView.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(weightView.getContext());
				if (diapersView.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(diapersView.getContext());
				if (brithView.getParent() == null) {
					AbDialogUtil.showFragment(brithView);
				}
			}
		});

		// Same pattern as the birthday field: close the other pickers, then show the height wheel
		// unless it is already attached.
		edit_height.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (edit_brith.getVisibility() == View.VISIBLE)
						AbDialogUtil.removeDialog(edit_brith.getContext());
					if (weightView.getVisibility() == View.VISIBLE)
						AbDialogUtil.removeDialog(weightView.getContext());
					if (diapersView.getVisibility() == View.VISIBLE)
						AbDialogUtil.removeDialog(diapersView.getContext());
					if (heightView.getParent() == null) {
						AbDialogUtil.showFragment(heightView);
					}
				}

			}
		});

		edit_height.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (edit_brith.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(edit_brith.getContext());
				if (weightView.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(weightView.getContext());
				if (diapersView.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(diapersView.getContext());
				if (heightView.getParent() == null) {
					AbDialogUtil.showFragment(heightView);
				}
			}
		});

		// Same close-others-then-show pattern for the weight wheel.
		edit_weight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (edit_brith.getVisibility() == View.VISIBLE)
						AbDialogUtil.removeDialog(edit_brith.getContext());
					if (heightView.getVisibility() == View.VISIBLE)
						AbDialogUtil.removeDialog(heightView.getContext());
					if (diapersView.getVisibility() == View.VISIBLE)
						AbDialogUtil.removeDialog(diapersView.getContext());
					if (weightView.getParent() == null) {
						AbDialogUtil.showFragment(weightView);
					}
				}
			}
		});

		edit_weight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (edit_brith.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(edit_brith.getContext());
				if (heightView.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(heightView.getContext());
				if (diapersView.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(diapersView.getContext());
				if (weightView.getParent() == null) {
					AbDialogUtil.showFragment(weightView);
				}
			}
		});

		// Same close-others-then-show pattern for the diaper size wheel.
		edit_diapers_size.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (edit_brith.getVisibility() == View.VISIBLE)
						AbDialogUtil.removeDialog(edit_brith.getContext());
					if (heightView.getVisibility() == View.VISIBLE)
						AbDialogUtil.removeDialog(heightView.getContext());
					if (weightView.getVisibility() == View.VISIBLE)
						AbDialogUtil.removeDialog(weightView.getContext());
					if (diapersView.getParent() == null) {
						AbDialogUtil.showFragment(diapersView);
					}
				}
			}
		});

		edit_diapers_size.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (edit_brith.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(edit_brith.getContext());
				if (heightView.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(heightView.getContext());
				if (weightView.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(weightView.getContext());
				if (diapersView.getParent() == null) {
					AbDialogUtil.showFragment(diapersView);
				}
			}
		});

		// Must run after the four views are inflated and the edit fields are found, since the OK
		// handlers write into those fields.
		initWheelBrith(brithView, edit_brith);
		initWheelHeight(heightView);
		initWheelWeight(weightView);
		initWheeldiapers(diapersView);
		msex = (ImageView) findViewById(R.id.sign_icon_male_selected);
		msex.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				fsex.setImageResource(R.drawable.ic_girl_unselected);
				msex.setImageResource(R.drawable.ic_boy_selected);
				sex = "m";
				// Sex has no effect on enabling; this only reapplies the name-and-birthday rule.
				if (isname && isbrith) {
					next.setEnabled(true);
				} else {
					next.setEnabled(false);
				}
			}
		});
		fsex = (ImageView) findViewById(R.id.sign_icon_female_selected);
		fsex.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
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
		next = (Button) findViewById(R.id.sign_icon_next_cn);
		// Stays disabled until a non-empty name and a picked birthday exist.
		next.setEnabled(false);
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// A name that fails StringUtil.isRegular only shows info_error, and nothing is
				// sent.
				if (!StringUtil.isRegular(edit_name.getText().toString())) {
					info_error.setVisibility(View.VISIBLE);
				} else {
					if (isname && isbrith) {
						showRoundProcessDialog();
						// Unpicked weight and height fall back to 3 and 45. The diaper size falls
						// back to "M". Values go in kg and cm, because conversion happens in the
						// picker OK handlers.
						mAccountReq.updatebabyProfile(DravaFenJson.getInfoBabyMap(edit_name.getText().toString(),
								sex, mBirthday, isweight == true ? weight : 3, isheight == true ? height : 45, mDiapers_size));
					}
				}
			}
		});
	}

	/**
	 * A new dialog is made on each submit. The layout is set after show() because AlertDialog
	 * installs its own content when shown, which would replace one set earlier.
	 */
	private void showRoundProcessDialog() {
		mDialog = new AlertDialog.Builder(this).create();
		mDialog.show();
		mDialog.setContentView(R.layout.loading_process_dialog_color);
	}

	private void cancelRoundProcessDialog() {
		// Null check covers the back arrow being pressed before any submit.
		if (mDialog != null) mDialog.cancel();
	}

	// 触碰隐藏键盘事件
	private View.OnTouchListener scollTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only ACTION_DOWN is handled and consumed by returning true; moves and ups return
			// false.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				hideKeyboard();

				if (brithView.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(brithView.getContext());
				if (weightView.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(weightView.getContext());
				if (heightView.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(heightView.getContext());
				if (diapersView.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(diapersView.getContext());

				return true;
			}

			return false;
		}
	};

	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard() {
		// The keyboard is hidden using the focused view's window token; with no focused view there
		// is nothing to hide, and the method returns.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View v = getCurrentFocus();
		if (v == null) {
			return;
		}

		imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 初始化时间控件
	 */
	private void initWheelBrith(View mDateView, TextView mText) {
		final AbWheelView mWheelViewY = (AbWheelView) mDateView.findViewById(R.id.wheelView1);
		final AbWheelView mWheelViewM = (AbWheelView) mDateView.findViewById(R.id.wheelView2);
		final AbWheelView mWheelViewD = (AbWheelView) mDateView.findViewById(R.id.wheelView3);
		Button okBtn = (Button) mDateView.findViewById(R.id.okBtn);

		mWheelViewY.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
		mWheelViewM.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));
		mWheelViewD.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));

		Calendar calendar = Calendar.getInstance();
		// number of years offered, starting from 1900
		int minYear = calendar.get(Calendar.YEAR) - 1900;
		// The wheels start at today's date. The start year is the current year minus minYear,
		// which is 1900, followed by minYear years. The throwaway TextView takes whatever text the
		// library writes. The OK listener set below replaces any click listener this call put on
		// okBtn, since a view holds only one.
		AbWheelUtil.initWheelDatePicker(null, new TextView(this), mWheelViewY, mWheelViewM, mWheelViewD, okBtn, okBtn, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.YEAR) - minYear, minYear, false);

		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(v.getContext());
				int indexYear = mWheelViewY.getCurrentItem();
				int indexMonth = mWheelViewM.getCurrentItem();
				int indexDay = mWheelViewD.getCurrentItem();
				// Each wheel item is parsed to an int, so the string passed to dateTimeFormat has
				// plain numbers whatever padding the adapters use.
				mBirthday = AbStrUtil.dateTimeFormat(Integer.parseInt(mWheelViewY.getAdapter().getItem(indexYear)) + "-" + Integer.parseInt(mWheelViewM.getAdapter().getItem(indexMonth))
						+ "-" + Integer.parseInt(mWheelViewD.getAdapter().getItem(indexDay)));
				edit_brith.setText(mBirthday);

				// Picking a birthday is the only way isbrith becomes true.
				isbrith = true;
				if (isname && isbrith) {
					next.setEnabled(true);
				} else {
					next.setEnabled(false);
				}
			}
		});
	}

	/**
	 * 初始化身高控件
	 */
	private void initWheelHeight(View mDataView1) {
		final AbWheelView mWheelView1 = (AbWheelView) mDataView1.findViewById(R.id.wheelView1);
		// The numbers run from 10 to 90 and wrap around; the wheel starts at index 49 of that
		// range.
		mWheelView1.setAdapter(new AbNumericWheelAdapter(10, 90));
		mWheelView1.setCyclic(true);
		mWheelView1.setCurrentItem(49);
		mWheelView1.setValueTextSize(35);
		mWheelView1.setLabelTextSize(35);
		mWheelView1.setLabelTextColor(0x80000000);
		mWheelView1.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));

		final AbWheelView mWheelView2 = (AbWheelView) mDataView1.findViewById(R.id.wheelView2);
		final String value = getString(R.string.kg_value);
		List<String> list1 = new ArrayList<String>();
		// The unit label is "inch" only under the lbs-and-us condition, otherwise "cm ". The same
		// test picks the conversion in the OK handler, so the two must stay in step.
		if(value.equals("lbs") && able.equals("us"))
			list1.add("inch");
		else
			list1.add("cm ");
		mWheelView2.setAdapter(new AbStringWheelAdapter(list1));
		mWheelView2.setCyclic(false);
		mWheelView2.setCurrentItem(1);
		mWheelView2.setValueTextSize(35);
		mWheelView2.setLabelTextSize(35);
		mWheelView2.setLabelTextColor(0x80000000);
		mWheelView2.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));

		Button mBtnConfirm = (Button) mDataView1.findViewById(R.id.okBtn);
		mBtnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(v.getContext());
				// The field shows the number and unit label joined by a space.
				String val = mWheelView1.getAdapter().getItem(mWheelView1.getCurrentItem()) + " "+ mWheelView2.getAdapter().getItem(mWheelView2.getCurrentItem());
				edit_height.setText(val);
				// The height number is stored in cm. US builds that use lbs pick it in inch and
				// it is converted to cm here.
				height = Integer.parseInt(mWheelView1.getAdapter().getItem(mWheelView1.getCurrentItem()));
				// Example: 20 inch gives 20 × 2.54 = 50.8, and the int cast truncates it to 50 cm.
				if(value.equals("lbs") && able.equals("us"))
					height = (int)(height*2.54);
				isheight = true;
				if (isname && isbrith) {
					next.setEnabled(true);
				} else {
					next.setEnabled(false);
				}
			}
		});
	}

	/**
	 * 初始化体重控件
	 */
	private void initWheelWeight(View mDataView1) {
		final AbWheelView mWheelView1 = (AbWheelView) mDataView1.findViewById(R.id.wheelView1);
		final String value = getString(R.string.kg_value);
		// Pound builds offer 4 to 30 starting at index 16; all others offer 2 to 15 kg starting at
		// index 7. Both wheels wrap around.
		if(value.equals("lbs") && able.equals("us")) {
			mWheelView1.setAdapter(new AbNumericWheelAdapter(4, 30));
			mWheelView1.setCyclic(true);
			mWheelView1.setCurrentItem(16);
		}else {
			mWheelView1.setAdapter(new AbNumericWheelAdapter(2, 15));
			mWheelView1.setCyclic(true);
			mWheelView1.setCurrentItem(7);
		}
		mWheelView1.setValueTextSize(35);
		mWheelView1.setLabelTextSize(35);
		mWheelView1.setLabelTextColor(0x80000000);
		mWheelView1.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));

		final AbWheelView mWheelView2 = (AbWheelView) mDataView1.findViewById(R.id.wheelView2);
		List<String> list1 = new ArrayList<String>();
		// The label must match the range chosen above, since the OK handler converts based on the
		// same test.
		if(value.equals("lbs") && able.equals("us"))
			list1.add("lbs");
		else
			list1.add("kg");
		mWheelView2.setAdapter(new AbStringWheelAdapter(list1));
		mWheelView2.setCyclic(false);
		mWheelView2.setCurrentItem(1);
		mWheelView2.setValueTextSize(35);
		mWheelView2.setLabelTextSize(35);
		mWheelView2.setLabelTextColor(0x80000000);
		mWheelView2.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));

		Button mBtnConfirm = (Button) mDataView1.findViewById(R.id.okBtn);
		mBtnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(v.getContext());
				String val = mWheelView1.getAdapter().getItem(mWheelView1.getCurrentItem()) + " " + mWheelView2.getAdapter().getItem(mWheelView2.getCurrentItem());
				edit_weight.setText(val);
				// Only the number is kept and converted, with the int cast truncating. Example: 10
				// lbs × 0.453592 = 4.53592, which is sent as 4 kg.
				weight = Integer.parseInt(mWheelView1.getAdapter().getItem(mWheelView1.getCurrentItem()));
				if(value.equals("lbs") && able.equals("us"))
					weight = (int)(weight*0.453592);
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
	 * 初始化尿布尺码控件
	 */
	private void initWheeldiapers(View mDataView1) {
		// Label text shown in front of the chosen size in the field.
		mDiapers = getResources().getString(R.string.info_baby_diapers_size);
		final AbWheelView mWheelView2 = (AbWheelView) mDataView1.findViewById(R.id.wheelView1);

		// Sizes come from a string array resource, read through the application instance's
		// resources.
		String[] diapers_size = DravaFenApplication.INSTANCE.getResources().getStringArray(R.array.info_baby_diaper_sizes);
		List<String> list1 = Arrays.asList(diapers_size);
		mWheelView2.setAdapter(new AbStringWheelAdapter(list1));
		mWheelView2.setCyclic(false);
		mWheelView2.setCurrentItem(1);
		mWheelView2.setValueTextSize(35);
		mWheelView2.setLabelTextSize(35);
		mWheelView2.setLabelTextColor(0x80000000);
		mWheelView2.setCenterSelectDrawable(getResources().getDrawable(R.drawable.wheel_select));

		Button mBtnConfirm = (Button) mDataView1.findViewById(R.id.okBtn);
		mBtnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(v.getContext());

				// The raw size item is what gets sent; the label prefix is only for display.
				mDiapers_size = (mWheelView2.getAdapter().getItem(mWheelView2.getCurrentItem()));
				String val = mDiapers + mDiapers_size;
				edit_diapers_size.setText(val);

				// The diaper size does not affect enabling; this reapplies the name-and-birthday
				// rule.
				if (isname && isbrith) {
					next.setEnabled(true);
				} else {
					next.setEnabled(false);
				}
			}
		});
	}

	/**
	 * Found by the EventBus library through its annotation and tag. Success moves to the next
	 * activity through ActivityProxy, "other" shows the inline error, and "fail" shows a network
	 * toast. Any other value only closes the loading dialog.
	 */
	@Subscriber(tag = "information")
	private void informationListener(AccountTag.AccountCheck isSuccess) {
		cancelRoundProcessDialog();
		if (isSuccess == AccountTag.AccountCheck.success) {
			ActivityProxy.moveToTargetActivity(this);
		} else if (isSuccess == AccountTag.AccountCheck.other) {
			info_error.setVisibility(View.VISIBLE);
		} else if (isSuccess == AccountTag.AccountCheck.fail) {
			ToastUtil.showCenter(R.string.check_network);
		}
	}
}
