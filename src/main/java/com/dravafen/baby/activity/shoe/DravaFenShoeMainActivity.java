/*
 * Main screen for a paired shoe device: it hosts the "me" and health tab fragments, builds an arc
 * floating menu whose four sport entries open a real-time sport fragment, and drives Bluetooth
 * pair scanning. If no device is paired, onCreate starts a pair scan and arms a 50-second timeout
 * message. onStart then arms a 3-second loop that stops the scan and restarts it 50 ms later, and
 * scanResult starts pairing once the target device is seen. Lifecycle methods start and stop
 * time-data fetching and add or remove the alert listener. Event-bus subscribers react to
 * connection, Bluetooth toggle, wait and exit events.
 */
package com.dravafen.baby.activity.shoe;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.framework.customview.arcmenu.FloatingActionButton;
import com.android.framework.customview.arcmenu.FloatingActionMenu;
import com.android.framework.customview.arcmenu.SubActionButton;
import com.ios.widget.dialog.AlertDialog;
import com.dravafen.app.service.CheckAppService;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.activity.DravaFenCheckActivity;
import com.dravafen.baby.activity.DravaFenShareActivity;
import com.dravafen.baby.activity.DravaFenStartActivity;
import com.dravafen.baby.alert.DravaFenAlertModule;
import com.dravafen.baby.ble.BleTag;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.ReceiveProtocol;
import com.dravafen.baby.dfu.BluetoothModule;
import com.dravafen.baby.dfu.ScanObserver;
import com.dravafen.baby.proxy.ActivityProxy;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.MessageReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.ScreenConfig;
import com.dravafen.fragment.healthkit.HealthKitGoalFragment;
import com.dravafen.fragment.moresport.BaseRealTimeFragment;
import com.dravafen.fragment.moresport.HealthyWalkFragment;
import com.dravafen.fragment.moresport.JackJumpFragment;
import com.dravafen.fragment.moresport.JoggingFragment;
import com.dravafen.fragment.moresport.RopeSkiippingFragment;
import com.dravafen.fragment.shoe.DravaFenShoeMyFragment;

import org.simple.eventbus.Subscriber;

public class DravaFenShoeMainActivity extends DravaFenShareActivity implements DravaFenAlertModule.NotificationListener, ScanObserver {
    /**
     * The handler and the lifecycle methods post and match the literal numbers 50, 3000, 50000,
     * 12, 13 and 14, not these names, so changing a value here alone does not change behaviour.
     */
    private static final int CHECK_RESTARTSCAN_DELAY = 50;
    private static final int CHECK_SCAN_DELAY = 3000;
    private static final int CHECK_SCAN_TIMEOUT = 50000;
    private static final int MSG_CHECKSCAN_RESTARTSCAN = 13;
    private static final int MSG_CHECKSCAN_SCANING = 12;
    private static final int MSG_SCAN_TIMEOUT = 14;
    /**
     * A pending alert shared by all instances: onResume shows NOtifyMsg once when this flag is
     * true, then clears the flag. onResume also clears it when the app is exiting.
     */
    public static boolean isShowNotification;
    public static String NOtifyMsg;
    /**
     * onCreate uses index 0 as the tag of the "me" tab and index 2 as the tag of the health tab.
     */
    private static final String[] FragmentTAGS = {"TabMy", "TabFriends", "TabSetting"};
    /**
     * Holds the sport fragment picked from the arc menu until the menu finishes closing.
     * onMenuClosed adds it and resets it to null, so a close with nothing picked adds nothing.
     */
    private BaseRealTimeFragment mBaseRealTimeFragment;
    /**
     * Reset to false in onStart and set to true by both exit paths. While it is true, scanResult
     * stops any scan instead of pairing.
     */
    private boolean isSignOut;
    private MessageReq mMessageReq = RequestManager.getInstance().getmMessageReq();
    private ReceiveProtocol mReceiveProtocol = ClipProtocol.getInstance().getmReceiveProtocol();
    // Periodically restarts the pair scan and reports a pairing timeout
    private Handler mScanHandler = new Handler() {
        // Each case first removes its own pending copies, so a burst of posts collapses into one
        // run.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Restart loop: it reschedules itself every 3000 ms before acting, so it runs
                // until onStop or exitMain removes message 12. A restart (message 13) follows 50
                // ms later only when stopPairScan reports true.
                case 12:
                    removeMessages(12);
                    sendEmptyMessageDelayed(12, 3000L);
                    if (DravaFenShoeMainActivity.this.mBleSendProxy.stopPairScan()) {
                        sendEmptyMessageDelayed(13, 50L);
                    }
                    break;
                // Pairing timeout: removing queued 14s means two arming paths that both fired
                // still report once. The exception code 1 is broadcast only when the proxy allows
                // a pair timeout at that moment.
                case 14:
                    removeMessages(14);
                    if (DravaFenShoeMainActivity.this.mBleSendProxy.isAllowPairTimeOut())
                        DravaFenShoeMainActivity.this.mBroadcastNotifier.broadCastBleException(1);
                    break;
                // Second half of the restart loop: it runs 50 ms after a successful stop.
                case 13:
                    removeMessages(13);
                    DravaFenShoeMainActivity.this.mBleSendProxy.startPairScan();
                    break;
            }
        }
    };

    public static void show(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, com.dravafen.baby.activity.shoe.DravaFenShoeMainActivity.class);
        activity.startActivity(intent);
        // This must run right after startActivity to apply the slide animations to that
        // transition.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public static void showClearTop(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, com.dravafen.baby.activity.shoe.DravaFenShoeMainActivity.class);
        // An existing instance of this activity is brought to front and the activities above it
        // are closed, rather than a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Any wait type other than waitting cancels the progress dialog, so the dialog shows only
     * while that state is signalled.
     */
    @Subscriber(tag = "wait")
    private void waitListener(AccountTag.WaitType waitType) {
        if (waitType == AccountTag.WaitType.waitting) {
            showProgressDialog();
        } else {
            cancelProgressDialog();
        }
    }

    /**
     * Every lifecycle entry checks DravaFenCheckActivity.isExitApp first and finishes at once when
     * it is set, skipping all setup.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DravaFenCheckActivity.isExitApp) {
            finish();
        } else {
            DravaFenApplication.INSTANCE.checkRestoreAccount();
            this.mAccountReq = RequestManager.getInstance().getmAccountReq();
            RequestManager.getInstance().getmCommonReq().reset();
            addTabFragment(this.ll_me, new DravaFenShoeMyFragment(), FragmentTAGS[0]);
            addTabFragment(this.ll_health, new HealthKitGoalFragment(), FragmentTAGS[2]);
            int focusedTab = 0;
            // When recreated, the tab comes from the "focusedtab" key in the saved state;
            // otherwise it is tab 0.
            if (savedInstanceState != null) {
                focusedTab = savedInstanceState.getInt("focusedtab", 0);
            }
            selectTabFragment(focusedTab);
            initAddMenu();
            // onStart runs after this, so it sees real time off and calls startFetchTimedata(1) on
            // first start.
            this.mReceiveProtocol.setRealTime(false);
            // The observer is registered before the scan starts so that early results already
            // reach scanResult.
            this.mBleSendProxy.registerScanObserver(this);
            if (!this.mBleSendProxy.isPaired()) {
                this.mBleSendProxy.startPairScan();
                // Arms the 50-second pairing timeout only when a scan was actually started.
                // scanResult cancels it on finding the target.
                this.mScanHandler.sendEmptyMessageDelayed(14, 50000L);
            }
        }
    }

    /**
     * Builds four vertical columns, each an icon over a bold single-line white label, in the order
     * health walk, jogging, rope, jumping jacks. initAddMenu binds click handlers by these
     * indexes, so reordering here changes which fragment each button opens. Icons are squares of
     * subRadius*2/3 px, for example subRadius 90 gives 60x60.
     */
    private LinearLayout[] initSubMenus(int subRadius) {
        ImageView rlIcon1 = new ImageView(this);
        ImageView rlIcon2 = new ImageView(this);
        ImageView rlIcon3 = new ImageView(this);
        ImageView rlIcon4 = new ImageView(this);
        rlIcon1.setImageResource(R.drawable.ic_healthwalk);
        rlIcon2.setImageResource(R.drawable.ic_jogging);
        rlIcon3.setImageResource(R.drawable.ic_rope);
        rlIcon4.setImageResource(R.drawable.ic_jackjump);
        int i = 0;
        LinearLayout[] linearLayouts = new LinearLayout[4];
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(subRadius * 2 / 3, subRadius * 2 / 3);
        linearLayout.addView(rlIcon1, imageLayoutParams);
        TextView textView = new TextView(this);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setText(R.string.healthwalk_title);
        textView.setTextColor(getResources().getColor(R.color.sense_white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_small));
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(subRadius * 2 / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams1);
        // The top padding is 4 dp in pixels, for example 8 px at density 2.
        textView.setPadding(0, (int) (4 * ScreenConfig.ScreenDesity), 0, 0);
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // addView with a params argument replaces the params set on the label just above, so the
        // label takes the icon's square size.
        linearLayout.addView(textView, imageLayoutParams);
        linearLayouts[i++] = linearLayout;
        LinearLayout linearLayout1 = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout1.setLayoutParams(layoutParams2);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        linearLayout1.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams imageLayoutParams2 = new LinearLayout.LayoutParams(subRadius * 2 / 3, subRadius * 2 / 3);
        linearLayout1.addView(rlIcon2, imageLayoutParams2);
        TextView textView2 = new TextView(this);
        textView2.setTypeface(textView2.getTypeface(), Typeface.BOLD);
        textView2.setText(R.string.jogging_title);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_small));
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(subRadius * 2 / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView2.setLayoutParams(layoutParams3);
        textView2.setPadding(0, (int) (4 * ScreenConfig.ScreenDesity), 0, 0);
        textView2.setSingleLine();
        textView2.setGravity(Gravity.CENTER_HORIZONTAL);
        textView2.setTextColor(getResources().getColor(R.color.sense_white));
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_small));
        linearLayout1.addView(textView2, imageLayoutParams2);
        linearLayouts[i++] = linearLayout1;
        LinearLayout linearLayout2 = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout2.setLayoutParams(layoutParams4);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        linearLayout2.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams imageLayoutParams3 = new LinearLayout.LayoutParams(subRadius * 2 / 3, subRadius * 2 / 3);
        linearLayout2.addView(rlIcon3, imageLayoutParams3);
        TextView textView3 = new TextView(this);
        textView3.setTypeface(textView3.getTypeface(), Typeface.BOLD);
        textView3.setText(R.string.rope_title);
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_small));
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(subRadius * 2 / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView3.setLayoutParams(layoutParams5);
        textView3.setPadding(0, (int) (4 * ScreenConfig.ScreenDesity), 0, 0);
        textView3.setSingleLine();
        textView3.setGravity(Gravity.CENTER_HORIZONTAL);
        textView3.setTextColor(getResources().getColor(R.color.sense_white));
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_small));
        linearLayout2.addView(textView3, imageLayoutParams3);
        linearLayouts[i++] = linearLayout2;
        LinearLayout linearLayout3 = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout3.setLayoutParams(layoutParams6);
        linearLayout3.setOrientation(LinearLayout.VERTICAL);
        linearLayout3.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams imageLayoutParams4 = new LinearLayout.LayoutParams(subRadius * 2 / 3, subRadius * 2 / 3);
        linearLayout3.addView(rlIcon4, imageLayoutParams4);
        TextView textView4 = new TextView(this);
        textView4.setTypeface(textView4.getTypeface(), Typeface.BOLD);
        textView4.setText(R.string.jumpjacks_title);
        textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_small));
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(subRadius * 2 / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView4.setLayoutParams(layoutParams7);
        textView4.setPadding(0, (int) (4 * ScreenConfig.ScreenDesity), 0, 0);
        textView4.setSingleLine();
        textView4.setGravity(Gravity.CENTER_HORIZONTAL);
        textView4.setTextColor(getResources().getColor(R.color.sense_white));
        textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_small));
        linearLayout3.addView(textView4, imageLayoutParams4);
        linearLayouts[i++] = linearLayout3;
        return linearLayouts;
    }

    /**
     * The arc radius is 1.2 times the menu radius dimension, truncated, so 100 px becomes 120 px.
     * Both the button and its content use zero margins.
     */
    private void initAddMenu() {
        int redActionButtonSize = getResources().getDimensionPixelSize(R.dimen.arc_button_radius);
        final int actionButtonContentSize = getResources().getDimensionPixelSize(R.dimen.arc_button_content_radius);
        int subRadius = getResources().getDimensionPixelSize(R.dimen.arc_sub_radius);
        int radius = (int) (getResources().getDimensionPixelSize(R.dimen.arc_menu_radius) * 1.2D);
        int margin = (int) (8.0F * ScreenConfig.ScreenDesity);
        FrameLayout.LayoutParams aStarParams = new FrameLayout.LayoutParams(redActionButtonSize, redActionButtonSize);
        aStarParams.setMargins(0, 0, 0, 0);
        FrameLayout.LayoutParams fabIconStarParams = new FrameLayout.LayoutParams(actionButtonContentSize, actionButtonContentSize);
        fabIconStarParams.setMargins(0, 0, 0, 0);
        final ImageView fabIconNew = new ImageView(this);
        fabIconNew.setImageResource(R.drawable.ic_tab_add);
        fabIconNew.setLayoutParams(aStarParams);
        // The button is attached to mAddFrameLayout. The sub-menu built below opens from this
        // button.
        this.mFloatingActionButton = new FloatingActionButton.Builder(this).setContentView(fabIconNew, fabIconStarParams).setPosition(5).setLayoutParams(aStarParams).setParent(this.mAddFrameLayout).build();
        FrameLayout.LayoutParams blueParams = new FrameLayout.LayoutParams(subRadius, subRadius);
        SubActionButton.Builder rLSubBuilder = new SubActionButton.Builder(this);
        rLSubBuilder.setLayoutParams(blueParams);
        FrameLayout.LayoutParams blueContentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        blueContentParams.setMargins(0, 0, 0, 0);
        LinearLayout[] subMenus = initSubMenus(subRadius);
        // Four sub-buttons share one builder and one content layout. They are spread from 225 to
        // 315 degrees around the button, in the order returned by initSubMenus.
        this.mFloatingActionMenu = (new FloatingActionMenu.Builder(this)).addSubActionView(rLSubBuilder.setContentView(subMenus[0], blueContentParams).build()).addSubActionView(rLSubBuilder.setContentView(subMenus[1], blueContentParams).build()).addSubActionView(rLSubBuilder.setContentView(subMenus[2], blueContentParams).build()).addSubActionView(rLSubBuilder.setContentView(subMenus[3], blueContentParams).build()).attachTo(this.mFloatingActionButton).setRadius(radius).setStartAngle(225).setEndAngle(315).build();
        ((FloatingActionMenu.Item) this.mFloatingActionMenu.getSubActionItems().get(0)).view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DravaFenShoeMainActivity.this.mBaseRealTimeFragment = new HealthyWalkFragment();
                if (DravaFenShoeMainActivity.this.mFloatingActionMenu.isOpen()) {
                    DravaFenShoeMainActivity.this.mFloatingActionMenu.close(true);
                }
            }
        });
        ((FloatingActionMenu.Item) this.mFloatingActionMenu.getSubActionItems().get(1)).view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DravaFenShoeMainActivity.this.mBaseRealTimeFragment = new JoggingFragment();
                if (DravaFenShoeMainActivity.this.mFloatingActionMenu.isOpen()) {
                    DravaFenShoeMainActivity.this.mFloatingActionMenu.close(true);
                }
            }
        });
        ((FloatingActionMenu.Item) this.mFloatingActionMenu.getSubActionItems().get(2)).view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DravaFenShoeMainActivity.this.mBaseRealTimeFragment = new RopeSkiippingFragment();
                if (DravaFenShoeMainActivity.this.mFloatingActionMenu.isOpen()) {
                    DravaFenShoeMainActivity.this.mFloatingActionMenu.close(true);
                }
            }
        });
        ((FloatingActionMenu.Item) this.mFloatingActionMenu.getSubActionItems().get(3)).view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DravaFenShoeMainActivity.this.mBaseRealTimeFragment = new JackJumpFragment();
                if (DravaFenShoeMainActivity.this.mFloatingActionMenu.isOpen()) {
                    DravaFenShoeMainActivity.this.mFloatingActionMenu.close(true);
                }
            }
        });
        // Opening rotates the plus icon from 0 to 45 degrees and shows the blur overlay; closing
        // does the reverse and hides it. Each handler sets the start angle first so the animation
        // always begins from a known rotation.
        this.mFloatingActionMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            public void onMenuOpened(FloatingActionMenu menu) {
                fabIconNew.setRotation(0.0F);
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, new float[]{45.0F});
                ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(fabIconNew, new PropertyValuesHolder[]{pvhR});
                animation.start();
                DravaFenShoeMainActivity.this.mBlurView.setVisibility(View.VISIBLE);
            }

            public void onMenuClosed(FloatingActionMenu menu) {
                fabIconNew.setRotation(45.0F);
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, new float[]{0.0F});
                ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(fabIconNew, new PropertyValuesHolder[]{pvhR});
                animation.start();
                DravaFenShoeMainActivity.this.mBlurView.setVisibility(View.GONE);
                if (DravaFenShoeMainActivity.this.mBaseRealTimeFragment != null) {
                    // The fragment's class name is used as its tag, so each sport type has a
                    // stable tag.
                    DravaFenShoeMainActivity.this.addMoreSportFragment(DravaFenShoeMainActivity.this.mBaseRealTimeFragment, DravaFenShoeMainActivity.this.mBaseRealTimeFragment.getClass().getName(), true);
                    DravaFenShoeMainActivity.this.mBaseRealTimeFragment = null;
                }
            }
        });
    }

    public void onResume() {
        super.onResume();
        if (DravaFenCheckActivity.isExitApp) {
            finish();
            // The flag is cleared here as well, so a pending alert is not shown after the app
            // exits.
            isShowNotification = false;
        } else {
            // This is paired with the removal in onPause, so alerts reach this screen only while
            // it is in the foreground.
            DravaFenAlertModule.getInsatnce().registerNotificationListener(this);
            if (isShowNotification) {
                isShowNotification = false;
                showNotification(NOtifyMsg);
            }
        }
    }

    /**
     * Removing the listener here means alerts raised while paused rely on the static pending flag
     * instead.
     */
    public void onPause() {
        super.onPause();
        DravaFenAlertModule.getInsatnce().UnregisterNotificationListener();
    }

    protected void onStart() {
        // Reset before super.onStart. onStop reads it to decide whether to call
        // startFetchTimedata(0).
        CheckAppService.isReadyShowMap = false;
        this.isSignOut = false;
        super.onStart();
        if (DravaFenCheckActivity.isExitApp) {
            finish();
        } else {
            this.mMessageReq.pullMesssgages();
            // Starts the 3-second restart loop. onStop removes it, so the loop runs only while the
            // screen is visible.
            this.mScanHandler.sendEmptyMessageDelayed(12, 3000L);
            if (!this.mReceiveProtocol.isRealTime()) {
                this.mBleSendProxy.startFetchTimedata(1);
            }
        }
    }

    /**
     * Only the restart loop (12 and 13) is cancelled. The pairing timeout (14) keeps running while
     * stopped and is cleared in onDestroy or on exit.
     */
    protected void onStop() {
        super.onStop();
        this.mScanHandler.removeMessages(13);
        this.mScanHandler.removeMessages(12);
        // This mirrors onStart's call with 0 instead of 1, and is skipped when real time is on or
        // when isReadyShowMap was set while the screen was visible.
        if (!this.mReceiveProtocol.isRealTime() && !CheckAppService.isReadyShowMap) {
            this.mBleSendProxy.startFetchTimedata(0);
        }
    }

    /**
     * The scan observer is removed here too, so it is released even if no exit event arrived.
     */
    protected void onDestroy() {
        super.onDestroy();
        this.mScanHandler.removeMessages(14);
        this.mBleSendProxy.UnregisterScanObserver(this);
        RequestManager.getInstance().getmCommonReq().clearData();
    }

    /**
     * Dismissing first makes isShowing false, so the second check passes and a new message
     * replaces an open dialog instead of stacking. The dialog cannot be cancelled; only its OK
     * button closes it.
     */
    public void showNotification(String msg) {
        if (this.mPromotionAlertDialog != null && this.mPromotionAlertDialog.isShowing()) {
            this.mPromotionAlertDialog.dismiss();
        }
        if (this.mPromotionAlertDialog == null || !this.mPromotionAlertDialog.isShowing()) {
            this.mPromotionAlertDialog = new AlertDialog(this);
            this.mPromotionAlertDialog.builder().setCancelable(false).setTitle(msg).setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {
                public void onClick(View v) {
                    DravaFenShoeMainActivity.this.mPromotionAlertDialog.dismiss();
                }
            });
            this.mPromotionAlertDialog.show();
        }
    }

    /**
     * Branch order matters: the stop conditions come first, so a device found while already
     * paired, pairing, signed out or in DFU mode never starts a pair. If none of the branches
     * match, scanning goes on.
     */
    public void scanResult(BluetoothDevice device, int rssi) {
        BluetoothModule mBluetoothModule = this.mBleSendProxy.getmBluetoothModule();
        if ((mBluetoothModule.isIsPaired()) || (mBluetoothModule.isPairing()) || (this.isSignOut) || (this.mBleSendProxy.isDfuMode())) {
            mBluetoothModule.stopScan(getClass().getName() + "isSignOut=" + this.isSignOut);
        } else if (mBluetoothModule.isTargetDevice(device.getAddress())) {
            // The timeout is cancelled before pairing starts, so a pair attempt is not reported as
            // a scan timeout.
            this.mScanHandler.removeMessages(14);
            mBluetoothModule.stopScan(getClass().getName());
            this.mBroadcastNotifier.broadCastHideBle();
            try {
                // startPair is called reflectively with the device address. If that method is
                // missing, the exception is only printed and no pairing begins.
                DravaFenApplication.executeMethodOn(0, mBluetoothModule, "startPair", new Object[]{device.getAddress()});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        } else if (mBluetoothModule.isNullDevice()) {
            // When the module reports a null device, the scan is stopped without pairing.
            mBluetoothModule.stopScan(getClass().getName());
        }
    }

    @Subscriber
    protected void notifyBleConnect(BleTag.BleConnect bleConnect) {
        super.notifyBleConnect(bleConnect);
        // Each disconnect re-arms a fresh 50-second timeout. It is removed first, so the window
        // restarts from now instead of stacking.
        if (bleConnect == BleTag.BleConnect.Disconnected) {
            this.mScanHandler.removeMessages(14);
            this.mScanHandler.sendEmptyMessageDelayed(14, 50000L);
        }
    }

    @Subscriber
    private void bleToggle(BleTag.BleToggle bleToggle) {
        // Turning Bluetooth on arms the timeout without removing old ones; the handler's own
        // removal still limits it to one report. Turning it off fires the timeout at once, still
        // subject to isAllowPairTimeOut.
        if (bleToggle == BleTag.BleToggle.on) {
            this.mScanHandler.sendEmptyMessageDelayed(14, 50000L);
        } else {
            this.mScanHandler.removeMessages(14);
            this.mScanHandler.sendEmptyMessage(14);
        }
    }

    @Subscriber(tag = "exit")
    private void exitMain(AccountTag.ExitType exitType) {
        RequestManager.getInstance().removemErrorListener();
        // Both branches cancel all three messages, set isSignOut so late scan results only stop
        // scanning, end the paired connection and remove the observer. A sign-out also signs out
        // the account and goes back to the start screen. Any other exit type passes "reSync" and
        // moves to the choice screen.
        if (exitType == AccountTag.ExitType.SignOut) {
            this.mScanHandler.removeMessages(13);
            this.mScanHandler.removeMessages(12);
            this.mScanHandler.removeMessages(14);
            this.isSignOut = true;
            this.mBleSendProxy.terminateConnectionPaired(false, "signout");
            this.mAccountReq.sign_out();
            this.mBleSendProxy.UnregisterScanObserver(this);
            DravaFenStartActivity.showClearTop(this);
        } else {
            this.mScanHandler.removeMessages(13);
            this.mScanHandler.removeMessages(12);
            this.mScanHandler.removeMessages(14);
            this.isSignOut = true;
            this.mBleSendProxy.terminateConnectionPaired(false, "reSync");
            this.mBleSendProxy.UnregisterScanObserver(this);
            ActivityProxy.moveToChoiceActivity(this, true);
        }
    }
}
