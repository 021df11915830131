/*
 * Shows the ranking of users for the goal that HealthKitReq currently holds as its current
 * HealthTitle, with a header summarising the goal and a list of ranked users. getFragmentlistView
 * builds the list and header and calls pullRank; nothing fills the list until an EventBus event
 * tagged HealthRankTag arrives, and listenHealthRank then reloads the adapter from getmRankUsers
 * and rewrites the header. Tapping a row's star area sends addGood or removeGood, and the matching
 * AddGoodTag or RemoveGoodTag event calls oppositeOp on the remembered row before redrawing. The
 * fragment is registered on the EventBus from onAttach to onDetach, and the header views are
 * fields shared by initheader and listenHealthRank.
 */
package com.dravafen.fragment.healthkit;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.dialog.GoalAlertDialog;
import com.dravafen.baby.model.User;
import com.dravafen.baby.model.health.HealthTitle;
import com.dravafen.baby.server.HealthKitReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.ScreenConfig;
import com.dravafen.fragment.CommonTitleFragment;
import com.zaldeto.widget.WebCircleImageView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HealthKitRankFragment extends CommonTitleFragment {
    /**
     * Shared request object: it holds the current goal and the rank users this fragment reads, and
     * its calls produce the events handled below.
     */
    private HealthKitReq mHealthKitReq = RequestManager.getInstance().getmHealthKitReq();
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private MyAdapter mMyAdapter;
    private HealthTitle mHealthTitle;
    private LayoutInflater mLayoutInflater;
    /**
     * Colour and pixel size passed to getShowRealValue when the current value is styled; they are
     * read in onAttach, so they are set before any view is built.
     */
    private int mColor;
    private int mFontSize;
    /**
     * View holder cached in each row's tag so that getView looks up child views only when a row is
     * first inflated.
     */
    static class ItemHoder {
        LinearLayout ll_star;
        TextView tv_name;
        TextView tv_star;
        TextView tv_favour;
        ImageView iv_favour;
        WebCircleImageView webCircleImageView;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registering here lets the Subscriber methods below receive events; onDetach unregisters
        // to match.
        EventBus.getDefault().register(this);
        mColor =getResources().getColor( R.color.sense_white2);
        mFontSize = getResources().getDimensionPixelSize(R.dimen.font_largest);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Kept so that the adapter can inflate rows with the same inflater.
        mLayoutInflater = inflater;
        View view = inflater.inflate(R.layout.fragment_healthkit_rank,null);
        mHealthTitle = mHealthKitReq.getmCurHealthTitle();
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        // mListView must be set before initheader runs, because initheader may change its
        // background.
        mListView = mPullToRefreshListView.getRefreshableView();

        mListView.setDivider(null);
        // Gap between rows is 4 times ScreenConfig.ScreenDesity, so a value of 2.0 gives 8 pixels.
        mListView.setDividerHeight((int) (4*(ScreenConfig.ScreenDesity)));

        mMyAdapter = new MyAdapter();
        // The header is added before setAdapter; older ListView versions refuse addHeaderView
        // after an adapter is set. Adapter positions exclude the header, so the row tags still
        // index mUsers directly.
        mListView.addHeaderView(initheader(inflater,mListView));
        mListView.setAdapter(mMyAdapter);
        // The adapter stays empty (getCount 0 while mUsers is null) until a HealthRankTag event
        // triggers refresh.
        mHealthKitReq.pullRank(String.valueOf(mHealthTitle.getId()));
        return view;
    }

    @Override
    protected View getMainTitle(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_message_title, null);
        ImageView imgv_back = (ImageView) view.findViewById(R.id.imgv_back);
        imgv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before leaving, this posts "ranked" under tag TAG_PULL_GOLAS so that subscribers
                // to that tag are notified.
                EventBus.getDefault().post("ranked","TAG_PULL_GOLAS");
                ((DravaFenCommonTabActivity)getActivity()).onBackPressed();
            }
        });
        TextView textView = (TextView) view.findViewById(R.id.tv_date);
        textView.setText(mHealthKitReq.getmCurHealthTitle().getGoal_name());
        return  view;
    }

    @Subscriber(tag ="HealthRankTag")
    private void listenHealthRank(HealthKitReq.ServerStatus serverStatus){
        // This runs before the status check, so it happens on success and on failure alike.
        cancelRoundProcessDialog();
        if (serverStatus== HealthKitReq.ServerStatus.Ok){
            // On success the rows are reloaded and every header view is refreshed from
            // mHealthTitle, repeating the steps in initheader.
            mMyAdapter.refresh();
            if (mHealthTitle.isComplete()){
              tv_complete.setText(R.string.rank_complete);
                imgv_status.setImageResource(R.drawable.ic_healthkit_complete);
            }else{
               tv_complete.setText(R.string.rank_uncomplete);
                imgv_status.setImageResource(R.drawable.ic_healthkit_uncomplete);
                // Only the uncomplete branch sets the header and list backgrounds to basecolor;
                // the complete branch leaves them as they are.
                ll_rank_header.setBackgroundResource(R.color.basecolor);
                mListView.setBackgroundResource(R.color.basecolor);
            }
            tv_star.setText(String.valueOf(mHealthTitle.getStandard()));
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            mHealthTitle.getShowRealValue(ssb,mColor,mFontSize);
            tv_real_value.setText(ssb);
            tv_goal.setText(mHealthTitle.getGoal_title());
        }else{
            // On failure the adapter still reloads whatever getmRankUsers returns, but the header
            // is not touched.
            mMyAdapter.refresh();
        }
    }
    @Subscriber(tag="AddGoodTag")
    private void listenAddGoodTag(HealthKitReq.ServerStatus serverStatus){
        if (serverStatus== HealthKitReq.ServerStatus.Ok){
            // clickPos is the row recorded by the last star tap, so oppositeOp updates that user
            // before refresh redraws the list.
            mHealthKitReq.oppositeOp(mMyAdapter.getClickPos());
            mMyAdapter.refresh();
        }
    }
    @Subscriber(tag="RemoveGoodTag")
    private void listenRemoveGoodTag(HealthKitReq.ServerStatus serverStatus){
        if (serverStatus==HealthKitReq.ServerStatus.Ok){
            mHealthKitReq.oppositeOp(mMyAdapter.getClickPos());
            mMyAdapter.refresh();
        }
    }
    /**
     * Adapter whose rows come from mHealthKitReq.getmRankUsers(); mUsers stays null until the
     * first refresh.
     */
    private class MyAdapter extends BaseAdapter{
        private List<User > mUsers;
        /**
         * Position of the last tapped row, written by mClickListener and read by the Add/Remove
         * event handlers.
         */
        private int clickPos ;

        public int getClickPos() {
            return clickPos;
        }

        private void refresh(){
            mUsers = mHealthKitReq.getmRankUsers();
            // The ranking title is shown once the list has at least one user; nothing here hides
            // it again.
            if (mUsers!= null && mUsers.size()>0){
                tv_ranklist.setVisibility(View.VISIBLE);
            }
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            // A null list counts as empty, so getView and getItem are not reached before the first
            // refresh.
            return mUsers==null?0:mUsers.size();
        }

        @Override
        public Object getItem(int position) {
            return mUsers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHoder itemHoder;
            if (convertView==null){
                itemHoder = new ItemHoder();
                convertView = mLayoutInflater.inflate(R.layout.item_healthkit_rank,parent,false);
                itemHoder.ll_star = (LinearLayout) convertView.findViewById(R.id.ll_star);
                itemHoder.webCircleImageView = (WebCircleImageView)convertView.findViewById(R.id.webCircleView);
                itemHoder.tv_name= (TextView) convertView.findViewById(R.id.tv_name);
                itemHoder.tv_star = (TextView) convertView.findViewById(R.id.tv_star);
                itemHoder.tv_favour = (TextView) convertView.findViewById(R.id.tv_favour);
                itemHoder.iv_favour = (ImageView) convertView.findViewById(R.id.iv_favour);
                convertView.setTag(itemHoder);
            }else{
                itemHoder = (ItemHoder) convertView.getTag();
            }
            User user = mUsers.get(position);
            // The position is stored on the star area so that the shared click listener knows
            // which user was tapped.
            itemHoder.ll_star.setTag(new Integer(position));
            itemHoder.ll_star.setOnClickListener(mClickListener);
            itemHoder.webCircleImageView.setUrl(user.mProfile.getAvatar_url());
            itemHoder.tv_name.setText(user.mProfile.getNick());
            itemHoder.tv_star.setText(String.valueOf(user.mRankShoeInfo.getReal_value()));
            itemHoder.tv_favour.setText(String.valueOf(user.mRankShoeInfo.getGoal_good()));
            // Both branches set an icon, so a recycled row never keeps the previous user's favour
            // state.
            if (user.mRankShoeInfo.isGood()){
                itemHoder.iv_favour.setImageResource(R.drawable.ic_healthkit_favour);
            }else{
                itemHoder.iv_favour.setImageResource(R.drawable.ic_healthkit_favour_grey);
            }
            return convertView;
        }
        private View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (object!=null){
                    Integer integer = (Integer)object;
                    // The tag is checked against the current list size because the list may have
                    // been replaced since the row was bound.
                    if (integer!=null && integer<mUsers.size()){
                        clickPos = integer;
                        User user  = (User) mUsers.get(clickPos);
                        // Tapping toggles: a user already marked good gets removeGood, otherwise
                        // addGood; the result comes back as an event.
                        if (user.mRankShoeInfo.isGood()){
                            cancelGoodToUser(String.valueOf(mHealthTitle.getId()),user.uid);
                        }else{
                            giveGoodToUser(String.valueOf(mHealthTitle.getId()),user.uid);
                        }
                    }
                }
            }
        };
    }
    private void giveGoodToUser(String goal_id,String uid){
        mHealthKitReq.addGood(goal_id,uid);
    }
    private void cancelGoodToUser(String goal_id,String uid){
        mHealthKitReq.removeGood(goal_id,uid);
    }
    private LinearLayout ll_rank_header;
    private LinearLayout ll_title;
    private TextView tv_ranklist;
    private ImageView imgv_status;
    private TextView tv_complete;
    private TextView tv_goal;
    private TextView tv_star;
    private TextView tv_real_value;
    private GoalAlertDialog mGoalAlertDialog;
    /**
     * Builds the list header and stores its views in the fields above. It must run after
     * mHealthTitle and mListView are assigned, which getFragmentlistView does first.
     */
    private View initheader(LayoutInflater inflater, ViewGroup root) {
        final View header = inflater.inflate(R.layout.header_healthkit_rank, root, false);
        ll_title = (LinearLayout)header.findViewById(R.id.ll_title);
        ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title area shows the goal's name, category, notice text and
                // completion in a dialog.
                showGoalDialog(mHealthTitle.getGoal_name(),mHealthTitle.getCate_name(),mHealthTitle.getGoal_noti(),mHealthTitle.isComplete());
            }
        });
        ll_rank_header = (LinearLayout) header.findViewById(R.id.ll_rank_header);
        tv_ranklist = (TextView) header.findViewById(R.id.tv_ranklist);//排行榜
        //隐藏起来
        tv_ranklist.setVisibility(View.INVISIBLE);
        imgv_status = (ImageView) header.findViewById(R.id.imageView1);//完成状况
        tv_complete = (TextView) header.findViewById(R.id.tv_complete);//完成状况
        tv_goal = (TextView) header.findViewById(R.id.tv_goal);//目标
        tv_star = (TextView) header.findViewById(R.id.tv_star);//建议目标
        tv_real_value = (TextView) header.findViewById(R.id.tv_real_value);//目前值
        tv_goal.setText(mHealthTitle.getGoal_title());
        if (mHealthTitle.isComplete()){
            tv_complete.setText(R.string.rank_complete);
            imgv_status.setImageResource(R.drawable.ic_healthkit_complete);
        }else{
            tv_complete.setText(R.string.rank_uncomplete);
            imgv_status.setImageResource(R.drawable.ic_healthkit_uncomplete);
            mListView.setBackgroundResource(R.color.basecolor);
        }
        tv_star.setText(String.valueOf(mHealthTitle.getStandard()));
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        mHealthTitle.getShowRealValue(ssb,mColor,mFontSize);
        tv_real_value.setText(ssb);
        return header;
    }
    /**
     * If the dialog is already showing, its contents are replaced in place; otherwise a new
     * non-cancelable dialog is built, filled and shown, with builder() called before fillBlank.
     */
    private void showGoalDialog(String title, String subtitle, String content, boolean iscomplete) {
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
