/*
 * Builds a share screen from the current sport data and captures it as a screenshot through the
 * host activity. onCreateView scales the content block to the screen height. It then picks the
 * complete or uncomplete background and title by comparing steps to the stored target, and fills
 * the calorie, distance, duration and step texts through SpannableResources. When sport data
 * exists, it also schedules MSG_START_SHARE after 1000 ms. That message and a tap on the content
 * both call startShare. startShare asks the host activity for a screenshot until one succeeds, and
 * isBitmap records the success.
 */
package com.dravafen.fragment.share;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.activity.DravaFenShareActivity;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.model.SportInfo;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.util.ScreenConfig;
import com.dravafen.baby.util.SpannableResources;

public class DravaFenShareFragment extends Fragment
{
    private static final int MSG_START_SHARE = 1;
    /**
     * MARGIN, HEIGHT and the 986 below are sizes in a 2208-px-high reference layout, scaled by the
     * ratio ScreenH/HEIGHT.
     */
    private static final int MARGIN = 1222;
    private static final int HEIGHT = 2208;

    /**
     * True once takeScreenShot has succeeded. It is reset in onCreateView, so a recreated view is
     * captured again.
     */
    private boolean isBitmap;
    
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * startShare runs on that thread.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_START_SHARE:
                    startShare();
                    break;
            }
        }
    };
    
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
    	isBitmap = false;
        View view = inflater.inflate(R.layout.fragment_share_sport, container, false);

        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View v)
			{
				onClickBack();
			}
		});
        
        view.findViewById(R.id.rl_clickcontent).setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View v)
			{
				startShare();
			}
		});
        
        final SportInfo sportInfo;
        final DataManager dataManager = DataManager.getInstance();
        
        // Position the content area relative to a 2208px-high reference layout
        LinearLayout ll_content = (LinearLayout)view.findViewById(R.id.ll_content);
        RelativeLayout.LayoutParams ll_contentLayoutParams = (RelativeLayout.LayoutParams)ll_content.getLayoutParams();
        // Multiplying before dividing keeps precision, e.g. ScreenH 1920 gives 1920*1222/2208 =
        // 1062 and height 1920*986/2208 = 857.
        ll_contentLayoutParams.topMargin =  ScreenConfig.ScreenH * MARGIN / HEIGHT;
        ll_contentLayoutParams.height = ScreenConfig.ScreenH * 986 / HEIGHT;
        ll_content.setLayoutParams(ll_contentLayoutParams);
        
        TextView tv_complete_progress = (TextView)view.findViewById(R.id.tv_complete_progress);
        TextView tv_steps = (TextView)view.findViewById(R.id.tv_steps);
        TextView tv_left = (TextView)view.findViewById(R.id.tv_left);
        TextView tv_center = (TextView)view.findViewById(R.id.tv_center);
        TextView tv_right= (TextView)view.findViewById(R.id.tv_right);
        TextView tv_title= (TextView)view.findViewById(R.id.tv_title);
        long target = dataManager.getTarget(dataManager.getUsername(), ProductType.mCurreentProductType);
        sportInfo = dataManager.getmCurSportInfo();
        if(sportInfo != null)
        {
        	// Reaching the target exactly counts as complete.
        	if(sportInfo.mSteps >= target)
                {
                	view.setBackgroundResource(R.drawable.bg_sport_goal_complete);
                    tv_title.setText(R.string.share_complete_title);
                }
                else
                {
                	view.setBackgroundResource(R.drawable.bg_sport_goal_uncomplete);
                    tv_title.setText(R.string.share_uncomplete_title);
                }
                
                final Resources resources = getResources();
                
                int colorWhite = resources.getColor(R.color.sense_white3);
                int fontSizeF0 = resources.getDimensionPixelSize(R.dimen.font_title0);
                // The long target is cast to int for the progress text.
                tv_complete_progress.setText(SpannableResources.getFinish(sportInfo.mSteps, (int)target, colorWhite, false));
                tv_left.setText(SpannableResources.getAccurateCalorie(sportInfo.mCalories, colorWhite, fontSizeF0, false));
                tv_center.setText(SpannableResources.getDistance(sportInfo.mDistance, colorWhite, fontSizeF0, false));
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // This helper fills the builder in place instead of returning text.
                SpannableResources.getSpecialTimeDigitIgnoreSeconds(builder, (int)sportInfo.mDuration, colorWhite, fontSizeF0, false);
                tv_right.setText(builder);
                int colorBlack = resources.getColor(R.color.black);
                int fontSizeF3 = resources.getDimensionPixelSize(R.dimen.font_title3);
                tv_steps.setText(SpannableResources.getSteps(sportInfo.mSteps, colorBlack, fontSizeF3, false));

        	
                // Runs only when sportInfo exists; with null data the texts keep their inflated
                // content and sharing waits for a tap.
                mHandler.sendEmptyMessageDelayed(MSG_START_SHARE, 1000);
        }
        

        return view;
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
    }
    
    @Override
    public void onDetach()
    {
        super.onDetach();
        // Drops any pending share message, so startShare does not run after the fragment has left
        // its activity.
        mHandler.removeMessages(MSG_START_SHARE);
    }
    



    
    private void onClickBack()
    {
        // Requires the host to be a DravaFenCommonTabActivity.
        DravaFenCommonTabActivity activity = (DravaFenCommonTabActivity)(DravaFenCommonTabActivity)getActivity();
        activity.onBackPressed();
    }
    
    private void startShare()
    {
        // A false result leaves isBitmap false, so the next tap or message tries again; after a
        // success, later calls skip the capture.
        if (!isBitmap)
        {
            // The host activity must be a DravaFenShareActivity for this cast.
            DravaFenShareActivity activity = (DravaFenShareActivity)(DravaFenShareActivity)getActivity();
            this.isBitmap = activity.takeScreenShot();
        }
        
        if (isBitmap)
        {
        
        }
    }
    
    
    
}
