/*
 * Shows the day's step count, completion against a step goal, calories, distance and duration for
 * the signed-in account, plus a shoe icon that reflects whether a GPS location is known. onAttach
 * fetches the account and GpsData and registers on the default EventBus; onDetach unregisters and
 * stops the progress animation. onResume reads the sport data from DataManager and draws it
 * without animation. A refresh_sport_time event redraws it with the 20 ms Handler animation, a
 * successful information event reloads the account, and a GpsShow event updates the icon.
 */
package com.dravafen.fragment.me;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravafen.app.service.BaseGpsService;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.activity.DravaFenShareActivity;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.customview.CustomCircleProgress;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.GpsData;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.model.ServerTransaction;
import com.dravafen.baby.model.SportInfo;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.util.SpannableResources;
import com.dravafen.fragment.me.detail.DravaFenSportChartFragments;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SenseMySportFragment extends DravaFenBaseGpsDialog {

    private int mNomalFontSize;
    private int mColor;

    protected TextView sport_progress_info = null;
    protected TextView sport_progress_finish = null;
    protected TextView sport_left_info = null;
    protected TextView sport_center_info = null;
    protected TextView sport_right_info = null;
    protected CustomCircleProgress sport_roundProgressBar;
    /**
     * iv_walk opens the GPS sport dialog, and refreshGps switches its image.
     */
    private ImageView imgv_share, iv_walk;
    /**
     * Last computed steps-to-goal percentage, kept between updateSport calls.
     */
    private int mSportPercent = 0;
    private DataManager mDataBaseManager = DataManager.getInstance();
    /**
     * Null until an account is available; every sport reload checks it first.
     */
    private Account mAccount;
    private GpsData mGpsData;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.pull_to_refresh_head_sport, container, false);
        Resources resources = getResources();
        mNomalFontSize = resources.getDimensionPixelSize(R.dimen.font_largest);
        mColor = resources.getColor(R.color.sense_white23);


        sport_progress_info = (TextView) contentView.findViewById(R.id.sport_progress_info);
        sport_progress_finish = (TextView) contentView.findViewById(R.id.sport_progress_finish);
        sport_left_info = (TextView) contentView.findViewById(R.id.sport_left_info);
        sport_center_info = (TextView) contentView.findViewById(R.id.sport_center_info);
        sport_right_info = (TextView) contentView.findViewById(R.id.sport_right_info);
        sport_roundProgressBar = (CustomCircleProgress) contentView.findViewById(R.id.sport_roundProgressBar);

        imgv_share = (ImageView) contentView.findViewById(R.id.sport_share_icon);
        iv_walk = (ImageView) contentView.findViewById(R.id.iv_walk);
        imgv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgv_share.setEnabled(false);
                // Stays disabled only while takeScreenShot runs; the host must be a
                // DravaFenShareActivity for the cast to succeed.
                DravaFenShareActivity parent = (DravaFenShareActivity) getActivity();
                parent.takeScreenShot();
                imgv_share.setEnabled(true);

            }
        });

        iv_walk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_walk.setEnabled(false);
                // The icon is re-enabled as soon as showGpsSprtDialog returns.
                showGpsSprtDialog();
                iv_walk.setEnabled(true);

            }
        });

        contentView.findViewById(R.id.ll_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the receive-protocol stack and sets the shared sport detail date before
                // the chart fragment is added.
                ClipProtocol.getInstance().getmReceiveProtocol().clearStack();
                DravaFenSportChartFragments dravafen_fragments_view = new DravaFenSportChartFragments();
                ServerTransaction.getInstance().getmSportDetailData().setmCurDate(Integer.MAX_VALUE);
                DravaFenCommonTabActivity friendActy = (DravaFenCommonTabActivity) getActivity();
                friendActy.addFragmentWithoutBottom(dravafen_fragments_view, "DravaFenSportChartFragments", true);
            }
        });
        return contentView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Account and GpsData are taken at attach, before the view exists. The EventBus
        // registration here pairs with the unregister in onDetach.
        mAccount = RequestManager.getInstance().getmAccountReq().getAccount();

        mGpsData = GpsData.getInstance();
        EventBus.getDefault().register(this);
    }


    private Handler mSportHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 3:
                    // Clearing queued copies of message 3 before refreshProgress posts a new one
                    // keeps repeated animated updates from stacking extra ticks.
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
     * Each tick redraws the bar and re-posts itself 20 ms later while isDrawsContinue holds, which
     * ends the loop once it turns false.
     */
    private void refreshProgress() {
        if (sport_roundProgressBar.isDrawsContinue()) {
            sport_roundProgressBar.invalidate();
            mSportHandler.sendEmptyMessageDelayed(3, 20);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        mSportHandler.removeMessages(3);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Without an account, the sport readouts keep their layout defaults; the GPS icon is
        // refreshed either way.
        if (mAccount != null) {
            SportInfo sportData = mDataBaseManager.getSportData(mAccount);
            updateSport(sportData, false);
        }
        refreshGps();
    }

    private void updateSport(SportInfo sportdata, boolean isanimation) {
        // The goal is looked up per user and current product type on each update, so a changed
        // goal shows on the next redraw.
        long target = mDataBaseManager.getTarget(mDataBaseManager.getUsername(), ProductType.mCurreentProductType);
        sport_progress_info.setText(SpannableResources.getSpecialDigit(sportdata.mSteps));
        sport_progress_finish.setText(SpannableResources.getFinish(sportdata.mSteps, (int) target, mColor, false));

        //精确卡路里显示
        sport_left_info.setText(SpannableResources.getAccurateCalorie(sportdata.mCalories, mColor, mNomalFontSize, false));
        sport_center_info.setText(SpannableResources.getDistance(sportdata.mDistance, mColor, mNomalFontSize, false));

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, (int) sportdata.mDuration, mColor, mNomalFontSize, false);
        sport_right_info.setText(ssb);

        // Steps are divided by the goal in long arithmetic, so target must be non-zero. Example:
        // 6500 steps with a 10000 goal gives 650000 / 10000 = 65. There is no cap, so 12000 steps
        // gives 120.
        mSportPercent = (int) ((sportdata.mSteps * 100) / target);
        // Animated updates come from refresh_sport_time; resume and account checks draw once.
        if (isanimation) {
            sport_roundProgressBar.setmEndpercent(mSportPercent);
            mSportHandler.sendEmptyMessage(3);
        } else {
            sport_roundProgressBar.drawonce(mSportPercent);
        }
    }

    /**
     * EventBus delivers GpsShow posts carrying a ShowGps here; only the icon changes.
     */
    @Subscriber(tag = "GpsShow")
    private void listenGpsShow(BaseGpsService.ShowGps showgps) {
        refreshGps();
    }

    private void refreshGps() {
        // The icon follows GpsData's current state, not the event payload.
        if (mGpsData.hasGpsLocation()) {
            iv_walk.setImageResource(R.drawable.ic_shoe_gps);
        } else {
            iv_walk.setImageResource(R.drawable.ic_shoe_nogps);
        }
    }

    /**
     * The String payload is ignored; the event only triggers a reload and an animated redraw.
     */
    @Subscriber(tag = "refresh_sport_time")
    public void refreshTimeData(String sport) {
        if (mAccount != null) {
            SportInfo sportdata = mDataBaseManager.getSportData(mAccount);
            updateSport(sportdata, true);
        }
    }

    @Subscriber(tag = "information")
    private void listenerAccountCheck(AccountTag.AccountCheck accountCheck) {
        // Only a success result refreshes the account, which also fills mAccount if it was null at
        // attach.
        if (accountCheck == AccountTag.AccountCheck.success) {
            mAccount = RequestManager.getInstance().getmAccountReq().getAccount();
            if (mAccount != null) {
                SportInfo sportData = mDataBaseManager.getSportData(mAccount);
                updateSport(sportData, false);
            }
        }
    }

}
