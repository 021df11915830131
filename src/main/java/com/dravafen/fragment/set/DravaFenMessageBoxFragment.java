/*
 * Shows the signed-in account's notices in a pull-to-refresh list that can be pulled both ways. A
 * pull down posts MSG_REFRESH_LATEST, which replaces the adapter's contents with notices fetched
 * using the current time. A pull up posts MSG_REFRESH, which appends notices fetched using the
 * create time of the last shown notice. Both paths run in mLocalhandler, which first ends the
 * refresh animation, then stops if no account is signed in, and shows a "no more data" toast when
 * the fetch returns nothing. The adapter loads its first page itself on construction, and onDetach
 * drops any queued refresh messages.
 */
package com.dravafen.fragment.set;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.database.Notice;
import com.dravafen.baby.util.TimeZoneUtils;
import com.dravafen.baby.util.ToastUtil;
import com.dravafen.fragment.CommonTitleFragment;

import java.util.ArrayList;
import java.util.List;

public class DravaFenMessageBoxFragment extends CommonTitleFragment {

	private static final int MSG_REFRESH = 1;
	private static final int MSG_REFRESH_LATEST = 2;

	private PullToRefreshListView mPullToRefreshListView;
	private MyAdapter mMyAdapter;
	private LayoutInflater mLayoutInflater;
	private DataManager mDataBaseManager;
	

	/**
	 * Taken once when the fragment is constructed. The account is read from it again on each
	 * refresh, so a later sign-in or sign-out is picked up.
	 */
	private AccountReq mAccountReq=RequestManager.getInstance().getmAccountReq();
	/**
	 * A Handler built without a Looper argument binds to the thread that creates the fragment. The
	 * queued refresh work therefore runs there after the pull listener returns, not inside it.
	 */
	private Handler mLocalhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REFRESH:
				// Completing the refresh first resets the loading header or footer even when the
				// steps below break out early.
				mPullToRefreshListView.onRefreshComplete();
				
				Account account=mAccountReq.getAccount();
				if (account == null) {
					break;
				}
				// The pull-up paging key is the last shown notice's create time, or the current
				// time when the list is empty. An empty list therefore fetches like a pull down,
				// except that the results are appended.
				List<Notice> noticelists = mDataBaseManager.getNoticeListBeforeTime(account.getUid(), mMyAdapter.getLastUpdateTime());
				if (noticelists == null || noticelists.size() == 0) {
					// 提示不能加载数据
					ToastUtil.showCenter(R.string.nomoredata);
					break;
				}
				// Appends, so each pull up adds another page below what is already shown.
				mMyAdapter.refresh(noticelists);
				break;

			case MSG_REFRESH_LATEST:
				mPullToRefreshListView.onRefreshComplete();
				
				 account=mAccountReq.getAccount();
				 if (account == null) {
					break;
				 }
				 // Using the current time as the key fetches from the newest end again;
				 // refreshLatest then replaces the whole list with the result.
				 noticelists = mDataBaseManager.getNoticeListBeforeTime(account.getUid(), System.currentTimeMillis());

				if (noticelists == null || noticelists.size() == 0) {
					// 提示不能加载数据
					ToastUtil.showCenter(R.string.nomoredata);
					break;
				}
				mMyAdapter.refreshLatest(noticelists);
				break;
			default:
				super.handleMessage(msg);
				break;
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Set in onAttach, which runs before the view is built, so the adapter constructor in
		// getFragmentlistView finds it ready.
		mDataBaseManager = DataManager.getInstance();

	}

	@Override
	protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {
		mLayoutInflater = inflater;
		View contentView = inflater.inflate(R.layout.fragment_message_box, null);
		mPullToRefreshListView = (PullToRefreshListView) contentView.findViewById(R.id.pull_refresh_message_list);
		// BOTH enables pull down and pull up, matching the two callbacks of the OnRefreshListener2
		// below.
		mPullToRefreshListView.setMode(Mode.BOTH);

		Resources resources = getResources();
		ILoadingLayout iLoadingLayout = mPullToRefreshListView.getLoadingLayoutProxy();
		// 设置没有文字
		iLoadingLayout.setLastUpdatedLabel(null);
		// 设置图片为空
		iLoadingLayout.setLoadingDrawable(null);
		// 设置下拉文字
		iLoadingLayout.setPullLabel(resources.getString(R.string.message_pull));
		// 设置正在刷新的文字
		iLoadingLayout.setRefreshingLabel(resources.getString(R.string.message_pulling));
		// 释放刷新的文字
		iLoadingLayout.setReleaseLabel(resources.getString(R.string.message_pulled));

		mPullToRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mLocalhandler.sendEmptyMessage(MSG_REFRESH_LATEST);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 加载更多
				mLocalhandler.sendEmptyMessage(MSG_REFRESH);
			}
		});

		// The adapter and the removed divider go on the inner ListView from getRefreshableView,
		// not on the pull-to-refresh wrapper.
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
		imgv_back.setOnClickListener(new OnClickListener() {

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
		// Removes queued refreshes so handleMessage does not touch the list after the fragment
		// leaves its activity.
		mLocalhandler.removeMessages(MSG_REFRESH);
		mLocalhandler.removeMessages(MSG_REFRESH_LATEST);
	}

	/**
	 * Keeps notices in display order. The last element's create time is the paging key returned by
	 * getLastUpdateTime.
	 */
	class MyAdapter extends BaseAdapter {
		private List<Notice> mNotices = new ArrayList<Notice>();

		public MyAdapter() {
			
			Account account=mAccountReq.getAccount();
			if (account != null) {
				// The field initializer has already created mNotices, so getLastUpdateTime sees an
				// empty list here and returns the current time. With no account, the list starts
				// empty.
				mNotices.addAll(mDataBaseManager.getNoticeListBeforeTime(account.getUid(), getLastUpdateTime()));
			}
		}

		public void refresh(List<Notice> addnotice) {
			mNotices.addAll(addnotice);
			this.notifyDataSetChanged();
		}

		/**
		 * Clears before adding, so after a pull down the list holds exactly the fetched notices.
		 */
		public void refreshLatest(List<Notice> addnotice) {
			mNotices.clear();
			mNotices.addAll(addnotice);
			this.notifyDataSetChanged();
		}

		public long getLastUpdateTime() {
			// Example: notices with create times 900, 800 and 700, in that order, yield 700. An
			// empty list yields System.currentTimeMillis().
			return mNotices != null && mNotices.size() != 0 ? mNotices.get(mNotices.size() - 1).getCreatetime()
					: System.currentTimeMillis();
		}

		@Override
		public int getCount() {
			return mNotices == null ? 0 : mNotices.size();
		}

		@Override
		public Object getItem(int position) {
			return mNotices.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder itemHolder = null;

			// The first inflation stores the looked-up views in an ItemHolder tag, and recycled
			// rows reuse it instead of calling findViewById again.
			if (convertView == null) {
				itemHolder = new ItemHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_message, parent, false);
				itemHolder.imgv_indicator = (ImageView) convertView.findViewById(R.id.imgv_indicator);
				itemHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
				itemHolder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);

				convertView.setTag(itemHolder);
			} else {
				itemHolder = (ItemHolder) convertView.getTag();
			}

			Notice notice = mNotices.get(position);

			itemHolder.tv_desc.setText(notice.getContent());

			itemHolder.tv_date.setText(TimeZoneUtils.getMessageDate(notice.getCreate_time()));

			return convertView;
		}

	}

	class ItemHolder {
		public ImageView imgv_indicator;
		public TextView tv_desc;
		public TextView tv_date;
	}

}
