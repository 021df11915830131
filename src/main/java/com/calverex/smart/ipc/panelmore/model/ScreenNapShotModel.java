/*
 * Holds one motion detection region for the "motion_area" data point. setScreenNapShot turns a
 * drawn rectangle into the region bean, publishScreenNapshot sends that bean as JSON,
 * cancelSnapshot drops it, and getScreenNapShot loads the device's current value into the same
 * bean. Because the bean is shared state, publishing sends whatever the last set or get left
 * there. Both sending and reading do nothing when the device lacks the data point.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.panelmore.bean.CameraMotionDesignatedScreenBean;
import com.calverex.smart.ipc.panelmore.utils.PanelMoreUtils;

public class ScreenNapShotModel extends BasePanelMoreModel implements IScreenNapShotModel {
    public static final int MSG_SCREENSHOT_GET = 10002;
    public static final int MSG_SCREENSHOT_SET = 10001;
    private CameraMotionDesignatedScreenBean motionDesignatedScreenBean;

    public ScreenNapShotModel(Context context, String mDevId, SafeHandler mHandler) {
        super(context, mDevId, mHandler);
    }

    @Override
    public String getDevId() {
        // Taken from the device bean; null when there is none.
        return mDeviceBean != null ? mDeviceBean.getDevId() : null;
    }

    @Override
    public void setScreenNapShot(int x, int y, int endx, int endy) {
        if (motionDesignatedScreenBean == null) {
            motionDesignatedScreenBean = new CameraMotionDesignatedScreenBean();
        }
        // Always a single region, and each call replaces region0.
        motionDesignatedScreenBean.setNum(1);
        // The start and end screen points are scaled with DensityUtil's factors and the fixed
        // factors 19.2 and 10.8 passed to PanelMoreUtils.
        CameraMotionDesignatedScreenBean.Region region = PanelMoreUtils.nativeToRegion(x, y, endx, endy, DensityUtil.getScaleX(), DensityUtil.getScaleY(), 19.2f, 10.8f);
        motionDesignatedScreenBean.setRegion0(region);

    }

    @Override
    public void publishScreenNapshot() {
        if (mMQTTCamera.querySupportByDPCode("motion_area")) {
            if (motionDesignatedScreenBean != null) {
                String motionDate = JSONObject.toJSONString(motionDesignatedScreenBean);
                // Success is reported through the base resultSuccess with MSG_SCREENSHOT_SET, and
                // failure posts nothing. Nothing is sent while the bean is null, as after
                // cancelSnapshot.
                mMQTTCamera.publishDP("motion_area", motionDate, new IPublishDpsCallback() {
                    @Override
                    public void onPublishDpsSuccess() {
                        resultSuccess(MSG_SCREENSHOT_SET, null);
                    }

                    @Override
                    public void onPublishDpsFail(String code, String error) {
                    }
                });
            }
        }
    }

    @Override
    public void cancelSnapshot() {
        motionDesignatedScreenBean = null;
    }

    @Override
    public void getScreenNapShot() {
        if (mMQTTCamera.querySupportByDPCode("motion_area")) {
            String value = mMQTTCamera.queryValueByDPCode("motion_area", String.class);
            if (!TextUtils.isEmpty(value)) {
                try {
                    // The parsed value replaces any region not yet published. Posts 0 with the
                    // bean; a parse error or an empty value posts 1 without data.
                    motionDesignatedScreenBean = JSONObject.parseObject(value, CameraMotionDesignatedScreenBean.class);
                    mHandler.sendMessage(MessageUtil.getMessage(MSG_SCREENSHOT_GET, 0, motionDesignatedScreenBean));
                } catch (Exception e){
                    mHandler.sendMessage(MessageUtil.getMessage(MSG_SCREENSHOT_GET, 1));
                }
            } else {
                mHandler.sendMessage(MessageUtil.getMessage(MSG_SCREENSHOT_GET, 1));
            }

        }

    }
}
