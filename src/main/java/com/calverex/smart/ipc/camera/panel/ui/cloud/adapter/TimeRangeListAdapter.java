/*
 * Feeds a RecyclerView of recorded time ranges, one row per TimeRangeBean showing its start time,
 * description, a snapshot that may be decrypted, and a nested horizontal row of AI tag icons. One
 * item is tracked as selected in selectedPoint, and each row compares its position against it to
 * set the highlight. The selection is set directly by index or found from a time by binary search.
 * The adapter also hears scroll and touch on the host list: a touch stops automatic scrolling, and
 * 10 seconds after the touch ends the list scrolls back to the selected item. updateData replaces
 * the rows, keeps the selection only if the same bean object is still present, and cancels any
 * pending scroll back.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode;
import com.calverex.smart.camera.middleware.cloud.bean.AIEventBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.camera.panelimpl.util.HandlerUtil;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.messagecenter.CameraPostprocessor;
import com.calverex.smart.ipc.messagecenter.FlipUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 时间轴适配器
 */
public class TimeRangeListAdapter extends RecyclerView.Adapter<TimeRangeListAdapter.ViewHolder> implements CloudRecyclerScrollListener.ScrollStateListener {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<TimeRangeBean> mTimeRangeList;
    private String mEncryptKey;
    private String mDevId;
    /**
     * Holds the delayed scroll-back action; every post and cancel in this class uses action id 1.
     */
    private HandlerUtil handlerUtil = new HandlerUtil();

    /**
     * Snapshot width over height, about 16:9; resize reads it only for the rotated flip modes.
     */
    private float whRatio = 1.77777777f;//宽高比
    private CameraFlipMode flipType = CameraFlipMode.CLOSE;
    /**
     * Codes of the AI events the user picked, matched by substring when the tag icons are tinted.
     */
    private String mSelectedAICodes = "";
    private CameraPostprocessor postprocessor = new CameraPostprocessor();

    private RecyclerView recyclerView;
    /**
     * Passed to and returned from CenterLayoutManager.smoothScrollToPosition, and reseeded from
     * the visible range before an explicit selection or after the touch timeout.
     */
    int lastPosition=0;
    private SelectedPoint selectedPoint;
    /**
     * Set on touch start and cleared by the timeout or by updateData; while set,
     * scrollSelectedPotion stores the new selection but does not scroll.
     */
    private boolean touchScrolling = false;//用户触摸滑动

    public class SelectedPoint{
        public int position;
        public TimeRangeBean bean;

        public SelectedPoint(int position, TimeRangeBean bean) {
            this.position = position;
            this.bean = bean;
        }

        /**
         * Points are equal when their positions match, even if the beans differ;
         * scrollSelectedPotion relies on this to skip a repeat at the same index.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj==null) return false;
            if (!(obj instanceof SelectedPoint)) return false;
            SelectedPoint other = (SelectedPoint) obj;
            return other.position == this.position;
        }

        @Override
        public int hashCode() {
            return Objects.hash(position);
        }

        @Override
        public String toString() {
            return "SelectedPoint{" +
                    "position=" + position +
                    ", bean=" + bean +
                    '}';
        }
    }

    public TimeRangeListAdapter(Context context, RecyclerView recyclerView, String devID, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mTimeRangeList = new ArrayList<>();
        this.mInflater = LayoutInflater.from(context);
        this.mDevId = devID;
        this.recyclerView = recyclerView;
        // One listener object both reports scroll state and sees raw touches, and it calls back
        // onScrollState on this adapter.
        CloudRecyclerScrollListener cloudRecyclerScrollListener = new CloudRecyclerScrollListener(this);
        recyclerView.addOnScrollListener(cloudRecyclerScrollListener);
        recyclerView.setOnTouchListener(cloudRecyclerScrollListener);
        synchronized (this) {
            mOnItemClickListener = onItemClickListener;
        }
    }

    public void setSelectedAICodes(String AICodes) {
        this.mSelectedAICodes = AICodes;
    }

    public void setFlipType(CameraFlipMode flipType) {
        this.flipType = flipType;
        postprocessor.setMirror(flipType);
    }

    /**
     * The highlight is decided only by comparing position with selectedPoint; with no selection
     * every row shows plain text and a hidden cover.
     */
    public void setBtStatus(int position, ImageView imageView, TextView textView, TextView weekTextView, TimeRangeBean.STATUS curStatus) {
        if (selectedPoint!=null && position == selectedPoint.position) {
            textView.setSelected(true);
            weekTextView.setSelected(true);
            imageView.setVisibility(View.VISIBLE);
        } else {
            textView.setSelected(false);
            weekTextView.setSelected(false);
            imageView.setVisibility(View.GONE);
        }
    }

    public void updateData(List<TimeRangeBean> data, String encryptKey) {
        // A null list keeps the current rows but still replaces the key and rechecks the
        // selection.
        if (data != null) {
            mTimeRangeList.clear();
            mTimeRangeList.addAll(data);
        }
        this.mEncryptKey = encryptKey;

        boolean find = false;
        if (selectedPoint!=null) {
            // Matching is by object identity, not equals, so the selection survives only if the
            // new list holds the very same bean instance. Its index is then updated, for example
            // from 3 to 5 if two ranges were inserted ahead of it.
            for (int i = 0; i < mTimeRangeList.size(); i++) {
                TimeRangeBean bean = mTimeRangeList.get(i);
                if (bean==selectedPoint.bean) {
                    find = true;
                    selectedPoint.position = i;//重置新位置
                    break;
                }
            }
        }
        if (!find) {
            //如果找不到 就重置为null
            this.selectedPoint = null;
        }
        // Clears the touch state and drops a pending scroll back, so the fresh list is not moved
        // by an old timer.
        touchScrolling = false;
        handlerUtil.cancelAction(1);
        notifyDataSetChanged();
    }
    /**
     * The position must lie within the current list, or get throws. Moving to a lower index seeds
     * lastPosition with the last visible row, and any other move seeds it with the first visible
     * row, before the value goes to the layout manager.
     */
    public void setSelectedPosition(int position) {
        this.selectedPoint = new SelectedPoint(position, mTimeRangeList.get(position));
        CenterLayoutManager layoutManager = (CenterLayoutManager) recyclerView.getLayoutManager();
        if (position<lastPosition) {
            lastPosition = layoutManager.findLastVisibleItemPosition();
        } else {
            lastPosition = layoutManager.findFirstVisibleItemPosition();
        }
        smoothScrollToPosition(selectedPoint.position);
    }

    /**
     * Looks up the range that contains the time. With no match the selection stays as it was, and
     * a match at the current index returns without redrawing.
     */
    public void scrollSelectedPotion(long timeInMills) {
        SelectedPoint point = binarySearch(mTimeRangeList, timeInMills);
        if (point!=null) {
            L.e("TimeRangeListAdapter","scrollSelectedPotion: " + point + " touchScrolling=" + touchScrolling);
        } else {
            return;
        }
        if (point.equals(selectedPoint)) {
            return;
        }
        selectedPoint = point;
        // During a touch the new selection is only stored, so the timeout can scroll to it later.
        if (touchScrolling) return;
        smoothScrollToPosition(point.position);
    }

    //滑动到指定的item
    private void smoothScrollToPosition(int position){
        L.e("TimeRangeListAdapter","smoothScrollToPosition" + position);
        // Negative positions are ignored. Cancelling first keeps a pending timeout from scrolling
        // again after this scroll.
        if (position>=0){
            handlerUtil.cancelAction(1);
            CenterLayoutManager layoutManager = (CenterLayoutManager) recyclerView.getLayoutManager();
            lastPosition = layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), lastPosition, position);
            // A full rebind lets both the old and the new selected rows update their highlight.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onScrollState(int state) {
        // A positive state means the touch ended: if no new touch arrives within 10 s, the list
        // scrolls back to the selection. Any other state marks a touch in progress.
        if (state>0) {
            //触摸结束
            handlerUtil.postAction(1, new Runnable() {
                @Override
                public void run() {
                    touchScrolling = false;
                    CenterLayoutManager layoutManager = (CenterLayoutManager) recyclerView.getLayoutManager();
                    lastPosition = layoutManager.findLastVisibleItemPosition();//重置lastPosition
                    if (selectedPoint!=null) smoothScrollToPosition(selectedPoint.position);
                }
            }, 10000);//10秒超时
        } else {
            //触摸开始 cancel
            handlerUtil.cancelAction(1);
            touchScrolling = true;
        }
    }

    public interface OnItemClickListener {
        void onClick(TimeRangeBean timeRangeBean, int position);
    }
    private OnItemClickListener mOnItemClickListener;

    /**
     * Expects arr ordered with later times at lower indices. A value below an item's start moves
     * the search to higher indices, and a value above its end moves it to lower ones. An end
     * earlier than the start counts as equal to the start. For example, with ranges 300–350,
     * 200–250 and 100–150 and a value of 120: mid=1 gives 200..250, and 120<250 sets low=2; mid=2
     * gives 100..150, which matches, so position 2 is returned. An empty list returns null at
     * once.
     */
    public SelectedPoint binarySearch(final List<TimeRangeBean> arr, final long value){
        int low = 0;
        int mid;
        int high = arr.size()-1;
        int minVal;
        int secondVal;
        while (low<=high){
            mid = (low + high)/2;
            minVal = arr.get(mid).getStartTime();
            secondVal = arr.get(mid).getEndTime();
            secondVal = secondVal < minVal ? minVal : secondVal;
            if (value >= minVal && value <= secondVal){
                return new SelectedPoint(mid, arr.get(mid));
            }
            if (value < secondVal ){
                low = mid+1;
            }
            if (value > minVal ){
                high = mid-1;
            }
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_cloud_timerange_recycle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.update(mTimeRangeList.get(position), position, mContext);
    }

    @Override
    public int getItemCount() {
        return mTimeRangeList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIvOval;
        private final TextView mTvStartTime;
        private final TextView mTvEventModel;
        private final DecryptImageView mSnapshot;
        private RecyclerView mRvAITagIcons;
        private AIListAdapter mAIListAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvOval = itemView.findViewById(R.id.iv_time_range_snapshot_cover);
            mTvStartTime = (TextView) itemView.findViewById(R.id.tv_time_range_start_time);
            mTvEventModel = (TextView) itemView.findViewById(R.id.tv_time_range_event_model);
            mSnapshot = (DecryptImageView) itemView.findViewById(R.id.iv_time_range_snapshot);
            initAITagView();
        }

        private void initAITagView() {
            mRvAITagIcons = (RecyclerView) itemView.findViewById(R.id.rv_cloud_ai_tag_icon_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mRvAITagIcons.setLayoutManager(layoutManager);
            mAIListAdapter = new AIListAdapter();
            mRvAITagIcons.setAdapter(mAIListAdapter);
        }

        public void update(final TimeRangeBean timeRangeBean, final int p, Context context) {
            try {
                // The start time is scaled by 1000 before formatting. A formatting error is only
                // printed, so the view keeps whatever text it already held.
                String startStr = CameraTimeUtil.timeHMSFormat(timeRangeBean.getStartTime()*1000L, mDevId);
                mTvStartTime.setText(startStr);
            } catch (Exception e) {
                        e.printStackTrace();
            }
            mTvEventModel.setText(timeRangeBean.getDescribe());
            // Both the snapshot and its selection cover get the same size, so the cover stays
            // aligned over the image.
            resize(whRatio, flipType, mSnapshot);
            resize(whRatio, flipType, mIvOval);
            byte[] key = null;
            // A key is used only for version-2 beans when a non-empty key is set; otherwise
            // FlipUtils gets null.
            if (timeRangeBean.getV() == 2 && !TextUtils.isEmpty(mEncryptKey)) {
                key = mEncryptKey.getBytes();
            }
            FlipUtils.showImageWithFlip(mSnapshot, timeRangeBean.getSnapshotUrl(), key, flipType, postprocessor);
            setBtStatus(p, mIvOval, mTvEventModel, mTvStartTime, timeRangeBean.getStatus());
            itemView.setTag(timeRangeBean);
            itemView.setContentDescription("thing_ipc_cloud_list");
            // The listener captures the bean and the bound position p, so a click reports the
            // position the row had when it was bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(timeRangeBean, p);
                    }
                }
            });
            updateAITagIcons(timeRangeBean.getAiDetectList());
        }

        private void updateAITagIcons(List<AIEventBean> aiDetectList) {
            mAIListAdapter.setAiDetectList(aiDetectList);
        }

        /**
         * Only the ROTATE90 and ROTATE270 modes change the size, giving a fixed width and a height
         * from the inverted ratio. With whRatio 1.7777, hwRatio is 0.5625, which is not above 1,
         * so the width is 57dp. At a density of 2 that is 114px, and the height becomes
         * (int)(114/0.5625)=202px.
         */
        private void resize(float whRatio, CameraFlipMode flipType, View imageView) {
            if (flipType==CameraFlipMode.ROTATE90 || flipType == CameraFlipMode.ROTATE270) {
                float hwRatio = 1 / whRatio;
                int width;
                if (hwRatio > 1) {
                    width = DensityUtil.dip2px(102);
                } else {
                    width = DensityUtil.dip2px(57);
                }
                int height = (int) (width / hwRatio);
                // The cast requires the view's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                llp.width = width;
                llp.height = height;
                imageView.setLayoutParams(llp);
            }
        }
    }

    class AIListAdapter extends RecyclerView.Adapter<AIListAdapter.ViewHolder>{
        private List<AIEventBean> aiDetectList = new ArrayList<>();

        @Override
        public AIListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AIListAdapter.ViewHolder(mInflater.inflate(R.layout.camera_ai_tag_icon_item, parent, false));
        }

        @Override
        public void onBindViewHolder(AIListAdapter.ViewHolder holder, int position) {
            holder.setIvIcon(aiDetectList.get(position));
        }

        /**
         * Copies into its own list, so later changes to the caller's list do not reach the icons;
         * null leaves the row empty.
         */
        public void setAiDetectList(List<AIEventBean> aiDetectList) {
            this.aiDetectList.clear();
            if (aiDetectList!=null) {
                this.aiDetectList.addAll(aiDetectList);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return aiDetectList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView ivIcon;

            public ViewHolder(View itemView) {
                super(itemView);
                ivIcon = itemView.findViewById(R.id.iv_tag_icon);
            }

            public void setIvIcon(AIEventBean aiEventBean) {
                ivIcon.setImageURI(aiEventBean.getAiCodeIcon());

                String contained = "#767676";
                // A substring test on the joined selected-code string: codes found in it are
                // tinted green, and all others gray.
                if (mSelectedAICodes.contains(aiEventBean.getAiCode())) {
                    contained = "#57bc4a";
                }
                ivIcon.setColorFilter(Color.parseColor(contained));
            }
        }
    }
}
