/*
 * Opens an H5 panel when its UI files are present, otherwise starts downloading them and re-runs
 * the chain afterwards. onDeal resolves the UI info and product id, with the extra panel bean
 * taking precedence over the device. It checks for the UI by id through ThingRCTFileUtil and
 * WebViewUtils. If the UI exists it launches the H5 activity and returns 1. Otherwise it hides the
 * loading indicator, starts PanelLoadManager with the device id, group, product id and UI info,
 * and returns 0. The listener built in init compares and re-deals using mClickBeanCache, the bean
 * from the latest onDeal.
 */
package com.calverex.smart.panelcaller.check;

import android.app.Activity;

import com.calverex.smart.panelcaller.bean.PanelBean;
import com.calverex.smart.panelcaller.manager.PanelLoadManager;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.stencil.utils.ThingRCTFileUtil;
import com.calverex.stencil.utils.WebViewUtils;

public class UITypeH5Check extends BaseClickDeal<DeviceBean> {
    private static final String TAG = "UITypeH5Check";
    private Activity mActivity;
    private PanelLoadManager mPanelLoadManager;
    /**
     * Written at the very start of onDeal so the load listener can later match and re-deal the
     * same click.
     */
    private DeviceBean mClickBeanCache;
    private long mGroupId = -1;
    private PanelBean mPanelBean;

    public UITypeH5Check(Activity activity, PanelBean panelBean) {
        mActivity = activity;
        mPanelBean = panelBean;
        init(activity);
    }

    public UITypeH5Check(Activity activity, long groupId, PanelBean panelBean) {
        this(activity,  panelBean);
        mGroupId = groupId;
    }

    /**
     * startDownload with a device id forwards to PanelCallerUtils.updateUi, and the overload
     * taking a DeviceBean does nothing. needDealWhenLoad reacts only to loads for the cached
     * device's id. loadOverDeal runs deal again with the cached bean, which then finds the UI on
     * disk and launches it.
     */
    private void init(Activity activity) {
        mPanelLoadManager = new PanelLoadManager<PanelLoadManager.OnInfoPanelLoadListetener>(new PanelLoadManager.OnInfoPanelLoadListetener() {
            @Override
            public void startDownload(String devId, long groupId, UiInfo uiInfo) {
                PanelCallerUtils.updateUi(devId, groupId, uiInfo);
            }

            @Override
            public void startDownload(DeviceBean dataBean, long groupId, String uiId, String uiVersion) {
            }

            @Override
            public boolean needDealWhenLoad(String devId, Long groupId, int type) {
                return mClickBeanCache.getDevId().equals(devId);
            }

            @Override
            public void loadOverDeal() {
                deal(mClickBeanCache);
            }

        }, activity);
    }

    @Override
    public void onCancel() {
        mPanelLoadManager.onCancel();
    }

    @Override
    public int onDeal(DeviceBean deviceBean) {
        mClickBeanCache = deviceBean;
        ProductBean productBean = (deviceBean == null || deviceBean.getProductBean() == null ? null : deviceBean.getProductBean());
        UiInfo uiInfo = productBean != null ? productBean.getUiInfo() : null;

        if(PanelCallerUtils.isExtraUi(mPanelBean)){
            uiInfo = mPanelBean.getUiInfo();
        }

        // When an extra UI is used the panel bean's pid is sent, otherwise the device's product id
        // or null.
        String pid = PanelCallerUtils.isExtraUi(mPanelBean) ? mPanelBean.getPid() : (deviceBean == null ? null : deviceBean.getProductId());

        if (uiInfo == null) {
            RNLog.e("error:", "uiInfo == null");
            return 4;
        }
        String uiId = uiInfo.getUi();
        if(uiId == null){
            RNLog.e(TAG, "error: ui is null !!! can not open panel ");
            return 4;
        }
        // Example: a UI id of "h5_1.2" gives type "h5" and version "1.2".
        String[] uis = uiId.split("_");
        String uiType = uis[0];
        String uiVersion = uis[1];
        // Called before the existence test, so the result of WebViewUtils.isH5UIExists is read
        // after checkTheUi has run.
        ThingRCTFileUtil.checkTheUi(uiId, false);
        boolean uiExist = WebViewUtils.isH5UIExists( uiId);

        if (uiExist) {
            // jump to the h5 panel
            PanelCallerUtils.gotoH5Activity(mActivity, deviceBean, pid, uiId, mGroupId);
            return 1;
        }
        // Hidden before the download starts. Completion returns through loadOverDeal.
        hideCommonLoading();
        mPanelLoadManager.startDownload(deviceBean.getDevId(), mGroupId, pid, uiInfo);
        return 0;
    }

}
