/*
 * Draws the loading and error overlay for one camera cell. The constructor adds a full-size
 * LoadingImageView to the given container, showStatus maps a numeric status to a loading or error
 * message on it, and hideLoadingView removes it once the stream status allows. Each change is
 * reported to the OnVisibleListener, so the owner can react when the overlay appears or goes away.
 */
package com.calverex.smart.ipc.camera.multi.camera.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.ipc.camera.multi.utils.ViewUtil;
import com.calverex.smart.ipc.camera.ui.R;

public class MultiCameraLoading implements IMultiCameraLoading {
    private final LoadingImageView mLoadingView;
    private Context mContext;

    private int status;

    private final OnVisibleListener onVisibleListener;

    public MultiCameraLoading(Context context, ViewGroup viewGroup, OnVisibleListener onVisibleListener) {
        mContext = context;
        this.onVisibleListener = onVisibleListener;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mLoadingView = new LoadingImageView(mContext, true);
        mLoadingView.setLayoutParams(layoutParams);
        // The background is opaque, so the overlay hides whatever is drawn under it in the cell.
        mLoadingView.setBackgroundColor(0xFF323232);
        ViewUtil.addView(viewGroup, mLoadingView, ViewUtil.ViewLevel.LOW);
    }


    @Override
    public void showStatus(int status) {
        // Stored even for codes the switch does not handle, which leave the view unchanged;
        // hideLoadingView reads this value.
        this.status = status;
        switch (status) {
            case 1:
            case 9:
            case 11:
                errorLoading(R.string.ipc_multi_view_unsupport_hint);
                break;
            case 2:
                errorLoading(R.string.equipment_offline);
                break;
            case 5:
            case 10:
                showLoading(R.string.ipc_errmsg_stream_connect);
                break;
            case 6:
            case 12:
                showLoading();
                break;
            case 3:
                errorLoading(R.string.ipc_errmsg_device_sleep_tip);
                break;
            case 4:
                showLoading(R.string.ipc_status_awake);
                break;
            case 8:
                // Unlike the other branches, codes 7 and 8 go through setErrorState with a retry
                // label instead of setState.
                errorState(mContext.getString(R.string.ipc_status_stream_failed));
                break;
            case 7:
                errorState(mContext.getString(R.string.ipc_errmsg_stream_connectfail));
                break;
        }
    }

    @Override
    public void hideLoadingView() {
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            // Only status 12 lets the overlay hide; after 6, which shows the same message, the
            // view stays visible. The view's own visibility is changed only here, because the show
            // paths in this class notify the listener but do not call setVisibility.
            if (status == 12) {
                mLoadingView.setVisibility(View.GONE);
                setVisible(false);
            }
        }
    }

    @Override
    public void setViewSize(int size) {
        mLoadingView.setViewSize(size);
    }

    private void showLoading() {
        setState(1, mContext.getString(R.string.ipc_status_stream));
    }

    private void showLoading(int resId) {
        setState(1, mContext.getString(resId));
    }

    private void errorState(String string) {
        mLoadingView.setErrorState(string, mContext.getString(R.string.ipc_video_call_retry));
        setVisible(true);
    }

    private void errorLoading(int resString) {
        errorLoading(mContext.getString(resString));
    }

    private void errorLoading(String resString) {
        setState(4, resString);
    }

    private void setState(int loading, String string) {
        mLoadingView.setState(loading, string);
        setVisible(true);
    }

    /**
     * Notifies the listener only; it does not change the loading view's visibility.
     */
    private void setVisible(boolean visible) {
        if (onVisibleListener != null) {
            onVisibleListener.onVisible(visible);
        }
    }

    public interface OnVisibleListener {
        void onVisible(boolean visible);
    }
}
