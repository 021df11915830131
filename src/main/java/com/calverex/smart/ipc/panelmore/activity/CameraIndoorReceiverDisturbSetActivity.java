/*
 * Manages the receiver's do-not-disturb setting: a master switch, a list of quiet periods and an
 * "add" row. At setup the presenter reports whether the feature is supported and whether it is on.
 * The period list is reloaded on every resume and arrives through refreshNoDisturbList. Visibility
 * follows one rule. With the switch off, both the list and the add row are hidden. With it on, the
 * list shows when it has entries and the add row shows when it is empty. Tapping a period or the
 * add row opens CameraAddNoDisturbActivity, and long-pressing a period asks to confirm its removal
 * by start and end ids.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panelmore.adapter.CameraReceiverNoDisturbAlarmAdapter;
import com.calverex.smart.ipc.panelmore.bean.CameraReceiverNotDisturbPeriodBean;
import com.calverex.smart.ipc.panelmore.presenter.ReceiverNoDisturbPresenter;
import com.calverex.smart.ipc.panelmore.view.IReceiverNoDisturbView;
import com.calverex.smart.uispecs.component.SwitchButton;

import java.util.List;

public class CameraIndoorReceiverDisturbSetActivity extends BaseCameraActivity implements IReceiverNoDisturbView {

    private static final String TAG = "CameraIndoorReceiverDisturbSetActivity";
    /**
     * Holds the activity for use inside the anonymous long-click listener, where "this" would be
     * the listener rather than a Context.
     */
    private Context context;

    private ReceiverNoDisturbPresenter mPresenter;
    /**
     * Mirrors the switch state so refreshNoDisturbList can hide the list and add row when the
     * feature is off, even if periods exist.
     */
    private boolean isNoDisturbOpen;

    private SwitchButton sbNoDisturbCheck;
    private RecyclerView lvNoDisturb;
    private RelativeLayout rlAdd;
    private RelativeLayout receiverDisturbSwitch;

    private CameraReceiverNoDisturbAlarmAdapter adapter;

    public static Intent gotoIndoorReceiverDisturbSetActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraIndoorReceiverDisturbSetActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_receiver_disturb_set);
        this.context = this;

        // Order matters. initViews finds the views that initData uses. initData creates the
        // presenter and adapter before initListener attaches listeners to the adapter.
        initToolbar();
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_receiver_disturb);
        setDisplayHomeAsUpEnabled(null);
    }

    private void initViews() {
        receiverDisturbSwitch = (RelativeLayout) findViewById(R.id.rl_receiver_disturb_switch);
        TextView tvTitle = (TextView) findViewById(R.id.menu_list_title);
        TextView tvSubTitle = (TextView) findViewById(R.id.menu_list_sub_title);
        tvTitle.setText(R.string.ipc_receiver_disturb_switch);
        tvSubTitle.setText(R.string.ipc_receiver_not_remind);

        sbNoDisturbCheck = (SwitchButton) findViewById(R.id.sb_switch);
        lvNoDisturb = (RecyclerView) findViewById(R.id.rv_disturb_list);
        rlAdd = (RelativeLayout) findViewById(R.id.rl_add);
    }

    private void initData() {
        mPresenter = new ReceiverNoDisturbPresenter(this, this, mDevId);
        adapter = new CameraReceiverNoDisturbAlarmAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvNoDisturb.setLayoutManager(layoutManager);
        lvNoDisturb.setAdapter(adapter);

        // Lack of support hides the whole switch row. The open state is then applied while the
        // adapter is still empty, so if open, the add row shows until periods load.
        boolean noDisturbSuppt = mPresenter.isNoDisturbSupport(mDevId);
        isNoDisturbOpen = mPresenter.isNoDisturbOpen(mDevId);
        receiverDisturbSwitch.setVisibility(noDisturbSuppt ? View.VISIBLE : View.GONE);
        changeNoDisturbStatus(isNoDisturbOpen);
    }

    private void initListener() {
        sbNoDisturbCheck.setOnCheckedChangeListener(noDisturbCheckListener);
        // A null bean means a new period is being created; the item-click listener passes an
        // existing bean to edit it.
        rlAdd.setOnClickListener(view -> addNoDisturbPeriod(null));

        adapter.setItemClickListener(itemClickListener);
        adapter.setItemLongClickListener(itemLongClickListener);
    }

    private void addNoDisturbPeriod(CameraReceiverNotDisturbPeriodBean periodBean) {
        Intent intent = new Intent(this, CameraAddNoDisturbActivity.class);
        intent.putExtra("extra_camera_uuid", mDevId);
        intent.putExtra("periodBean", periodBean);
        startActivity(intent);
    }

    /**
     * Forwards the user's toggle to the presenter. The screen is redrawn only when the presenter
     * calls back into changeNoDisturbStatus.
     */
    CompoundButton.OnCheckedChangeListener noDisturbCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            mPresenter.changeNoDisturbStatus(isChecked);
        }
    };

    CameraReceiverNoDisturbAlarmAdapter.OnItemClickListener itemClickListener = (position, bean) -> addNoDisturbPeriod(bean);

    CameraReceiverNoDisturbAlarmAdapter.OnItemLongClickListener itemLongClickListener = new CameraReceiverNoDisturbAlarmAdapter.OnItemLongClickListener() {
        @Override
        public void OnItemLongClick(int position, final CameraReceiverNotDisturbPeriodBean disturbPeriodBean, String tip) {
            // The message is the localized delete word, a space, then the tip from the adapter.
            // Only the confirm button removes the period, identified by its start and end ids.
            String delete = context.getString(R.string.thing_delete);
            String message = delete + " " + tip;
            CameraDialogUtil.getInstance().getConfirmAndCancelDialog(context, null, message,
                    context.getString(R.string.Confirm), context.getString(R.string.cancel), false, false,
                    (dialogBuilder, click) -> {
                        if (click == DialogBuilder.CLICK.TYPE_CONFIRM) {
                            mPresenter.removeNoDisturbPeriod(disturbPeriodBean.getStartId(), disturbPeriodBean.getEndId());
                        }
                        return true;
                    });
        }
    };

    @Override
    public void changeNoDisturbStatus(boolean isNoDisturbOpen) {
        this.isNoDisturbOpen = isNoDisturbOpen;
        sbNoDisturbCheck.setCheckedNoEvent(isNoDisturbOpen);
        if (isNoDisturbOpen) {
            boolean hasNotDisturb = adapter != null && adapter.getItemCount() > 0;
            lvNoDisturb.setVisibility(hasNotDisturb ? View.VISIBLE : View.GONE);
            rlAdd.setVisibility(!hasNotDisturb ? View.VISIBLE : View.GONE);
        } else {
            lvNoDisturb.setVisibility(View.GONE);
            rlAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshNoDisturbList(List<CameraReceiverNotDisturbPeriodBean> list) {
        if (list == null || list.size() == 0) {
            lvNoDisturb.setVisibility(View.GONE);
            rlAdd.setVisibility(View.VISIBLE);
        } else {
            lvNoDisturb.setVisibility(View.VISIBLE);
            rlAdd.setVisibility(View.GONE);
        }
        adapter.setData(list);
        if (!isNoDisturbOpen) {
            lvNoDisturb.setVisibility(View.GONE);
            rlAdd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so periods added or edited in CameraAddNoDisturbActivity appear
        // on return.
        mPresenter.getNoDisturbPeriod(mDevId);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected String getPageName() {
        return TAG;
    }
}
