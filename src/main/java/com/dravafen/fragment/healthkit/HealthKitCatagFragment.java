/*
 * Shows the health-goal categories as a list of fixed-height image rows and opens the add-goal
 * screen when a row is tapped. The category list lives on the shared HealthKitReq taken from
 * RequestManager. Building the view starts a server pull under a progress dialog. The result
 * arrives through EventBus under the tag "HealthCatagTag", which dismisses the dialog and makes
 * the adapter re-read the list. Registration in onAttach and unregistration in onDetach limit
 * delivery to while the fragment is attached.
 */
package com.dravafen.fragment.healthkit;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.model.health.HealthCatag;
import com.dravafen.baby.server.HealthKitReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.ScreenConfig;
import com.dravafen.fragment.CommonTitleFragment;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Description: 健康目标分类界面
 */
public class HealthKitCatagFragment extends CommonTitleFragment {
    private static final int DESIGN_WIDTH = 1242;
    private static final int DESIGN_HEIGHT = 689;
    private LayoutInflater mLayoutInflater;
    private PullToRefreshListView mPullToRefreshListView;
    private MyAdapter mMyAdapter;
    private HealthKitReq mHealthKitReq;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The same request object carries both the downloaded categories and the chosen category
        // index, so this screen and the add-goal screen share its state.
        mHealthKitReq = RequestManager.getInstance().getmHealthKitReq();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View getFragmentlistView(LayoutInflater inflater,
                                       Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_healthkit, null);
        this.mLayoutInflater = inflater;
        this.mPullToRefreshListView = (PullToRefreshListView) contentView
                .findViewById(R.id.pull_refresh_message_list);
        this.mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ListView mListView = this.mPullToRefreshListView.getRefreshableView();
        mMyAdapter = new MyAdapter();
        // Scales the design row height of 458 to the screen width with integer division. A 1080 px
        // wide screen gives 1080 * 458 / 1242 = 494640 / 1242 = 398 px.
        mMyAdapter.setmHeight(ScreenConfig.ScreenW * 458 / DESIGN_WIDTH);
        mListView.setDivider(null);
        mListView.setAdapter(mMyAdapter);
        //pull the categories from server
        showRoundProcessDialog();
        // The request only starts the download. The refresh after it shows whatever list the
        // request object holds right now, which may be null (zero rows) until listenHealthCatag
        // fires.
        this.mHealthKitReq.pullHealthCatag();
        mMyAdapter.refresh();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the clicked position minus one as the current category index, so the row
                // at position 1 becomes index 0.
                mHealthKitReq.setmCurHealthCatag(position - 1);
                HealthKitAddGoalFragment healthKitAddGoalFragment = new HealthKitAddGoalFragment();
                ((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(healthKitAddGoalFragment , "healthKitAddGoalFragment", true);
            }
        });
        return contentView;
    }

    @Override
    protected View getMainTitle(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_message_title, null);
        ImageView imgv_back = (ImageView) view.findViewById(R.id.imgv_back);
        imgv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks HealthKitGoalFragment (via its TAG_PULL_GOLAS subscriber) to reload goals
                // before this screen is popped. A goal added from here then shows up on return.
                EventBus.getDefault().post("catag", HealthKitGoalFragment.TAG_PULL_GOLAS);
                ((DravaFenCommonTabActivity)getActivity()).onBackPressed();
            }
        });
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_date.setText(R.string.health_catag_title);
        return view;
    }

    @Subscriber(tag = "HealthCatagTag")
    private void listenHealthCatag(HealthKitReq.ServerStatus serverStatus){
        cancelRoundProcessDialog();
        if(serverStatus == HealthKitReq.ServerStatus.Ok){
            mMyAdapter.refresh();
        }else if(serverStatus == HealthKitReq.ServerStatus.Empty){
            mMyAdapter.refresh();
        }else{
            //maybe network error or other error
            mMyAdapter.refresh();
        }
    }

    /**
     * Holds a reference to the request object's category list, taken again on each refresh(). Rows
     * are sized by mHeight, which must be set before the first getView.
     */
    private class MyAdapter extends BaseAdapter {
        private ImageLoader imageLoader;
        private List<HealthCatag> mHealthCatags;
        private int mHeight;

        public MyAdapter() {
            imageLoader = DravaFenApplication.INSTANCE.getImageLoader();
        }

        public void setmHeight(int mHeight) {
            this.mHeight = mHeight;
        }

        public void refresh() {
            this.mHealthCatags = mHealthKitReq.getmHealthCatags();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows. getItem and getView are then never asked for a
            // position.
            return mHealthCatags == null ? 0 : mHealthCatags.size();
        }

        @Override
        public Object getItem(int position) {
            return mHealthCatags.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Kept as a field but only used inside one getView call at a time.
         */
        private ViewGroup.LayoutParams layoutParams;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder itemHolder;
            // Inflation and findViewById happen once per recycled row. Later binds reuse the child
            // views cached in the ItemHolder tag.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_heath_menu, parent, false);
                itemHolder = new ItemHolder();
                itemHolder.rl_catag_item = (RelativeLayout) convertView.findViewById(R.id.rl_catag_item);
                itemHolder.networkImageView = (NetworkImageView) convertView.findViewById(R.id.niv);
                itemHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                itemHolder.tv_arrow = (TextView) convertView.findViewById(R.id.tv_arrow);
                itemHolder.tv_thumpup = (TextView) convertView.findViewById(R.id.tv_thumpup);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }
            // The height is reapplied on every bind, so inflated and recycled rows alike keep the
            // scaled height rather than the layout's own.
            layoutParams = itemHolder.rl_catag_item.getLayoutParams();
            layoutParams.height = mHeight;
            itemHolder.rl_catag_item.setLayoutParams(layoutParams);

            HealthCatag healthCatag = mHealthCatags.get(position);
            // Passing a new URL on each bind lets a recycled NetworkImageView drop the previous
            // row's image request.
            itemHolder.networkImageView.setImageUrl(healthCatag.getH_img(),imageLoader);
            itemHolder.tv_title.setText(healthCatag.getH_name());
            // The int is padded to exactly six or eight hex digits, which Color.parseColor requires;
            // e.g. 0xFF3366 becomes "#ff3366" and 0x0033FF becomes "#0033ff".
            int textColor = healthCatag.getH_text_color();
            // When the top byte is set, all eight digits are kept, so 0x80FF3366 becomes
            // "#80ff3366". A negative int such as 0xFF112233 prints as "#ff112233".
            String colorHex = String.format((textColor & 0xFF000000) == 0 ? "#%06x" : "#%08x", textColor);
            itemHolder.tv_title.setTextColor(Color.parseColor(colorHex));
            itemHolder.tv_arrow.setTextColor(Color.parseColor(colorHex));

            // Converted to a String so an int count is not taken by setText(int) as a string
            // resource id.
            itemHolder.tv_thumpup.setText(String.valueOf(healthCatag.getH_user_count()));
            return convertView;
        }
    }

    /**
     * Cached child views for one row, stored as the row view's tag.
     */
    static class ItemHolder {
        RelativeLayout rl_catag_item;
        NetworkImageView networkImageView;
        TextView tv_title;
        TextView tv_arrow;
        TextView tv_thumpup;
    }
}
