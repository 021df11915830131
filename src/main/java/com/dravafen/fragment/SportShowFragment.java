/*
 * Shows a list of exercises, either aerobic or anaerobic depending on the static SHOW_TYPE, and
 * opens a detail fragment for the tapped row. getFragmentlistView builds the ListView with
 * MyAdapter, whose constructor fills the rows from SHOW_TYPE. getMainTitle picks the matching
 * title and wires the back arrow to exit, which pops the back stack. A row tap goes to
 * onMyItemClick, which reads SHOW_TYPE again and maps the position to a new fragment handed to the
 * host activity. Row order in MyAdapter and the switch cases in onMyItemClick are linked by index
 * only, so both must change together.
 */
package com.dravafen.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.fragment.moresport.DeepSquatFragment;
import com.dravafen.fragment.moresport.HealthyWalkFragment;
import com.dravafen.fragment.moresport.JackJumpFragment;
import com.dravafen.fragment.moresport.JoggingFragment;
import com.dravafen.fragment.moresport.PlankFragment;
import com.dravafen.fragment.moresport.PullUpFragment;
import com.dravafen.fragment.moresport.PushUpFragment;
import com.dravafen.fragment.moresport.RopeSkiippingFragment;
import com.dravafen.fragment.moresport.SeatedEasyTwistFragment;
import com.dravafen.fragment.moresport.SideBendFragment;
import com.dravafen.fragment.moresport.SitupFragment;
import com.dravafen.fragment.moresport.UpstairsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动锻炼
 */
public class SportShowFragment extends CommonTitleFragment {

    /**
     * Selects which exercise set is shown; the value picks the title string, the rows built in
     * MyAdapter and the position mapping in onMyItemClick.
     */
    public enum SportShowType {
        aerobic, anaerobic;
    }

    /**
     * Static, so one value is shared by every instance of this fragment; it must be set before the
     * fragment builds its views, because the title and the adapter read it only at build time
     * while clicks read it again at tap time.
     */
    public static SportShowType SHOW_TYPE = SportShowType.aerobic;

    /**
     * Kept for MyAdapter.getView, which inflates rows after view creation; it is assigned before
     * setAdapter, so it is set before any row is drawn.
     */
    private LayoutInflater mLayoutInflater;

    @Override
    protected View getFragmentlistView(LayoutInflater layoutInflater, Bundle bundle) {
        mLayoutInflater = layoutInflater;
        View view = layoutInflater.inflate(R.layout.fragment_sport_show, null, false);
        ListView mListView = (ListView) view.findViewById(R.id.lv_sport_show);
        mListView.setAdapter(new MyAdapter());
        // Removes the list's own divider, since each row draws its own imgv_divider, which getView
        // hides on the last row.
        mListView.setDivider(null);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long l) {
                onMyItemClick(position);
            }
        });
        return view;
    }

    @Override
    protected View getMainTitle(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.fragment_plus_title, null, false);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        // Only aerobic gets the aerobic title; the other enum value, anaerobic, falls to the else
        // branch.
        if (SHOW_TYPE == SportShowType.aerobic) {
            tv_title.setText(R.string.sport_plus_aerobic);
        } else {
            tv_title.setText(R.string.sport_plus_anaerobic);
        }
        view.findViewById(R.id.arrow_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit();
            }
        });
        return view;
    }

    /**
     * Pops the top back-stack entry only when the fragment is attached to an activity and resumed;
     * otherwise the tap is ignored.
     */
    private void exit() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null && isResumed()) {
                fragmentManager.popBackStack();
            }
        }
    }

    private void onMyItemClick(int position) {
        // The cast requires the host activity to be a DravaFenCommonTabActivity; any other host
        // fails here with ClassCastException.
        DravaFenCommonTabActivity dravaFenCommonActivity = (DravaFenCommonTabActivity) getActivity();
        // Positions 0 to 6 follow the aerobic row order built in MyAdapter, e.g. position 2 is the
        // stair row and opens UpstairsFragment; the switch has no default, so any other position
        // does nothing.
        if (SHOW_TYPE == SportShowType.aerobic) {
            switch (position) {
                case 0: {
                    HealthyWalkFragment healthyWalkFragment = new HealthyWalkFragment();
                    // Each case creates a fresh fragment and passes it with a tag equal to its
                    // class name and the flag true; the same pattern repeats for every case below.
                    dravaFenCommonActivity.addMoreSportFragment(healthyWalkFragment, "HealthyWalkFragment", true);
                    break;
                }
                case 1: {
                    JoggingFragment joggingFragment = new JoggingFragment();
                    dravaFenCommonActivity.addMoreSportFragment(joggingFragment, "JoggingFragment", true);
                    break;
                }
                case 2: {
                    UpstairsFragment upstairsFragment = new UpstairsFragment();
                    dravaFenCommonActivity.addMoreSportFragment(upstairsFragment, "UpstairsFragment", true);
                    break;
                }
                case 3: {
                    JackJumpFragment jackJumpFragment = new JackJumpFragment();
                    dravaFenCommonActivity.addMoreSportFragment(jackJumpFragment, "JackJumpFragment", true);
                    break;
                }
                case 4: {
                    RopeSkiippingFragment ropeSkiippingFragment = new RopeSkiippingFragment();
                    dravaFenCommonActivity.addMoreSportFragment(ropeSkiippingFragment, "RopeSkiippingFragment", true);
                    break;
                }
                case 5: {
                    SideBendFragment sideBendFragment = new SideBendFragment();
                    dravaFenCommonActivity.addMoreSportFragment(sideBendFragment, "SideBendFragment", true);
                    break;
                }
                case 6: {
                    SeatedEasyTwistFragment seatedEasyTwistFragment = new SeatedEasyTwistFragment();
                    dravaFenCommonActivity.addMoreSportFragment(seatedEasyTwistFragment, "SeatedEasyTwistFragment", true);
                    break;
                }
            }
        } else {
            // Positions 0 to 4 match the anaerobic rows in adapter order: squat, plank, crunch,
            // push-ups, pull-ups.
            switch (position) {
                case 0: {
                    DeepSquatFragment deepSquatFragment = new DeepSquatFragment();
                    dravaFenCommonActivity.addMoreSportFragment(deepSquatFragment, "DeepSquatFragment", true);
                    break;
                }
                case 1: {
                    PlankFragment plankFragment = new PlankFragment();
                    dravaFenCommonActivity.addMoreSportFragment(plankFragment, "PlankFragment", true);
                    break;
                }
                case 2: {
                    SitupFragment situpFragment = new SitupFragment();
                    dravaFenCommonActivity.addMoreSportFragment(situpFragment, "SitupFragment", true);
                    break;
                }
                case 3: {
                    PushUpFragment pushUpFragment = new PushUpFragment();
                    dravaFenCommonActivity.addMoreSportFragment(pushUpFragment, "PushUpFragment", true);
                    break;
                }
                case 4: {
                    PullUpFragment pullUpFragment = new PullUpFragment();
                    dravaFenCommonActivity.addMoreSportFragment(pullUpFragment, "PullUpFragment", true);
                    break;
                }
            }
        }


    }

    /**
     * Inner, non-static class, so getView can use the fragment's mLayoutInflater; its row list is
     * fixed at construction from SHOW_TYPE and is not changed afterwards.
     */
    class MyAdapter extends BaseAdapter {

        private List<Item> items = new ArrayList<>();

        /**
         * Adds 7 rows for aerobic and 5 for anaerobic, each with an exercise icon, a title and an
         * intensity icon; the add order defines the positions onMyItemClick relies on.
         */
        public MyAdapter() {
            if (SHOW_TYPE == SportShowType.aerobic) {
                Item itemWalk = new Item(R.drawable.ic_healthwalk, R.string.healthwalk_title, R.drawable.ic_intensity_normal);
                items.add(itemWalk);

                Item itemJog = new Item(R.drawable.ic_jogging, R.string.jogging_title, R.drawable.ic_intensity_high);
                items.add(itemJog);

                Item itemUpstairs = new Item(R.drawable.ic_floor, R.string.stair_title, R.drawable.ic_intensity_high);
                items.add(itemUpstairs);

                Item itemJumpJacks = new Item(R.drawable.ic_jackjump, R.string.jumpjacks_title, R.drawable.ic_intensity_normal);
                items.add(itemJumpJacks);

                Item itemRope = new Item(R.drawable.ic_rope, R.string.rope_title, R.drawable.ic_intensity_high);
                items.add(itemRope);

                Item itemSideBend = new Item(R.drawable.ic_sidebend, R.string.sidebend_title, R.drawable.ic_intensity_low);
                items.add(itemSideBend);

                Item itemSeatedEasyTwist = new Item(R.drawable.ic_seatedeasytwist, R.string.seatedeasytwist_title, R.drawable.ic_intensity_low);
                items.add(itemSeatedEasyTwist);

            } else {
                Item itemSquat = new Item(R.drawable.ic_deepsquat, R.string.squat_title, R.drawable.ic_intensity_normal);
                items.add(itemSquat);

                Item itemPlank = new Item(R.drawable.ic_plank, R.string.plank_title, R.drawable.ic_intensity_normal);
                items.add(itemPlank);

                Item itemCrunch = new Item(R.drawable.ic_situp, R.string.crunch_title, R.drawable.ic_intensity_high);
                items.add(itemCrunch);

                Item itemPush = new Item(R.drawable.ic_pushup, R.string.pushups_title, R.drawable.ic_intensity_high);
                items.add(itemPush);

                Item itemPull = new Item(R.drawable.ic_pullup, R.string.pullups_title, R.drawable.ic_intensity_normal);
                items.add(itemPull);

            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is simply the position, matching how onMyItemClick identifies rows.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            HolderItem holderItem;
            // A new row is inflated and its four child views are cached in a HolderItem set as the
            // tag; a recycled row reuses that tag and skips the findViewById lookups.
            if (view == null) {
                holderItem = new HolderItem();
                view = mLayoutInflater.inflate(R.layout.item_sport_show, viewGroup, false);
                holderItem.imgv_indicator = (ImageView) view.findViewById(R.id.imgv_indicator);
                holderItem.tv_title = (TextView) view.findViewById(R.id.tv_title);
                holderItem.imgv_level = (ImageView) view.findViewById(R.id.imgv_level);
                holderItem.imgv_divider = (ImageView) view.findViewById(R.id.imgv_divider);
                view.setTag(holderItem);
            } else {
                holderItem = (HolderItem) view.getTag();
            }

            Item item = items.get(i);
            holderItem.imgv_indicator.setImageResource(item.sportDrawableId);
            holderItem.tv_title.setText(item.sportStrId);
            holderItem.imgv_level.setImageResource(item.levelDrawableId);

            // Only the last row hides its divider, e.g. i == 6 with the 7 aerobic rows; INVISIBLE
            // keeps the row's height unchanged, and the else branch is needed because a recycled
            // view may have been the last row earlier.
            if (i == items.size() - 1) {
                holderItem.imgv_divider.setVisibility(View.INVISIBLE);
            } else {
                holderItem.imgv_divider.setVisibility(View.VISIBLE);
            }

            return view;
        }
    }

    /**
     * Caches a row's child views, so they are looked up only once per inflated row.
     */
    private static class HolderItem {
        ImageView imgv_indicator;
        TextView tv_title;
        ImageView imgv_level;
        ImageView imgv_divider;
    }

    /**
     * Holds the three resource ids for one row: exercise icon, title string and intensity icon, in
     * constructor order.
     */
    private static class Item {
        int sportDrawableId;
        int sportStrId;
        int levelDrawableId;

        public Item(int sportId, int sportStrId, int level) {
            this.sportDrawableId = sportId;
            this.sportStrId = sportStrId;
            this.levelDrawableId = level;
        }
    }
}
