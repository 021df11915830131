/*
 * Builds a two-page ViewPager of camera control grids: page 0 shows the preview functions in three
 * columns and page 1 the playback functions in two. instantiateItem inflates each page as a
 * RecyclerView, creates a PanelControlAdapter for it, keeps that adapter in a field and fills it
 * from the stored list. Clicks on either grid reach the constructor's OnPanelListener as a
 * function id.
 */
package com.calverex.smart.camera.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.calverex.smart.camera.base.bean.ControlFuncBean;
import com.calverex.smart.camera.uiview.decoration.PanelItemDecoration;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.uispecs.component.ScrollViewPager;

import java.util.List;

public class ControlBoardAdapter extends PagerAdapter {
    private static final int PAGER_ITEM_COUNT = 2;

    /**
     * Used both as the grid span and for the item decoration, so spacing matches the three
     * columns.
     */
    private static final int PREVIEW_ADAPTER_ITEM_COUNT = 3;

    private static final int PLAYBACK_ADAPTER_ITEM_COUNT = 2;

    public static final int MODE_MONITOR = 0;

    public static final int MODE_PLAYBACK = 1;

    private Context mContext;

    private final LayoutInflater mLayoutInflater;
    private List<ControlFuncBean> mPreviewFuncList;
    private List<ControlFuncBean> mPlaybackFuncList;

    private OnPanelListener mOnPanelListener;
    private PanelControlAdapter mPreviewadapter;
    private PanelControlAdapter mPlayBackadapter;
    private ScrollViewPager mPageer;

    /**
     * Shared by both page adapters, so the listener gets only the function id, not which page it
     * came from.
     */
    private PanelControlAdapter.OnItemClickListener mOnItemClickListener = new PanelControlAdapter.OnItemClickListener() {
        @Override
        public void onClick(String id) {
            mOnPanelListener.onFuncClick(id);
        }
    };

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gets the preview title; any other position gets the playback title.
        if (position == MODE_MONITOR) {
            return mContext.getString(R.string.pps_preview);
        }
        return mContext.getString(R.string.pps_flashback);
    }

    public ControlBoardAdapter(Context mContext, List<ControlFuncBean> previewFuncList, List<ControlFuncBean> playbackFuncList, OnPanelListener onPanelListener, ScrollViewPager pager) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mOnPanelListener = onPanelListener;
        mPreviewFuncList = previewFuncList;
        mPlaybackFuncList = playbackFuncList;
        this.mPageer = pager;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout's root must be a RecyclerView for the cast below; ViewPager expects
        // instantiateItem itself to add the page to the container.
        View view = mLayoutInflater.inflate(R.layout.camera_layout_control_func_list, container, false);
        container.addView(view);
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setHasFixedSize(true);
        switch (position) {
            case MODE_MONITOR:
                // Replaces any earlier adapter for this page, so later list updates go to the grid
                // built last; the pager is passed so row heights follow its height.
                mPreviewadapter = new PanelControlAdapter(mContext, mOnItemClickListener, mPageer);
                recyclerView.addItemDecoration(new PanelItemDecoration(mContext, PREVIEW_ADAPTER_ITEM_COUNT));
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, PREVIEW_ADAPTER_ITEM_COUNT));
                recyclerView.setAdapter(mPreviewadapter);

                mPreviewadapter.updateData(mPreviewFuncList);
                break;
            case MODE_PLAYBACK:
                mPlayBackadapter = new PanelControlAdapter(mContext, mOnItemClickListener, mPageer);
                recyclerView.addItemDecoration(new PanelItemDecoration(mContext, PLAYBACK_ADAPTER_ITEM_COUNT));
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, PLAYBACK_ADAPTER_ITEM_COUNT));
                recyclerView.setAdapter(mPlayBackadapter);

                mPlayBackadapter.updateData(mPlaybackFuncList);
                break;
        }
        // The page view itself is the key that isViewFromObject compares against.
        return view;
    }

    public void updateDataPreviewList(List<ControlFuncBean> data){
        // Before the preview page is built the call returns without keeping the list, so that page
        // first shows the list given to the constructor.
        if(mPreviewadapter == null){
            return;
        }
        this.mPreviewFuncList = data;
        mPreviewadapter.updateData(data);
        // Needed because PanelControlAdapter.updateData refills its list without notifying the
        // RecyclerView.
        mPreviewadapter.notifyDataSetChanged();
    }

    public void updateDataPlayBackList(List<ControlFuncBean> data){
        // Same rule as for the preview list, applied to the playback page.
        if(mPlayBackadapter == null){
            return;
        }
        this.mPlaybackFuncList = data;
        mPlayBackadapter.updateData(data);
        mPlayBackadapter.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return PAGER_ITEM_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnPanelListener {
        void onFuncClick(String functionId);
    }
}
