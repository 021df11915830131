/*
 * Edits the sitting-posture alert settings of the adult profile, using a working SitParams copy
 * that initView fills from the account's stored SitParams. The seek bars, the on/off switch and
 * values delivered by EventBus subscribers (start, end, duration, repeat) change that copy and
 * refresh the matching text. The fragment is registered with the default EventBus only while
 * attached, so those subscribers and the "information" result handler fire only in that window.
 * Save compares the copy with the stored one and, if they differ, sends it through
 * AccountReq.updateProfile. The result arrives at informationListener: success refreshes the
 * settings list, starts BLE data sending when paired and leaves the screen; failure shows a
 * network toast.
 */
package com.dravafen.fragment.set;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ios.widget.dialog.SwitchButton;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProfileForAdult;
import com.dravafen.baby.model.SitParams;
import com.dravafen.baby.popwindow.NumberPickerPopWindow;
import com.dravafen.baby.popwindow.TimePickerPopWindow;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.SpannableResources;
import com.dravafen.baby.util.TimeZoneUtils;
import com.dravafen.baby.util.ToastUtil;
import com.dravafen.fragment.CommonTitleFragment;
import com.dravafen.fragment.alarm.AlarmUtil;

import java.text.ParseException;
import java.util.Calendar;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DravaFenFunctionSitSettingFragment extends CommonTitleFragment implements View.OnClickListener {

    public static final String TAG_START = "start";
    public static final String TAG_END = "end";
    public static final String TAG_NUMBER = "number";

    private LinearLayout seeting_function_fragment = null;
    private TextView textnotice;
    private ImageView arrow_left = null;
    private TextView save = null;
    private SeekBar seekbar = null;
    private SeekBar sitseekbar = null;

    private TextView textsitnotice;

    /**
     * Shared request object from the RequestManager singleton. It supplies the current Account
     * when the screen opens and on save, and it carries the profile update.
     */
    private AccountReq mAccountReq = RequestManager.getInstance().getmAccountReq();
    private BleProxy mBleSendProxy = BleProxy.getInstance();
    /**
     * Working copy of the settings. All edits go here rather than into the profile's own
     * SitParams, so onClickSave can use equals to tell whether anything changed.
     */
    private SitParams mSitParams = new SitParams();
    private SwitchButton mSwitchButton;

    private LinearLayout ll_start, ll_end, ll_shake_duration, ll_repeat;
    private TextView tv_start_time, tv_end_time, tv_shake_duration, tv_repeat;
    /**
     * Distance scrolled before a pop-up opens. The pop-up's dismiss listener scrolls back by its
     * negative, so it must stay unchanged while that pop-up is open.
     */
    private int mScrollY;
    private ScrollView mScrollView;

    @Override
    protected View getFragmentlistView(LayoutInflater inflater,
                                       Bundle savedInstanceState) {

        // Views are built before listeners are attached. Because of this, the setProgress and
        // setChecked calls in initView do not reach the seek bar or switch listeners and do not
        // overwrite mSitParams.
        View view = inflater.inflate(R.layout.dravafen_setting_function_sit_fragment_layout, null);

        initView(view);

        initlistener();

        return view;
    }

    @Override
    protected View getMainTitle(LayoutInflater inflater) {
        // Title bar with the back arrow and the save button, both routed through onClick.
        View maintitle = inflater.inflate(R.layout.fragment_setting_function_sit_title_layout, null);

        arrow_left = (ImageView) maintitle.findViewById(R.id.arrow_left);
        arrow_left.setOnClickListener(this);
        save = (TextView) maintitle.findViewById(R.id.save);
        save.setOnClickListener(this);

        return maintitle;
    }

    @Override
    public void onClick(View v) {
        // Rows registered in initView and title views registered in getMainTitle all share this
        // one dispatcher, keyed by view id.
        switch (v.getId()) {
            case R.id.arrow_left:
                onClickBack();
                break;
            case R.id.save:
                onClickSave();
                break;
            case R.id.ll_start:
                onClickStart();
                break;
            case R.id.ll_end:
                onClickEnd();
                break;
            case R.id.ll_shake_duration:
                onClickDuration();
                break;
            case R.id.ll_repeat:
                onClickRepeat();
                break;
            default:
                break;
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Must pair with the unregister in onDetach; otherwise the default bus would keep
        // delivering events to a detached fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives a repeat value, stores it, and shows the text that AlarmUtil.getRepeat builds from
     * it, with R.string.setting_closed as the second argument.
     */
    @Subscriber(tag = "EVENT_TAG_REPEAT")
    private void listenerRepeat(Integer integer) {
        mSitParams.setBad_posture_alert_repeat(integer);
        tv_repeat.setText(AlarmUtil.getRepeat(mSitParams.getBad_posture_alert_repeat(), R.string.setting_closed));
    }

    /**
     * Shows the received string exactly as it is, unlike listenStart, which parses it and shows
     * hours and minutes.
     */
    @Subscriber(tag = "EVENT_TAG_START_TIME")
    private void listenerStartTime(String starttime) {
        mSitParams.setBad_posture_alert_start_time(starttime);

        tv_start_time.setText(mSitParams.getBad_posture_alert_start_time());
    }

    @Subscriber(tag = "EVENT_TAG_END_TIME")
    private void listenerEndTime(String endtime) {
        mSitParams.setBad_posture_alert_end_time(endtime);

        tv_end_time.setText(mSitParams.getBad_posture_alert_end_time());
    }

    /**
     * The stored duration is shown divided by 2 with one decimal. For example, a stored 3 becomes
     * 3 / 2.0f = 1.5 and displays as "1.5".
     */
    @Subscriber(tag = "EVENT_TAG_DURATION")
    private void listenerDuration(Integer integer) {
        mSitParams.setBad_posture_alert_duration(integer);

        SpannableStringBuilder strDuration = new SpannableStringBuilder();
        SpannableResources.getSpecialStrTimeDigitSeconds(strDuration,
                String.format("%.1f", mSitParams.getBad_posture_alert_duration() / 2.0f),
                getResources().getColor(R.color.sense_white3),
                getResources().getDimensionPixelSize(R.dimen.font_larger), false);
        tv_shake_duration.setText(strDuration);
    }

    /**
     * Looks up every view, then fills them either from the stored profile or from fixed defaults,
     * and finally sets the switch and panel state.
     */
    private void initView(View view) {

        mScrollView = (ScrollView) view.findViewById(R.id.scrollview);

        //控制显示隐藏
        seeting_function_fragment = (LinearLayout) view.findViewById(R.id.seeting_function_fragment);

        textnotice = (TextView) view.findViewById(R.id.textnotice);

        seekbar = (SeekBar) view.findViewById(R.id.seekbar);
        // The posture seek bar runs from 0 to 30, and its progress is stored unchanged as the
        // bad-posture threshold.
        seekbar.setMax(30);

        textsitnotice = (TextView) view.findViewById(R.id.textsitnotice);
        sitseekbar = (SeekBar) view.findViewById(R.id.sitseekbar);
        mSwitchButton = (SwitchButton) view.findViewById(R.id.sb_ios);

        ll_start = (LinearLayout) view.findViewById(R.id.ll_start);
        ll_end = (LinearLayout) view.findViewById(R.id.ll_end);
        ll_shake_duration = (LinearLayout) view.findViewById(R.id.ll_shake_duration);
        ll_repeat = (LinearLayout) view.findViewById(R.id.ll_repeat);
        ll_start.setOnClickListener(this);
        ll_end.setOnClickListener(this);
        ll_shake_duration.setOnClickListener(this);
        ll_repeat.setOnClickListener(this);

        tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
        tv_shake_duration = (TextView) view.findViewById(R.id.tv_shake_duration);
        tv_repeat = (TextView) view.findViewById(R.id.tv_repeat);

        // A missing account and a missing profile both lead to the default branch, and both keep
        // the panel hidden further down.
        Account account = mAccountReq.getAccount();
        ProfileForAdult mProfileForAdult = null;
        if (account != null) {
            mProfileForAdult = account.getmProfileForAdult();
        }

        if (mProfileForAdult != null) {
            SitParams sitParams = mProfileForAdult.getmSitParams();
            if (sitParams != null) {
                // Fields are copied one by one into the fragment's own object, so the profile's
                // SitParams stays untouched until a successful save replaces it.
                mSitParams.setIs_on_posture_alert(sitParams.getIs_on_posture_alert());
                mSitParams.setbad_posture_alert_level(sitParams.getbad_posture_alert_level());
                mSitParams.setBad_posture_threshold(sitParams.getBad_posture_threshold());
                mSitParams.setLong_posture_threshold(sitParams.getLong_posture_threshold());
                mSitParams.setBad_posture_alert_duration(sitParams.getBad_posture_alert_duration());
                mSitParams.setBad_posture_alert_end_time(sitParams.getBad_posture_alert_end_time());
                mSitParams.setBad_posture_alert_repeat(sitParams.getBad_posture_alert_repeat());
                mSitParams.setBad_posture_alert_start_time(sitParams.getBad_posture_alert_start_time());

                // The raw start string is shown first. If parsing below throws ParseException,
                // this raw text stays on screen.
                tv_start_time.setText(sitParams.getBad_posture_alert_start_time());

                String time = mSitParams.getBad_posture_alert_end_time();
                if (time != null) {
                    try {
                        // Parses the stored time with the SDHM format and shows only the hour and
                        // minute through showHm.
                        Calendar calendar = TimeZoneUtils.parse(time, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
                        tv_end_time.setText(SpannableResources.showHm(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                time = mSitParams.getBad_posture_alert_start_time();
                if (time != null) {
                    try {
                        Calendar calendar = TimeZoneUtils.parse(time, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
                        tv_start_time.setText(SpannableResources.showHm(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Same half-value display as listenerDuration. For example, a stored 1 displays as
                // "0.5".
                SpannableStringBuilder strDuration = new SpannableStringBuilder();
                SpannableResources.getSpecialStrTimeDigitSeconds(strDuration,
                        String.format("%.1f", sitParams.getBad_posture_alert_duration() / 2.0f),
                        getResources().getColor(R.color.sense_white3),
                        getResources().getDimensionPixelSize(R.dimen.font_larger), false);
                tv_shake_duration.setText(strDuration);

                tv_repeat.setText(AlarmUtil.getRepeat(sitParams.getBad_posture_alert_repeat(), R.string.setting_closed));
                // The text uses getShowBad_posture_threshold, while the seek bar uses the raw
                // stored threshold.
                textnotice.setText(SpannableResources.sitshowinfo(mSitParams.getShowBad_posture_threshold(), Color.BLACK));
                seekbar.setProgress(mSitParams.getBad_posture_threshold());
                textsitnotice.setText(SpannableResources.longsitshowinfo(mSitParams.getLong_posture_threshold(), Color.BLACK));
                // The long-sitting threshold is stored as progress + 30, so it is reversed here.
                // For example, a threshold of 45 sets progress 15.
                sitseekbar.setProgress(mSitParams.getLong_posture_threshold() - 30);

            }
        } else {

            // These defaults change only the views. mSitParams keeps whatever its constructor set,
            // and without a profile onClickSave sends nothing.
            textnotice.setText(SpannableResources.sitshowinfo(10, Color.BLACK));
            seekbar.setProgress(1);
            textsitnotice.setText(SpannableResources.longsitshowinfo(mSitParams.getLong_posture_threshold(), Color.BLACK));
            // Uses the constructor's long-sitting threshold, with the same 30 offset as the
            // listener.
            sitseekbar.setProgress(mSitParams.getLong_posture_threshold() - 30);

            tv_start_time.setText("09:00");
            tv_end_time.setText("21:00");
            SpannableStringBuilder strDuration1 = new SpannableStringBuilder();
            SpannableResources.getSpecialStrTimeDigitSeconds(strDuration1,
                    String.valueOf("0.5"),
                    getResources().getColor(R.color.sense_white2),
                    getResources().getDimensionPixelSize(R.dimen.font_larger), false);
            tv_shake_duration.setText(strDuration1);
            tv_repeat.setText(AlarmUtil.getRepeat(0, R.string.setting_closed));
        }


        // The panel is shown only when a profile exists and the stored flag is 1. INVISIBLE hides
        // the panel but keeps its layout space.
        if (mProfileForAdult != null && mSitParams.getIs_on_posture_alert() == 1) {
// 显示控制
            seeting_function_fragment.setVisibility(View.VISIBLE);
            sitseekbar.setEnabled(true);
            seekbar.setEnabled(true);
            mSwitchButton.setChecked(true);
        } else {

            seeting_function_fragment.setVisibility(View.INVISIBLE);
            sitseekbar.setEnabled(false);
            seekbar.setEnabled(false);
            mSwitchButton.setChecked(false);
        }
    }

    private void initlistener() {
        // Attached after initView, so from here on every progress or switch change writes into
        // mSitParams.
        seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListenerImp());
        sitseekbar.setOnSeekBarChangeListener(new OnSitSeekBarChangeListenerImp());
        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the panel, both seek bars and the stored flag in step with the switch: 1
                // when on, 0 when off.
                if (isChecked == true) {
                    seeting_function_fragment.setVisibility(View.VISIBLE);//显示
                    sitseekbar.setEnabled(isChecked);
                    seekbar.setEnabled(isChecked);
                    mSitParams.setIs_on_posture_alert(1);
                } else {

                    seeting_function_fragment.setVisibility(View.INVISIBLE);//隐藏
                    sitseekbar.setEnabled(isChecked);
                    seekbar.setEnabled(isChecked);
                    mSitParams.setIs_on_posture_alert(0);
                }
            }
        });


    }

    /**
     * Copies the seek bar's progress into the bad-posture threshold and redraws the notice text on
     * every change, whether it comes from the user or from code.
     */
    private class OnSeekBarChangeListenerImp implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            mSitParams.setBad_posture_threshold(seekBar.getProgress());
            textnotice.setText(SpannableResources.sitshowinfo(mSitParams.getShowBad_posture_threshold(), Color.BLACK));

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

    }

    private class OnSitSeekBarChangeListenerImp implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Adds the 30 offset. For example, progress 0 stores 30 and progress 20 stores 50.
            mSitParams.setLong_posture_threshold(seekBar.getProgress() + 30);
            textsitnotice.setText(SpannableResources.longsitshowinfo(mSitParams.getLong_posture_threshold(), Color.BLACK));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    }

    /**
     * Stores the picked start time. When it is not null, it is parsed and shown as hours and
     * minutes; if parsing fails, the previous text stays.
     */
    @Subscriber(tag = TAG_START)
    private void listenStart(String starttime) {
        mSitParams.setBad_posture_alert_start_time(starttime);
        if (mSitParams.getBad_posture_alert_start_time() == null) {
            tv_start_time.setText(mSitParams.getBad_posture_alert_start_time());
        } else {
            String time = mSitParams.getBad_posture_alert_start_time();
            if (time != null) {
                try {
                    Calendar calendar = TimeZoneUtils.parse(time, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
                    tv_start_time.setText(SpannableResources.showHm(calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same handling as listenStart, applied to the end time.
     */
    @Subscriber(tag = TAG_END)
    private void listenEnd(String endtime) {
        mSitParams.setBad_posture_alert_end_time(endtime);
        if (mSitParams.getBad_posture_alert_end_time() == null) {
            tv_end_time.setText(mSitParams.getBad_posture_alert_end_time());
        } else {
            String time = mSitParams.getBad_posture_alert_end_time();
            if (time != null) {
                try {
                    Calendar calendar = TimeZoneUtils.parse(time, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
                    tv_end_time.setText(SpannableResources.showHm(calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the picked duration and shows half of it, like listenerDuration, but in the
     * sense_white2 colour.
     */
    @Subscriber(tag = TAG_NUMBER)
    private void listenDuration(Integer integer) {
        mSitParams.setBad_posture_alert_duration(integer);

        SpannableStringBuilder strDuration = new SpannableStringBuilder();
        SpannableResources.getSpecialStrTimeDigitSeconds(strDuration,
                String.format("%.1f", mSitParams.getBad_posture_alert_duration() / 2.0f),
                getResources().getColor(R.color.sense_white2),
                getResources().getDimensionPixelSize(R.dimen.font_larger), false);
        tv_shake_duration.setText(strDuration);
    }

    /**
     * If nothing changed, it just goes back without a request. Otherwise it shows the wait
     * indicator and sends the map; informationListener then handles the reply.
     */
    private void onClickSave() {
        Account account = mAccountReq.getAccount();
        ProfileForAdult mProfileForAdult = null;
        if (account != null) {
            mProfileForAdult = account.getmProfileForAdult();
        }

        if (mProfileForAdult != null) {
            if (mSitParams.equals(mProfileForAdult.getmSitParams())) {
                ((DravaFenCommonTabActivity) getActivity()).onBackPressed();
            } else {
                // Posted under the "wait" tag. informationListener posts cancel_waitting under the
                // same tag once any result arrives.
                EventBus.getDefault().post(AccountTag.WaitType.waitting, "wait");
                mAccountReq.updateProfile(mSitParams.getMap());
            }
        }
    }

    /**
     * Opens the repeat editor with the current repeat value. The fragment's class name is used
     * both as the argument key and as the fragment tag.
     */
    private void onClickRepeat() {
        DravaFenRepeatFragment fragment = new DravaFenRepeatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(fragment.getClass().getName(), mSitParams.getBad_posture_alert_repeat());
        fragment.setArguments(bundle);
        ((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(fragment, fragment.getClass().getName(), true);
    }

    /**
     * Opens a time picker at the current start time, with the current end time passed as its range
     * limit. The picker is shown only when both strings parse.
     */
    private void onClickStart() {
        String time = mSitParams.getBad_posture_alert_start_time();
        if (time != null) {
            try {
                Calendar calendar = TimeZoneUtils.parse(time, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
                TimePickerPopWindow mStart = new TimePickerPopWindow(getActivity(),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        TAG_START);

                time = mSitParams.getBad_posture_alert_end_time();
                if (time != null) {
                    calendar = TimeZoneUtils.parse(time, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
                    // The end time is the limit for the start picker.
                    mStart.setRangeTime(calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE));//设置最大值

                    mStart.showAtLocation(mScrollView, Gravity.BOTTOM, 0, 0);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }


        }
    }

    private void onClickEnd() {
        // Scrolls so that the scroll position equals the gap between the two rows' bottoms. For
        // example, with ll_end bottom 400, ll_start bottom 300 and current scroll 50, it scrolls
        // by 50 to reach 100.
        mScrollY = ll_end.getBottom() - ll_start.getBottom() - mScrollView.getScrollY();
        mScrollView.scrollBy(0, mScrollY);

        String time = mSitParams.getBad_posture_alert_end_time();
        if (time != null) {
            try {
                Calendar calendar = TimeZoneUtils.parse(time, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
                TimePickerPopWindow mEnd = new TimePickerPopWindow(getActivity(),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        TAG_END);

                // For the end picker, the current start time is passed as its range limit.
                time = mSitParams.getBad_posture_alert_start_time();
                if (time != null) {
                    calendar = TimeZoneUtils.parse(time, TimeZoneUtils.DravaFenDateFormate.SDHM, true);
                    mEnd.setRangeTime(calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE));//设置最大值

                    mEnd.showAtLocation(mScrollView, Gravity.BOTTOM, 0, 0);
                }

                // Undoes the scroll made before the picker opened, using the saved mScrollY.
                mEnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mScrollView.scrollBy(0, -mScrollY);
                    }
                });
                mEnd.showAsDropDown(ll_end);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


    }

    private void onClickDuration() {
        // Same scroll calculation as onClickEnd, but aimed at the duration row.
        mScrollY = ll_shake_duration.getBottom() - ll_start.getBottom() - mScrollView.getScrollY();
        mScrollView.scrollBy(0, mScrollY);

        // The picker starts at the stored duration, receives 1 and 5 as further arguments, and
        // reports its result under TAG_NUMBER.
        NumberPickerPopWindow mDuration = new NumberPickerPopWindow(getActivity(),
                mSitParams.getBad_posture_alert_duration(), 1, 5, TAG_NUMBER);

        mDuration.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mScrollView.scrollBy(0, -mScrollY);
            }
        });

        mDuration.showAsDropDown(ll_shake_duration);
    }

    private void onClickBack() {
        ((DravaFenCommonTabActivity) getActivity()).onBackPressed();
    }

    /**
     * Handles the reply to updateProfile. The wait indicator is cancelled first for every outcome,
     * including "other".
     */
    @Subscriber(tag = "information")
    private void informationListener(AccountTag.AccountCheck check) {
        EventBus.getDefault().post(AccountTag.WaitType.cancel_waitting, "wait");
        if (check == AccountTag.AccountCheck.success) {
            //更新界面
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(((DravaFenCommonTabActivity) getActivity()).getTag("functionFragment"));
            if (fragment != null) {
                ((DravaFenFunctionSettingFragment) fragment).refreshAdapter();
            }

            //更新设备参数
            if (mBleSendProxy.isPaired()) {
                // Device parameters are re-sent only while the BLE proxy reports a paired device.
                mBleSendProxy.startLeaningdata();
            }
            ((DravaFenCommonTabActivity) getActivity()).onBackPressed();
        } else if (check == AccountTag.AccountCheck.fail) {
            // On failure the screen stays open with the unsaved edits in mSitParams, so the user
            // can press save again.
            ToastUtil.showCenter(R.string.check_network);
        } else if (check == AccountTag.AccountCheck.other) {
        }
    }

}
