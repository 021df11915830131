/*
 * Shows one advertisement image with a close icon and reports taps through callbacks. newInstance
 * stores the two callbacks in fields and packs the ad and the close flag into the argument Bundle.
 * onCreateView inflates the binding, reads the ad back from the arguments and wires the listeners,
 * then initView sets the icon's visibility and loads the image with Glide. The callbacks live only
 * in fields, so if Android recreates the fragment from its arguments, it keeps the ad but falls
 * back to the no-op defaults.
 */
package com.dravafen.baby.advertisement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.nordarel.baby.databinding.FragmentAdAtHomeBinding

class AdvertisementAtNewHomeFragment : Fragment() {

    private lateinit var binding: FragmentAdAtHomeBinding

    var advertiseBean: AdvertisementBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAdAtHomeBinding.inflate(inflater, container, false)
        this.advertiseBean = arguments?.getParcelable(KEY_AD_BEAN)
        // A tap anywhere on the root reaches the click callback only when an ad was restored; with
        // a null ad, taps do nothing.
        binding.root.setOnClickListener {
            advertiseBean?.let {
                onAdClickListener(it)
            }
        }
        binding.ivClose.setOnClickListener {
            onAdDeleteListener(this)
        }
        initView()
        return binding.root
    }

    private fun initView() {
        // A true canClose hides the close icon; false or missing arguments leave it visible.
        if (arguments?.getBoolean(KEY_CAN_CLOSE, false) == true) {
            binding.ivClose.visibility = View.GONE
        }
        advertiseBean?.let {
            Glide.with(this).load(it.image).into(binding.ivAdShow)
        }
    }

    /**
     * Both callbacks default to empty lambdas, so a fragment built without newInstance can still
     * be tapped without failing.
     */
    private var onAdClickListener: (AdvertisementBean) -> Unit = {}
    private var onAdDeleteListener: (AdvertisementAtNewHomeFragment) -> Unit = {}

    companion object {
        fun newInstance(
            advertiseBean: AdvertisementBean?,
            onAdClickListener: (AdvertisementBean) -> Unit,
            onAdDeleteListener: (AdvertisementAtNewHomeFragment) -> Unit,
            canClose: Boolean
        ) =
            AdvertisementAtNewHomeFragment().apply {
                this.onAdClickListener = onAdClickListener
                this.onAdDeleteListener = onAdDeleteListener
                arguments = Bundle().apply {
                    putParcelable(KEY_AD_BEAN, advertiseBean)
                    putBoolean(KEY_CAN_CLOSE,canClose)
                }
            }

        private const val KEY_AD_BEAN = "KEY_AD_BEAN"
        private const val KEY_CAN_CLOSE = "KEY_CAN_CLOSE"

        const val AD_CLICK_OPTION_GUIDE = 1
        const val AD_CLICK_OPTION_WEB = 2
        const val AD_CLICK_OPTION_POP = 3

        const val AD_TYPE_BABY = "baby"
        const val AD_TYPE_CAMERA = "video"
        const val AD_TYPE_SCALE = "scale"
        const val AD_TYPE_POWER_STRIP = "power strip"
        const val AD_TYPE_STATION = "station"
        const val AD_TYPE_EXTRA = "other"
    }
}
