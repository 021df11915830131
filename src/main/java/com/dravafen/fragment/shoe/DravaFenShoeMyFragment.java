/*
 * Shows the shoe's history as a pull-to-refresh expandable list, under a title bar of status and
 * navigation icons. onCreateView inflates the layout and builds the title bar. It wires pull-down
 * to a full resync and pull-up to loading more events, then installs a header and
 * MyExpandableAdapter. refreshListData reloads the adapter from mCommonReq, stamps the last-update
 * label and ends the refresh animation. Each record becomes one group row with exactly one child
 * row, and tapping either row opens a map fragment for that record, but only when the record has a
 * location.
 */
package com.dravafen.fragment.shoe;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.framework.customview.smoothprogressbar.SmoothProgressBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.ReceiveProtocol;
import com.dravafen.baby.model.DravaFenData;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.TimeZoneUtils;
import com.dravafen.fragment.me.DravaFenMapFragment;
import com.dravafen.fragment.shoe.me.DravaFenShoeChartFragment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 鞋子需求的界面
 *
 */
public class DravaFenShoeMyFragment extends DravaFenShoeWeatherBaseMyFragment {

    protected ImageView chat_icon;

    /**
     * Kept from onCreateView so that getGroupView and getChildView can inflate rows later, so it
     * must be set before the adapter draws anything.
     */
    protected LayoutInflater mLayoutInflater;

    /**
     * Created in onCreateView, and refreshListData uses it directly, so a refresh only works after
     * the view has been built.
     */
    private MyExpandableAdapter mExpandableAdapter;

    private ExpandableListView mExpandableListView = null;


    // 用来表示界面主视图背景的view,以此view为基准，将背景显示铺满
    private View main_bg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me_shoe, container,
                false);
        main_bg = view.findViewById(R.id.main_bg);
        // The background set here is released again in onDetach through AppUtil.clearBackground.
        AppUtil.setBackground(main_bg,getResources(),R.drawable.bg_shoe_main);
        this.mLayoutInflater = inflater;

        initVariables();
        initTitle(view);


        mViewStub = (ViewStub) view.findViewById(R.id.viewstup_promot);
        mAbPullToRefreshListView = (PullToRefreshExpandableListView) view.findViewById(R.id.pull_refresh_expandable_list);
        // 设置可以下拉刷新和上拉加载
        mAbPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mExpandableListView = mAbPullToRefreshListView.getRefreshableView();
        mAbPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pull-down first has the receive protocol refresh local data to the server, then
                // asks mCommonReq to pull all activities and last events; the spinner is stopped
                // only when refreshListData calls onRefreshComplete.
                ReceiveProtocol receiveProtocol = ClipProtocol.getInstance().getmReceiveProtocol();
                receiveProtocol.refreshLocalToServer();
                mCommonReq.pullAllActivitiesAndLastEvents(null, new AtomicInteger(4));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pull-up passes mCommonReq's own stored from-time back to it, with true, to fetch
                // the latest events.
                mCommonReq.get_latest_events(mCommonReq.getFromtime(), true);
            }
        });

        mExpandableAdapter = new MyExpandableAdapter();
        // The header is built first and added before setAdapter, because older ListView versions
        // reject a header added after an adapter is set.
        initHeaderView(inflater, mExpandableListView);
        mExpandableListView.setDivider(null);
        // No group indicator is shown because getGroupView expands every group it draws, so an
        // expand arrow would have nothing to toggle.
        mExpandableListView.setGroupIndicator(null);
        mExpandableListView.addHeaderView(this.mHeaderView);
        mExpandableListView.setAdapter(mExpandableAdapter);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppUtil.clearBackground(main_bg);
    }


    /**
     * Reads the pairing state once, when the view is created: a paired device shows the divider
     * and the connected icon, and an unpaired one shows the running progress bar and the
     * disconnected icon.
     */
    private void initTitle(View maintitle) {
        this.mSmoothProgressBar = (SmoothProgressBar) maintitle.findViewById(R.id.loading_progressbar);
        mDivider = maintitle.findViewById(R.id.my_divider);
        if (mBleSendProxy.isPaired()) {
            this.mSmoothProgressBar.setVisibility(View.INVISIBLE);
            mDivider.setVisibility(View.VISIBLE);
        } else {
            this.mSmoothProgressBar.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.INVISIBLE);
        }
        this.mSmoothProgressBar.setSmoothProgressDrawableColors(getResources().getIntArray(R.array.gplus_colors));
        this.mSmoothProgressBar.setSmoothProgressDrawableSeparatorLength(0);
        this.mSmoothProgressBar.setSmoothProgressDrawableSpeed(2.0f);

        chat_icon = (ImageView) maintitle.findViewById(R.id.chat_icon);
        chat_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The receive protocol's stack is cleared before the chart screen is added on top.
                ReceiveProtocol receiveProtocol = ClipProtocol.getInstance().getmReceiveProtocol();
                receiveProtocol.clearStack();
                DravaFenShoeChartFragment chatFragment = new DravaFenShoeChartFragment();
                ((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(chatFragment, "DravaFenShoeChartFragment", true);
            }
        });

        // 设备icon显示成已经连接与未连接2种状态
        devicestatus = (ImageView) maintitle.findViewById(R.id.devicestatus);

        if (mBleSendProxy.isPaired()) {
            devicestatus.setImageResource(R.drawable.device_status);
        } else {
            devicestatus.setImageResource(R.drawable.ic_shoe_disconnected_device);
        }
        devicestatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });

        maintitle.findViewById(R.id.imgv_setting).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShoeSettingFragment dravaFenSettingFragment = new ShoeSettingFragment();
                ((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(dravaFenSettingFragment, "ShoeSettingFragment", true);
            }
        });
    }

    @Override
    protected void refreshListData() {
        mExpandableAdapter.refresh();
        mAbPullToRefreshListView.getLoadingLayoutProxy()
                .setLastUpdatedLabel(TimeZoneUtils.getLastRefreshTime(getActivity()));
        mAbPullToRefreshListView.onRefreshComplete();
    }


    /**
     * Holder for a child row, kept as the row view's tag; position is the group index, which
     * childonClickListener uses to find the record.
     */
    class ItemHolder {
        protected int position;
        protected TextView tv_desc_left;
        protected TextView tv_desc_center;
        protected TextView tv_desc_right;

        protected TextView tv_value_left;
        protected TextView tv_value_center;
        protected TextView tv_value_right;

    }

    /**
     * Holder for a group row, kept as the row view's tag; position is the group index read back by
     * groupOnClickListener.
     */
    class GroupItemHolder {
        protected TextView tv_start;
        protected TextView tv_duration;

        protected TextView tv_status;
        protected ImageView imgv_status;
        protected int position;
        protected ImageView imgv_map;
    }

    //内部类表属性结构展示
    class MyExpandableAdapter extends BaseExpandableListAdapter {
        /**
         * Taken from mCommonReq on each refresh and null until the first one, in which case the
         * group and child counts are both 0.
         */
        private ArrayList<DravaFenData> mDravaFenDatas;

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Notifying right after registering makes a newly attached observer, such as the list
            // during setAdapter, read the current data at once.
            super.registerDataSetObserver(observer);
            notifyDataSetChanged();
        }

        public void refresh() {
            mDravaFenDatas = mCommonReq.getmDravaFenDatas();
            notifyDataSetChanged();
            // The list scrolls only if it grew since a previous refresh with a nonzero count. It
            // scrolls over 1000 ms by the list height divided by the number of visible children,
            // about one row; for example, a height of 1200 px with 6 children scrolls 200 px.
            if (mDravaFenDatas != null && mPreCount != 0 && mDravaFenDatas.size() > mPreCount) {
                mExpandableListView.smoothScrollBy(mExpandableListView.getHeight() / mExpandableListView.getChildCount(), 1000);
            }
            // Recording the new size, or 0 for null, is what the next refresh compares against, so
            // the first load never scrolls.
            mPreCount = mDravaFenDatas == null ? 0 : mDravaFenDatas.size();
        }

        /**
         * Every group has one child that shows the same record, so the lookup goes by group index
         * and childPosition is ignored.
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mDravaFenDatas.get(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Reuses convertView and its ItemHolder tag when one is given, and otherwise inflates
         * item_history_list and caches its six text views. The click listener and holder position
         * are set again on every bind because a recycled view may have belonged to another group.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            ItemHolder itemHolder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_history_list, parent, false);

                itemHolder = new ItemHolder();
                itemHolder.tv_desc_left = (TextView) convertView.findViewById(R.id.tv_left_desc);
                itemHolder.tv_desc_center = (TextView) convertView.findViewById(R.id.tv_center_desc);
                itemHolder.tv_desc_right = (TextView) convertView.findViewById(R.id.tv_right_desc);
                itemHolder.tv_value_left = (TextView) convertView.findViewById(R.id.tv_left_value);
                itemHolder.tv_value_center = (TextView) convertView.findViewById(R.id.tv_center_value);
                itemHolder.tv_value_right = (TextView) convertView.findViewById(R.id.tv_right_value);

                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }
            convertView.setOnClickListener(childonClickListener);
            DravaFenData dravaFenData = mDravaFenDatas.get(groupPosition);
            itemHolder.tv_desc_left.setText(dravaFenData.getDesc_left());
            itemHolder.tv_desc_center.setText(dravaFenData.getDesc_center());
            itemHolder.tv_desc_right.setText(dravaFenData.getDesc_right());
            itemHolder.tv_value_left.setText(dravaFenData.getValue_left());
            itemHolder.tv_value_center.setText(dravaFenData.getValue_center());
            itemHolder.tv_value_right.setText(dravaFenData.getValue_right());
            itemHolder.position = groupPosition;
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // One child per group whenever data exists, and 0 when the list has never been loaded.
            return mDravaFenDatas == null ? 0 : 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mDravaFenDatas.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return mDravaFenDatas == null ? 0 : mDravaFenDatas.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, and hasStableIds returns false, so an id follows the
            // position and not the record.
            return groupPosition;
        }

        /**
         * Reuses or inflates a group_history_list row in the same way as getChildView. The size
         * check leaves a row unbound if its position is past the current list. Each bound group is
         * expanded at once, so its child row is shown.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupItemHolder groupItemHolder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.group_history_list, parent, false);
                groupItemHolder = new GroupItemHolder();
                groupItemHolder.imgv_status = (ImageView) convertView.findViewById(R.id.imgv_status);
                groupItemHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                groupItemHolder.tv_duration = (TextView) convertView.findViewById(R.id.tv_duration);
                groupItemHolder.tv_start = (TextView) convertView.findViewById(R.id.tv_start_time);
                groupItemHolder.imgv_map = (ImageView) convertView.findViewById(R.id.imgv_map);
                convertView.setTag(groupItemHolder);
            } else {
                groupItemHolder = (GroupItemHolder) convertView.getTag();
            }

            if (groupPosition < mDravaFenDatas.size()) {
                convertView.setOnClickListener(groupOnClickListener);
                DravaFenData dravaFenData = mDravaFenDatas.get(groupPosition);
                groupItemHolder.imgv_status.setImageResource(dravaFenData.getStatus_type_id());
                groupItemHolder.tv_status.setText(dravaFenData.getDesc_status());
                groupItemHolder.tv_duration.setText(dravaFenData.getDesc_duration());
                groupItemHolder.tv_start.setText(dravaFenData.getDesc_from());
                // imgv_map is made INVISIBLE rather than GONE, so a row keeps the same layout
                // whether or not its record has a location.
                if (dravaFenData.isHas_location()) {
                    groupItemHolder.imgv_map.setVisibility(View.VISIBLE);
                } else {
                    groupItemHolder.imgv_map.setVisibility(View.INVISIBLE);
                }
                groupItemHolder.position = groupPosition;
                mExpandableListView.expandGroup(groupPosition);
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        /**
         * Finds the record through the position stored in the tapped row's holder and does nothing
         * for records without a location; otherwise it stores the record in mCommonReq and then
         * adds the map fragment.
         */
        private View.OnClickListener groupOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupItemHolder groupItemHolder = (GroupItemHolder) v.getTag();
                DravaFenData dravaFenData = mDravaFenDatas.get(groupItemHolder.position);
                if (dravaFenData.isHas_location()) {
                    DravaFenMapFragment dravaFenMapFragment = new DravaFenMapFragment();
                    mCommonReq.setmDravaFenData(dravaFenData);
                    ((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(dravaFenMapFragment, "DravaFenMapFragment", true);
                }
            }
        };

        /**
         * Behaves like groupOnClickListener for child rows; child holders also carry the group
         * index, so both rows of a record open the same map.
         */
        private View.OnClickListener childonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemHolder itemHolder = (ItemHolder) v.getTag();
                DravaFenData dravaFenData = mDravaFenDatas.get(itemHolder.position);
                if (dravaFenData.isHas_location()) {
                    DravaFenMapFragment dravaFenMapFragment = new DravaFenMapFragment();
                    mCommonReq.setmDravaFenData(dravaFenData);
                    ((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(dravaFenMapFragment, "DravaFenMapFragment", true);
                }
            }
        };

        /**
         * Size of the list at the previous refresh; it starts at 0, and 0 turns off the growth
         * scroll in refresh.
         */
        private int mPreCount = 0;
    }

}
