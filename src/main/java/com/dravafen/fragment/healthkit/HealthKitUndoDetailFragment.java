/*
 * Shows a goal's detail as two tabs, goal and circle, in a pager that cannot be swiped, with a
 * title bar holding a back arrow, the goal title and an add button that opens
 * HealthKitAddGoalFragment. The current HealthTitle and the request object are fetched in
 * onAttach, before the title and body views are built. The nested pager adapter creates one child
 * fragment per tab and caches them by position in a SparseArray that follows instantiateItem and
 * destroyItem. onDetach unregisters from the EventBus and clears the support Fragment's child
 * manager through reflection.
 */
package com.dravafen.fragment.healthkit;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.framework.viewpagerindicator.TabPageLightIndicator;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.model.health.HealthTitle;
import com.dravafen.baby.server.HealthKitReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.fragment.CommonTitleFragment;

import java.lang.reflect.Field;

import org.simple.eventbus.EventBus;

public class HealthKitUndoDetailFragment extends CommonTitleFragment  {

    private TabPageLightIndicator mTabPageLightIndicator;
    private ViewPagerNoScroll mViewPager;
    private MyAdapter mMyAdapter;
    /**
     * Tab titles; its length sets the page count, and each index selects the page built in
     * getItem.
     */
    public static int[] PagesTitleIds = new int[]{
            R.string.health_submenu_goal,
            R.string.health_submenu_circle,
    };
    private TextView tv_add;
    private HealthKitReq mHealthKitReq;
    private HealthTitle mHealthTitle;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mHealthKitReq = RequestManager.getInstance().getmHealthKitReq();
        mHealthTitle = mHealthKitReq.getmCurHealthTitle();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        try {
            // Clearing mChildFragmentManager makes the next attach create a fresh child manager
            // instead of reusing one tied to the previous activity. If the support library has no
            // such field, the fragment fails with a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField(
                    "mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {
        // The themed inflater applies HealthStyledIndicator to the tab indicator inflated from
        // this layout.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(),R.style.HealthStyledIndicator);
        LayoutInflater themedInflater = inflater.cloneInContext(contextThemeWrapper);


        View view = themedInflater.inflate(R.layout.fragment_healthkit_detail, null);
        mTabPageLightIndicator = (TabPageLightIndicator) view.findViewById(R.id.indicator_light);
        mViewPager = (ViewPagerNoScroll) view.findViewById(R.id.my_viewpager);
        // Returning true consumes every touch, so swiping cannot change pages; the indicator
        // linked at setViewPager changes pages instead.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The child fragment manager nests the tab fragments inside this fragment, which is why
        // onDetach clears it.
        mMyAdapter = new MyAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mMyAdapter);
        mTabPageLightIndicator.setViewPager(mViewPager);
        return view;
    }

    @Override
    protected View getMainTitle(LayoutInflater inflater) {
        View maintitle = inflater.inflate(R.layout.title_common, null);
        ImageView arrow_left = (ImageView) maintitle.findViewById(R.id.arrow_left);
        arrow_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        TextView tv_title = (TextView) maintitle.findViewById(R.id.tv_title);
        tv_title.setText(mHealthTitle.getGoal_title());
        tv_add = (TextView) maintitle.findViewById(R.id.save);
        tv_add.setText(R.string.health_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAddGoal();
            }
        });

        return maintitle;
    }

    private void onClickAddGoal() {
        HealthKitAddGoalFragment healthKitAddGoalFragment = new HealthKitAddGoalFragment();
        ((DravaFenCommonTabActivity)getActivity()).addFragmentWithoutBottom(healthKitAddGoalFragment,"healthKitAddGoalFragment",true);
    }

    private void back(){
        ((DravaFenCommonTabActivity)getActivity()).onBackPressed();
    }
    /**
     * Pager adapter that keeps each live tab fragment in mSparseArray so that getFragment can
     * return it.
     */
    class MyAdapter extends FragmentPagerAdapter {
        private SparseArray<Fragment> mSparseArray = new SparseArray<>();
        @Override
        public CharSequence getPageTitle(int position) {
            Resources res = getResources();
            return res.getString(PagesTitleIds[position]);
        }

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The parent may return a fragment the manager already held rather than one from
            // getItem, so the result is cached here whatever its source.
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment){
                mSparseArray.put(position,(Fragment)object);
            }
            return object;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = mSparseArray.get(position);
            if (fragment != null) {
                return fragment;
            }
            // Only positions 0 (goal) and 1 (circle) create fragments; getCount of 2 keeps other
            // positions from being requested.
            if (position == 0) {
                fragment = new HealthKitGoalFragment();
                mSparseArray.append(position, fragment);
            } else if (position == 1) {
                fragment = new HealthKitUndoCircleFragment();
                mSparseArray.append(position, fragment);
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return PagesTitleIds.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Removing the entry makes getFragment return null for pages the pager has released.
            mSparseArray.remove(position);
        }

        public Fragment getFragment(int position){
            return mSparseArray.get(position);
        }
    }
}
