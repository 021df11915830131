/*
 * Binds one page of a multi-camera grid to a RecyclerView. Each item is a bare RelativeLayout
 * whose MultiCameraView comes from the shared CameraCacheManager, keyed by the camera bean. The
 * owner calls setChannel and updateWidgetSize to size cells, updateCameraDevice to load a page's
 * beans, and then fetchData or release to start or stop every cached view for those beans. The
 * isFetchData flag links the two paths, so holders bound while it is set also fetch at once. Taps
 * and long presses go to an OnCameraItemListener.
 */
package com.calverex.smart.ipc.camera.multi.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.multi.camera.CameraCacheManager;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.camera.ui.MultiCameraView;
import com.calverex.smart.ipc.camera.multi.listener.OnCameraItemListener;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CameraMultiListAdapter extends RecyclerView.Adapter<CameraMultiListAdapter.GridViewVH> {

    private static final String TAG = "CameraMultiListAdapter";
    public static final int VIEW_TYPE_PORTRAIT = 0;

    public static final int VIEW_TYPE_LANDSCAPE = 1;

    private final Context mContext;

    /**
     * Own copy of the page's beans, filled by the constructor and replaced by updateCameraDevice,
     * so later structural changes to the caller's list do not reach it.
     */
    private final List<MultiCameraBean> mData = new ArrayList<>();

    private OnCameraItemListener mItemGestureListener;

    /**
     * The cache manager's bean-to-view map; fetchData and release look beans up here, so a bean
     * with no cached view yet is skipped.
     */
    private Map<MultiCameraBean, MultiCameraView> cameraViewMap;

    private int channel;

    private int spanRow;

    private int spanColumn;

    private int pageIndex;

    private int widgetWidth;

    private int widgetHeight;

    /**
     * True between fetchData and release; onBindViewHolder reads it so that holders bound later
     * start video too.
     */
    private boolean isFetchData;

    /**
     * Spacing passed to CameraCacheManager.getCameraView for every item.
     */
    private int itemMargin = 0;

    public CameraMultiListAdapter(List<MultiCameraBean> data, Context context) {
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        cameraViewMap = CameraCacheManager.getInstance().getCameraViewMap();
        mContext = context;
        // Example: a dimension of 3 px casts to 3 and halves to 1, while a 1 px dimension halves
        // to 0 and is raised to 1.
        itemMargin = (int) context.getResources().getDimension(R.dimen.thing_dp_1);
        // 取一半的间距，最小为1
        itemMargin = Math.max(1, itemMargin / 2);
    }

    public void setItemGestureListener(OnCameraItemListener itemGestureListener) {
        this.mItemGestureListener = itemGestureListener;
    }

    public void updateWidgetSize(int widgetWidth, int widgetHeight) {
        L.d(TAG, "updateWidgetSize: widgetWidth: " + widgetWidth + " widgetHeight: " + widgetHeight);
        this.widgetWidth = widgetWidth;
        this.widgetHeight = widgetHeight;
        // A full rebind makes onBindViewHolder rerun countSize with the new size for every visible
        // item.
        notifyDataSetChanged();
    }

    /**
     * 刷新当前摄像头
     */
    public void updateCameraDevice(List<MultiCameraBean> multiCameraBeanList, int pageIndex) {
        // Replaces the beans and page index without notifying observers, so the new data only
        // shows on the next notify, such as the one in updateWidgetSize. pageIndex is stamped onto
        // each bean at bind time.
        this.mData.clear();
        this.mData.addAll(multiCameraBeanList);
        this.pageIndex = pageIndex;
    }

    public void fetchData() {
        L.d(TAG, "fetchData: pageIndex: " + pageIndex + " mData.size: " + mData.size() + " cameraViewMap.size: " + cameraViewMap.size());
        // Set before the loop so that holders bound while fetching also start.
        isFetchData = true;
        for (MultiCameraBean bean : mData) {
            MultiCameraView multiCameraView = cameraViewMap.get(bean);
            L.d(TAG, "fetchData: multiCameraView: " + multiCameraView + " name: " + bean.getDeviceBean().getName());
            if (multiCameraView != null) {
                multiCameraView.fetchData();
            }
        }
    }

    public void release() {
        // Cleared first so that holders bound after this call stay idle. Every bean in mData with
        // a cached view is released, whether or not it is on screen.
        isFetchData = false;
        for (MultiCameraBean bean : mData) {
            MultiCameraView multiCameraView = cameraViewMap.get(bean);
            if (multiCameraView != null) {
                multiCameraView.release();
            }
        }
    }

    @NonNull
    @Override
    public GridViewVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The camera view is attached to this container later, in setCameraBean through the cache
        // manager. Clipping is off so children may draw outside the cell bounds.
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setClipChildren(false);
        relativeLayout.setClipToPadding(false);
        GridViewVH gridViewVH = new GridViewVH(relativeLayout);
        return gridViewVH;
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewVH holder, int position) {
        MultiCameraBean bean = mData.get(position);
        // Order matters: the bean gets its page index and the holder its camera view before
        // setChannel and countSize use that view and the item layout.
        bean.setPageIndex(pageIndex);
        holder.setCameraBean(bean, position);
        holder.setChannel(channel);
        countSize(holder);
        holder.itemView.setTag(position);
        L.i(TAG, "onBindViewHolder: position: " + position + " name: " + bean.getDeviceBean().getName());
        if (isFetchData) {
            holder.fetchData();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Must be called with nonzero spanRow and spanColumn before any bind, because countSize
     * divides by both.
     */
    public void setChannel(int channel, int spanRow, int spanColumn) {
        this.channel = channel;
        this.spanRow = spanRow;
        this.spanColumn = spanColumn;
    }

    /**
     * Cell size is the widget width over spanRow and the height over spanColumn, with integer
     * division. Example: 1080x720 with 2 and 2 gives 540x360 per item, and 1081 wide would leave
     * one pixel unused. It relies on the layout params set in onCreateViewHolder.
     */
    private void countSize(GridViewVH holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        int itemWidth = widgetWidth / spanRow;
        int itemHeight = widgetHeight / spanColumn;

        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        holder.itemView.setLayoutParams(layoutParams);
    }

    public class GridViewVH extends RecyclerView.ViewHolder {

        private MultiCameraView mCameraView;

        /**
         * Adapter position at bind time, used to build the global camera index for double taps.
         */
        private int position;

        private MultiCameraBean mMultiCameraBean;

        public GridViewVH(View itemView) {
            super(itemView);
            initClick(itemView);
        }

        public void setCameraBean(MultiCameraBean multiCameraBean, int position) {
            this.mMultiCameraBean = multiCameraBean;
            this.position = position;
            // Looked up on every bind, so a recycled holder switches to the view for its new bean.
            mCameraView = CameraCacheManager.getInstance().getCameraView(multiCameraBean, (ViewGroup) itemView, mContext, itemMargin, channel);
        }

        public void setChannel(int channel) {
            if (mCameraView != null) {
                mCameraView.setViewSize(channel);
            }
        }

        public void fetchData() {
            if (mCameraView != null) {
                mCameraView.fetchData();
            }
        }

        private void initClick(View view) {
            view.setOnClickListener(new View.OnClickListener() {
                // Per-holder time of the last single tap; 0 means no tap is pending.
                private long lastTapTime;

                public static final int DOUBLE_TAP_DIF_TIME = 500;

                @Override
                public void onClick(View v) {
                    // Both gestures are ignored while the listener reports the layout as not
                    // clickable.
                    if (mItemGestureListener != null && mItemGestureListener.isLayoutClickable()) {
                        if (mCameraView != null) {
                            // Example: taps at 1000 and 1300 ms. The first fires onItemClick; the
                            // second comes 300 ms later, so it fires onDoubleClick with index
                            // pageIndex*channel+position, for instance page 1, 4 per page,
                            // position 2 gives 6.
                            long nowTapTime = SystemClock.elapsedRealtime();
                            // 本次点击距离上次点击不足500ms
                            if (nowTapTime - lastTapTime <= DOUBLE_TAP_DIF_TIME) {
                                // Resetting to 0 makes a third quick tap count as a new single
                                // tap, not another double.
                                lastTapTime = 0;
                                L.d(TAG, " onDoubleTap -------------------");
                                mItemGestureListener.onDoubleClick(mCameraView, (pageIndex * channel) + position);
                            } else {
                                L.d(TAG, " onSingleTapConfirmed ---------------");
                                lastTapTime = nowTapTime;
                                mItemGestureListener.onItemClick(mCameraView);
                            }
                        }
                    }
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemGestureListener != null && mItemGestureListener.isLayoutClickable()) {
                        if (mMultiCameraBean != null) {
                            L.d(TAG, " onLongPress ---------------");
                            mItemGestureListener.onLongItemClick(mMultiCameraBean);
                        }
                    }

                    // Returning true consumes the press, so Android does not also deliver a click
                    // after it.
                    return true;
                }
            });
        }
    }

}
