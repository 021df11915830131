/*
 * Shows one page of cameras in a grid. setCameraVideoViewList cuts the page out of the full camera
 * list, sets the column count from the channel count and hands the page to a
 * CameraMultiListAdapter. This view creates that adapter once and forwards fetchData, release and
 * size updates to it. The grid layout manager is created on the first setChannel call, so items
 * are laid out only after setCameraVideoViewList or setChannel has run.
 */
package com.calverex.smart.ipc.camera.multi.camera.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.camera.multi.adapter.CameraMultiListAdapter;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.listener.OnCameraItemListener;

import java.util.List;

public class GridRecyclerView extends RecyclerView {

    private List<MultiCameraBean> mMultiCameraList;
    private CameraMultiListAdapter mCameraListAdapter;
    private GridLayoutManager mGridLayoutManager;

    public GridRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // mMultiCameraList is still null here, so the adapter starts empty until
        // setCameraVideoViewList supplies a page.
        mCameraListAdapter = new CameraMultiListAdapter(mMultiCameraList, context);
        setAdapter(mCameraListAdapter);
    }

    public void setCameraVideoViewList(List<MultiCameraBean> videoViews, int channel, int pageIndex, OnCameraItemListener itemGestureListener) {
        if (videoViews == null) {
            mMultiCameraList = null;
        } else {
            //-------------------------- List分页 start ------------------
            int size = videoViews.size();
            //pageFrom为页面相机集类表中相机的起始索引,pageEnd为页面相机集类表中相机的终止索引.
            int pageFrom = pageIndex * channel;
            // A page holds channel cameras. With channel 4 and 10 cameras, pageIndex 2 gives the
            // range 8 to 12, which is clipped to 8 to 10 below, i.e. two cameras.
            int pageEnd = pageFrom + channel;
            //不超过相机总数
            int to = Math.min(size, pageEnd);
            //起始索引超出相机列表时页面为空
            if (pageFrom >= to) {
                // For example, pageIndex 3 with 10 cameras and channel 4 starts at 12, past the
                // end, so the page becomes null rather than an empty list.
                mMultiCameraList = null;
            } else {
                // subList is a view backed by videoViews, so structurally changing that list
                // afterwards makes this page throw ConcurrentModificationException on access.
                mMultiCameraList = videoViews.subList(pageFrom, to);
            }
            //-------------------------- List分页  end  -----------------
        }
        // Runs before the adapter gets the new page, so the span count and the adapter's channel
        // already match when notifyDataSetChanged rebinds.
        setChannel(channel);
        // Caps pooled views of both view types at one page's worth of cells.
        getRecycledViewPool().setMaxRecycledViews(CameraMultiListAdapter.VIEW_TYPE_PORTRAIT, channel);
        getRecycledViewPool().setMaxRecycledViews(CameraMultiListAdapter.VIEW_TYPE_LANDSCAPE, channel);
        mCameraListAdapter.updateCameraDevice(mMultiCameraList, pageIndex);
        mCameraListAdapter.setItemGestureListener(itemGestureListener);
        mCameraListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public List<MultiCameraBean> getMultiCameraList() {
        return mMultiCameraList;
    }

    public void fetchData() {
        if (mCameraListAdapter != null) {
            mCameraListAdapter.fetchData();
            mCameraListAdapter.notifyDataSetChanged();
        }
    }

    public void release() {
        if (mCameraListAdapter != null) {
            mCameraListAdapter.release();
        }
    }

    public void updateWidgetSize(int width, int height) {
        if (mCameraListAdapter != null) {
            mCameraListAdapter.updateWidgetSize(width, height);
        }
    }

    public void setChannel(int channel) {

        int spanSize = 1;
        // Columns per row: 1 channel gives 1, 9 gives 3, 16 gives 4, and any other count, such as
        // 4, gives 2. Where default sits in the switch does not change this.
        switch (channel) {
            case 1:
                spanSize = 1;
                break;
            default:
                spanSize = 2;
                break;
            case 9:
                spanSize = 3;
                break;
            case 16:
                spanSize = 4;
                break;
        }

        if (mGridLayoutManager == null) {
            // Created only once; later calls just change the span count on the same manager.
            mGridLayoutManager = new GridLayoutManager(getContext(), spanSize);
            setLayoutManager(mGridLayoutManager);

        } else {
            mGridLayoutManager.setSpanCount(spanSize);
        }
        if (mCameraListAdapter != null) {
            mCameraListAdapter.setChannel(channel, spanSize, spanSize);

        }
    }

}
