/*
 * Lets the user edit an adult profile (nickname, birthday, height, weight, sex) and replace the
 * avatar. getFragmentlistView copies the current account's profile from the shared AccountReq into
 * fields, fills the form and wires three wheel-picker popups whose OK buttons write back into
 * mBirthday, height and weight. The Save button in the title bar checks the nickname, then either
 * goes back when nothing changed or posts a wait event and calls updateProfile. The server's
 * answer arrives on the "information" EventBus tag, and the fragment is registered for it only
 * between onResume and onPause. Avatar changes run camera or gallery, then crop, then a local JPEG
 * save and upload, all through onActivityResult.
 */
package com.dravafen.fragment.set;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbDialogUtil;
import com.ab.view.wheel.AbNumericWheelAdapter;
import com.ab.view.wheel.AbStringWheelAdapter;
import com.ab.view.wheel.AbWheelUtil;
import com.ab.view.wheel.AbWheelView;
import com.android.volley.VolleyLog;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.DravaFenFile;
import com.dravafen.baby.DravaFenJson;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProfileForAdult;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.util.TimeZoneUtils;
import com.dravafen.baby.util.ToastUtil;
import com.dravafen.fragment.CommonTitleFragment;
import com.dravafen.baby.utils.StringUtil;
import com.zaldeto.widget.WebCircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DravaFenPersonSettingFragment extends CommonTitleFragment {
	/**
	 * Gallery and camera results both go to startPhotoZoom, and the crop activity it starts
	 * answers with REQUEST_CODE_ZOOM, so these three codes form one chain in onActivityResult.
	 */
	private static final int REQUEST_CODE_GALLERY = 0x0;
	private static final int REQUEST_CODE_CAMERA = 0x1;
	private static final int REQUEST_CODE_ZOOM = 0x2;
	
	/**
	 * Popup contents for the pickers. Their visibility and parent are checked before AbDialogUtil
	 * shows or removes a popup, and showFragment is called only when getParent() is null, so an
	 * attached view is not shown again.
	 */
	private View brithView = null;
	private View heightView = null;
	private View weightView = null;
	private WebCircleImageView mAvatar;
	
	private TextView userinfo = null;
	private TextView info_error = null;
	private EditText nameedit = null;
	private EditText brithedit = null;
	private EditText heightedit = null;
	private EditText weightedit = null;
	private ImageView msex = null;
	private ImageView fsex = null;
	/**
	 * Form state sent on save. sex holds "m" or "f". A height or weight of 0 means no value, and
	 * save then substitutes defaults. The units come from the profile and become "cm" or "kg" only
	 * after a wheel's OK is pressed.
	 */
	private String  sex = null;
	private String mBirthday;
	private int height = 0;
	private int weight = 0;
	private String height_u = null;
	private String weight_u = null;

	private ImageView arrow_left = null;
	private TextView mTextSave = null;
	/** 请求对象 */
	private AccountReq mAccountReq = RequestManager.getInstance()
			.getmAccountReq();


	/**
	 * 初始化要展示的view
	 */
	@Override
	protected View getFragmentlistView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		
		 
		// Inflated without a parent. The base fragment places the returned view.
		View view = inflater.inflate(
				R.layout.dravafen_setting_person_fragment_layout, null);
		// A touch on the background dismisses the keyboard and any open picker (see
		// scollTouchListener).
		view.setOnTouchListener(scollTouchListener);
		Account temp = mAccountReq.getAccount();
		ProfileForAdult profileForAdult = null;
		// With no account or no adult profile, all fields keep their initial values: null strings
		// and 0 for height and weight.
		if (temp != null) {
			profileForAdult = temp.getmProfileForAdult();
		}
		if (profileForAdult != null) {
			try {
				// If the birthday can't be parsed, mBirthday stays null, and initWheelBrith does
				// not fill it while a profile exists.
				mBirthday = profileForAdult.getBirthday(true);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			sex = profileForAdult.getGender();
			height = profileForAdult.getHeight();
			weight = profileForAdult.getWeight();
			height_u = profileForAdult.getH_unit();
			weight_u = profileForAdult.getW_unit();
		}
		DataManager dataManager = DataManager.getInstance();

		info_error = (TextView) view.findViewById(R.id.info_error);
		mAvatar = (WebCircleImageView) view.findViewById(R.id.portrait);
		if(profileForAdult != null) {
			mAvatar.setUrl(profileForAdult.getAvatar_url());
		}
		mAvatar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Item order matters: index 0 is the camera and index 1 the album, which is how
				// the handler below picks its branch.
				String[] items = new String[] {getResources().getString(R.string.from_camera), getResources().getString(R.string.from_album)};
				AlertDialog dlg = new AlertDialog.Builder(getActivity())
						.setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int which) {
								if(which == 1) {
									Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(intent, REQUEST_CODE_GALLERY);
								} else {
									Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
									// The camera writes the full image to test.jpg in the external
									// storage root, and onActivityResult reopens that same path
									// instead of reading the returned intent.
									intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "test.jpg")));
									startActivityForResult(intent, REQUEST_CODE_CAMERA);
								}
							}
						}).create();
				dlg.show();
			}
		});

		userinfo = (TextView) view.findViewById(R.id.userinfo);
		// Shows the stored username after the account label text.
		userinfo.setText(DravaFenApplication.INSTANCE.getResources()
				.getString(R.string.setting_account)
				+ dataManager.getUsername());

		nameedit = (EditText) view.findViewById(R.id.username);
		if (profileForAdult != null) {
			nameedit.setText(profileForAdult.getNick());
		}
		nameedit.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Putting focus in the nickname removes any open picker popup. Losing focus hides
				// the keyboard.
				if (hasFocus) {
					if (brithView.getVisibility() == View.VISIBLE) {
						AbDialogUtil.removeDialog(brithView.getContext());
					}
					if (weightView.getVisibility() == View.VISIBLE) {
						AbDialogUtil.removeDialog(weightView.getContext());
					}
					if (heightView.getVisibility() == View.VISIBLE) {
						AbDialogUtil.removeDialog(heightView.getContext());
					}
				} else {
					hideKeyboard();
				}
			}
		});

		nameedit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Any edit hides the error line that Save or a server "other" result may have
				// shown.
				info_error.setVisibility(View.GONE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// 对话框
		brithView = inflater.inflate(R.layout.choose_three, null);
		// Height and weight use the same layout but are inflated separately, so each gets its own
		// wheels and OK button.
		heightView = inflater.inflate(R.layout.choose_two, null);
		weightView = inflater.inflate(R.layout.choose_two, null);

		brithedit = (EditText) view.findViewById(R.id.birthday);
		// TYPE_NULL keeps the soft keyboard from opening. These three fields change only through
		// the wheel popups.
		brithedit.setInputType(InputType.TYPE_NULL);

		heightedit = (EditText) view.findViewById(R.id.height);
		heightedit.setInputType(InputType.TYPE_NULL);

		weightedit = (EditText) view.findViewById(R.id.weight);
		weightedit.setInputType(InputType.TYPE_NULL);

		if (profileForAdult != null) {
			try {
				// The birthday shown is converted from GMT+8 to local time, while mBirthday keeps
				// the value from getBirthday(true). That stored value is what Save compares and
				// sends.
				brithedit.setText(TimeZoneUtils.convertTimeZoneFromGmt8ToLocal(
						mBirthday, TimeZoneUtils.DravaFenDateFormate.SDF1));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Uses the same "value unit" format that the wheel OK handlers write, for example "175
			// " followed by the centimetre string.
			heightedit.setText(""
					+ profileForAdult.getHeight()
					+ " "
					+ DravaFenApplication.INSTANCE.getResources().getString(
							R.string.limi_value));
			weightedit.setText(""
					+ profileForAdult.getWeight()
					+ " "
					+ DravaFenApplication.INSTANCE.getResources().getString(
							R.string.kg_value));
		}

		// Focus fires on the first tap into the field. The click listener below covers later taps
		// while the field already has focus, so the popup can be reopened after it is dismissed.
		brithedit.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					hideKeyboard();
					if (heightView.getVisibility() == View.VISIBLE)
						AbDialogUtil.removeDialog(heightView.getContext());
					if (weightView.getVisibility() == View.VISIBLE)
						AbDialogUtil.removeDialog(weightView.getContext());
					if (brithView.getParent() == null)
						AbDialogUtil.showFragment(brithView);
				}
			}
		});

		brithedit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (heightView.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(heightView.getContext());
				if (weightView.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(weightView.getContext());
				if (brithView.getParent() == null)
					AbDialogUtil.showFragment(brithView);
			}
		});

		heightedit.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (brithedit.getVisibility() == View.VISIBLE)
						AbDialogUtil.removeDialog(brithedit.getContext());
					if (weightView.getVisibility() == View.VISIBLE)
						AbDialogUtil.removeDialog(weightView.getContext());
					if (heightView.getParent() == null)
						AbDialogUtil.showFragment(heightView);
				}
			}
		});

		heightedit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (brithedit.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(brithedit.getContext());
				if (weightView.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(weightView.getContext());
				if (heightView.getParent() == null)
					AbDialogUtil.showFragment(heightView);
			}
		});

		weightedit.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (brithedit.getVisibility() == View.VISIBLE)
						AbDialogUtil.removeDialog(brithedit.getContext());
					if (heightView.getVisibility() == View.VISIBLE)
						AbDialogUtil.removeDialog(heightView.getContext());
					if (weightView.getParent() == null)
						AbDialogUtil.showFragment(weightView);
				}
			}
		});

		weightedit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (brithedit.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(brithedit.getContext());
				if (heightView.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(heightView.getContext());
				if (weightView.getParent() == null)
					AbDialogUtil.showFragment(weightView);
			}
		});

		// Runs after the popups are inflated and brithedit is found, because the pickers need
		// both. When there is no profile, initWheelBrith also sets the default mBirthday.
		initWheelBrith(brithView, brithedit, profileForAdult);
		initWheelHeight(heightView, profileForAdult);
		initWheelWeight(weightView, profileForAdult);

		msex = (ImageView) view.findViewById(R.id.sign_icon_male_selected);
		msex.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				fsex.setImageResource(R.drawable.ic_girl_unselected);
				msex.setImageResource(R.drawable.ic_boy_selected);
				// Tapping a sex icon swaps both images and sets the code sent on save.
				sex = "m";
			}
		});

		fsex = (ImageView) view.findViewById(R.id.sign_icon_female_selected);
		fsex.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				fsex.setImageResource(R.drawable.ic_girl_selected);
				msex.setImageResource(R.drawable.ic_boy_unselected);
				sex = "f";
			}
		});

		// 设置默认为上次显示的
		if (profileForAdult != null && !profileForAdult.isMale()) {
			fsex.setImageResource(R.drawable.ic_girl_selected);
			msex.setImageResource(R.drawable.ic_boy_unselected);
			sex = "f";
		} else {
			fsex.setImageResource(R.drawable.ic_girl_unselected);
			msex.setImageResource(R.drawable.ic_boy_selected);
			sex = "m";
		}

		return view;
	}

	/**
	 * 接收来自后台更新信息消息(获取后台返回的身份标志消息)
	 */
	@Subscriber(tag = "information")
	private void informationListener(AccountTag.AccountCheck accountCheck) {
		// Handles the result of updateProfile. It first cancels the wait dialog that Save opened,
		// then acts on success, other or fail. Any other value leaves the screen as it is.
		VolleyLog.e("information===");
		EventBus.getDefault().post(
				AccountTag.WaitType.cancel_waitting, "wait");// 取消等待对话框
		if (accountCheck == AccountTag.AccountCheck.success) {
			VolleyLog.e("update accountCheck success");
			BleProxy mBleSendProxy = BleProxy
					.getInstance();
			// After a successful update, data exchange with the paired BLE device starts. With no
			// paired device the fragment just goes back.
			if (mBleSendProxy.isPaired()) {
				mBleSendProxy.startLeaningdata();
			}
			back();
		} else if (accountCheck == AccountTag.AccountCheck.other) {
			// The "other" result reuses the nickname error line.
			info_error.setVisibility(View.VISIBLE);
		} else if (accountCheck == AccountTag.AccountCheck.fail) {
			ToastUtil.showCenter(R.string.check_network);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == REQUEST_CODE_GALLERY) {
			// For a gallery pick, only a non-null intent is passed on to cropping. Its data Uri is
			// the chosen image.
			if (data != null) {
				startPhotoZoom(data.getData()); 
			}
		} else if(requestCode == REQUEST_CODE_CAMERA && resultCode == android.app.Activity.RESULT_OK) {
			try {
				File tempFile = new File(Environment.getExternalStorageDirectory(), "test.jpg");
				startPhotoZoom(Uri.fromFile(tempFile));
            } catch (Exception e) {
                e.printStackTrace();
            }
		} else if (requestCode == REQUEST_CODE_ZOOM) {
			try {
				// Failures while reading the crop result, writing the file or starting the upload
				// are caught and only printed.
				Bundle extras = data.getExtras();
				if (extras != null) {
					// The bitmap comes back inline under "data" because startPhotoZoom sets
					// "return-data" to true.
					Bitmap bitmap = (Bitmap) extras.get("data");
					mAvatar.setImageBitmap(bitmap);
					// The preview is updated in every case, but the file is saved and uploaded
					// only when external storage is mounted.
					if(Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
						DataManager dataManager = DataManager.getInstance();
						DravaFenFile UserInfoFile = new DravaFenFile(5, "dravafen", 
								dataManager.getUsername(), "avatar.jpg");
						// The file lands in the per-user folder built by DravaFenFile as
						// avatar.jpg, compressed at JPEG quality 100. The stream is flushed and
						// closed before the path is handed on.
						String savePath = UserInfoFile.mFolderUserString + "/avatar.jpg";
						FileOutputStream avatarStream = new FileOutputStream(savePath);  
		                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, avatarStream);
		                avatarStream.flush();
		                avatarStream.close();
		                // The saved path goes to the upload request's updateAvatar through
		                // DravaFenApplication.executeMethodOn.
		                DravaFenApplication.executeMethodOn(1, RequestManager.getInstance().getmUploadReq(), "updateAvatar", savePath);
					}
                }
			} catch (Exception e) {
                e.printStackTrace();
            }
		}
	}
	
	@Override
	protected View getMainTitle(LayoutInflater inflater) {
		View maintitle = inflater.inflate(
				R.layout.fragment_setting_person_title_layout, null);
		arrow_left = (ImageView) maintitle.findViewById(R.id.arrow_left);

		arrow_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The back arrow takes the same path as a successful save: popups and keyboard are
				// dismissed first.
				back();
			}
		});

		mTextSave = (TextView) maintitle.findViewById(R.id.save);

		mTextSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Open popups are closed before validating, so nothing stays on screen while the
				// wait dialog shows.
				hideKeyboard();
				if (heightView.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(heightView.getContext());
				if (weightView.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(weightView.getContext());
				if (brithView.getVisibility() == View.VISIBLE)
					AbDialogUtil.removeDialog(brithView.getContext());
				// A nickname rejected by StringUtil.isRegular shows the error line and sends
				// nothing.
				if (!StringUtil.isRegular(nameedit.getText().toString())) {
					info_error.setVisibility(View.VISIBLE);
				} else {
					Account tempAccount = mAccountReq.getAccount();
					// With no account loaded, Save does nothing.
					if (tempAccount == null) {
						return;
					}
					ProfileForAdult userInfo = tempAccount.getmProfileForAdult();

					if (userInfo != null) {
						try {
							// If every field equals the stored profile, the fragment just goes
							// back without a request. The birthday is compared case-insensitively,
							// and sex is compared against getGender().
							if (nameedit.getText().toString()
									.equals(userInfo.getNick())
									&& userInfo.getBirthday(true).equalsIgnoreCase(mBirthday)
									&& userInfo.getHeight() == height
									&& userInfo.getWeight() == weight
									&& sex.equals(userInfo.getGender())) {
								back();
							} else {

								// Shows the wait dialog. informationListener cancels it when the
								// result arrives.
								EventBus.getDefault().post(
										AccountTag.WaitType.waitting, "wait");// 显示等待对话框
								mAccountReq.updateProfile(DravaFenJson.getInfoMap(
										nameedit.getText().toString(), sex,
										mBirthday, weight, height,
										weight_u, height_u));
							}
						} catch (ParseException e1) {
							e1.printStackTrace();
						}
					} else {
						EventBus.getDefault().post(
								AccountTag.WaitType.waitting, "wait");// 显示等待对话框

						// With no stored profile, a zero height or weight becomes a default by
						// sex. For example, a male with untouched wheels sends weight 70 and
						// height 170, and a female sends 60 and 160. Values chosen on the wheels
						// are sent unchanged.
						if (sex.equalsIgnoreCase("m"))// 用户未填写身高体重，做身高体重默认值处理
							mAccountReq
									.updateProfile(DravaFenJson.getInfoMap(nameedit
											.getText().toString(), sex,
											mBirthday, weight == 0?70:weight, height == 0?170:height,
											weight_u, height_u));
						else
							mAccountReq
									.updateProfile(DravaFenJson.getInfoMap(nameedit
											.getText().toString(), sex,
											mBirthday, weight == 0?60:weight, height == 0?160:height,
											weight_u, height_u));
					}
				}
			}
		});

		return maintitle;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registration is paired with the unregister in onPause, so "information" results are
		// handled only while the fragment is resumed.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
		// Leaving the screen also hides the keyboard and removes any picker popup, so none is left
		// over the next screen.
		hideKeyboard();
		if (heightView.getVisibility() == View.VISIBLE)
			AbDialogUtil.removeDialog(heightView.getContext());
		if (weightView.getVisibility() == View.VISIBLE)
			AbDialogUtil.removeDialog(weightView.getContext());
		if (brithView.getVisibility() == View.VISIBLE)
			AbDialogUtil.removeDialog(brithView.getContext());
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * On ACTION_DOWN it dismisses the keyboard and popups and returns true to take the gesture.
	 * Other actions return false.
	 */
	private View.OnTouchListener scollTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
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
				return true;
			}
			return false;
		}
	};

	/**
	 * 隐藏软键盘
	 */
	public void hideKeyboard() {
		// The keyboard is hidden through the window of whichever view has focus. If no view has
		// focus, nothing happens.
		InputMethodManager manager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getActivity().getCurrentFocus();

		if (focus != null) {
			manager.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}

	/**
	 * Closes popups and the keyboard, then hands navigation to the host activity's onBackPressed.
	 * The cast requires the host to be a DravaFenCommonTabActivity.
	 */
	private void back() {
		hideKeyboard();
		if (heightView.getVisibility() == View.VISIBLE)
			AbDialogUtil.removeDialog(heightView.getContext());
		if (weightView.getVisibility() == View.VISIBLE)
			AbDialogUtil.removeDialog(weightView.getContext());
		if (brithView.getVisibility() == View.VISIBLE)
			AbDialogUtil.removeDialog(brithView.getContext());
		((DravaFenCommonTabActivity) getActivity()).onBackPressed();
	}

	/**
	 * Sets up the year, month and day wheels. AbWheelUtil.initWheelDatePicker fills them from the
	 * profile's birth fields, or from 1990-01-01 when there is no profile, with 1900, 150 and
	 * false passed unchanged in both cases.
	 */
	private void initWheelBrith(View mDateView, TextView mText, ProfileForAdult userinfo) {

		final AbWheelView mWheelViewY = (AbWheelView) mDateView
				.findViewById(R.id.wheelView1);
		final AbWheelView mWheelViewM = (AbWheelView) mDateView
				.findViewById(R.id.wheelView2);
		final AbWheelView mWheelViewD = (AbWheelView) mDateView
				.findViewById(R.id.wheelView3);

		Button okBtn = (Button) mDateView.findViewById(R.id.okBtn);

		mWheelViewY.setCenterSelectDrawable(getResources().getDrawable(
				R.drawable.wheel_select));
		mWheelViewM.setCenterSelectDrawable(getResources().getDrawable(
				R.drawable.wheel_select));
		mWheelViewD.setCenterSelectDrawable(getResources().getDrawable(
				R.drawable.wheel_select));

		if (userinfo != null) {

			AbWheelUtil.initWheelDatePicker(null, mText, mWheelViewY,
					mWheelViewM, mWheelViewD, okBtn, okBtn,
					userinfo.getBirth_year(true), userinfo.getBirth_month(true),
					userinfo.getBirth_day(true), 1900, 150, false);

		} else {
			// Without a profile, mBirthday is given the same 1990-01-01 default the wheels show,
			// so Save has a birthday even if the picker is never opened.
			mBirthday = TimeZoneUtils.convertyymmddToString2(1990, 1,
					1);
			AbWheelUtil.initWheelDatePicker(null, mText, mWheelViewY,
					mWheelViewM, mWheelViewD, okBtn, okBtn, 1990, 1, 1, 1900,
					150, false);
		}

		// This listener is set after initWheelDatePicker, so the OK button ends up using this
		// handler.
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				AbDialogUtil.removeDialog(v.getContext());
				int indexYear = mWheelViewY.getCurrentItem();
				int indexMonth = mWheelViewM.getCurrentItem();
				int indexDay = mWheelViewD.getCurrentItem();

				// Builds a zero-padded "yyyy-MM-dd" string from the wheel items. For example,
				// items "1985", "3" and "7" give "1985-03-07". The field then shows this string
				// directly, without the GMT+8 conversion used at load.
				mBirthday = String.format(
						"%d-%02d-%02d",
						Integer.parseInt(mWheelViewY.getAdapter().getItem(
								indexYear)),
						Integer.parseInt(mWheelViewM.getAdapter().getItem(
								indexMonth)),
						Integer.parseInt(mWheelViewD.getAdapter().getItem(
								indexDay)));
				brithedit.setText(mBirthday);
			}
		});

	}

	/**
	 * The height wheel holds 1 to 250, so index equals value minus 1. A stored height of 175 maps
	 * to index 174, which is also the default (175) when there is no profile.
	 */
	private void initWheelHeight(View mDataView1, ProfileForAdult userInfo) {

		final AbWheelView mWheelView1 = (AbWheelView) mDataView1
				.findViewById(R.id.wheelView1);
		mWheelView1.setAdapter(new AbNumericWheelAdapter(1, 250));
		mWheelView1.setCyclic(true);
		if (userInfo != null) {
			mWheelView1.setCurrentItem(userInfo.getHeight() - 1);
		} else {
			mWheelView1.setCurrentItem(174);
		}

		mWheelView1.setValueTextSize(35);
		mWheelView1.setLabelTextSize(35);
		mWheelView1.setLabelTextColor(0x80000000);
		mWheelView1.setCenterSelectDrawable(getResources().getDrawable(
				R.drawable.wheel_select));

		final AbWheelView mWheelView2 = (AbWheelView) mDataView1
				.findViewById(R.id.wheelView2);
		// The second wheel only shows the unit label. It has a single item and is not cyclic.
		List<String> list = new ArrayList<String>();
		list.add(DravaFenApplication.INSTANCE.getResources().getString(
				R.string.limi_value));
		mWheelView2.setAdapter(new AbStringWheelAdapter(list));
		mWheelView2.setCyclic(false);
		mWheelView2.setCurrentItem(1);

		mWheelView2.setValueTextSize(35);
		mWheelView2.setLabelTextSize(35);
		mWheelView2.setLabelTextColor(0x80000000);
		mWheelView2.setCenterSelectDrawable(getResources().getDrawable(
				R.drawable.wheel_select));

		Button okBtn = (Button) mDataView1.findViewById(R.id.okBtn);

		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				AbDialogUtil.removeDialog(v.getContext());
				// The display text is the number plus a space plus the unit label, for example
				// "175 " followed by the centimetre string. height is parsed from the numeric item
				// alone, and height_u is fixed to "cm".
				String val = mWheelView1.getAdapter().getItem(
						mWheelView1.getCurrentItem())
						+ " "
						+ mWheelView2.getAdapter().getItem(
								mWheelView2.getCurrentItem());
				heightedit.setText(val);
				height = Integer.parseInt(mWheelView1.getAdapter().getItem(
						mWheelView1.getCurrentItem()));
				height_u = "cm";

			}
		});

	}

	/**
	 * Same layout as the height picker, but the range is 1 to 200. Default index 69 selects 70,
	 * the male default weight used on save.
	 */
	private void initWheelWeight(View mDataView1, ProfileForAdult userInfo) {

		final AbWheelView mWheelView1 = (AbWheelView) mDataView1
				.findViewById(R.id.wheelView1);
		mWheelView1.setAdapter(new AbNumericWheelAdapter(1, 200));
		mWheelView1.setCyclic(true);
		if (userInfo != null) {
			mWheelView1.setCurrentItem(userInfo.getWeight() - 1);
		} else {
			mWheelView1.setCurrentItem(69);
		}
		mWheelView1.setValueTextSize(35);
		mWheelView1.setLabelTextSize(35);
		mWheelView1.setLabelTextColor(0x80000000);
		mWheelView1.setCenterSelectDrawable(getResources().getDrawable(
				R.drawable.wheel_select));

		final AbWheelView mWheelView2 = (AbWheelView) mDataView1
				.findViewById(R.id.wheelView2);
		List<String> list = new ArrayList<String>();
		list.add(DravaFenApplication.INSTANCE.getResources().getString(
				R.string.kg_value));
		mWheelView2.setAdapter(new AbStringWheelAdapter(list));
		mWheelView2.setCyclic(false);
		mWheelView2.setCurrentItem(1);
		mWheelView2.setValueTextSize(35);
		mWheelView2.setLabelTextSize(35);
		mWheelView2.setLabelTextColor(0x80000000);
		mWheelView2.setCenterSelectDrawable(getResources().getDrawable(
				R.drawable.wheel_select));

		Button okBtn = (Button) mDataView1.findViewById(R.id.okBtn);

		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				AbDialogUtil.removeDialog(v.getContext());
				String val = mWheelView1.getAdapter().getItem(
						mWheelView1.getCurrentItem())
						+ " "
						+ mWheelView2.getAdapter().getItem(
								mWheelView2.getCurrentItem());
				// The field shows "number unit", weight is parsed from the numeric item, and
				// weight_u becomes "kg". These values only change when OK is pressed.
				weightedit.setText(val);
				weight = Integer.parseInt(mWheelView1.getAdapter().getItem(
						mWheelView1.getCurrentItem()));
				weight_u = "kg";
			}
		});

	}
	
	private void startPhotoZoom(Uri uri) {
		// Asks the system crop activity for a square 1:1 crop scaled to 150x150, returned inline
		// as a bitmap (see the REQUEST_CODE_ZOOM branch).
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");

		// aspectX,aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);

		startActivityForResult(intent, REQUEST_CODE_ZOOM);
	}
}
