/*
 * Shows the face-recognition AI service status for the current camera and offers a subscribe or
 * renew button. onCreate sets up the toolbar, binds the rows and creates
 * FaceServiceStatuePresenter with the device id from the base activity. Each onResume asks the
 * presenter for the state, and updateServiceState sets the texts and row visibility from it. The
 * buy button hands off to the presenter.
 */
package com.calverex.smart.ipc.recognition.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.calverex.smart.ipc.recognition.presenter.FaceServiceStatuePresenter;
import com.calverex.smart.ipc.recognition.view.IFaceAddedServiceStatueView;
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon;

public class FaceRecognitionAddedServiceStatueActivity extends BaseCameraActivity implements IFaceAddedServiceStatueView {
    private TextView serviceBuyBtn;
    private RelativeLayout serviceNameRl;
    private TextView serviceNameTxt;
    private FaceServiceStatuePresenter serviceStatuePresenter;
    private RelativeLayout serviceStatueRl;
    private TextView serviceStatueTxt;
    private RelativeLayout serviceValidRl;
    private TextView serviceValidTxt;

    @Override
    protected String getPageName() {
        // No page name is reported for this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.camera_activity_face_added_service_statue);
        // Views are bound before the presenter is created, so the buy listener and any later
        // update find their fields set.
        initToolbar();
        initView();
        initPresent();
    }

    @Override // com.calverex.smart.camera.base.activity.BaseCameraActivity
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_ai_fr_service_status);
        setDisplayHomeAsUpEnabled(ToolbarIcon.BACK.getResId(), null);
    }

    private void initView() {
        this.serviceNameRl = (RelativeLayout) findViewById(R.id.service_name_rl);
        this.serviceNameTxt = (TextView) findViewById(R.id.service_name);
        this.serviceStatueRl = (RelativeLayout) findViewById(R.id.service_statue_rl);
        this.serviceStatueTxt = (TextView) findViewById(R.id.service_statue);
        this.serviceValidRl = (RelativeLayout) findViewById(R.id.service_valid_rl);
        this.serviceValidTxt = (TextView) findViewById(R.id.service_valid);
        TextView textView = (TextView) findViewById(R.id.service_buy);
        this.serviceBuyBtn = textView;
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FaceRecognitionAddedServiceStatueActivity.this.serviceStatuePresenter.gotoBuyAIService();
            }
        });
    }

    private void initPresent() {
        // mDevId comes from BaseCameraActivity; the activity serves as both the context and the
        // view.
        this.serviceStatuePresenter = new FaceServiceStatuePresenter(this, this, this.mDevId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FaceServiceStatuePresenter faceServiceStatuePresenter = this.serviceStatuePresenter;
        if (faceServiceStatuePresenter != null) {
            // Fetching on every resume refreshes the status each time the user comes back to this
            // screen.
            faceServiceStatuePresenter.getServiceState();
        }
    }

    @Override // com.calverex.smart.ipc.recognition.view.IFaceAddedServiceStatueView
    public void updateServiceState(FaceServiceStatueBean faceServiceStatueBean) {
        if (faceServiceStatueBean != null) {
            String servedStatus = faceServiceStatueBean.getServedStatus();
            // Three outcomes. "running" shows renew, the name and end date, and an expiring or
            // activated label. "expire" shows the same rows labelled expired. Any other status,
            // including null, shows inactive with subscribe and hides both rows.
            if ("running".equals(servedStatus)) {
                this.serviceBuyBtn.setText(R.string.ipc_ai_fr_renewal);
                // 0 is View.VISIBLE and 8 is View.GONE.
                this.serviceNameRl.setVisibility(0);
                this.serviceNameTxt.setText(faceServiceStatueBean.getCommodityName());
                this.serviceValidRl.setVisibility(0);
                // The end time is a millisecond value, shown as year-month-day.
                this.serviceValidTxt.setText(CameraTimeUtil.parseDateToString(faceServiceStatueBean.getGmtServedEnd(), "yyyy-MM-dd"));
                // 259200000 ms is three days. An end time two days away leaves 172800000, below
                // the limit, so it reads as expiring, as does an end time already past. Four days
                // away reads as activated.
                if (faceServiceStatueBean.getGmtServedEnd() - System.currentTimeMillis() < 259200000L) {
                    this.serviceStatueTxt.setText(R.string.ipc_ai_fr_service_expiring);
                } else {
                    this.serviceStatueTxt.setText(R.string.ipc_ai_fr_service_activated);
                }
            } else if ("expire".equals(servedStatus)) {
                // No time threshold here; the status string alone decides that the service shows
                // as expired.
                this.serviceStatueTxt.setText(R.string.ipc_ai_fr_service_expried);
                this.serviceBuyBtn.setText(R.string.ipc_ai_fr_renewal);
                this.serviceNameRl.setVisibility(0);
                this.serviceNameTxt.setText(faceServiceStatueBean.getCommodityName());
                this.serviceValidRl.setVisibility(0);
                this.serviceValidTxt.setText(CameraTimeUtil.parseDateToString(faceServiceStatueBean.getGmtServedEnd(), "yyyy-MM-dd"));
            } else {
                this.serviceStatueTxt.setText(R.string.ipc_ai_fr_service_inactive);
                this.serviceBuyBtn.setText(R.string.ipc_ai_fr_subscribe_now);
                this.serviceNameRl.setVisibility(8);
                this.serviceValidRl.setVisibility(8);
            }
        } else {
            // A null bean is shown like an inactive service.
            this.serviceStatueTxt.setText(R.string.ipc_ai_fr_service_inactive);
            this.serviceBuyBtn.setText(R.string.ipc_ai_fr_subscribe_now);
            this.serviceNameRl.setVisibility(8);
            this.serviceValidRl.setVisibility(8);
        }
    }

    @Override
    protected void onDestroy() {
        FaceServiceStatuePresenter faceServiceStatuePresenter = this.serviceStatuePresenter;
        // Null only if onCreate did not reach initPresent.
        if (faceServiceStatuePresenter != null) {
            faceServiceStatuePresenter.onDestroy();
        }
        super.onDestroy();
    }
}
