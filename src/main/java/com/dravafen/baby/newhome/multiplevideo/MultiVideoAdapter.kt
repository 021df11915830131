/*
 * Shows one row per device in a RecyclerView and fills each row with fragments placed in
 * FrameLayouts created at runtime inside the row's fl_device_view container. A device whose id is
 * null becomes a footer row with no container. Binding a row tags its container with the device
 * id, removes any fragments left by a previous device, then builds either a base-station fragment
 * or a camera fragment plus baby, fever and power-strip fragments for the same child, all in one
 * transaction. itemModels tracks the live camera fragments and is kept in step with the removals
 * made on rebind.
 */
package com.dravafen.baby.newhome.multiplevideo

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.dravafen.baby.R
import com.dravafen.baby.bean.DeviceBean
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.newhome.baby4.BabyAtMultiViewFragment
import com.dravafen.baby.newhome.camera.CameraAtNewHomeFragment
import com.dravafen.baby.newhome.plug.PlugAtMultipleVideoFragment
import com.dravafen.baby.newhome.station.StationAtMultiVideoFragment
import com.dravafen.baby.utils.ScreenUtils

/**
 * A null deviceBeanList gives an empty adapter, and every fragment a row creates is added and
 * removed through the given fragmentManager.
 */
class MultiVideoAdapter(
    private var deviceBeanList: MutableList<DeviceBean>?,
    val fragmentManager: FragmentManager
) : RecyclerView.Adapter<MultiVideoViewHolder>() {

    /**
     * Holds one MultiVideoModel, with isCanPreview false, per camera fragment added in
     * addCameraOrStationView; station, baby and plug fragments are not recorded. Entries are
     * dropped by identity when their fragment is removed on rebind.
     */
    val itemModels = ArrayList<MultiVideoModel>()

    companion object {
        private const val TAG = "MultiVideoAdapter"
    }

    /**
     * View type 1 inflates the footer layout and any other type the device item layout;
     * onBindViewHolder treats a holder with a null container as the footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiVideoViewHolder {
        var mViewHolder: MultiVideoViewHolder? = null
        if (viewType == 1) {
            mViewHolder = MultiVideoViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_multi_video_footer,
                    parent,
                    false
                )
            )
        } else {
            mViewHolder = MultiVideoViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_multiple_video_view,
                    parent,
                    false
                )
            )
        }
        return mViewHolder!!
    }

    override fun getItemCount(): Int {
        return deviceBeanList?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val list = deviceBeanList
        // A device with a null id is a footer row of type 1, so three cameras followed by one bean
        // with a null id give types 0, 0, 0, 1; a null list never reaches here because
        // getItemCount is then 0.
        return if (list != null && list[position].id == null) 1 else 0
    }

    override fun onBindViewHolder(holder: MultiVideoViewHolder, position: Int) {
        val container = holder.container
        if (container != null) {
            val deviceBean = deviceBeanList!![position]
            // The tag holds the id of the device whose fragments the container already holds.
            // Returning here on rebind of the same device stops a second set of fragments from
            // stacking; a different device first has the old set cleared.
            if (container.tag == deviceBean.id) {
                return
            }
            if (container.childCount > 0) {
                // Fragments from addCameraOrStationView are committed asynchronously, so pending
                // transactions run first; otherwise fragmentManager.fragments could miss fragments
                // not yet attached, and they would survive the removal.
                fragmentManager.executePendingTransactions()
                // Each child is a FrameLayout with a generated id that hosts one fragment, and a
                // fragment's id is its container id, so matching the two finds this row's
                // fragments.
                val ids = (0 until container.childCount).map { container.getChildAt(it).id }
                val oldFragments = fragmentManager.fragments.filter { it.id in ids }
                val removal = fragmentManager.beginTransaction()
                oldFragments.forEach { removal.remove(it) }
                // Committing synchronously ensures the old fragments are gone before their
                // containers are removed and the new device's containers are added.
                removal.commitNowAllowingStateLoss()
                itemModels.removeAll { m -> oldFragments.any { f -> f === m.fragment } }
                container.removeAllViews()
            }
            container.tag = deviceBean.id
            addCameraOrStationView(deviceBean,container)
        } else {
            Log.i(TAG, "onBindViewHolder: 在多视角界面container为空,是footer布局")
        }
    }

    private fun addCameraOrStationView(
        deviceBean: DeviceBean,
        flDeviceView: FrameLayout
    ) {
        val context = flDeviceView.context
        val transaction = fragmentManager.beginTransaction()
        // An isBaseStation of 1 takes the station path, which adds one station fragment and no
        // itemModels entry; any other value takes the camera path.
        if (deviceBean.isBaseStation == 1) {
            //添加基站
            val cameraAtNewHome = StationAtMultiVideoFragment()
            val container = FrameLayout(context)
            container.id = View.generateViewId()
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin =
                ScreenUtils.dp2px(context, 8f)
            flDeviceView.addView(container, layoutParams)
            transaction.replace(container.id, cameraAtNewHome)
        } else {
            //获取对应的Child
            val child = ChildModel.getInstance().getChildByChildId(deviceBean.child_id) ?: return
            //添加摄像头
            val cameraAtNewHome = CameraAtNewHomeFragment.newInstance(
                childId = child.id,
                nickname = child.nickname,
                deviceClientId = deviceBean.client_id,
                deviceIdInDravaFen = deviceBean.id,
                viewMode = 1,
                false
            )
            //添加摄像头容器
            val container = FrameLayout(context)
            container.id = View.generateViewId()
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin =
                ScreenUtils.dp2px(context, 8f)
            flDeviceView.addView(container, layoutParams)
            val multiVideoModel = MultiVideoModel()
            multiVideoModel.fragment = cameraAtNewHome
            multiVideoModel.isCanPreview = false
            itemModels.add(multiVideoModel)
            transaction.replace(container.id, cameraAtNewHome)
            //设置其他界面
            val deviceList = child.device
            // Each of the child's devices adds another container to the same row: baby and fever
            // devices get a BabyAtMultiViewFragment, power strips a PlugAtMultipleVideoFragment,
            // and other types add nothing.
            deviceList.forEach {
                when (it.type) {
                    DeviceType.DEVICE_BABY, DeviceType.DEVICE_FEVER -> {
                        addBabyView(
                            context,
                            transaction,
                            flDeviceView,
                            child.id ?: "",
                            it.id
                        )
                    }

                    //插座

                    DeviceType.DEVICE_POWER_STRIP -> {
                        addPlugView(
                            context,
                            transaction,
                            it,
                            flDeviceView,
                            child.id,
                            child.nickname
                        )
                    }

                    else -> {

                    }
                }
            }
        }
        // One commit attaches every fragment queued above; it runs later and is allowed after
        // state is saved, which is why onBindViewHolder flushes pending transactions before
        // looking fragments up.
        transaction.commitAllowingStateLoss()
    }

    private fun addBabyView(
        context: Context,
        fragmentTransaction: FragmentTransaction,
        flDeviceView: FrameLayout,
        childId: String,
        devId: String
    ) {
        val newInstance = BabyAtMultiViewFragment.newInstance(
            childId = childId,
            devId = devId,
            false
        )
        // Setting arguments here replaces whatever Bundle newInstance attached, so only these two
        // keys remain.
        newInstance.arguments = Bundle().apply {
            putString("EXTRA_CHILD_ID", childId)
            putString("EXTRA_DEVICE_ID", devId)
        }
        //创建一个容器
        val container = FrameLayout(context)
        container.id = View.generateViewId()
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topMargin =
            ScreenUtils.dp2px(context, 8f)
        flDeviceView.addView(container,layoutParams)
        fragmentTransaction.replace(container.id, newInstance)

    }

    private fun addPlugView(
        context: Context,
        fragmentTransaction: FragmentTransaction,
        cameraDeviceBean: DeviceBean?,
        flDeviceView: FrameLayout,
        childId: String,
        childName: String
    ) {
        val newInstance = PlugAtMultipleVideoFragment()
        //创建一个容器
        val container = FrameLayout(context)
        container.id = View.generateViewId()
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Unlike the other containers, the plug container gets a start margin and bottom gravity
        // instead of a top margin.
        layoutParams.marginStart =
            ScreenUtils.dp2px(context, 8f)
        layoutParams.gravity=Gravity.BOTTOM
        flDeviceView.addView(container,layoutParams)
        fragmentTransaction.replace(container.id, newInstance)
        // setBaseInfo runs after the replace is queued but before the transaction commits, so the
        // fragment is not yet attached when it receives these values; the device passed is the
        // power-strip bean itself.
        newInstance.setBaseInfo(
            childId,
            childName,
            cameraDeviceBean?.client_id,
            cameraDeviceBean?.id
        )
    }
}
