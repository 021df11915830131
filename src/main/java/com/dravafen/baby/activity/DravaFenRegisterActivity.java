/*
 * Registration screen that collects an account name (a mobile number or an email address), a
 * verification code, a password and its repeat, plus a terms toggle. Four text watchers and the
 * agree toggle each recompute a set of flags, and the register button is enabled only when all
 * five flags hold. Requesting a code and registering both go through the shared AccountReq behind
 * a progress dialog. The results come back as EventBus events tagged "verification" and
 * "register", which reach this screen only between onStart and onStop. A successful code request
 * starts a two-minute countdown that locks the code button.
 */
package com.dravafen.baby.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.DravaFenJson;
import com.dravafen.baby.proxy.ActivityProxy;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.AccountTag.AccountCheck;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.utils.AlertUtils;
import com.dravafen.baby.util.ToastUtil;
import com.dravafen.baby.utils.StringUtil;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DravaFenRegisterActivity extends DravaFenCommonActivity {

	private EditText useName, useVerification ,usePassword,useRepassword;
	private AccountReq mAccountReq;
	private TimeCount time;
	private Button bt_register = null;
	private Button bt_get_verification = null;
	private ImageView agree = null;
	private TextView condition = null;
	private TextView register_name_error = null,register_verification_error = null;
	private TextView register_password_error = null,register_re_password_error = null;

	/**
	 * The register button is enabled only when all five of these flags are true. Each watcher
	 * updates its own flag and then re-evaluates the full conjunction, so the button state is
	 * correct whichever field changed last. iscondition starts true, so the terms count as
	 * accepted until the agree icon is tapped.
	 */
	private boolean isname = false;
	private boolean isverification = false;
	private boolean ispassword = false;
	private boolean isrepassword = false;
	private boolean iscondition = true;
	/**
	 * Set when the server reports that the name already exists. While it is set, the get-code
	 * button sends nothing; typing in the name field clears it.
	 */
	private boolean isexit = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dravafen_register_layout);
		// The request object is shared through RequestManager, and its replies arrive as tagged
		// EventBus events rather than direct callbacks.
		mAccountReq = RequestManager.getInstance().getmAccountReq();
		init();
	}

	/**
	 * Used only by the on-screen back icon; the hardware back key is handled separately in
	 * onKeyDown.
	 */
	private void onBack(){
		this.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	/**
	 * 初始化界面控件和监听
	 */
	private void init()
	{
		// Touching the scroll area hides the soft keyboard.
		findViewById(R.id.scrollview).setOnTouchListener(scollTouchListener);
		findViewById(R.id.imgv_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v){
                onBack();
			}
		});

		register_name_error = (TextView) findViewById(R.id.register_name_error);
		register_verification_error = (TextView) findViewById(R.id.register_verification_error);
		register_password_error = (TextView) findViewById(R.id.register_password_error);
		register_re_password_error = (TextView) findViewById(R.id.register_re_password_error);
		useName = (EditText) findViewById(R.id.register_name);
		useName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Editing the name clears the "already exists" state, so the new name can request
				// a code again.
				isexit = false;
				// INVISIBLE keeps the name error's layout space, while the other error views use
				// GONE and collapse.
				register_name_error.setVisibility(View.INVISIBLE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only checks for emptiness here; the mobile number or email format is checked
				// when a button is clicked.
				if (!TextUtils.isEmpty(useName.getText().toString())) {
					isname = true;
				} else {
					isname = false;
				}
				if (isname && isverification && ispassword && isrepassword
						&& iscondition) {
					bt_register.setEnabled(true);
				} else {
					bt_register.setEnabled(false);
				}
			}
		});

		useVerification = (EditText)findViewById(R.id.register_verification);
		useVerification.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				register_verification_error.setVisibility(View.GONE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(useVerification.getText().toString())) {
					isverification = true;
				} else {
					isverification = false;
				}
				if (isname && isverification && ispassword && isrepassword
						&& iscondition) {
					bt_register.setEnabled(true);
				} else {
					bt_register.setEnabled(false);
				}
			}
		});

		bt_get_verification = (Button) findViewById(R.id.sign_icon_send_cn);
		bt_get_verification.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
                // The name must pass either the mobile-number or the email check. For example,
                // "abc" fails both and shows the name error. If isexit is set, the click does
                // nothing at all.
                if (!StringUtil.isMobileNO(useName.getText().toString())
                        && !StringUtil.isEmail(useName.getText().toString())) {
                    register_name_error.setVisibility(View.VISIBLE);
                }else if(!isexit) {
					// The dialog is dismissed in verificationlistener when the reply event
					// arrives.
					showRoundProcessDialog();
					mAccountReq.verification(useName.getText()
                            .toString());
                }

			}
		});

		usePassword = (EditText)findViewById(R.id.register_password);
		// The password variation switches the field to a monospace font, so the typeface is reset
		// to keep it matching the other fields.
		usePassword.setInputType(InputType.TYPE_CLASS_TEXT |InputType.TYPE_TEXT_VARIATION_PASSWORD);
		usePassword.setTypeface(Typeface.DEFAULT);
		usePassword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				register_password_error.setVisibility(View.GONE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(usePassword.getText().toString())) {
					ispassword = true;
				} else {
					ispassword = false;
				}
				if (isname && isverification && ispassword && isrepassword
						&& iscondition) {
					bt_register.setEnabled(true);
				} else {
					bt_register.setEnabled(false);
				}
			}
		});

		useRepassword = (EditText)findViewById(R.id.register_re_password);
		useRepassword.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		useRepassword.setTypeface(Typeface.DEFAULT);
		useRepassword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				register_re_password_error.setVisibility(View.GONE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(useRepassword.getText().toString())) {
					isrepassword = true;
				} else {
					isrepassword = false;
				}
				if (isname && isverification && ispassword && isrepassword
						&& iscondition) {
					bt_register.setEnabled(true);
				} else {
					bt_register.setEnabled(false);
				}
			}
		});

		agree = (ImageView) findViewById(R.id.sign_icon_agree);
		agree.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unticking disables register immediately. Re-ticking re-runs the full
				// conjunction, because other fields may still be empty.
				if (iscondition){
					agree.setImageResource(R.drawable.sign_icon_agree_disable);
					iscondition = false;
					bt_register.setEnabled(false);
				} else {
					agree.setImageResource(R.drawable.sign_icon_agree);
					iscondition = true;
					if (isname && isverification && ispassword && isrepassword
							&& iscondition) {
						bt_register.setEnabled(true);
					} else {
						bt_register.setEnabled(false);
					}
				}
			}
		});

		condition = (TextView) findViewById(R.id.register_agree_condition);
		// The string resource contains markup, which Html.fromHtml renders as styled text.
		condition.setText(Html.fromHtml(getResources().getString(R.string.register_agree_condition)));
		condition.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String url;
				// Chooses the terms page by app language. ACTION_VIEW with the URI lets whichever
				// app handles links open it.
				if(DravaFenApplication.INSTANCE.isChinese()){
					url = "http://m.babymonitor.example/site/terms/1";
				}else{
					url = "http://m.babymonitor.example/site/terms/2";
				}
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(url);
				intent.setData(content_url);
				startActivity(intent);
			}
		});

		bt_register = (Button) findViewById(R.id.bt_register);
		// Starts disabled because every field starts empty.
		bt_register.setEnabled(false);
		bt_register.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// After rechecking the flags, validation runs in a fixed order: name format, code
				// present, password present, password length of at least 6, then matching repeat.
				// Only the first failure is shown; for example, a five-character password "abc12"
				// shows the six-character message.
				if (isname && isverification && ispassword && isrepassword
						&& iscondition) {
					if (!StringUtil.isMobileNO(useName.getText().toString())
							&& !StringUtil.isEmail(useName.getText().toString())) {
						register_name_error.setVisibility(View.VISIBLE);
					} else if (TextUtils.isEmpty(useVerification.getText().toString())) {
						register_verification_error.setVisibility(View.VISIBLE);
					} else if (TextUtils.isEmpty(usePassword.getText().toString())) {
						register_password_error
								.setVisibility(View.VISIBLE);
					} else if (usePassword.getText().length() < 6) {
						register_password_error.setText(R.string.register_password_six_error);
						register_password_error
								.setVisibility(View.VISIBLE);
					} else if (!usePassword.getText().toString().equals(useRepassword.getText().toString())) {
						register_re_password_error
								.setVisibility(View.VISIBLE);
					} else {

						// Registration is sent only from the granted callback of the storage
						// permission request.
						XXPermissions.with(DravaFenRegisterActivity.this)
								.constantRequest()
								.permission(Permission.Group.STORAGE)
								.request(new OnPermission() {

									@Override
									public void hasPermission(List<String> granted, boolean isAll) {

										// This dialog is closed by registerlistener.
										showRoundProcessDialog();
										// The JSON body is built from the code, name and password,
										// and the name and password are also passed separately.
										mAccountReq.register(DravaFenJson.getRegisterinfo(useVerification.getText().toString(),
                                                useName.getText().toString(),
                                                usePassword.getText().toString()),
                                                useName.getText().toString(),
                                                usePassword.getText().toString());
									}

									@Override
									public void noPermission(List<String> denied, boolean quick) {

										// Denied permission names are joined one per line into the
										// message. Confirming closes the dialog and opens the
										// app's permission settings; cancelling does nothing and
										// leaves the form as it is.
										String message = getBaseContext().getString(R.string.message_permission_always_failed,
												TextUtils.join("\n", denied));
										alertUtils.setTitle(getString(R.string.title_dialog));
										alertUtils.setMsg(message);
										alertUtils.displayDiago(DravaFenRegisterActivity.this, new AlertUtils.IClickButton() {

													@Override
													public void ensure() {

														alertUtils.closeDialog();
														XXPermissions.gotoPermissionSettings(DravaFenRegisterActivity.this);
													}

													@Override
													public void cancel() {
													}
												});
									}
								});
					}
				}
			}
		});

	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registering here and unregistering in onStop means events posted while the activity is
		// stopped are not delivered to it.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further onTick calls from touching this screen's views after it is
		// destroyed.
		if(time!=null){
			time.cancel();
		}

	}

	/**
	 * Receives events posted with the "register" tag. Success moves on to the information screen,
	 * other is shown as a verification-code error, and fail shows a network toast. Any other value
	 * only closes the dialog.
	 */
	@Subscriber(tag="register")
	private void registerlistener(AccountCheck check){
		cancelRoundProcessDialog();
		if(check ==AccountCheck.success){
			ActivityProxy.moveToInfomationActivity(DravaFenRegisterActivity.this);
		}else if(check == AccountCheck.other){
			register_verification_error
					.setVisibility(View.VISIBLE);
		} else if(check == AccountCheck.fail){
			ToastUtil.showCenter(R.string.check_network);
		}
	}

	@Subscriber(tag = "verification")
	private void verificationlistener(AccountCheck check){
		cancelRoundProcessDialog();
		if(check == AccountCheck.success){
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.register_verification_succ), Toast.LENGTH_LONG).show();
			// 120000 ms with 1000 ms ticks gives a two-minute countdown, with the button showing
			// 120, 119 and so on down.
			time = new TimeCount(120000, 1000);
			time.start();
		} else if(check == AccountCheck.other){
			// Other means the name already exists. The flag blocks further code requests until the
			// name is edited, and the countdown is stopped and the button restored to its initial
			// text.
			isexit = true;
			if(time!=null){
				time.cancel();
			}
			bt_get_verification.setEnabled(true);
			bt_get_verification.setText(R.string.bt_get_verication);
			register_name_error.setText(R.string.register_name_have);
			register_name_error
					.setVisibility(View.VISIBLE);
		} else if(check == AccountCheck.fail){
			// On failure the countdown is stopped and the button is re-enabled with the resend
			// text.
			if(time!=null){
				time.cancel();
			}
			bt_get_verification.setEnabled(true);
			bt_get_verification.setText(R.string.bt_resend);
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_network), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// For the back key, the dialog is closed and the start screen is shown. Returning false
		// for every key lets the default key handling still run.
		switch (keyCode) {

			case KeyEvent.KEYCODE_BACK: {
				cancelRoundProcessDialog();
				DravaFenStartActivity.showClearTop(this);
				break;
			}
		}
		return false;
	}

	/* 定义一个倒计时的内部类 */
	private class TimeCount extends CountDownTimer {
		private TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			bt_get_verification.setEnabled(true);
			bt_get_verification.setText(R.string.bt_resend);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			bt_get_verification.setEnabled(false);
			// Integer division truncates the remaining time: for example, 119500 ms shows 119
			// followed by the seconds suffix.
			bt_get_verification.setText(millisUntilFinished / 1000+getResources().getString(R.string.walk_second));
		}
	}

	/**
	 * On ACTION_DOWN the listener hides the keyboard for the touched view's window and consumes
	 * the event; every other action returns false.
	 */
	private View.OnTouchListener scollTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean res = false;
			switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					res = true;
					break;
			}
			return res;
		}
	};
}
