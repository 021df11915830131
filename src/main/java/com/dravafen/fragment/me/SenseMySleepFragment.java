/*
 * Shows the day's sleep summary as three time readouts, a total, a completion label and a circular
 * progress bar, with taps leading to a sleep timer, a screenshot and a sleep chart detail.
 * onCreateView caches colors, font sizes and views. onResume passes the shared SssInfo from
 * CommonReq to show_sleep_info, which sums the three parts, derives the percentage against 28800,
 * stores it in SssInfo and draws the bar once. setProgress can instead animate through a Handler
 * that re-posts message 3 every 20 ms, and onDetach drops any pending message 3.
 */
package com.dravafen.fragment.me;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.activity.DravaFenShareActivity;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.customview.CustomCircleProgress;
import com.dravafen.baby.model.ServerTransaction;
import com.dravafen.baby.model.SssInfo;
import com.dravafen.baby.server.CommonReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.SpannableResources;
import com.dravafen.fragment.me.detail.DravaFenThSleepFragments;

public class SenseMySleepFragment extends Fragment {

    private int color_sleep;
    private int mNomalFontSize;
    private int mSpecialFontSize;
    /**
     * Only set in onCreateView, so show_sleep_info relies on it having run.
     */
    private int mColor;

    protected TextView sleep_progress_info = null;
    protected TextView sleep_progress_finish = null;
    protected TextView sleep_left_info = null;
    protected TextView sleep_center_info = null;
    protected TextView sleep_right_info = null;
    protected CustomCircleProgress sleep_roundProgressBar;
    protected ImageView imgv_share = null;
    protected ImageView sleep_start_icon = null;


    /**
     * Fetched once from the RequestManager singleton at construction.
     */
    private CommonReq mCommonReq = RequestManager.getInstance().getmCommonReq();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View contentView = inflater.inflate(R.layout.pull_to_refresh_head_sleep, container, false);
        Resources resources = getResources();
        color_sleep = resources.getColor(R.color.sense_sleep);

        mNomalFontSize = resources.getDimensionPixelSize(R.dimen.font_largest);
        mSpecialFontSize = resources.getDimensionPixelSize(R.dimen.font_super);
        mColor = resources.getColor(R.color.sense_white23);


        //start Sleep
        sleep_start_icon = (ImageView) contentView.findViewById(R.id.sleep_start_icon);
        sleep_start_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                DravaFenSleepTimeFragment SleepTimeFragment = new DravaFenSleepTimeFragment();
                // Assumes a DravaFenCommonTabActivity host; any other host makes the cast throw
                // ClassCastException.
                DravaFenCommonTabActivity sitActy = (DravaFenCommonTabActivity) getActivity();
                sitActy.addMainFragment(SleepTimeFragment, "SleepTimeFragment", true);
            }
        });

        imgv_share = (ImageView) contentView.findViewById(R.id.sleep_share_icon);
        imgv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled only while takeScreenShot runs. The host activity must be a
                // DravaFenShareActivity for this cast to succeed.
                imgv_share.setEnabled(false);
                DravaFenShareActivity parent = (DravaFenShareActivity) getActivity();
                parent.takeScreenShot();
                imgv_share.setEnabled(true);

            }
        });

        sleep_progress_info = (TextView) contentView.findViewById(R.id.sleep_progress_info);
        sleep_progress_finish = (TextView) contentView.findViewById(R.id.sleep_progress_finish);
        sleep_left_info = (TextView) contentView.findViewById(R.id.sleep_left_info);
        sleep_center_info = (TextView) contentView.findViewById(R.id.sleep_center_info);
        sleep_right_info = (TextView) contentView.findViewById(R.id.sleep_right_info);
        sleep_roundProgressBar = (CustomCircleProgress) contentView.findViewById(R.id.sleep_roundProgressBar);
        contentView.findViewById(R.id.ll_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receive-protocol stack and the shared detail position are both set before
                // the chart fragment is added.
                ClipProtocol.getInstance().getmReceiveProtocol().clearStack();
                DravaFenThSleepFragments dravafen_fragments_view = new DravaFenThSleepFragments();
                ServerTransaction.getInstance().getmThDetailData().setmCurSeletPos(Integer.MAX_VALUE - 1);
                DravaFenCommonTabActivity friendActy = (DravaFenCommonTabActivity) getActivity();
                friendActy.addFragmentWithoutBottom(dravafen_fragments_view, "UThSleepChat", true);
            }
        });

        return contentView;
    }


    private Handler mSportHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // Clearing queued copies of message 3 before refreshProgress posts a new one
                    // collapses duplicate ticks into one when setProgress is called again
                    // mid-animation.
                    mSportHandler.removeMessages(1);
                    mSportHandler.removeMessages(3);
                    refreshProgress();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each tick redraws the bar and re-posts itself 20 ms later while isDrawsContinue holds. When
     * it turns false, the loop stops by itself.
     */
    private void refreshProgress() {
        if (sleep_roundProgressBar.isDrawsContinue()) {
            sleep_roundProgressBar.invalidate();
            mSportHandler.sendEmptyMessageDelayed(3, 20);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the tick loop once the fragment leaves its activity.
        mSportHandler.removeMessages(3);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders from SssInfo on every resume.
        show_sleep_info(mCommonReq.getmSssInfo());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Animated mode sets the end percent and starts the tick loop; otherwise the bar is drawn once
     * at percent.
     */
    public void setProgress(int percent, boolean isanimation) {
        if (isanimation) {
            sleep_roundProgressBar.setmEndpercent(percent);
            mSportHandler.sendEmptyMessage(3);
        } else {
            sleep_roundProgressBar.drawonce(percent);
        }
    }

    public void show_sleep_info(SssInfo sssInfo) {


        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Each helper call appends formatted text to its own builder and returns a number that
        // feeds the total.
        int left_value = SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, sssInfo.getSleep_info_left_info(), mColor, mNomalFontSize, false);
        sleep_left_info.setText(ssb);
        SpannableStringBuilder ssb1 = new SpannableStringBuilder();
        int center_value = SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb1, sssInfo.getSleep_info_center_info(), mColor, mNomalFontSize, false);
        sleep_center_info.setText(ssb1);

        SpannableStringBuilder ssb2 = new SpannableStringBuilder();
        int right_value = SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb2, sssInfo.getSleep_info_right_info(), mColor, mNomalFontSize, false);
        sleep_right_info.setText(ssb2);

        SpannableStringBuilder ssb3 = new SpannableStringBuilder();
        // The three returned values are summed and multiplied by 60, and that product goes back
        // through the same formatter for the headline. Example: 200 + 150 + 130 = 480, and 480 *
        // 60 = 28800.
        int total = (left_value + right_value + center_value) * 60;
        SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb3, total, color_sleep, mSpecialFontSize, false);
        sleep_progress_info.setText(ssb3);

        // Percentage against the fixed 28800 goal: a total of 28800 gives 100 and 14400 gives 50.
        // There is no cap, so a total above 28800 yields more than 100, and integer division
        // truncates.
        int sleeppercent = total * 100 / (28800);
        sleep_roundProgressBar.drawonce(sleeppercent);
        // Written back into the shared SssInfo, so other readers see the same figure.
        sssInfo.setmSleepPercent(sleeppercent);
        // The completion label uses the same total and the same 28800 goal as the bar.
        sleep_progress_finish.setText(SpannableResources.getFinish(total, 28800, mColor, false));

    }
}
