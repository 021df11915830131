// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.base.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.panelcaller.event.type.PanelPreLoadErrorEventModel;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    /** The pad layout style of the page; null keeps the default one. */
    protected PadStyleAdapter getCustomPadStyleAdapter() {
        return null;
    }
    protected Toolbar mToolBar;
    private View.OnClickListener homeListener;
    public void onEventMainThread(PanelPreLoadErrorEventModel p0) {
    }
    public void initSystemBarColor() {
    }
    protected String getPageName() {
        return null;
    }
    public void showErrorStr(String p0) {
    }
    public void setLineProgress(int p0) {
    }
    protected void initToolbar() {
    }
    /** The theme's back image as the page's back arrow; a tap runs the listener, or goes back without one. */
    protected void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        setDisplayHomeAsUpEnabled(0, listener);
    }
    public void showLoading() {
    }
    public void hideLoading() {
    }
    public void updateSettingList(List<IDisplayableItem> p0) {
    }
    public void gotoActivity(Intent intent) {
        if (intent != null) {
            startActivity(intent);
        }
    }
    public void onProgressChanged(String p0, int p1) {
    }
    protected boolean isAdaptTheme() {
        return false;
    }
    /** Whether the page keeps the app's default (portrait) orientation; a page that turns overrides it. */
    protected boolean isDefaultScreenOrientation() {
        return true;
    }
    /** Whether the page brings its own theme instead of the app's. */
    protected boolean isUseCustomTheme() {
        return false;
    }
    /**
     * The back arrow (this image, or the theme's when 0) at the start of the page's toolbar, or of the theme's
     * action bar on a page without one; a tap runs the listener, or goes back without one.
     */
    protected void setDisplayHomeAsUpEnabled(int backIcon, View.OnClickListener listener) {
        View.OnClickListener back = listener != null ? listener : v -> onBackPressed();
        int icon = backIcon != 0 ? backIcon : ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_tool_backimage).resourceId;
        if (mToolBar != null) {
            mToolBar.setNavigationIcon(icon);
            mToolBar.setNavigationOnClickListener(back);
        } else if (getSupportActionBar() != null) {
            homeListener = back;
            getSupportActionBar().setHomeAsUpIndicator(icon);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && homeListener != null) {
            homeListener.onClick(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    public void finishActivity() {
    }
}
