/*
 * Shows one camera's cloud-storage clips and, for pan-tilt devices, three more pages for direction
 * and zoom control, saved points, and cruise and motion-tracking settings, switched by a bottom
 * tab bar. Views are looked up in onCreateView. The presenter and the point adapter are created
 * later in onActivityCreated, and only then are listeners attached, so every handler can assume
 * both exist. User actions go to CameraCloudPlatformPresenter, which reports back through the
 * ICameraCloudPlatformView callbacks to update views. The callbacks and handlers share pointList,
 * cruiseState, currentCruiseMode and isNetworkError, and a tab index means the same position in
 * fragmentBottomTab and fragmentViewsTab.
 */
package com.calverex.smart.camera.blackpanel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.callback.RecordDialogConfirmCallback;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.blackpanel.activity.CameraPanelActivity;
import com.calverex.smart.camera.blackpanel.adapter.CameraCloudMotionAdapter;
import com.calverex.smart.camera.blackpanel.adapter.CameraCloudPlatformPointAdapter;
import com.calverex.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.calverex.smart.camera.blackpanel.bean.CameraCruiseTimeBean;
import com.calverex.smart.camera.blackpanel.presenter.CameraCloudPlatformPresenter;
import com.calverex.smart.camera.blackpanel.view.ICameraCloudPlatformView;
import com.calverex.smart.camera.devicecontrol.mode.CameraFocus;
import com.calverex.smart.camera.devicecontrol.mode.MemoryCruiseMode;
import com.calverex.smart.camera.devicecontrol.mode.MemoryCruiseModeStatus;
import com.calverex.smart.camera.devicecontrol.mode.MemoryTimeCruiseMode;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.uiview.utils.GallerySnapHelper;
import com.calverex.smart.camera.uiview.view.NewUIPTZControlView;
import com.calverex.smart.camera.uiview.view.PullRefreshRecyclerView;
import com.calverex.smart.camera.utils.AnimatorUtil;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.uispecs.component.SwitchButton;
import com.calverex.smart.utils.ProgressUtil;
import com.calverex.smart.utils.WidgetUtils;
import com.calverex.stencil.utils.ActivityUtils;
import com.calverex.stencil.utils.PadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view the presenter drives. Clicks registered through RXClickUtils.clickView with
 * this as callback all arrive in rxOnClick, which tells them apart by view id.
 */
public class CameraCloudPlatformFragment extends Fragment implements ICameraCloudPlatformView, RXClickUtils.IRxCallback {
    /**
     * Horizontal list of cloud-storage time ranges. Pulling to refresh asks the presenter to
     * reload, and updateCloudMotionLayout ends the refresh.
     */
    private PullRefreshRecyclerView cameraCloudMotion;
    private TextView cameraCloudOverWarning;
    private RelativeLayout cameraCloudStorageContent;
    /**
     * Shown only for states 10001 and 10005 in updateCloudMotionLayout; it holds the purchase
     * button.
     */
    private LinearLayout cameraCloudStorageEmpty;
    /**
     * Shown for state 0, no data (10007), error (10006) and not purchased (10002); its button text
     * and tip change with the state.
     */
    private LinearLayout cameraCloudStorageNull;

    private TextView cloudPlatformStorage;
    private TextView cloudPlatformPoint;
    private TextView cloudPlatformCollection;
    private TextView cloudPlatformCruise;

    private RelativeLayout preinstallRl;
    private LinearLayout controlLl;
    private LinearLayout cruiseLl;

    private Button purchaseBtn, viewStorageBtn;
    private TextView viewStorageNoData;

    /**
     * The same list instance is handed to the point adapter in initData, so updates clear and
     * refill it rather than replace it. Its size also decides whether memory cruise is allowed (at
     * least 2 points) and whether a new point may be added.
     */
    private List<CollectionPointBean> pointList;

    private LinearLayout fragmentBottom;
    /**
     * Holds storage, control, collection and cruise in that order; position i must match position
     * i of fragmentViewsTab for changeSelectTab to pair them.
     */
    private List<TextView> fragmentBottomTab = new ArrayList<TextView>();
    /**
     * Filled by initStorageView, initControlView, initCollectionView and initCruiseView in the
     * order initView calls them, which fixes indexes 0 to 3.
     */
    private List<RelativeLayout> fragmentViewsTab = new ArrayList<RelativeLayout>();
    private ImageView controlEnlargeIv;
    private ImageView controlShrinkIv;

    private NewUIPTZControlView ptzControlView;
    private ImageView cloudPlatformPointAddIv;
    private RecyclerView preinstallRv;
    private CameraCloudMotionAdapter mCameraMessageAdapter;

    private CameraCloudPlatformPointAdapter cameraCloudPlatformPointAdapter;

    private ImageView preinstallEdit;
    private RelativeLayout movingTrackRl;
    private SwitchButton movingTrackSB;
    private RelativeLayout cruiseRl;
    private LinearLayout cruisePanoramaLl;
    private LinearLayout cruiseTimeLl;
    private SwitchButton cruiseSB;
    private TextView cruiseModelSetTxt;
    private TextView cruiseTimeSetTxt;

    private ViewGroup cloudPlatformRootRl;
    private CameraCloudPlatformPresenter cameraCloudPlatformPresenter;
    private CameraCloudPlatformCollectionEditFragment collectionEditFragment;
    private String deviceId;
    /**
     * Set only by updateCloudMotionLayout. When true, the view-storage button retries the cloud
     * query instead of opening the storage page.
     */
    private boolean isNetworkError;
    private TextView preinstallEmptyTxt;
    private int flipType;
    /**
     * Cruise status string from the presenter, compared against the STATUS_MEMORY_CURISE and
     * STATUS_FULL_CURISE dp values to block editing or adding points while a cruise runs.
     */
    private String cruiseState = "0";
    /**
     * Null until the presenter calls setCruiseMode; while null, neither memory-cruise point check
     * fires.
     */
    private MemoryCruiseMode currentCruiseMode;

    /**
     * Stores the device id under "deviceId", the key that initRecycleMotion and initData read
     * back; initData needs these arguments to be present.
     */
    public static CameraCloudPlatformFragment getInstance(String devid) {
        CameraCloudPlatformFragment fragment = new CameraCloudPlatformFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", devid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.camera_fragment_cloud_platform, container, false);
        // Consuming every touch on the root keeps touches that no child handles from reaching
        // views behind this fragment.
        view.setOnTouchListener((v, event) -> true);
        // Runs before the presenter exists, so nothing here may call it directly; only listeners
        // that fire later do.
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must come first because initLisenter calls methods on the point adapter and
        // presenter that initData creates; reversing them would fail on a null adapter.
        initData();
        initLisenter();
    }

    /**
     * The order of the init*View calls below sets the tab indexes that changeSelectTab uses.
     */
    private void initView(View view) {
        cloudPlatformRootRl = view.findViewById(R.id.cloud_platform_root);
        initStorageView(view);
        initControlView(view);
        initCollectionView(view);
        initCruiseView(view);
        initBottomTabView(view);
        // Heights are only known after layout, so the PTZ pad is sized in a one-time global layout
        // callback.
        cloudPlatformRootRl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // h is the space above the bottom bar. With density 2, 180dp is 360px: root 500px
                // minus bar 200px gives h=300, so the pad becomes 280x280 and the empty text 300
                // tall. An h of 200 is first raised to 120dp (240px), giving a 220px pad. When h
                // is at least 180dp nothing changes.
                int h = cloudPlatformRootRl.getHeight() - fragmentBottom.getHeight();
                if (h < DensityUtil.dip2px(180)) {
                    if (h < DensityUtil.dip2px(120)) {
                        h = DensityUtil.dip2px(120);
                    }
                    ViewGroup.LayoutParams params = ptzControlView.getLayoutParams();
                    params.height = h - 20;
                    params.width = h - 20;
                    RelativeLayout.LayoutParams emptyParams = (RelativeLayout.LayoutParams) preinstallEmptyTxt.getLayoutParams();
                    emptyParams.height = h;
                    preinstallEmptyTxt.setLayoutParams(emptyParams);
                    preinstallEmptyTxt.requestLayout();
                    ptzControlView.setLayoutParams(params);
                    ptzControlView.requestLayout();
                }
                // Removing the listener makes the sizing run once; otherwise the requestLayout
                // calls above would fire it again on every pass.
                cloudPlatformRootRl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initStorageView(View view) {
        RelativeLayout storageLayout = view.findViewById(R.id.fragment_cloud_platform_storage_layout);
        cameraCloudStorageEmpty = view.findViewById(R.id.camera_cloud_storage_empty);
        purchaseBtn = view.findViewById(R.id.btn_purchase);
        cameraCloudStorageNull = view.findViewById(R.id.camera_cloud_storage_null);
        viewStorageNoData = view.findViewById(R.id.storage_no_data);
        viewStorageBtn = view.findViewById(R.id.btn_view_storage);
        cameraCloudStorageContent = view.findViewById(R.id.camera_cloud_storage_content);
        cameraCloudMotion = view.findViewById(R.id.camera_cloud_more_motion);
        cameraCloudOverWarning = view.findViewById(R.id.camera_cloud_over_warning);
        initRecycleMotion();
        fragmentViewsTab.add(storageLayout);
    }

    private void initRecycleMotion() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cameraCloudMotion.setLayoutManager(manager);
        // initView runs from onCreateView before initData sets deviceId, so it is read from the
        // arguments here because the adapter needs it at construction.
        if (TextUtils.isEmpty(deviceId) && getArguments() != null) {
            deviceId = getArguments().getString("deviceId");
        }
        mCameraMessageAdapter = new CameraCloudMotionAdapter(getActivity(), deviceId);
        cameraCloudMotion.setAdapter(mCameraMessageAdapter);
        GallerySnapHelper snapHelper = new GallerySnapHelper();
        snapHelper.attachToRecyclerView(cameraCloudMotion);

        cameraCloudMotion.setOnRefreshListener(new PullRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The presenter's answer comes back through updateCloudMotionLayout, which calls
                // stopRefresh in every case.
                cameraCloudPlatformPresenter.getCloudServiced();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void initControlView(View view) {
        RelativeLayout controlLayout = view.findViewById(R.id.fragment_cloud_platform_control_layout);
        controlLl = view.findViewById(R.id.cloud_platform_control);
        controlEnlargeIv = view.findViewById(R.id.cloud_platform_control_enlarge);
        controlShrinkIv = view.findViewById(R.id.cloud_platform_control_shrink);
        ptzControlView = view.findViewById(R.id.ptz_control);
        cloudPlatformPointAddIv = view.findViewById(R.id.cloud_platform_add);
        // Stays disabled unless initData finds a non-shared PTZ device that supports collection
        // points.
        cloudPlatformPointAddIv.setEnabled(false);
        fragmentViewsTab.add(controlLayout);
    }

    private void initCollectionView(View view) {
        RelativeLayout collectionLayout = view.findViewById(R.id.fragment_cloud_platform_collection_layout);
        preinstallEmptyTxt = view.findViewById(R.id.preinstall_empty);
        preinstallRl = view.findViewById(R.id.preinstall_Rl);
        preinstallEdit = view.findViewById(R.id.preinstall_edit);
        preinstallRv = view.findViewById(R.id.preinstall_rv);
        fragmentViewsTab.add(collectionLayout);
    }

    /**
     * Returns 0 when detached; the dialog callers treat 0 as unknown and skip setWidth.
     */
    private int getScreenWidth() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof BaseCameraActivity) {
                return ((BaseCameraActivity) activity).getScreenWidth();
            } else {
                return WidgetUtils.getScreenWidth(activity);
            }
        }
        // Zero signals "no activity" to callers rather than a real width.
        return 0;
    }

    private void initCruiseView(View view) {
        RelativeLayout cruiseLayout = view.findViewById(R.id.fragment_cloud_platform_cruise_layout);
        movingTrackRl = view.findViewById(R.id.moving_track_rl);
        movingTrackSB = view.findViewById(R.id.moving_track_switch);
        cruiseRl = view.findViewById(R.id.cruise_rl);
        cruiseSB = view.findViewById(R.id.cruise_switch);
        cruiseLl = view.findViewById(R.id.cruise_ll);
        cruisePanoramaLl = view.findViewById(R.id.cruise_panorama);
        cruiseModelSetTxt = view.findViewById(R.id.cruise_model_set);
        cruiseTimeLl = view.findViewById(R.id.cruise_time);
        cruiseTimeSetTxt = view.findViewById(R.id.cruise_time_set);
        fragmentViewsTab.add(cruiseLayout);
    }

    private void initBottomTabView(View view) {
        fragmentBottom = view.findViewById(R.id.fragment_bottom);
        cloudPlatformStorage = view.findViewById(R.id.cloud_platform_storage);
        cloudPlatformPoint = view.findViewById(R.id.cloud_platform_point);
        cloudPlatformCollection = view.findViewById(R.id.cloud_platform_collection);
        cloudPlatformCruise = view.findViewById(R.id.cloud_platform_cruise);
        fragmentBottomTab.add(cloudPlatformStorage);
        fragmentBottomTab.add(cloudPlatformPoint);
        fragmentBottomTab.add(cloudPlatformCollection);
        fragmentBottomTab.add(cloudPlatformCruise);
        // Only the storage tab starts enabled; btnClickable turns the other three on or off
        // together.
        cloudPlatformPoint.setEnabled(false);
        cloudPlatformCollection.setEnabled(false);
        cloudPlatformCruise.setEnabled(false);
    }

    private void initData() {
        // Assumes the fragment was built by getInstance; without arguments this call has nothing
        // to read.
        deviceId = getArguments().getString("deviceId");
        cameraCloudPlatformPresenter = new CameraCloudPlatformPresenter(getContext(), deviceId, this);
        // Non-PTZ devices lose the bottom bar entirely and never run the tab selection below.
        if (cameraCloudPlatformPresenter.isPTZ()) {
            fragmentBottom.setVisibility(View.VISIBLE);
            cloudPlatformStorage.setSelected(true);

            //判断是否用户分享
            if (cameraCloudPlatformPresenter.isDeviceShare()) {//分享的设备不要点和巡航
                cloudPlatformPointAddIv.setVisibility(View.GONE);
                cloudPlatformCollection.setVisibility(View.GONE);
                cloudPlatformCruise.setVisibility(View.GONE);
            } else {
                // An online camera opens on the control page (index 1), an offline one on storage
                // (index 0); this also clears the storage selection set just above when index is
                // 1.
                changeSelectTab(cameraCloudPlatformPresenter.isOnline() ? 1 : 0);
                // The result arrives through updateCruiseState and is kept in cruiseState.
                cameraCloudPlatformPresenter.getCruiseState();

                //是否显示点
                if (cameraCloudPlatformPresenter.isShowCollection()) {
                    cloudPlatformPointAddIv.setVisibility(View.VISIBLE);
                    cloudPlatformPointAddIv.setEnabled(true);
                    cloudPlatformCollection.setVisibility(View.VISIBLE);
                    //获取点列表
                    cameraCloudPlatformPresenter.getPoints();
                } else {
                    cloudPlatformPointAddIv.setVisibility(View.GONE);
                    cloudPlatformCollection.setVisibility(View.GONE);
                }

                //是否显示巡航
                boolean supportCruiseOrMovingTrack = cameraCloudPlatformPresenter.isShowCruiseSet() || cameraCloudPlatformPresenter.isSupportMovingTrack();
                cloudPlatformCruise.setVisibility(supportCruiseOrMovingTrack ? View.VISIBLE : View.GONE);
                movingTrackRl.setVisibility(cameraCloudPlatformPresenter.isSupportMovingTrack() ? View.VISIBLE : View.GONE);

                cruiseRl.setVisibility(cameraCloudPlatformPresenter.isSupportCruise() ? View.VISIBLE : View.GONE);
            }
            // Zoom buttons depend only on focus support, so this applies to shared and non-shared
            // PTZ devices alike.
            controlLl.setVisibility(cameraCloudPlatformPresenter.isSupportFocus() ? View.VISIBLE : View.GONE);
        } else {
            fragmentBottom.setVisibility(View.GONE);
        }
        // Created here rather than in initView, which is why point handlers can only be attached
        // after initData.
        pointList = new ArrayList<>();
        cameraCloudPlatformPointAdapter = new CameraCloudPlatformPointAdapter(getContext(), pointList);
        // Points are laid out four per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        preinstallRv.setLayoutManager(manager);
        preinstallRv.setAdapter(cameraCloudPlatformPointAdapter);
    }

    private void initLisenter() {
        // Both storage buttons report to rxOnClick.
        RXClickUtils.clickView(purchaseBtn, this);
        RXClickUtils.clickView(viewStorageBtn, this);
        cameraCloudOverWarning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraCloudPlatformPresenter.gotoHybridCloudActivity();
            }
        });

        //云存储
        mCameraMessageAdapter.setmOnItemClickListener(new CameraCloudMotionAdapter.OnItemClickListener() {
            @Override
            public void onClick(final TimeRangeBean cameraMessageBean, int position) {
                // A click on an item with no time range is ignored.
                if (cameraMessageBean == null) {
                    return;
                }
                // The storage page opens only in a CameraPanelActivity host and only after its
                // isRecording check confirms; the clip's start time is passed so playback starts
                // there.
                RXClickUtils.clickView(new RXClickUtils.IViewClick() {
                    @Override
                    public void onClick() {
                        if (getActivity() instanceof CameraPanelActivity) {
                            ((CameraPanelActivity) getActivity()).isRecording(new RecordDialogConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    UrlRouterUtils.gotoCameraCloudStorageActivity(getActivity(), deviceId, cameraMessageBean.getStartTime(), false);
                                }
                            });
                        }
                    }
                });
            }
        });
        // Each tab passes its position in fragmentBottomTab, which is also the page's position in
        // fragmentViewsTab.
        cloudPlatformStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelectTab(0);
            }
        });
        cloudPlatformPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelectTab(1);
            }
        });
        cloudPlatformCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelectTab(2);
            }
        });
        cloudPlatformCruise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelectTab(3);
            }
        });
        RXClickUtils.clickView(preinstallEdit, this);
        //控制
        controlEnlargeIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN starts zooming and UP or CANCEL stops it. Returning true keeps the view
                // receiving events so the UP arrives here.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        cameraCloudPlatformPresenter.setFocus(CameraFocus.ENLARGE);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        cameraCloudPlatformPresenter.stopFocus();
                        break;
                }
                return true;
            }
        });
        // Mirrors the enlarge button with SHRINK; both buttons end through the same stopFocus
        // call.
        controlShrinkIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        cameraCloudPlatformPresenter.setFocus(CameraFocus.SHRINK);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        cameraCloudPlatformPresenter.stopFocus();
                        break;
                }
                return true;
            }
        });

        // Each direction callback starts movement, and movement continues until onTouchEventUp
        // calls stopPTZ.
        ptzControlView.setOnPTZTouchLisenter(new NewUIPTZControlView.OnPTZTouchLisenter() {
            @Override
            public void onLeft() {
                cameraCloudPlatformPresenter.setPointDirection(PTZDirection.LEFT);
            }

            @Override
            public void onRight() {
                cameraCloudPlatformPresenter.setPointDirection(PTZDirection.RIGHT);
            }

            @Override
            public void onUp() {
                cameraCloudPlatformPresenter.setPointDirection(PTZDirection.UP);
            }

            @Override
            public void onDown() {
                cameraCloudPlatformPresenter.setPointDirection(PTZDirection.DOWN);
            }

            @Override
            public void onTouchEventUp() {
                cameraCloudPlatformPresenter.stopPTZ();
            }
        });
        RXClickUtils.clickView(cloudPlatformPointAddIv, this);

        // Tapping a saved point hands it to pointClick, which asks the presenter to move the
        // camera there.
        cameraCloudPlatformPointAdapter.setOnItemClickListener(new CameraCloudPlatformPointAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CollectionPointBean cloudPlatformPointsBean) {
                pointClick(cloudPlatformPointsBean);
            }
        });

        // The presenter's own updates use setCheckedNoEvent in setMovingTrack and setCameraCruise,
        // so only user toggles reach these listeners.
        movingTrackSB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cameraCloudPlatformPresenter.switchMovingTrack(isChecked);
            }
        });
        cruiseSB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cameraCloudPlatformPresenter.switchCameraCruise(isChecked);
            }
        });
        cruisePanoramaLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //定点巡航模式下点少于2个时，提示并切换到全景巡航
                if (currentCruiseMode == MemoryCruiseMode.MEMORY_CURISE) {
                    if (pointList.size() < 2) {
                        CameraToastUtil.showToast(getActivity(), R.string.ipc_errmsg_cruise_memorypint_limit);
                        cameraCloudPlatformPresenter.setCruiseMode(MemoryCruiseMode.FULL_CURISE);
                        return;
                    }
                }

                // The dialog receives the point count, which is its only view of how many points
                // exist. On a pad with a known width, that width is passed to it.
                CameraCruiseModelFragment fragment = CameraCruiseModelFragment.getInstance(deviceId, pointList.size());
                if (PadUtil.isPad() && getScreenWidth() != 0) {
                    fragment.setWidth(getScreenWidth());
                }
                fragment.show(getChildFragmentManager(), "cruiseModelFragment");
            }
        });

        cruiseTimeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pad width handling as the cruise mode dialog.
                CameraCruiseTimeFragment fragment = CameraCruiseTimeFragment.getInstance(deviceId);
                if (PadUtil.isPad() && getScreenWidth() != 0) {
                    fragment.setWidth(getScreenWidth());
                }
                fragment.show(getChildFragmentManager(), "cruiseTimeFragment");
            }
        });
    }

    /**
     * Example: index 2 selects the collection tab and shows only the collection page. An index
     * outside 0 to 3 selects nothing and hides all four pages.
     */
    private void changeSelectTab(int index) {
        for (int i = 0; i < fragmentBottomTab.size(); i++) {
            fragmentBottomTab.get(i).setSelected(index == i);
        }
        for (int i = 0; i < fragmentViewsTab.size(); i++) {
            fragmentViewsTab.get(i).setVisibility(index == i ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is created in initData, so lifecycle calls are passed on only once it
        // exists.
        if (cameraCloudPlatformPresenter != null) {
            cameraCloudPlatformPresenter.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the fragment finishes its own destroy.
        if (cameraCloudPlatformPresenter != null) {
            cameraCloudPlatformPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void disMissCloudTip() {
        // Hides the expiry warning that state 10004 in updateCloudMotionLayout shows.
        cameraCloudOverWarning.setVisibility(View.GONE);
    }

    //点击某一个点
    private void pointClick(CollectionPointBean cloudPlatformPointsBean) {
        //到点
        cameraCloudPlatformPresenter.clickPoint(cloudPlatformPointsBean);
    }

    /**
     * Type 1 means add, so content, point id and position are left blank or zero.
     */
    public void showPointDialog(String title) {
        showPointDialog(1, title, "", "", 0);
    }

    //增加或修改点
    public void showPointDialog(final int type, final String title, String content, final String pointId, final int position) {
        if (getContext() == null) {
            return;
        }
        CameraDialogUtil.getInstance().getInputDialog((Activity) getContext(), title, content, "",
                getString(R.string.thing_confirm),
                getString(R.string.thing_cancel),
                false, false, new DialogBuilder.InputDialogClick<String>() {
                    @Override
                    public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK clickType, String msg) {
                        switch (clickType) {
                            case TYPE_CONFIRM:
                                // Names of more than 10 characters or no characters get a toast
                                // and are not sent. For example, "Kitchen" has 7 characters and
                                // passes, while an 11-character name is refused.
                                if (msg.length() > 10) {
                                    CameraToastUtil.showToast(getContext(), R.string.ipc_memory_point_name_length_limit);
                                    break;
                                }
                                if (msg.length() == 0) {
                                    CameraToastUtil.showToast(getContext(), R.string.ipc_memory_point_name_is_null);
                                    break;
                                }
                                // The loading indicator is hidden later by notifyPointList or
                                // showResultToast when the presenter replies.
                                ProgressUtil.showLoading(getActivity(),"...");
                                if (type == 1) {
                                    //增加点的操作
                                    cameraCloudPlatformPresenter.addPoint(msg);
                                } else {
                                    //修改点的操作
                                    cameraCloudPlatformPresenter.modifyPoint(msg, pointId, position);
                                }
                                break;
                        }
                        return true;
                    }
                }).show();
    }

    //设置点列表
    @Override
    public void notifyPointList(List<CollectionPointBean> pointsList) {
        // Refilling in place keeps the adapter and the size checks elsewhere looking at the same
        // list.
        pointList.clear();
        pointList.addAll(pointsList);
        cameraCloudPlatformPointAdapter.notifyDataSetChanged();
        // An empty list shows the empty text and hides the grid; one or more points do the
        // reverse.
        if (pointList.size() > 0) {
            preinstallEmptyTxt.setVisibility(View.GONE);
            preinstallRl.setVisibility(View.VISIBLE);
        } else {
            preinstallEmptyTxt.setVisibility(View.VISIBLE);
            preinstallRl.setVisibility(View.GONE);
        }
        // Closes the loading started when a point was added or renamed.
        if(ProgressUtil.isShowLoading()){
            ProgressUtil.hideLoading();
        }
    }


    @Override
    public void showResultToast(CameraCloudPlatformError error) {
        // Returning early when detached also leaves any loading indicator as it is.
        if (getActivity() == null) {
            return;
        }
        if (error != null) {
            //增加点的操作
            CameraCloudPlatformError.DataBean data = error.getData();
            if (error.getType() == 1) {
                if (data != null) {
                    if (data.getError() == 0) {
                        //增加点成功
                        if (getActivity() instanceof CameraPanelActivity && cameraCloudPlatformPresenter.isLocalRequest()) {
                            ((CameraPanelActivity) getActivity()).addPointAnimation();
                            // Clearing the flag means only the add started on this screen plays
                            // the animation once.
                            cameraCloudPlatformPresenter.setLocalRequest(false);
                        }
                        cameraCloudPlatformPresenter.getPoints();
                    }
                }
            }

            if (error.getType() == 2) {
                if (data != null) {
                    switch (data.getError()) {
                        case 10001:
                            // Every toast in this method depends on the presenter's isShowToast,
                            // so these result codes can be handled quietly.
                            if (cameraCloudPlatformPresenter.isShowToast()) {
                                CameraToastUtil.showToast(getActivity(), R.string.ipc_errmsg_add_memory_point_max);
                            }
                            break;
                        case 10002:
                            if (cameraCloudPlatformPresenter.isShowToast()) {
                                CameraToastUtil.showToast(getActivity(), R.string.ipc_errmasg_add_memory_point_cruise);
                            }
                            break;
                        case 10003:
                            if (cameraCloudPlatformPresenter.isShowToast()) {
                                CameraToastUtil.showToast(getActivity(), R.string.ipc_errmsg_del_memory_point_num_limit);
                            }
                            break;
                        case 0:
                        case 1:
                            //点的列表有修改
                            cameraCloudPlatformPresenter.getPoints();
                            break;
                    }
                }
            }
            if (error.getType() == 4) {
                //重新获取点列表
                cameraCloudPlatformPresenter.getPoints();
            }
        } else {
            if (cameraCloudPlatformPresenter.isShowToast())
                CameraToastUtil.showToast(getActivity(), R.string.fail);
        }
        // Reached on every path past the detached check, so a shown loading dialog closes for any
        // outcome.
        if(ProgressUtil.isShowLoading()){
            ProgressUtil.hideLoading();
        }
    }

    @Override
    public void updateCruiseState(String cruiseState) {
        // Kept only for the cruise checks in rxOnClick that block editing or adding points.
        this.cruiseState = cruiseState;
    }

    @Override
    public void gotoActivity(Intent intent) {
        // Fixed request code 0 for every presenter-requested launch.
        int requestCode = 0;
        ActivityUtils.startActivityForResult(getActivity(), intent, requestCode, 0,
                false);
    }

    @Override
    public void updateCloudMotionLayout(int state) {
        switch (state) {
            case 0:
                cameraCloudStorageContent.setVisibility(View.GONE);
                cameraCloudStorageNull.setVisibility(View.VISIBLE);
                viewStorageBtn.setText(R.string.ipc_live_page_cstorage_data);
                viewStorageNoData.setText(R.string.ipc_live_page_cstorage_no_data);
                break;
            //有数据
            case 1:
                cameraCloudStorageContent.setVisibility(View.VISIBLE);
                break;
            //无数据
            case 10007:
                cameraCloudStorageEmpty.setVisibility(View.GONE);
                cameraCloudStorageNull.setVisibility(View.VISIBLE);
                cameraCloudStorageContent.setVisibility(View.GONE);
                cameraCloudOverWarning.setVisibility(View.GONE);
                viewStorageBtn.setText(R.string.ipc_live_page_cstorage_data);
                viewStorageNoData.setText(R.string.ipc_live_page_cstorage_no_data);
                isNetworkError = false;
                break;
            //出错
            case 10006:
                cameraCloudStorageEmpty.setVisibility(View.GONE);
                cameraCloudStorageNull.setVisibility(View.VISIBLE);
                cameraCloudStorageContent.setVisibility(View.GONE);
                cameraCloudOverWarning.setVisibility(View.GONE);
                viewStorageBtn.setText(R.string.ipc_live_page_cstorage_failed_btn);
                viewStorageNoData.setText(R.string.ipc_live_page_cstorage_failed_tips);
                // With this flag set, rxOnClick makes the view-storage button repeat
                // getCloudServiced instead of opening the storage page.
                isNetworkError = true;
                break;
            //过期状态
            case 10004:
                cameraCloudStorageEmpty.setVisibility(View.GONE);
                cameraCloudStorageNull.setVisibility(View.GONE);
                cameraCloudStorageContent.setVisibility(View.VISIBLE);
                cameraCloudOverWarning.setVisibility(View.VISIBLE);
                // The presenter is asked to remove this warning later, and disMissCloudTip does
                // the hiding.
                cameraCloudPlatformPresenter.dismissDelayedExpiredCloudTip();
                break;
            case 10003:
                cameraCloudStorageEmpty.setVisibility(View.GONE);
                cameraCloudStorageNull.setVisibility(View.GONE);
                cameraCloudStorageContent.setVisibility(View.VISIBLE);
                cameraCloudOverWarning.setVisibility(View.GONE);
                break;
            //到期状态
            case 10001:
            case 10005:
                cameraCloudStorageEmpty.setVisibility(View.VISIBLE);
                cameraCloudStorageNull.setVisibility(View.GONE);
                cameraCloudStorageContent.setVisibility(View.GONE);
                cameraCloudOverWarning.setVisibility(View.GONE);
                break;
            case 10002:
                //没有购买状态
                cameraCloudStorageEmpty.setVisibility(View.GONE);
                cameraCloudStorageNull.setVisibility(View.VISIBLE);
                cameraCloudStorageContent.setVisibility(View.GONE);
                cameraCloudOverWarning.setVisibility(View.GONE);
                viewStorageBtn.setText(R.string.ipc_live_page_cstorage_data);
                viewStorageNoData.setText(R.string.ipc_live_page_cstorage_no_data);
                isNetworkError = false;
                break;
            default:
                isNetworkError = false;
                cameraCloudStorageEmpty.setVisibility(View.GONE);
                cameraCloudStorageNull.setVisibility(View.GONE);
                cameraCloudStorageContent.setVisibility(View.GONE);
                cameraCloudOverWarning.setVisibility(View.GONE);
                cameraCloudStorageContent.setVisibility(View.GONE);
                break;
        }
        // Runs for every state, so a pull-to-refresh always ends whatever the result.
        cameraCloudMotion.stopRefresh();
    }

    @Override
    public void updateMotionRecycleView(String cloudKey, final List<TimeRangeBean> timeRangeBeanList) {
        // The adapter's data is replaced first and then the list redraws; the null checks only
        // guard the redraw.
        mCameraMessageAdapter.updateData(cloudKey, timeRangeBeanList);
        if (cameraCloudMotion != null && cameraCloudMotion.getAdapter() != null) {
            cameraCloudMotion.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setMovingTrack(boolean motionTracking) {
        // Updates the switch without calling the listener set in initLisenter, so the value is not
        // sent back to the presenter.
        movingTrackSB.setCheckedNoEvent(motionTracking);
    }

    @Override
    public void setCameraCruise(boolean cameraCruiseOpen) {
        // Turning cruise on in memory mode with fewer than 2 points shows a toast and asks the
        // presenter to switch to full cruise. In either case the settings rows are shown with a
        // duration argument of 100.
        cruiseSB.setCheckedNoEvent(cameraCruiseOpen);
        if (cameraCruiseOpen) {
            if (currentCruiseMode == MemoryCruiseMode.MEMORY_CURISE) {
                if (pointList.size() < 2) {
                    if (getActivity() != null) {
                        CameraToastUtil.showToast(getActivity(), R.string.ipc_errmsg_cruise_memorypint_limit);
                    }
                    //点不足时自动切换到全景巡航
                    cameraCloudPlatformPresenter.setCruiseMode(MemoryCruiseMode.FULL_CURISE);
                }
            }
            AnimatorUtil.showAndHiddenAnimation(cruiseLl, AnimatorUtil.AnimationState.STATE_SHOW, 100);
        } else {
            // Turning cruise off hides the mode and time rows with the same animation call.
            AnimatorUtil.showAndHiddenAnimation(cruiseLl, AnimatorUtil.AnimationState.STATE_HIDDEN, 100);
        }
    }

    @Override
    public void setCruiseMode(MemoryCruiseMode memoryCruise) {
        // Stored for the memory-cruise point checks in the panorama click handler and in
        // setCameraCruise.
        currentCruiseMode = memoryCruise;
        cruiseModelSetTxt.setText(memoryCruise == MemoryCruiseMode.FULL_CURISE ? R.string.ipc_cruise_mode_full : R.string.ipc_cruse_mode_memory);
    }

    @Override
    public void setCruiseCustomTime(MemoryTimeCruiseMode schedule, String customTime) {
        // customTime is JSON with timeStart and timeEnd in H:mm form. An end at or before the
        // start is shown with the next-day suffix: "22:00" to "06:00" gives 22 > 6, so
        // "22:00-06:00" plus the suffix, and equal times also get it. In 12-hour mode both ends go
        // through timeTranslateAMPM.
        if (schedule == MemoryTimeCruiseMode.ALL_DAY) {
            cruiseTimeSetTxt.setText(R.string.ipc_cruise_time_mode_allday);
        } else {
            try {
                CameraCruiseTimeBean bean = JSON.parseObject(customTime, CameraCruiseTimeBean.class);
                // A null parse result leaves the label unchanged.
                if (bean == null) {
                    return;
                }
                String timeStart = bean.getTimeStart();
                String timeEnd = bean.getTimeEnd();
                try {
                    // Hours and minutes are split at the first colon and compared as numbers,
                    // because string comparison would misorder values like "9:00" and "10:00".
                    int startHour = Integer.parseInt(timeStart.substring(0, timeStart.indexOf(":")));
                    int startMinute = Integer.parseInt(timeStart.substring(timeStart.indexOf(":") + 1));

                    int endHour = Integer.parseInt(timeEnd.substring(0, timeEnd.indexOf(":")));
                    int enMinute = Integer.parseInt(timeEnd.substring(timeEnd.indexOf(":") + 1));
                    // With no activity the 24-hour branch is used even on a 12-hour device, since
                    // the AM/PM conversion needs a context.
                    if (getActivity() != null && !CameraTimeUtil.is24hoursModel()) {
                        //12小时制
                        String startAM = CameraTimeUtil.timeTranslateAMPM(startHour, startMinute, getActivity());
                        String endAM = CameraTimeUtil.timeTranslateAMPM(endHour, enMinute, getActivity());
                        if (startHour > endHour || startHour == endHour && startMinute >= enMinute) {
                            cruiseTimeSetTxt.setText(startAM + "-" + endAM + getString(R.string.scene_next_day));
                        } else {
                            cruiseTimeSetTxt.setText(startAM + "-" + endAM);
                        }
                    } else {
                        if (startHour > endHour || startHour == endHour && startMinute >= enMinute) {
                            cruiseTimeSetTxt.setText(timeStart + "-" + timeEnd + getString(R.string.scene_next_day));
                        } else {
                            cruiseTimeSetTxt.setText(timeStart + "-" + timeEnd);
                        }
                    }
                } catch (NumberFormatException ex) {
                }
            } catch (JSONException ex) {
                // A malformed JSON payload is only logged and the label keeps its previous text.
                L.e("JSONException--", "Json parse error" + ex);
            }

        }
    }

    @Override
    public void setFailed() {
        // The toast uses AppUtils.getContext() rather than the fragment's activity.
        CameraToastUtil.showToast(AppUtils.getContext(), R.string.fail);
    }

    /**
     * 按钮是否可用
     */
    @Override
    public void btnClickable(boolean clickable) {
        // Disabling on a non-PTZ device first falls back to the storage page; the three other tabs
        // are then set together.
        if (!clickable && !cameraCloudPlatformPresenter.isPTZ()) {
            changeSelectTab(0);
        }
        cloudPlatformPoint.setEnabled(clickable);
        cloudPlatformCollection.setEnabled(clickable);
        cloudPlatformCruise.setEnabled(clickable);

    }

    @Override
    public void btnPurchaseClickable(boolean clickable) {
        // Called by the presenter to set whether the purchase button can be pressed.
        purchaseBtn.setEnabled(clickable);
    }

    @Override
    public void rxOnClick(View view) {
        // Each branch matches one view registered with RXClickUtils.clickView in initLisenter.
        if (view.getId() == R.id.btn_purchase) {
            cameraCloudPlatformPresenter.gotoHybridCloudActivity();
        } else if (view.getId() == R.id.btn_view_storage) {
            if (isNetworkError) {
                cameraCloudPlatformPresenter.getCloudServiced();
            } else {
                // A start time of -1 is passed when no particular clip was chosen.
                UrlRouterUtils.gotoCameraCloudStorageActivity(getActivity(), deviceId, -1, false);
            }
        } else if (view.getId() == R.id.preinstall_edit) {
            //判断巡航状态
            if (cameraCloudPlatformPresenter.isSupportCruiseState() &&
                    (MemoryCruiseModeStatus.STATUS_MEMORY_CURISE.getDpValue().equals(cruiseState) ||
                            MemoryCruiseModeStatus.STATUS_FULL_CURISE.getDpValue().equals(cruiseState))) {
                CameraToastUtil.showToast(getActivity(), R.string.ipc_errmsg_del_memory_point_cruise);
                return;
            }
            // A new edit dialog is created on each click and kept so onPause can dismiss it. On a
            // pad with a known width, that width is passed to it.
            collectionEditFragment = CameraCloudPlatformCollectionEditFragment.getInstance(deviceId);
            if (PadUtil.isPad() && getScreenWidth() != 0) {
                collectionEditFragment.setWidth(getScreenWidth());
            }
            collectionEditFragment.show(getChildFragmentManager(), "collectionEditDialogFragment");
            // After the dialog changes points, the list is fetched again from the presenter.
            collectionEditFragment.setCollectionModify(new ICollectionModify() {
                @Override
                public void notifyList() {
                    cameraCloudPlatformPresenter.getPoints();
                }
            });
        } else if (view.getId() == R.id.cloud_platform_add) {
            //点击添加云台位置
            if (getActivity() == null || !cameraCloudPlatformPresenter.isOnline()) {
                // Adding needs both an attached activity and an online camera; otherwise the tap
                // does nothing.
                return;
            }
            //判断巡航状态，不可添加点
            if (cameraCloudPlatformPresenter.isSupportCruiseState() && (MemoryCruiseModeStatus.STATUS_MEMORY_CURISE.getDpValue().equals(cruiseState) || MemoryCruiseModeStatus.STATUS_FULL_CURISE.getDpValue().equals(cruiseState))) {
                CameraToastUtil.showToast(getActivity(), R.string.ipc_errmasg_add_memory_point_cruise);
            } else {
                // The check is on the current count: with 5 points an add is still allowed, with 6
                // it is refused with the limit toast.
                if (pointList.size() > 5) {
                    CameraToastUtil.showToast(getActivity(), R.string.ipc_errmsg_add_memory_point_max);
                } else {
                    // Opens the name dialog in add mode; the name checks and the presenter call
                    // happen there.
                    showPointDialog(getString(R.string.ipc_memory_point_name_add));
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A visible edit dialog is closed when the fragment pauses, and the presenter is then
        // paused.
        if (collectionEditFragment != null && collectionEditFragment.getShowsDialog()) {
            collectionEditFragment.dismiss();
        }
        if (cameraCloudPlatformPresenter != null) {
            cameraCloudPlatformPresenter.onPause();
        }
    }
}
