/*
 * Lists the goals of the health category currently held by HealthKitReq as an expandable list,
 * where each goal is a group with exactly one child row holding a participate button. Building the
 * view requests that category's goals, and the "HealthCatagGoalTag" event then makes the adapter
 * reread the goal list from HealthKitReq. Tapping participate shows a progress dialog, sends
 * addGoal and records the tapped group in mCurParticipate. The "AddGoalTag" result triggers a new
 * pull, and the refresh that follows uses mCurParticipate together with the expanded states saved
 * by getGroupView to keep groups open or closed after the list changes. The event bus subscription
 * lasts from onAttach to onDetach.
 */
package com.dravafen.fragment.healthkit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.model.health.HealthCatag;
import com.dravafen.baby.model.health.HealthCatagGoal;
import com.dravafen.baby.server.HealthKitReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.ScreenConfig;
import com.dravafen.fragment.CommonTitleFragment;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HealthKitAddGoalFragment  extends CommonTitleFragment {

	private PullToRefreshExpandableListView mPullToRefreshExpandableListView;
	private LayoutInflater mLayoutInflater;
	private MyExpandableAdapter mExpandableAdapter;
	private ExpandableListView mExpandableListView;
	private HealthKitReq mHealthKitReq;
	private HealthCatag mHealthCatag;
	/**
	 * Group position of the goal whose join is in progress, or -1 when none; while it is set,
	 * getGroupView stops recording expanded states, so refresh can restore the states saved before
	 * the join.
	 */
	private int mCurParticipate = -1;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		EventBus.getDefault().register(this);
		mHealthKitReq = RequestManager.getInstance().getmHealthKitReq();
		// The category is captured once per attach, and every goal pull in this fragment uses its
		// id.
		mHealthCatag = mHealthKitReq.getmCurHealthCatag();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		EventBus.getDefault().unregister(this);
	}
	@Override
	protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_healthkit_add_goal, null);
		mLayoutInflater = inflater;
		mPullToRefreshExpandableListView = (PullToRefreshExpandableListView) view.findViewById(R.id.pull_refresh_expandable_list);
		mExpandableListView = mPullToRefreshExpandableListView.getRefreshableView();
		mExpandableListView.setDivider(null);
		// Multiplies 8 by ScreenConfig.ScreenDesity to get the gap between groups in pixels.
		mExpandableListView.setDividerHeight((int) (8 * ScreenConfig.ScreenDesity));
		mExpandableAdapter = new MyExpandableAdapter(getActivity());
		mExpandableListView.setAdapter(mExpandableAdapter);
		mExpandableListView.setGroupIndicator(null);
		// The list stays empty until the HealthCatagGoalTag event delivers this request's result.
		mHealthKitReq.pullHealthCatagGoals(String.valueOf(mHealthCatag.getH_id()));
		// Clears any join left pending from an earlier view, so expanded states are recorded
		// afresh.
		mCurParticipate = -1;
		return view;
	}
	
	@Override
	protected View getMainTitle(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_message_title, null);
		ImageView imgv_back = (ImageView) view.findViewById(R.id.imgv_back);
		imgv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((DravaFenCommonTabActivity) getActivity()).onBackPressed();
			}
		});
		TextView textView = (TextView) view.findViewById(R.id.tv_date);
		textView.setText(getResources().getString(R.string.health_add));
		return view;
	}
	
	@Subscriber(tag="HealthCatagGoalTag")
	private void listenHealthCatagGoal(HealthKitReq.ServerStatus status){
		// Hides the dialog shown by addGoal. On failure, mCurParticipate is cleared before refresh
		// so no restore runs; Ok and Empty keep it so the restore does run.
		cancelRoundProcessDialog();
		if(status == HealthKitReq.ServerStatus.Ok){
			mExpandableAdapter.refresh();
		}else if(status == HealthKitReq.ServerStatus.Empty){
			mExpandableAdapter.refresh();
		}else{
			mCurParticipate = -1;
			mExpandableAdapter.refresh();
		}
	}
	
	@Subscriber(tag="AddGoalTag")
	private void listenAddGoal(HealthKitReq.ServerStatus status){
		// Ok re-pulls the category goals and also calls pullHealthGoals. Empty re-pulls only the
		// category goals and clears mCurParticipate, so the resulting refresh skips the restore.
		// Any other status ends the join here and redraws without waiting for a pull.
		if(status == HealthKitReq.ServerStatus.Ok){
			mHealthKitReq.pullHealthCatagGoals(String.valueOf(mHealthCatag.getH_id()));
			mHealthKitReq.pullHealthGoals();
		}else if(status == HealthKitReq.ServerStatus.Empty){
			mHealthKitReq.pullHealthCatagGoals(String.valueOf(mHealthCatag.getH_id()));
			mCurParticipate = -1;
		}else {
			mCurParticipate = -1;
			cancelRoundProcessDialog();
			mExpandableAdapter.refresh();
		}
	}

	private void addGoal(String goal_id) {
		// Shows the progress dialog that the HealthCatagGoalTag or AddGoalTag handler later
		// cancels.
		showRoundProcessDialog();
		mHealthKitReq.addGoal(String.valueOf(goal_id));
	}
	
	static class ItemGroupHolder{
		RelativeLayout rl_group;
		ImageView iv_collapse;
		TextView tv_desc;
		TextView tv_title;
	}
	
	static class ItemChildHolder{
		Button bt_participate;
		TextView tv_add_goal_desc;
		TextView tv_day_complete_num;
		TextView tv_day_goal;
	}
	
	/**
	 * Set as a participate button's tag so the one shared listener knows which goal and group
	 * position the button belongs to.
	 */
	class ClickHolder{
		public String goal_id;
		public int position;
	}
	
	class MyExpandableAdapter extends BaseExpandableListAdapter{
		
		private List<HealthCatagGoal> mHealthCatagGoals;
		private int mLColorCollapse;
		private int mLColorExpand;
				
		public MyExpandableAdapter(Context context) {
			mLColorCollapse = context.getResources().getColor(R.color.sense_light_base);
			mLColorExpand = context.getResources().getColor(R.color.sense_white);
		}
		public void refresh(){
			
			// Rereads the list from HealthKitReq rather than receiving it, so it reflects whatever
			// the last pull stored there.
			mHealthCatagGoals = mHealthKitReq.getmHealthCatagGoals();
			notifyDataSetChanged();
			// Runs only after a join. notifyDataSetChanged comes first, so the group positions
			// used below refer to the new list.
			if(mCurParticipate >= 0){
				// restore the expanded state of the groups after the joined one, shifted by one position
				for(int k = mCurParticipate ;k < mSparseBooleanArray.size() -1 ;++k ){
					if(mSparseBooleanArray.get(k + 1 ))
						mExpandableListView.expandGroup(k);
					else {
						mExpandableListView.collapseGroup(k);
					}
				}
				mCurParticipate = -1;
			}
			// Cleared on every refresh; getGroupView refills it as groups are redrawn, because
			// mCurParticipate is -1 by this point.
			mSparseBooleanArray.clear();
		}
		@Override
		public int getGroupCount() {
			return  mHealthCatagGoals == null ? 0 :mHealthCatagGoals.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Each goal has exactly one child, the detail row with the participate button, so
			// getChild ignores childPosition.
			return mHealthCatagGoals == null ? 0 :1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return mHealthCatagGoals.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return mHealthCatagGoals.get(groupPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are list positions, which change when the goal list is reloaded.
			return false;
		}
		
		/**
		 * Expanded flag per group position, filled by getGroupView and read by refresh.
		 */
		private SparseBooleanArray mSparseBooleanArray= new SparseBooleanArray();
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
			
			ItemGroupHolder itemGroupHolder = null;
			if(convertView == null){
				convertView = mLayoutInflater.inflate(R.layout.item_catag_goal_group,parent,false);
				itemGroupHolder = new ItemGroupHolder();
				itemGroupHolder.rl_group = (RelativeLayout) convertView.findViewById(R.id.rl_group);
				itemGroupHolder.iv_collapse = (ImageView) convertView.findViewById(R.id.iv_collapse);
				itemGroupHolder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
				itemGroupHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				convertView.setTag(itemGroupHolder);
			}else{
				itemGroupHolder = (ItemGroupHolder) convertView.getTag();
			}
			HealthCatagGoal catagGoal = mHealthCatagGoals.get(groupPosition);
			// Background and arrow icon both follow isExpanded, using the two colors read in the
			// constructor.
			if(isExpanded)itemGroupHolder.rl_group.setBackgroundColor(mLColorExpand);
			else {
				itemGroupHolder.rl_group.setBackgroundColor(mLColorCollapse);
			}
			
			itemGroupHolder.tv_title.setText(catagGoal.getGoal_name());
			itemGroupHolder.tv_desc.setText(String.valueOf(catagGoal.getUser_count()));
			if(isExpanded)itemGroupHolder.iv_collapse.setImageResource(R.drawable.ic_healthkit_arrow_expand);
			else{
				itemGroupHolder.iv_collapse.setImageResource(R.drawable.ic_healthkit_arrow_collapse);
			}
			// Recorded only while no join is pending, so redraws during the join cannot overwrite
			// the states that refresh will restore.
			if( mCurParticipate == -1) mSparseBooleanArray.put(groupPosition, isExpanded);
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild,View convertView, ViewGroup parent) {
			
			ItemChildHolder itemChildHolder = null;
			if(convertView == null){
				convertView = mLayoutInflater.inflate(R.layout.item_catag_goal_child,parent,false);
				itemChildHolder = new ItemChildHolder();
				itemChildHolder.bt_participate = (Button) convertView.findViewById(R.id.bt_participate);
				itemChildHolder.tv_add_goal_desc = (TextView) convertView.findViewById(R.id.tv_add_goal_desc);
				itemChildHolder.tv_day_complete_num = (TextView) convertView.findViewById(R.id.tv_day_complete_num);
				itemChildHolder.tv_day_goal = (TextView) convertView.findViewById(R.id.tv_day_goal);
				convertView.setTag(itemChildHolder);
			}else{
				itemChildHolder = (ItemChildHolder) convertView.getTag();
			}
			HealthCatagGoal catagGoal = mHealthCatagGoals.get(groupPosition);
			// A new ClickHolder on each bind keeps the button's tag matching the goal now shown,
			// even when the row view is recycled for another group.
			ClickHolder clickHolder = new ClickHolder();
			clickHolder.position = groupPosition;
			clickHolder.goal_id = String.valueOf(catagGoal.getId());
			itemChildHolder.bt_participate.setTag(clickHolder);
			itemChildHolder.bt_participate.setOnClickListener(mOnClickListener);
			
			itemChildHolder.tv_day_goal.setText(catagGoal.getGoal_title());
			itemChildHolder.tv_add_goal_desc.setText(catagGoal.getGoal_des());
			itemChildHolder.tv_day_complete_num.setText(String.valueOf(catagGoal.getGoal_user_count()));
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Child rows cannot be selected; joining happens only through the button's own
			// listener.
			return false;
		}
		
		private  View.OnClickListener mOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Object object = v.getTag();
				if(object != null){
					ClickHolder clickHolder =(ClickHolder) object;
					addGoal(clickHolder.goal_id);
					// Set after the request is sent; from here until the next refresh,
					// getGroupView stops saving expanded states.
					mCurParticipate = clickHolder.position;
				}
			}
		};
	}
}
