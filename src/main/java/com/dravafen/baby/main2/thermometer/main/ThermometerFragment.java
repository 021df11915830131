/*
 * Shows the thermometer's name, Bluetooth signal and battery, and hosts three pages: day, week and
 * month. syncDataPre assigns the signal and power views to base class fields. initView builds the
 * page fragments, the pager adapter, the tab bar and the click handlers, in that order. onResume
 * asks for Bluetooth permission on every resume and connects to the thermometer once it is
 * granted.
 */
package com.dravafen.baby.main2.thermometer.main;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dravafen.baby.R;
import com.dravafen.baby.dialog.TemperatureBodyDesDialog;
import com.dravafen.baby.layout.databinding.FragmentThermomoterBinding;
import com.dravafen.baby.main2.thermometer.SettingThermometerActivity;
import com.dravafen.baby.main2.thermometer.ThermometerModel;
import com.dravafen.baby.permission.PermissionManager;
import com.dravafen.baby.permission.DravafenPermissionManager;

import devlight.io.library.ntb.NavigationTabBar2;

import java.util.ArrayList;
import java.util.List;

public class ThermometerFragment extends ThermometerBaseFragment<FragmentThermomoterBinding> {

    /**
     * Serves the prebuilt fragments in fgList by position.
     */
    private FragmentStateAdapter fragmentStateAdapter;
    /**
     * The list order sets the page indexes, 0 day, 1 week and 2 month, matching the tab titles
     * built in initView.
     */
    private List<Fragment> fgList = new ArrayList<>();


    @Override
    protected FragmentThermomoterBinding initViewBinding(ViewGroup container) {
        return FragmentThermomoterBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void syncDataPre() {
        super.syncDataPre();

        tvBleSignal = binding.tvBleSignal;
        ivBleSignal = binding.ivBleSignal;

        tvPower = binding.tvPowerValue;
        ivPower = binding.ivPower;
    }

    @Override
    protected void syncDataAfter() {
        super.syncDataAfter();

        // Fills in the device name once the base sync has set thermometerEntity.
        binding.tvDeviceName.setText(thermometerEntity.getName());
    }

    @Override
    protected void initAsyncData() {

    }

    @Override
    protected void initView() {

        // This must run before the adapter is created, because getItemCount and createFragment
        // read fgList.
        initFgList();

        fragmentStateAdapter = new FragmentStateAdapter(getChildFragmentManager(), this.getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the instance built in initFgList for this position.
                return fgList.get(position);
            }

            @Override
            public int getItemCount() {
                return fgList.size();
            }
        };
        // A limit of two keeps pages on either side alive, so all three pages stay created.
        binding.vpContent.setOffscreenPageLimit(2);
        // Swiping is turned off, so pages change only through the tab bar.
        binding.vpContent.setUserInputEnabled(false);

        binding.vpContent.setAdapter(fragmentStateAdapter);

        binding.vpContent.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

            }
        });

        // Three tabs with one shared active colour, titled in the same order as fgList.
        ArrayList<NavigationTabBar2.Model> list = new ArrayList<>();
        list.add(new NavigationTabBar2.Model.Builder(null, ContextCompat.getColor(requireContext(), R.color.bg_history_diagram_active_color))
                .title(getString(R.string.history_day))
                .build());
        list.add(new NavigationTabBar2.Model.Builder(null, ContextCompat.getColor(requireContext(), R.color.bg_history_diagram_active_color))
                .title(getString(R.string.history_week))
                .build());
        list.add(new NavigationTabBar2.Model.Builder(null, ContextCompat.getColor(requireContext(), R.color.bg_history_diagram_active_color))
                .title(getString(R.string.history_month))
                .build());
        binding.ntb.setModels(list);

        // Links the tab bar to the pager and starts on page 0, the day view.
        binding.ntb.setViewPager(binding.vpContent, 0);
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

        initListener();
    }


    private void initListener() {

        // Settings open only after the device entity has loaded. Until then, taps do nothing.
        binding.ivSetting.setOnClickListener(v -> {
            if (thermometerEntity != null) {
                SettingThermometerActivity.start(requireContext(), thermometerEntity.getDeviceId());
            }
        });

        // A new dialog is created on every tap.
        binding.tvTempBodyDes.setOnClickListener(v -> new TemperatureBodyDesDialog(requireContext())
                .showPopupWindow());
    }

    private void initFgList() {
        // One Bundle is shared by all three pages. It has no child_id when childBean is null.
        Bundle bundle = new Bundle();
        if(childBean != null){
            bundle.putString("child_id", childBean.getId());
        }

        // Clearing first stops a repeated initView from adding duplicate pages.
        this.fgList.clear();
        ThermometerDayFragment fragmentDay = new ThermometerDayFragment();
        ThermometerWeekFragment fragmentWeek = new ThermometerWeekFragment();
        ThermometerMonthFragment fragmentMouth = new ThermometerMonthFragment();

        fragmentDay.setArguments(bundle);
        fragmentWeek.setArguments(bundle);
        fragmentMouth.setArguments(bundle);

        fgList.add(fragmentDay);
        fgList.add(fragmentWeek);
        fgList.add(fragmentMouth);
    }

    @Override
    protected void initSyncData() {
        super.initSyncData();

    }

    @Override
    public void onDeviceInfoUpdate(String id, String newName) {
        super.onDeviceInfoUpdate(id, newName);

        // Updates the header right away with the new name, after the base class has handled the
        // change.
        binding.tvDeviceName.setText(newName);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume. The thermometer connection is started only in the success
        // callback, so a denied permission leaves it unconnected.
        DravafenPermissionManager.INSTANCE.requestBlePermissionWithDenyDialog(requireActivity(), new PermissionManager.PermissionCallback() {
            @Override
            public void onSuccess() {
                //连接当前有效设备
                ThermometerModel.getInstance().connectThermometer();
            }
        });
    }

}
