/*
 * A two-label unit toggle. The three-argument constructor inflates the layout, fills the left and
 * right labels from the susv_unit_left and susv_unit_right attributes, and makes the container
 * switch currentUnit to the other label on each click. setUnit records the unit, moves the
 * container's gravity to the chosen side, colors that label white and the other title_4, and may
 * notify onUnitSetListener. setEnabled swaps the click handler instead of relying on the
 * container's own enabled state.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.nordarel.baby.R

class ScaleUnitSwitchView : LinearLayout {
    /**
     * The other two constructors chain here, so this is the only place the child views are looked
     * up.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_scale_unit_switch, this)
        tvUnitLeft = view.findViewById(R.id.tv_unit_left)
        tvUnitRight = view.findViewById(R.id.tv_unit_right)
        llGravity = view.findViewById(R.id.ll_gravity)

        llGravity.setOnClickListener {
            // Matching is by substring: with labels kg and lb and currentUnit "kg", a click
            // selects "lb"; while currentUnit is still empty, the first click selects the left
            // label.
            if (currentUnit.contains(tvUnitLeft.text.toString())) {
                setUnit(tvUnitRight.text.toString(), false)
            } else {
                setUnit(tvUnitLeft.text.toString(), false)
            }
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleUnitSwitchView)
        tvUnitLeft.text = typedArray.getString(R.styleable.ScaleUnitSwitchView_susv_unit_left)
        tvUnitRight.text = typedArray.getString(R.styleable.ScaleUnitSwitchView_susv_unit_right)
        typedArray.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    private lateinit var tvUnitLeft: TextView
    private lateinit var tvUnitRight: TextView
    private lateinit var llGravity: LinearLayoutCompat
    var currentUnit = ""
    var onUnitSetListener: OnUnitSetListener? = null

    /**
     * A unit equal to currentUnit returns early with no callback. A unit that matches neither
     * label still becomes currentUnit and fires the listener, but leaves the layout unchanged.
     * Pass notTrigger as true to update without notifying.
     */
    fun setUnit(unit: String, notTrigger: Boolean) {
        if (TextUtils.equals(unit, currentUnit)) {
            return
        }
        currentUnit = unit
        // The left label is tested first, so a unit that contains both labels highlights the left
        // side.
        if (unit.contains(tvUnitLeft.text.toString())) {
            llGravity.gravity = Gravity.START
            tvUnitLeft.setTextColor(ContextCompat.getColor(context, R.color.white))
            tvUnitRight.setTextColor(ContextCompat.getColor(context, R.color.title_4))
        } else if (unit.contains(tvUnitRight.text.toString())) {
            llGravity.gravity = Gravity.END
            tvUnitLeft.setTextColor(ContextCompat.getColor(context, R.color.title_4))
            tvUnitRight.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        if (!notTrigger) {
            onUnitSetListener?.onUnitSet(unit)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabling swaps in an empty click listener. Enabling installs the toggle again.
        if (!enabled) {
            llGravity.setOnClickListener {

            }
        } else {
            llGravity.setOnClickListener {
                if (currentUnit.contains(tvUnitLeft.text.toString())) {
                    setUnit(tvUnitRight.text.toString(), false)
                } else {
                    setUnit(tvUnitLeft.text.toString(), false)
                }
            }
        }
    }

    interface OnUnitSetListener {
        fun onUnitSet(unit: String)
    }

    companion object {
        private const val TAG = "VideoRecordRulerView"
    }
}
