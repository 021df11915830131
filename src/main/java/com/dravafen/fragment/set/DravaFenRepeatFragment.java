/*
 * Lets the user toggle seven repeat options kept in a 7-bit mask, mRepeat, where row i corresponds
 * to bit 1 << i (0x01 for the first row through 0x40 for the seventh). The starting mask comes
 * from the fragment arguments. MyAdapter turns the mask into seven selectable rows. Each tap flips
 * one bit, posts the whole new mask as an Integer on the EventBus tag "EVENT_TAG_REPEAT" and
 * redraws. The rows sit inside a PullToRefreshListView whose header takes list position 0.
 */
package com.dravafen.fragment.set;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.fragment.CommonTitleFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * mRepeat starts at 0, meaning no row is selected, whenever no arguments or no stored value are
 * supplied.
 */
public class DravaFenRepeatFragment extends CommonTitleFragment {
    // data
	private int mRepeat = 0x00;	

	// view
	private ListView mListView;
	
	private MyAdapter mMyAdapter;
	
	private LayoutInflater mLayoutInflater;
	
	@Override
	protected View getFragmentlistView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The mask is read under the fragment's fully qualified class name, so the caller must
			// store it under that same key.
			mRepeat = bundle.getInt(getClass().getName(), 0x00);
		}

		mLayoutInflater = inflater;
		View view = inflater.inflate(R.layout.fragment_alarm_repeat, null);
		PullToRefreshListView pullRefreshList = (PullToRefreshListView)view.findViewById(R.id.pull_refresh_list);
		mListView = pullRefreshList.getRefreshableView();
		// The list divider is removed because each row draws its own divider image.
		mListView.setDivider(null);
		mMyAdapter = new MyAdapter();
		mListView.setAdapter(mMyAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// position 0 is the pull-to-refresh header
				if (position > 0) {
					// Subtracting one maps the list position to an adapter index, e.g. tapping
					// position 3 toggles index 2, which is bit 0x04.
					mMyAdapter.onSelected(position - 1);
				}
			}
		});
		return view;
	}

	@Override
	protected View getMainTitle(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_alarm_repeat_title, null);		
		ImageView arrow_left = (ImageView)view.findViewById(R.id.arrow_left);
		arrow_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((DravaFenCommonTabActivity)getActivity()).onBackPressed();
			}
		});
		return view;
	}
	
    /**
     * holder of listView items
     */
    class ItemHolder {
        TextView tv_date;
        ImageView imgv_selected;
        ImageView imgv_divider;
    }
	
    // repeat list item
    class Adapteritem {
    	public int id;
    	public boolean isSelected;
    }
	
	/**
	 * Holds one item per mask bit; the mask must already be set when this is constructed, because
	 * selection state is copied from it only here.
	 */
	private class MyAdapter extends BaseAdapter {
		private List<Adapteritem> adapteritems;
		
		public MyAdapter() {
			adapteritems = new ArrayList<Adapteritem>();
			
			// 0
			Adapteritem item = new Adapteritem();
			item.id = R.string.alarm_repeat_value1;
			// Item i is selected when bit 1 << i of mRepeat is set, e.g. mRepeat 0x05 selects
			// items 0 and 2.
			item.isSelected = (mRepeat & 0x01) == 0x01;
			adapteritems.add(item);
			// 1
			item = new Adapteritem();
			item.id = R.string.alarm_repeat_value2;
			item.isSelected = (mRepeat & 0x02) == 0x02;
			adapteritems.add(item);			
			// 2
			item = new Adapteritem();
			item.id = R.string.alarm_repeat_value3;
			item.isSelected = (mRepeat & 0x04) == 0x04;
			adapteritems.add(item);			
			// 3
			item = new Adapteritem();
			item.id = R.string.alarm_repeat_value4;
			item.isSelected = (mRepeat & 0x08) == 0x08;
			adapteritems.add(item);		
			// 4
			item = new Adapteritem();
			item.id = R.string.alarm_repeat_value5;
			item.isSelected = (mRepeat & 0x10) == 0x10;
			adapteritems.add(item);		
			// 5
			item = new Adapteritem();
			item.id = R.string.alarm_repeat_value6;
			item.isSelected = (mRepeat & 0x20) == 0x20;
			adapteritems.add(item);								
			// 6
			item = new Adapteritem();
			item.id = R.string.alarm_repeat_value7;
			item.isSelected = (mRepeat & 0x40) == 0x40;
			adapteritems.add(item);				
		}
		
		/**
		 * To clear a bit, 0x7f minus that bit gives a mask of the other six bits, e.g. position 2:
		 * 0x7f - 0x04 = 0x7b, and 0x05 & 0x7b = 0x01; to set a bit, it is ORed in.
		 */
		public void onSelected(int position) {
			if (position < adapteritems.size()) {
				boolean isSelected = adapteritems.get(position).isSelected;
				if (isSelected) {
					int op = 0x7f - (1 << position);
					mRepeat &= op;
				} else {
					mRepeat |= (1 << position);
				}
				
				// The new mask is posted before the row flag flips and the list redraws, so
				// subscribers receive the updated value.
				EventBus.getDefault().post(new Integer(mRepeat), "EVENT_TAG_REPEAT");
				adapteritems.get(position).isSelected = isSelected ? false : true;
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			return adapteritems == null ? 0 : adapteritems.size();
		}

		@Override
		public Object getItem(int position) {
			return adapteritems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder = null;
			// Rows are inflated once and reused through the ItemHolder stored in the view tag,
			// which avoids repeated findViewById calls.
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.item_alarm_repeat,
						parent, false);
				holder = new ItemHolder();
				holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
				holder.imgv_selected = (ImageView)convertView.findViewById(R.id.imgv_selected);
				holder.imgv_divider = (ImageView)convertView.findViewById(R.id.imgv_divider);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			
			Adapteritem adapteritem = adapteritems.get(position);
			holder.tv_date.setText(adapteritem.id);
			if (adapteritem.isSelected) {
				holder.imgv_selected.setVisibility(View.VISIBLE);
			} else {
				holder.imgv_selected.setVisibility(View.INVISIBLE);
			}
			
			// The last row hides its divider so that no line appears under the final item.
			if (position == (adapteritems.size() - 1)) {
				holder.imgv_divider.setVisibility(View.INVISIBLE);
			} else {
				holder.imgv_divider.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
	}
}
