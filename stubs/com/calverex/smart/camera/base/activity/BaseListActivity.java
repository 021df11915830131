// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.base.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.uiview.adapter.CameraSettingCommonRecycleAdapter;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;
import java.util.List;

/**
 * A settings screen showing a list of items (the module's list layout and its setting adapter) under the page's
 * title in the layout's toolbar, with the back image; the screen is told of the items' clicks, switches and checks.
 */
public class BaseListActivity extends BaseCameraActivity implements OnItemOperateListener, IBaseListView {
    protected RecyclerView rv;
    private CameraSettingCommonRecycleAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_base_list);
        initToolbar();
        setSupportActionBar(mToolBar);
        setDisplayHomeAsUpEnabled(null);
        rv = findViewById(R.id.rv_common_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CameraSettingCommonRecycleAdapter(this, this);
        rv.setAdapter(mAdapter);
        setTitle(getActivityTitle());
    }
    public String getActivityTitle() {
        return null;
    }
    public void onClick(String p0) {
    }
    public void onSwitched(String p0, boolean p1) {
    }
    public void onChecked(String p0, boolean p1) {
    }
    public void showConnectReceiverDialog() {
    }
    public void onProgressChanged(String p0, int p1) {
    }
    public void showLowPowerDialog() {
    }
    public void hideLowPowerDialog() {
    }
    public void onEventMainThread(Object p0) {
    }
    public void showChimeRuntimDialog() {
    }
    public void hideChimeRuntimeDialog() {
    }
    protected String getPageName() {
        return null;
    }
    public void gotoActivityWithResult(Intent p0, int p1) {
    }
    public void onThirdSupportClick(String p0) {
    }
    public void showPIRDialog() {
    }
    public void exit(int p0) {
    }
    public void gotoActivity(Intent p0, int p1) {
    }
    public void updateSettingList(List<IDisplayableItem> items) {
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
    }
    public void confirmSDCardFormatDialog() {
    }
    public void showSDCardErrorDialog() {
    }
    public void showSDCardMerroylessDialog() {
    }
    public void showSDCardFormat() {
    }
    public void showSDCardNoneDialog() {
    }
    public void dismissSDCardNoneDialog() {
    }
    public void showRecycleView() {
    }
    public void showTimeOutDialog() {
    }
    public void showLoading() {
    }
    @Override
    public void hideLoading() {
        super.hideLoading();
    }
    @Override
    public void gotoActivity(Intent intent) {
        super.gotoActivity(intent);
    }
}
