/*
 * Inflates a two-page control panel with a tab strip and links it to a ThingControlBoardPresenter.
 * Page 0 is the preview page and any other page is playback. The constructors only inflate and set
 * up the pager. Callers must then call initControlBoardPresenter before initWidget, because
 * initWidget builds the adapter from the presenter's preview and playback lists and looks up the
 * tab strip. Page changes and function clicks go through mOnControlBoardListener to the presenter.
 * The presenter drives the view back through the IThingControlBoardView methods, and detaching
 * from the window destroys the presenter.
 */
package com.calverex.smart.camera.whitepanel.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.camera.base.adapter.ControlBoardAdapter;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.PanelVersionUtil;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.view.PagerSlidingTabStrip;
import com.calverex.smart.camera.whitepanel.presenter.ThingControlBoardPresenter;
import com.calverex.smart.camera.whitepanel.view.IThingCameraPanelView;
import com.calverex.smart.camera.whitepanel.view.IThingControlBoardView;
import com.calverex.smart.uispecs.component.ScrollViewPager;
import com.calverex.stencil.utils.ActivityUtils;

/**
 * @description 控制台 View，主要提供视图层面的业务逻辑
 */
public class ThingControlBoardLayout extends RelativeLayout implements IThingControlBoardView {

    /**
     * Holds the constructor context for navigation; gotoActivity casts it to Activity, so the view
     * must be created with an Activity context for that call.
     */
    private Context mContext;

    private ScrollViewPager mPager;
    private PagerSlidingTabStrip mSlidingTab;

    private ControlBoardAdapter mAdapter;

    /**
     * With only two pages, an offscreen limit of 2 keeps both pages created while the user
     * switches between them.
     */
    private static final int PAGE_LIMIT = 2;

    private ThingControlBoardPresenter mPresenter;

    /**
     * Routes pager selections to startPreview or startPlayback and function clicks to onFuncClick;
     * each path calls mPresenter, so it must be set before the first page change or click.
     */
    private OnControlBoardListener mOnControlBoardListener = new OnControlBoardListener() {

        @Override
        public void onMonitorPageSelected() {
            requestShift2Preview();
        }

        @Override
        public void onPlaybackPageSelected() {
            requestShift2Playback();
        }

        @Override
        public void onFuncClick(String panelName) {
            mPresenter.onFuncClick(panelName);
        }

    };

    /**
     * 打开回放模式
     */
    private void requestShift2Playback() {
        mPresenter.startPlayback();
    }

    /**
     * 打开预览模式
     */
    private void requestShift2Preview() {
        mPresenter.startPreview();
    }

    public interface OnControlBoardListener extends ControlBoardAdapter.OnPanelListener {
        void onMonitorPageSelected();

        void onPlaybackPageSelected();
    }

    public ThingControlBoardLayout(Context context) {
        this(context, null);
    }

    public ThingControlBoardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThingControlBoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * 初始化 Presenter，功能按钮页面在 {@link #initWidget()} 中加载
     */
    public void initControlBoardPresenter(Context context, IThingCameraPanelView cameraPanelView, String deviceID) {
        // Must run before initWidget, which reads this presenter's data lists.
        mPresenter = new ThingControlBoardPresenter(context, this, cameraPanelView, deviceID);
    }

    public void initWidget() {
        // The adapter gets the presenter's lists as they stand now; later changes reach it only
        // through updatePlayBackUIstatus or updatePreviewUIstatus.
        mAdapter = new ControlBoardAdapter(getContext(), mPresenter.getDataPreviewList(), mPresenter.getPlaybackDataList(), new ControlBoardAdapter.OnPanelListener() {
            @Override
            public void onFuncClick(String panelType) {
                if (mOnControlBoardListener != null) {
                    mOnControlBoardListener.onFuncClick(panelType);
                }
            }
        }, mPager);

        mPager.setAdapter(mAdapter);
        // The tab strip is looked up here rather than in initView, so lockedPageTab cannot be used
        // before initWidget has run.
        mSlidingTab = findViewById(R.id.pager_sliding_tab);
        mSlidingTab.setViewPager(mPager);
        mSlidingTab.setSelectedColor(Color.BLACK);
        mSlidingTab.setAllCaps(false);

        // Sets the initial state by passing true to both the tab strip and the pager lock,
        // overriding the unlocked pager set in initView.
        lockedPageTab(true);
    }

    /**
     * 初始化空的框架
     */
    private void initView(Context context) {
        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.camera_layout_control_panel, this, true);

        mPager = findViewById(R.id.pager);
        // Starts unlocked during inflation; initWidget later applies lockedPageTab(true).
        mPager.setLocked(false);
        mPager.setOffscreenPageLimit(PAGE_LIMIT);
        mPager.setCurrentItem(0);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Index 0 is the monitor page, and every other index is treated as playback.
                if (position == 0) {
                    mOnControlBoardListener.onMonitorPageSelected();
                } else {
                    mOnControlBoardListener.onPlaybackPageSelected();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void shift2MoniterMode() {

        // Moves only when not already on page 0; a real move fires onPageSelected, which in turn
        // asks the presenter to start preview.
        if (mPager.getCurrentItem() != 0) {
            mPager.setCurrentItem(0);
        }
    }

    @Override
    public void shift2PlayBackMode() {

        // Same as the monitor case, but for index 1, which the page listener maps to playback.
        if (mPager.getCurrentItem() != 1) {
            mPager.setCurrentItem(1);
        }
    }


    @Override
    public void gotoMonitionMonitorActivity(String devId) {
        // Panel version 1 opens the old motion screen with the fixed argument 2, and any other
        // version passes the current theme id.
        if (PanelVersionUtil.getCurrentPanelVersion() == 1) {
            com.calverex.smart.camera.base.utils.UrlRouterUtils.gotoOldCameraMotionActivity(mContext, devId, 2);
        } else {
            UrlRouterUtils.gotoCameraMotionActivity(mContext, devId, CameraUIThemeUtils.getCurrentThemeId());
        }
    }

    public void gotoActivity(Intent intent) {
        // Starts the activity from mContext cast to Activity, with request code 0.
        ActivityUtils.startActivityForResult((Activity) mContext,intent,0,0,false);

    }

    @Override
    public void lockedPageTab(boolean locked) {
        // One flag drives both the tab strip's enabled state and the pager lock.
        mSlidingTab.setViewEnabled(locked);
        mPager.setLocked(locked);
    }

    @Override
    public void gotoPhotosActivity(String devId) {
        com.calverex.smart.camera.base.utils.UrlRouterUtils.gotoLocalVideoPhoto(mContext, devId, CameraUIThemeUtils.getCurrentThemeId());
    }

    @Override
    public void updatePlayBackUIstatus() {
        // Re-reads the playback list from the presenter into the adapter; needs initWidget to have
        // created mAdapter.
        mAdapter.updateDataPlayBackList(mPresenter.getPlaybackDataList());
    }

    @Override
    public void updatePreviewUIstatus() {
        mAdapter.updateDataPreviewList(mPresenter.getDataPreviewList());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The presenter is released on detach and is not recreated if the view is attached again.
        mPresenter.onDestroy();
    }
}
