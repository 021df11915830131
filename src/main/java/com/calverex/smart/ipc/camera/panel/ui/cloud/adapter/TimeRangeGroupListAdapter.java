/*
 * Supplies an hour-grouped grid of time ranges. Each header shows its hour, each child shows a
 * snapshot and a start time, and the selected child gets a cover overlay. A selection comes from
 * setSelectedPosition, or from scrollSelectedPotion, which finds the range containing a playback
 * time. Both ask the TimeRangeGroupLayoutManager to centre the selection and keep the flat
 * position it returns. Scroll-state reports toggle touchScrolling, which pauses automatic
 * scrolling, and schedule a return to the selection ten seconds later. Action id 1 on handlerUtil
 * is that single pending return; update, setSelectedPosition and every scroll cancel it.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.camera.base.adapter.group.adapter.GroupedRecyclerViewAdapter;
import com.calverex.smart.camera.base.adapter.group.holder.BaseViewHolder;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.camera.panelimpl.util.HandlerUtil;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.DensityUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudTimeRangeGroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TimeRangeGroupListAdapter extends GroupedRecyclerViewAdapter
        implements GroupedRecyclerViewAdapter.OnChildClickListener, CloudRecyclerScrollListener.ScrollStateListener {
    private String TAG = "TimeRangeGroupListAdapter";

    private ChildClickListener<TimeRangeBean> childClickListener;
    private List<CloudTimeRangeGroupBean> groupBeans;
    private int itemWidth;
    private int screenWidth;
    private int itemHeight;
    /**
     * Its layout manager must be a TimeRangeGroupLayoutManager, because smoothScrollToPosition
     * casts to it.
     */
    private RecyclerView recyclerView;
    private boolean recyclerHide = true;
    /**
     * True after a non-positive scroll state. It blocks automatic scrolling in
     * scrollSelectedPotion, but the selection is still tracked.
     */
    private boolean touchScrolling = false;
    private HandlerUtil handlerUtil;
    private String mEncryptKey;
    private SelectedPoint selectedPoint;
    private String devId;
    /**
     * Flat position returned by the previous scroll, passed back as the start for the next speed
     * calculation.
     */
    private int lastPosition;

    public TimeRangeGroupListAdapter(Context context, RecyclerView recyclerView, int screenWidth, String devId) {
        super(context);
        groupBeans = new ArrayList<>();
        handlerUtil = new HandlerUtil();
        this.recyclerView = recyclerView;
        this.screenWidth = screenWidth;
        this.devId = devId;
        setOnChildClickListener(this);

        // One listener object receives both scroll callbacks and touch events and reports through
        // onScrollState.
        CloudRecyclerScrollListener cloudRecyclerScrollListener = new CloudRecyclerScrollListener(this);
        recyclerView.addOnScrollListener(cloudRecyclerScrollListener);
        recyclerView.setOnTouchListener(cloudRecyclerScrollListener);
    }

    public void setChildClickListener(ChildClickListener<TimeRangeBean> listener) {
        childClickListener = listener;
    }

    public interface ChildClickListener<T> {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder,
                          int groupPosition, int childPosition, T item);
    }

    public boolean isRecyclerHide() {
        return recyclerHide;
    }

    public void setRecyclerHide(boolean recyclerHide) {
    }

    /**
     * A null or empty list keeps the current groups, but the key, selection, touch state and
     * pending return are still reset.
     */
    public void update(List<CloudTimeRangeGroupBean> list, String encryptKey) {
        if (list != null && !list.isEmpty()) {
            groupBeans.clear();
            groupBeans.addAll(list);
        }
        this.mEncryptKey = encryptKey;
        selectedPoint = null;
        touchScrolling = false;
        handlerUtil.cancelAction(1);
        notifyDataChanged();
    }

    /**
     * The indices must be valid, since they are read straight from the lists. Unlike
     * scrollSelectedPotion, this scrolls even when the selection is unchanged.
     */
    public void setSelectedPosition(int group, int position) {
        touchScrolling = false;
        handlerUtil.cancelAction(1);
        selectedPoint = new SelectedPoint(group, position, groupBeans.get(group).getTimeRangeBeans().get(position));
        smoothScrollToPosition(group, position);
    }

    /**
     * time is in seconds: it is multiplied by 1000 for hour formatting but compared unscaled with
     * range starts and ends.
     */
    public void scrollSelectedPotion(long time) {
        String targetHour = CameraTimeUtil.timeHourFormat(time * 1000, devId);
        SelectedPoint selected = null;
        for (int i = 0; i < groupBeans.size(); i++) {
            if (!TextUtils.equals(groupBeans.get(i).getHour(), targetHour)) {
                continue;
            }
            List<TimeRangeBean> timeBeans = groupBeans.get(i).getTimeRangeBeans();

            int childIndex = binarySearch(timeBeans, time);
            if (childIndex >= 0) {
                selected = new SelectedPoint(i, childIndex, timeBeans.get(childIndex));
            }
            // Only the first group matching the hour is searched
            break;
        }
        if (selected != null) {
            L.i(TAG, "scrollSelectedPotion: " + selected + " touchScrolling=" + touchScrolling);
            if (!selected.equals(selectedPoint)) {
                // The selection is stored even during touch scrolling, so the delayed return in
                // onScrollState goes to the newest point.
                selectedPoint = selected;
                if (!touchScrolling) {
                    smoothScrollToPosition(selectedPoint.groupPosition, selectedPoint.childPosition);
                }
            }
        }
    }

    private void smoothScrollToPosition(int group, int position) {
        L.i(TAG, "smoothScrollToPosition" + group);
        // A negative group is ignored; notifyDataSetChanged rebinds the items so the cover moves
        // to the new selection.
        if (group >= 0) {
            handlerUtil.cancelAction(1);
            lastPosition = ((TimeRangeGroupLayoutManager) recyclerView.getLayoutManager())
                    .smoothScrollToPosition(recyclerView, new RecyclerView.State(), lastPosition, group, position);
            notifyDataSetChanged();
        }
    }

    /**
     * Searches as if the ranges run from latest to earliest: a time before the middle range moves
     * the search to higher indices. Example with [300,359], [200,259], [100,159]: 120 checks index
     * 1, then 2, and returns 2; 180 falls in a gap and returns -1. An end before its start counts
     * as a single instant at the start.
     */
    public int binarySearch(final List<TimeRangeBean> arr, final long value) {
        int first = 0;
        int end = arr.size() - 1;

        while (first <= end) {
            int mid = (first + end) / 2;
            int start = arr.get(mid).getStartTime();
            int endTime = arr.get(mid).getEndTime();
            endTime = endTime < start ? start : endTime;
            if (value >= start && value <= endTime) {
                return mid;
            } else if (value < endTime) {
                first = mid + 1;
            } else if (value > start) {
                end = mid - 1;
            }
        }
        return -1;
    }


    @Override
    public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder,
                             int groupPosition, int childPosition) {
        if (childClickListener != null) {
            TimeRangeBean timeRangeBean = groupBeans.get(groupPosition).getTimeRangeBeans().get(childPosition);
            childClickListener.onChildClick(adapter, holder, groupPosition, childPosition, timeRangeBean);
        }
    }

    @Override
    public void onScrollState(int state) {
        // A positive state schedules action 1, which clears touchScrolling and returns to the
        // selection after 10000 ms; any other state cancels that action and marks touch scrolling.
        if (state > 0) {
            handlerUtil.postAction(1, new Runnable() {
                @Override
                public void run() {
                    touchScrolling = false;
                    if (selectedPoint != null) {
                        smoothScrollToPosition(selectedPoint.groupPosition, selectedPoint.childPosition);
                    }
                }
            }, 10000);
        } else {
            handlerUtil.cancelAction(1);
            touchScrolling = true;
        }
    }

    @Override
    public int getGroupCount() {
        return groupBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<TimeRangeBean> childrenList = groupBeans.get(groupPosition).getTimeRangeBeans();
        return childrenList != null ? childrenList.size() : 0;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.camera_time_range_group_head;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.camera_time_range_group_item;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        TextView txtHour = (TextView) holder.get(R.id.txt_hour);

        txtHour.setText(groupBeans.get(groupPosition).getHour());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // Every child is forced to the computed width and height, whatever its layout declares.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = getItemWidth();
        layoutParams.height = getItemHeight();
        holder.itemView.setLayoutParams(layoutParams);
        DecryptImageView ivSnapshot = (DecryptImageView) holder.get(R.id.iv_time_range_snapshot);
        ImageView ivCover = (ImageView) holder.get(R.id.iv_time_range_snapshot_cover);
        List<TimeRangeBean> beans = groupBeans.get(groupPosition).getTimeRangeBeans();
        TextView textView = (TextView) holder.get(R.id.time_txt);
        if (beans != null) {
            TimeRangeBean timeRangeBean = beans.get(childPosition);
            // Version 2 snapshots load through the decrypting call with the key's bytes when a key
            // is set; all others load directly.
            if (timeRangeBean.getV() == 2 &&
                    !TextUtils.isEmpty(mEncryptKey)) {
                ivSnapshot.setImageURI(timeRangeBean.getSnapshotUrl(), mEncryptKey.getBytes());
            } else {
                ivSnapshot.setImageURI(timeRangeBean.getSnapshotUrl());
            }
            // The seconds value is widened to long before multiplying by 1000, so the milliseconds
            // cannot overflow int.
            textView.setText(CameraTimeUtil.timeHMSFormat(((long) timeRangeBean.getStartTime()) * 1000, devId));
        }
        // The cover is explicitly hidden on non-selected children, so recycled holders do not keep
        // a stale overlay.
        if (selectedPoint != null && selectedPoint.groupPosition == groupPosition && selectedPoint.childPosition == childPosition) {
            ivCover.setVisibility(View.VISIBLE);
        } else {
            ivCover.setVisibility(View.GONE);
        }
    }

    private int getItemWidth() {
        // Three columns across the screen width minus 36dp and 20dp, cached once positive.
        // Example: 1080 px at 3x density gives (1080 - 108 - 60) / 3 = 304.
        if (itemWidth <= 0) {
            itemWidth = (screenWidth - DensityUtil.dip2px(36f) - DensityUtil.dip2px(20f)) / 3;
        }
        return itemWidth;
    }

    private int getItemHeight() {
        if (itemHeight <= 0) {
            int maxItemHeight = DensityUtil.dip2px(57);
            int baseWidth = DensityUtil.dip2px(102);
            int tempWidth = (screenWidth - DensityUtil.dip2px(36f) - DensityUtil.dip2px(20f)) / 3;
            // Scales 57dp by the column width relative to 102dp. With the same example, 171 × 304
            // / 306 = 169.88, truncated to 169.
            itemHeight = (int) (maxItemHeight * (tempWidth / (1.0f * baseWidth)));
        }
        return itemHeight;
    }

   /**
    * Equality and hash use only the two positions, so scrollSelectedPotion treats the same slot
    * holding a different bean as unchanged.
    */
   public class SelectedPoint {
        public int groupPosition;
        public int childPosition;
        public TimeRangeBean bean;

        public SelectedPoint(int group, int child, TimeRangeBean bean) {
            this.groupPosition = group;
            this.childPosition = child;
            this.bean = bean;
        }

        public int getChildPosition() {
            return childPosition;
        }

        public int getGroupPosition() {
            return groupPosition;
        }

        @Override
        public String toString() {
            return "SelectedPoint{" +
                    "groupPosition=" + groupPosition +
                    ", childPosition=" + childPosition +
                    ", bean=" + bean +
                    '}';
        }

        @Override
        public boolean equals(Object obj) {
            if (obj != null && obj instanceof SelectedPoint) {
                SelectedPoint other = (SelectedPoint) obj;
                if (other.groupPosition == groupPosition && other.childPosition == childPosition) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(groupPosition, childPosition);
        }
    }
}
