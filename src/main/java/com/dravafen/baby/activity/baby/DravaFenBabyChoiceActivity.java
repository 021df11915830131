/*
 * A product-choice screen with three tappable views. Each picks a product type, ends or closes the
 * Bluetooth link, and then either opens the bind screen at once or first asks the shared account
 * request object for the profile or the target. Those results are finished by the two EventBus
 * subscribers, tagged "loginprofile" and "logintarget". They send the user to the bind, target or
 * information screen, or show a network toast. The clip and shoe views are disabled while a
 * request is pending and re-enabled on a result or in onStart. onCreate and onStart both finish
 * the activity at once when the global exit flag is set.
 */
package com.dravafen.baby.activity.baby;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.android.volley.VolleyLog;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.activity.DravaFenCheckActivity;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.proxy.ActivityProxy;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.DravaFenControl;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.ToastUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DravaFenBabyChoiceActivity extends Activity {

    private View main_bg;
    private View choiceclip;
    private View choicebaby;
    private View choiceshoe;

    /**
     * A shared singleton request object. Its get_myprofile and gettarget calls are followed up by
     * the tagged subscribers at the bottom of this class.
     */
    private AccountReq mAccountReq = RequestManager.getInstance()
            .getmAccountReq();

    /**
     * isleft picks the left or right slide pair. overridePendingTransition has to come right after
     * startActivity so that it applies to this transition.
     */
    public static void show(Activity activity, boolean isleft) {
        Intent intent = new Intent();
        intent.setClass(activity, DravaFenBabyChoiceActivity.class);
        activity.startActivity(intent);
        if (isleft)
            activity.overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_left);
        else
            activity.overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the exit flag is set, the layout is never inflated and the view fields stay null.
        // onStart repeats the check for that reason.
        if (DravaFenCheckActivity.isExitApp) {
            finish();
        } else {
            setContentView(R.layout.activity_baby_choice_layout);
            main_bg = findViewById(R.id.main_bg);
            AppUtil.setBackground(main_bg, getResources(), R.drawable.bg);
            init();
        }
    }

    private void init() {
        View ll_go = findViewById(R.id.ll_go);
        ll_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataManager mDataManager = DataManager.getInstance();
                String username = mDataManager.getUsername();
                // Restores the product type saved for the current user. It uses 0 when no user
                // name is stored, and 0 is also passed to restoreBabyInt as the fallback.
                if (username == null)
                    ProductType.mCurreentProductType = 0;
                else
                    ProductType.mCurreentProductType = DravaFenControl.restoreBabyInt(username, 0);
                ActivityProxy.moveToMainActivityClearTop(DravaFenBabyChoiceActivity.this);
            }
        });

        choiceclip = findViewById(R.id.choiceclip);
        choiceclip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so repeated taps cannot start a second request. It is enabled again by
                // either subscriber, by the stored-target branch below, or in onStart.
                choiceclip.setEnabled(false);
                BleProxy.getInstance().makeBleClose();
                ProductType.mCurreentProductType = 0;
                Account mAccount = mAccountReq.getAccount();
                // With no account or no adult profile, the profile is fetched first.
                // getprofileListener then decides the next step, using the product type just set.
                if (mAccount == null || mAccount.getmProfileForAdult() == null) {
                    mAccountReq.get_myprofile(mAccountReq.getmAcceessToken());
                } else {
                    DataManager mDataManager = DataManager.getInstance();
                    String target = mDataManager.getTargetString(mDataManager.getUsername(), ProductType.mCurreentProductType);
                    // A target stored for this user and type (0 here) leads straight to the bind
                    // screen. Otherwise gettarget is called, and getTargetLister routes its
                    // result.
                    if (target != null) {
                        choiceclip.setEnabled(true);
                        BleProxy.getInstance().terminateConnectionPaired(false, "reSync");
                        ActivityProxy.moveToBindActivity(DravaFenBabyChoiceActivity.this);
                    } else {
                        mAccountReq.gettarget();
                    }
                }
            }
        });

        choicebaby = findViewById(R.id.choicebaby);
        choicebaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This view leaves the product type as it was and skips every request, going
                // directly to the target screen after the paired connection ends.
                choicebaby.setEnabled(true);
                BleProxy.getInstance().terminateConnectionPaired(false, "reSync");
                ActivityProxy.moveToTargetActivity(DravaFenBabyChoiceActivity.this);
            }
        });

        choiceshoe = findViewById(R.id.choiceshoe);
        choiceshoe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the clip view, but with product type 2, so the target lookup uses
                // type 2 for the current user.
                choiceshoe.setEnabled(false);
                BleProxy.getInstance().makeBleClose();
                ProductType.mCurreentProductType = 2;
                Account mAccount = mAccountReq.getAccount();
                if (mAccount == null || mAccount.getmProfileForAdult() == null) {
                    mAccountReq.get_myprofile(mAccountReq.getmAcceessToken());
                } else {
                    DataManager mDataManager = DataManager.getInstance();
                    String target = mDataManager.getTargetString(mDataManager.getUsername(), ProductType.mCurreentProductType);
                    if (target != null) {
                        choiceshoe.setEnabled(true);
                        BleProxy.getInstance().terminateConnectionPaired(false, "reSync");
                        ActivityProxy.moveToBindActivity(DravaFenBabyChoiceActivity.this);
                    } else {
                        mAccountReq.gettarget();
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (DravaFenCheckActivity.isExitApp) {
            finish();
        } else {
            // Registration here pairs with the unregister in onStop, so the subscribers only
            // receive results while the screen is visible. Both buttons are re-enabled in case the
            // user left while a request was still pending.
            EventBus.getDefault().register(this);
            choiceclip.setEnabled(true);
            choiceshoe.setEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Asks the application to cancel pending requests filed under the request class name,
        // since no subscriber is registered to take their results after this point.
        DravaFenApplication.INSTANCE.cancelPendingRequests(mAccountReq.getClass().getName());
    }

    @Override
    public void onDestroy() {
        VolleyLog.e("DravaFenBabyChoiceActivity onDestroy");
        AppUtil.clearBackground(main_bg);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key is swallowed on this screen
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Routing of the profile result. fail shows a network toast. other and Empty open the
     * information screen. Any other value goes to the bind screen when the type is 1, and
     * otherwise fetches the target. Example: a clip tap with no profile sets type 0, so a
     * non-fail, non-other, non-Empty result calls gettarget, and getTargetLister continues from
     * there.
     */
    @Subscriber(tag = "loginprofile")
    private void getprofileListener(AccountTag.AccountCheck mAccountCheck) {
        // choicebaby is re-enabled here even though its own click handler never disables it.
        choicebaby.setEnabled(true);
        if (mAccountCheck == AccountTag.AccountCheck.fail) {
            choiceclip.setEnabled(true);
            choiceshoe.setEnabled(true);
            ToastUtil.showCenter(R.string.check_network);
        } else if (mAccountCheck == AccountTag.AccountCheck.other) {
            choiceclip.setEnabled(true);
            choiceshoe.setEnabled(true);
            BleProxy.getInstance().terminateConnectionPaired(false, "reSync");
            ActivityProxy.moveToInfomationActivity(DravaFenBabyChoiceActivity.this);
        } else if (mAccountCheck == AccountTag.AccountCheck.Empty) {
            choiceclip.setEnabled(true);
            choiceshoe.setEnabled(true);
            BleProxy.getInstance().terminateConnectionPaired(false, "reSync");
            ActivityProxy.moveToInfomationActivity(DravaFenBabyChoiceActivity.this);
        } else if (ProductType.mCurreentProductType == 1) {
            choiceclip.setEnabled(true);
            choiceshoe.setEnabled(true);
            BleProxy.getInstance().terminateConnectionPaired(false, "reSync");
            ActivityProxy.moveToBindActivity(DravaFenBabyChoiceActivity.this);
        } else {
            mAccountReq.gettarget();
        }
    }

    /**
     * Both buttons are re-enabled before routing. success opens the bind screen, other opens the
     * target screen, and every other value only shows the network toast, so the user stays here
     * and can tap again.
     */
    @Subscriber(tag = "logintarget")
    private void getTargetLister(AccountTag.AccountCheck mAccountCheck) {
        choiceclip.setEnabled(true);
        choiceshoe.setEnabled(true);
        if (mAccountCheck == AccountTag.AccountCheck.success) {
            BleProxy.getInstance().terminateConnectionPaired(false, "reSync");
            ActivityProxy.moveToBindActivity(DravaFenBabyChoiceActivity.this);
        } else if (mAccountCheck == AccountTag.AccountCheck.other) {
            BleProxy.getInstance().terminateConnectionPaired(false, "reSync");
            ActivityProxy.moveToTargetActivity(DravaFenBabyChoiceActivity.this);
        } else {
            ToastUtil.showCenter(R.string.check_network);
        }
    }
}
