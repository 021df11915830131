/*
 * Shows a child's history either as a three-tab pager of day, week and month fragments, or as a
 * no-data panel when the child has no baby or fever device. The child arrives as a parcelable in
 * the arguments, is read in initSyncData, and then decides the layout in initView. Each page
 * fragment gets this fragment as its load-status callback, so whichever page is loading drives the
 * one shared loading view.
 */
package com.dravafen.baby.main2.baby.history;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseFragment;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.device.constant.DeviceType;
import com.dravafen.baby.layout.databinding.FragmentChildDiagramBinding;
import com.dravafen.baby.model.StationModel;

import devlight.io.library.ntb.NavigationTabBar2;

import java.util.ArrayList;

public class ChildDiagramFragment extends BaseFragment<FragmentChildDiagramBinding> implements OnDataLoadStatusCallback {
    /**
     * Null until initSyncData reads it from the arguments; while it is null, needShowHistory
     * returns false and the no-data panel is shown.
     */
    private ChildBean childBean;

    /**
     * Stores the child under the "child" key that initSyncData reads back, so the child survives
     * the fragment being recreated from its arguments.
     */
    public static ChildDiagramFragment newInstance(ChildBean childBean) {
        Bundle args = new Bundle();
        args.putParcelable("child", childBean);
        ChildDiagramFragment fragment = new ChildDiagramFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true at the first device of baby or fever type. A null child, a null or empty device
     * list, or a list of only other types gives false. For example, a list whose second device is
     * a fever device stops there with true.
     */
    private boolean needShowHistory() {
        if (childBean == null) return false;
        boolean needShow = false;
        if (childBean.getDevice() != null) {
            for (DeviceBean deviceBean : childBean.getDevice()) {
                if (deviceBean.getType() != DeviceType.DEVICE_BABY && deviceBean.getType() != DeviceType.DEVICE_FEVER)
                    continue;
                needShow = true;
                break;
            }
        }
        return needShow;
    }

    @Override
    protected void initAsyncData() {

    }

    @Override
    protected void initView() {
        // Swiping is turned off, so pages change only through the tab bar bound below.
        binding.vpDiagram.setUserInputEnabled(false);
        if (needShowHistory()) {
            binding.clNoData.setVisibility(View.GONE);
            binding.llController.setVisibility(View.VISIBLE);
            // The three tab models follow the pager positions: day at 0, week at 1, month at 2.
            // Their count has to match getItemCount.
            ArrayList<NavigationTabBar2.Model> models = new ArrayList<>();
            models.add(new NavigationTabBar2.Model.Builder(null, ContextCompat.getColor(requireContext(), R.color.bg_history_diagram_active_color)).title(getString(R.string.history_day)).build());
            models.add(new NavigationTabBar2.Model.Builder(null, ContextCompat.getColor(requireContext(), R.color.bg_history_diagram_active_color)).title(getString(R.string.history_week)).build());
            models.add(new NavigationTabBar2.Model.Builder(null, ContextCompat.getColor(requireContext(), R.color.bg_history_diagram_active_color)).title(getString(R.string.history_month)).build());
            binding.ntb.setModels(models);
            binding.vpDiagram.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    // The station id is read from StationModel each time a page is created, not
                    // once for the whole fragment.
                    Fragment fragment;
                    if (position == 0) {
                        DayHistoryFragment dayHistoryFragment = DayHistoryFragment.newInstance(childBean, StationModel.getInstance().getStationId());
                        dayHistoryFragment.setOnDataLoadStatusCallback(ChildDiagramFragment.this);
                        fragment = dayHistoryFragment;
                    } else if (position == 1) {
                        WeekHistoryFragment weekHistoryFragment = WeekHistoryFragment.newInstance(childBean, StationModel.getInstance().getStationId());
                        weekHistoryFragment.setOnDataLoadStatusCallback(ChildDiagramFragment.this);
                        fragment = weekHistoryFragment;
                    } else {
                        MonthHistoryFragment monthHistoryFragment = MonthHistoryFragment.newInstance(childBean, StationModel.getInstance().getStationId());
                        monthHistoryFragment.setOnDataLoadStatusCallback(ChildDiagramFragment.this);
                        fragment = monthHistoryFragment;
                    }
                    return fragment;
                }

                @Override
                public int getItemCount() {
                    return 3;
                }
            });
            // Binds the tab bar to the pager, starting on the day page at position 0.
            binding.ntb.setViewPager(binding.vpDiagram, 0);
            binding.ntb.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // Without a baby or fever device, no pager adapter is set, so no page fragments are
            // created and no load callbacks arrive.
            binding.llController.setVisibility(View.GONE);
            binding.clNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initSyncData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            childBean = arguments.getParcelable("child");
        }
    }

    @Override
    protected FragmentChildDiagramBinding initViewBinding(ViewGroup container) {
        return FragmentChildDiagramBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    public void onDataLoadStart() {
        // Called by whichever history page starts loading; all three pages share this one loading
        // view.
        binding.plvLoadingView.setLoadingStatus(1);
    }

    @Override
    public void onDataLoadFinish() {
        // Marks the shared loading view as successful when a page reports that its load has
        // finished.
        binding.plvLoadingView.setLoadSuccess();
    }
}
