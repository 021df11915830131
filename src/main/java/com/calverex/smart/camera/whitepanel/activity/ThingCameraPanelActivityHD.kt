/*
 * Extends the camera panel activity with pad-specific layout. Orientation, screen size and
 * window-flag decisions go through a lazily built CameraPanelStyleDelegator, and
 * FakeConfiguratorGetter exposes them to IPCPadUtils. The delegator must receive onCreate before
 * the base class does. Each orientation switch lets the delegator act first, then resizes the
 * window to the reported screen size and shows or hides the status bar.
 */
package com.calverex.smart.camera.whitepanel.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.calverex.smart.camera.base.pad.CameraPanelStyleDelegator
import com.calverex.smart.camera.base.pad.FakeConfigurator
import com.calverex.smart.camera.base.pad.FakeConfiguratorGetter
import com.calverex.smart.camera.uiview.utils.DensityUtil
import com.calverex.stencil.base.activity.PadStyleAdapter
import com.calverex.stencil.utils.PadUtil

class ThingCameraPanelActivityHD : ThingCameraPanelActivity(), FakeConfiguratorGetter {
    /**
     * The presenter is force-cast, so this throws if mPresenter is null or is not a
     * FakeConfigurator.
     */
    override fun getFakeConfigurator(): FakeConfigurator? = mPresenter!! as FakeConfigurator
    private val delegator: CameraPanelStyleDelegator by lazy {
        CameraPanelStyleDelegator(this, this)
    }

    override fun getSafeAreaSize(context: Context): IntArray? {
        var areaSize: IntArray? = intArrayOf(0, 0)
        // A landscape pad uses DensityUtil's area size and every other case uses PadUtil's safe
        // area; a null from either becomes {0, 0}, so this override never returns null.
        if (isPadLandscape()) {
            areaSize = DensityUtil.getAreaSize(context)
        } else {
            areaSize = PadUtil.getSafeAreaSize(context)
        }
        if (null == areaSize) {
            areaSize = intArrayOf(0, 0)
        }
        return areaSize
    }

    override fun isPadLandscape(): Boolean {
        return delegator.isPadLandscape
    }

    override fun getCustomPadStyleAdapter(): PadStyleAdapter? {
        return delegator.customPadStyleAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the delegator is prepared before the base class's
        // onCreate runs.
        delegator.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun isDefaultScreenOrientation(): Boolean {
        return delegator.isDefaultScreenOrientation
    }

    override fun getLayoutParamsForVideoView(portrait: Boolean): RelativeLayout.LayoutParams {
        // The delegator's return value is not used; the layout params returned come from the base
        // class.
        delegator.getLayoutParamsForVideoViewNew(this, portrait)
        val layoutParams: RelativeLayout.LayoutParams = super.getLayoutParamsForVideoView(portrait)
        return layoutParams
    }

    override fun operateWindowFullScreenFlag(): Boolean {
        return delegator.operateWindowFullScreenFlag()
    }

    override fun switchToLandscape() {
        delegator.switchToLandscape()
        resetWindowSize()
        showStatusBar(false)
    }

    /**
     * Resize the window to the current screen size
     */
    private fun resetWindowSize() {
        if (window == null) return
        val window = window
        // The attributes are edited and then assigned back, because the window applies changes
        // only through that assignment.
        val layoutParams = window.attributes
        // Width and height come from the overrides below, so they follow the same pad-landscape
        // choice.
        layoutParams.width = getScreenWidth()
        layoutParams.height = getScreenHeight()
        window.attributes = layoutParams
    }

    override fun switchToPortrait() {
        delegator.switchToPortrait()
        resetWindowSize()
        showStatusBar(true)
    }

    private fun showStatusBar(show: Boolean) {
        try {
            if (show) {
                // A value of 0 clears all system UI flags, which shows the status bar again;
                // SYSTEM_UI_FLAG_FULLSCREEN hides it.
                window?.decorView?.systemUiVisibility = 0
            } else {
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getScreenWidth(): Int {
        // In pad landscape the base class measures the screen; otherwise the delegator's size is
        // used.
        return if (isPadLandscape()) super.getScreenWidth() else delegator.screenWidth
    }

    override fun getScreenHeight(): Int {
        return if (isPadLandscape()) super.getScreenHeight() else delegator.screenHeight
    }
}
