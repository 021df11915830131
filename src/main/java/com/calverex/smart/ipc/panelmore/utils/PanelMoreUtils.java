/*
 * Helpers for the camera settings panel. alarmParam packs a two-choice alarm data point into an
 * AlarmDpBean, and startAlarmActivity opens the newAlarm route with a device id and a JSON payload
 * through UrlRouter. nativeToRegion and regionToNative convert between a native rectangle given by
 * start and end corners and a Region given by origin and lengths. Both use the same ratio
 * arguments, in inverse directions.
 */
package com.calverex.smart.ipc.panelmore.utils;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.ipc.panelmore.bean.CameraMotionDesignatedScreenBean;
import com.calverex.stencil.bean.AlarmDpBean;

import java.util.ArrayList;
import java.util.List;

public final class PanelMoreUtils {

    private PanelMoreUtils() {}

    /**
     * 构造警报输入参数
     */
    public static AlarmDpBean alarmParam(String dpId, String dpName, String rangeTrue, String rangeFalse, int selectIndex) {
        AlarmDpBean alarmDpBean = new AlarmDpBean();
        alarmDpBean.setDpId(dpId);
        alarmDpBean.setDpName(dpName);
        List<Object> rangeKeys = new ArrayList<>();
        rangeKeys.add(true);
        rangeKeys.add(false);
        alarmDpBean.setRangeKeys(rangeKeys);
        List<String> rangeValues = new ArrayList<>();
        rangeValues.add(rangeTrue);
        rangeValues.add(rangeFalse);
        alarmDpBean.setSelected(selectIndex);
        alarmDpBean.setRangeValues(rangeValues);
        return alarmDpBean;
    }

    /**
     * 当前的Activity context，startActivity
     */
    public static void startAlarmActivity(Context mContext, String devId, String json, String taskNameParam) {
        Bundle bundle = new Bundle();
        // The same devId is stored under both extra_gwid and extra_devid, so the receiving page
        // gets the identical value under either key.
        bundle.putString("extra_gwid", devId);
        bundle.putString("extra_devid", devId);
        bundle.putString("extra_dp", json);
        bundle.putString("extra_task_name", taskNameParam);
        bundle.putInt("extra_repeat_mode", 0);
        bundle.putInt("extra_title_background_color", 0);
        // mContext is handed to the router builder as is, which is why the caller's current
        // context is used to start the page.
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "newAlarm", bundle));
    }

    /**
     * Each coordinate is scaled by ratio/txtRatio and rounded to a whole number. Lengths come from
     * end minus start. Example with ratioX 1 and txtRatioX 10: startX 200 and endX 500 give x 20
     * and xl 30.
     */
    public static CameraMotionDesignatedScreenBean.Region nativeToRegion(int startX, int startY, int endX, int endY, float ratioX, float ratioY, float txtRatioX, float txtRatioY) {
        CameraMotionDesignatedScreenBean.Region rg = new CameraMotionDesignatedScreenBean.Region();
        float x = Math.round(startX * ratioX / txtRatioX);
        float y = Math.round(startY * ratioY / txtRatioY);
        float xl = Math.round((endX - startX) * ratioX / txtRatioX);
        float yl = Math.round((endY - startY) * ratioY / txtRatioY);
        // Keeps the region from going past 100. With x 80 and xl 30 the sum 110 is at least 100,
        // so xl becomes 20. An exact fit such as 70 + 30 also enters this branch but keeps 30.
        if (x + xl >= 100){
            xl = 100 - x;
        }
        if (y + yl >= 100){
            yl = 100 - y;
        }
        rg.setX(x);
        rg.setY(y);
        rg.setXlen(xl);
        rg.setYlen(yl);
        return rg;
    }

    /**
     * This reverses nativeToRegion by multiplying by txtRatio/ratio. The int casts truncate
     * instead of rounding, so a round trip can come back one unit lower.
     */
    public static int[] regionToNative(CameraMotionDesignatedScreenBean.Region region, float ratioX, float ratioY, float txtRatioX, float txtRatioY) {
        int startX = (int) (region.getX() * txtRatioX / ratioX);
        int startY = (int) (region.getY() * txtRatioY / ratioY);
        // The end corner is rebuilt from origin plus length, so any clamp applied in
        // nativeToRegion carries through into endX and endY.
        int endX = (int) ((region.getXlen() + region.getX()) * txtRatioX / ratioX);
        int endY = (int) ((region.getYlen() + region.getY()) * txtRatioY / ratioY);

        return new int[]{startX, startY, endX, endY};
    }
}
