/*
 * Flips a decoded bitmap horizontally or vertically as a Fresco postprocessor, and can scale it to
 * a fixed width and height first. The two-argument process makes its own copy in two cases: a
 * scaled copy when customRes holds two positive sizes, or a plain copy when no customRes is set
 * and a flip is needed. That copy is flipped in place and returned. Every other case goes through
 * the base class copy, which calls the one-argument process.
 */
package com.calverex.smart.ipc.messagecenter

import android.graphics.Bitmap
import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.request.BasePostprocessor
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode

class CameraPostprocessor(
    var mirror: CameraFlipMode = CameraFlipMode.CLOSE,
    var customRes: IntArray? = null
) : BasePostprocessor() {
    /**
     * The key holds only the flip mode, so requests with different customRes values but the same
     * mirror share one cache key.
     */
    override fun getPostprocessorCacheKey(): CacheKey {
        return SimpleCacheKey("mirror-$mirror")
    }

    override fun process(bitmap: Bitmap) {
        // With customRes set, any flip is applied to the scaled copy in the two-argument process,
        // so this path leaves the bitmap untouched.
        if (customRes == null) {
            processMirror(bitmap)
        }
    }

    override fun process(
        sourceBitmap: Bitmap,
        bitmapFactory: PlatformBitmapFactory
    ): CloseableReference<Bitmap> {
        var destRef: CloseableReference<Bitmap>? = null
        // The let block ends in an if with no else, which yields Unit and never null, so run
        // executes only when customRes is null. A size with a zero or negative side gives no copy
        // here.
        customRes?.let {
            if ((it[0] > 0 && it[1] > 0)) {
                destRef = bitmapFactory.createScaledBitmap(
                    sourceBitmap,
                    it[0],
                    it[1],
                    true
                )
            }
        } ?: run {
            if (needProcessMirror()) {
                destRef = bitmapFactory.createBitmap(sourceBitmap)
            }
        }

        destRef?.let { aref ->
            try {
                if (needProcessMirror()) {
                    processMirror(aref.get())
                }

                // A clone is returned because the finally block closes aref; the caller owns the
                // clone.
                CloseableReference.cloneOrNull(aref)?.let {
                    return it
                }
            } finally {
                CloseableReference.closeSafely(aref)
            }
        }
        return super.process(sourceBitmap, bitmapFactory)
    }

    private fun needProcessMirror(): Boolean {
        return mirror == CameraFlipMode.HORIZONTAL || mirror == CameraFlipMode.VERTICAL
    }

    private fun processMirror(bitmap: Bitmap) {
        val width = bitmap.width
        val height = bitmap.height

        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        if (mirror == CameraFlipMode.VERTICAL) {
            for (x in 0 until width) {
                for (y in 0 until height) {
                    val pos1 = x + width * y
                    val pos2 = x + width * (height - 1 - y)

                    // Each pair of rows is reached twice, once from each end, so pos1 < pos2 swaps
                    // it once and skips the middle row of an odd height. With height 4, y=0 swaps
                    // with row 3, and y=3 is skipped.
                    if (pos1 < pos2) {
                        val temp = pixels[pos1]
                        pixels[pos1] = pixels[pos2]
                        pixels[pos2] = temp
                    }
                }
            }
        } else if (mirror == CameraFlipMode.HORIZONTAL) {
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val pos1 = y * width + x
                    val pos2 = y * width + (width - 1 - x)

                    if (pos1 < pos2) {
                        val temp = pixels[pos1]
                        pixels[pos1] = pixels[pos2]
                        pixels[pos2] = temp
                    }
                }
            }
        }

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    }

    override fun getName(): String {
        return "MirrorPostprocessor"
    }
}
