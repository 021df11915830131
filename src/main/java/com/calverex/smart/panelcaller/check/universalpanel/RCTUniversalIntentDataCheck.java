/*
 * Checks whether a clicked UI entry is a React Native panel. If it is, opens the universal RN
 * panel activity with the pid, language-pack time and any extra data given at construction. All
 * state is set once in the constructor and read by onDeal; onCancel does nothing.
 */
package com.calverex.smart.panelcaller.check.universalpanel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.panelcaller.check.BaseClickDeal;
import com.calverex.smart.panelcaller.check.PanelCallerUtils;
import com.calverex.smart.panelcaller.constants.ThingPanelCallConstants;
import com.calverex.smart.sdk.bean.UiInfo;

/**
 * 传递数据到RN通用面板中的数据检查器
 *
 */
public class RCTUniversalIntentDataCheck extends BaseClickDeal<UiInfo> {

    /**
     * TAG
     */
    private static final String TAG = "RCTUniversalIntentDataCheck";

    /**
     * 当前上下文
     */
    private Activity mActivity;

    /**
     * pid
     */
    private String mPid;
    /**
     * 语言包时间
     */
    private long mI18nTime;

    /**
     * 外部传递的扩展数据
     */
    private Bundle mLaunchExtraData;

    /**
     * App上下文数据
     */
    private Bundle mContextExtraData;

    public RCTUniversalIntentDataCheck(Activity activity, String pid, long i18nTime ,Bundle launchExtraData, Bundle contextExtraData) {
        mLaunchExtraData = launchExtraData;
        mContextExtraData = contextExtraData;
        mActivity = activity;
        mPid = pid;
        mI18nTime = i18nTime;
    }

    @Override
    public int onDeal(UiInfo uiInfo) {
        // uiInfo must be non-null, since getType is called on it directly. Any type other than RN
        // returns 2 without opening anything.
        if (!TextUtils.equals(ThingPanelCallConstants.UITYPE_RN, uiInfo.getType())) {
            return 2;
        }
        // Each extra bundle is nested under its own key and left out when null, so the target sees
        // only the parts that were supplied.
        Bundle extPanelBundle = new Bundle();
        if (mLaunchExtraData != null) {
            extPanelBundle.putBundle("extraInfo", mLaunchExtraData);
        }
        if (mContextExtraData != null) {
            extPanelBundle.putBundle("panel_transmission", mContextExtraData);
        }
        PanelCallerUtils.gotoUniversalRNActivity(mActivity,mPid, mI18nTime, uiInfo, extPanelBundle);
        return 1;
    }

    @Override
    public void onCancel() {

    }
    
}
