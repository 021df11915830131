/*
 * Lets the user choose how the camera cruises, either the full range or between its memory points,
 * and sends the choice to a presenter. convertView binds the views and then calls initData, which
 * reads the device id and point count and creates the presenter, followed by initListener. Tapping
 * an option row sets chooseMode and moves the check mark. Confirm sends the mode and shows a
 * loading dialog. The presenter reports the current mode through setCruiseMode, and the result
 * through setSuccess, which closes the dialog, or setFailed, which shows a toast.
 */
package com.calverex.smart.camera.blackpanel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.camera.blackpanel.presenter.CameraCruiseModelPresenter;
import com.calverex.smart.camera.blackpanel.view.ICameraCruiseModeView;
import com.calverex.smart.camera.devicecontrol.mode.MemoryCruiseMode;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.dialog.BaseDialog;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;
import com.calverex.smart.ipc.camera.ui.R;

public class CameraCruiseModelFragment extends BaseDialog implements ICameraCruiseModeView {
    private CameraCruiseModelPresenter cameraCruisePresenter;
    private String deviceId;
    private TextView confirmTxt;
    private TextView cancelTxt;

    private RelativeLayout cruiseModelAll;
    private RelativeLayout cruiseModelPre;
    private ImageView cruiseModelAllSel;
    private ImageView cruiseModelPreSel;
    /**
     * Null until a row is tapped or the presenter calls setCruiseMode; on confirm, any value other
     * than FULL_CURISE, null included, takes the memory-point branch.
     */
    private MemoryCruiseMode chooseMode;
    /**
     * Read from the arguments and 0 if missing, which blocks memory-point cruising.
     */
    private int collectionPointCount;  //收藏点的个数


    public CameraCruiseModelFragment() {
    }

    /**
     * These argument keys must match the ones initData reads.
     */
    public static CameraCruiseModelFragment getInstance(String devid,int collectionPointCount) {
        CameraCruiseModelFragment fragment = new CameraCruiseModelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", devid);
        bundle.putInt("collection_point_count",collectionPointCount);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.camera_fragment_cruise_model);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void convertView(ViewHolder viewHolder, BaseDialog baseDialog) {
        baseDialog.getDialog().setCanceledOnTouchOutside(true);

        cruiseModelAll = viewHolder.getView(R.id.cruise_model_all);
        cruiseModelPre = viewHolder.getView(R.id.cruise_model_pre);
        cruiseModelAllSel = viewHolder.getView(R.id.cruise_model_all_select);
        cruiseModelPreSel = viewHolder.getView(R.id.cruise_model_pre_select);
        cancelTxt = viewHolder.getView(R.id.cancel);
        confirmTxt = viewHolder.getView(R.id.confirm);
        // If the fragment has no arguments, initData returns early and the presenter is never
        // created.
        initData();
        initListener();
    }

    private void initData(){
        if(getArguments() == null){
            return;
        }
        deviceId = getArguments().getString("deviceId");
        cameraCruisePresenter = new CameraCruiseModelPresenter(getActivity(), deviceId, this);

        collectionPointCount = getArguments().getInt("collection_point_count",0);
    }

    private void initListener() {
        cruiseModelAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseMode = MemoryCruiseMode.FULL_CURISE;
                cruiseModelAllSel.setVisibility(View.VISIBLE);
                cruiseModelPreSel.setVisibility(View.GONE);
            }
        });
        cruiseModelPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseMode = MemoryCruiseMode.MEMORY_CURISE;
                cruiseModelAllSel.setVisibility(View.GONE);
                cruiseModelPreSel.setVisibility(View.VISIBLE);
            }
        });
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraCruiseModelFragment.this.dismiss();
            }
        });
        confirmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Memory-point mode needs at least two saved points. With a count of 1, for
                // example, a toast is shown and the method returns before any request or loading
                // dialog.
                if(chooseMode == MemoryCruiseMode.FULL_CURISE){
                    cameraCruisePresenter.setCruiseMode(MemoryCruiseMode.FULL_CURISE);
                }else{
                    if(collectionPointCount < 2){
                        if(getActivity() != null){
                            CameraToastUtil.showToast(getActivity(),R.string.ipc_errmsg_cruise_memorypint_limit);
                        }
                        return;
                    }
                    cameraCruisePresenter.setCruiseMode(MemoryCruiseMode.MEMORY_CURISE);
                }
                // The loading dialog is shown only after a request is sent, and is hidden in
                // setSuccess or setFailed.
                if(getActivity() != null){
                    CameraDialogUtil.getInstance().showLoadingDialog(getActivity(),getString(R.string.loading),true);
                }
            }
        });
    }

    @Override
    public void setCruiseMode(MemoryCruiseMode mode) {
        chooseMode = mode;
        if(chooseMode == MemoryCruiseMode.FULL_CURISE){
            cruiseModelAllSel.setVisibility(View.VISIBLE);
            cruiseModelPreSel.setVisibility(View.GONE);
        }else{
            cruiseModelAllSel.setVisibility(View.GONE);
            cruiseModelPreSel.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setSuccess() {
        // Closes the loading dialog first, then this dialog.
        CameraDialogUtil.getInstance().hideLoadingDialog();
        dismiss();
    }

    @Override
    public void setFailed() {
        // The dialog stays open after a failure, so the user can try again.
        CameraDialogUtil.getInstance().hideLoadingDialog();
        if(getActivity() != null){
            CameraToastUtil.showToast(getActivity(),R.string.fail);
        }
    }

    @Override
    public void onDestroy() {
        // Guarded because initData leaves the presenter null when there are no arguments.
        if(cameraCruisePresenter != null){
            cameraCruisePresenter.onDestroy();
        }
        super.onDestroy();
    }
}
