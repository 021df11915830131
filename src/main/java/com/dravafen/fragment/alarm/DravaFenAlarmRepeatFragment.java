/*
 * Shows the seven repeat choices as rows of a pull-to-refresh list, each row tied to one bit of
 * the repeat mask held in the shared AlarmInstance, and tapping a row flips that bit and redraws
 * its tick. The adapter copies the mask into per-row flags once, when it is built, and after that
 * keeps the flags and the mask in step on every tap. When the screen pauses it finds the alarm
 * edit fragment by tag and asks it to redraw its repeat text, so the mask changed here shows up
 * there.
 */
package com.dravafen.fragment.alarm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyLog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.fragment.CommonTitleFragment;

import java.util.ArrayList;
import java.util.List;

public class DravaFenAlarmRepeatFragment extends CommonTitleFragment {

    /**
     * Shared holder of the repeat mask; the edit fragment reads the same mask when it saves.
     */
    private AlarmInstance mAlarmInstance = AlarmInstance.getAlarmInstance();
    /**
     * Kept from getFragmentlistView because the adapter's getView inflates rows with it, so rows
     * can only be drawn after the list view has been built.
     */
    private LayoutInflater mLayoutInflater;
    private ListView mListView;
    private MyAdapter mMyAdapter;

    @Override
    protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {
        mLayoutInflater = inflater;
        View view = inflater.inflate(R.layout.fragment_alarm_repeat, null);
        PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        mListView = pullToRefreshListView.getRefreshableView();
        mListView.setDivider(null);
        // The constructor reads the current mask only once, so a mask changed elsewhere while this
        // screen is open is not shown until a new adapter is made.
        mMyAdapter = new MyAdapter();
        mListView.setAdapter(mMyAdapter);


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position 0 is the list header
                if (position > 0) {
                    // Subtracting one turns the list position into the adapter index, which is
                    // also the bit number: tapping position 3 gives index 2, which is bit 0x04.
                    mMyAdapter.onSelected(position - 1);
                }

            }
        });

        return view;
    }

    @Override
    protected View getMainTitle(LayoutInflater inflater) {
        View maintitle = inflater.inflate(R.layout.fragment_alarm_repeat_title, null);

        ImageView arrow_left = (ImageView) maintitle.findViewById(R.id.arrow_left);
        arrow_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DravaFenCommonTabActivity) getActivity()).onBackPressed();
            }
        });

        return maintitle;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The tag comes from the activity's own naming for that fragment; if nothing is registered
        // under it, the lookup gives null and no refresh happens.
        Fragment tempFragment = getActivity().getSupportFragmentManager().findFragmentByTag(((DravaFenCommonTabActivity) getActivity()).getTag("DravaFenEditAlarmFragment"));
        if (tempFragment != null) {
            DravaFenEditAlarmFragment tempEditAlarmFragment = (DravaFenEditAlarmFragment) tempFragment;
            tempEditAlarmFragment.refreshAlarmDesc();
        }
    }

    /**
     * Caches the three child views of a row in the row's tag, so a recycled row skips
     * findViewById.
     */
    class ItemHolder {
        TextView tv_date;
        ImageView imgv_selected;
        ImageView imgv_divider;
    }

    /**
     * id is the string resource used as the row label; isSelected mirrors that row's bit in the
     * mask.
     */
    class Adapteritem {
        public int id;
        public boolean isSelected;
    }

    private class MyAdapter extends BaseAdapter {
        private List<Adapteritem> adapteritems;

        public MyAdapter() {
            adapteritems = new ArrayList<Adapteritem>();
            // Row i is selected when bit (1 << i) is set; for example a mask of 0x05 selects rows
            // 0 and 2 and leaves the other five clear.
            int repeat = mAlarmInstance.getmRepeat();
            Adapteritem adapteritem1 = new Adapteritem();
            adapteritem1.id = R.string.alarm_repeat_value1;
            adapteritem1.isSelected = (repeat & 0x01) == 0x01;
            adapteritems.add(adapteritem1);

            Adapteritem adapteritem2 = new Adapteritem();
            adapteritem2.id = R.string.alarm_repeat_value2;
            adapteritem2.isSelected = (repeat & 0x02) == 0x02;
            adapteritems.add(adapteritem2);

            Adapteritem adapteritem3 = new Adapteritem();
            adapteritem3.id = R.string.alarm_repeat_value3;
            adapteritem3.isSelected = (repeat & 0x04) == 0x04;
            adapteritems.add(adapteritem3);

            Adapteritem adapteritem4 = new Adapteritem();
            adapteritem4.id = R.string.alarm_repeat_value4;
            adapteritem4.isSelected = (repeat & 0x08) == 0x08;
            adapteritems.add(adapteritem4);

            Adapteritem adapteritem5 = new Adapteritem();
            adapteritem5.id = R.string.alarm_repeat_value5;
            adapteritem5.isSelected = (repeat & 0x10) == 0x10;
            adapteritems.add(adapteritem5);

            Adapteritem adapteritem6 = new Adapteritem();
            adapteritem6.id = R.string.alarm_repeat_value6;
            adapteritem6.isSelected = (repeat & 0x20) == 0x20;
            adapteritems.add(adapteritem6);

            Adapteritem adapteritem7 = new Adapteritem();
            adapteritem7.id = R.string.alarm_repeat_value7;
            adapteritem7.isSelected = (repeat & 0x40) == 0x40;
            adapteritems.add(adapteritem7);
        }

        /**
         * Flips the bit for one row in the shared mask, writes the mask back, then flips the row's
         * cached flag so the redraw matches the mask without reading it again.
         */
        public void onSelected(int index) {
            // An index of 7 or more is ignored; the click handler only passes values of zero or
            // more.
            if (index < adapteritems.size()) {
                boolean isSelected = false;
                int repeat = mAlarmInstance.getmRepeat();
                isSelected = adapteritems.get(index).isSelected;
                if (isSelected) {
                    //remove
                    int mask = 0x7f - (0x01 << index);
                    repeat = repeat & mask;
                } else {
                    //add
                    int mask = 0x01 << index;
                    repeat = repeat | mask;
                }
                VolleyLog.e("repeat=" + repeat);
                mAlarmInstance.setmRepeat(repeat);

                // The cached flag is flipped only after the mask is stored, so both hold the same
                // state before notifyDataSetChanged redraws the rows.
                adapteritems.get(index).isSelected = !isSelected;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            // Gives an empty list when there are no items instead of failing on size().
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
            // Inflates a row and its holder only when no recycled view is passed in; otherwise the
            // holder stored in the view's tag is reused.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_alarm_repeat, parent, false);
                holder = new ItemHolder();
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.imgv_selected = (ImageView) convertView.findViewById(R.id.imgv_selected);
                holder.imgv_divider = (ImageView) convertView.findViewById(R.id.imgv_divider);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            Adapteritem adapteritem = adapteritems.get(position);
            // The int overload of setText treats id as a string resource and looks up its text.
            holder.tv_date.setText(adapteritem.id);
            if (adapteritem.isSelected) {
                holder.imgv_selected.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the tick's space in the layout, so the label does not move when
                // the row is toggled.
                holder.imgv_selected.setVisibility(View.INVISIBLE);
            }

            // The last row hides its divider, so no line is drawn under the final choice.
            if (position == adapteritems.size() - 1) {
                holder.imgv_divider.setVisibility(View.INVISIBLE);
            } else {
                holder.imgv_divider.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }
}
