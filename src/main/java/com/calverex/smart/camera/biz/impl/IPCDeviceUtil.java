/*
 * Reads a device's supported video resolutions from its ipc_res_change data point and picks the
 * width and height for a given clarity. getSupportViewResolution produces the list that
 * getCustomResolutionsByClarity consumes; missing data yields null or {0, 0} respectively.
 */
package com.calverex.smart.camera.biz.impl;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.android.camera.sdk.bean.SupportResolution;

import java.util.List;

/**
 * ipc 设备工具类
 */
public class IPCDeviceUtil {
    public static String DP_RES_CHANGE = "ipc_res_change";

    public static List<SupportResolution.VideoResolution> getSupportViewResolution(String devId) {
        List<SupportResolution.VideoResolution> videos = null;
        IThingIPCDpHelper dpHelper = ThingIPCSdk.createIPCDpHelper(devId);
        if (null != dpHelper) {
            String dpResChange = dpHelper.getCurrentValue(DP_RES_CHANGE, String.class);
            // The helper is destroyed right after its single read, before parsing, so it is not
            // used again.
            dpHelper.onDestroy();
            if (null != dpResChange) {
                // Any exception, including a null parse result, leaves videos null.
                try {
                    SupportResolution supportResolution = JSONObject.parseObject(dpResChange, SupportResolution.class);
                    videos = supportResolution.getVideo();
                } catch (Exception ignored) {

                }
            }
        }
        return videos;
    }

    /**
     * 根据码流来获取自定义的分辨率
     *
     * @return index0 : width; index1:height
     */
    public static int[] getCustomResolutionsByClarity(int clarity, List<SupportResolution.VideoResolution> videos) {
        int[] res = new int[]{0, 0};
        if (null != videos) {
            for (SupportResolution.VideoResolution videoResolution : videos) {
                try {
                    // Worked example: clarity 4 matches an entry with restype "4" and newres
                    // "1280*720", giving {1280, 720}; the first matching entry ends the loop even
                    // when its newres has no '*', and an entry whose restype is not a number is
                    // skipped.
                    if (Integer.parseInt(videoResolution.getRestype()) == clarity) {
                        String newRes = videoResolution.getNewres();
                        if (newRes.contains("*")) {
                            String[] strRes = newRes.split("\\*");
                            res[0] = Integer.parseInt(strRes[0]);
                            res[1] = Integer.parseInt(strRes[1]);
                        }
                        break;
                    }
                } catch (Exception ignored) {

                }
            }
        }
        return res;
    }

}
