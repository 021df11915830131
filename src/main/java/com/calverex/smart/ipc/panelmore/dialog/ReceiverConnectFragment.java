/*
 * Guides the user through connecting a receiver as a five-screen sequence driven by currentStep.
 * Step 0 is the start screen, 1 and 2 are instruction screens that need the tip checkbox ticked
 * before continuing, 3 checks the connection and 4 reports failure. onCreateView binds the views,
 * shows step 0 and wires the listeners, and every transition goes through showStep, which rewrites
 * texts, visibilities and button state for that step. Finishing or cancelling returns to step 0
 * and, when the host is CameraIndoorReceiverSetActivity, asks it to hide the connect dialog.
 */
package com.calverex.smart.ipc.panelmore.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.CameraIndoorReceiverSetActivity;
import com.calverex.stencil.base.fragment.BaseFragment;

public class ReceiverConnectFragment extends BaseFragment {

    public static final String TAG = "ReceiverConnectFragment";

    private ImageView receiverOperaIcon;
    private TextView receiverOperaTitle;
    private TextView receiverOperaContent;
    private TextView receiverOperaTip;
    private TextView receiverOperaLink;
    private Button receiverCancel;
    private Button receiverConfirm;

    /**
     * currentStep ranges over 0 to 4, and any other value renders the start screen; isSelected
     * mirrors the tip checkbox and gates confirm on steps 1 and 2.
     */
    private int currentStep;
    private boolean isSelected;

    /**
     * Stores devId in the arguments bundle under "deviceId", so it is kept with the arguments when
     * the fragment is recreated.
     */
    public static ReceiverConnectFragment getInstance(String devId) {

        ReceiverConnectFragment instance = new ReceiverConnectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", devId);
        instance.setArguments(bundle);

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.camera_fragment_receiver_connect, container, false);

        // initView must run before initListen, because the listeners are attached to views found
        // in initView, which also renders step 0.
        initView(contentView);
        initListen();

        return contentView;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    private void initView(View contentView) {
        receiverOperaIcon = contentView.findViewById(R.id.iv_receiver);
        receiverOperaTitle = contentView.findViewById(R.id.tv_receiver_title);
        receiverOperaContent = contentView.findViewById(R.id.tv_receiver_content);
        receiverOperaTip = contentView.findViewById(R.id.tv_receiver_tip);
        receiverOperaLink = contentView.findViewById(R.id.tv_receiver_link);
        receiverOperaLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        receiverCancel = contentView.findViewById(R.id.btn_cancel);
        receiverConfirm = contentView.findViewById(R.id.btn_confirm);

        currentStep = 0;
        showStep(currentStep);
    }

    private void initListen() {
        receiverOperaTip.setOnClickListener(v -> {
            // Toggling the tip swaps the checkbox icon and enables or dims the confirm button, so
            // on steps 1 and 2 confirm works only while the tip is ticked.
            isSelected = !isSelected;
            checkboxTipEnable(isSelected);
            confirmBtnEnable(isSelected);
        });
        receiverOperaLink.setOnClickListener(v -> {
            // The link is visible only on step 3, so this jumps from the connection check straight
            // to the failure screen.
            currentStep = 4;
            showStep(currentStep);
        });
        receiverCancel.setOnClickListener(v -> resetDefault());
        receiverConfirm.setOnClickListener(v -> {
            // Clearing isSelected before moving keeps it in step with showStep, which shows steps
            // 1 and 2 unticked with confirm disabled.
            isSelected = false;

            // Trace: 0→1→2→3 by increment. On 3 (finish) it wraps to 0 and hides the dialog. On 4
            // (retry) it also returns to 0, so retry goes back to the start screen rather than
            // step 1, and the dialog stays open.
            if (currentStep < 3) {
                currentStep++;
            } else if (currentStep == 3) {
                currentStep = 0;
                if (getActivity() instanceof CameraIndoorReceiverSetActivity) {
                    ((CameraIndoorReceiverSetActivity) getActivity()).hideConnectReceiverDialog();
                }
            } else {
                currentStep = 0;
            }

            showStep(currentStep);
        });
    }

    /**
     * 根据步骤切换相关内容
     *
     * @param step 步骤1-4，其他为默认步骤
     */
    private void showStep(int step) {
        // Each case sets the visibility of the content, tip, link and cancel views and the text of
        // those it shows, so screens can follow one another in any order without leftovers; cancel
        // is hidden only on step 3, where the link appears instead.
        switch (step) {
            case 1:
                receiverOperaIcon.setImageResource(R.drawable.camera_receiver_opera);
                receiverOperaTitle.setText(R.string.ipc_receiver_operate);
                receiverOperaContent.setVisibility(View.VISIBLE);
                receiverOperaContent.setText(R.string.ipc_receiver_operate_hint1);
                receiverOperaTip.setVisibility(View.VISIBLE);
                receiverOperaTip.setText(R.string.ipc_receiver_operate_hint2);
                checkboxTipEnable(false);
                receiverOperaLink.setVisibility(View.GONE);
                receiverCancel.setVisibility(View.VISIBLE);
                receiverCancel.setText(R.string.cancel);
                receiverConfirm.setText(R.string.next);
                confirmBtnEnable(false);
                break;
            case 2:
                receiverOperaIcon.setImageResource(R.drawable.camera_receiver_doorbell);
                receiverOperaTitle.setText(R.string.ipc_doorbell_operate);
                receiverOperaContent.setVisibility(View.VISIBLE);
                receiverOperaContent.setText(R.string.ipc_doorbell_operate_hint);
                receiverOperaTip.setVisibility(View.VISIBLE);
                receiverOperaTip.setText(R.string.ipc_doorbell_operate_confirm);
                checkboxTipEnable(false);
                receiverOperaLink.setVisibility(View.GONE);
                receiverCancel.setVisibility(View.VISIBLE);
                receiverCancel.setText(R.string.cancel);
                receiverConfirm.setText(R.string.ipc_doorbell_operate_pairing_code);
                confirmBtnEnable(false);
                break;
            case 3:
                receiverOperaIcon.setImageResource(R.drawable.camera_receiver_connect);
                receiverOperaTitle.setText(R.string.ipc_check_connection_status);
                receiverOperaContent.setVisibility(View.VISIBLE);
                receiverOperaContent.setText(R.string.ipc_check_connection_status_operate);
                receiverOperaTip.setVisibility(View.GONE);
                receiverOperaLink.setVisibility(View.VISIBLE);
                receiverCancel.setVisibility(View.GONE);
                receiverConfirm.setText(R.string.finish);
                confirmBtnEnable(true);
                break;
            case 4:
                receiverOperaIcon.setImageResource(R.drawable.camera_receiver_connect_failed);
                receiverOperaTitle.setText(R.string.ipc_receiver_operate_hint3);
                receiverOperaContent.setVisibility(View.VISIBLE);
                receiverOperaContent.setText(R.string.ipc_doorbell_pairing_failure);
                receiverOperaTip.setVisibility(View.GONE);
                receiverOperaLink.setVisibility(View.GONE);
                receiverCancel.setVisibility(View.VISIBLE);
                receiverCancel.setText(R.string.cancel);
                receiverConfirm.setText(R.string.ipc_receiver_operate_retry);
                confirmBtnEnable(true);
                break;
            default:
                receiverOperaIcon.setImageResource(R.drawable.camera_receiver_opera);
                receiverOperaTitle.setText(R.string.ipc_receiver_connect);
                receiverOperaContent.setVisibility(View.GONE);
                receiverOperaTip.setVisibility(View.GONE);
                receiverOperaLink.setVisibility(View.GONE);
                receiverCancel.setVisibility(View.VISIBLE);
                receiverCancel.setText(R.string.cancel);
                receiverConfirm.setText(R.string.ipc_receiver_connect_connect);
                confirmBtnEnable(true);
                break;
        }
    }

    /**
     * 重置为默认步骤
     */
    private void resetDefault() {
        // Clears the selection and redraws step 0 before asking the host activity to close the
        // dialog; under any other host the fragment only resets.
        isSelected = false;
        currentStep = 0;
        showStep(currentStep);

        if (getActivity() instanceof CameraIndoorReceiverSetActivity) {
            ((CameraIndoorReceiverSetActivity) getActivity()).hideConnectReceiverDialog();
        }
    }

    /**
     * Uses the parameter rather than the field, so showStep can force the unticked icon; the icon
     * goes in the left slot of the tip text.
     */
    private void checkboxTipEnable(boolean isSelected) {
        receiverOperaTip.setCompoundDrawablesWithIntrinsicBounds(isSelected
                ? getResources().getDrawable(R.drawable.camera_receiver_dialog_checkbox_sel)
                : getResources().getDrawable(R.drawable.camera_receiver_dialog_checkbox_nor), null, null, null);
    }

    /**
     * A disabled confirm button is also drawn at half opacity so its state is visible.
     */
    private void confirmBtnEnable(boolean isEnable) {
        receiverConfirm.setEnabled(isEnable);
        receiverConfirm.setAlpha(isEnable ? 1f : 0.5f);
    }
}
