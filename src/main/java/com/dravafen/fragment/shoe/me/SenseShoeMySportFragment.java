/*
 * Shows the account's sport summary: steps, completion against a target, calories, distance,
 * duration, a circular progress bar and a calorie-to-food comparison. Data is read from
 * DataManager on resume and on a successful "information" event without animation, and on
 * "refresh_sport_time" with an animation driven by a Handler loop. onCreateView calls
 * initVariables first because updateSport uses the colors, font size and food strings it loads.
 * Tapping the summary opens the sport chart fragment, and tapping share stores the last shown
 * SportInfo and opens the share fragment.
 */
package com.dravafen.fragment.shoe.me;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.customview.CustomCircleProgress;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.model.ServerTransaction;
import com.dravafen.baby.model.SportInfo;
import com.dravafen.baby.model.StringImage;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.util.DravaFenConvertUtil;
import com.dravafen.baby.util.SpannableResources;
import com.dravafen.fragment.me.detail.DravaFenSportChartFragments;
import com.dravafen.fragment.share.DravaFenShareFragment;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SenseShoeMySportFragment extends Fragment {

    protected int color_sport;

    private int mNomalFontSize;
    private int mColor;

    protected CustomCircleProgress sport_roundProgressBar;
    protected TextView sport_progress_info = null;
    protected TextView sport_progress_finish = null;
    protected TextView sport_left_info = null;
    protected TextView sport_center_info = null;
    protected TextView sport_right_info = null;
    @SuppressWarnings("unused")
	private int mSportPercent = 0;
    private DataManager mDataBaseManager = DataManager.getInstance();
    /**
     * Captured in onAttach and replaced on a successful "information" event; while it is null,
     * onResume and refreshTimeData do nothing.
     */
    private Account mAccount;
    private TextView tv_engery;
    private ImageView iv_engery;

    private String[] mCaloriesFoods;
    private String mCaloriesFoodprefix;
    private String mDefaultFood;
    /**
     * Reused holder that ConvertCaloriesToCola fills on each updateConsume call.
     */
    private StringImage mStringImage = new StringImage();
    /**
     * Last info passed to updateSport, handed to the share screen; it stays null if share is
     * tapped before any update.
     */
    private SportInfo mTmpSportInfo;
    private ImageView imgv_share;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initVariables();
        View view = inflater.inflate(R.layout.fragment_shoe_mysport, container, false);
        tv_engery = (TextView) view.findViewById(R.id.tv_engery);
        iv_engery = (ImageView) view.findViewById(R.id.iv_engery);
        sport_progress_info = (TextView) view.findViewById(R.id.sport_progress_info);
        sport_progress_finish = (TextView) view.findViewById(R.id.sport_progress_finish);
        sport_left_info = (TextView) view.findViewById(R.id.sport_left_info);
        sport_center_info = (TextView) view.findViewById(R.id.sport_center_info);
        sport_right_info = (TextView) view.findViewById(R.id.sport_right_info);
        sport_roundProgressBar = (CustomCircleProgress) view.findViewById(R.id.sport_roundProgressBar);
        imgv_share = (ImageView) view.findViewById(R.id.sport_share_icon);
        imgv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	onClickShare();
            }
        });

        view.findViewById(R.id.ll_click).setOnClickListener(new View.OnClickListener() {
        	//点击事件
            @Override
            public void onClick(View v) {
	        	ClipProtocol.getInstance().getmReceiveProtocol().clearStack();
	        	DravaFenSportChartFragments sense = new DravaFenSportChartFragments();
	        	//设置时间为最近时间
	        	ServerTransaction.getInstance().getmSportDetailData().setmCurDate(Integer.MAX_VALUE);
            	((DravaFenCommonTabActivity)getActivity()).addFragmentWithoutBottom(sense, "DravaFenSportChartFragments", true);
            }
        });

        return view;
    }

    @Override
    public void onAttach(Activity scame) {
        super.onAttach(scame);
        //初始化account信息
        mAccount = RequestManager.getInstance().getmAccountReq().getAccount();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        // Drops pending animation frames so the Handler loop does not keep invalidating the
        // progress bar after detach.
        mSportHandler.removeMessages(SPORTDRAW);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mAccount) {
            SportInfo sportInfo = mDataBaseManager.getSportData(mAccount);
            updateSport(sportInfo, false);
        }
    }

    protected void updateSport(SportInfo sportInfo, boolean mIsAnimation) {
    	mTmpSportInfo = sportInfo;
    	//获取步数信息
        long mSportTarget = mDataBaseManager.getTarget(mDataBaseManager.getUsername(), ProductType.mCurreentProductType);
        //基础信息
        sport_progress_info.setText(SpannableResources.getSpecialDigit(sportInfo.mSteps));
        sport_progress_finish.setText(SpannableResources.getFinish(sportInfo.mSteps, (int) mSportTarget, mColor, false));
        //左边信息
        sport_left_info.setText(SpannableResources.getAccurateCalorie(sportInfo.mCalories, mColor, mNomalFontSize, false));
        sport_center_info.setText(SpannableResources.getDistance(sportInfo.mDistance, mColor, mNomalFontSize, false));
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        SpannableResources.getSpecialTimeDigitIgnoreSeconds(mSpannableStringBuilder, (int) sportInfo.mDuration, mColor, mNomalFontSize, false);
        sport_right_info.setText(mSpannableStringBuilder);

        // Integer percent of target, e.g. 4500 steps against a target of 10000 gives 450000 /
        // 10000 = 45. It is not capped here, so 12000 steps gives 120. A target of 0 throws
        // ArithmeticException, so the target must be nonzero.
        mSportPercent = (int) (sportInfo.mSteps * 100 / mSportTarget);
        //进度动画
        if (mIsAnimation) {
            // Animated path: set the end value, then start the SPORTDRAW loop; the other path
            // draws the final percent in a single pass.
            sport_roundProgressBar.setmEndpercent(mSportPercent);
            mSportHandler.sendEmptyMessage(SPORTDRAW);
        } else {
            sport_roundProgressBar.drawonce(mSportPercent);
        }

        //能量棒
        updateConsume(sportInfo.mCalories);
    }

    @Subscriber(tag = "information")
    private void listenerAccountCheck(AccountTag.AccountCheck accountCheck) {
        if (accountCheck == AccountTag.AccountCheck.success) {
            mAccount = RequestManager.getInstance().getmAccountReq().getAccount();
            if (null != mAccount) {
                SportInfo sportInfo = mDataBaseManager.getSportData(mAccount);
                updateSport(sportInfo, false);
            }
        }
    }

    @Subscriber(tag = "refresh_sport_time")
    public void refreshTimeData(String flat) {
        if (null != mAccount) {
            SportInfo sportInfo = mDataBaseManager.getSportData(mAccount);
            updateSport(sportInfo, true);
        }
    }

    /**
     * SPORTCODE has no action in handleMessage and is only removed; SPORTDRAW drives the animation
     * frames.
     */
    private static final int SPORTCODE = 1;
    private static final int SPORTDRAW = 3;
    @SuppressLint("HandlerLeak")
	private Handler mSportHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case SPORTCODE:
                break;
            case SPORTDRAW:
            	// Clearing queued messages first keeps a single chain of frames even if several
            	// refresh events start the animation at once.
            	mSportHandler.removeMessages(SPORTCODE);
            	mSportHandler.removeMessages(SPORTDRAW);
                refreshProgress();
                break;
            default:
                break;
            }
        }

    };

    /**
     * Uses getResources, so the fragment must already be attached; onCreateView satisfies that.
     */
    private void initVariables() {
        Resources mResources = getResources();
        color_sport = mResources.getColor(R.color.sense_sport);
        mNomalFontSize = mResources.getDimensionPixelSize(R.dimen.font_largest);
        mColor = mResources.getColor(R.color.sense_white);
        mCaloriesFoodprefix = mResources.getString(R.string.caloiefoodprefix);
        mDefaultFood = mResources.getString(R.string.caloiefooddefaul);
        mCaloriesFoods = mResources.getStringArray(R.array.caloriesfoods);
    }

    private void refreshProgress() {
        // Redraws and reschedules itself every 50 ms until the progress bar reports it has
        // finished drawing, which ends the loop.
        if (sport_roundProgressBar.isDrawsContinue()) {
        	sport_roundProgressBar.invalidate();
            mSportHandler.sendEmptyMessageDelayed(SPORTDRAW, 50);
        }
    }

    private void onClickShare() {
    	mDataBaseManager.setmCurSportInfo(mTmpSportInfo);
        //转到分享界面
        DravaFenShareFragment shareFragment = new DravaFenShareFragment();
        ((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(shareFragment, "DravaFenShareFragment", true);
    }

    /**
     * The converter writes text and image id into mStringImage; an image id of -1 shows the
     * default food text and hides the icon.
     */
    private void updateConsume(float allBarrels) {
        DravaFenConvertUtil.ConvertCaloriesToCola(allBarrels, mCaloriesFoodprefix, mStringImage, mCaloriesFoods);

        if (mStringImage.getImageId() == -1) {
            tv_engery.setText(mDefaultFood);
            iv_engery.setVisibility(View.GONE);
        } else {
            tv_engery.setText(mStringImage.getStr());
            // The icon is made visible again here because an earlier -1 result may have hidden it.
            iv_engery.setVisibility(View.VISIBLE);
            iv_engery.setImageResource(mStringImage.getImageId());
        }
    }
}
