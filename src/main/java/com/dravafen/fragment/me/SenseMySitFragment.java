/*
 * Shows the day's sitting summary as two time readouts and a circular progress bar, and routes
 * taps to a screenshot, a sit timer screen and a pie-chart detail screen. onCreateView caches
 * colors, font sizes and views. onResume then passes the shared SssInfo from CommonReq to
 * show_sit_info, which formats the times, derives the percentage, writes it back and draws the bar
 * once. setprogress can instead animate the bar through a Handler loop that re-posts message 3
 * every 20 ms, and onDetach drops any pending message 3.
 */
package com.dravafen.fragment.me;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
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
import com.dravafen.fragment.me.detail.DravaFenSitpieChartFragments;

public class SenseMySitFragment extends Fragment {


    private int color_sit;
    private int mNomalFontSize1;
    private int mNomalFontSize;
    private int mSpecialFontSize;
    private int mTitle1FontSize;
    /**
     * These colors and pixel sizes are only read in onCreateView, so show_sit_info must not run
     * before it.
     */
    private int mColor, mNormalColor, mSpecialColor;

    protected TextView sit_progress_info = null;
    protected TextView sit_left_info = null;
    protected TextView sit_right_info = null;
    protected CustomCircleProgress sit_roundProgressBar;
    protected ImageView imgv_share = null;
    protected ImageView sit_start_icon = null;
    protected ImageView chat_icon = null;

    /**
     * Taken from the RequestManager singleton once, when the fragment is constructed, not on each
     * resume.
     */
    private CommonReq mCommonReq = RequestManager.getInstance().getmCommonReq();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.pull_to_refresh_head_sit, container, false);
        Resources resources = getResources();

        color_sit = resources.getColor(R.color.sense_sit);
        mNomalFontSize1 = resources.getDimensionPixelSize(R.dimen.font_normal);
        mNomalFontSize = resources.getDimensionPixelSize(R.dimen.font_largest);
        mSpecialFontSize = resources.getDimensionPixelSize(R.dimen.font_super);
        mTitle1FontSize = resources.getDimensionPixelSize(R.dimen.font_title1);
        mColor = resources.getColor(R.color.sense_white23);
        mNormalColor = resources.getColor(R.color.sense_white1);
        mSpecialColor = resources.getColor(R.color.sense_white3);

        sit_progress_info = (TextView) contentView.findViewById(R.id.sit_progress_info);
        sit_left_info = (TextView) contentView.findViewById(R.id.sit_left_info);
        sit_right_info = (TextView) contentView.findViewById(R.id.sit_right_info);
        sit_roundProgressBar = (CustomCircleProgress) contentView.findViewById(R.id.sit_roundProgressBar);
        imgv_share = (ImageView) contentView.findViewById(R.id.sit_share_icon);
        imgv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon stays disabled only while takeScreenShot runs. The cast assumes the
                // host activity is a DravaFenShareActivity, or it throws ClassCastException.
                imgv_share.setEnabled(false);
                DravaFenShareActivity parent = (DravaFenShareActivity) getActivity();
                parent.takeScreenShot();
                imgv_share.setEnabled(true);

            }
        });

        //start Sit
        sit_start_icon = (ImageView) contentView.findViewById(R.id.sit_start_icon);
        sit_start_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                DravaFenSitTimeFragment SitTimeFragment = new DravaFenSitTimeFragment();
                // Opening the sit timer assumes the host is a DravaFenCommonTabActivity; any other
                // host makes the cast throw.
                DravaFenCommonTabActivity sitActy = (DravaFenCommonTabActivity) getActivity();
                sitActy.addMainFragment(SitTimeFragment, "SitTimeFragment", true);
            }
        });


        contentView.findViewById(R.id.ll_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receive-protocol stack is cleared and the shared sit detail date is set to
                // Integer.MAX_VALUE before the pie-chart fragment is added.
                ClipProtocol.getInstance().getmReceiveProtocol().clearStack();
                DravaFenSitpieChartFragments dravafen_fragments_view = new DravaFenSitpieChartFragments();
                ServerTransaction.getInstance().getmSitDetailData().setmCurDate(Integer.MAX_VALUE);
                DravaFenCommonTabActivity friendActy = (DravaFenCommonTabActivity) getActivity();
                friendActy.addFragmentWithoutBottom(dravafen_fragments_view, "DravaFenSitpieChartFragments", true);
            }
        });
        return contentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removing message 3 ends the animation loop, because refreshProgress is the only code
        // here that re-posts it.
        mSportHandler.removeMessages(3);
    }


    private Handler mSportHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 3:
                    // Clearing queued copies of message 3 before refreshProgress posts a new one
                    // collapses duplicate ticks into one, even if setprogress is called again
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
     * Each tick redraws the bar and schedules the next one 20 ms later, about 50 frames per
     * second, for as long as the bar reports isDrawsContinue. Once that returns false, nothing is
     * posted and the loop ends.
     */
    private void refreshProgress() {
        if (sit_roundProgressBar.isDrawsContinue()) {
            sit_roundProgressBar.invalidate();
            mSportHandler.sendEmptyMessageDelayed(3, 20);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders on every resume, so the view reflects whatever SssInfo holds at that moment.
        show_sit_info(mCommonReq.getmSssInfo());

    }


    /**
     * With isanimate, the bar gets its end percent and the tick loop starts; otherwise drawonce
     * paints the final state at once.
     */
    public void setprogress(int percent, boolean isanimate) {

        if (isanimate) {
            sit_roundProgressBar.setmEndpercent(percent);
            mSportHandler.sendEmptyMessage(3);
        } else {
            sit_roundProgressBar.drawonce(percent);
        }

    }


    public void show_sit_info(SssInfo sssInfo) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The helper appends the formatted time to the builder and returns a number that the
        // percentage below is computed from.
        int left_value = SpannableResources.getSpecialTimeDigitIgnoreSeconds(spannableStringBuilder, sssInfo.getRoundSumSit(), mColor, mNomalFontSize, false);
        sit_left_info.setText(spannableStringBuilder);
        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder();
        int right_value = SpannableResources.getSpecialTimeDigitIgnoreSeconds(spannableStringBuilder1, sssInfo.getSit_info_right_info(), mColor, mNomalFontSize, false);
        sit_right_info.setText(spannableStringBuilder1);

        int sitpercent = 0;

        // The left_value > 0 check keeps the division away from zero and selects the no-data
        // layout otherwise. Example: left 120 and right 30 give (120 - 30) * 100 / 120 = 75, and
        // integer division truncates.
        if (left_value > 0) {//毫无数据时，进度条上提示 “今日供设备无数据。 ”
            sit_progress_info.setTextColor(mSpecialColor);
            sit_progress_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNomalFontSize1);
            // The label gets the quotient before the cap below is applied.
            sit_progress_info.setText(SpannableResources.getSitokAngle((left_value - right_value) * 100 / left_value, mSpecialFontSize, color_sit, false));
            sitpercent = (left_value - right_value) * 100 / left_value;
            if (sitpercent > 100)
                sitpercent = 100;
            // The capped percentage is written back into the shared SssInfo, so other readers see
            // the same figure.
            sssInfo.setmSitPercent(sitpercent);
        } else {
            // With no data, the percentage stays 0 and the label switches to the normal color, the
            // title-size font and the no-data string.
            sssInfo.setmSitPercent(sitpercent);
            sit_progress_info.setTextColor(mNormalColor);
            sit_progress_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitle1FontSize);
            sit_progress_info.setText(R.string.sit_no_data);
        }
        // Both branches finish by drawing the bar once, without animation.
        sit_roundProgressBar.drawonce(sitpercent);

    }


}
