/*
 * Routes requests to open a device, group, universal or mini-app panel through a linked chain of
 * check handlers that ClickDealFactory builds for each request. Device and group requests first
 * drop a repeat of the same id within 1500 ms. They then splice optional custom head and tail
 * chains around the generated chain and run it. Ids not yet in the device cache are polled for
 * every 100 ms under a loading dialog, and the request proceeds once the data appears. The pending
 * chain is cancelled when its starting activity is destroyed or an event-bus cancel event arrives.
 * The static retry callback replays the most recent request.
 */
package com.calverex.smart.panelcaller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.panelcaller.api.IPanelCallerLoading;
import com.calverex.smart.panelcaller.api.OnPanelOpenListener;
import com.calverex.smart.panelcaller.bean.PanelBean;
import com.calverex.smart.panelcaller.bean.PanelUiBean;
import com.calverex.smart.panelcaller.check.BaseClickDeal;
import com.calverex.smart.panelcaller.check.ClickDealFactory;
import com.calverex.smart.panelcaller.event.EventSender;
import com.calverex.smart.panelcaller.event.PanelLoadCancelEvent;
import com.calverex.smart.panelcaller.event.PanelOpenEvent;
import com.calverex.smart.panelcaller.event.type.PaneOpenEventModel;
import com.calverex.smart.panelcaller.event.type.PanelLoadCancelEventModel;
import com.calverex.smart.panelcaller.loading.PanelCallerGlobalLoading;
import com.calverex.smart.panelcaller.manager.AbsWaitForDataManager;
import com.calverex.smart.panelcaller.manager.PanelLoadProgressViewManager;
import com.calverex.smart.panelcaller.manager.WaitForDevDataManager;
import com.calverex.smart.panelcaller.manager.WaitForGroupDataManager;
import com.calverex.smart.panelcaller.utils.DeviceCoreProxy;
import com.calverex.smart.panelcaller.utils.MyActivityLifecycleCallbacks;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.smart.uispecs.component.ProgressUtils;
import com.calverex.smart.upgrade.ThingRCTUpdateUtil;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.smart.widget.loading.api.IThingLoadingToastController;
import com.calverex.stencil.utils.PadUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 面板跳转的入口服务
 */
public class PanelCallerServiceImpl extends AbsPanelCallerService implements
    PanelLoadCancelEvent, PanelOpenEvent {

  private static final String TAG = "PanelCallerServiceImpl";

  /**
   * Guards event-bus registration so init() registers only once; onDestroy() clears it so a later
   * request registers again.
   */
  private boolean mHasInit = false;

  /**
   * Activity that started the pending request; the lifecycle callback compares against it to
   * cancel only when that activity is destroyed, and cancel() clears it.
   */
  private Activity currentActivity;

  //各个检查链的头
  private BaseClickDeal mBaseClickDeal;


  //上一次前往的groupId，和本次一样，在一定时间内，直接返回
  private String mLastGroupId;
  /**
   * Start time of the last accepted group request; a rejected duplicate does not update it, so the
   * window counts from the accepted one.
   */
  private long mLastGroupStart;//ms为单位
  //上一次前往的devId
  private String mLastDeviceId;
  private long mLastDeviceStart;//ms为单位

  /**
   * Serves both as the duplicate-request window and as the delay before callRetry() replays a
   * request.
   */
  private static final long TIME_INTERVAL = 1500;

  private IThingLoadingToastController loadingToastController;
  /**
   * Subscription of the cache polling in runWaitingForDataAndGoPanel; kept so a dialog cancel or
   * onDestroy() can stop it.
   */
  private Disposable mDisposable;
  private List<OnPanelOpenListener> mPanelOpenListerList = new ArrayList<>();

  private MyActivityLifecycleCallbacks lifecycleCallbacks;

  /**
   * Installs the global pre-loading delegate and an application-wide lifecycle callback; the
   * callback stays registered until onDestroy() removes it.
   */
  public PanelCallerServiceImpl() {
    PanelCallerGlobalLoading.setDelegate(new IPanelCallerLoading() {
      @Override
      public void show(Context context) {
        RNLog.i(TAG, "show pre activity");
        PanelCallerLoadingActivity.has_pre_loading_showed = true;
        // The loading screen takes whichever group id and device id were recorded last. If
        // mLastGroupId is null or not numeric, Long.valueOf throws, the error is logged, and null
        // is passed.
        Long groupId = null;
        try {
          groupId = Long.valueOf(mLastGroupId);
        } catch (Exception e) {
          RNLog.e(TAG, "groupId parse error");
        }
        // Casting context to Activity requires callers of show() to pass an Activity context.
        if (PadUtil.isPad()) {
          PanelCallerLoadingHDActivity.startActivity((Activity) context, groupId, mLastDeviceId);
          ((Activity) context).overridePendingTransition(
              R.anim.slide_bottom_to_top, R.anim.slide_none_medium_time);
        } else {
          PanelCallerLoadingActivity.startActivity((Activity) context, groupId, mLastDeviceId);
        }
      }

      @Override
      public void showError(String code, String uiMsg, String logMessage) {
        // Posts the pre-load error event on the UI thread after a 300 ms delay instead of sending
        // it at once.
        ThreadEnv.ui().executeDelay(
            () -> EventSender.sendRreLoadErrorEvent(code, uiMsg), 300);
      }

      @Override
      public void hide() {
      }
    });
    lifecycleCallbacks = new MyActivityLifecycleCallbacks() {
      @Override
      public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        // Only destruction of the activity that started the current request cancels it; other
        // activities closing leave the chain running.
        if (currentActivity == activity) {
          cancel();
        }
      }
    };
    MicroContext.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
  }

  interface IRetryCallback {
    void retry();
  }

  /**
   * Static and overwritten at the start of each goDevicePanel, goGroupPanel and goUniversalPanel
   * call, so it always replays the latest request, even one later rejected as null or duplicate.
   */
  private static IRetryCallback retryCallback;

  /**
   * Does nothing until some request has set retryCallback; otherwise the replay runs on the global
   * thread environment 1500 ms later.
   */
  public static void callRetry() {
    if (retryCallback != null) {
      ThreadEnv.global().executeDelay(() -> {
        retryCallback.retry();
      }, TIME_INTERVAL);
    }
  }

  /**
   * 设置前置插槽检测项
   * @param clickDeal 插入项目
   */
  @Override
  public void insertFirstClickDeal(boolean isDevice, BaseClickDeal clickDeal) {
    // Replaces any earlier head chain of the same kind; it is spliced in front of the generated
    // checks on the next request unless ignoreInsertCustomDeal is set.
    if (isDevice) {
      mFirstClickDealForDevice = clickDeal;
    } else {
      mFirstClickDealForGroup = clickDeal;
    }
  }

  @Override
  public void insertLastClickDeal(boolean isDevice, BaseClickDeal clickDeal) {
    // Replaces any earlier tail chain of the same kind; addCustomClickDeal links it after the last
    // generated check.
    if (isDevice) {
      mLastClickDealForDevice = clickDeal;
    } else {
      mLastClickDealForGroup = clickDeal;
    }
  }

  private BaseClickDeal mFirstClickDealForDevice;

  private BaseClickDeal mFirstClickDealForGroup;
  private BaseClickDeal mLastClickDealForDevice;
  private BaseClickDeal mLastClickDealForGroup;

  private void init() {
    if (!mHasInit) {
      //注册事件
      ThingSmartSdk.getEventBus().register(this);
      mHasInit = true;

    }
  }

  /**
   * 判断是否是重复的请求
   *
   * @param newId   新的devId或groupID
   * @param lastId  上一次的devId或groupId
   * @param startMs 上一次的启动时间
   */
  private boolean isDuplicateReq(String newId, String lastId, long startMs) {
    // For example, the same id repeated 800 ms after the last accepted start counts as a
    // duplicate, but after 1600 ms it does not. A null id is never a duplicate. Math.abs also
    // treats a clock that moved back by under 1500 ms as within the window.
    if (newId != null && newId.equals(lastId)
        && Math.abs(System.currentTimeMillis() - startMs) < TIME_INTERVAL) {
      return true;
    }
    return false;
  }

  /**
   * Each public overload fills one more argument with null or false and delegates down to
   * goDevicePanel.
   */
  @Override
  public void goPanel(Activity activity, DeviceBean bean) {
    goPanel(activity, bean, null);
  }

  @Override
  public void goPanel(Activity activity, DeviceBean bean, Bundle bundle) {
    goPanel(activity, bean, bundle, null);
  }

  @Override
  public void goPanel(Activity activity, DeviceBean bean, Bundle bundle, Bundle extProps ) {
    goPanel(activity, bean, bundle, extProps, false);
  }

  @Override
  public void goPanel(Activity activity, DeviceBean bean, Bundle bundle, Bundle extProps,
      boolean ignoreDuplicateReq) {
    goDevicePanel(activity, bean, null, bundle, extProps, null, ignoreDuplicateReq);
  }

  @Override
  public void goPanel(Activity activity, String devId, PanelUiBean panelUiBean, Bundle panelBundleData,
      Bundle extProps, boolean ignoreDuplicateReq) {
    // A device missing from the cache yields null, which goDevicePanel ignores without opening
    // anything.
    DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache()
        .getDeviceBean(devId);
    goDevicePanel(activity, deviceBean, panelUiBean, panelBundleData, extProps, null, ignoreDuplicateReq);
  }

  private void goDevicePanel(Activity activity, DeviceBean deviceBean, PanelUiBean panelUiBean, Bundle bundle,
      Bundle extProps, String miniappid, boolean ignoreDuplicateReq) {
    goDevicePanel(activity, deviceBean, panelUiBean, bundle, extProps, miniappid, ignoreDuplicateReq, false);
  }
  private void goDevicePanel(Activity activity, DeviceBean deviceBean, PanelUiBean panelUiBean, Bundle bundle,
      Bundle extProps, String miniappid, boolean ignoreDuplicateReq, boolean ignoreInsertCustomDeal) {
    // The retry target is set before any validation, so a request rejected just below still
    // becomes the one callRetry() replays.
    retryCallback = () -> {
      RNLog.w(RNLog.TAG_PRE, "one-loading retry goDevicePanel");
      goDevicePanel(
          activity,
          deviceBean,
          panelUiBean,
          bundle,
          extProps,
          miniappid,
          ignoreDuplicateReq,
          ignoreInsertCustomDeal);
    };
    if (deviceBean == null) {
      return;
    }
    // The duplicate check runs before the last id and start time are recorded at the lines below.
    // A rejected or deformed request therefore never moves the window.
    if (!ignoreDuplicateReq && isDuplicateReq(deviceBean.getDevId(), mLastDeviceId, mLastDeviceStart)) {
      return;
    }
    PanelBean panelBean = new PanelBean(deviceBean, panelUiBean);
    // A panel with deformed UI parameters is not opened; an update check starts instead.
    if (panelBean.deformPanelUiParams()) {
      //发现了变形的panelUi，不给进入！
      ThingRCTUpdateUtil.getInstance(activity).check();
      return;
    }
    // Breaks the link from the end of the custom head chain to the chain generated for the
    // previous request, so the head chain can be spliced again.
    this.currentActivity = activity;

    //清空之前的插槽引用
    resetNextDeal();

    this.mLastDeviceId = deviceBean.getDevId();
    this.mLastDeviceStart = System.currentTimeMillis();
    init();
    this.mBaseClickDeal = ClickDealFactory
        .generateDeviceDeal(activity, panelBean, bundle, extProps, miniappid);

    //插入设备相关的自定义链
    if (!ignoreInsertCustomDeal) {
      addCustomClickDeal(mFirstClickDealForDevice, mLastClickDealForDevice);
    }

    //开始检查
    int result = 0;
    try {
      if (mBaseClickDeal != null) {
        RNLog.i("start checks:",
            "{ devId = " + deviceBean.devId + " }" + "\n-- checks:" + mBaseClickDeal.toString());
        result = mBaseClickDeal.deal(deviceBean);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // A result of 1 means the chain completed synchronously, so it is cancelled and released. Any
    // other result keeps mBaseClickDeal so a later cancel() can stop it.
    if (result == 1) {
      RNLog.i("goDevicePanel", "success and cancel");
      //处理成功了，设置为null
      if (mBaseClickDeal != null) {
        mBaseClickDeal.cancel();
      }

      resetNextDeal();

      mBaseClickDeal = null;
    }
  }

  /**
   * Walks from the custom head while the next handler is a custom deal, then cuts the link after
   * it. For example, with A->B->G1->G2 where only A and B are custom, B's next is set to null.
   */
  private void resetNextDeal() {
    if (mFirstClickDealForDevice != null) {
      BaseClickDeal dealTmp = mFirstClickDealForDevice;
      while (dealTmp.getNextDeal() != null
          && dealTmp.getNextDeal().isCustomDeal()) {
        dealTmp = dealTmp.getNextDeal();
      }
      //删除插入的NextDeal
      dealTmp.setNextDeal(null);
    }
  }

  private void resetGroupNextDeal() {
    if (mFirstClickDealForGroup != null) {
      BaseClickDeal dealTmp = mFirstClickDealForGroup;
      while (dealTmp.getNextDeal() != null
          && dealTmp.getNextDeal().isCustomDeal()) {
        dealTmp = dealTmp.getNextDeal();
      }
      //删除插入的NextDeal
      dealTmp.setNextDeal(null);
    }
  }

  /**
   * Makes the generated chain follow the tail of the head chain and moves the head to
   * firstClickDeal. For example, generated G1->G2 with head A and tail L becomes A->G1->G2->L.
   */
  private void addCustomClickDeal(BaseClickDeal firstClickDeal, BaseClickDeal lastClickDeal) {
    //插入前置检测链
    if (firstClickDeal != null) {
      BaseClickDeal dealTmp = firstClickDeal;
      while (dealTmp.getNextDeal() != null) {
        dealTmp = dealTmp.getNextDeal();
      }
      dealTmp.setNextDeal(mBaseClickDeal);
      mBaseClickDeal = firstClickDeal;
    }

    //插入后置检测链
    if (lastClickDeal != null) {

      //设置插槽
      BaseClickDeal resDealTmp = mBaseClickDeal;
      // Finds the tail of the combined chain and links the last chain after it, so the custom
      // checks run after the generated ones and the head stays where it was.
      while (resDealTmp.getNextDeal() != null) {
        resDealTmp = resDealTmp.getNextDeal();
      }
      resDealTmp.setNextDeal(lastClickDeal);
    }
  }

  @Override
  public void goPanel(Activity activity, GroupBean bean, boolean isAdmin) {
    goPanel(activity, bean, isAdmin, null);
  }

  @Override
  public void goPanel(Activity activity, GroupBean bean, boolean isAdmin, Bundle bundle) {
    goPanel(activity, bean, isAdmin, bundle, null);
  }

  @Override
  public void goPanel(Activity activity, GroupBean bean, boolean isAdmin, Bundle bundle, Bundle extProps) {
    goPanel(activity, bean, isAdmin, bundle, extProps, false);
  }

  @Override
  public void goPanel(Activity activity, GroupBean bean, boolean isAdmin, Bundle bundle, Bundle extProps, boolean ignoreDuplicateReq) {
    goGroupPanel(activity, bean, isAdmin, bundle, extProps, null, ignoreDuplicateReq);
  }

  private void goGroupPanel(Activity activity, GroupBean bean, boolean isAdmin,
      Bundle bundle, Bundle extProps, String miniappid, boolean ignoreDuplicateReq) {
    goGroupPanel(activity, bean, isAdmin, bundle, extProps, miniappid, ignoreDuplicateReq, false);
  }

  private void goGroupPanel(
      Activity activity, GroupBean bean, boolean
      isAdmin, Bundle bundle, Bundle extProps, String miniappid, boolean ignoreDuplicateReq, boolean ignoreInsertCustomDeal) {

    retryCallback = () -> {
      RNLog.w(RNLog.TAG_PRE, "one-loading retry goGroupPanel");
      goGroupPanel(
          activity,
          bean,
          isAdmin,
          bundle,
          extProps,
          miniappid,
          ignoreDuplicateReq,
          ignoreInsertCustomDeal);
    };

    if (bean == null) {
      return;
    }
    // The numeric group id is turned into a string so it can be compared with mLastGroupId, which
    // is stored the same way.
    if (!ignoreDuplicateReq && isDuplicateReq("" + bean.getId(), mLastGroupId, mLastGroupStart)) {
      return;
    }
    this.currentActivity = activity;
    // Detaches the previous generated chain from the custom group head chain, as resetNextDeal
    // does for devices.
    resetGroupNextDeal();

    this.mLastGroupId = "" + bean.getId();
    this.mLastGroupStart = System.currentTimeMillis();
    init();
    mBaseClickDeal = ClickDealFactory
        .generateGroupClickDeal(activity, bean, isAdmin, bundle, extProps, miniappid);

    if (!ignoreInsertCustomDeal) {
      addCustomClickDeal(mFirstClickDealForGroup, mLastClickDealForGroup);
    }

    //开始检查
    RNLog.i("start checks:", mBaseClickDeal.toString());
    // A result of 1 means the checks finished synchronously. The group chain is reset before the
    // cancel, and the reference is dropped so cancel() will not touch it again.
    if (mBaseClickDeal.deal(bean) == 1) {
      resetGroupNextDeal();

      RNLog.i("goGroupPanel", "success and cancel");

      mBaseClickDeal.cancel();
      mBaseClickDeal = null;
    }
  }

  //插件打开面板回调
  private void notifyOpenPanel(String devId, long groupId) {
    for (OnPanelOpenListener checkListener : mPanelOpenListerList) {
      checkListener.onOpenPanel(devId, groupId);
    }
  }

  @Override
  public void goPanelWithCheckAndTip(final Activity activity, final String devId) {
    // Shows the generic device-not-exist message when the device cannot be opened.
    goPanel(activity, devId, R.string.device_not_exist);
  }

  @Override
  public void goPanelWithCheckAndTip(Activity activity, String devId, Bundle bundle) {
    goPanel(activity, devId, R.string.device_not_exist, bundle);
  }

  @Override
  public void goPanelWithCheckAndTip(Activity activity, String devId, int tips) {
    goPanel(activity, devId, tips);
  }

  private void goPanel(final Activity activity, final String devId, final int tips) {
    goPanel(activity, devId, tips, null);
  }

  private void goPanel(final Activity activity, final String devId, final int tips, Bundle bundle) {
    // Registering here makes sure event-bus events are received even when the request goes down
    // the waiting path.
    init();
    DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache()
        .getDeviceBean(devId);

    // In panel OS mode, the device must be in the list of the current relation group id. If it is
    // not, the tip is shown and nothing opens. The check is skipped when the relation service is
    // absent or devId is null.
    if (bundle != null && bundle.getBoolean("isPanelOS")) {
      //OS模式进入面板，需要检测下设备
      AbsRelationService serviceByInterface = (AbsRelationService) MicroServiceManager
          .getInstance()
          .findServiceByInterface(AbsRelationService.class.getName());
      if (serviceByInterface != null) {
        List<DeviceBean> deviceBeans = DeviceCoreProxy.getInjectorEntrance()
            .getRelationCacheByGid()
            .getDeviceListByGid(serviceByInterface.getCurrentGid());
        if (devId != null) {
          boolean hasDevice = false;
          for (DeviceBean deviceBean1 : deviceBeans) {
            if (devId.equals(deviceBean1.getDevId())) {
              hasDevice = true;
              break;
            }
          }
          if (!hasDevice) {
            ToastUtil.shortToast(activity, tips);
            return;
          }
        }
      }
    }

    // A cached device opens at once through the duplicate-checked path; otherwise the cache is
    // polled until it arrives.
    if (deviceBean != null) {
      goPanel(activity, deviceBean, bundle);
    } else {
      //等待数据同步
      runWaitingForDataAndGoPanel(activity, new WaitForDevDataManager(devId, this), tips,
          bundle);
    }
  }

  @Override
  public void goPanelWithCheckAndTip(final Activity activity, final long groupId,
      final boolean isAdmin) {
    // Same flow as the device path: a cached group opens at once, otherwise the cache is polled
    // with the default tip.
    init();
    GroupBean groupBean = BusinessInjectManager.getInstance().getDeviceCoreCache()
        .getGroupBean(groupId);
    if (groupBean != null) {
      goPanel(activity, groupBean, isAdmin);
    } else {
      //等待数据同步
      runWaitingForDataAndGoPanel(activity,
          new WaitForGroupDataManager(groupId, this, isAdmin),
          R.string.device_not_exist);
    }
  }

  /**
   * Skips the duplicate check and the custom chains; only the factory-built universal chain runs.
   */
  @Override
  public void goUniversalPanel(Activity activity, UiInfo bean, String pid, long i18nTime, Bundle bundle, Bundle contextExtraData) {
    this.currentActivity = activity;
    retryCallback = () -> {
      RNLog.w(RNLog.TAG_PRE, "one-loading retry goUniversalPanel");
      goUniversalPanel(
          activity,
          bean,
          pid,
          i18nTime,
          bundle,
          contextExtraData);
    };
    mBaseClickDeal = ClickDealFactory
        .generateUniversalPanelClickDeal(activity, pid, i18nTime, bundle, contextExtraData);
    //开始检查
    if (mBaseClickDeal.deal(bean) == 1) {
      RNLog.i("goUniversalPanel", "success and cancel");
      mBaseClickDeal.cancel();
      mBaseClickDeal = null;
    }
  }

  private void runWaitingForDataAndGoPanel(final Activity activity,
      final AbsWaitForDataManager absWaitForDataManager,
      final int tips) {
    runWaitingForDataAndGoPanel(activity, absWaitForDataManager, tips, null);
  }

  private void runWaitingForDataAndGoPanel(final Activity activity,
      final AbsWaitForDataManager absWaitForDataManager,
      final int tips, Bundle bundle) {
    // A finishing or destroyed activity cannot host the loading dialog, so the request is dropped
    // silently.
    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
      return;
    }

    Dialog dialog = ProgressUtils.showLoadingViewFullPageWithDialog(activity);
    if (dialog != null) {
      // Cancelling the dialog stops the polling, so the panel is not opened after the user backs
      // out.
      dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
          cancelDisposable();
        }
      });
    }
    // Emits 0..499, the first at once and then one every 100 ms; the map turns them into 1..500.
    // Polling therefore lasts about 50 seconds, with the last check at 49.9 s.
    mDisposable = Observable.intervalRange(0, 500, 0, 100, TimeUnit.MILLISECONDS)
        .map(new Function<Long, Long>() {
          @Override
          public Long apply(Long tick) throws Exception {
            return ++tick;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Long>() {
          @Override
          public void accept(Long tick) {
            // Disposing first stops further ticks before the loading view is hidden and the panel
            // path starts.
            if (absWaitForDataManager.isDataExist()) {
              cancelDisposable();

              ProgressUtils.hideLoadingViewFullPage();
              if (bundle != null) {
                absWaitForDataManager.goPanel(activity, bundle);
              } else {
                absWaitForDataManager.goPanel(activity);
              }
            } else {
              // On the 500th tick with still no data, polling stops, the loading view is hidden,
              // and the tip toast is shown.
              if (tick >= 500) {
                //超过最大等待次数，不再等待，并提示用户
                cancelDisposable();

                ProgressUtils.hideLoadingViewFullPage();

                ToastUtil.shortToast(activity, tips);
              }
            }
          }
        });
  }

  @Override
  public void goMiniAppPanel(Activity activity, DeviceBean deviceBean, Bundle bundle,
      String miniAppId) {
    // Mini-app requests keep the duplicate check but skip the custom head and tail chains and pass
    // no extProps.
    goDevicePanel(activity, deviceBean, null, bundle, null, miniAppId, false, true);
  }

  @Override
  public void goMiniAppPanel(Activity activity, GroupBean group, boolean isAdmin, Bundle bundle,
      String miniAppId) {
    goGroupPanel(activity, group, isAdmin, bundle, null, miniAppId, false, true);
  }

  @Override
  public void cancel() {
    RNLog.w(TAG, "cancel()");
    currentActivity = null;
    if (mBaseClickDeal != null) {
      mBaseClickDeal.cancel();
      mBaseClickDeal = null;
    }
  }

  @Override
  public void onEventMainThread(PanelLoadCancelEventModel bean) {
    cancel();
  }

  @Override
  public void onEventMainThread(PaneOpenEventModel bean) {
    notifyOpenPanel(bean.getDevId(), bean.getGroupId());
  }

  @Override
  public void registerPanelOpenListener(OnPanelOpenListener listener) {
    mPanelOpenListerList.add(listener);
  }

  @Override
  public void unregisterPanelOpenListener(OnPanelOpenListener listener) {
    mPanelOpenListerList.remove(listener);
  }

  @Override
  public void onDestroy() {
    RNLog.i(TAG, "onDestroy()");
    cancel();
    PanelLoadProgressViewManager.onDestroy();
    ThingSmartSdk.getEventBus().unregister(this);
    mPanelOpenListerList.clear();
    mHasInit = false;
    cancelDisposable();
    MicroContext.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
  }

  private void cancelDisposable() {
    // The field is not cleared, so isDisposed prevents disposing the same subscription twice.
    if (mDisposable != null) {
      if (!mDisposable.isDisposed()) {
        mDisposable.dispose();
      }
    }
  }
}
