/*
 * Edits a strength level with a seek bar whose progress p maps to level (p + 100) / 100, so 0–99
 * gives 1 and 100–199 gives 2. The initial progress is (level - 1) * 100, taken from the account
 * profile's sit parameters. Each new level is written to the paired BLE device at once through
 * BleProxy.startShakeStrength. A failed write is remembered in mHasFalse and mFalseStrength and
 * retried when an event arrives on TAG_SHAKE. Save posts a changed level as
 * bad_posture_alert_level to the profile update. The "information" reply then closes the wait
 * indicator, and on success refreshes the function settings fragment, restarts data sending when
 * paired, and navigates back.
 */
package com.dravafen.fragment.set;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProfileForAdult;
import com.dravafen.baby.model.SitParams;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.ToastUtil;
import com.dravafen.fragment.CommonTitleFragment;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * sensu震动强度的界面
 *
 */
public class DravaFenShakeStrengthSettingFragment extends CommonTitleFragment
        implements View.OnClickListener {
    /**
     * EventBus tag that triggers a retry of a failed strength write; the Integer payload is
     * ignored.
     */
    public static final String TAG_SHAKE = "shakeack";
    private AccountReq mAccountReq;
    private BleProxy mBleSendProxy = BleProxy.getInstance();
    private SeekBar seekbar = null;
    private boolean mHasFalse;     // 记录上次的写命令是否失败
    /**
     * Level to resend on the next retry, valid only while mHasFalse is true.
     */
    private int mFalseStrength;
    private int mPrevious;
    /**
     * Current level derived from the seek bar; it is compared with the stored profile value on
     * save.
     */
    private int mShakeStrength;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mAccountReq = RequestManager.getInstance().getmAccountReq();
        // The fragment stays registered from onAttach to onDetach, so its subscribers run even
        // while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View getFragmentlistView(LayoutInflater inflater,
                                       Bundle savedInstanceState) {
        View maincon = inflater.inflate(
                R.layout.fragment_shake_strength, null);
        initView(maincon);
        initlistener();
        return maincon;
    }

    @Override
    protected View getMainTitle(LayoutInflater inflater) {
        View view = inflater.inflate(
                R.layout.fragment_setting_function_sit_title_layout, null);
        view.findViewById(R.id.arrow_left).setOnClickListener(this);
        TextView title = (TextView) view.findViewById(R.id.dravafen_friend);
        title.setText(R.string.function_shake_strength_title);
        View saveView = view.findViewById(R.id.save);
        saveView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrow_left:
                onClickBack();
                break;
            case R.id.save:
                onClickSave();
                break;
        }
    }

    private void onClickBack() {
        ((DravaFenCommonTabActivity) getActivity()).onBackPressed();
    }

    /**
     * Does nothing without an account or profile; an unchanged level just navigates back, while a
     * changed one shows the wait indicator and sends the update, leaving navigation to
     * informationListener.
     */
    private void onClickSave() {
        Account mAccount = mAccountReq.getAccount();
        ProfileForAdult mProfileForAdult = null;
        if (mAccount != null) {
            mProfileForAdult = mAccount.getmProfileForAdult();
        }
        if (mProfileForAdult != null) {
            // 如果值没有改变的话，直接回退
            if (mProfileForAdult.getmSitParams()
                    .getbad_posture_alert_level() == mShakeStrength) {
                ((DravaFenCommonTabActivity) getActivity()).onBackPressed();
            } else {
                Map<String, String> body = new HashMap<>();
                body.put("bad_posture_alert_level",
                        String.valueOf(mShakeStrength));
                EventBus.getDefault().post(AccountTag.WaitType.waitting, "wait");
                mAccountReq.updateProfile(body);
            }
        }
    }

    /**
     * 初始化view
     */
    private void initView(View v) {
        seekbar = (SeekBar) v.findViewById(R.id.seekbar);

        Account mAccount = mAccountReq.getAccount();
        ProfileForAdult mProfileForAdult = null;
        if (mAccount != null) {
            mProfileForAdult = mAccount.getmProfileForAdult();
        }
        if (mProfileForAdult != null) {
            SitParams mSitParams = mProfileForAdult.getmSitParams();
            if (mSitParams != null) {
                mShakeStrength = mSitParams.getbad_posture_alert_level();
                // For example, a stored level 3 gives progress 200, which the listener maps back
                // to (200 + 100) / 100 = 3, so setting it causes no BLE write.
                mPrevious = (mShakeStrength - 1) * 100;
                seekbar.setEnabled(true);
                seekbar.setProgress(mPrevious);
            }
        } else {
            // With no profile, the bar is disabled and mShakeStrength stays at its default.
            seekbar.setEnabled(false);
            seekbar.setProgress(0);
        }
    }

    /**
     * 控件监听
     */
    private void initlistener() {
        seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListenerImp());
    }

    /**
     * account server request listener
     */
    @Subscriber(tag = "information")
    private void informationListener(AccountTag.AccountCheck ack) {
        // The wait indicator is cancelled first, so it closes for every reply, including "other".
        EventBus.getDefault().post(AccountTag.WaitType.cancel_waitting,
                "wait");
        if (ack == AccountTag.AccountCheck.success) {
            // 表示修改成功，然后隐藏Fragment...
            FragmentManager fragmentManager = getActivity()
                    .getSupportFragmentManager();
            // The function settings fragment is found through the tag that the activity maps from
            // "functionFragment", and it is refreshed so its list shows the new level.
            Fragment baseFragment = fragmentManager
                    .findFragmentByTag(((DravaFenCommonTabActivity) getActivity())
                            .getTag("functionFragment"));

            if (baseFragment != null) {
                DravaFenFunctionSettingFragment mMDravaFenFunctionSettingFragment = (DravaFenFunctionSettingFragment) baseFragment;
                mMDravaFenFunctionSettingFragment.refreshAdapter();
            }

            if (mBleSendProxy.isPaired()) {
                mBleSendProxy.startLeaningdata();
            }
            ((DravaFenCommonTabActivity) getActivity()).onBackPressed();
        } else if (ack == AccountTag.AccountCheck.fail) {
            // On failure the screen stays open so the user can save again.
            ToastUtil
                    .showCenter(R.string.check_network);
        } else if (ack == AccountTag.AccountCheck.other) {
            // other
        }
    }

    @Subscriber(tag = TAG_SHAKE)
    private void listenShake(Integer integer) {
        // A retry happens only after an earlier failure and while a device is paired; a failed
        // retry records the current level for the next attempt.
        if (mHasFalse && mBleSendProxy.isPaired()) {
            if (mBleSendProxy.startShakeStrength(mFalseStrength)) {
                mHasFalse = false;
            } else {
                mHasFalse = true;
                mFalseStrength = mShakeStrength;
            }
        }
    }

    /**
     * seekbar的监听事件
     *
     *
     */
    private class OnSeekBarChangeListenerImp implements
            SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // A write is sent only when the level band changes, e.g. dragging from 150 to 199
            // stays at level 2 and sends nothing; when no device is paired, only the level is
            // updated.
            if (mShakeStrength != (seekBar.getProgress() + 100) / 100) {
                mShakeStrength = (seekBar.getProgress() + 100) / 100;
                if (mBleSendProxy.isPaired()) {
                    if (!mBleSendProxy.startShakeStrength(mShakeStrength)) {
                        mHasFalse = true;
                        mFalseStrength = mShakeStrength;
                    } else {
                        mHasFalse = false;
                    }
                }
                mPrevious = seekBar.getProgress() + 100;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * For example, 149 snaps to 100 and 150 snaps to 200; snapping to a new band fires
         * onProgressChanged again, so releasing at 150 (level 2) sends level 3.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // snap to the nearest multiple of 100
            seekBar.setProgress((seekBar.getProgress() + 50) / 100 * 100);
        }
    }
}
