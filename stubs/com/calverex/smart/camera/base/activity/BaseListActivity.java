// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.base.activity;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import java.util.List;

/** A settings screen showing a list of items; the screen is told of the items' clicks and switches. */
public class BaseListActivity extends BaseCameraActivity implements OnItemOperateListener, IBaseListView {
    protected RecyclerView rv;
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
    public void updateSettingList(List<IDisplayableItem> p0) {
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
    public void gotoActivity(Intent p0) {
        super.gotoActivity(p0);
    }
}
