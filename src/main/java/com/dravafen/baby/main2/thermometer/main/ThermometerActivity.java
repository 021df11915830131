/*
 * Shows one thermometer page per child in a ViewPager2 that the user cannot swipe, with a
 * horizontal strip of child tabs above it. Tapping a tab moves the pager, and a page change marks
 * the matching tab as selected and recenters the strip. Alongside this, it queries unassigned
 * records and shows a banner leading to the assign screen when any exist. A refresh event only
 * sets a flag, and the query reruns on the next onResume; onResume also rebuilds the pages when
 * the child count has changed.
 */
package com.dravafen.baby.main2.thermometer.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.appsetting.AddEditChildActivity;
import com.dravafen.baby.adapter.ChildInHomeTitleAdapter;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.db.entity.ForeheadRecordEntity;
import com.dravafen.baby.event.ThermometerRecordRefreshEvent;
import com.dravafen.baby.layout.databinding.ActivityThermometerBinding;
import com.dravafen.baby.main2.thermometer.AssignRecordActivity;
import com.dravafen.baby.main2.thermometer.ThermometerModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.setting.child.GroupType;
import com.dravafen.baby.setting.child.select.AddCustomRoomActivity;
import com.dravafen.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 体温计主页
 *
 **/
public class ThermometerActivity extends BaseActivity {
    ActivityThermometerBinding binding;


    public static void start(Context context) {
        Intent intent = new Intent(context, ThermometerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Holds one fragment per child in ChildModel order, so page positions match tab positions
     * whenever children exist.
     */
    private List<Fragment> fgList = new ArrayList<>();
    private FragmentStateAdapter fragmentStateAdapter;
    /**
     * 收到记录更新事件后,onResume时是否需要重新查找未分配记录
     */
    private boolean haveToReSearchUnassignRecord = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityThermometerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here and unregistered in onDestroy, so the refresh event reaches this
        // instance for as long as it lives.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        initData();
    }


    private ChildInHomeTitleAdapter childInHomeTitleAdapter;

    /**
     * Order matters: the fragments are built first, then updateTitleBabyList sets
     * childSelectPosition, which the final setCurrentItem uses. When onResume calls this again, it
     * replaces the adapter with a fresh one.
     */
    private void initView() {
        initChildFragment();
        updateTitleBabyList();
        fragmentStateAdapter = new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // 此函数用来给Adapter提供要展示的Fragment
                return fgList.get(position);
            }

            @Override
            public int getItemCount() {
                // 此函数用来给Adapter提供Item的个数
                return fgList.size();
            }
        };
        // ViewPager2 rejects a limit of 0, so with a single child the default is kept; with 3
        // children the limit is 2 and every page stays loaded.
        if (fgList.size() > 1) {
            binding.vpContent.setOffscreenPageLimit(fgList.size() - 1);
        }
        binding.vpContent.setUserInputEnabled(false);
        binding.vpContent.setAdapter(fragmentStateAdapter);
        binding.vpContent.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Guards against a page index that lies beyond the tab list.
                if (childInHomeTitleAdapter.getData().size() > position) {
                    ChildBean data = childInHomeTitleAdapter.getData().get(position);
                    selectChildId = data.getId();
                    updateTitleBabyList();
                }
            }
        });
        binding.vpContent.setCurrentItem(childSelectPosition, false);
    }

    private void initChildFragment() {
        fgList.clear();
        List<ChildBean> allChild = ChildModel.getInstance().getAllChild();
        for (ChildBean childBean : allChild) {
            ThermometerFragment mainChildFragment = new ThermometerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("child_id", childBean.getId());
            mainChildFragment.setArguments(bundle);
            fgList.add(mainChildFragment);
        }
    }

    private List<ChildBean> list = new ArrayList<>();
    /**
     * 选中孩子的Id
     */
    private String selectChildId = ChildModel.getInstance().getCurrentSelectChildId();

    /**
     * 选中孩子的索引
     */
    private int childSelectPosition;

    /**
     * Rebuilds the tab list from ChildModel on each call, marks the tab whose id equals
     * selectChildId, records its index and scrolls it to the middle. The click listener is
     * reassigned each time.
     */
    private void updateTitleBabyList() {

        binding.rvChildList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        if (childInHomeTitleAdapter == null) {
            childInHomeTitleAdapter = new ChildInHomeTitleAdapter(R.layout.item_child_in_home_title, new ArrayList<>());
            binding.rvChildList.setAdapter(childInHomeTitleAdapter);
        }
        this.list.clear();
        List<ChildBean> allChild = ChildModel.getInstance().getAllChild();
        list.addAll(allChild);


        // With no selection and no children, a placeholder tab named Baby with id no is shown; the
        // pager then has no pages.
        if (TextUtils.isEmpty(selectChildId)) {
            if (allChild.isEmpty()) {
                ChildBean childBean = new ChildBean();
                childBean.setNickname("Baby");
                childBean.setSelected(1);
                childBean.setId("no");
                selectChildId = childBean.getId();
                list.add(childBean);
            }
        }

        // If no tab matches, childSelectPosition keeps its previous value, which is 0 on first
        // use.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getId(), selectChildId)) {
                list.get(i).setSelected(1);
                childSelectPosition = i;
            } else {
                list.get(i).setSelected(0);
            }
        }

        childInHomeTitleAdapter.setNewData(list);
        // Posted so that the tab views are laid out and measured before their positions are read.
        binding.rvChildList.post(new Runnable() {
            @Override
            public void run() {
                View imageView = childInHomeTitleAdapter.getViewByPosition(childSelectPosition, R.id.cl_item);
                if (imageView != null) {
                    int[] imageViewPosi = new int[2];
                    imageView.getLocationOnScreen(imageViewPosi);
                    int layoutWidth = binding.clTitle.getMeasuredWidth();
                    int elementGwidth = imageView.getMeasuredWidth();
                    // This is the offset from the tab's center to the title's center. A 1080 px
                    // title with a 200 px tab at x = 100 gives 540 - 100 - 100 = 340, and
                    // scrolling by -340 moves the tab center from 200 to 540.
                    int roundTop = (layoutWidth / 2) - imageViewPosi[0] - (elementGwidth / 2);
                    binding.rvChildList.smoothScrollBy(-roundTop, 0);
                }
            }
        });

        childInHomeTitleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                ChildBean data = (ChildBean) adapter.getData().get(position);
                // Tapping the already-selected tab opens its editor, either the child screen or
                // the custom room screen depending on group type. Tapping the add tab does nothing
                // here.
                if (TextUtils.equals(selectChildId, data.getId()) || TextUtils.equals("add", data.getId())) {
                    if (TextUtils.equals(selectChildId, data.getId())) {
                        if (data.getType() == GroupType.Companion.getGROUP_TYPE_CHILD()) {
                            AddEditChildActivity.start(ThermometerActivity.this, data);
                        } else {
                            AddCustomRoomActivity.Companion.start(ThermometerActivity.this, data);
                        }
                    }
                    return;
                }
                selectChildId = data.getId();
                data.setSelected(1);
                updateTitleBabyList();
                // Set after updateTitleBabyList, overriding the index it found. setCurrentItem
                // then fires onPageSelected, which refreshes the tabs once more.
                childSelectPosition = position;
                binding.vpContent.setCurrentItem(position);
            }
        });

    }


    private void initListener() {
        binding.ivCloseUnassignedRemind.setOnClickListener(v -> {
            binding.llAssignRemind.setVisibility(View.GONE);
        });
        binding.llAssignRemind.setOnClickListener(v -> {
            AssignRecordActivity.start(this);
        });
        // Lets ThermometerModel rerun the query when it finds unassigned records. It is cleared in
        // onDestroy so the model stops calling into this activity.
        ThermometerModel.getInstance().setUnassignedRecordFoundListener(this::getUnassignedRecords);
    }

    private void initData() {
        getUnassignedRecords();
    }

    private void getUnassignedRecords() {
        ThermometerModel.getInstance().getUnAssignedRecords()
                .subscribe(new UISafeBaseObserver<List<ForeheadRecordEntity>, LifecycleOwner>(this) {

                    @Override
                    public void onSuccess(List<ForeheadRecordEntity> result) {
                        if (result.size() > 0) {
                            binding.llAssignRemind.setVisibility(View.VISIBLE);
                        } else {
                            binding.llAssignRemind.setVisibility(View.GONE);
                        }
                    }

                    // Failure only logs and leaves the banner as it was.
                    @Override
                    public void onFail(ApiException e) {
                        Log.e(TAG, "获取未分配记录列表 getUnAssignedRecords 报错", e);
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        List<ChildBean> allChild = ChildModel.getInstance().getAllChild();
        // Pages are rebuilt only when the number of children differs from the tab list, so a
        // change that keeps the count leaves the pages as they are.
        if (allChild.size() != list.size()) {
            initView();
        }

        if (haveToReSearchUnassignRecord) {
            getUnassignedRecords();
            // Cleared after the query, so later resumes skip it until another event arrives.
            haveToReSearchUnassignRecord = false;
        }
    }


    /**
     * Runs on the main thread but defers the query to onResume by setting the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needToRefreshData(ThermometerRecordRefreshEvent event) {
        Log.i(TAG, "收到记录更新事件,界面onResume的时候需要刷新界面");
        haveToReSearchUnassignRecord = true;
    }

    @Override
    protected void onDestroy() {
        ThermometerModel.getInstance().setUnassignedRecordFoundListener(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
