/*
 * Plays a frame-by-frame drawable from the inflated image. It starts the frames when the view or
 * its window becomes visible, stops them when either is hidden, and stops them on detach.
 */
package com.dravafen.baby.widget.loading

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.nordarel.baby.R

class CameraLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

   private val frameAnimation: AnimationDrawable
    init {
        inflate(context,R.layout.layout_page_camera_loading,this)

        // The layout must give this image an AnimationDrawable, or the cast throws while the view
        // is being built.
        frameAnimation = findViewById<ImageView>(R.id.iv_loading_camera).drawable as AnimationDrawable
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        frameAnimation.start()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView === this) {
            if (visibility == VISIBLE) {
                frameAnimation?.start()
            } else {
                frameAnimation?.stop()
            }
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == VISIBLE) {
            // A window that turns visible restarts the frames only if this view is visible too.
            if (getVisibility() == View.VISIBLE) {
                frameAnimation?.start()
            }
        } else {
            frameAnimation?.stop()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        frameAnimation.stop()
    }
}
