/*
 * Shows one history diagram page per child, with a horizontal strip of child names above a
 * ViewPager2. The child to select comes from the intent extra, or from ChildModel's current child
 * if the extra is empty. updateChildData marks that child as selected and records its index in
 * childSelectPosition. The title strip and the pager use the same order from ChildModel, so a
 * title position is also a page index. Swiping is turned off, so pages change only when a title is
 * tapped.
 */
package com.dravafen.baby.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dravafen.baby.R;
import com.dravafen.baby.adapter.ChildTitleAdapter;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.layout.databinding.ActivityHistoryDiagramBinding;
import com.dravafen.baby.main2.baby.history.ChildDiagramFragment;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.utils.platform.DravafenOrientationListener;
import com.dravafen.baby.utils.str.StringUtil;

import java.util.List;

public class HistoryDiagramActivity extends BaseActivity {
    private static final String EXTRA_CHILD_ID = "EXTRA_CHILD_ID";
    private ActivityHistoryDiagramBinding binding;
    private ChildTitleAdapter adapter;

    /**
     * childId may be null. In that case onCreate falls back to the child currently selected in
     * ChildModel.
     */
    public static void start(Context context, @Nullable String childId) {
        Intent intent = new Intent(context, HistoryDiagramActivity.class);
        intent.putExtra(EXTRA_CHILD_ID, childId);
        context.startActivity(intent);
    }

    private String selectedId;
    /**
     * Stays 0 if no child's id matches selectedId, so the first page and title are used.
     */
    private int childSelectPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHistoryDiagramBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new DravafenOrientationListener(this, this);
        binding.imgvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button swaps the current orientation: landscape becomes portrait and
                // portrait becomes landscape. Any other configuration value leaves it unchanged.
                switch (getResources().getConfiguration().orientation) {
                    case Configuration.ORIENTATION_LANDSCAPE:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case Configuration.ORIENTATION_PORTRAIT:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                    default:
                        break;
                }
            }
        });
        binding.rvChildList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        String intentChildId = getIntent().getStringExtra(EXTRA_CHILD_ID);
        selectedId = StringUtil.isEmpty(intentChildId) ? ChildModel.getInstance().getCurrentSelectChildId() : intentChildId;
        List<ChildBean> childBeans = updateChildData();

        adapter = new ChildTitleAdapter(childBeans);
        binding.rvChildList.setAdapter(adapter);
        // Posted so it runs after the list has been laid out. Measured widths and on-screen
        // positions are only valid at that point.
        binding.rvChildList.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder viewHolder = binding.rvChildList.findViewHolderForLayoutPosition(childSelectPosition);
                // the selected item may not be laid out (e.g. empty list)
                if (viewHolder == null) {
                    return;
                }
                View tvChild = viewHolder.itemView.findViewById(R.id.cl_item);
                int[] location = new int[2];
                tvChild.getLocationOnScreen(location);
                int titleCenter = binding.clTitle.getMeasuredWidth() / 2;
                // Scrolls by item left + half its width − half the title width, which brings the
                // selected item to the middle of the title bar. Example: title 1080 wide (centre
                // 540), item at x 800, 200 wide, gives a scroll of 800 + 100 − 540 = 360 px to the
                // right.
                binding.rvChildList.smoothScrollBy(-(titleCenter - location[0] - viewHolder.itemView.getMeasuredWidth() / 2), 0);
            }
        });

        adapter.setOnItemClickListener(new ChildTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ChildBean itemData = adapter.getChildBeans().get(position);
                // Tapping the child that is already selected does nothing, which avoids rebuilding
                // the list.
                if (TextUtils.equals(selectedId, itemData.getId())) {
                    return;
                }
                selectedId = itemData.getId();
                // Reloads children from ChildModel and marks the new selection.
                // childSelectPosition is updated as a side effect.
                List<ChildBean> childBeans = updateChildData();
                adapter.setChildBeans(childBeans);
                adapter.notifyDataSetChanged();
                binding.vpChildDiagram.setCurrentItem(position);
            }
        });
        // With swiping off, the pager can only change page through title taps. This keeps the page
        // and the highlighted title in step.
        binding.vpChildDiagram.setUserInputEnabled(false);
        binding.vpChildDiagram.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Pages are built from the list read in onCreate, not from the list reloaded on
                // each tap. They rely on ChildModel keeping the same order.
                return ChildDiagramFragment.newInstance(childBeans.get(position));
            }

            @Override
            public int getItemCount() {
                return childBeans == null ? 0 : childBeans.size();
            }
        });
        // Jumps to the starting child without animation so the first page shown is already
        // correct.
        binding.vpChildDiagram.setCurrentItem(childSelectPosition, false);
    }

    private List<ChildBean> updateChildData() {
        // The result may be null. The loop is then skipped and null is returned, which is why
        // getItemCount checks for null.
        List<ChildBean> childBeans = ChildModel.getInstance().getAllChild();
        if (childBeans != null) {
            for (int i = 0; i < childBeans.size(); i++) {
                if (TextUtils.equals(childBeans.get(i).getId(), selectedId)) {
                    // Only the entry whose id matches selectedId gets 1, and all others are reset
                    // to 0. If two ids are equal, the last match sets childSelectPosition.
                    childBeans.get(i).setSelected(1);
                    childSelectPosition = i;
                } else {
                    childBeans.get(i).setSelected(0);
                }
            }
        }
        return childBeans;
    }
}
