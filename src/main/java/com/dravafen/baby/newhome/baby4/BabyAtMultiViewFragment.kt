/*
 * Shows a baby device's data in the multi-video screen by placing one of four child fragments in a
 * plain FrameLayout it creates. The device is found from the arguments set by newInstance: by
 * device id first, then by child id. Its type and whether it connects over Bluetooth pick the
 * fragment.
 */
package com.dravafen.baby.newhome.baby4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.main2.baby.BaseMultiViewFragment
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.newhome.baby.BabyBleAtMultipleVideoFragment
import com.dravafen.baby.newhome.baby.BabyStationAtMultipleVideoFragment
import com.dravafen.baby.newhome.fever.FeverBleAtMultipleVideoFragment
import com.dravafen.baby.newhome.fever.FeverStationAtMultipleVideoFragment

/**
 * 多画面/全屏视频页中的宝宝数据区域:
 * 蓝牙直连的设备显示 [BabyBleAtMultipleVideoFragment], 经基站连接的设备显示 [BabyStationAtMultipleVideoFragment]
 * (体温贴: [FeverBleAtMultipleVideoFragment] / [FeverStationAtMultipleVideoFragment])
 */
class BabyAtMultiViewFragment : Fragment() {

    companion object {
        /**
         * The keys are the ones the multi-view fragments read (EXTRA_CHILD_ID, EXTRA_IS_FULLSCREEN);
         * EXTRA_DEVICE_ID picks the kind of view.
         */
        @JvmStatic
        fun newInstance(childId: String, devId: String, isFullScreen: Boolean): BabyAtMultiViewFragment =
            BabyAtMultiViewFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_CHILD_ID", childId)
                    putString("EXTRA_DEVICE_ID", devId)
                    putBoolean(BaseMultiViewFragment.EXTRA_IS_FULLSCREEN, isFullScreen)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A generated id is needed because the child transaction places the fragment by container
        // id.
        return FrameLayout(inflater.context).apply { id = View.generateViewId() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore the child fragment manager brings the earlier child back itself, so
        // adding one again would stack a second copy.
        if (savedInstanceState != null) {
            return
        }
        // Without a child id the frame stays empty.
        val childId = arguments?.getString("EXTRA_CHILD_ID") ?: return
        val isFullScreen = arguments?.getBoolean(BaseMultiViewFragment.EXTRA_IS_FULLSCREEN, false) ?: false
        // A device id that BabyModel does not know falls back to the baby device of the child; if
        // neither lookup finds a device, the frame stays empty.
        val deviceBean = BabyModel.getInstance().getDeviceById(arguments?.getString("EXTRA_DEVICE_ID"))
            ?: BabyModel.getInstance().getBabyDeviceByChildId(childId)
            ?: return
        // Type 6 is the fever sensor, shown with its temperature view.
        val fragment: Fragment = when {
            // The fever checks come first; a Bluetooth fever device would otherwise match the
            // plain Bluetooth branch below.
            deviceBean.type == DeviceType.DEVICE_FEVER && deviceBean.isBlue -> FeverBleAtMultipleVideoFragment.newInstance(childId, isFullScreen)
            deviceBean.type == DeviceType.DEVICE_FEVER -> FeverStationAtMultipleVideoFragment.newInstance(childId, isFullScreen)
            deviceBean.isBlue -> BabyBleAtMultipleVideoFragment.newInstance(childId, isFullScreen)
            else -> BabyStationAtMultipleVideoFragment.newInstance(childId, isFullScreen)
        }
        childFragmentManager.beginTransaction().replace(view.id, fragment).commit()
    }
}
