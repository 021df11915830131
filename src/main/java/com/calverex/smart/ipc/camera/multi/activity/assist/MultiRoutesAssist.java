/*
 * Keeps the selected channel count in step between a tab strip and a full-screen toolbar label
 * with its popup picker, and reports selections to an OnSelectChannelListener. supportMultiList
 * holds the channel counts as strings. Its first entry becomes the initial selection, and 4 is the
 * fallback when the list is null or empty. The channel field is assigned only inside the tab
 * strip's listener. The popup path sets the tab strip's mode and notifies the listener directly.
 */
package com.calverex.smart.ipc.camera.multi.activity.assist;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.camera.uiview.view.MultiTabSelectLayout;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.multi.activity.CameraMultiActivity;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.contract.IMultiPresenter;
import com.calverex.smart.ipc.camera.multi.utils.CameraMultiChannelUtil;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

/**
 * Multi channel routing
 */
public class MultiRoutesAssist {
    static final String TAG = "MultiRoutesAssist";

    private final IMultiPresenter mPresenter;
    private final CameraMultiActivity mMultiActivity;
    private final List<String> supportMultiList;
    private MultiTabSelectLayout cameraMultiSelect;
    private TextView mFullToolBarChannelTxt;
    private CameraMultiChannelUtil mMultiChannelUtil;
    /**
     * Returned by getChannel until the tab strip reports a selection.
     */
    private int channel = 4;

    private final OnSelectChannelListener onSelectChannelListener;

    public MultiRoutesAssist(CameraMultiActivity activity, IMultiPresenter presenter, List<String> list, OnSelectChannelListener listener) {
        this.mPresenter = presenter;
        this.mMultiActivity = activity;
        this.onSelectChannelListener = listener;
        this.supportMultiList = list;
        findView();
        initSelectChannel();
    }

    public int getChannel() {
        return channel;
    }

    /**
     * Enables or disables both selection controls together.
     */
    public void setEnable(boolean enable) {
        mFullToolBarChannelTxt.setEnabled(enable);
        cameraMultiSelect.setEnable(enable);
    }

    public MultiTabSelectLayout getMultiTabSelectLayout() {
        return cameraMultiSelect;
    }

    /**
     * Rebuilds the tab list for the new configuration and dismisses any open channel popup.
     */
    public void updateConfiguration() {
        L.i(TAG, "updateConfiguration");
        cameraMultiSelect.showChannelList(supportMultiList, mMultiActivity);

        if (mMultiChannelUtil != null) {
            mMultiChannelUtil.dismissPopWindow();
        }
    }

    public void destroy() {
        MultiCameraBean.autoSetNoReleaseIndex();
        if (mMultiChannelUtil != null) {
            mMultiChannelUtil.dismissPopWindow();
        }
    }

    public interface OnSelectChannelListener {
        void onSelected(int channel);
    }

    private void findView() {
        cameraMultiSelect = (MultiTabSelectLayout) mMultiActivity.findViewById(R.id.camera_multi_select);
        mFullToolBarChannelTxt = mMultiActivity.findViewById(R.id.camera_full_channel);
    }

    /**
     * Public and run by the constructor. Calling it again registers the tab listener and the label
     * click handler a second time.
     */
    public void initSelectChannel() {
        cameraMultiSelect.showChannelList(supportMultiList, mMultiActivity);
        cameraMultiSelect.setOnSelectedListener(new MultiTabSelectLayout.OnSelectedListener() {
            @Override
            public void onSelected(int channel) {
                // The qualified name is needed because the parameter shadows the field.
                MultiRoutesAssist.this.channel = channel;

                if (onSelectChannelListener != null) {
                    onSelectChannelListener.onSelected(channel);
                }

                // The label is the number followed by the unit string, for example 9 plus
                // ipc_nvr_channel_unit.
                mFullToolBarChannelTxt.setText(channel + mMultiActivity.getString(R.string.ipc_nvr_channel_unit));
            }
        });

        // Integer.parseInt throws NumberFormatException if the first entry is not an integer. For
        // example, ["9","4"] selects 9.
        int curSelect = (supportMultiList != null && supportMultiList.size() > 0)
                ? Integer.parseInt(supportMultiList.get(0)) : 4;

        cameraMultiSelect.setSelectMode(curSelect, false);

        int sizeItem = supportMultiList == null ? 0 : supportMultiList.size();
        // The toolbar label is shown only when there is more than one channel count to choose
        // from.
        mFullToolBarChannelTxt.setVisibility(sizeItem > 1 ? View.VISIBLE : View.GONE);
        RXClickUtils.clickView(mFullToolBarChannelTxt, new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View v) {
                showSelectChannelWindow(mMultiActivity);
            }
        });

        mFullToolBarChannelTxt.setText(curSelect + mMultiActivity.getString(R.string.ipc_nvr_channel_unit));
    }


    /**
     * Dismisses any earlier popup and builds a new CameraMultiChannelUtil each time. The current
     * channel is passed in along with the list.
     */
    private void showSelectChannelWindow(Activity context) {
        if (mMultiChannelUtil != null) {
            mMultiChannelUtil.dismissPopWindow();
        }
        mMultiChannelUtil = new CameraMultiChannelUtil();
        mMultiChannelUtil.showPopWindow(
                context,
                mFullToolBarChannelTxt,
                channel, supportMultiList,
                new CameraMultiChannelUtil.ChannelItemCallback() {
                    @Override
                    public void channelCall(int channel) {
                        // The popup's choice is pushed to the tab strip and reported to the
                        // listener here. This callback does not assign the channel field itself.
                        cameraMultiSelect.setSelectMode(channel, false);

                        if (onSelectChannelListener != null) {
                            onSelectChannelListener.onSelected(channel);
                        }
                    }
                });
    }
}
