/*
 * A compound view that inflates its board layout into itself and shows a feature icon, a feature
 * title and two value/title pairs. The child views are looked up once at construction and reused
 * by setValue and showDivider.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nordarel.baby.R

class SockBoardValueView @JvmOverloads constructor(context: Context, attrs : AttributeSet? = null) : ConstraintLayout(context, attrs){
    private var tvAverage : TextView
    private var tvRange : TextView
    private var tvFeatureTitle : TextView
    private var tvRightBottomTitle : TextView
    private var tvLeftBottomTitle : TextView
    private var ivFeatureIcon: ImageView
    private var divider : View

    init {
        // With attachToRoot true the inflated content lands inside this layout, so the
        // findViewById calls below must come after it.
        LayoutInflater.from(context).inflate(R.layout.layout_board_view, this, true)
        tvAverage = findViewById(R.id.tv_average_value)
        tvRange = findViewById(R.id.tv_range_value)
        tvFeatureTitle = findViewById(R.id.tv_title_feature)
        tvRightBottomTitle = findViewById(R.id.tv_right_bottom_title)
        tvLeftBottomTitle = findViewById(R.id.tv_left_bottom_title)
        ivFeatureIcon = findViewById(R.id.iv_sock_feature)
        divider = findViewById(R.id.v_divider)

    }

    /**
     * Left value and title fill the average slot and right ones the range slot. Omitted titles
     * default to Average and Range, and resId must name a drawable.
     */
    fun setValue(leftValue:CharSequence, rightValue:CharSequence, resId : Int, featureTitle:String,
                 leftTitle : CharSequence = "Average", rightTitle : CharSequence = "Range"){
        tvAverage.text = leftValue
        tvRange.text = rightValue
        tvFeatureTitle.text = featureTitle
        tvLeftBottomTitle.text = leftTitle
        tvRightBottomTitle.text = rightTitle
        ivFeatureIcon.setImageResource(resId)
    }

    fun showDivider(show : Boolean){
        // GONE also frees the divider's space in the layout, unlike INVISIBLE.
        if(show) divider.visibility = View.VISIBLE
        else divider.visibility = View.GONE
    }

}
