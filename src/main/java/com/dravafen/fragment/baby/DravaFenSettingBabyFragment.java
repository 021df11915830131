/*
 * Shows the baby settings page: a pull-to-refresh list whose header carries the avatar, the
 * nickname and the stored user name, followed by five menu rows from an inner adapter, plus an
 * exit button and a back arrow. The fragment is registered with EventBus from onAttach to
 * onDetach. An "information" event ends the refresh and, on success, redraws the header from the
 * account. A "newmessage" event rebuilds the rows so the first row's badge follows a stored
 * per-account flag. Row clicks hand navigation to SettingProxy using the host
 * DravaFenCommonTabActivity.
 */
package com.dravafen.fragment.baby;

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

import com.android.volley.VolleyLog;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProfileForBaby;
import com.dravafen.baby.proxy.SettingProxy;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.DravaFenControl;
import com.dravafen.baby.util.GlideCircleTransform;
import com.dravafen.baby.util.TimeZoneUtils;
import com.dravafen.fragment.CommonTitleFragment;
import com.zaldeto.widget.WebCircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DravaFenSettingBabyFragment extends CommonTitleFragment {
    private PullToRefreshListView mAbPullToRefreshListView = null;
    private ListView mListView = null;
    private LayoutInflater mLayoutInflater;
    private View mheadLinearLayout = null;
    private TextView itemsTitle = null;
    private WebCircleImageView main_avatar = null;
    private ImageView circle_img;
    private TextView itemsText = null;
    private Button dravafen_exit = null;
    /**
     * Set in onAttach and read by the view setup, the listeners, the adapter and the subscribers,
     * so all of them depend on the fragment being attached first.
     */
    private AccountReq mAccountReq;
    private MyAdapter mAdapter;
    private View choose_twp;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mAccountReq = RequestManager.getInstance().getmAccountReq();
        // Registering here and unregistering in onDetach keeps the @Subscriber methods receiving
        // tagged events only while the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {
        mLayoutInflater = inflater;
        View view = inflater.inflate(R.layout.dravafen_setting_layout, null);
        mAbPullToRefreshListView = (PullToRefreshListView) view
                .findViewById(R.id.pull_refresh_expandable_list);

        mListView = mAbPullToRefreshListView.getRefreshableView();

        mListView.setDivider(null);
        mAbPullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        // The refresh request sends an empty parameter map; the spinner is ended
                        // in informationListener, not here.
                        Map<String, String> params = new HashMap<>();
                        mAccountReq.updatebabyProfile(params);
                    }
                });
        // With the mode set to DISABLED the pull gesture is switched off, so this listener is not
        // started by the user pulling the list.
        mAbPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);


        mheadLinearLayout = inflater.inflate(
                R.layout.setting_head_layout, null);

        main_avatar = (WebCircleImageView) mheadLinearLayout
                .findViewById(R.id.itemsIcon);
        circle_img = (ImageView) mheadLinearLayout
                .findViewById(R.id.itemsIcon_img);
        itemsTitle = (TextView) mheadLinearLayout
                .findViewById(R.id.itemsTitle);


        // Three cases: with no account or no baby profile, the avatar URL is set to null and the
        // title uses the stored user name. With a profile, Glide loads the avatar URL through a
        // circle transform into circle_img, the same URL is given to main_avatar, and the title
        // shows the nickname.
        Account account = mAccountReq.getAccount();
        DataManager dataManager = DataManager.getInstance();
        if (account == null) {
            main_avatar.setUrl(null);
            itemsTitle.setText(dataManager.getUsername());
        } else {
            ProfileForBaby profileForBaby = account.getmProfileForBaby();
            if (profileForBaby == null) {
                main_avatar.setUrl(null);
                itemsTitle.setText(dataManager.getUsername());
            } else {
                Glide.with(getContext())
                        .load(profileForBaby.getAvatar_url())
                        .transform(new GlideCircleTransform(getContext())).into(circle_img);
                main_avatar.setUrl(profileForBaby.getAvatar_url());
                itemsTitle.setText(profileForBaby.getNick());
            }
        }

        itemsText = (TextView) mheadLinearLayout
                .findViewById(R.id.itemsText);

        // The second header line always shows the stored user name, whichever branch above ran.
        itemsText.setText(DataManager.getInstance().getUsername());

        dravafen_exit = (Button) view.findViewById(R.id.dravafen_exit);
        dravafen_exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Exit only posts SignOut under the tag "exit"; whatever subscribes to that tag
                // does the sign-out.
                EventBus.getDefault().post(AccountTag.ExitType.SignOut, "exit");
            }
        });

        // Positions count the header view added below, so the header is position 0 and matches no
        // branch. Positions 1 to 6 each call one SettingProxy method, and any other position does
        // nothing.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                DravaFenCommonTabActivity commonTabActivity = (DravaFenCommonTabActivity) getActivity();

                if (position == 1) { // 个人信息
                    SettingProxy.moveToPerson(commonTabActivity);
                } else if (position == 2) { // 消息提醒
                    Account account1 = mAccountReq.getAccount();
                    String uid = account1 != null ? account1.getUid() : null;
                    // Stores false as the flag for the account's uid (null when there is no
                    // account). MyAdapter reads this flag into the first row's badge, but the
                    // badge is only re-read when the adapter is built or refresh() runs.
                    DravaFenControl.saveBabyBoolean(uid, false);
                    SettingProxy.moveToMessage(commonTabActivity);
                } else if (position == 4) { // 设备
                    SettingProxy.moveToDevice(commonTabActivity);
                } else if (position == 3) { // 功能
                    SettingProxy.moveToFunction(commonTabActivity);
                } else if (position == 5) { // 帮助与反馈
                    SettingProxy.moveToHelp(commonTabActivity);
                } else if (position == 6) { // 在线求购
                    SettingProxy.moveToBuy(commonTabActivity);
                }
            }
        });

        mAdapter = new MyAdapter();

        // The header is added before setAdapter; older Android versions reject addHeaderView after
        // an adapter is set.
        mListView.addHeaderView(mheadLinearLayout);
        mListView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected View getMainTitle(LayoutInflater inflater) {
        View maintitle = inflater.inflate(
                R.layout.fragment_setting_title_layout, null);
        maintitle.findViewById(R.id.arrow_left).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        ((DravaFenCommonTabActivity) getActivity()).onBackPressed();
                    }
                });
        return maintitle;
    }

    @Subscriber(tag = "information")
    private void informationListener(AccountTag.AccountCheck data) {
        // The refresh is completed for every result. Only on success are the last-updated label,
        // the rows and the header redrawn; any other result leaves the header as it was.
        mAbPullToRefreshListView.onRefreshComplete();
        if (data == AccountTag.AccountCheck.success) {
            mAbPullToRefreshListView
                    .getLoadingLayoutProxy()
                    .setLastUpdatedLabel(
                            TimeZoneUtils
                                    .getLastRefreshTime2(getActivity()));
            Account account = mAccountReq.getAccount();
            // notifyDataSetChanged redraws the existing rows but does not re-read the badge flag;
            // refresh() does that.
            mAdapter.notifyDataSetChanged();

            ProfileForBaby profileForBaby = account.getmProfileForBaby();
            Glide.with(getContext())
                    .load(profileForBaby.getAvatar_url())
                    .transform(new GlideCircleTransform(getContext())).into(circle_img);
            itemsTitle.setText(profileForBaby.getNick());
        }
    }

    @Subscriber(tag = "newmessage")
    private void newmessage(String bid) {
        // mAdapter is created and the header is added only in getFragmentlistView, so events that
        // arrive before the view is built are ignored instead of touching null views.
        if (mAdapter != null && mListView.getHeaderViewsCount() > 0) {
            mAdapter.refresh();
        }
    }

    /**
     * One menu row: a string resource for the title, a drawable resource for the icon, and whether
     * a badge dot is shown.
     */
    private class AdapterItem {
        private int titlId;
        private int imgId;
        private boolean isAddRed;

        private AdapterItem(int titlId, int imgId, boolean isAddRed) {
            this.titlId = titlId;
            this.imgId = imgId;
            this.isAddRed = isAddRed;
        }

    }

    /**
     * Holds five rows in a fixed order: message, function, device, help, buy. Only the first row
     * takes its badge from DravaFenControl's stored flag; the other four are always false.
     */
    private class MyAdapter extends BaseAdapter {
        private List<AdapterItem> mAdapterItems = new ArrayList<AdapterItem>();

        public MyAdapter() {
            VolleyLog.e("MyAdapter");
            Account account = mAccountReq.getAccount();
            // uid is null when there is no account and is passed to restoreBabyBoolean as it is,
            // with false as the default.
            String uid = account != null ? account.getUid() : null;
            AdapterItem personAdapterItem = new AdapterItem(
                    R.string.settting_baby_message,
                    R.drawable.ic_setting_sense_message,
                    DravaFenControl.restoreBabyBoolean(uid, false));
            mAdapterItems.add(personAdapterItem);
            AdapterItem deviceAdapterItem = new AdapterItem(
                    R.string.settting_baby_function,
                    R.drawable.ic_setting_function, false);
            mAdapterItems.add(deviceAdapterItem);
            AdapterItem messageAdapterItem = new AdapterItem(
                    R.string.settting_baby_device,
                    R.drawable.ic_setting_dravafen, false);
            mAdapterItems.add(messageAdapterItem);

            AdapterItem functionAdapterItem = new AdapterItem(
                    R.string.settting_baby_help,
                    R.drawable.ic_setting_help, false);
            mAdapterItems.add(functionAdapterItem);

            AdapterItem helpAdapterItem = new AdapterItem(
                    R.string.settting_baby_buy, R.drawable.ic_setting_buy,
                    false);
            mAdapterItems.add(helpAdapterItem);
        }

        /**
         * Clears the list and notifies, then rebuilds the same five rows with a freshly read flag
         * for the first one and notifies again. Between the two notifications the list has zero
         * rows.
         */
        public void refresh() {
            mAdapterItems.clear();
            notifyDataSetChanged();

            Account account = mAccountReq.getAccount();
            String uid = account != null ? account.getUid() : null;
            AdapterItem personAdapterItem = new AdapterItem(
                    R.string.settting_baby_message,
                    R.drawable.ic_setting_sense_message,
                    DravaFenControl.restoreBabyBoolean(uid, false));
            mAdapterItems.add(personAdapterItem);
            AdapterItem deviceAdapterItem = new AdapterItem(
                    R.string.settting_baby_function,
                    R.drawable.ic_setting_function, false);
            mAdapterItems.add(deviceAdapterItem);
            AdapterItem messageAdapterItem = new AdapterItem(
                    R.string.settting_baby_device,
                    R.drawable.ic_setting_dravafen, false);
            mAdapterItems.add(messageAdapterItem);

            AdapterItem functionAdapterItem = new AdapterItem(
                    R.string.settting_baby_help,
                    R.drawable.ic_setting_help, false);
            mAdapterItems.add(functionAdapterItem);

            AdapterItem helpAdapterItem = new AdapterItem(
                    R.string.settting_baby_buy, R.drawable.ic_setting_buy,
                    false);
            mAdapterItems.add(helpAdapterItem);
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
            // The id is just the position, because the rows have no other identity.
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ItemHoder itemHoder;
            // A new row view is inflated only when there is no view to reuse. Its children are
            // cached in an ItemHoder stored as the view's tag, so recycled views skip
            // findViewById.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(
                        R.layout.setting_list_layout, parent, false);
                itemHoder = new ItemHoder();
                itemHoder.imgv_icon = (BGABadgeImageView) convertView
                        .findViewById(R.id.itemsIcon);
                itemHoder.imgv_arrow = (ImageView) convertView
                        .findViewById(R.id.itemsGo);
                itemHoder.tv_title = (TextView) convertView
                        .findViewById(R.id.itemsTitle);
                convertView.setTag(itemHoder);
            } else {
                itemHoder = (ItemHoder) convertView.getTag();
            }
            AdapterItem item = mAdapterItems.get(position);
            itemHoder.tv_title.setText(item.titlId);
            itemHoder.imgv_icon.setImageResource(item.imgId);
            // Only the row at adapter position 0 changes its badge, showing a dot when isAddRed is
            // true and hiding it otherwise. For example, after position 2 was clicked and
            // refresh() ran, the flag reads false and the dot is hidden.
            if (position == 0) {
                if (item.isAddRed) {
                    itemHoder.imgv_icon.showCirclePointBadge();
                } else {
                    itemHoder.imgv_icon.hiddenBadge();
                }
            }

            return convertView;
        }

    }

    /**
     * The view holder for one row, filled once in getView and read back from the view's tag.
     */
    class ItemHoder {
        public BGABadgeImageView imgv_icon;
        public TextView tv_title;
        public ImageView imgv_arrow;
    }

}
