/*
 * Runs the add-face screen: a pager of face items, a progress line and a caption giving the count.
 * FaceAddPresenter, created in init, receives the pager and progress line through initViewPager
 * and updates the screen through the IFaceAddView methods. The agree and refuse buttons report the
 * choice to it. scrollToNext either advances one page or closes the page after the last item.
 */
package com.calverex.smart.ipc.recognition.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.view.ProgressLine;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.recognition.presenter.FaceAddPresenter;
import com.calverex.smart.ipc.recognition.view.IFaceAddView;
import com.calverex.smart.ipc.camera.multi.widget.InterceptViewPager;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.Locale;

public class FaceRecognitionAddFaceActivity extends BaseActivity implements IFaceAddView {
    private FaceAddPresenter faceAddPresenter;
    private ImageView ivAgreeAddPerson;
    private ImageView ivClosePage;
    private ImageView ivRefuseAddPerson;
    private ProgressLine progressLine;
    private TextView tvShowCurrentLocation;
    private InterceptViewPager vpgAddFaceItem;

    /**
     * Builds a plain launch intent with no extras.
     */
    public static Intent gotoAddFaceActivity(Context context) {
        return new Intent(context, FaceRecognitionAddFaceActivity.class);
    }

    @Override
    public void setStringCount(int sum, int curNum) {
        // The tip format gets sum first and curNum second, both already turned into strings.
        this.tvShowCurrentLocation.setText(String.format(Locale.US, getResources().getString(R.string.ipc_ai_fr_tag_tip1), String.valueOf(sum), String.valueOf(curNum)));
    }

    @Override
    public void showError() {
        CameraToastUtil.shortToast(this, getString(R.string.voice_nonetwork));
    }

    @Override
    public void showErrorStr(String message) {
        CameraToastUtil.shortToast(this, message);
    }

    @Override
    public void closeActivity() {
        finishActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-down transition is applied after the base back handling has run.
        overridePendingTransition(R.anim.camera_slide_bottom_in, R.anim.camera_slide_bottom_out);
    }

    @Override // com.calverex.stencil.base.activity.BaseActivity
    protected String getPageName() {
        return "FaceRecognitionAddFaceAddActivity";
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.camera_activity_add_face);
        this.ivClosePage = (ImageView) findViewById(R.id.iv_camera_close_add_person_page);
        this.ivRefuseAddPerson = (ImageView) findViewById(R.id.iv_camera_refuse_add_person);
        this.ivAgreeAddPerson = (ImageView) findViewById(R.id.iv_camera_agree_add_person);
        this.vpgAddFaceItem = (InterceptViewPager) findViewById(R.id.vpg_add_item);
        this.progressLine = (ProgressLine) findViewById(R.id.pl_item_progress);
        this.tvShowCurrentLocation = (TextView) findViewById(R.id.tv_tip_cur_location);
        // init runs after every view is bound, since its presenter and listeners use these fields.
        init();
    }

    private void init() {
        // The presenter gets the base context rather than the activity, and initList is called
        // before any click listener is set.
        FaceAddPresenter presenter = new FaceAddPresenter(getBaseContext(), this);
        this.faceAddPresenter = presenter;
        presenter.initList();
        this.ivClosePage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FaceRecognitionAddFaceActivity.this.faceAddPresenter.closePage();
            }
        });
        this.ivRefuseAddPerson.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FaceRecognitionAddFaceActivity.this.faceAddPresenter.agreeOrRefuseAdd(false);
            }
        });
        this.ivAgreeAddPerson.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Result code 202 is set only on agree, before the presenter handles it, so the
                // caller sees 202 once this page finishes. Refusing leaves the result as it was.
                FaceRecognitionAddFaceActivity.this.setResult(202);
                FaceRecognitionAddFaceActivity.this.faceAddPresenter.agreeOrRefuseAdd(true);
            }
        });
    }

    @Override // com.calverex.smart.ipc.recognition.view.IFaceAddView
    public void initViewPager() {
        // Gives the presenter the pager and progress line so it can set up the pages and the
        // progress itself.
        this.faceAddPresenter.initViewPager(this.vpgAddFaceItem, this.progressLine);
    }

    @Override // com.calverex.smart.ipc.recognition.view.IFaceAddView
    public void setLineProgress(int progress) {
        this.progressLine.setTarget(progress);
    }

    @Override // com.calverex.smart.ipc.recognition.view.IFaceAddView
    public void scrollToNext() {
        // Without an adapter there are no pages, so nothing happens.
        if (this.vpgAddFaceItem.getAdapter() == null) {
            return;
        }
        // Moves forward while not on the last page. With 3 items, indexes 0 and 1 advance to the
        // next page with animation, and index 2 closes the page through the presenter.
        if (this.vpgAddFaceItem.getCurrentItem() < this.vpgAddFaceItem.getAdapter().getCount() - 1) {
            InterceptViewPager addFaceItemViewPager = this.vpgAddFaceItem;
            addFaceItemViewPager.setCurrentItem(addFaceItemViewPager.getCurrentItem() + 1, true);
            return;
        }
        this.faceAddPresenter.closePage();
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate never reached init.
        FaceAddPresenter presenter = this.faceAddPresenter;
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
