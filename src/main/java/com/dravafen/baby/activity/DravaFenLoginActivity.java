/*
 * Shows a login form and drives the login flow through to the main, profile-information, choice or
 * baby-bind screens. A field watcher on each input enables the login button only while both the
 * identifier and the password are non-empty. A click checks that the identifier looks like a
 * mobile number or an e-mail address, requests storage permission and then calls the account
 * request's login. Results arrive as AccountCheck codes on EventBus tags, which the subscriber
 * methods handle while the screen is between onStart and onStop. Depending on a stored product
 * type, the subscribers ask for the baby profile or the target. A stored app version then decides
 * between initialising the data stack and opening the bind screen.
 */
package com.dravafen.baby.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.baby.DravaFenBabyBindActivity;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.PreviousUserInfo;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.model.ServerTransaction;
import com.dravafen.baby.proxy.ActivityProxy;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.AccountTag.AccountCheck;
import com.dravafen.baby.server.CommonReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.DravaFenControl;
import com.dravafen.baby.utils.AlertUtils;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.ToastUtil;
import com.zaldeto.utils.PermissionUtils;
import com.dravafen.baby.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DravaFenLoginActivity extends DravaFenCommonActivity {
    private EditText useName;
    private TextView login_lostpassword, login_error;
    private View main_bg;
    private AccountReq mAccountReq;
    private Button bt_login;
    /**
     * Shared singleton; the success branches use it to start the data stack for the logged-in uid.
     */
    private DataManager mDataBaseManager = DataManager.getInstance();
    /**
     * Flags for "field is non-empty". They are kept in step by the two text watchers and read
     * together to enable and gate the login button.
     */
    private boolean isname = false, ispassword = false;
    // Either outcome of the init stack leads to the main screen
    private CommonReq.InitStackListener mInitStackListener = new CommonReq.InitStackListener() {
        @Override
        public void checkSuccess() {
            RequestManager.getInstance().removeInitStack();
            ServerTransaction.getInstance().clearAll();
            ActivityProxy.moveToMainActivity(DravaFenLoginActivity.this);
        }

        @Override
        public void checkFail() {
            RequestManager.getInstance().removeInitStack();
            ServerTransaction.getInstance().clearAll();
            ActivityProxy.moveToMainActivity(DravaFenLoginActivity.this);
        }
    };

    /**
     * Opens the login screen with a left slide. onBack plays the matching right slide when
     * leaving.
     */
    static void show(Activity root) {
        Intent intent = new Intent(root, DravaFenLoginActivity.class);
        root.startActivity(intent);
        root.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dravafen_login_layout);
        main_bg = findViewById(R.id.ll_content);
        AppUtil.setBackground(main_bg, getResources(), R.drawable.bg);
        // A tap on the background hides the soft keyboard. Only ACTION_DOWN is consumed; other
        // events return false and pass on. HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
        main_bg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean consumed = false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    consumed = true;
                }
                return consumed;
            }
        });
        // Skipping goes straight to the main screen with no request and no stored account.
        findViewById(R.id.tv_skip_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityProxy.moveToMainActivity(DravaFenLoginActivity.this);
            }
        });
        mAccountReq = RequestManager.getInstance().getmAccountReq();
        init();
    }

    private void onBack() {
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    private void init() {
        findViewById(R.id.imgv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        bt_login = (Button) findViewById(R.id.bt_login);
        login_error = (TextView) findViewById(R.id.login_error);
        login_lostpassword = (TextView) findViewById(R.id.lost_password);
        PreviousUserInfo previousUserInfo = PreviousUserInfo.restorePref();
        useName = (EditText) findViewById(R.id.login_username);
        // Prefills the last saved identifier with the cursor placed after its last character. It
        // sets isname directly because setText here runs before the watcher is attached, so the
        // watcher never sees it.
        if (previousUserInfo != null && !TextUtils.isEmpty(previousUserInfo.getIdentifier())) {
            useName.setText(previousUserInfo.getIdentifier());
            int pos = previousUserInfo.getIdentifier().length();
            useName.setSelection(pos, pos);
            isname = true;
        }
        useName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit hides a shown format or credential error.
                login_error.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes this field's flag from the current text, then re-evaluates the button
                // from both flags. The button tracks the latest edit in either field.
                if (!TextUtils.isEmpty(useName.getText().toString())) {
                    isname = true;
                } else {
                    isname = false;
                }
                if (isname && ispassword) {
                    bt_login.setEnabled(true);
                } else {
                    bt_login.setEnabled(false);
                }
            }
        });
        final EditText password = (EditText) findViewById(R.id.login_password);
        // setInputType with the password variation switches the field to a monospace font. Setting
        // the typeface afterwards brings back the default font, so the order of these two calls
        // matters.
        password.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setTypeface(Typeface.DEFAULT);
        // Same prefill as the identifier. Both flags must be set before the enable check below.
        if (previousUserInfo != null && !TextUtils.isEmpty(previousUserInfo.getPassword())) {
            password.setText(previousUserInfo.getPassword());
            int pos = previousUserInfo.getPassword().length();
            password.setSelection(pos, pos);
            ispassword = true;
        }
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                login_error.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(password.getText().toString())) {
                    ispassword = true;
                } else {
                    ispassword = false;
                }
                if (isname && ispassword) {
                    bt_login.setEnabled(true);
                } else {
                    bt_login.setEnabled(false);
                }
            }
        });
        // This only ever enables the button. If either saved value is missing, the button keeps
        // its layout state until a watcher runs.
        if (isname && ispassword) {
            bt_login.setEnabled(true);
        }
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isname && ispassword) {
                    // The format check runs on click, not while typing. Example: identifier "abc"
                    // with any password enables the button, but a click only shows login_error and
                    // sends no request.
                    if (StringUtil.isMobileNO(useName.getText().toString()) || StringUtil.isEmail(useName.getText().toString())) {
                        // Login is sent only after storage permission is granted. The progress
                        // dialog opens here and stays open until one of the subscribers below
                        // cancels it.
                        XXPermissions.with(DravaFenLoginActivity.this).constantRequest().permission(Permission.Group.STORAGE).request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                showRoundProcessDialog();
                                mAccountReq.login(useName.getText().toString(), password.getText().toString());
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                // Turns the denied permission names into readable text, one per
                                // line, and fills them into the "always failed" message.
                                // Confirming the dialog opens the app's permission settings;
                                // cancelling only leaves the dialog handler's default behaviour.
                                List<String> deniedList = PermissionUtils.transformText(DravaFenLoginActivity.this, denied);
                                String deniedText = getBaseContext().getString(R.string.message_permission_always_failed,
                                        TextUtils.join("\n", deniedList));
                                alertUtils.setTitle(getString(R.string.title_dialog));
                                alertUtils.setMsg(deniedText);
                                alertUtils.displayDiago(DravaFenLoginActivity.this, new AlertUtils.IClickButton() {
                                    @Override
                                    public void ensure() {
                                        alertUtils.closeDialog();
                                        XXPermissions.gotoPermissionSettings(DravaFenLoginActivity.this);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }
                        });
                    } else {
                        login_error.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        login_lostpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToForgotPasswd();
            }
        });
    }

    /**
     * Opens the forgot-password URL in any app that handles ACTION_VIEW. If none is installed, the
     * exception is printed and the screen stays as it is.
     */
    private void jumpToForgotPasswd() {
        try {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(RequestManager.getForgotPasswdUrl()));
            startActivity(myIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means login results posted while the screen
        // is stopped do not reach these handlers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Makes the same removeInitStack call the listener makes on either outcome, so leaving the
        // screen also clears the init stack.
        RequestManager.getInstance().removeInitStack();
    }

    @Override
    protected void onDestroy() {
        // Releases the background set in onCreate before the view hierarchy is torn down.
        AppUtil.clearBackground(main_bg);
        super.onDestroy();
    }

    /**
     * Handles the "loginprofile" result. "other" opens the information screen. "success" goes on
     * to the version check. Every other code, including Empty and fail, shows the network toast.
     */
    @Subscriber(tag = "loginprofile")
    private void loginprofile(AccountTag.AccountCheck code) {
        if (code == AccountCheck.other) {
            cancelRoundProcessDialog();
            ActivityProxy.moveToInfomationActivity(this);
        } else if (code == AccountCheck.success) {
            cancelRoundProcessDialog();
            // The version stored under "appversion" defaults to "0" when missing. So unless
            // getVersion also returns "0", a first run takes the else branch to the bind screen.
            if (DravaFenControl.restoreString("appversion", "0").equalsIgnoreCase(AppUtil.getVersion(this))) {
                RequestManager.getInstance().addInitStack(mInitStackListener);
                // If initStack returns false, checkFail runs at once and moves to the main screen.
                // If it returns true, navigation waits for the listener registered on the line
                // above.
                if (!mDataBaseManager.initStack(mAccountReq.getAccount().getUid())) {
                    mInitStackListener.checkFail();
                }
            } else {
                DravaFenBabyBindActivity.show(DravaFenLoginActivity.this);
            }
        } else {
            cancelRoundProcessDialog();
            ToastUtil.showBottom(R.string.check_network);
        }
    }

    /**
     * Handles the "logintarget" result. "other" opens the bind screen, and "success" runs the same
     * version check as loginprofile. Only fail shows the toast; any other code changes nothing
     * here, and the progress dialog stays open.
     */
    @Subscriber(tag = "logintarget")
    private void logintarget(AccountTag.AccountCheck code) {
        if (code == AccountCheck.other) {
            cancelRoundProcessDialog();
            DravaFenBabyBindActivity.show(DravaFenLoginActivity.this);
        } else if (code == AccountCheck.success) {
            cancelRoundProcessDialog();
            if (DravaFenControl.restoreString("appversion", "0").equalsIgnoreCase(AppUtil.getVersion(this))) {
                RequestManager.getInstance().addInitStack(mInitStackListener);
                if (!mDataBaseManager.initStack(mAccountReq.getAccount().getUid())) {
                    mInitStackListener.checkFail();
                }
            } else {
                DravaFenBabyBindActivity.show(DravaFenLoginActivity.this);
            }
        } else if (code == AccountCheck.fail) {
            cancelRoundProcessDialog();
            ToastUtil.showBottom(R.string.check_network);
        }
    }

    /**
     * Handles the direct "login" result. "other" means bad credentials and shows login_error.
     * Empty and success restore the product type for the current username, defaulting to 1 when
     * nothing is stored, and go on to the next request.
     */
    @Subscriber(tag = "login")
    private void login(AccountTag.AccountCheck code) {
        if (code == AccountCheck.other) {
            cancelRoundProcessDialog();
            login_error.setVisibility(View.VISIBLE);
        } else if (code == AccountCheck.Empty) {
            ProductType.mCurreentProductType = DravaFenControl.restoreBabyInt(DataManager.getInstance().getUsername(), 1);
            if (ProductType.mCurreentProductType == 1) {
                // For product type 1, the baby profile is requested without closing the dialog,
                // since a later result handler closes it. For any other type, the dialog closes
                // and the bind screen opens.
                mAccountReq.get_babyprofile(mAccountReq.getmAcceessToken());
                Account ac = mAccountReq.getAccount();
                if (ac != null) {
                    // A null account time zone counts as a mismatch, as does any zone differing
                    // from the device zone (ignoring case). Example: account "Asia/Shanghai" on a
                    // device set to "Europe/Berlin" sends time_zone=Europe/Berlin.
                    if (ac.getTimeZone() == null || !ac.getTimeZone().equalsIgnoreCase(TimeZone.getDefault().getID())) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("time_zone", TimeZone.getDefault().getID());
                        mAccountReq.updateProfile1(hashMap);
                    }
                }
            } else {
                cancelRoundProcessDialog();
                DravaFenBabyBindActivity.show(DravaFenLoginActivity.this);
            }
        } else if (code == AccountCheck.success) {
            ProductType.mCurreentProductType = DravaFenControl.restoreBabyInt(DataManager.getInstance().getUsername(), 1);
            Account ac = mAccountReq.getAccount();
            // On success, a time-zone mismatch sends updateProfile instead of the profile or
            // target request, so only one of these requests starts here. With matching zones, type
            // 1 asks for the baby profile and other types ask for the target.
            if (ac != null && (ac.getTimeZone() == null || !ac.getTimeZone().equalsIgnoreCase(TimeZone.getDefault().getID()))) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("time_zone", TimeZone.getDefault().getID());
                mAccountReq.updateProfile(hashMap);
            } else {
                if (ProductType.mCurreentProductType == 1) {
                    mAccountReq.get_babyprofile(mAccountReq.getmAcceessToken());
                } else {
                    mAccountReq.gettarget();
                }
            }
        } else if (code == AccountCheck.fail) {
            cancelRoundProcessDialog();
            ToastUtil.showBottom(R.string.check_network);
        }
    }

    /**
     * Handles the "information" result. Empty restores the product type first. Success reuses the
     * value already in ProductType.mCurreentProductType without reading it again.
     */
    @Subscriber(tag = "information")
    private void listenInformation(AccountTag.AccountCheck code) {
        if (code == AccountCheck.other) {
            cancelRoundProcessDialog();
            login_error.setVisibility(View.VISIBLE);
        } else if (code == AccountCheck.Empty) {
            ProductType.mCurreentProductType = DravaFenControl.restoreBabyInt(DataManager.getInstance().getUsername(), 1);
            if (ProductType.mCurreentProductType == 1) {
                mAccountReq.get_babyprofile(mAccountReq.getmAcceessToken());
            } else {
                cancelRoundProcessDialog();
                // When the information is empty and the product type is not 1, the flow ends on
                // the choice screen, with true passed to moveToChoiceActivity.
                ActivityProxy.moveToChoiceActivity(this, true);
            }
        } else if (code == AccountCheck.success) {
            if (ProductType.mCurreentProductType == 1) {
                mAccountReq.get_babyprofile(mAccountReq.getmAcceessToken());
            } else {
                mAccountReq.gettarget();
            }
        } else if (code == AccountCheck.fail) {
            cancelRoundProcessDialog();
            ToastUtil.showBottom(R.string.check_network);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only closes the progress dialog and then defers to the default key handling. Unlike
        // the back image, it does not play the right-slide transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelRoundProcessDialog();
        }
        return super.onKeyDown(keyCode, event);
    }
}
