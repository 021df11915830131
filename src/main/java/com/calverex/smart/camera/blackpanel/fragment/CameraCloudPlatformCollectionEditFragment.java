/*
 * Shows a device's saved collection points in a dialog and lets the user rename or delete one at a
 * time. onViewCreated builds the adapter over a list field, reads the device id and creates the
 * presenter with this fragment as its view, then asks it for the points. Adapter clicks arrive in
 * deleteClick and editClick, which show a loading indicator and forward the request to the
 * presenter. The presenter answers through notifyPointList, notifyModify and showResultToast, and
 * the last two of those that refresh the screen also hide the indicator. Pause, resume and destroy
 * are passed on to the presenter when it exists.
 */
package com.calverex.smart.camera.blackpanel.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.camera.blackpanel.adapter.CameraCloudPlatformCollectionEditAdapter;
import com.calverex.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.calverex.smart.camera.blackpanel.presenter.CameraCloudPlatformCollectionEditPresenter;
import com.calverex.smart.camera.blackpanel.view.ICameraCloudPlatformCollectionEditView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.dialog.BaseDialog;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.utils.ProgressUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the adapter's click listener, so both the data callbacks
 * and the row actions end up in this one object.
 */
public class CameraCloudPlatformCollectionEditFragment extends BaseDialog implements ICameraCloudPlatformCollectionEditView, CameraCloudPlatformCollectionEditAdapter.OnItemClickListener {

    private RecyclerView collectionList;

    private CameraCloudPlatformCollectionEditAdapter collectionEditAdapter;

    /**
     * The adapter holds this same list instance, so notifyPointList must change it in place rather
     * than assign a new list.
     */
    private List<CollectionPointBean> cloudPlatformPoints;

    private LinearLayout collectionLl;

    private CameraCloudPlatformCollectionEditPresenter collectionEditPresenter;

    /**
     * Set by the host through setCollectionModify, and called by notifyModify without a null
     * check, so the host must set it before any rename completes.
     */
    private ICollectionModify collectionModify;

    public CameraCloudPlatformCollectionEditFragment() {
    }

    /**
     * The device id is stored under the "deviceId" key, which onViewCreated reads; a null or empty
     * id makes the dialog close itself there.
     */
    public static CameraCloudPlatformCollectionEditFragment getInstance(String devid) {
        CameraCloudPlatformCollectionEditFragment fragment = new CameraCloudPlatformCollectionEditFragment();
        Bundle bundle = new Bundle();

        bundle.putString("deviceId", devid);
        fragment.setArguments(bundle);

        return fragment;
    }

    public void setCollectionModify(ICollectionModify collectionModify) {
        this.collectionModify = collectionModify;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.camera_fragment_collection_edit);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void convertView(ViewHolder viewHolder, BaseDialog baseDialog) {
        collectionLl = viewHolder.getView(R.id.collection_ll);
        // Tapping the outer container closes the dialog, along with touches outside it (set
        // below).
        collectionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        collectionList = viewHolder.getView(R.id.collection_rv);
        // The list stays hidden until the first notifyPointList, so an empty list is never shown
        // while the request is pending.
        collectionList.setVisibility(View.GONE);
        baseDialog.getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // collectionList must already be bound by convertView by this point, because the layout
        // manager and adapter are attached to it here.
        cloudPlatformPoints = new ArrayList<>();

        collectionEditAdapter = new CameraCloudPlatformCollectionEditAdapter(getActivity(), cloudPlatformPoints);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        collectionList.setLayoutManager(manager);
        collectionList.setItemAnimator(new DefaultItemAnimator());

        collectionList.setAdapter(collectionEditAdapter);

        collectionEditAdapter.setOnItemClickListener(this);


        // With no id the dialog closes before the presenter is created, so the presenter stays
        // null; the lifecycle overrides below check for that.
        String deviceId = getArguments().getString("deviceId");
        if (TextUtils.isEmpty(deviceId)) {
            dismiss();
            return;
        }
        collectionEditPresenter = new CameraCloudPlatformCollectionEditPresenter(getActivity(), deviceId, this);
        collectionEditPresenter.getPoints();

    }

    @Override
    public void deleteClick(CollectionPointBean cloudPlatformPointsBean) {
        if (cloudPlatformPointsBean == null)
            return;

        // The presenter deletes a list of points, so the single tapped point is wrapped in a
        // one-element list.
        List<CollectionPointBean> list = new ArrayList<>();
        list.add(cloudPlatformPointsBean);
        collectionEditPresenter.deletePoints(list);
        // The indicator is hidden later by notifyPointList or showResultToast, whichever the
        // presenter calls.
        ProgressUtil.showLoading(getActivity(), "...");
    }

    @Override
    public void editClick(final CollectionPointBean cloudPlatformPointsBean, final int position) {

        if (getContext() == null || cloudPlatformPointsBean == null)
            return;

        // The input dialog starts with the point's current name filled in.
        CameraDialogUtil.getInstance().getInputDialog((Activity) getContext(), getString(R.string.ipc_memory_point_name_update), "",
                cloudPlatformPointsBean.getName(),
                getString(R.string.thing_confirm),
                getString(R.string.thing_cancel),
                false, false, new DialogBuilder.InputDialogClick<String>() {
                    @Override
                    public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK clickType, String msg) {
                        switch (clickType) {
                            case TYPE_CONFIRM:
                                // A name is accepted only if it has 1 to 10 characters; an
                                // 11-character name, for example, shows the length toast and sends
                                // no request.
                                if (msg.length() > 10) {
                                    CameraToastUtil.showToast(getContext(), R.string.ipc_memory_point_name_length_limit);
                                } else if (msg.length() == 0) {
                                    CameraToastUtil.showToast(getContext(), R.string.ipc_memory_point_name_is_null);
                                } else {
                                    ProgressUtil.showLoading(getActivity(), R.string.loading);
                                    // Both the point id and the adapter position are passed, so
                                    // the presenter knows which point to rename and which row it
                                    // came from.
                                    collectionEditPresenter.modifyPoint(msg, cloudPlatformPointsBean.getId(), position);
                                }
                                break;
                            case TYPE_CANCEL:
                                break;
                            default:
                                break;
                        }

                        return true;
                    }
                }).show();

    }


    @Override
    public void notifyPointList(List<CollectionPointBean> pointsList) {

        // Clearing and refilling the shared list, then calling notifyDataSetChanged, redraws every
        // row from the new data.
        cloudPlatformPoints.clear();
        cloudPlatformPoints.addAll(pointsList);
        collectionEditAdapter.notifyDataSetChanged();
        collectionList.setVisibility(View.VISIBLE);
        // An empty result closes the dialog; for example, deleting the last remaining point leads
        // here once the list is fetched again.
        if (cloudPlatformPoints.size() == 0)
            dismiss();


        if (ProgressUtil.isShowLoading())
            ProgressUtil.hideLoading();

    }

    @Override
    public void notifyModify() {
        // Passes the change on to the host; the list on this screen is not reloaded here.
        collectionModify.notifyList();
    }

    @Override
    public void showResultToast(CameraCloudPlatformError error) {

        if (getActivity() == null)
            return;

        // A null error shows a general failure toast. A type-2 error that has data is handled by
        // its code. Any other error shows nothing and only hides the indicator below.
        if (error != null) {
            CameraCloudPlatformError.DataBean dataBean = error.getData();
            // Codes 10001 to 10003 show a specific toast only when the presenter allows toasts.
            // Codes 0 and 1 fetch the list again, so for example a successful delete with code 0
            // refreshes the rows through notifyPointList.
            if (error.getType() == 2 && dataBean != null) {
                int errorCode = dataBean.getError();

                if (errorCode == 10003) {// 保存点太多,无法继续删除
                    if (collectionEditPresenter.isShowToast())
                        CameraToastUtil.showToast(getActivity(), R.string.ipc_errmsg_del_memory_point_num_limit);

                } else if (errorCode == 10002) { // 已关联巡航,不能删除
                    if (collectionEditPresenter.isShowToast())
                        CameraToastUtil.showToast(getActivity(), R.string.ipc_errmasg_add_memory_point_cruise);
                } else if (errorCode == 10001) { // 存点已经达到上限,无法继续添加
                    if (collectionEditPresenter.isShowToast())
                        CameraToastUtil.showToast(getActivity(), R.string.ipc_errmsg_add_memory_point_max);
                } else if (errorCode == 0 || errorCode == 1) {
                    collectionEditPresenter.getPoints(); // 重新拉取记忆点列表
                }
            }

        } else {
            if (collectionEditPresenter.isShowToast())
                CameraToastUtil.showToast(getActivity(), R.string.fail);
        }


        // Runs for every outcome, including the refetch path, so the indicator never stays up
        // after a result arrives.
        if (ProgressUtil.isShowLoading())
            ProgressUtil.hideLoading();

    }

    @Override
    public void onDestroy() {
        // The presenter is null when the dialog closed early because it had no device id.
        if (collectionEditPresenter != null)
            collectionEditPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (collectionEditPresenter != null)
            collectionEditPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (collectionEditPresenter != null)
            collectionEditPresenter.onResume();
    }
}
