/*
 * Lists the user's health goals in a pull-to-refresh list whose rows can be swiped to reveal a
 * delete button. Tapping a row opens the rank screen, the row's indicator opens a detail dialog,
 * and the title's add button opens the category screen. Goals are loaded by
 * HealthKitReq.pullHealthGoals. Results return through EventBus under "HealthGoalTag", after which
 * the adapter re-reads getHealthTitles. A delete calls removeGoal; on an Ok "RemoveGoalTag" answer
 * the goals are pulled again, and that second answer dismisses the progress dialog. A String
 * posted under TAG_PULL_GOLAS, as the category screen does on back, also triggers a reload.
 */
package com.dravafen.fragment.healthkit;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.android.framework.customview.swipemuenulistview.SwipeMenu;
import com.android.framework.customview.swipemuenulistview.SwipeMenuCreator;
import com.android.framework.customview.swipemuenulistview.SwipeMenuItem;
import com.android.framework.customview.swipemuenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.customview.PullToRefreshSwipeMenuListView;
import com.dravafen.baby.dialog.GoalAlertDialog;
import com.dravafen.baby.model.health.HealthTitle;
import com.dravafen.baby.server.HealthKitReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.ScreenConfig;
import com.dravafen.fragment.CommonTitleFragment;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Description: 健康目标显示页面，点击之后进入到目标排行页面
 */
public class HealthKitGoalFragment extends CommonTitleFragment {
    /**
     * Public so HealthKitCatagFragment can post to it. The subscriber below ignores the posted
     * value.
     */
    public static final String TAG_PULL_GOLAS = "TAG_PULL_GOLAS";
    private PullToRefreshSwipeMenuListView mPullToRefreshSwipeMenuListView;
    private LayoutInflater mLayoutInflater;
    private MyAdapter mMyAdapter;
    private TextView tv_add_goal;
    private HealthKitReq mHealthKitReq;
    private com.android.framework.customview.swipemuenulistview.SwipeMenuListView mSwipeMenuListView;
    /**
     * Kept so a second indicator tap refills an open dialog instead of stacking another one.
     */
    private GoalAlertDialog mGoalAlertDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mHealthKitReq = RequestManager.getInstance().getmHealthKitReq();
        EventBus.getDefault().register(this);
    }

    @Override
    protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_health_goal, null);
        this.mLayoutInflater = inflater;
        mPullToRefreshSwipeMenuListView = (PullToRefreshSwipeMenuListView) content.findViewById(R.id.swipemuenulistview);
        // Pulling down from the top starts a reload. listenHealthGoalReq ends the spinner with
        // onRefreshComplete whatever the status.
        mPullToRefreshSwipeMenuListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshSwipeMenuListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeMenuListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
                mHealthKitReq.pullHealthGoals();
            }
        });
        mSwipeMenuListView = mPullToRefreshSwipeMenuListView.getRefreshableView();
        mMyAdapter = new MyAdapter();
        // setDivider(null) resets the divider height to zero, so the height must be set
        // afterwards. This leaves a 4 dp empty gap (12 px at density 3).
        mSwipeMenuListView.setDivider(null);
        mSwipeMenuListView.setDividerHeight((int) (ScreenConfig.ScreenDesity * 4));
        mSwipeMenuListView.setMenuCreator(creator);
        mSwipeMenuListView.setAdapter(mMyAdapter);

        //pull the goals from server
        this.mHealthKitReq.pullHealthGoals();
        // Shows the goals already held by the request object while the pull runs. The list is
        // empty if none have loaded yet.
        mMyAdapter.refresh();
        mSwipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                jumptoRank(position);
            }
        });
        mSwipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the delete item, the only item the creator adds to each menu.
                switch (index) {
                    case 0:
                        removeItem(position);
                        break;
                }
                return false;
            }
        });

        mSwipeMenuListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });
        return content;
    }

    @Override
    protected View getMainTitle(LayoutInflater inflater) {
        View maintitle = inflater.inflate(R.layout.fragment_healthkit_title, null);
        this.tv_add_goal = (TextView) maintitle.findViewById(R.id.tv_add_goal);
        tv_add_goal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAdd();
            }
        });
        return maintitle;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "HealthGoalTag")
    private void listenHealthGoalReq(HealthKitReq.ServerStatus serverStatus) {
        // Every status stops the progress dialog and the pull spinner. Only Ok and Empty rebind
        // the adapter and re-read the list. Other statuses leave the current rows on screen.
        cancelRoundProcessDialog();
        mPullToRefreshSwipeMenuListView.onRefreshComplete();
        if (serverStatus == HealthKitReq.ServerStatus.Ok) {
            mSwipeMenuListView.setAdapter(mMyAdapter);
            mMyAdapter.refresh();
        } else if (serverStatus == HealthKitReq.ServerStatus.Empty) {
            mSwipeMenuListView.setAdapter(mMyAdapter);
            mMyAdapter.refresh();
        } else {
            //maybe network error or other error
        }
    }

    @Subscriber(tag = "RemoveGoalTag")
    private void listenHealthRemoveGoalReq(HealthKitReq.ServerStatus serverStatus) {
        // On success the progress dialog stays up through the follow-up pull, whose HealthGoalTag
        // answer dismisses it. On failure nothing further will dismiss it, so it is cancelled
        // here.
        if (serverStatus == HealthKitReq.ServerStatus.Ok) {
            mHealthKitReq.pullHealthGoals();
        } else {
            //maybe network error or other error
            cancelRoundProcessDialog();
        }
    }

    @Subscriber(tag = TAG_PULL_GOLAS)
    private void listenPullGoals(String event) {
        mHealthKitReq.pullHealthGoals();
    }

    /**
     * Builds one red delete item per row, 90 dp wide (180 px at density 2), with the delete icon.
     */
    private SwipeMenuCreator creator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getActivity());
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
            deleteItem.setWidth(dp2px(90));
            deleteItem.setIcon(R.drawable.ic_delete);
            menu.addMenuItem(deleteItem);
        }
    };

    private void onClickAdd() {
        HealthKitCatagFragment healthKitCatagFragment = new HealthKitCatagFragment();
        ((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(healthKitCatagFragment, "HealthKitCatagFragment", true);
    }

    private void jumptoRank(int position) {
        // Stores the row position on the shared request object as the current goal before pushing
        // the rank screen.
        mHealthKitReq.setmCurHealthTitle(position);
        HealthKitRankFragment healthKitRankFragment = new HealthKitRankFragment();
        ((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(healthKitRankFragment, "HealthKitRankFragment", true);
    }

    private void removeItem(final int position) {
        // The goal is sent to the server by its id as a String. The row stays in the list until
        // the reload after a successful delete replaces it.
        HealthTitle healthTitle = (HealthTitle) mMyAdapter.getItem(position);
        mHealthKitReq.removeGoal(String.valueOf(healthTitle.getId()));
        showRoundProcessDialog();
    }

    private class MyAdapter extends BaseAdapter {
        private List<HealthTitle> mHealthTitles;

        public void refresh() {
            this.mHealthTitles = mHealthKitReq.getHealthTitles();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mHealthTitles == null ? 0 : mHealthTitles.size();
        }

        @Override
        public Object getItem(int position) {
            return mHealthTitles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GoalViewHolder goalViewHolder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_healthkit_goal, parent, false);
                goalViewHolder = new GoalViewHolder();
                goalViewHolder.imgv_indicator = (ImageView) convertView.findViewById(R.id.imgv_indicator);
                goalViewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(goalViewHolder);
            } else {
                goalViewHolder = (GoalViewHolder) convertView.getTag();
            }
            HealthTitle healthTitle = mHealthTitles.get(position);
            // The bound goal is stored on the indicator on every bind, so the shared click
            // listener reads the goal of the row it is now showing, not an earlier one from a
            // recycled view.
            goalViewHolder.imgv_indicator.setTag(healthTitle);
            goalViewHolder.imgv_indicator.setOnClickListener(mIndicatorClickListener);
            goalViewHolder.tv_title.setText(healthTitle.getGoal_name());
            // The indicator image reflects the goal's completion flag. Both branches set it, so a
            // recycled view never keeps the previous row's image.
            if (healthTitle.isComplete()) {
                goalViewHolder.imgv_indicator.setImageResource(R.drawable.ic_healthkit_complete);
            } else {
                goalViewHolder.imgv_indicator.setImageResource(R.drawable.ic_healthkit_uncomplete);
            }

            return convertView;
        }

        /**
         * One listener serves all rows. It finds its goal through the view tag, and an untagged
         * view does nothing.
         */
        private View.OnClickListener mIndicatorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (object != null) {
                    HealthTitle healthTitle = (HealthTitle) object;
                    showGoalDialog(healthTitle.getGoal_name(), healthTitle.getCate_name(), healthTitle.getGoal_noti(), healthTitle.isComplete());
                }
            }
        };
    }

    static class GoalViewHolder {
        ImageView imgv_indicator;
        TextView tv_title;
    }

    private int dp2px(int dp) {
        // applyDimension multiplies dp by the display density. The cast then truncates, so 90 dp
        // at density 2.625 gives 236 px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * 显示目标达成详情
     *
     * @param title
     * @param subtitle
     * @param content
     * @param iscomplete
     */

    private void showGoalDialog(String title, String subtitle, String content, boolean iscomplete) {
        // While a dialog is showing, only its content is replaced. Otherwise a new non-cancelable
        // dialog is built, filled and shown.
        if (mGoalAlertDialog != null && mGoalAlertDialog.isShowing()) {
            mGoalAlertDialog.fillBlank(title, subtitle, content, iscomplete);
        } else {
            mGoalAlertDialog = new GoalAlertDialog(getActivity());
            mGoalAlertDialog.builder();
            mGoalAlertDialog.setCancelable(false);
            mGoalAlertDialog.fillBlank(title, subtitle, content, iscomplete);
            mGoalAlertDialog.show();
        }
    }
}
