// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.base.activity;

import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.calverex.smart.panelcaller.event.type.PanelPreLoadErrorEventModel;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    /** The pad layout style of the page; null keeps the default one. */
    protected PadStyleAdapter getCustomPadStyleAdapter() {
        return null;
    }
    protected Toolbar mToolBar;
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
    /** A tap on the toolbar's back arrow runs the listener, or goes back. */
    protected void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        if (mToolBar != null) {
            mToolBar.setNavigationOnClickListener(listener != null ? listener : v -> onBackPressed());
        }
    }
    public void showLoading() {
    }
    public void hideLoading() {
    }
    public void updateSettingList(List<IDisplayableItem> p0) {
    }
    public void gotoActivity(Intent p0) {
        if (p0 != null) {
            startActivity(p0);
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
    /** The toolbar's back arrow with this image (0 keeps the one it has), tapped as above. */
    protected void setDisplayHomeAsUpEnabled(int iconRes, View.OnClickListener listener) {
        if (mToolBar != null && iconRes != 0) {
            mToolBar.setNavigationIcon(iconRes);
        }
        setDisplayHomeAsUpEnabled(listener);
    }
    public void finishActivity() {
    }
}
