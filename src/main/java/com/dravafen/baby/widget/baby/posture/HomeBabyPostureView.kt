/*
 * Supplies the view_home_baby_posture layout to BaseBabyPostureView, which handles all posture
 * display and device lookups.
 */
package com.dravafen.baby.widget.baby.posture

import android.content.Context
import android.util.AttributeSet
import com.dravafen.baby.R

class HomeBabyPostureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    BaseBabyPostureView(context, attrs) {

    override fun getLayoutId(): Int {
        return R.layout.view_home_baby_posture
    }

}
