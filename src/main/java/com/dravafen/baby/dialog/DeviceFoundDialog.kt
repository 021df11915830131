/*
 * Shows a bottom dialog that cannot be dismissed by tapping outside, and marks which devices a
 * scan has found. Callers call foundBaby, foundStation or foundBaby4 to reveal the matching
 * indicator. These use views bound in onViewCreated, so they only work after that has run. The
 * pair button dismisses, calls BabyBindSelectActivity.setBabyLite with false, and tells
 * onPairClick whether the station indicator is showing.
 */
package com.dravafen.baby.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import com.dravafen.baby.R
import com.dravafen.baby.main2.baby.bind.BabyBindSelectActivity
import com.dravafen.baby.widget.BaseBottomPopDialog

class DeviceFoundDialog(context: Context, val onPairClick: (foundStation: Boolean) -> Unit): BaseBottomPopDialog(context) {

    private lateinit var ivStationFound: ImageView
    private lateinit var ivBabyFound: ImageView
    private lateinit var ivBabyFound4: ImageView
    private lateinit var btnToPair: AppCompatButton

    init {
        setContentView(createPopupById(R.layout.dialog_baby_device_find))
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        ivStationFound = contentView.findViewById(R.id.iv_found_station)
        ivBabyFound = contentView.findViewById(R.id.iv_found_baby)
        ivBabyFound4 = contentView.findViewById(R.id.iv_found_baby4)
        btnToPair = contentView.findViewById(R.id.btn_to_pair)

        btnToPair.setOnClickListener {
            dismiss()
            BabyBindSelectActivity.setBabyLite(false)
            // The station indicator's visibility is the only record of whether the station was
            // found, so this flag is true only after foundStation has run.
            onPairClick(ivStationFound.visibility == View.VISIBLE)
        }

        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }


    fun foundBaby() {
        ivBabyFound.visibility = View.VISIBLE
    }

    fun foundStation() {
        ivStationFound.visibility = View.VISIBLE
    }

    fun foundBaby4() {
        ivBabyFound4.visibility = View.VISIBLE
    }
}
