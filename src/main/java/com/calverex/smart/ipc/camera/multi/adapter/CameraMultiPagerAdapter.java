/*
 * Pages a list of cameras through a ViewPager, channel cameras per page, with each page a
 * GridRecyclerView cached in mArrayMap by page index. setCameraList loads a list and picks the
 * page that holds the focus camera, and setCurPagerIndex follows page changes. Both release video
 * on the old page, mark beans shared by the old and new windows through autoCheckDestroy, and
 * update the focus camera in the shared CameraCacheManager. Only the page at curPagerIndex fetches
 * video. Because getItemPosition always returns POSITION_NONE, each notifyDataSetChanged rebuilds
 * the pages and reuses the cached grids.
 */
package com.calverex.smart.ipc.camera.multi.adapter;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.multi.camera.CameraCacheManager;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.camera.ui.GridRecyclerView;
import com.calverex.smart.ipc.camera.multi.listener.OnCameraItemListener;
import com.calverex.smart.ipc.camera.multi.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CameraMultiPagerAdapter extends PagerAdapter {
    public static final String TAG = "CameraMultiPagerAdapter";
    /**
     * Grids stay here after destroyItem, so revisiting a page reuses its view instead of creating
     * a new one.
     */
    private ArrayMap<Integer, GridRecyclerView> mArrayMap;
    /**
     * -1 means no list has been loaded yet; resume, pause and the release steps skip it.
     */
    private int curPagerIndex = -1;

    private final Context mContext;
    private int channel;
    private int screenWidth;
    private int screenHeight;
    private OnCameraItemListener mItemListener;
    private List<MultiCameraBean> mMultiCameraList;
    private final CameraCacheManager mCacheManager;

    public CameraMultiPagerAdapter(Context context, OnCameraItemListener mItemListener) {
        this.mItemListener = mItemListener;
        mContext = context;
        mArrayMap = new ArrayMap<>();
        mCacheManager = CameraCacheManager.getInstance();
    }

    public Set<MultiCameraBean> getUserList() {
        // Returns the cache map's key view, not a copy, so it also reflects beans cached later.
        return mCacheManager.getCameraViewMap().keySet();
    }

    public void setCameraList(List<MultiCameraBean> cameraList, ViewPager viewPager, int channel, boolean isKeepFocus) {
        L.i(TAG, "setCameraList: channel: " + channel + " isKeepFocus: " + isKeepFocus + " cameraList: " + (cameraList == null ? null : cameraList.size()));

        if (cameraList != null) {
            this.mMultiCameraList = new ArrayList<>(cameraList);
        } else {
            this.mMultiCameraList = null;
        }

        // 记录焦点摄像头在列表中的位置下标
        int index = ListUtil.getIndexObject(cameraList, mCacheManager.getFocusCameraBean());
        // Uses the new channel, which must be nonzero here. Example: a focus camera at index 5
        // with 4 per page gives page 1; a focus camera not in the list gives page 0.
        int curIndex = index == -1 ? 0 : index / channel;
        // Compares the old page under the old channel with the new page under the new channel,
        // before either field is overwritten.
        autoCheckDestroy(mMultiCameraList, this.curPagerIndex, this.channel, curIndex, channel);

        // 释放当前页的视频
        if (curPagerIndex != -1) {
            // Released before channel and curPagerIndex change, so the grid of the page being left
            // is the one stopped.
            GridRecyclerView gridRecyclerView = mArrayMap.get(this.curPagerIndex);
            if (gridRecyclerView != null) {
                gridRecyclerView.release();
            }
        }
        this.channel = channel;
        L.i(TAG, "setCameraList: curPagerIndex: " + curPagerIndex + " index: " + index + " curIndex: " + curIndex);

        this.curPagerIndex = curIndex;

        // With POSITION_NONE this rebuilds the pages for the new list, and instantiateItem then
        // fetches only on curIndex.
        notifyDataSetChanged();

        viewPager.setCurrentItem(curIndex, false);

        // With isKeepFocus, the previous focus camera stays focused if it is still in the list.
        // Otherwise focus moves to the first camera of the chosen page; for example, page 1 with 4
        // per page gives index 4.
        if (isKeepFocus && index != -1) {
            MultiCameraBean listObject = ListUtil.getListObject(cameraList, index);
            mCacheManager.setFocusCameraBean(listObject);
        } else {
            mCacheManager.setFocusCameraBean(ListUtil.getListObject(mMultiCameraList, curPagerIndex * channel));
        }
    }

    public void setCurPagerIndex(int curPagerIndex) {
        L.i(TAG, "setCurPagerIndex: pagerIndex: " + curPagerIndex);
        // With no list loaded there is no page to switch to.
        if (mMultiCameraList == null) {
            return;
        }
        autoCheckDestroy(mMultiCameraList, this.curPagerIndex, channel, curPagerIndex, channel);

        // 上一页释放视频
        if (this.curPagerIndex != -1) {
            GridRecyclerView gridRecyclerView = mArrayMap.get(this.curPagerIndex);
            if (gridRecyclerView != null) {
                gridRecyclerView.release();
            }
        }
        this.curPagerIndex = curPagerIndex;
        // Needs a page within getCount, since get throws for an index past the end of the list.
        mCacheManager.setFocusCameraBean(mMultiCameraList.get(this.curPagerIndex * channel));
        GridRecyclerView gridRecyclerView = mArrayMap.get(this.curPagerIndex);
        if (gridRecyclerView != null) {
            gridRecyclerView.fetchData();
        }
    }

    /**
     * Marks every bean found, by identity, in both the old window (oldChannel beans from
     * oldPageIndex*oldChannel) and the new window with the value from
     * MultiCameraBean.autoSetNoReleaseIndex(). Example: going from page 0 at 4 per page to page 0
     * at 9 per page covers indexes 0-3 and 0-8, so beans 0-3 are marked. Returns without marking
     * if ListUtil.subList yields null for either window.
     */
    public void autoCheckDestroy(List<MultiCameraBean> multiCameraBeanList, int oldPageIndex, int oldChannel, int newPageIndex, int newChannel) {
        int autoSetNoReleaseIndex = MultiCameraBean.autoSetNoReleaseIndex();
        int oldPositionStart = oldPageIndex * oldChannel;
        int newPositionStart = newPageIndex * newChannel;
        List<MultiCameraBean> oldList = ListUtil.subList(multiCameraBeanList, oldPositionStart, oldPositionStart + oldChannel);
        if (oldList == null) return;
        List<MultiCameraBean> newList = ListUtil.subList(multiCameraBeanList, newPositionStart, newPositionStart + newChannel);
        if (newList == null) return;

        for (MultiCameraBean newBean : newList) {
            for (MultiCameraBean oldBean : oldList) {
                if (newBean == oldBean) {
                    newBean.setNoReleaseIndex(autoSetNoReleaseIndex);
                    break;
                }
            }
        }
    }

    public void resumeActivity() {
        if (curPagerIndex == -1) {
            return;
        }
        GridRecyclerView gridRecyclerView = mArrayMap.get(this.curPagerIndex);
        if (gridRecyclerView != null) {
            gridRecyclerView.fetchData();
        }
        // Also rebinds all pages through POSITION_NONE.
        notifyDataSetChanged();
    }

    public void pauseActivity() {
        if (curPagerIndex == -1) {
            return;
        }
        MultiCameraBean.autoSetNoReleaseIndex();
        GridRecyclerView gridRecyclerView = mArrayMap.get(this.curPagerIndex);
        if (gridRecyclerView != null) {
            gridRecyclerView.release();
        }
    }

    /**
     * The size is stored for grids created later and pushed now to every cached grid, including
     * pages not currently attached.
     */
    public void updateWidgetSize(int widgetWidth, int widgetHeight) {
        this.screenWidth = widgetWidth;
        this.screenHeight = widgetHeight;
        for (Map.Entry<Integer, GridRecyclerView> entry : mArrayMap.entrySet()) {
            entry.getValue().updateWidgetSize(widgetWidth, widgetHeight);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero per page means no pages, which also guards the divisions below.
        if (channel == 0) {
            return 0;
        }
        int size = 0;
        if (mMultiCameraList != null) size = mMultiCameraList.size();
        // Rounds up: 10 cameras at 4 per page give 3 pages, the last holding 2.
        return size % channel == 0 ? size / channel : size / channel + 1;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; the grid stays in mArrayMap for reuse.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A reused grid is rebound with the current list, channel and size every time.
        GridRecyclerView pageRecyclerView = mArrayMap.get(position);
        if (pageRecyclerView == null) {
            pageRecyclerView = new GridRecyclerView(mContext);
            container.addView(pageRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mArrayMap.put(position, pageRecyclerView);
        }
        pageRecyclerView.setCameraVideoViewList(mMultiCameraList, channel, position, mItemListener);
        pageRecyclerView.updateWidgetSize(screenWidth, screenHeight);
        // A grid can still sit in a parent, including the container it was just added to, so it is
        // detached first; addView throws IllegalStateException for a child that already has a
        // parent.
        ViewParent parent = pageRecyclerView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(pageRecyclerView);
        }
        // Only the current page starts video; neighbours created by the ViewPager stay idle until
        // selected.
        if (position == curPagerIndex) {
            pageRecyclerView.fetchData();
        }
        L.i(TAG, "instantiateItem: position: " + position + " curPagerIndex: " + curPagerIndex);

        container.addView(pageRecyclerView);

        return pageRecyclerView;
    }

}
