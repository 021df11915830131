/*
 * Shows the signed-in account's alarms from the local database in a swipe list, where each row can
 * be toggled, deleted or opened. Before opening the edit screen, it fills the shared AlarmInstance
 * with the selected item, repeat mask, add flag and, for a new alarm, the next free tag. Every
 * change is written to the database. When a device is paired, the whole remaining list is then
 * sent with syncAlarm. checkAddBt uses pairing state and list size to enable the add button, the
 * list and the swipe delete menu. EventBus connection and alarm acknowledgement events rerun that
 * check.
 */
package com.dravafen.fragment.alarm;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.framework.customview.swipemuenulistview.SwipeMenu;
import com.android.framework.customview.swipemuenulistview.SwipeMenuCreator;
import com.android.framework.customview.swipemuenulistview.SwipeMenuItem;
import com.android.framework.customview.swipemuenulistview.SwipeMenuListView;
import com.ios.widget.dialog.SwitchButton;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.ble.BleTag;
import com.dravafen.baby.communication.AlarmAckPackage;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.database.AlarmItem;
import com.dravafen.baby.util.SpannableResources;
import com.dravafen.baby.util.ToastUtil;
import com.dravafen.fragment.CommonTitleFragment;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 展示闹钟列表
 */
public class DravaFenAlarmFragment extends CommonTitleFragment {	
	private ImageView arrow_left;
	private ImageView imgv_add;
	private SwipeMenuListView mSwipeMenuListView;
	private TextView tv_prompt;
	private MyAdapter mMyAdapter;
	private BleProxy mBleSendProxy=BleProxy.getInstance();
	private DataManager mDataBaseManager=DataManager.getInstance();
	/**
	 * Shared AlarmInstance; this fragment only writes to it, right before opening the edit screen.
	 */
	private AlarmInstance mAlarmInstance=AlarmInstance.getAlarmInstance();
	private LayoutInflater mLayoutInflater;
	/**
	 * Pixel size of the title font, passed to SpannableResources for each row's time text.
	 */
	private int mFontTimeSize;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Clears any item left in the shared AlarmInstance from an earlier edit, so no stale
		// selection carries into this visit.
		mAlarmInstance.setmAlarmItem(null);
		mFontTimeSize = getResources().getDimensionPixelSize(R.dimen.font_title0);
		// Registered here and unregistered in onDetach, so connection and alarm events reach this
		// fragment for as long as it is attached.
		EventBus.getDefault().register(this);
	}

	@Override
	protected View getFragmentlistView(LayoutInflater inflater,Bundle savedInstanceState) {
		mLayoutInflater=inflater;
		View view = inflater.inflate(com.dravafen.baby.R.layout.fragment_alarm,null);
		mSwipeMenuListView=(SwipeMenuListView)view.findViewById(R.id.swipemuenulistview);
		tv_prompt=(TextView)view.findViewById(R.id.tv_prompt);
		// The prompt is shown only while no device is paired; bleConnect toggles it later.
		if(mBleSendProxy.isPaired()){
			tv_prompt.setVisibility(View.GONE);
		}else{
			tv_prompt.setVisibility(View.VISIBLE);
		}
		mSwipeMenuListView.setDivider(null);
		Account account=RequestManager.getInstance().getmAccountReq().getAccount();
		// Without an account, the adapter gets a null list (count 0) and is never set on the list
		// view, but it is still created so onResume can call it.
		if(null!=account){
			List<AlarmItem> alarmItems=mDataBaseManager.getAlarmItems(account.getUid());
			mMyAdapter=new MyAdapter(alarmItems);
			// checkAddBt also enables or disables the add button and the list; its result only
			// chooses whether rows get the swipe delete menu.
			boolean isEnable=checkAddBt(alarmItems);
			if(isEnable){
				mSwipeMenuListView.setMenuCreator(creator);
			}else{
				mSwipeMenuListView.setMenuCreator(null);
			}
			// The list counts the footer row but the adapter does not, which is why clicks at or
			// past getCount are ignored below.
			mSwipeMenuListView.addFooterView(inflater.inflate(R.layout.fragment_alarm_footer, null));
			mSwipeMenuListView.setAdapter(mMyAdapter);
			//侧拉菜单点击事件
			mSwipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
					switch (index) {
					// Index 0 is the only menu item, the delete button built by creator.
					case 0:
						mMyAdapter.remove(position);
						break;
					default:
						break;
					}
					return false;
				}
			});
			//Adapter点击事件
			mSwipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					// Skips the footer row, whose position equals the adapter count.
					if(position>=mMyAdapter.getCount()){
						return;
					}
					AlarmItem alarmItem=(AlarmItem)mMyAdapter.getItem(position);
					mAlarmInstance.setmAlarmItem(alarmItem);
					mAlarmInstance.setAdd(false);
					// A null repeat from the database is passed on as 0, the no-repeat mask.
					mAlarmInstance.setmRepeat(alarmItem.getRepeat()!=null?alarmItem.getRepeat():0);
					//跳转到修改闹钟界面
					DravaFenEditAlarmFragment editFragment=new DravaFenEditAlarmFragment();
					((DravaFenCommonTabActivity)getActivity()).addFragmentWithoutBottom(editFragment, "DravaFenEditAlarmFragment", true);
				}
			});
			mSwipeMenuListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
				@Override
				public void onSwipeStart(int position) {}
				@Override
				public void onSwipeEnd(int position) {}
			});
		}else{
			mMyAdapter=new MyAdapter(null);
		}
		
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Redraws rows when returning to this screen; the adapter is non-null here because both
		// branches above create it.
		mMyAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected View getMainTitle(LayoutInflater inflater) {
		View maintitle = inflater.inflate(R.layout.fragment_alarm_title, null);
		arrow_left = (ImageView) maintitle.findViewById(R.id.arrow_left);
		arrow_left.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				((DravaFenCommonTabActivity)getActivity()).onBackPressed();
			}
		});
		imgv_add = (ImageView) maintitle.findViewById(R.id.imgv_add_alarm);
		imgv_add.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				onClickAdd();
			}
		});
		// The list view may not exist yet when the title is built, hence the null check.
		if(!mBleSendProxy.isPaired()){
			imgv_add.setEnabled(false);
			if(mSwipeMenuListView!=null){
				mSwipeMenuListView.setEnabled(false);
			}
		}
		return maintitle;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		EventBus.getDefault().unregister(this);
	}
	
	@Subscriber
	private void bleConnect(BleTag.BleConnect bleConnect){
		// On connection, the prompt is hidden and the alarms are reread only to recompute the
		// enable state; the adapter keeps its current list. The adapter is set again after each
		// menu creator change.
		if(bleConnect==BleTag.BleConnect.Success){
			if(tv_prompt!=null){
				tv_prompt.setVisibility(View.GONE);
			}
			Account account=RequestManager.getInstance().getmAccountReq().getAccount();
			if(null!=account){
				List<AlarmItem> alarmItems=mDataBaseManager.getAlarmItems(account.getUid());
				boolean isEnable=checkAddBt(alarmItems);
				if(null!=mMyAdapter){
					mMyAdapter.setEnable(isEnable);
					if(isEnable){
						mSwipeMenuListView.setMenuCreator(creator);
						mSwipeMenuListView.setAdapter(mMyAdapter);
					}else{
						mSwipeMenuListView.setMenuCreator(null);
						mSwipeMenuListView.setAdapter(mMyAdapter);
					}
				}
			}
		}else if(bleConnect==BleTag.BleConnect.Failure){
			if(tv_prompt!=null){
				tv_prompt.setVisibility(View.VISIBLE);
			}
			if(imgv_add!=null){
				imgv_add.setEnabled(false);
			}
			if(mSwipeMenuListView!=null){
				mSwipeMenuListView.setEnabled(false);
				mSwipeMenuListView.setMenuCreator(null);
				mSwipeMenuListView.setAdapter(mMyAdapter);
			}
			if(mMyAdapter!=null){
				mMyAdapter.setEnable(false);
			}
		}else{
			if(tv_prompt!=null){
				tv_prompt.setVisibility(View.VISIBLE);
			}
			if(imgv_add!=null){
				imgv_add.setEnabled(false);
			}
			if(mSwipeMenuListView!=null){
				mSwipeMenuListView.setEnabled(false);
				mSwipeMenuListView.setMenuCreator(null);
				mSwipeMenuListView.setAdapter(mMyAdapter);
			}
			if(mMyAdapter!=null){
				mMyAdapter.setEnable(false);
			}
		}
	}

	/**
	 * Runs on the main thread for packages tagged alrmstart or alrmcomplete. The package itself is
	 * not read; the list is simply reloaded.
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "alrmstart")
	public void alarmStart(AlarmAckPackage alarmAckPackage) {
		mMyAdapter.refresh();
	}
	
	@Subscriber(mode = ThreadMode.MAIN, tag = "alrmcomplete")
	public void alarmComplete(AlarmAckPackage alarmAckPackage) {
		mMyAdapter.refresh();
	}
	/**
	 * 添加闹钟或者修改保存时外部需调用
	 */
	public void refreshAdapter(){
		// Reloads from the database, so a change appears only once it has been saved there.
		mMyAdapter.refresh();
	}
	
	private void onClickAdd(){
		Account account=RequestManager.getInstance().getmAccountReq().getAccount();
		if(null!=account){
            // A negative tag means no tag is free for a new alarm, which is reported with the
            // overflow toast.
            int tag=DravaFenAlarmFragment.this.mDataBaseManager.getNextAlarmItemTag(account.getUid());
            if(tag>=0){
            	DravaFenEditAlarmFragment editFragment=new DravaFenEditAlarmFragment();
                // Add mode: no existing item, the fresh tag and an empty repeat mask of 0.
                DravaFenAlarmFragment.this.mAlarmInstance.setmAlarmItem(null);
                DravaFenAlarmFragment.this.mAlarmInstance.setmNextTag(tag);
                DravaFenAlarmFragment.this.mAlarmInstance.setAdd(true);
                DravaFenAlarmFragment.this.mAlarmInstance.setmRepeat(0);
                //显示编辑闹钟界面
                ((DravaFenCommonTabActivity)getActivity()).addFragmentWithoutBottom(editFragment, "DravaFenEditAlarmFragment", true);
            }else{
            	//超出闹钟上限......
                ToastUtil.showCenter(R.string.alarm_overflow);
            }
		}
	}

	/**
	 * 控制侧拉菜单设置闹钟
	 */
	private SwipeMenuCreator creator = new SwipeMenuCreator() {
		@Override
		public void create(SwipeMenu menu) {
			// create "delete" item
			SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
			// set item background
			deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
			// set item width
			deleteItem.setWidth(dp2px(90));
			// set a icon
			deleteItem.setIcon(R.drawable.ic_delete);
			// add to menu
			menu.addMenuItem(deleteItem);
		}
	};
	
	/**
	 * Decides whether the swipe delete menu is offered, and sets the add button and list enable
	 * state as a side effect. Paired with any count but five: add and list are enabled and it
	 * returns true. Paired with exactly five: add is disabled, the list is left as is, and it
	 * returns true so rows can still be deleted. Not paired with a loaded list: add and list are
	 * disabled and it returns false.
	 */
	private boolean checkAddBt(List<AlarmItem> alarmItems){
		boolean isEnable=true;
		if((null==alarmItems||alarmItems.size()!=5)&&mBleSendProxy.isPaired()){
			if(imgv_add!=null){
				imgv_add.setEnabled(true);
			}
			if(mSwipeMenuListView!=null){
				mSwipeMenuListView.setEnabled(true);
			}
		}else{
			if(imgv_add!=null){
				imgv_add.setEnabled(false);
			}
			if(alarmItems.size()!=5||!mBleSendProxy.isPaired()){
				isEnable=false;
				if(mSwipeMenuListView!=null){
					mSwipeMenuListView.setEnabled(false);
				}
			}
		}
		return isEnable;
	}
	private int dp2px(int dp) {
		// Converts density-independent pixels to pixels for the current display; for example, 90
		// dp at density 2.0 gives 180.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
	
	class ItemHolder {
		TextView tv_desc;
		TextView tv_time;
		SwitchButton switchButton;
	}

	/**
	 * Adapter over the account's alarm list; isEnable decides whether row switches can be toggled
	 * and starts as the pairing state.
	 */
	private class MyAdapter extends BaseAdapter {
		private List<AlarmItem> mAlarmItems; 
		private boolean isEnable=true;

		public MyAdapter(List<AlarmItem> alarmItems) {
			mAlarmItems=alarmItems;
			isEnable=mBleSendProxy.isPaired();
		}
		
		public void refresh(){
			Account account=RequestManager.getInstance().getmAccountReq().getAccount();
			if(null!=account){
				// Replaces the list with a fresh database read and reapplies the enable rules,
				// setting the adapter again after changing the menu creator. Without an account,
				// only the rows are redrawn.
				mAlarmItems=mDataBaseManager.getAlarmItems(account.getUid());
				isEnable=checkAddBt(mAlarmItems);
				if(isEnable){
					mSwipeMenuListView.setMenuCreator(creator);
					mSwipeMenuListView.setAdapter(mMyAdapter);
				}else{
					mSwipeMenuListView.setMenuCreator(null);
					mSwipeMenuListView.setAdapter(mMyAdapter);
				}
			}
			notifyDataSetChanged();
		}
		public void setEnable(boolean isable){
			isEnable=isable;
			notifyDataSetChanged();
		}
		public void remove(int position){
			// Ignores positions outside the list, including the footer.
			if(null!=mAlarmItems&&position<mAlarmItems.size()){
				// The item leaves memory and the database first, so the sync below sends only the
				// alarms that remain.
				AlarmItem alarmItem=mAlarmItems.remove(position);
				mDataBaseManager.deleteAlarmItem(alarmItem);
				// Rechecked because dropping from five to four paired alarms re-enables the add
				// button.
				checkAddBt(mAlarmItems);
				notifyDataSetChanged();
				if(mBleSendProxy.isPaired()){
					mBleSendProxy.syncAlarm(mAlarmItems);
				}
			}
		}
		
		@Override
		public int getCount() {
			return mAlarmItems==null?0:mAlarmItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mAlarmItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder dHolder;
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.item_alarm, parent,false);
				dHolder=new ItemHolder();
				dHolder.tv_desc=(TextView)convertView.findViewById(R.id.tv_desc);
				dHolder.tv_time=(TextView)convertView.findViewById(R.id.tv_time);
				dHolder.switchButton=(SwitchButton)convertView.findViewById(R.id.sb_ios);
				convertView.setTag(dHolder);
			} else {
				dHolder=(ItemHolder) convertView.getTag();
			} 
			AlarmItem alarmItem=mAlarmItems.get(position);
			// The description is the name, a comma and the repeat text, with alarm_repeat_desc1
			// shown when the mask is 0.
			dHolder.tv_desc.setText(alarmItem.getName()+", "+AlarmUtil.getRepeat(alarmItem.getRepeat(),R.string.alarm_repeat_desc1));
			dHolder.tv_time.setText(SpannableResources.getStringHHMM(alarmItem.getHour(),alarmItem.getMinute(),mFontTimeSize,false));
			// The listener is detached before setChecked so showing a recycled row's state does
			// not trigger a save and device sync.
			dHolder.switchButton.setOnCheckedChangeListener(null);
			dHolder.switchButton.setChecked((alarmItem.getActivate()).booleanValue());
			dHolder.switchButton.setEnabled(isEnable);
			// Row position is stored on the switch and read back by the listener to find its
			// alarm.
			dHolder.switchButton.setTag(position);
			dHolder.switchButton.setOnCheckedChangeListener(onCheckedChangeListener);
			return convertView;
		}
		
		private CompoundButton.OnCheckedChangeListener onCheckedChangeListener=new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The position comes from the tag set in getView. The change is saved, then, if a
				// device is paired, the whole list is sent to it.
				int index = (Integer)buttonView.getTag();
				AlarmItem alarmItem=mAlarmItems.get(index);
				alarmItem.setActivate(isChecked);
				mDataBaseManager.updateAlarmItem(alarmItem);
				//闹钟变化之后修改设备上的闹钟
				if(mBleSendProxy.isPaired()){
					mBleSendProxy.syncAlarm(mAlarmItems);	
				}
			}
		};
	}
}
