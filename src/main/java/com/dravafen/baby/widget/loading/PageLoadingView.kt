/*
 * Keeps a loading, failure and empty view stacked in one frame. Each status setter shows just the
 * matching child and shows or hides this view as a whole. The retry action is held here and handed
 * down to the failure view. The failure and empty messages are rebuilt from a subject word
 * supplied by the caller.
 */
package com.dravafen.baby.widget.loading

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import com.nordarel.baby.R

class PageLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), SetTextViewContent {
    private val babyLoading: View = BabyLoading(context)
    private val cameraLoading: View = CameraLoading(context)
    private val loadedFail: LoadedFail = LoadedFail(context)
    private val loadedNoData: View = LoadedNoData(context)
    /**
     * The setter forwards the action to the failure view, whose retry click is what invokes it.
     */
    var callback: (() -> Unit)? = null
        set(value) {
            loadedFail.callback = value
            field = value
        }

    @IntDef(
        LOADING_MODE_BABY,
        LOADING_MODE_CAMERA
    )
    @Retention(AnnotationRetention.RUNTIME)
    annotation class LOADING_MODE

    companion object{
        const val LOADING_MODE_BABY = 1
        const val LOADING_MODE_CAMERA = 2
    }

    private val loadFailTextView: TextView
    private val loadEmptyTextView: TextView


    /**
     * Children added later draw above earlier ones, but the status setters hide the others anyway.
     */
    init {
        addView(babyLoading)
        addView(cameraLoading)
        addView(loadedFail)
        addView(loadedNoData)
        // The failure message goes into the same text view that acts as the retry button.
        loadFailTextView = loadedFail.findViewById(R.id.tv_retry_load)
        loadEmptyTextView = loadedNoData.findViewById(R.id.tv_empty)
        setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color))

    }

    fun setLoadingStatus(@LOADING_MODE mode: Int) {
        visibility = VISIBLE
        loadedNoData.visibility = GONE
        loadedFail.visibility = GONE
        // Any mode other than these two leaves both animations as they were while still hiding the
        // result views.
        when (mode) {
            LOADING_MODE_BABY -> {
                babyLoading.visibility = VISIBLE
                cameraLoading.visibility = GONE
            }
            LOADING_MODE_CAMERA -> {
                babyLoading.visibility = GONE
                cameraLoading.visibility = VISIBLE
            }
        }
    }

    fun setLoadFailStatus() {
        visibility = VISIBLE
        babyLoading.visibility = GONE
        cameraLoading.visibility = GONE
        loadedNoData.visibility = GONE
        loadedFail.visibility = VISIBLE
    }

    fun setLoadEmptyStatus() {
        visibility = VISIBLE
        babyLoading.visibility = GONE
        cameraLoading.visibility = GONE
        loadedNoData.visibility = VISIBLE
        loadedFail.visibility = GONE
    }

    /**
     * Hides every child and then the whole view, so the page content underneath shows through.
     */
    fun setLoadSuccess() {
        babyLoading.visibility = GONE
        cameraLoading.visibility = GONE
        loadedNoData.visibility = GONE
        loadedFail.visibility = GONE
        visibility = GONE
    }

    override fun setLoadEmptyTextContent(content: String) {
        // For example, the content "photos" gives "Your photos is empty".
        loadEmptyTextView.text = "Your $content is empty"
    }

    override fun setLoadFailTextContent(content: String) {
        loadFailTextView.text = "Failed to load the $content"
    }

}
