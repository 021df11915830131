/*
 * Gates opening a panel on whether its UI can be shown locally. For an RN panel whose files were
 * not found, onDeal starts ThingRCTUpdateUtil's check, reports a statistics event and returns 4. A
 * found RN bundle and any type other than "NA" return 2. A native "NA" panel shows a toast and
 * returns 4. The UI info comes from the panel bean when it is an extra panel UI, else from the
 * device's product.
 */
package com.calverex.smart.panelcaller.check;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.panelcaller.bean.PanelBean;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.smart.statapi.StatService;
import com.calverex.smart.upgrade.ThingRCTUpdateUtil;
import com.calverex.smart.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class RNDownloadCheck extends BaseClickDeal<DeviceBean> {
    private static final String TAG = "RNDownloadCheck";
    private Activity mActivity;
    private long mGroupId = -1;
    private PanelBean mPanelBean;

    /**
     * UI type string for native panels, which this check rejects with a toast.
     */
    private static final String UI_TYPE_NATIVE = "NA";

    public RNDownloadCheck(Activity activity,  PanelBean panelBean) {
        mActivity = activity;
        mPanelBean = panelBean;
    }

    public RNDownloadCheck(Activity activity, long groupId, PanelBean panelBean) {
        this(activity, panelBean);
        mGroupId = groupId;
    }

    @Override
    public void onCancel() {

    }

    /**
     * False when no panel bean was given, so the product's UI info is used in that case.
     */
    private boolean isExtraPanelUi(){
        return mPanelBean != null && mPanelBean.isExtraPanelUi();
    }

    @Override
    public int onDeal(final DeviceBean deviceBean) {

        ProductBean productBean = deviceBean.getProductBean();
        // A device without a product bean leaves uiInfo null unless an extra panel UI supplies
        // one.
        UiInfo uiInfo = productBean != null ? productBean.getUiInfo() : null;

        if(isExtraPanelUi()){
            uiInfo = mPanelBean.getUiInfo();
        }
        if (uiInfo == null) {
            RNLog.e("error:", "uiInfo==null");
            return 4;
        }
        if("RN".equals(uiInfo.getType())){
            //panel type is rn
            // rn file has been found locally, it can enter the next click
            boolean rn =  uiInfo.getRnFind();
            // getRnFind reports whether the RN files were found locally. Only the missing case
            // triggers the update check and the statistics event before returning 4.
            if(!rn){
                ThingRCTUpdateUtil.getInstance(mActivity).check();
                // The product id for the event comes from the panel bean's revealPid when a panel
                // bean exists, even if it is not an extra UI, otherwise from the device.
                statRNNotFind(mPanelBean != null ? mPanelBean.revealPid() : deviceBean.getProductId(), uiInfo);
                RNLog.e("error:", "rn not found");
                return 4;
            }
            return 2;
        } else if (TextUtils.equals(UI_TYPE_NATIVE, uiInfo.getType())) {
            ToastUtil.shortToast(mActivity.getBaseContext(),"native panel,version not support.");
            RNLog.e("error:", "native panel,version not support.");
            return 4;
        }
        // Types other than "RN" and "NA" also return 2, like a found RN bundle.
        return 2;
    }


    /**
     * Builds a map with the UI version, the product id and the full UI info serialised to JSON by
     * fastjson. It sends the map as an event only if MicroServiceManager returns a StatService, so
     * a missing service drops the report silently.
     */
    private void statRNNotFind(String pid, UiInfo updateMessage) {
        if (updateMessage == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uiVersion", updateMessage.getUi());
        params.put("pId", pid);
        params.put("result", JSON.toJSONString(updateMessage));
        StatService statService = (StatService) MicroServiceManager.getInstance().findServiceByInterface(StatService.class.getName());
        if (statService != null) {
            statService.event("7fef56f9dfca91309ac0c114a84c1dc6", params);
        }
    }

}
