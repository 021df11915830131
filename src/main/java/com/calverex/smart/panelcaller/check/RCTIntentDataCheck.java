/*
 * Decides whether a device opens as an RN panel and, if so, starts the RN screen. onDeal takes the
 * UI info from the extra panel bean when PanelCallerUtils.isExtraUi accepts it, and otherwise from
 * the device's product. Missing UI info gives 4, and a non-RN type gives 2. For an RN panel it
 * packs the caller's two optional bundles and the pre-loading flag into one Bundle, hands it to
 * PanelCallerUtils.gotoRNActivity, and returns 1.
 */
package com.calverex.smart.panelcaller.check;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.panelcaller.PanelCallerLoadingActivity;
import com.calverex.smart.panelcaller.bean.PanelBean;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.UiInfo;

public class RCTIntentDataCheck extends BaseClickDeal<DeviceBean> {
    private static final String TAG = "RCTIntentDataCheck";
    /**
     * Stays -1 unless the five-argument constructor supplies a group id, and is passed unchanged
     * to gotoRNActivity.
     */
    private long mGroupId = -1;
    private Activity mActivity;
    private Bundle mLaunchExtraData;
    private Bundle mContextExtraData;
    private PanelBean mPanelBean;


    public RCTIntentDataCheck(Activity activity, Bundle launchExtraData, Bundle contextExtraData, PanelBean panelBean) {
        mLaunchExtraData = launchExtraData;
        mContextExtraData = contextExtraData;
        mActivity = activity;
        mPanelBean = panelBean;
    }

    public RCTIntentDataCheck(Activity activity, Bundle launchExtraData,Bundle contextExtraData, long groupId, PanelBean panelBean) {
        this(activity, launchExtraData, contextExtraData, panelBean);
        mGroupId = groupId;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public int onDeal(DeviceBean data) {
        // Null-safe at both levels: a null device or a device without a product bean leaves uiInfo
        // null, which the check below turns into 4.
        UiInfo uiInfo = (data == null || data.getProductBean() == null ? null:data.getProductBean().getUiInfo());

        // The extra panel's UI info replaces the product's even when the product had one.
        if(PanelCallerUtils.isExtraUi(mPanelBean)){
            uiInfo = mPanelBean.getUiInfo();
        }

        if (uiInfo == null) {
            RNLog.e("error:", "uiInfo==null");
            return 4;
        }
        if (!TextUtils.equals("RN", uiInfo.getType())) {
            return 2;
        }

        // Each optional bundle is nested under its own key only when present, so a null argument
        // leaves that key out instead of storing null.
        Bundle bundle = new Bundle();
        if(mLaunchExtraData != null){
            bundle.putBundle("extraInfo", mLaunchExtraData);
        }
        if(mContextExtraData != null){
            bundle.putBundle("panel_transmission", mContextExtraData);
        }

        // The static flag is read at call time, so its value when the click is processed is what
        // the RN screen receives.
        bundle.putBoolean("has_pre_loading_showed",PanelCallerLoadingActivity.has_pre_loading_showed);

        PanelCallerUtils.gotoRNActivity(mActivity, data, mGroupId, mPanelBean, bundle);
        return 1;
    }
}
