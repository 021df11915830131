package com.dravafen.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProfileForAdult;
import com.dravafen.baby.proxy.SettingProxy;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.DravaFenControl;
import com.dravafen.baby.util.TimeZoneUtils;
import com.zaldeto.widget.WebCircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Settings screen: a header with avatar, nickname and username, five menu rows from MyAdapter, and
 * a footer with the sign-out button.
 */
public class DravaFenSettingFragment extends CommonTitleFragment{
	private PullToRefreshListView mAbPullToRefreshListView = null;
	private ListView mListView= null;
	private MyAdapter mAdapter;
	private View mheadLinearLayout = null;
	private TextView itemsTitle = null;
	private WebCircleImageView main_avatar = null;
	private LayoutInflater mLayoutInflater;
	private TextView itemsText = null;
	private Button dravafen_exit = null;
	/**
	 * Resolved when the fragment is constructed, before it is attached.
	 */
	private AccountReq mAccountReq = RequestManager.getInstance().getmAccountReq();
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Paired with unregister in onDetach, so the @Subscriber methods receive events only while
		// attached. That window begins before the views exist.
		EventBus.getDefault().register(this);
	}



	@Override
	public void onDetach() {
		super.onDetach();
		EventBus.getDefault().unregister(this);
	}



	@Override
	protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState){
		mLayoutInflater = inflater;
		Account account = mAccountReq.getAccount();
		
		View view = inflater.inflate(R.layout.dravafen_setting_layout, null);
		mAbPullToRefreshListView = (PullToRefreshListView)view.findViewById(R.id.pull_refresh_expandable_list);
		mListView = mAbPullToRefreshListView.getRefreshableView();
		mListView.setDivider(null);//设置不显示菜单之间的横线
		// The refresh indicator is stopped only in informationListener, so it keeps spinning until
		// an "information" event arrives.
		mAbPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				Map<String, String> map = new HashMap<String, String>();
				mAccountReq.updateProfile(map);
			}
		});
		mheadLinearLayout = inflater.inflate(R.layout.setting_head_layout, null);
		main_avatar = (WebCircleImageView)mheadLinearLayout.findViewById(R.id.itemsIcon);
		itemsTitle = (TextView) mheadLinearLayout.findViewById(R.id.itemsTitle);
		DataManager dataManager=DataManager.getInstance();
		
		// With no account, or no adult profile, the title falls back to the stored username and
		// the avatar is left unset.
		if(account!=null){
			ProfileForAdult profileForAdult = account.getmProfileForAdult();
			if(profileForAdult!=null){
				main_avatar.setUrl(profileForAdult.getAvatar_url());
				itemsTitle.setText(profileForAdult.getNick());
			}else{
				itemsTitle.setText(dataManager.getUsername());
			}
		}else{
			itemsTitle.setText(dataManager.getUsername());
		}
		itemsText = (TextView) mheadLinearLayout.findViewById(R.id.itemsText);
		// The second line always shows the stored username, whatever the title shows.
		itemsText.setText(dataManager.getUsername());
		
		View footer =inflater.inflate(R.layout.setting_foot_layout, null);
		
		dravafen_exit = (Button) footer.findViewById(R.id.dravafen_exit);
		dravafen_exit.setOnClickListener(new View.OnClickListener() {
			// Sign-out is only posted as an event tagged "exit"; this fragment does nothing else
			// on exit.
			@Override
			public void onClick(View v) {
				//退出
				EventBus.getDefault().post(AccountTag.ExitType.SignOut,"exit");
			}
		});
		
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

				DravaFenCommonTabActivity activity = (DravaFenCommonTabActivity) getActivity();
				// 个人
				if (position == 1) {
					SettingProxy.moveToPerson(activity);
				}
				// 消息
				else if (position == 2) {
					Account mAccount = mAccountReq.getAccount();
					// Clearing the flag stored under the uid hides the unread badge read by
					// DravaFenMyFragment and by the first adapter row. Without an account no flag is
					// cleared, but the message screen still opens.
					if(mAccount!=null){
						DravaFenControl.saveBoolean(mAccount.getUid(), false);
					}
					SettingProxy.moveToMessage(activity);
				}
				// 设备
				else if (position == 3) {
					SettingProxy.moveToDevice(activity);
				}
				// 功能
				else if (position == 4) {
					SettingProxy.moveToFunction(activity);
				}
				// 帮助
				else if (position == 5) {
					SettingProxy.moveToHelp(activity);
				}
				// 购买
				else if (position == 6) {
					SettingProxy.moveToBuy(activity);
				}
			}
		});
		
		
		// The header and footer are added before setAdapter, because on older platform releases
		// adding a header afterwards throws. The header takes position 0 in click callbacks.
		mAdapter = new MyAdapter();
		mListView.addHeaderView(mheadLinearLayout);
		mListView.addFooterView(footer);
		mListView.setAdapter(mAdapter);
		
		return view;
	}

	/**
	 * 获取标题栏
	 * @param inflater
	 * @return
	 */
	@Override
	protected View getMainTitle(LayoutInflater inflater) {
		View maintitle=inflater.inflate(R.layout.fragment_setting_title_layout, null);
		maintitle.findViewById(R.id.arrow_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((DravaFenCommonTabActivity) getActivity()).onBackPressed();
			}
		});
		return maintitle;
	}
	
	/**
	 * 账号信息修改
	 * @param accountCheck
	 */
	@Subscriber(tag = "information")
	private void informationListener(AccountTag.AccountCheck accountCheck){
		// The refresh is ended for every result. The header and list are updated only on success
		// with an account.
		mAbPullToRefreshListView.onRefreshComplete();
		if(accountCheck==AccountTag.AccountCheck.success){
			mAbPullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(TimeZoneUtils.getLastRefreshTime2(getActivity()));
			Account account = mAccountReq.getAccount();
			if(account!=null){
				// notifyDataSetChanged redraws from the existing items; the badge flag is re-read
				// only by refresh().
				mAdapter.notifyDataSetChanged();
				ProfileForAdult profileForAdult = account.getmProfileForAdult();
				main_avatar.setUrl(profileForAdult.getAvatar_url());
				itemsTitle.setText(profileForAdult.getNick());
				DataManager dataManager=DataManager.getInstance();
				itemsText.setText(dataManager.getUsername());
			}
		}
	}
	
	@Subscriber(tag = "newmessage")
	private void newmessage(String msg){
		// mAdapter is null until the list view is built, and events can arrive from attach onward.
		if(mAdapter!=null)mAdapter.refresh();
	}
	
	class ItemHoder {
        public BGABadgeImageView imgv_icon;
        public ImageView imgv_arrow;
        public TextView tv_title;
    }
	
	/**
	 * Five fixed rows: messages, device, function, help, buy. Only the messages row carries a
	 * badge, taken from the flag stored under the account uid.
	 */
	class MyAdapter extends BaseAdapter {
		private List<AdapterItem> mAdapterItems= new ArrayList<AdapterItem>();
		public MyAdapter() {
			mAdapterItems.clear();
			Account mAccount = mAccountReq.getAccount();
			AdapterItem adapterItem1 = new AdapterItem(R.string.settting_baby_message,R.drawable.ic_setting_sense_message,mAccount!=null?DravaFenControl.restoreBoolean(mAccount.getUid(),false):false);
			mAdapterItems.add(adapterItem1);
			AdapterItem adapterItem5 = new AdapterItem(R.string.settting_baby_device,R.drawable.ic_setting_dravafen,false);
			mAdapterItems.add(adapterItem5);
			AdapterItem adapterItem6 = new AdapterItem(R.string.settting_function,R.drawable.ic_setting_function,false);
			mAdapterItems.add(adapterItem6);
			AdapterItem adapterItem3 = new AdapterItem(R.string.settting_baby_help,R.drawable.ic_setting_help,false);
			mAdapterItems.add(adapterItem3);
			AdapterItem adapterItem4 = new AdapterItem(R.string.settting_baby_buy,R.drawable.ic_setting_buy,false);
			mAdapterItems.add(adapterItem4);
		}

		/**
		 * Rebuilds the rows in the constructor's order so the message flag is read again. getView
		 * treats position 0 as the badge row, so messages must stay first.
		 */
		public void refresh(){
			mAdapterItems.clear();
			notifyDataSetChanged();
			Account mAccount = mAccountReq.getAccount();
			AdapterItem adapterItem1 = new AdapterItem(R.string.settting_baby_message,R.drawable.ic_setting_sense_message,mAccount!=null?DravaFenControl.restoreBoolean(mAccount.getUid(),false):false);
			mAdapterItems.add(adapterItem1);
			AdapterItem adapterItem5 = new AdapterItem(R.string.settting_baby_device,R.drawable.ic_setting_dravafen,false);
			mAdapterItems.add(adapterItem5);
			AdapterItem adapterItem6 = new AdapterItem(R.string.settting_function,R.drawable.ic_setting_function,false);
			mAdapterItems.add(adapterItem6);
			AdapterItem adapterItem3 = new AdapterItem(R.string.settting_baby_help,R.drawable.ic_setting_help,false);
			mAdapterItems.add(adapterItem3);
			AdapterItem adapterItem4 = new AdapterItem(R.string.settting_baby_buy,R.drawable.ic_setting_buy,false);
			mAdapterItems.add(adapterItem4);
			notifyDataSetChanged();
    	}
		
		
		@Override
		public int getCount() {
			return mAdapterItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mAdapterItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the position, which stays stable because both builds produce the same five
			// rows.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHoder itemHoder;
			if (convertView == null) {
				// Inflated against the parent for its layout params but not attached; the ListView
				// adds the row itself.
				convertView = mLayoutInflater.inflate(R.layout.setting_list_layout, parent, false);
				itemHoder = new ItemHoder();
				itemHoder.imgv_icon = (BGABadgeImageView)convertView.findViewById(R.id.itemsIcon);
				itemHoder.imgv_arrow = (ImageView)convertView.findViewById(R.id.itemsGo);
				itemHoder.tv_title = (TextView) convertView.findViewById(R.id.itemsTitle);
				// The holder is kept in the view tag so recycled rows skip the view lookups.
				convertView.setTag(itemHoder);
			} else {
				itemHoder = (ItemHoder) convertView.getTag();
			}
			
			AdapterItem adapterItem = mAdapterItems.get(position);
			itemHoder.tv_title.setText(adapterItem.titlId);
			itemHoder.imgv_icon.setImageResource(adapterItem.imgId);
			// Only position 0 sets badge state; other rows never touch it.
			if(position==0){
				if(adapterItem.isAddRed){
					itemHoder.imgv_icon.showCirclePointBadge();
		    	}else{
		    		itemHoder.imgv_icon.hiddenBadge();
		    	}
			}

			return convertView;
		}
	}
	
	/**
	 * One row: a string resource for the title, a drawable for the icon, and whether the unread
	 * badge shows.
	 */
	class AdapterItem{
		public int titlId;
		public int imgId;
		public boolean isAddRed;
		public AdapterItem(int titlId,int imgId,boolean isAddRed) {
			this.titlId=titlId;
			this.imgId=imgId;
			this.isAddRed=isAddRed;
		}
	}


}
