/*
 * Base fragment that decides whether a baby page shows device status and can collapse its status
 * area for full-screen display. On each resume it compares the globally selected child from
 * ChildModel with this page's childBean and stores the match in sNeedShowDeviceStatus. Subclasses
 * supply the hooks for showing or hiding MQTT-related devices and for visibility, and call
 * resetViewInFullScreen once their views exist.
 */
package com.dravafen.baby.main2.baby;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewbinding.ViewBinding;

import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.model.ChildModel;

public abstract class BaseMultiViewFragment<T extends ViewBinding> extends BaseBabyFragment<T> {
    private static final String BASE_MULTI_VIEW_FRAGMENT = "BaseMultiViewFragment";
    /**
     * Argument key read by resetViewInFullScreen; a missing key reads as false.
     */
    public static final String EXTRA_IS_FULLSCREEN = "EXTRA_IS_FULLSCREEN";
    protected boolean isFullScreen;
    /**
     * Starts true, so status shows until a resume finds a selected child or the setter is called.
     */
    protected boolean sNeedShowDeviceStatus = true;

    public void setNeedShowDeviceStatus(boolean sNeedShowDeviceStatus) {
        this.sNeedShowDeviceStatus = sNeedShowDeviceStatus;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(BASE_MULTI_VIEW_FRAGMENT, "onResume: 可见");
        ChildBean currentSelectChild = ChildModel.getInstance().getCurrentSelectChild();
        // With no selected child the flag keeps its previous value instead of being cleared.
        if (currentSelectChild != null) {
            // 仅当本页面的宝宝是当前选中的宝宝时才显示设备状态
            setNeedShowDeviceStatus(TextUtils.equals(currentSelectChild.getId(), childBean.getId()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(BASE_MULTI_VIEW_FRAGMENT, "onCreateView: 创建视图");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(BASE_MULTI_VIEW_FRAGMENT, "setUserVisibleHint: " + isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(BASE_MULTI_VIEW_FRAGMENT, "onDestroy: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(BASE_MULTI_VIEW_FRAGMENT, "onDetach: ");
    }

    protected abstract void hideMqttRelatedDevice();

    protected abstract void showMqttRelatedDevice();

    /**
     * Does nothing when arguments are absent, leaving isFullScreen at its current value, which is
     * false by default.
     */
    protected void resetViewInFullScreen(View statusView, View statusMainView, View constraintChartRootView, ConstraintLayout constraintRootView) {
        // 如果是全屏，要内容整体上移
        Bundle arguments = getArguments();
        if (arguments != null) {
            isFullScreen = arguments.getBoolean(EXTRA_IS_FULLSCREEN);
            if (isFullScreen) {
                statusView.setVisibility(View.GONE);
                statusMainView.setVisibility(View.GONE);
                // Cloning keeps every existing constraint, so applyTo changes only the chart
                // root's bottom edge, pinning it to the parent's bottom into the space freed by
                // the hidden status views.
                ConstraintSet set = new ConstraintSet();
                set.clone(constraintRootView);
                set.connect(constraintChartRootView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                set.applyTo(constraintRootView);
            }
        }
    }

    public abstract void setFragmentVisible(Boolean b);

}
