/*
 * Adapts the playback panel to tablet layouts by routing orientation, window sizing and screen
 * metrics through a CameraPanelStyleDelegator built around this activity. On landscape and
 * portrait switches the delegator acts first. The window is then stretched to the reported screen
 * size and the status bar is hidden or shown. Screen width and height come from the parent class
 * when isPadLandscape is true and from the delegator otherwise.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback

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

class CameraPlayBackPanelActivityHD : CameraPlayBackPanelActivity(), FakeConfiguratorGetter {

    /**
     * Built lazily on first access, which onCreate triggers before super.onCreate runs.
     */
    private val delegator: CameraPanelStyleDelegator by lazy {
        CameraPanelStyleDelegator(this, this as FakeConfiguratorGetter)
    }

    override fun getCustomPadStyleAdapter(): PadStyleAdapter? {
        return delegator.customPadStyleAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The delegator's setup runs before the parent's creation.
        delegator.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun isDefaultScreenOrientation(): Boolean {
        return delegator.isDefaultScreenOrientation
    }

    override fun getLayoutParamsForVideoView(portrait: Boolean): RelativeLayout.LayoutParams {
        // The delegator is called only for its side effects; its result is ignored and the
        // parent's layout params are returned.
        delegator.getLayoutParamsForVideoViewNew(this, portrait)
        return super.getLayoutParamsForVideoView(portrait)
    }

    override fun operateWindowFullScreenFlag(): Boolean {
        return delegator.operateWindowFullScreenFlag()
    }

    override fun switchToLandscape() {
        delegator.switchToLandscape()
        resetWindowSize()
        showStatusBar(false)
    }

    override fun switchToPortrait() {
        delegator.switchToPortrait()
        resetWindowSize()
        showStatusBar(true)
    }

    private fun resetWindowSize() {
        window?.apply {
            val lp = attributes
            // Uses the overridden getScreenWidth and getScreenHeight, so the size follows the
            // pad-landscape rule below.
            lp.width = screenWidth
            lp.height = screenHeight
            attributes = lp
        }
    }

    private fun showStatusBar(show: Boolean) {
        // Errors setting system UI flags are printed and ignored, so an orientation switch still
        // completes.
        try {
            if (show) {
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            } else {
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getScreenWidth(): Int {
        return if (isPadLandscape) super.getScreenWidth() else delegator.screenWidth
    }

    override fun getScreenHeight(): Int {
        return if (isPadLandscape) super.getScreenHeight() else delegator.screenHeight
    }

    override fun getFakeConfigurator(): FakeConfigurator {
        return this as FakeConfigurator
    }

    override fun getSafeAreaSize(context: Context?): IntArray {
        // Pad landscape takes DensityUtil's area, otherwise PadUtil's; a null from either becomes
        // [0, 0], so callers always get a two-element array.
        return if (delegator.isPadLandscape) {
            DensityUtil.getAreaSize(context) ?: intArrayOf(0, 0)
        } else {
            PadUtil.getSafeAreaSize(context) ?: intArrayOf(0, 0)
        }
    }

    override fun isPadLandscape(): Boolean {
        return delegator.isPadLandscape
    }
}
