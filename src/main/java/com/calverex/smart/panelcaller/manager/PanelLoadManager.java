/*
 * Drives one panel download. A startDownload overload registers on the SDK event bus, shows the
 * shared progress dialog, fills tracking parameters and hands the start to the listener. Download
 * events then arrive on the main thread and are filtered by the listener's needDealWhenLoad; panel
 * downloads update the progress, log success, or cancel and show an error. When the dialog's
 * finish animation completes, the manager cancels itself and calls loadOverDeal. onCancel is what
 * unregisters from the bus and hides the dialog.
 */
package com.calverex.smart.panelcaller.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.panelcaller.R;
import com.calverex.smart.panelcaller.utils.ConfigUtil;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.smart.statapi.StatService;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.ProgressView;
import com.calverex.stencil.event.PanelDownloadEvent;
import com.calverex.stencil.event.type.PanelDownloadEventModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 面板下载管理器
 * T 监听器的类型
 */
public class PanelLoadManager<T extends PanelLoadManager.OnPanelLoadListener> implements PanelDownloadEvent {

    /**
     * 回调
     */
    private T mOnPanelLoadListener;

    /**
     * 当前上下文
     */
    private Activity mActivity;

    /**
     * 开始下载的时间
     */
    private long mStartTime;

    /**
     * 埋点参数
     */
    private Map<String, String> mLogParams = new HashMap<>();

    /**
     * mUiId and mUiPath are kept for sendDownloadLog, which builds the stored size key from them;
     * both start empty.
     */
    private String mUiId = "";

    private String mUiPath = "";

    public PanelLoadManager(T loadListener, Activity activity) {
        mOnPanelLoadListener = loadListener;
        mActivity = activity;
    }

    /**
     * 开始下载(设备jsonDetail bean类型)
     *
     * @param deviceBean 设备信息
     * @param pid        app的pid
     * @param uiId       面板ID
     * @param uiVersion  版本号
     */
    public void startDownload(DeviceBean deviceBean, long groupId, String pid, UiInfo uiInfo, String uiId, String uiVersion) {
        // Registers before touching deviceBean, which must be non-null because getDevId is called
        // on it below.
        ThingSmartSdk.getEventBus().register(this);
        PanelLoadProgressViewManager.init(mActivity,
                ThingTheme.INSTANCE.getM1(),
                ThingTheme.INSTANCE.B4().getN1(),
                ThingTheme.INSTANCE.B4().getN7(),
                "",
                mActivity.getResources().getString(R.string.loading),
                mFinishListener);
        PanelLoadProgressViewManager.showDialog(mActivity);

        //埋埋点参数
        mLogParams.put("uiId", "" + uiId);
        // Concatenating with an empty string turns a null version into the text null rather than a
        // null map value.
        mLogParams.put("uiVersion", "" + uiVersion);
        mLogParams.put("rnVersion", uiInfo != null ? uiInfo.getAppRnVersion() : null);
        mLogParams.put("dId",deviceBean.getDevId());
        mLogParams.put("pId",pid);
        mUiId = uiId;
        // With no uiInfo, mUiPath keeps its previous value and the split flag stays false.
        // Otherwise the flag is read from key uiId + phase + split; for example, uiId abc and
        // phase release give abcreleasesplit.
        boolean isSplitPkg = false;
        if (uiInfo != null) {
            mUiPath = uiInfo.getPhase();
            isSplitPkg = ThingSecurityPreferenceGlobalUtil.getBoolean(uiId + mUiPath + "split");
        }
        mLogParams.put("isBizPack", "" + isSplitPkg);

        //下载开始时间
        mStartTime = System.currentTimeMillis();
        // This overload always calls the base listener method, which OnUiInfoPanelLoadListener
        // implements as empty.
        mOnPanelLoadListener.startDownload(deviceBean, groupId, uiId, uiVersion);
    }

    /**
     * 开始下载(设备jsonDetail config类型)
     *
     * @param devId  设备ID
     * @param pid    app的pid
     * @param uiInfo 面板信息
     */
    public void startDownload(String devId, long groupId, String pid, UiInfo uiInfo) {
        // Registration comes before the null check, so a null uiInfo returns still registered and
        // with no dialog shown; only onCancel unregisters.
        ThingSmartSdk.getEventBus().register(this);
        if (uiInfo == null) {
            return;
        }
        PanelLoadProgressViewManager.init(mActivity,
                ThingTheme.INSTANCE.getM1(),
                ThingTheme.INSTANCE.B4().getN1(),
                ThingTheme.INSTANCE.B4().getN7(),
                "",
                mActivity.getResources().getString(R.string.loading),
                mFinishListener);
        PanelLoadProgressViewManager.showDialog(mActivity);
        mUiId = ConfigUtil.getUiInfos(uiInfo).first;
        String uiVersion = ConfigUtil.getUiInfos(uiInfo).second;

        //埋埋点参数
        mLogParams.put("uiId", "" + mUiId);
        mLogParams.put("uiVersion", "" + uiVersion);
        mLogParams.put("rnVersion", uiInfo.getAppRnVersion());
        mLogParams.put("dId",devId);
        mLogParams.put("pId",pid);
        mUiPath = uiInfo.getPhase();
        boolean isSplitPkg = ThingSecurityPreferenceGlobalUtil.getBoolean(mUiId + mUiPath + "split");
        mLogParams.put("isBizPack", "" + isSplitPkg);

        //下载开始时间
        mStartTime = System.currentTimeMillis();
        // If the listener is not an OnInfoPanelLoadListetener, the dialog is shown but nothing
        // here starts the download.
        if (mOnPanelLoadListener instanceof OnInfoPanelLoadListetener) {
            ((OnInfoPanelLoadListetener) mOnPanelLoadListener).startDownload(devId, groupId, uiInfo);
        }
    }

    /**
     * 开始下载(UiInfo类型)
     *
     * @param uiInfo 面板UiInfo
     * @param pid    app的pid
     */
    public void startDownload(UiInfo uiInfo, String pid) {
        // Same order as the devId overload: register, null check, dialog, tracking. This form
        // records no device id or split flag, so earlier values for those keys remain in the
        // reused mLogParams.
        ThingSmartSdk.getEventBus().register(this);
        if (uiInfo == null) {
            return;
        }
        PanelLoadProgressViewManager.init(mActivity,
                ThingTheme.INSTANCE.getM1(),
                ThingTheme.INSTANCE.B4().getN1(),
                ThingTheme.INSTANCE.B4().getN7(),
                "",
                mActivity.getResources().getString(R.string.loading),
                mFinishListener);
        PanelLoadProgressViewManager.showDialog(mActivity);
        mUiId = ConfigUtil.getUiInfos(uiInfo).first;
        String uiVersion = ConfigUtil.getUiInfos(uiInfo).second;

        //埋埋点参数
        mLogParams.put("uiId", "" + mUiId);
        mLogParams.put("uiVersion", "" + uiVersion);
        mLogParams.put("rnVersion", uiInfo.getAppRnVersion());
        mLogParams.put("pId", pid);

        //下载开始时间
        mStartTime = System.currentTimeMillis();
        // Only an OnUiInfoPanelLoadListener receives the start; other listener types get nothing.
        if (mOnPanelLoadListener instanceof OnUiInfoPanelLoadListener) {
            ((OnUiInfoPanelLoadListener) mOnPanelLoadListener).startDownload(uiInfo);
        }
    }

    /**
     * Reached on failure, on animation finish and from callers. It hides the dialog by destroying
     * the view, without clearing the shared reference.
     */
    public void onCancel() {
        ThingSmartSdk.getEventBus().unregister(this);
        PanelLoadProgressViewManager.hideDialog();
    }

    /**
     * Base callback set: the DeviceBean start, the completion hook and a filter deciding which bus
     * events this manager reacts to.
     */
    public interface OnPanelLoadListener {
        void startDownload(DeviceBean deviceBean, long groupId, String uiId, String uiVersion);

        void loadOverDeal();

        boolean needDealWhenLoad(String devId, Long groupId, int type);
    }

    public interface OnInfoPanelLoadListetener extends OnPanelLoadListener {
        void startDownload(String devId, long groupId, UiInfo uiInfo);
    }

    /**
     * Supplies an empty DeviceBean start, so subclasses implement only the UiInfo form plus the
     * base completion and filter methods.
     */
    public static abstract class OnUiInfoPanelLoadListener implements OnPanelLoadListener {

        @Override
        public void startDownload(DeviceBean deviceBean, long groupId, String uiId, String uiVersion) {
            // 空实现
        }

        public abstract void startDownload(UiInfo uiInfo);
    }


    /**
     * 监听动画完成
     */
    private ProgressView.OnAnimationFinishListener mFinishListener = new ProgressView.OnAnimationFinishListener() {
        @Override
        public void OnAnimationFinish() {
            // Cancels first, so the bus registration and the dialog are gone before the listener's
            // loadOverDeal runs.
            PanelLoadManager.this.onCancel();
            mOnPanelLoadListener.loadOverDeal();
        }
    };


    @Override
    public void onEventMainThread(PanelDownloadEventModel bean) {
        // The listener sees the device id, group id and type of each event; only when it returns
        // true is the event processed.
        if (mOnPanelLoadListener.needDealWhenLoad(bean.getDownloaderBean().getDevId(),
                bean.getDownloaderBean().getGroupId(), bean.getDownloaderBean().getType())) {
            panelDownloadDeal(bean.getDownloaderBean().getFrom(), bean.getStatus(),
                    bean.getProgress(), bean.getError(), bean.getErrorCode());
        }
    }

    private void panelDownloadDeal(int from, int status, int progress, String error, String errorCode) {
        // 只处理面板下载(from == 1)
        if (1 == from) {
            switch (status) {
                case 2:
                    // 下载中
                    if (progress >= 0 && progress < 100) {
                        PanelLoadProgressViewManager.showProgress(mActivity, progress);
                    }
                    break;
                case 1:
                    PanelLoadProgressViewManager.showProgress(mActivity, 100);
                    //下载成功
                    sendDownloadLog();
                    break;
                case 3:
                    // 下载失败
                    onCancel();
                    NetworkErrorHandler.showErrorTip(mActivity, errorCode, error);
                    mLogParams.put("errorCode",error);
                    sendDownloadLog();
                    break;
                default:
            }
        }
    }

    private void sendDownloadLog() {
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        // Nothing is logged when no StatService is registered.
        if (statService != null) {
            // Duration is in seconds with a fraction; for example, 2500 ms elapsed gives 2.5.
            mLogParams.put("duration", "" + (System.currentTimeMillis() - mStartTime) / 1000.0);
            // The size is read from the stored key uiId + path + size and added only when
            // non-empty; otherwise any earlier value stays in the reused map.
            String tarFileSize = ThingSecurityPreferenceGlobalUtil.getString(mUiId + mUiPath + "size");
            if (!TextUtils.isEmpty(tarFileSize)) {
                mLogParams.put("tarFileSize", tarFileSize);
            }
            statService.event("4UpsKDKPIjNZlnoqVNSGx", mLogParams);
        }
    }

}
