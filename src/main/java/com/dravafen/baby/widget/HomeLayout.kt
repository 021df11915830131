/*
 * Makes one tagged child card fill a computed height and grows this layout to match. After
 * LinearLayout measures its children, onMeasure scans them by String tag, keeping the last view
 * and a count for each kind. It then picks a fever or baby card and re-measures it with an EXACTLY
 * height. That height comes from the parent's height, a camera or station card above it, the
 * screen's dp height and BabyModel's bleDevice. The layout's own height changes by the gap between
 * that target and the card's earlier measured height.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.dravafen.baby.R
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.utils.ScreenUtils
import com.dravafen.baby.utils.platform.DisplayUtil

/**
 * 首页动态Layout
 */
class HomeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {

    /**
     * Tags are matched with equals against View.tag, so a child must carry exactly these Strings;
     * an Integer tag 1 matches nothing. Children with any other tag keep the size LinearLayout
     * gave them.
     */
    companion object {
        const val TAG_BABY: String = "1"
        const val TAG_CAMERA: String = "2"
        const val TAG_STATION: String = "3"
        const val TAG_FEVER: String = "4"
        const val TAG_THERMOMETER: String = "5"
        const val TAG_BABY_4: String = "6"
    }

    /**
     * Screen height in dp, read once at construction; onMeasure compares it with 750 to choose
     * between targets based on the parent's height and fixed dp heights.
     */
    private var dpHeight = DisplayUtil.getScreenDPHeight(context)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super runs first so every child already has a measuredHeight; each delta below subtracts
        // that earlier height from the new target.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Both values are taken off the parent's height in several targets: one margin when the
        // card is alone, two when a camera or station card sits above it.
        val margin = DisplayUtil.dp2px(context, 8f)
        val barHeight = DisplayUtil.dp2px(context, 56f)

        var topViewHeight = 0
        var bottomViewHeight = 0

        var cameraView: View? = null
        var stationView: View? = null
        var feverView: View? = null
        var babyView: View? = null

        var babyViewCount = 0

        var cameraViewCount = 0

        var stationViewCount = 0

        var feverViewCount = 0

        var is4Baby = false

        // Only the last child of each kind is kept, but the counts record duplicates, so a kind
        // seen twice fails the == 1 checks below. TAG_BABY_4 also sets is4Baby, which selects its
        // own set of targets that depend on bleDevice.
        children.forEach {
            when (it.tag) {
                TAG_BABY -> {
                    babyViewCount++
                    babyView = it
                }
                TAG_BABY_4 -> {
                    babyViewCount++
                    babyView = it
                    is4Baby = true
                }
                TAG_CAMERA -> {
                    cameraViewCount++
                    cameraView = it
                }
                TAG_STATION -> {
                    stationViewCount++
                    stationView = it
                }
                TAG_FEVER -> {
                    feverViewCount++
                    feverView = it
                }
            }

        }

        // A single fever card takes priority; the baby branch runs only when the fever count is
        // not exactly one.
        if (feverViewCount == 1) {
            if (cameraViewCount == 1) {
                if (cameraView != null) {
                    // The camera card is measured with this layout's own specs, not LinearLayout's
                    // child specs, and its height becomes the space reserved above the fever card.
                    cameraView!!.measure(widthMeasureSpec, heightMeasureSpec)
                    topViewHeight = cameraView!!.measuredHeight
                } else {
                    topViewHeight = 0
                }
                val adjustView = cameraView?.findViewById<View>(R.id.rl_adjust)
                // A visible rl_adjust inside the camera card switches to a fixed target height;
                // with no camera card adjustView is null and the relative formula applies.
                val cameraNeedAdjust = adjustView != null && adjustView.visibility == View.VISIBLE
                if (!cameraNeedAdjust) {
                    if (feverView != null) {
                        // Example at 3 px per dp: parent 2000, camera 600, 110dp = 330, bar 168
                        // and two margins 48 give 2000 - 600 + 330 - 168 - 48 = 1514 px.
                        val heightUsed = MeasureSpec.getSize(heightMeasureSpec) - topViewHeight + ScreenUtils.dp2px(context, 110f) - barHeight - margin * 2
                        // Computed before measure, so it uses the height LinearLayout gave the
                        // fever card; if that was 1200 px, the layout grows by 314 px. A target
                        // below the old height makes this negative and shrinks the layout.
                        bottomViewHeight = heightUsed - feverView!!.measuredHeight
                        feverView!!.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightUsed, MeasureSpec.EXACTLY))
                    } else {
                        bottomViewHeight = 0
                    }
                } else {
                    if (feverView != null) {
                        // Fixed 610dp regardless of the parent's size while the adjust panel
                        // shows.
                        val heightUsed = ScreenUtils.dp2px(context, 610f)
                        bottomViewHeight = heightUsed - feverView!!.measuredHeight
                        feverView!!.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightUsed, MeasureSpec.EXACTLY))
                    } else {
                        bottomViewHeight = 0
                    }
                }
            } else {
                if (feverView != null) {
                    // Without a camera card only the bar and one margin are taken off the parent's
                    // height.
                    val heightUsed = MeasureSpec.getSize(heightMeasureSpec) - barHeight - margin
                    bottomViewHeight = heightUsed - feverView!!.measuredHeight
                    feverView!!.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightUsed, MeasureSpec.EXACTLY))
                } else {
                    bottomViewHeight = 0
                }
            }
        } else if (babyViewCount == 1) {
            if (is4Baby) {
                if (cameraViewCount == 1) {
                    if (cameraView != null) {
                        cameraView!!.measure(widthMeasureSpec, heightMeasureSpec)
                        topViewHeight = cameraView!!.measuredHeight
                    } else {
                        topViewHeight = 0
                    }
                    val adjustView = cameraView?.findViewById<View>(R.id.rl_adjust)
                    val cameraNeedAdjust = adjustView != null && adjustView.visibility == View.VISIBLE
                    if (!cameraNeedAdjust) {
                        if (babyView != null) {
                            val heightUsed: Int
                            // Above 750dp the target follows the parent's height; at 750dp or less
                            // it is a fixed 500dp with a bleDevice or 640dp without.
                            if (dpHeight > 750) {
                                // Only an intermediate for heightUsed; it is replaced after this
                                // if. Without a bleDevice 140dp is added: at 3 px per dp, 2000 -
                                // 600 + 420 = 1820, then 1820 - 168 - 48 = 1604 px.
                                bottomViewHeight = if (BabyModel.getInstance().bleDevice != null) {
                                    MeasureSpec.getSize(heightMeasureSpec) - topViewHeight
                                } else {
                                    MeasureSpec.getSize(heightMeasureSpec) - topViewHeight + ScreenUtils.dp2px(context, 140f)
                                }
                                heightUsed = bottomViewHeight - barHeight - margin * 2
                            } else {
                                if (BabyModel.getInstance().bleDevice != null) {
                                    heightUsed = ScreenUtils.dp2px(context, 500f)
                                } else {
                                    heightUsed = ScreenUtils.dp2px(context, 640f)
                                }
                            }

                            bottomViewHeight = heightUsed - babyView!!.measuredHeight
                            babyView!!.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightUsed, MeasureSpec.EXACTLY))
                        } else {
                            bottomViewHeight = 0
                        }
                    } else {
                        if (babyView != null) {
                            val heightUsed: Int
                            // With the adjust panel visible the screen size is ignored: 500dp with
                            // a bleDevice, 640dp without.
                            if (BabyModel.getInstance().bleDevice != null) {
                                heightUsed = ScreenUtils.dp2px(context, 500f)
                            } else {
                                heightUsed = ScreenUtils.dp2px(context, 640f)
                            }
                            bottomViewHeight = heightUsed - babyView!!.measuredHeight
                            babyView!!.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightUsed, MeasureSpec.EXACTLY))
                        } else {
                            bottomViewHeight = 0
                        }
                    }
                } else {
                    if (babyView != null) {
                        // No camera card: the same formula as a lone fever card.
                        val heightUsed = MeasureSpec.getSize(heightMeasureSpec) - barHeight - margin
                        bottomViewHeight = heightUsed - babyView!!.measuredHeight
                        babyView!!.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightUsed, MeasureSpec.EXACTLY))
                    } else {
                        bottomViewHeight = 0
                    }
                }
            } else {
                if (cameraViewCount == 1) {
                    // Outside is4Baby the 750dp test comes before the adjust-panel test, so on
                    // small screens rl_adjust does not change the target.
                    if (dpHeight > 750) {
                        if (cameraView != null) {
                            cameraView!!.measure(widthMeasureSpec, heightMeasureSpec)
                            topViewHeight = cameraView!!.measuredHeight
                        } else {
                            topViewHeight = 0
                        }
                        val adjustView = cameraView?.findViewById<View>(R.id.rl_adjust)
                        val cameraNeedAdjust = adjustView != null && adjustView.visibility == View.VISIBLE
                        if (!cameraNeedAdjust) {
                            if (babyView != null) {
                                // Example at 3 px per dp: 2000 - 600 - 168 - 48 = 1184 px.
                                val heightUsed = MeasureSpec.getSize(heightMeasureSpec) - topViewHeight - barHeight - margin * 2
                                bottomViewHeight = heightUsed - babyView!!.measuredHeight
                                babyView!!.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightUsed, MeasureSpec.EXACTLY))
                            } else {
                                bottomViewHeight = 0
                            }
                        } else {
                            if (babyView != null) {
                                val heightUsed: Int
                                // Fixed 500dp while the adjust panel shows.
                                heightUsed = ScreenUtils.dp2px(context, 500f)
                                bottomViewHeight = heightUsed - babyView!!.measuredHeight
                                babyView!!.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightUsed, MeasureSpec.EXACTLY))
                            } else {
                                bottomViewHeight = 0
                            }
                        }
                    } else {
                        // small screens use a fixed height for the baby view
                        if (cameraView != null) {
                            cameraView!!.measure(widthMeasureSpec, heightMeasureSpec)
                            topViewHeight = cameraView!!.measuredHeight
                        }
                        if (babyView != null) {
                            val heightUsed: Int
                            // The 425dp target does not depend on the camera card's height.
                            heightUsed = ScreenUtils.dp2px(context, 425f)
                            bottomViewHeight = heightUsed - babyView!!.measuredHeight
                            babyView!!.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightUsed, MeasureSpec.EXACTLY))
                        } else {
                            bottomViewHeight = 0
                        }
                    }
                } else {
                    // A station card counts only when there is not exactly one camera card; this
                    // branch has no adjust-panel or screen-size case.
                    if (stationViewCount == 1) {
                        if (stationView != null) {
                            stationView!!.measure(widthMeasureSpec, heightMeasureSpec)
                            topViewHeight = stationView!!.measuredHeight
                        } else {
                            topViewHeight = 0
                        }
                        if (babyView != null) {
                            val heightUsed = MeasureSpec.getSize(heightMeasureSpec) - topViewHeight - barHeight - margin * 2
                            bottomViewHeight = heightUsed - babyView!!.measuredHeight
                            babyView!!.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightUsed, MeasureSpec.EXACTLY))
                        } else {
                            bottomViewHeight = 0
                        }
                    } else {
                        if (babyView != null) {
                            // Lone baby card: parent height minus the bar and one margin.
                            val heightUsed = MeasureSpec.getSize(heightMeasureSpec) - barHeight - margin
                            bottomViewHeight = heightUsed - babyView!!.measuredHeight
                            babyView!!.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightUsed, MeasureSpec.EXACTLY))
                        } else {
                            bottomViewHeight = 0
                        }
                    }
                }
            }

        } else {
            // No single fever or baby card, so the height LinearLayout measured is kept.
            bottomViewHeight = 0
        }

        // The width comes from super unchanged; only the height is adjusted.
        setMeasuredDimension(measuredWidth, measuredHeight + bottomViewHeight)
    }
}
