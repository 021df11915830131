/*
 * Drives the title TextView that shows the current room, or the device name in gateway mode, and
 * the popup used to pick a room. The constructor finds the view and registers a click handler.
 * That handler only reports MULTI_GROUP_SWITCH_ACTION to the operate listener; the popup itself
 * opens only through showRoomPopupWindow. updateData caches isIPCGateWay, which
 * showRoomPopupWindow reads, and the flag stays false until updateData has run.
 */
package com.calverex.smart.ipc.camera.multi.activity.assist;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCHomeProxy;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.ipc.camera.multi.activity.CameraMultiActivity;
import com.calverex.smart.ipc.camera.multi.contract.IMultiPresenter;
import com.calverex.smart.ipc.camera.multi.listener.OnMultiOperateListener;
import com.calverex.smart.ipc.camera.multi.windows.MultiRoomPopupWindow;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.sdk.bean.DeviceBean;

public class MultiRoomsAssist {
    private final CameraMultiActivity mMultiActivity;
    private final IMultiPresenter mPresenter;
    private TextView tvRoomName;
    private MultiRoomPopupWindow mRoomPopupWindow;

    /**
     * Cached by updateData. While it is true, showRoomPopupWindow shows nothing.
     */
    private boolean isIPCGateWay;

    private OnMultiOperateListener operateListener;

    public MultiRoomsAssist(CameraMultiActivity activity, IMultiPresenter presenter, OnMultiOperateListener listener) {
        this.mMultiActivity = activity;
        this.mPresenter = presenter;
        this.operateListener = listener;
        findView();
        initListener();
    }

    public void updateData() {
        isIPCGateWay = mPresenter.isIPCGateWay();
        // In gateway mode the title shows the name of the activity's mDevId device and loses its
        // drop-down arrow. The arrow is cleared even when the proxy is null or the id is empty and
        // the text is left as it was.
        if (isIPCGateWay) {
            IThingIPCHomeProxy homeProxy = ThingIPCSdk.getHomeProxy();
            if (homeProxy != null && !TextUtils.isEmpty(mMultiActivity.mDevId)) {
                DeviceBean deviceBean = homeProxy.getDataInstance().getDeviceBean(mMultiActivity.mDevId);
                tvRoomName.setText(deviceBean.getName());
            }
            tvRoomName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            RoomBean roomBean = mPresenter.getCurRoomBean();
            // A null current room means all cameras, so the all-cameras string is shown instead of
            // a room name.
            tvRoomName.setText(roomBean == null ? mMultiActivity.getString(R.string.ipc_multi_view_all_cam) : roomBean.getName());
            tvRoomName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.multi_title_icon_down, 0);
        }
    }

    /**
     * An open popup is destroyed rather than repositioned after a configuration change. A popup
     * that is not showing is left alone.
     */
    public void updateConfiguration() {
        if (mRoomPopupWindow != null && mRoomPopupWindow.isShowing()) {
            mRoomPopupWindow.destroy();
        }
    }

    public void destroy() {
        if (mRoomPopupWindow != null && mRoomPopupWindow.isShowing()) {
            mRoomPopupWindow.destroy();
        }
    }

    private void findView() {
        tvRoomName = mMultiActivity.findViewById(R.id.tv_room_name);
    }

    private void initListener() {
        RXClickUtils.clickView(tvRoomName, new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View v) {
                if (operateListener != null) {
                    // operation code for showing the room popup window
                    operateListener.onClick(OnMultiOperateListener.MULTI_GROUP_SWITCH_ACTION);
                }
            }
        });
    }

    public void showRoomPopupWindow() {
        // Any popup already showing is destroyed first, so at most one is visible at a time.
        if (mRoomPopupWindow != null && mRoomPopupWindow.isShowing()) {
            mRoomPopupWindow.destroy();
        }

        if (!isIPCGateWay) {
            mRoomPopupWindow = new MultiRoomPopupWindow(mMultiActivity,
                    mPresenter.getRoomList(),
                    new MultiRoomPopupWindow.OnItemClickListener() {
                        @Override
                        public void onItemClick(RoomBean bean) {
                            // Picking a room hands it to the presenter and then dismisses the
                            // popup. This handler does not update the title itself.
                            mPresenter.updateRoomBean(bean);
                            if (null != mRoomPopupWindow) {
                                mRoomPopupWindow.dismiss();
                            }
                        }
                    });
            // The popup is anchored to the title and given the current room.
            mRoomPopupWindow.show(mPresenter.getCurRoomBean(), tvRoomName);
        }
    }
}
