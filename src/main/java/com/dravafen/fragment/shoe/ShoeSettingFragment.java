/*
 * Builds the settings screen: a pull-to-refresh list with a header showing the avatar, nickname
 * and username, three fixed adapter rows and a footer exit button. Pulling the list asks the
 * account request object for a profile update, and the "information" event ends the refresh and
 * repaints the header and rows on success. The "newmessage" event rebuilds the rows so the message
 * row's badge follows a flag stored per uid, which a tap on list position 2 clears. EventBus
 * registration spans onAttach to onDetach, so both subscribers only run while the fragment is
 * attached.
 */
package com.dravafen.fragment.shoe;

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
import com.dravafen.fragment.CommonTitleFragment;
import com.zaldeto.widget.WebCircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ShoeSettingFragment extends CommonTitleFragment {
	

	/**
	 * Set in getFragmentlistView and read by MyAdapter.getView; it is assigned before setAdapter,
	 * so rows never inflate with a null inflater.
	 */
	private LayoutInflater mLayoutInflater;
	private MyAdapter mAdapter;
  
    private PullToRefreshListView mAbPullToRefreshListView = null;
    private ListView mListView = null;
    
    private View mheadLinearLayout = null;
    private TextView itemsTitle = null;
    private WebCircleImageView main_avatar = null;
    private TextView itemsText = null;

    private Button dravafen_exit = null;

    /**
     * Taken from the RequestManager singleton when the fragment is constructed and shared by the
     * header, the click handlers, the subscribers and the adapter.
     */
    private AccountReq mAccountReq = RequestManager.getInstance().getmAccountReq();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onAttach(Activity scame) {
        super.onAttach(scame);
        EventBus.getDefault().register(this);
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {
    	mLayoutInflater = inflater;
        // Read once for the initial header; a null account makes the title fall back to the stored
        // username.
        Account mAccount = mAccountReq.getAccount();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.shoe_setting_layout, null);

        //基本数据的更改
        mAbPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_expandable_list);
        mListView = mAbPullToRefreshListView.getRefreshableView();
        mListView.setDivider(null);
        mAbPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
        	
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            	// The map is empty; the spinner is only stopped in informationListener, which
            	// calls onRefreshComplete.
            	Map<String, String> mMap = new HashMap<>();
                mAccountReq.updateProfile(mMap);
            }
        });
        
        mheadLinearLayout = inflater.inflate(R.layout.setting_head_shoe_layout, null);
        main_avatar = (WebCircleImageView) mheadLinearLayout.findViewById(R.id.itemsIcon);
        itemsTitle = (TextView) mheadLinearLayout.findViewById(R.id.itemsTitle);
        DataManager mDataManager = DataManager.getInstance();
        //头像
        if (mAccount != null) {
        	//头像信息
            ProfileForAdult mBabyProfile = mAccount.getmProfileForAdult();
            if (mBabyProfile != null) {
                main_avatar.setUrl(mBabyProfile.getAvatar_url());
                itemsTitle.setText(mBabyProfile.getNick());
            } else {
                // Without a profile the avatar keeps its layout default and only the title gets
                // the username.
                itemsTitle.setText(mDataManager.getUsername());
            }
        } else {
        	//名字信息
            itemsTitle.setText(mDataManager.getUsername());
        }
        
        itemsText = (TextView) mheadLinearLayout.findViewById(R.id.itemsText);
        // The subtitle shows the stored username in every branch above.
        itemsText.setText(mDataManager.getUsername());
        //退出按钮
        View foot = inflater.inflate(R.layout.setting_foot_layout, null);
        dravafen_exit = (Button) foot.findViewById(R.id.dravafen_exit);
        dravafen_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the SignOut value under the tag "exit" on the default bus; this fragment
                // has no subscriber for that tag.
                EventBus.getDefault().post(AccountTag.ExitType.SignOut, "exit");
            }
        });
        
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the host is always a DravaFenCommonTabActivity. Any other host
                // throws ClassCastException.
                DravaFenCommonTabActivity dravaFenCommonTabSherlockActivity = (DravaFenCommonTabActivity) getActivity();
                // ListView positions count the header added below as position 0, and the footer
                // comes after the adapter rows, so these numbers are list positions, not adapter
                // indexes.
                if (position == 1) {
                    SettingProxy.moveToPerson(dravaFenCommonTabSherlockActivity);
                } else if (position == 2) {
                	Account acc = mAccountReq.getAccount();
                	// Clears the flag stored under the uid that MyAdapter reads for row 0's badge;
                	// the badge only changes once the rows are rebuilt by refresh or a new
                	// adapter. With no account nothing is cleared, but navigation still happens.
                	if (acc != null) {
                		DravaFenControl.saveBoolean(acc.getUid(), false);
					}
                	SettingProxy.moveToMessage(dravaFenCommonTabSherlockActivity);
                }else if (position == 3) {
                    SettingProxy.moveToDevice(dravaFenCommonTabSherlockActivity);
                } else if (position == 4) {
                    SettingProxy.moveToHelp(dravaFenCommonTabSherlockActivity);
                }else if (position == 5) {
                    SettingProxy.moveToHelp(dravaFenCommonTabSherlockActivity);
                } else if (position == 6) {
                    SettingProxy.moveToBuy(dravaFenCommonTabSherlockActivity);
                }
            }
        });

        mAdapter = new MyAdapter();
        // Header and footer are added before setAdapter because older Android versions throw if
        // addHeaderView is called after an adapter is set.
        mListView.addHeaderView(mheadLinearLayout);
        mListView.addFooterView(foot);
        mListView.setAdapter(mAdapter);
        return view;
    }

    @Override
    protected View getMainTitle(LayoutInflater inflater) {
        View title = inflater.inflate(R.layout.fragment_setting_title_layout, null);
        View imgv_send = title.findViewById(R.id.arrow_left);
        //返回键
        imgv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                DravaFenCommonTabActivity senseCommonTabActivity = (DravaFenCommonTabActivity) getActivity();
                // The back arrow hands off to the host activity's own back handling.
                senseCommonTabActivity.onBackPressed();
            }
        });

        return title;
    }

    @Subscriber(tag = "information")
    private void informationListener(AccountTag.AccountCheck accountCheck) {
        // Runs for every result, so the spinner stops on failure as well as on success.
        mAbPullToRefreshListView.onRefreshComplete();
        if (accountCheck == AccountTag.AccountCheck.success) {
            // The last-updated label changes only after a successful check.
            mAbPullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(TimeZoneUtils.getLastRefreshTime2(getActivity()));
            Account account = mAccountReq.getAccount();
            if (account != null) {
                // Only redraws the existing rows; the badge flags inside the items are re-read
                // only by refresh().
                mAdapter.notifyDataSetChanged();
                ProfileForAdult mProfileForAdult = account.getmProfileForAdult();
                if (mProfileForAdult != null) {
                    main_avatar.setUrl(mProfileForAdult.getAvatar_url());
                    itemsTitle.setText(mProfileForAdult.getNick());
                }
                
                itemsText.setText(DataManager.getInstance().getUsername());
            }
        }
    }
    
    @Subscriber(tag = "newmessage")
    private void newmessage(String tag) {
    	// The event can arrive before the list view and adapter are built, so a null adapter is
    	// skipped.
    	if (mAdapter != null) {
			mAdapter.refresh();
		}
        
    }
    
    /**
     * Holds three fixed rows in order: message (with a badge flag), device and help. The
     * constructor and refresh() build the same list; only refresh() notifies the list afterwards.
     */
    class MyAdapter extends BaseAdapter {
		
		private List<AdapterItem> mAdapterItems = new ArrayList<>();
		
		public MyAdapter() {
			mAdapterItems.clear();
			Account mAccount = mAccountReq.getAccount();
			// The badge flag comes from DravaFenControl under the account uid with false as
			// default; with no account the badge is off.
			AdapterItem item = new AdapterItem(R.string.settting_baby_message, R.drawable.ic_setting_sense_message, mAccount != null ? DravaFenControl.restoreBoolean(mAccount.getUid(), false) : false);
            mAdapterItems.add(item);
            item = new AdapterItem(R.string.settting_baby_device, R.drawable.ic_setting_dravafen, false);
            mAdapterItems.add(item);

            item = new AdapterItem(R.string.settting_baby_help, R.drawable.ic_setting_help, false);
            mAdapterItems.add(item);
		}
		
		public void refresh() {
			mAdapterItems.clear();
			Account mAccount = mAccountReq.getAccount();
			AdapterItem item = new AdapterItem(R.string.settting_baby_message, R.drawable.ic_setting_sense_message, mAccount != null ? DravaFenControl.restoreBoolean(mAccount.getUid(), false) : false);
            mAdapterItems.add(item);
            item = new AdapterItem(R.string.settting_baby_device, R.drawable.ic_setting_dravafen, false);
            mAdapterItems.add(item);

            item = new AdapterItem(R.string.settting_baby_help, R.drawable.ic_setting_help, false);
            mAdapterItems.add(item);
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
			// The position doubles as the id because the rows are fixed and have no ids of their
			// own.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHoder hoder;
			// View-holder pattern: a new row is inflated with attachToRoot false to get the
			// parent's layout params, and its looked-up views are cached in the tag for reuse.
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.item_shoe_seeting, parent, false);
				hoder = new ItemHoder();
				hoder.imgv_icon = (BGABadgeImageView) convertView.findViewById(R.id.itemsIcon);
				hoder.imgv_arrow = (ImageView) convertView.findViewById(R.id.itemsGo);
				hoder.tv_title = (TextView) convertView.findViewById(R.id.itemsTitle);
				convertView.setTag(hoder);
			}else {
				hoder = (ItemHoder) convertView.getTag();
			}
			
			AdapterItem item = mAdapterItems.get(position);
			hoder.tv_title.setText(item.titlId);
			hoder.imgv_icon.setImageResource(item.imgId);
			// Only row 0 toggles its badge; the other rows never call showCirclePointBadge or
			// hiddenBadge.
			if (position == 0) {
				if (item.isAddRed) {
					hoder.imgv_icon.showCirclePointBadge();
				}else {
					hoder.imgv_icon.hiddenBadge();
				}
			}
			return convertView;
		}
	}
    
    /**
     * Caches the views of one row so a recycled row skips findViewById.
     */
    class ItemHoder {
    	public BGABadgeImageView imgv_icon;
    	public ImageView imgv_arrow;
    	public TextView tv_title;
    }
    
    /**
     * One row: a string resource id for the title, a drawable id for the icon and whether a red
     * point badge is shown.
     */
    class AdapterItem {
    	public int titlId;
    	public int imgId;
    	public boolean isAddRed;
		public AdapterItem(int titlId, int imgId, boolean isAddRed) {
			super();
			this.titlId = titlId;
			this.imgId = imgId;
			this.isAddRed = isAddRed;
		}
    }

}
