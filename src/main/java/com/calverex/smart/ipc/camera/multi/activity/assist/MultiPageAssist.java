/*
 * Binds the activity's camera ViewPager to a CameraMultiPagerAdapter, sizes the pager to a fixed
 * 9:16 show rate for portrait or landscape, and turns item gestures into focus changes, a
 * single-view toggle or navigation to a device screen. The constructor finds the pager first, and
 * then initView creates the adapter, sizes the pager, registers the page listener, attaches the
 * adapter and loads the presenter's camera list. Every later step uses vpMain, so findView has to
 * run before them. The isSingleShow flag is shared by updateDataList and the double-click handler.
 * isLayoutClickable is set through setClickable and read back by the adapter through the item
 * listener.
 */
package com.calverex.smart.ipc.camera.multi.activity.assist;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.ipc.camera.multi.activity.CameraMultiActivity;
import com.calverex.smart.ipc.camera.multi.adapter.CameraMultiPagerAdapter;
import com.calverex.smart.ipc.camera.multi.camera.CameraCacheManager;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.camera.ui.MultiCameraView;
import com.calverex.smart.ipc.camera.multi.contract.IMultiPresenter;
import com.calverex.smart.ipc.camera.multi.listener.OnCameraItemListener;
import com.calverex.smart.ipc.camera.multi.widget.InterceptViewPager;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Set;

public class MultiPageAssist {
    private static final String TAG = MultiPageAssist.class.getSimpleName();
    private final CameraMultiActivity mMultiActivity;
    private final IMultiPresenter mPresenter;
    private InterceptViewPager vpMain;
    private CameraMultiPagerAdapter mPagerAdapter;
    private boolean isLayoutClickable = true;
    private boolean isSingleShow = false;

    public MultiPageAssist(CameraMultiActivity multiActivity, IMultiPresenter presenter) {
        this.mPresenter = presenter;
        this.mMultiActivity = multiActivity;
        findView();
        initView();
    }

    public void resetSingleShow() {
        isSingleShow = false;
    }

    /**
     * While single show is on, the adapter receives 1 in place of the requested channel count.
     * Otherwise the caller's channel is passed through unchanged.
     */
    public void updateDataList(List<MultiCameraBean> cameraList, int channel, boolean isCheckAndConnect) {
        if (isSingleShow) {
            mPagerAdapter.setCameraList(cameraList, vpMain, 1, isCheckAndConnect);
        } else {
            mPagerAdapter.setCameraList(cameraList, vpMain, channel, isCheckAndConnect);
        }
    }

    /**
     * Returns null when no adapter exists, so callers must handle a null set.
     */
    public Set<MultiCameraBean> getUserList() {
        if (mPagerAdapter != null) {
            return mPagerAdapter.getUserList();
        } else {
            return null;
        }
    }

    /**
     * Height-to-width ratio, 0.5625, which matches a 16:9 frame.
     */
    public static final float FIX_SHOW_RATE = 9f / 16;

    public void requestNVRLayout(boolean isPortrait) {
        int width = mMultiActivity.getScreenWidth();
        int height = mMultiActivity.getScreenHeight();

        // Normalises the two sides so that width is always the short side and height the long one,
        // whatever the current orientation. For example, 2400x1080 becomes width 1080 and height
        // 2400.
        if (width > height) {
            int temp = width;
            width = height;
            height = temp;
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vpMain.getLayoutParams();
        int viewWidth, viewHeight;

        if (isPortrait) {
            viewWidth = width;
            // In portrait the view spans the short side. For example, 1080 wide gives
            // (int)(1080*0.5625) = 607 tall, because the cast truncates 607.5.
            viewHeight = (int) (viewWidth * FIX_SHOW_RATE);
            params.leftMargin = 0;
            params.rightMargin = 0;

        } else {
            // in landscape the long screen side is the view width

            if (width * 1f / height > FIX_SHOW_RATE) {
                // The screen is no longer than 16:9 here, so the view fills it entirely with the
                // long side as its width. For example, 1080x1800 gives 1080/1800 = 0.6, which is
                // above 0.5625, so the view is 1800x1080.
                viewWidth = height;
                viewHeight = width;

            } else {
                // keep the show rate and center horizontally
                viewHeight = width;
                // For a screen longer than 16:9 the height is the short side and the width follows
                // the ratio. For example, 1080x2400 gives viewWidth (int)(1080/0.5625) = 1920, and
                // the margins are (2400-1920)/2 = 240 on each side.
                viewWidth = (int) (viewHeight / FIX_SHOW_RATE);
                params.leftMargin = (height - viewWidth) / 2;
                params.rightMargin = params.leftMargin;
            }

        }


        params.width = viewWidth;
        params.height = viewHeight;

        // The adapter gets the new size before the params are applied to the pager.
        mPagerAdapter.updateWidgetSize(viewWidth, viewHeight);
        vpMain.setLayoutParams(params);
    }

    public void resumeActivity() {
        mPagerAdapter.resumeActivity();
    }

    public void pauseActivity() {
        mPagerAdapter.pauseActivity();
    }

    /**
     * The flag reaches the adapter through mItemListener.isLayoutClickable, and pager swiping is
     * switched on or off together with it.
     */
    public void setClickable(boolean isClickable) {
        isLayoutClickable = isClickable;
        vpMain.setCanScroll(isClickable);
    }

    private void findView() {
        vpMain = (InterceptViewPager) mMultiActivity.findViewById(R.id.vp_main);
    }

    private void initView() {
        // mItemListener is a field initializer, so it exists before the constructor body runs and
        // is non-null here.
        mPagerAdapter = new CameraMultiPagerAdapter(mMultiActivity, mItemListener);
        requestNVRLayout(mMultiActivity.isPortrait());

        // Only onPageSelected does any work: it keeps the adapter's current page index in step
        // with the pager.
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPagerAdapter.setCurPagerIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        // Keeps one page on each side of the current one alive.
        vpMain.setOffscreenPageLimit(1);
        vpMain.setAdapter(mPagerAdapter);

        // The first load passes false for isCheckAndConnect.
        updateDataList(mPresenter.getCameraList(), mMultiActivity.getChannel(), false);
    }

    private void changeFocus(MultiCameraBean cameraBean) {
        L.d(TAG, "changeFocus: cameraBean: " + cameraBean);
        // The focused bean is stored in the CameraCacheManager singleton rather than in this
        // class.
        CameraCacheManager.getInstance().setFocusCameraBean(cameraBean);
    }

    private final OnCameraItemListener mItemListener = new OnCameraItemListener() {
        @Override
        public boolean isLayoutClickable() {
            return isLayoutClickable;
        }

        @Override
        public void onItemClick(MultiCameraView cameraView) {
            // A single tap makes the tapped camera the focused one and then asks its view to
            // refresh.
            changeFocus(cameraView.getCameraBean());
            cameraView.checkToRefresh();
        }

        @Override
        public void onDoubleClick(MultiCameraView cameraView, int channel) {
            L.d(TAG, "onDoubleClick: isSingleShow: " + isSingleShow + " allPosition: " + channel);
            // Each double tap flips between single and multi show and reloads the list.
            isSingleShow = !isSingleShow;

            // Passes !isSingleShow as isCheckAndConnect, so a check-and-connect is requested only
            // when the display returns to multi show.
            updateDataList(mPresenter.getCameraList(), mMultiActivity.getChannel(), !isSingleShow);
        }

        @Override
        public void onLongItemClick(MultiCameraBean cameraBean) {
            // A long press with a null bean is ignored.
            if (cameraBean != null) {
                // Stops the pager from scrolling, then opens the device-type screen with the
                // device's id, UI type and UI name.
                vpMain.setTempForbidScroll(true);

                DeviceBean deviceBean = cameraBean.getDeviceBean();
                String uiID = deviceBean.getUiType();
                String uiPath = deviceBean.getUiName();
                UrlRouterUtils.gotoCameraTypeActivity(
                        mMultiActivity,
                        deviceBean.getDevId(),
                        uiID,
                        uiPath);
            }
        }
    };
}
