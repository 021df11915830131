/*
 * Lists a camera's preset points vertically under an image sized to the screen width, and opens
 * the preview screen for a tapped point. onCreate builds the toolbar, then the views, then the
 * presenter. updatePresetPoint, the contract's view callback, writes into the adapter that
 * initView creates, so initView has to run before initPresenter asks for the points. Tapping a row
 * starts CameraPresetPointPreviewActivity with the inherited device id and the point label. The
 * presenter is released in onDestroy.
 */
package com.calverex.smart.ipc.presetpoint.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.presetpoint.adapter.CameraPresetPointAdapter;
import com.calverex.smart.ipc.presetpoint.contract.CameraPresetPointContract;
import com.calverex.smart.ipc.presetpoint.present.CameraPresetPointPresenter;
import com.calverex.smart.utils.WidgetUtils;
import com.calverex.stencil.utils.PadUtil;

import java.util.List;

public class CameraPresetPointActivity extends BaseCameraActivity
        implements CameraPresetPointContract.ICameraPresetPointView {

    private CameraPresetPointPresenter presetPointPresenter;

    private ImageView presetPointIv;
    private RecyclerView presetPointRv;

    private CameraPresetPointAdapter presetPointAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the theme id is already in place when the base class
        // initializes.
        CameraUIThemeUtils.setCurrentThemeId(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_preset_point_activity);
        initToolbar();
        initView();
        initPresenter();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The back icon comes from the attribute's resourceId and the title color from its data,
        // both taken from the current theme.
        setDisplayHomeAsUpEnabled(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_tool_backimage).resourceId, null);
        setTitle(getPageName());
        setToolBarColor(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_tool_title_color).data);
    }

    private void initView() {
        presetPointIv = findViewById(R.id.iv_preset_point);
        presetPointRv = findViewById(R.id.rv_preset_point_list);
        presetPointAdapter = new CameraPresetPointAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        presetPointRv.setLayoutManager(linearLayoutManager);
        presetPointRv.setAdapter(presetPointAdapter);
        // The listener gets the tapped label and its position; only the label is passed on.
        presetPointAdapter.setmOnItemClickListener(new CameraPresetPointAdapter.OnItemClickListener() {
            @Override
            public void onClick(String point, int position) {
                // Pads open the same preview screen as phones (the module holds no pad variant).
                // Both receive the same device id and the tapped point label.
                if (PadUtil.isPad()){
                    startActivity(new Intent(CameraPresetPointActivity.this, CameraPresetPointPreviewActivity.class)
                            .putExtra("extra_camera_uuid", mDevId)
                            .putExtra("point", point));

                }else {
                    startActivity(new Intent(CameraPresetPointActivity.this, CameraPresetPointPreviewActivity.class)
                            .putExtra("extra_camera_uuid", mDevId)
                            .putExtra("point", point));
                }
            }
        });

        // Sizing runs only after presetPointIv is looked up, because it reads that view's layout
        // params.
        requestVideoLayout();
    }

    private void requestVideoLayout() {
        int screenWidth = WidgetUtils.getScreenWidth(this);
        // Multiplying before dividing keeps integer precision: a 1080 px wide phone gets 1080*9/16
        // = 607, and a 1080 px pad gets 1080*9/32 = 303, which is half the phone height.
        int screenHeight = PadUtil.isPad() ? screenWidth * 9 / 32 : screenWidth * 9 / 16;
        // The cast holds only while the image's parent is a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) presetPointIv.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        layoutParams.topMargin = 0;
        presetPointIv.setLayoutParams(layoutParams);
        presetPointIv.requestLayout();
    }

    private void initPresenter() {
        // mDevId is inherited from BaseCameraActivity; the adapter already exists by now, so
        // results can be shown as soon as they arrive.
        presetPointPresenter = new CameraPresetPointPresenter(this, this, mDevId);
        presetPointPresenter.getPresetPoints();
    }

    @Override
    public void updatePresetPoint(List<String> presetPoints) {
        // The presenter's list is handed straight to the adapter, which replaces the rows.
        presetPointAdapter.updateData(presetPoints);
    }

    @Override
    protected String getPageName() {
        return getString(R.string.ipc_settings_preset_point);
    }

    @Override
    protected void onDestroy() {
        // presetPointPresenter is assigned only at the end of onCreate, so the check covers a
        // destroy that happens before that point.
        if (presetPointPresenter != null) {
            presetPointPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
