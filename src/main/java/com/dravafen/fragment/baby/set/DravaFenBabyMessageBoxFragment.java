/*
 * Shows the signed-in account's baby notices from the local database in a list that loads older
 * pages when it is pulled up from the bottom. The adapter fills itself when the view is built,
 * using the current time as the cutoff. Each pull-up posts MSG_REFRESH to a handler, which queries
 * with the last shown notice's creation time and appends the result. A "NotifyBabyMsgRefresh"
 * event instead reloads the whole list. The fragment subscribes to the event bus in onAttach and
 * drops both the subscription and any queued refresh in onDetach.
 */
package com.dravafen.fragment.baby.set;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.database.BabyNotice;
import com.dravafen.baby.util.TimeZoneUtils;
import com.dravafen.baby.util.ToastUtil;
import com.dravafen.fragment.CommonTitleFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DravaFenBabyMessageBoxFragment extends CommonTitleFragment {

	private static final int MSG_REFRESH = 1;

	/**
	 * Icon per notice type, indexed in getView by type minus one: type 1 takes the first entry,
	 * and types 6 and 7 share the same icon.
	 */
	private static int[] ImgIds = {	R.drawable.ic_alert_wakeup,
									R.drawable.ic_alert_onback,
									R.drawable.ic_alert_temp_high,
									R.drawable.ic_alert_temp_low,
									R.drawable.ic_alert_humidity_high,
									R.drawable.icon_breath_type,
									R.drawable.icon_breath_type};
	
	private DataManager mDataBaseManager;
	
	/**
	 * Taken once when the fragment is constructed; the account is read from it on every query, and
	 * a null account leaves the list unchanged.
	 */
	private AccountReq mAccountReq = RequestManager.getInstance().getmAccountReq(); 
	
	private PullToRefreshListView mPullToRefreshListView;

	private LayoutInflater mLayoutInflater;

	private MyAdapter mMyAdapter;

	private Handler mLocalhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case MSG_REFRESH: {
				// Ends the pull indicator first, so it hides even when there is no account or no
				// further data.
				mPullToRefreshListView.onRefreshComplete();
				Account account = mAccountReq.getAccount();
				if(account == null) break;
				// Pages by time: the creation time of the last shown notice is passed as the
				// cutoff, and any rows returned are appended rather than replacing the list.
				List<BabyNotice> babyNotices = mDataBaseManager.getBabyNoticeListBeforeTime(account.getUid(), mMyAdapter.getLastUpdateTime());
				if(babyNotices == null || babyNotices.size() == 0){
					ToastUtil.showCenter(R.string.nomoredata);
				}else{
					mMyAdapter.refresh(babyNotices);
				}
				}
				break;
			default:
				super.handleMessage(msg);
			}
		}
	};
	
	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mDataBaseManager = DataManager.getInstance();
		EventBus.getDefault().register(this);
	}

	@Override
	protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {
		mLayoutInflater = inflater;
		View contentView = inflater.inflate(R.layout.fragment_message_box, null);
		
		mPullToRefreshListView = (PullToRefreshListView) contentView.findViewById(R.id.pull_refresh_message_list);
		// Only pulling from the bottom is enabled, so the pull-down callback below does nothing
		// but end the refresh state.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		Resources resources = getResources();
		 ILoadingLayout iLoadingLayout = mPullToRefreshListView.getLoadingLayoutProxy();
		iLoadingLayout.setLastUpdatedLabel(null);
		iLoadingLayout.setLoadingDrawable(null);
		iLoadingLayout.setPullLabel(resources.getString(R.string.message_pull));
		iLoadingLayout.setRefreshingLabel(resources.getString(R.string.message_pulling));
		iLoadingLayout.setReleaseLabel(resources.getString(R.string.message_pulled));
		
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mPullToRefreshListView.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Removing first means quick repeated pulls leave at most one refresh queued.
				mLocalhandler.removeMessages(MSG_REFRESH);
				mLocalhandler.sendEmptyMessage(MSG_REFRESH);
			}
		});
		ListView mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setDivider(null);
		mMyAdapter = new MyAdapter();
		mListView.setAdapter(mMyAdapter);
		return contentView;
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
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops a queued refresh so the handler does not query or touch the adapter after the
		// fragment has left its activity.
		mLocalhandler.removeMessages(MSG_REFRESH);
		EventBus.getDefault().unregister(this);
	}
	
	@Subscriber(tag="NotifyBabyMsgRefresh")
	private void babynoticeListener(String event)
	{
		// The adapter exists only after the view is built, so an event arriving earlier is
		// ignored; otherwise the list is replaced with every notice for the account, not appended
		// to.
		if(mMyAdapter != null)mMyAdapter.refresh();
	}

	/**
	 * Caches a row's child views in the row's tag so recycled rows skip the findViewById lookups.
	 */
	private class ItemHolder {
		public TextView tv_desc;
		public TextView tv_date;
		public ImageView imgv_indicator;
	}

	private class MyAdapter extends BaseAdapter {
		private List<BabyNotice> mBabyNotices = new ArrayList<BabyNotice>();

		public MyAdapter() {
			Account account = mAccountReq.getAccount();
			if(account != null){
				// The list is still empty here, so getLastUpdateTime returns the current time and
				// the first load uses now as its cutoff.
				mBabyNotices.addAll(mDataBaseManager.getBabyNoticeListBeforeTime(account.getUid(),getLastUpdateTime()));
			}
		}
		
		private void refresh(List<BabyNotice> addBabyNotice){
			mBabyNotices.addAll(addBabyNotice);
			notifyDataSetChanged();
		}
		
		public void refresh(){
			Account account = mAccountReq.getAccount();
			if(account != null){
				mBabyNotices.clear();
				mBabyNotices.addAll(mDataBaseManager.getBabyNoticeList(account.getUid()));
				notifyDataSetChanged();
			}
		}
		
		public long getLastUpdateTime(){
			// Cutoff for the next page is the last element's creation time, falling back to the
			// current time when nothing is loaded; getCreatetime must not return null, or the
			// unboxing throws.
			return (mBabyNotices == null || mBabyNotices.size() == 0)?System.currentTimeMillis():mBabyNotices.get(mBabyNotices.size() -1).getCreatetime().longValue();
		}
		
		@Override
		public int getCount() {
			return mBabyNotices == null ? 0 : mBabyNotices.size();
		}

		@Override
		public Object getItem(int position) {
			return mBabyNotices.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder itemHolder = null;
			if(convertView == null){
				itemHolder = new ItemHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_message, parent,false);
				itemHolder.imgv_indicator =  (ImageView) convertView.findViewById(R.id.imgv_indicator);
				itemHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
				itemHolder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
				convertView.setTag(itemHolder);
			}else{
				itemHolder = (ItemHolder) convertView.getTag();
			}
			BabyNotice babyNotice = mBabyNotices.get(position);
			
			itemHolder.tv_desc.setText(babyNotice.getSubtitle());
			itemHolder.tv_date.setText(TimeZoneUtils.getMessageDate(babyNotice.getCreate_time()));
			// Notice types are 1-based; subtracting one turns type 3 into index 2, which is
			// ic_alert_temp_high.
			int mode =((babyNotice.getType().intValue())-1);
			itemHolder.imgv_indicator.setImageResource(ImgIds[mode]);
			return convertView;
		}
	}
}
