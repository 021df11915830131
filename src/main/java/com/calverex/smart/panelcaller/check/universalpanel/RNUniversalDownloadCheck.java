/*
 * Screens a clicked UI entry by type and owns a panel load manager. The manager's callbacks
 * refresh the UI version when a download starts and, once loading finishes, run deal again with
 * the last clicked entry. onDeal only records the entry and returns a code: 4 for null or native
 * entries, 2 otherwise. onCancel tears down the language model, if one is set, and then the load
 * manager.
 */
package com.calverex.smart.panelcaller.check.universalpanel;

import android.app.Activity;
import android.text.TextUtils;

import com.calverex.smart.panelcaller.check.BaseClickDeal;
import com.calverex.smart.panelcaller.check.PanelCallerUtils;
import com.calverex.smart.panelcaller.constants.ThingPanelCallConstants;
import com.calverex.smart.panelcaller.manager.PanelLoadManager;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.global.model.I18nUpdateModel;

/**
 * 通用面板的RN自动下载检查器
 *
 */
public class RNUniversalDownloadCheck extends BaseClickDeal<UiInfo> {

    /**
     * TAG
     */
    private static final String TAG = "RNUniversalDownloadCheck";

    /**
     * pid
     */
    private String mPid;
    /**
     * 语言包时间
     */
    private long mLangI18NTime;

    /**
     * 当前上下文
     */
    private Activity mActivity;

    /**
     * 面板下载管理器
     */
    private PanelLoadManager<PanelLoadManager.OnUiInfoPanelLoadListener> mPanelLoadManager;

    /**
     * 点击的ui实体
     */
    private UiInfo mClickUiInfo;

    /**
     * UI类型，本地面板
     */
    private static final String UI_TYPE_NATIVE = "NA";

    private I18nUpdateModel mI18nUpdateModel;

    public RNUniversalDownloadCheck(Activity activity,String pId, long langI18NTime) {
        mActivity = activity;
        mPid = pId;
        mLangI18NTime = langI18NTime;
        init(activity);
    }

    private void init(Activity activity) {
        // The listener is an OnUiInfoPanelLoadListener, so only the UiInfo form of the manager's
        // startDownload reaches it; the DeviceBean form falls to its empty base method.
        mPanelLoadManager = new PanelLoadManager<>(new PanelLoadManager.OnUiInfoPanelLoadListener() {


            @Override
            public void startDownload(UiInfo uiInfo) {
                /// 触发ui版本更新,更新uiId
                PanelCallerUtils.updateUi(uiInfo);
            }


            @Override
            public void loadOverDeal() {
                deal(mClickUiInfo);
            }

            @Override
            public boolean needDealWhenLoad(String devId, Long groupId, int type) {
                // Always true, so every download event on the bus is handled whatever its device,
                // group or type.
                return true;
            }
        }, activity);
    }

    @Override
    public int onDeal(UiInfo uiInfo) {
        // Stored before the null check, so a later loadOverDeal replays whatever was clicked last,
        // null included.
        mClickUiInfo = uiInfo;
        if (uiInfo == null) {
            RNLog.e("error:", "uiInfo == null");
            return 4;
        }
        //rn面板
        if (TextUtils.equals(ThingPanelCallConstants.UITYPE_RN, uiInfo.getType())) {
            return 2;
        }
        // Native panels are rejected with a toast and a log; an RN type has already returned 2
        // above, as does any other type below.
        if (TextUtils.equals(UI_TYPE_NATIVE, uiInfo.getType())) {
            ToastUtil.shortToast(mActivity.getBaseContext(), "native panel,version not support.");
            RNLog.e("error:", "native panel,version not support.");
            return 4;
        }
        return 2;
    }

    @Override
    public void onCancel() {
        RNLog.w(TAG, "onCancel");
        if (mI18nUpdateModel != null) {
            mI18nUpdateModel.onDestroy();
        }
        mPanelLoadManager.onCancel();
    }
    
}
