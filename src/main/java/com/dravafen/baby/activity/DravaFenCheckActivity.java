/*
 * Runs the launch screen. Once storage and location permissions are granted, it reads the saved
 * user and checks the stored access token online, or logs in locally when offline, then sends the
 * user to the start, main or baby main screen. Server replies come back as event-bus events tagged
 * check, information, loginprofile and logintarget; each one issues the next request, logs in
 * locally or queues a jump message. Every jump goes through mLocalHandler with a delay from
 * getdelaytime, so the splash stays up about three seconds counted from the start of initData.
 */
package com.dravafen.baby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.VolleyLog;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.DravaFenFile;
import com.dravafen.baby.activity.baby.DravaFenBabyMainActivity;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.PreviousUserInfo;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.proxy.ActivityProxy;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.CommonReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.DravaFenControl;
import com.dravafen.baby.utils.AlertUtils;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.FileCacheUtil;
import com.dravafen.baby.utils.PermissionSettingPage;
import com.dravafen.baby.util.SPUtil;
import com.zaldeto.utils.PermissionUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 启动时Activity
 */
public class DravaFenCheckActivity extends DravaFenCommonActivity {

    /**
     * Jump codes handled by mLocalHandler. START and CHOICE both open the start screen; MAIN and
     * WELCOME open a main screen only when the "isBind1" preference is set.
     */
    private static final int MSG_JUMP_START = 0x01;
    private static final int MSG_JUMP_WELCOME = 0x02;
    private static final int MSG_JUMP_CHOICE = 0x03;
    private static final int MSG_JUMP_MAIN = 0x04;

    private View main_bg;

    /**
     * Process-wide flag checked in onCreate, onStart and onResume: when true, the activity resets
     * it and finishes at once instead of running the launch flow.
     */
    public static boolean isExitApp = false;

    /**
     * Minimum splash time in milliseconds, used by getdelaytime.
     */
    private static final int SCREEN_TIME = 3000;
    private PreviousUserInfo mPreviousUserInfo = null;
    private AccountReq mAccountReq = null;
    /**
     * Start and end of the init work; getdelaytime subtracts their difference from SCREEN_TIME.
     */
    private long mStartInitDataTime = 0;
    private long mEndInitDataTime = 0;
    private DataManager mDataBaseManager = DataManager.getInstance();
    /**
     * 本地Handler
     */
    private Handler mLocalHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case MSG_JUMP_CHOICE:
                    removeAllMsgs();
                    releaseCache();
                    DravaFenStartActivity.show(DravaFenCheckActivity.this);
                    break;
                case MSG_JUMP_MAIN:
                    // With an empty "isBind1" value, the start screen is shown with the stack
                    // above it cleared; this branch keeps pending messages and the background.
                    if (TextUtils.isEmpty(SPUtil.get("isBind1", "").toString())) {
                        DravaFenStartActivity.showClearTop(DravaFenCheckActivity.this);
                    } else {
                        removeAllMsgs();
                        releaseCache();
                        ActivityProxy.moveToMainActivity(DravaFenCheckActivity.this);
                    }
                    break;
                case MSG_JUMP_START:
                    removeAllMsgs();
                    releaseCache();
                    DravaFenStartActivity.show(DravaFenCheckActivity.this);
                    break;
                case MSG_JUMP_WELCOME:
                    if (TextUtils.isEmpty(SPUtil.get("isBind1", "").toString())) {
                        DravaFenStartActivity.showClearTop(DravaFenCheckActivity.this);
                    } else {
                        removeAllMsgs();
                        releaseCache();
                        DravaFenBabyMainActivity.show(DravaFenCheckActivity.this);
                    }
                    break;
                default:
                    super.dispatchMessage(msg);
                    break;
            }
        }
    };
    /**
     * Holds the permission dialog; onResume uses whether it is still showing to detect a return
     * from the settings page.
     */
    private AlertUtils alertUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //避免app多实例
        super.onCreate(savedInstanceState);
        // If this activity is not the task root and was started by the launcher's main intent, a
        // task for the app already exists, so finishing here returns the user to it instead of
        // starting a second launch flow.
        if (!this.isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        alertUtils = new AlertUtils();
        // Checked before any layout is inflated, so an exiting app shows nothing.
        if (isExitApp) {
            isExitApp = false;
            finish();
            return;
        }
        // The no-title feature must be requested before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dravafen_logo_layout);
        main_bg = (View) findViewById(R.id.main_bg);
        AppUtil.setBackground(main_bg, getResources(), R.drawable.bg_logo);

        // Shared account request object from RequestManager; its responses arrive as the tagged
        // events handled below.
        mAccountReq = RequestManager.getInstance().getmAccountReq();
        // initData runs only when both groups are granted together; a partial grant (all false)
        // does nothing and waits.
        XXPermissions.with(this).constantRequest().permission(Permission.Group.STORAGE, Permission.Group.LOCATION).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                if (all) {
                    initData();
                    alertUtils.closeDialog();
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                List<String> permissionNames = PermissionUtils.transformText(DravaFenCheckActivity.this, denied);
                String message = getBaseContext().getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));

                // When quick is true, a dialog is shown whose confirm opens the permission
                // settings page with request code 404 and whose cancel closes the activity;
                // otherwise nothing is shown.
                if (quick) {
                    alertUtils.setTitle(getString(R.string.title_dialog));
                    alertUtils.setMsg(message);
                    alertUtils.displayDiago(DravaFenCheckActivity.this, new AlertUtils.IClickButton() {
                        @Override
                        public void ensure() {
                            PermissionSettingPage.start(DravaFenCheckActivity.this, false, 404);//弹出权限设置界面
                        }

                        @Override
                        public void cancel() {
                            finish();
                        }
                    });
                }

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isExitApp) {
            isExitApp = false;
            finish();
            return;
        }
        // Registration lets the @Subscriber methods receive server replies; onStop unregisters
        // only when both permission groups are held.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isExitApp) {
            isExitApp = false;
            finish();
            return;
        }
        JPushInterface.onResume(this);
        // On return from the settings page with both groups now granted and the dialog still open,
        // the dialog is closed and initData starts here.
        if (XXPermissions.isHasPermission(this, Permission.Group.STORAGE) && XXPermissions.isHasPermission(this, Permission.Group.LOCATION)) {
            if (alertUtils.isShowDiglog()) {
                alertUtils.closeDialog();
                initData();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The init stack listener is also dropped here, together with the event-bus registration.
        if (XXPermissions.isHasPermission(this, Permission.Group.STORAGE) && XXPermissions.isHasPermission(this, Permission.Group.LOCATION)) {
            RequestManager.getInstance().removeInitStack();
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending delayed jumps are removed so none fires after the activity is destroyed.
        removeAllMsgs();
        super.onDestroy();
    }

    /**
     * Clears every jump code, so only the navigation now running takes effect.
     */
    private void removeAllMsgs() {
        mLocalHandler.removeMessages(MSG_JUMP_CHOICE);
        mLocalHandler.removeMessages(MSG_JUMP_MAIN);
        mLocalHandler.removeMessages(MSG_JUMP_START);
        mLocalHandler.removeMessages(MSG_JUMP_WELCOME);
    }

    /**
     * Releases the splash background drawable before leaving this screen.
     */
    private void releaseCache() {
        AppUtil.clearBackground(main_bg);
    }


    /**
     * Chooses the path from the saved user: with no user or no token it goes to the start screen;
     * with a token it opens the database and either checks the token online or logs in locally.
     */
    private void initData() {
        mStartInitDataTime = System.currentTimeMillis();
        mPreviousUserInfo = PreviousUserInfo.restorePref();
        if (null == mPreviousUserInfo) {
            // This is the first launch with no saved user. The "dravafen1" cache dir is wiped and
            // the database set up once, and the KEY_INIT_DATABASE flag keeps this from running on
            // later launches.
            if (!DravaFenControl.restoreOtherBoolean("KEY_INIT_DATABASE", false)) {
                File file = FileCacheUtil.getDirCache("dravafen1");
                AppUtil.clearLocalFiles(file);
                DataManager.init(DravaFenApplication.INSTANCE);
                DravaFenControl.saveOtherBoolean("KEY_INIT_DATABASE", true);
            }
            mEndInitDataTime = System.currentTimeMillis();
            // With no saved user, the start screen opens after the rest of the splash time.
            mLocalHandler.sendEmptyMessageDelayed(MSG_JUMP_START, getdelaytime());
        } else {
            if (null == mPreviousUserInfo.getAccesstoken()) {
                mEndInitDataTime = System.currentTimeMillis();
                mLocalHandler.sendEmptyMessageDelayed(MSG_JUMP_START, getdelaytime());
            } else {
                // The database is opened and the username, product type (default 1, stored per
                // identifier) and user info are restored before the token check, because the later
                // handlers read them.
                DataManager.init(DravaFenApplication.INSTANCE);
                if (null != mPreviousUserInfo.getAccesstoken()) {
                    DataManager.getInstance().setUsername(mPreviousUserInfo.getIdentifier());
                    ProductType.mCurreentProductType = DravaFenControl.restoreBabyInt(mPreviousUserInfo
                            .getIdentifier(), 1);
                    AppUtil.moveUeserinfoToDatabase(mPreviousUserInfo.getIdentifier());
                    if (AppUtil.isNetworkAvailable(this)) {
                        // The reply arrives on the "check" tag.
                        mAccountReq.check_accesstoken(mPreviousUserInfo.getAccesstoken());

                    } else {
                        loginLocal();
                    }
                }

            }

        }
    }

    /**
     * Handles the token check. On success it fetches the baby profile for product type 1 or the
     * own profile otherwise; on "other" it removes the stored user info file and goes to the start
     * screen; on fail it logs in locally.
     */
    @Subscriber(tag = "check")
    private void check(AccountTag.AccountCheck accountCheck) {
        if (accountCheck == AccountTag.AccountCheck.success) {
            if (null == mPreviousUserInfo) {
                DravaFenStartActivity.show(this);
            } else {
                if (ProductType.mCurreentProductType == 1) {
                    mAccountReq.get_babyprofile(mPreviousUserInfo.getAccesstoken());
                } else {
                    mAccountReq.get_myprofile(mPreviousUserInfo.getAccesstoken());
                }
            }
        } else if (accountCheck == AccountTag.AccountCheck.other) {
            DravaFenFile UserInfoFile = new DravaFenFile(5, "dravafen", "info");
            if (UserInfoFile.FileExist()) {
                UserInfoFile.FileDelete();
            }
            mEndInitDataTime = System.currentTimeMillis();
            mLocalHandler.sendEmptyMessageDelayed(MSG_JUMP_START, getdelaytime());
        } else if (accountCheck == AccountTag.AccountCheck.fail) {
            // The progress dialog is closed before falling back, so it does not stay over the next
            // screen.
            cancelRoundProcessDialog();
            if (null == mPreviousUserInfo) {
                mEndInitDataTime = System.currentTimeMillis();
                mLocalHandler.sendEmptyMessageDelayed(MSG_JUMP_START, getdelaytime());
            } else {
                loginLocal();

            }
        }
    }

    /**
     * Profile reply. On success, product types other than 1 fetch the target next; type 1 goes on
     * to the version check and stack init. "other" goes to the start screen, and fail logs in
     * locally.
     */
    @Subscriber(tag = "information")
    private void listenUpdatProfile(AccountTag.AccountCheck accountCheck) {
        if (accountCheck == AccountTag.AccountCheck.success) {
            if (ProductType.mCurreentProductType != 1) {
                mAccountReq.gettarget();
            } else {
                cancelRoundProcessDialog();
                // The stored "appversion" is compared with the running version. When they match,
                // the stack init runs with mInitStackListener; a false return from initStack means
                // no callback will come, so checkFail is called directly to still reach the main
                // screen. When they differ, the welcome jump is queued.
                if (DravaFenControl.restoreString("appversion", "0").equalsIgnoreCase(AppUtil
                        .getVersion(this))) {
                    RequestManager.getInstance().addInitStack(mInitStackListener);
                    if (!mDataBaseManager.initStack(mAccountReq.getAccount().getUid())) {
                        mInitStackListener.checkFail();
                    }
                } else {
                    mEndInitDataTime = System.currentTimeMillis();
                    mLocalHandler.sendEmptyMessageDelayed(MSG_JUMP_WELCOME, getdelaytime());
                }

            }
        } else if (accountCheck == AccountTag.AccountCheck.other) {
            cancelRoundProcessDialog();
            mEndInitDataTime = System.currentTimeMillis();
            mLocalHandler.sendEmptyMessageDelayed(MSG_JUMP_CHOICE, getdelaytime());
        } else if (accountCheck == AccountTag.AccountCheck.fail) {
            cancelRoundProcessDialog();
            loginLocal();
        }
    }

    /**
     * Login profile reply. On success the device time zone is pushed to the server when the
     * account has none or a different one, and then the local login runs either way.
     */
    @Subscriber(tag = "loginprofile")
    private void loginprofile(AccountTag.AccountCheck accountCheck) {
        if (accountCheck == AccountTag.AccountCheck.success) {
            Account account = mAccountReq.getAccount();
            if (null != account) {
                // For example, an account stored with "UTC" on a device whose default ID is
                // "Asia/Shanghai" sends time_zone=Asia/Shanghai; the comparison ignores case.
                if (account.getTimeZone() == null || !account.getTimeZone().equalsIgnoreCase(TimeZone.getDefault().getID())) {
                    HashMap<String, String> parmas = new HashMap<>();
                    parmas.put("time_zone", TimeZone.getDefault().getID());
                    mAccountReq.updatebabyProfile(parmas);
                }
            }
            cancelRoundProcessDialog();
            loginLocal();
        } else if (accountCheck == AccountTag.AccountCheck.Empty) {
            cancelRoundProcessDialog();
            mEndInitDataTime = System.currentTimeMillis();
            mLocalHandler.sendEmptyMessageDelayed(MSG_JUMP_CHOICE, getdelaytime());
        } else if (accountCheck == AccountTag.AccountCheck.other) {
            cancelRoundProcessDialog();
            mEndInitDataTime = System.currentTimeMillis();
            mLocalHandler.sendEmptyMessageDelayed(MSG_JUMP_CHOICE, getdelaytime());
        } else if (accountCheck == AccountTag.AccountCheck.fail) {
            cancelRoundProcessDialog();
            loginLocal();
        }

    }

    /**
     * Target reply. On success it does the same version check and stack init as the type-1 profile
     * path; "other" goes to the start screen and fail logs in locally.
     */
    @Subscriber(tag = "logintarget")
    private void logintarget(AccountTag.AccountCheck accountCheck) {
        if (accountCheck == AccountTag.AccountCheck.success) {
            cancelRoundProcessDialog();
            if (DravaFenControl.restoreString("appversion", "0").equalsIgnoreCase(AppUtil
                    .getVersion(this))) {
                RequestManager.getInstance().addInitStack(mInitStackListener);
                if (!mDataBaseManager.initStack(mAccountReq.getAccount().getUid())) {
                    mInitStackListener.checkFail();
                }
            } else {
                mEndInitDataTime = System.currentTimeMillis();
                mLocalHandler.sendEmptyMessageDelayed(MSG_JUMP_WELCOME, getdelaytime());

            }
        } else if (accountCheck == AccountTag.AccountCheck.other) {
            // Logged so the fallback cause shows in the request log.
            VolleyLog.e("login target other");
            cancelRoundProcessDialog();
            mEndInitDataTime = System.currentTimeMillis();
            mLocalHandler.sendEmptyMessageDelayed(MSG_JUMP_CHOICE, getdelaytime());
        } else if (accountCheck == AccountTag.AccountCheck.fail) {
            VolleyLog.e("login target fail");
            cancelRoundProcessDialog();
            loginLocal();
        }
    }

    /**
     * Both outcomes remove the listener and queue MSG_JUMP_MAIN, so the main screen is reached
     * whether the stack init succeeds or not.
     */
    private CommonReq.InitStackListener mInitStackListener = new CommonReq.InitStackListener() {
        @Override
        public void checkSuccess() {
            RequestManager.getInstance().removeInitStack();
            mEndInitDataTime = System.currentTimeMillis();
            mLocalHandler.sendEmptyMessageDelayed(MSG_JUMP_MAIN, getdelaytime());

        }

        @Override
        public void checkFail() {
            RequestManager.getInstance().removeInitStack();
            mEndInitDataTime = System.currentTimeMillis();
            mLocalHandler.sendEmptyMessageDelayed(MSG_JUMP_MAIN, getdelaytime());
        }
    };

    /**
     * Logs in from stored data. It applies the saved token to the shared account request and
     * restores user info and the username. If initAccount succeeds it follows the version check;
     * if it fails it goes to the start screen. Without an identifier it goes straight to the start
     * screen.
     */
    private void loginLocal() {
        if (null != mPreviousUserInfo.getIdentifier()) {
            RequestManager.getInstance().getmAccountReq().setmAcceessToken(mPreviousUserInfo.getAccesstoken());
            AppUtil.moveUeserinfoToDatabase(mPreviousUserInfo.getIdentifier());
            DataManager.getInstance().setUsername(mPreviousUserInfo.getIdentifier());
            if (mAccountReq.initAccount()) {
                if (DravaFenControl.restoreString("appversion", "0").equalsIgnoreCase(AppUtil.getVersion(this))) {
                    RequestManager.getInstance().addInitStack(mInitStackListener);
                    if (!mDataBaseManager.initStack(mAccountReq.getAccount().getUid())) {
                        mInitStackListener.checkFail();
                    }
                } else {
                    mEndInitDataTime = System.currentTimeMillis();
                    mLocalHandler.sendEmptyMessageDelayed(MSG_JUMP_WELCOME, getdelaytime());
                }
            } else {
                mEndInitDataTime = System.currentTimeMillis();
                mLocalHandler.sendEmptyMessageDelayed(MSG_JUMP_CHOICE, getdelaytime());
            }

        } else {
            mEndInitDataTime = System.currentTimeMillis();
            mLocalHandler.sendEmptyMessageDelayed(MSG_JUMP_START, getdelaytime());
        }
    }

    /**
     * Remaining splash time, floored at zero. For example, init starting at 1000 and ending at
     * 1800 gives 3000 − 800 = 2200 ms; a 3500 ms network round trip gives −500, which becomes 0.
     */
    private long getdelaytime() {
        long delaytime = SCREEN_TIME - (mEndInitDataTime - mStartInitDataTime);
        if (delaytime < 0) {
            delaytime = 0;
        }
        return delaytime;
    }

}
