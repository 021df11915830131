/*
 * Shows the user's children as a pickable list and, depending on the option type passed in the
 * intent, either returns the chosen child to the caller or binds a device to that child on the
 * server. onCreate copies the extras into fields, then initView builds the list through
 * getChildren, which marks each child's selected and useless flags. Tapping an item updates the
 * selection and hands the child to handlerSelectResult. For the device options, ReAssignObserver
 * then stores the child locally, checks for a home and opens NewHomeActivity. selectGroupId and
 * childList are shared by the click handlers and the bind request.
 */
package com.dravafen.baby.setting.child.select

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.dialog.iOSStyleRemindDialog
import com.dravafen.baby.layout.databinding.ActivityGroupSelectBinding
import com.dravafen.baby.model.AccountModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.tuya.TuyaApi
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.widget.EasyItemDecoration
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

//需要为那种机器切换组
class GroupSelectActivity : BaseActivity() {
    /**
     * The adapter is given this same list instance, so flag changes made in place show up after
     * notifyDataSetChanged.
     */
    private val childList = mutableListOf<ChildBean>()


    /**
     * This holds the id of the currently chosen child, and is "-1" when no group_id extra is sent.
     * It is compared against child ids to mark the selected row and to detect a tap on the current
     * child. It is overwritten on each item click and then sent to bindChildAndDevice.
     */
    private var selectGroupId = "-1"
    /**
     * The values match the companion constants 0, 1, 2, 3 and 10. Any other value leaves every
     * useless flag unset in getChildren and makes handlerSelectResult do nothing after the
     * selection changes.
     */
    private var optionType = -1   //-1代表无操作 0代表登陆时选择集团 1代表重新为视频指定用户
    /**
     * This is replaced in onCreate before any read. With no device_type extra it becomes -1, which
     * equals none of the numeric types compared under option 10.
     */
    private var deviceType = 1     //需要重新为设备分配组时，设备类型信息
    /**
     * This is sent as the device id in bindChildAndDevice.
     */
    private var deviceIdInDravaFen = ""   //需要重新为设备分配组时，设备在服务器信息

    /**
     * The binding is inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ActivityGroupSelectBinding.inflate(layoutInflater) }


    private lateinit var groupSelectAdapter: GroupSelectAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The extras must be read before initView, because getChildren reads selectGroupId,
        // optionType and deviceType while setting the flags.
        selectGroupId = intent.getStringExtra("group_id") ?: "-1"
        optionType = intent.getIntExtra("option_type", -1)
        deviceType = intent.getIntExtra("device_type", -1)
        deviceIdInDravaFen = intent.getStringExtra("device_id_in_dravafen") ?: ""
        initView()
        initListener()
    }

    private fun initView() {
        showBack(true)
        binding.commonTitle.tvTitle.text = getString(R.string.select_child)
        binding.rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvList.addItemDecoration(EasyItemDecoration.Builder().build())
        // The child list is built only here, so flags are computed once per screen.
        childList.addAll(getChildren())
        groupSelectAdapter = GroupSelectAdapter(R.layout.item_select_group, childList, optionType)
        binding.rvList.adapter = groupSelectAdapter
        // Taps on the view with id view_useless go to the child-click listener below instead of
        // selecting the row.
        groupSelectAdapter.addChildClickViewIds(R.id.view_useless)
        // A child click closes the screen if it is the current child. Otherwise it only shows a
        // message and never changes the selection. Option 0 shows a dialog with an empty title and
        // cancel text and an empty confirm action.
        groupSelectAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (selectGroupId == childList[position].id) {
                //如果选择当前baby，直接finish
                finish()
                return@setOnItemChildClickListener
            }
            if (optionType == 0) {
                iOSStyleRemindDialog(this, {

                }).setTitle("").setCancelText("").setOkText(getString(R.string.confirm)).setContent(getString(R.string.no_device_support_remind))
                    .showPopupWindow()
            } else if (optionType == 1||optionType==2||optionType==3||optionType ==10) {
                showErrorMsg(getString(R.string.one_device_supported))
            }
        }
        // An item click on the current child closes the screen. Any other item becomes the
        // selection and is passed on for handling.
        groupSelectAdapter.setOnItemClickListener { adapter, view, position ->
            if (selectGroupId == childList[position].id) finish() else {
                selectGroupId = childList[position].id
                // Exactly one row ends up selected. For example, with ids "3", "7" and "9",
                // tapping position 2 gives flags 0, 0, 1 and sets selectGroupId to "9".
                childList.forEachIndexed { index, childBean ->
                    if (index == position) {
                        childBean.selected = 1
                    } else childBean.selected = 0

                    childList[index] = childBean
                }
                // The whole list is redrawn because any row's flag may have changed.
                adapter.notifyDataSetChanged()
                handlerSelectResult(childList[position])
            }
        }
    }

    /**
     * Option 0 ends the screen with a result, while options 1, 2, 3 and 10 all bind the device.
     * Those options differ only in which children getChildren flagged.
     */
    private fun handlerSelectResult(childBean: ChildBean) {
        when (optionType) {
            0 -> {
                // The caller reads child_id with RESULT_OK; startForResult uses request code 100.
                val intent = Intent()
                intent.putExtra("child_id", childBean.id)
                setResult(RESULT_OK, intent)
                finish()
            }
            1 -> {
                reAssignDevice(childBean)
            }
            2,3,10 ->{
                reAssignDevice(childBean)
            }
        }
    }

    /**
     * The loading indicator started here is stopped by ReAssignObserver in both onSuccess and
     * onFail.
     */
    private fun reAssignDevice(childBean: ChildBean) {
        startLoading()
        // selectGroupId was just set to the tapped child's id, so the device is bound to that
        // child.
        DeviceModel.getInstance().bindChildAndDevice(selectGroupId, deviceIdInDravaFen)
            .subscribe(ReAssignObserver(this, childBean))
    }


    /**
     * This handles the bind response for the chosen child. On success it chains a second request
     * whose own observer manages the loading indicator and opens the home screen.
     */
    private class ReAssignObserver(
        private val activity: GroupSelectActivity,
        private val childBean: ChildBean
    ) :
        UISafeBaseObserver<BaseResponse, LifecycleOwner>(activity) {
        override fun onSuccess(t: BaseResponse) {
            activity.stopLoading()
            Log.i(activity.TAG, "重新分配设备成功")
            //保存mainBaby的昵称
            SPUtils.putString("MAIN_BABY_NAME", childBean.nickname)
            ChildModel.getInstance().currentSelectChildId = childBean.id

            // While this query runs, its onRequestStart shows the please_wait loading. On success
            // it opens NewHomeActivity with true; on failure it shows the error as a toast.
            AccountModel().queryIsExistHomeObservable().subscribe(object :
                UISafeBaseObserver<Boolean, LifecycleOwner>(activity) {
                override fun onRequestStart() {
                    super.onRequestStart()
                    activity.startLoading(activity.getString(R.string.please_wait))
                }

                override fun onSuccess(t: Boolean) {
                    activity.stopLoading()
                    NewHomeActivity.start(activity, true)
                }

                override fun onFail(e: ApiException?) {
                    activity.stopLoading()
                    ToastUtil.showError(e?.displayMessage)
                }

            })

        }

        /**
         * The screen stays open after a failure, with the new selection kept. Since selectGroupId
         * already equals the tapped id, tapping that row again finishes the screen.
         */
        override fun onFail(e: ApiException?) {
            activity.stopLoading()
            activity.showErrorMsg(e?.displayMessage)
            Log.i(activity.TAG, "重新分配设备失败")
        }

    }

    /**
     * filter keeps the same ChildBean instances, so the flags set below are written onto the
     * objects ChildModel returned. selected is reset on every child, while useless is set to true
     * only where a child cannot be picked.
     */
    private fun getChildren(): List<ChildBean> {

        // Children with id "no" and shared children are dropped. TextUtils.equals also copes with
        // a null id.
        return ChildModel.getInstance().allChild.filter {
            !TextUtils.equals(it.id,"no")&&!it.isShare
        }.also {
            // An empty list gets no flags, and the adapter shows no rows.
            if (it.isNotEmpty()) {
                it.forEach { childBean ->
                    if (childBean.id == selectGroupId) {
                        childBean.selected = 1
                    } else {
                        childBean.selected = 0
                    }

                    when (optionType) {
                        0   //选择集团页面,设备类型无需匹配
                        -> {
                            // Under option 0 the device type is not matched. A child counts as
                            // usable if it has a bound DravaFen device or a qualifying camera.
                            val dravafenDevices =
                                DeviceModel.getInstance().getBoundDravafenDevicesByChildId(
                                    childBean.id
                                )
                            var haveCamera = false
                            // Cameras are only consulted when the child has no DravaFen device. A
                            // single camera reporting data point 105 is enough to keep the child
                            // selectable.
                            if (dravafenDevices.isNullOrEmpty()) {
                                //再判断是否有摄像头
                                val cameras = DeviceModel.getInstance()
                                    .getBoundCamerasByChildId(childBean.id)
                                for (i in cameras.indices) {
                                    //判断摄像头是否有 105 数据点
                                    if (TuyaApi.getInstance()
                                            .queryValueByDPID(cameras[i].client_id, "105") != null
                                    ) {
                                        haveCamera = true
                                        break
                                    }
                                }
                            }
                            // useless is set only when both checks fail. For example, a child with
                            // no DravaFen device and two cameras, neither reporting 105, is
                            // flagged.
                            if (dravafenDevices.isNullOrEmpty() && !haveCamera) {
                                //无senseU设备，并且无满足条件的摄像头，则是无用的sense用户
                                childBean.useless = true
                            }
                        }
                        1   //重新分配视频，baby组内设备类型应为非视频机
                        -> {
                            // Any bound video camera flags the child. The loop does not stop
                            // early, but extra matches only set the same flag again.
                            val boundDevicesByChildId =
                                DeviceModel.getInstance()
                                    .getAllBoundDevicesByChildId(childBean.id) //组内的设备类型

                            for (deviceBean in boundDevicesByChildId) {
                                if (DeviceType.isVideoCamera(deviceBean.type)) {
                                    childBean.useless = true
                                }
                            }
                        }
                        2 //重新分配宝宝机，baby组内设备类型应非 宝宝机
                        -> {
                            val boundDevicesByChildId =
                                DeviceModel.getInstance()
                                    .getAllBoundDevicesByChildId(childBean.id) //组内的设备类型

                            for (deviceBean in boundDevicesByChildId) {
                                // Types 1 and 6 count as the same kind. A group holding a type 6
                                // device is flagged under option 2, just as one holding type 1.
                                if (deviceBean.type == 1 || deviceBean.type == 6) {
                                    childBean.useless = true
                                }
                            }

                        }
                        3 //重新分配插座，baby组内设备类型应非 插座
                        -> {
                            val boundDevicesByChildId =
                                DeviceModel.getInstance()
                                    .getAllBoundDevicesByChildId(childBean.id) //组内的设备类型

                            for (deviceBean in boundDevicesByChildId) {
                                // Under option 3, a group is flagged when it already holds a type
                                // 12 device.
                                if (deviceBean.type == 12) {
                                    childBean.useless = true
                                }
                            }

                        }
                        10 //为设备选择组，组内已有同类设备则不可选
                        -> {
                            val boundDevices =
                                DeviceModel.getInstance().getAllBoundDevicesByChildId(childBean.id)
                            if (boundDevices.isNullOrEmpty()) {
                                childBean.useless = false
                                // Under option 10, a group with no bound devices holds no device of
                                // the same kind, so it stays selectable. return@forEach leaves this
                                // child's lambda only, so the scan moves on to the next child.
                                return@forEach
                            } else {
                                // The bound list is fetched again for the scan. The first rule
                                // that matches flags the child and return@forEach moves on to the
                                // next child. For example, with deviceType 6 and group devices of
                                // types 12 then 1, the type 12 device matches nothing and the type
                                // 1 device triggers the baby-machine rule.
                                for (deviceBean in
                                DeviceModel.getInstance().getAllBoundDevicesByChildId(childBean.id)) {
                                    //现设备是宝宝机，组内也有宝宝机
                                    if ((deviceType == 1 || deviceType == 6)
                                        && (deviceBean.type == 1 || deviceBean.type == 6)
                                    ) {
                                        childBean.useless = true
                                        return@forEach
                                    }

                                    //现设备是摄像头，组内也有摄像头
                                    if (DeviceType.isVideoCamera(deviceBean.type) && DeviceType.isVideoCamera(
                                            deviceType
                                        )
                                    ) {
                                        childBean.useless = true
                                        return@forEach
                                    }

                                    //现设备是智能插座，组内也有智能插座
                                    if (deviceType == 12 && deviceBean.type == 12) {
                                        childBean.useless = true
                                        return@forEach
                                    }

                                    //现设备与组内设备同为类型 5
                                    if (deviceType == 5 && deviceBean.type == 5) {
                                        childBean.useless = true
                                        return@forEach
                                    }

                                    //现设备与组内设备同为类型 4
                                    if (deviceType == 4 && deviceBean.type == 4) {
                                        childBean.useless = true
                                        return@forEach
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initListener() {

    }

    companion object {
        /**
         * These values are the option types handled by handlerSelectResult and getChildren.
         */
        const val TYPE_ASSIGN_SCENES = 0
        const val TYPE_RE_ASSIGN_VIDEO = 1
        const val TYPE_RE_ASSIGN_BABY = 2
        const val TYPE_RE_ASSIGN_PLUG = 3
        const val TYPE_UN_ASSIGN_DEVICE = 10


        /**
         * No device_type or device_id_in_dravafen is sent, so deviceType is -1 and deviceIdInDravaFen
         * is empty. Option 0, which returns child_id as the result, reads neither.
         */
        fun startForResult(
            context: AppCompatActivity,
            groupId: String,
            optionType: Int
        ) {
            val intent = Intent(context, GroupSelectActivity::class.java)
            intent.putExtra("group_id", groupId)
            intent.putExtra("option_type", optionType)
            context.startActivityForResult(
                intent,
                100
            )
        }

        /**
         * This launches the screen without waiting for a result. It supplies the device type and
         * device id that options 1, 2, 3 and 10 use to flag children and to bind.
         */
        fun start(
            context: Context,
            groupId: String,
            optionType: Int,
            deviceType: Int,
            deviceIdInDravaFen: String
        ) {
            val intent = Intent(context, GroupSelectActivity::class.java)
            intent.putExtra("group_id", groupId)
            intent.putExtra("option_type", optionType)
            intent.putExtra("device_type", deviceType)
            intent.putExtra("device_id_in_dravafen", deviceIdInDravaFen)
            context.startActivity(intent)
        }
    }
}
