/*
 * Shows a two-page image guide in a popup, with each page a fragment hosted in a ViewPager2.
 * onViewCreated builds both fragments, gives each its image resource ID through arguments and a
 * click callback, then fills fgList, which the adapter reads. Tapping the first page moves to the
 * second, and tapping the second dismisses the popup.
 */
package com.dravafen.baby.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dravafen.baby.R
import razerdp.basepopup.BasePopupWindow

class ScenesGuideDialog(val activity:FragmentActivity) : BasePopupWindow(activity) {

    /**
     * The adapter takes its count and pages from this list, so the list is filled before the
     * adapter is set.
     */
    val fgList = mutableListOf<ImgFragment>()
    private lateinit var vpImg:ViewPager2
    private lateinit var ivIndicator: ImageView


    init {
        contentView = createPopupById(R.layout.dialog_status_bar_option_remind)
        setOutSideDismiss(true)
        setOverlayNavigationBarMode(805306368)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        vpImg = contentView.findViewById(com.dravafen.baby.R.id.vp_img)
        ivIndicator = contentView.findViewById(com.dravafen.baby.R.id.iv_indicator)
        ivIndicator.visibility = View.GONE
        val bundle1 = Bundle()
        bundle1.putInt("RES_ID",R.mipmap.bg_scenes_guide_01)
        val bundle2 = Bundle()
        bundle2.putInt("RES_ID",R.mipmap.bg_scenes_guide_02)

        val f1 = ImgFragment()
        f1.arguments = bundle1
        // The callback is stored as a field on this fragment instance and not in its arguments.
        f1.setOnClick {
            vpImg.setCurrentItem(1,true)
        }

        val f2 = ImgFragment()
        f2.arguments = bundle2
        f2.setOnClick {
            dismiss()
        }

        fgList += f1
        fgList += f2

        // The adapter is bound to the activity, so the pages are managed by the activity's
        // fragments.
        val adapter = PagerAdapter(activity)
        vpImg.adapter = adapter
        vpImg.isEnabled = false
    }

    class ImgFragment:Fragment(){

        private var resId = R.mipmap.bg_scenes_guide_01
        private lateinit var ivGuide:ImageView
        private lateinit var tv01:TextView
        private var onClick:(()->Unit)? = null

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val view = inflater.inflate(R.layout.fragment_scenes_guide_img,container,false)
            ivGuide = view.findViewById(R.id.iv_guide)
            tv01 = view.findViewById(com.dravafen.baby.R.id.tv_option_remind_01)

            // The fallback only applies when arguments are null; a bundle without RES_ID gives 0
            // from getInt.
            resId = arguments?.getInt("RES_ID")?:R.mipmap.bg_scenes_guide_01
            ivGuide.setImageResource(resId)
            // The text overlay is shown only on the first guide image and hidden on any other.
            if (resId == R.mipmap.bg_scenes_guide_01){
                tv01.visibility = View.VISIBLE
            }else{
                tv01.visibility = View.GONE
            }
            // With no callback set, tapping the image does nothing.
            ivGuide.setOnClickListener {
                onClick?.invoke()
            }

            return view
        }

        fun setOnClick(onClick:(()->Unit)?) {
            this.onClick = onClick
        }
    }

    private inner class PagerAdapter(context: FragmentActivity) : FragmentStateAdapter(context){
        override fun getItemCount(): Int = fgList.size
        /**
         * The adapter returns the pre-built instances, so position 0 is the page that advances and
         * position 1 is the page that dismisses.
         */
        override fun createFragment(position: Int): Fragment = fgList[position]
    }

}
