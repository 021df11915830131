/*
 * Shows a base station's sub-devices in a pull-to-refresh list and keeps it current from presenter
 * callbacks and sub-device events. onCreate builds the presenter first, because the toolbar title
 * and the view setup both read from it. Each delivered list refreshes the adapter, rebuilds the
 * sub-device ids used by the multi-view entry and requests cover pictures for them. Data-point
 * pushes are parsed from JSON, cached per sub-device in dpsMap and replayed onto the adapter
 * whenever a push or a new list arrives. The options menu holds an alert-siren toggle whose icon
 * animates while the siren is on and fades while the station is offline.
 */
package com.calverex.smart.ipc.station.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.CameraSettingThemeUtils;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.JsonUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.station.adapter.CameraStationAdapter;
import com.calverex.smart.ipc.station.bean.SubDeviceCoverBean;
import com.calverex.smart.ipc.station.contract.CameraStationContract;
import com.calverex.smart.ipc.station.presenter.CameraStationPresenter;
import com.calverex.smart.p2p.ThingP2PSdk;
import com.calverex.smart.sdk.api.ISubDevListener;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the presenter's view and as the sub-device listener registered in initPresenter,
 * so list results, status changes and data-point pushes all end up in the same adapter.
 */
public class CameraStationActivity extends BaseCameraActivity implements CameraStationContract.ICameraStationView, ISubDevListener {

    private RecyclerView stationRv;
    private CameraStationAdapter cameraStationAdapter;
    private CameraStationPresenter cameraStationPresenter;
    private LinearLayout offlineTip;
    private SwipeRefreshLayout stationRefresh;
    private LinearLayout multiLl;
    /**
     * Ids from the latest delivered list, rebuilt by every showDeviceList; the multi-view click
     * navigates only when this is non-empty.
     */
    private ArrayList<String> subDeviceIds;

    //open 是否开启告警
    private MenuItem stationOpen;
    /**
     * Set only in onPrepareOptionsMenu, so it is null until the menu is prepared; that is why
     * start and stop check it first.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Latest parsed data points keyed by sub-device id; entries are never removed, so a later list
     * reload can apply them again.
     */
    private Map<String, Map<String, Object>> dpsMap = new HashMap<>();
    /**
     * Read from the presenter once in initView; it sets the adapter's mode and the row-count
     * threshold in showSubDevList.
     */
    private boolean nvrDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme id is set before super.onCreate, so it is already in place when base-class
        // setup runs.
        CameraUIThemeUtils.setCurrentThemeId(1);
        super.onCreate(savedInstanceState);
        ActivityUtils.detachActivity(this);
        setContentView(R.layout.camera_activity_station_list);
        // Order matters: the presenter must exist before initToolBar reads the device name and
        // initView asks for the NVR flag.
        initPresenter();
        initToolBar();
        initView();
    }

    @Override
    public void initSystemBarColor() {
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#161616"));
    }

    private void initPresenter() {
        subDeviceIds = new ArrayList<>();
        cameraStationPresenter = new CameraStationPresenter(this, mDevId, this);
        // Registers for this station's sub-device events; onDestroy unregisters with the same
        // mDevId.
        cameraStationPresenter.registerSubDevListener(mDevId, this);
        // Loading stays visible until showDeviceList or showError calls hideLoading.
        showLoading();
    }

    private void initToolBar() {
        super.initToolbar();
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        setDisplayHomeAsUpEnabled(R.drawable.thingsmart_back_white, null);
        setTitle(cameraStationPresenter.getDeviceName());
        setToolBarColor(Color.WHITE);
    }

    private void initView() {
        stationRefresh = (SwipeRefreshLayout) findViewById(R.id.station_refresh_layout);
        stationRefresh.setColorSchemeResources(R.color.red, R.color.red, R.color.red, R.color.red);
        stationRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a station id there is nothing to fetch, so the spinner is not started
                // either.
                if (!TextUtils.isEmpty(mDevId)) {
                    cameraStationPresenter.getSubDevList(mDevId);
                    stationRefresh.setRefreshing(true);
                }
            }
        });

        offlineTip = (LinearLayout) findViewById(R.id.offline_tip);
        stationRv = (RecyclerView) findViewById(R.id.station_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        stationRv.setLayoutManager(layoutManager);
        cameraStationAdapter = new CameraStationAdapter(this);
        stationRv.setAdapter(cameraStationAdapter);
        nvrDevice = cameraStationPresenter.isNvrDevice(mDevId);
        cameraStationAdapter.setNvrDevice(nvrDevice);
        // The click handler keeps the activity only weakly; if the activity is gone when the
        // wrapped click runs, the navigation is skipped.
        final WeakReference<CameraStationActivity> cameraStationActivityWeak = new WeakReference<>(CameraStationActivity.this);
        cameraStationAdapter.setmOnItemClickListener(new CameraStationAdapter.OnItemClickListener() {
            @Override
            public void onClick(final DeviceBean cameraMessageBean, int position) {
                RXClickUtils.clickView(new RXClickUtils.IViewClick() {
                    @Override
                    public void onClick() {
                        if (cameraMessageBean != null && cameraStationActivityWeak.get() != null)
                            UrlRouterUtils.gotoCameraTypeActivity(cameraStationActivityWeak.get(), cameraMessageBean.getDevId(), cameraMessageBean.getUiType(), cameraMessageBean.getUiName());
                    }
                });
            }

            @Override
            public void onAddClick() {
                UrlRouterUtils.gotoGWSubDevice(CameraStationActivity.this, mDevId, "fkzyav14");
            }

            @Override
            public void onClickSubDeviceSetting(String devId) {
                cameraStationPresenter.gotoSubCameraPanelMoreActivity(devId);
            }
        });
        // The list stays hidden until the first showDeviceList makes it visible.
        stationRv.setVisibility(View.GONE);
        multiLl = findViewById(R.id.multi_ll);
        // The multi-view entry starts disabled at half opacity. showStationConnected or showError
        // enables it, and setNvrConnecting disables it again.
        setMultiLlEnable(false);
        multiLl.setOnClickListener(v -> {
            if (subDeviceIds != null && subDeviceIds.size() > 0) {
                boolean supportMulti = cameraStationPresenter.isSupportMulti();
                // Multi-view support data is passed only when the presenter reports support;
                // otherwise null is sent.
                UrlRouterUtils.gotoCameraMultiPanelActivity(this, mDevId, subDeviceIds,
                        supportMulti,
                        supportMulti ? cameraStationPresenter.getSupportMulti() : null);
            }
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Online state is read again on every focus change, so returning to the screen refreshes
        // the offline tip, the adapter and the siren icon.
        boolean onLine = cameraStationPresenter.isDeviceOnline();
        setStationOnline(onLine);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (cameraStationPresenter != null) {
            cameraStationPresenter.onResume();
        }
        CameraSettingThemeUtils.setRemoteSettingThemeId(1);
    }

    private void startSignalPlay() {
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    private void stopSignalPlay() {
        // Stopping also selects frame 0, so the icon rests on its first frame and not wherever the
        // animation stopped.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.camera_station_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each call loads a new AnimationDrawable into both the field and the icon, so later start
        // and stop calls act on the latest one.
        stationOpen = menu.findItem(R.id.action_state);
        Resources resources = getResources();
        animationDrawable = (AnimationDrawable) resources.getDrawable(R.drawable.camera_station_signal_animation);
        stationOpen.setIcon(animationDrawable);
        if (cameraStationPresenter != null) {
            stationOpen.setVisible(cameraStationPresenter.isSupportAlertSiren());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_state) {
            // This check also runs on selection, not only when the menu item is shown.
            if (!cameraStationPresenter.isSupportAlertSiren()) {
                return true;
            }

            // Turning the siren off takes effect at once; turning it on needs the user to confirm
            // in a dialog first.
            if (cameraStationPresenter.isOpenAlertSiren()) {
                cameraStationPresenter.requestAlertSiren(false);
            } else {
                CameraDialogUtil.getInstance().getConfirmAndCancelDialog(this, getString(R.string.ipc_alert_siren_dialog), "", getString(R.string.thing_confirm),
                        getString(R.string.thing_cancel), false, false, new DialogBuilder.DialogClick() {
                            @Override
                            public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                                // Only TYPE_CONFIRM sends the request; any other click does
                                // nothing more, and returning true marks the click as handled.
                                switch (click) {
                                    case TYPE_CONFIRM:
                                        cameraStationPresenter.requestAlertSiren(true);
                                        break;
                                    default:
                                        break;
                                }
                                return true;
                            }
                        }).show();
            }
            return true;
        } else if (id == R.id.action_setting) {
            UrlRouterUtils.gotoCameraPanelMoreActivity(this, mDevId, 1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getPageName() {
        return getLocalClassName();
    }

    @Override
    public void showDeviceList(List<DeviceBean> deviceBeenList) {
        // Ends a pull-to-refresh started in onRefresh; a first load never started the spinner, so
        // it is left alone.
        if (stationRefresh != null && stationRefresh.isRefreshing()) {
            stationRefresh.setRefreshing(false);
        }
        cameraStationAdapter.updateData(deviceBeenList, cameraStationPresenter.isShare());
        // Applies the cached data points to the newly set list, so values received before this
        // list arrived still appear.
        showSubDevList();
        stationRv.setVisibility(View.VISIBLE);
        hideLoading();

        // The ids are rebuilt from scratch. A null or empty list leaves them empty, which makes
        // the multi-view click do nothing, and an empty list is still passed to the cover request.
        subDeviceIds.clear();
        if (deviceBeenList != null && deviceBeenList.size() > 0) {
            for (DeviceBean dev : deviceBeenList) {
                subDeviceIds.add(dev.getDevId());
            }
        }
        cameraStationPresenter.requestSubDeviceCoverPic(subDeviceIds);
    }

    @Override
    public void setStationOnline(boolean isOnline) {
        // Each part is checked for null because this can run before the views or the menu exist.
        if (offlineTip != null) {
            offlineTip.setVisibility(isOnline ? View.GONE : View.VISIBLE);
        }

        if (cameraStationAdapter != null) {
            cameraStationAdapter.setOffline(!isOnline);
            cameraStationAdapter.notifyDataSetChanged();
        }

        if (stationOpen != null) {
            stationOpen.setVisible(cameraStationPresenter.isSupportAlertSiren());
            // When offline the siren item is disabled, but whether it is visible still depends
            // only on siren support.
            stationOpen.setEnabled(isOnline);
            // Integer math gives 255 * 40 / 100 = 102, about 40% opacity when offline.
            stationOpen.getIcon().setAlpha(isOnline ? 255 : 255 * 40 / 100);
        }
    }

    @Override
    public void showError() {
        hideLoading();
        // An error also ends the connecting state and enables multi-view, the same end state as
        // showStationConnected.
        cameraStationAdapter.setNvrConnectEnd(true);
        setMultiLlEnable(true);
    }

    @Override
    public void updateAlertSirenState(boolean isOpen) {
        if (stationOpen != null) {
            // Nothing animates before the menu is prepared, because stationOpen is null until
            // then.
            if (isOpen) {
                startSignalPlay();
            } else {
                stopSignalPlay();
            }
        }
    }

    @Override
    public void updateTitle(String name) {
        setTitle(name);
    }

    @Override
    public void showStationConnected(boolean isNvrDevice) {
        setMultiLlEnable(true);
        cameraStationAdapter.setNvrConnectEnd(true);
    }

    private void setMultiLlEnable(boolean enable) {
        if (multiLl != null) {
            multiLl.setEnabled(enable);
            multiLl.setAlpha(enable ? 1f : 0.5f);
        }
    }

    @Override
    public void updateSubDeviceCover(ArrayList<SubDeviceCoverBean> subDeviceCoverList) {
        cameraStationAdapter.updateDeviceCover(subDeviceCoverList);
    }

    @Override
    public void gotoCameraPanelMoreActivity(String devId) {
        UrlRouterUtils.gotoCameraPanelMoreActivity(this, devId);
    }

    @Override
    public void setNvrConnecting() {
        if (cameraStationAdapter != null) {
            cameraStationAdapter.setNvrConnectEnd(false);
        }
        setMultiLlEnable(false);
    }

    @Override
    protected void onDestroy() {
        stopSignalPlay();
        // Unregisters before the presenter is destroyed, the reverse of the order in
        // initPresenter.
        cameraStationPresenter.unRegisterSubDevListener(mDevId);
        cameraStationPresenter.onDestroy();

        super.onDestroy();
    }

    @Override
    public void onSubDevDpUpdate(String cid, String dpStr) {
        L.d(getPageName(),"onDpUpdate devId:" + cid + "  dps " + dpStr);

        Map<String, Object> dpParams = null;
        try {
            // Malformed JSON is caught and leaves dpParams null, so that push is dropped and the
            // cache stays as it was.
            dpParams = JsonUtil.toMap(new JSONObject(dpStr));
        } catch (JSONException e) {
        }
        if (dpParams == null) return;
        // The new map replaces any earlier one for cid, so a key missing from this push is no
        // longer replayed for that sub-device.
        dpsMap.put(cid, dpParams);
        showSubDevList();
    }

    private synchronized void showSubDevList() {
        if (dpsMap.isEmpty()) return;

        // Returns until the adapter has enough rows: a non-NVR station needs at least 2 items
        // (count 1 returns, count 2 goes on), while an NVR needs only 1.
        if (cameraStationAdapter.getItemCount() <= (nvrDevice ? 0 : 1)) return;

        for (Map.Entry<String, Map<String, Object>> entry : dpsMap.entrySet()) {
            String cid = entry.getKey();
            // Only keys 145, 146 and 126 are applied, each through its own adapter setter; all
            // other keys are ignored.
            for (Map.Entry<String, Object> dpEntry : entry.getValue().entrySet()) {
                try {
                    // 电量
                    if ("145".equals(dpEntry.getKey())) {
                        // Values arrive as Object and are parsed through String.valueOf. A value
                        // such as 85.0, text or null throws, is logged, and the loop moves on to
                        // the next key.
                        int electricValue = Integer.parseInt(String.valueOf(dpEntry.getValue()));
                        cameraStationAdapter.updateElectricValue(cid, electricValue);
                    }
                    // 续航模式
                    else if ("146".equals(dpEntry.getKey())) {
                        int electricMode = Integer.parseInt(String.valueOf(dpEntry.getValue()));
                        cameraStationAdapter.updateElectricMode(cid, electricMode);
                    }
                    // 电量上报能力
                    else if ("126".equals(dpEntry.getKey())) {
                        int mode = Integer.parseInt(String.valueOf(dpEntry.getValue()));
                        cameraStationAdapter.updateElectricReportCap(cid, mode);
                    }
                } catch (NumberFormatException mE) {
                    L.e(getLocalClassName(), "dp parsing error: " + mE);
                }
            }
        }
        // One full redraw follows after all cached values have been applied.
        cameraStationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSubDevRemoved(String nodeId) {
        // Removals, additions, info updates and status changes each reload the whole list rather
        // than changing a single row.
        if (!TextUtils.isEmpty(mDevId)) {
            cameraStationPresenter.getSubDevList(mDevId);
        }
    }

    @Override
    public void onSubDevAdded(String nodeId) {
        if (!TextUtils.isEmpty(mDevId)) {
            cameraStationPresenter.getSubDevList(mDevId);
        }
    }

    @Override
    public void onSubDevInfoUpdate(String nodeId) {
        if (!TextUtils.isEmpty(mDevId)) {
            cameraStationPresenter.getSubDevList(mDevId);
            // An info update also calls setRemoteOnline for the station id after the list request.
            ThingP2PSdk.getP2P().setRemoteOnline(mDevId);
        }
    }

    @Override
    public void onSubDevStatusChanged(List<String> onlines, List<String> offlines) {
        if (!TextUtils.isEmpty(mDevId)) {
            cameraStationPresenter.getSubDevList(mDevId);
        }
    }
}
