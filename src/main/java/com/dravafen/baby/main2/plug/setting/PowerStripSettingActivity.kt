/*
 * Settings screen for one power strip, which is known by two ids: a Tuya-side client id and a
 * DravaFen-side id, both passed in as extras. On create it loads the last home from the Thing home
 * SDK and looks for the device in that home's own devices, then in its shared devices. It then
 * shows the online state and the child-lock switch (data point "41") and registers a listener that
 * keeps the switch in step with the device. When the "unassigned" extra is "1", the screen lists
 * the user's own children that have no power strip and binds the tapped child to the device.
 * Otherwise it shows the assigned child and the device name. Deleting first removes or unshares
 * the device on the Tuya side, then unbinds it on the DravaFen server and opens the home screen.
 */
package com.dravafen.baby.main2.plug.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.activity.appsetting.AddEditChildActivity
import com.dravafen.baby.adapter.ChooseChildListAdapter
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.dialog.iOSStyleRemindDialog
import com.dravafen.baby.event.RefreshDeviceListEvent
import com.dravafen.baby.layout.databinding.ActivityPowerStripSettingBinding
import com.dravafen.baby.layout.databinding.LayoutAddChildBinding
import com.dravafen.baby.model.AccountModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.setting.child.select.ChildOrRoomChooseActivity
import com.dravafen.baby.sharepreference.SPTuyaDevice
import com.dravafen.baby.tuya.TuyaApi
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.video.VideoEditNameActivity
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class PowerStripSettingActivity : BaseActivity() {

    private lateinit var binding: ActivityPowerStripSettingBinding
    /**
     * Used for every server call (bind, unbind, rename) and for the child lookup in
     * resetChildAndDeviceName.
     */
    private lateinit var idInDravaFen: String
    /**
     * Compared with devId in the home's device lists. A missing extra gives an empty string, which
     * no listed device is expected to match.
     */
    internal lateinit var idInTuya: String
    /**
     * Stays null until initDevice finds the device. The info button and the Tuya-side removal both
     * depend on it being set.
     */
    private var deviceBean: DeviceBean? = null
    /**
     * Created only in initDevice, so a child-lock toggle before the home detail arrives publishes
     * against null.
     */
    private var iTuyaDevice: IThingDevice? = null
    /**
     * Footer row ("add child"), inflated only in unassigned mode.
     */
    private var layoutAddChildBinding: LayoutAddChildBinding? = null
    private lateinit var unassigned: String
    var accountModel = AccountModel()
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place rather than
     * replaced. The footer row sits at index size.
     */
    var childBeansList: MutableList<ChildBean> = ArrayList()
    private var adapter: ChooseChildListAdapter? = null
    private var selectedChild: ChildBean? = null

    companion object {

        private const val TAG_ = "___PowerStripSetting"

        private const val UNASSIGNED = "unassigned"


        /**
         * Uses request code 200. It does not put the UNASSIGNED extra, so screens opened through
         * this method take the assigned layout.
         */
        fun startForResult(
            context: Activity,
            clientId: String?,
            dravafenId: String?
        ) {
            val intent = Intent(context, PowerStripSettingActivity::class.java).apply {
                putExtra("client_id", clientId)
                putExtra("dravafen_id", dravafenId)
            }
            context.startActivityForResult(intent, 200)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPowerStripSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Extras are read before initView, because initView branches on unassigned and
        // resetChildAndDeviceName reads both ids.
        idInTuya = intent.getStringExtra("client_id") ?: ""
        idInDravaFen = intent.getStringExtra("dravafen_id") ?: ""
        unassigned = intent.getStringExtra(UNASSIGNED) ?: "0"
        // initView runs before initData, so the DravaFen name is already in tvDeviceName when
        // initDevice checks whether that field is empty.
        initView()
        initListener()
        initData()
    }


    private fun initData() {
        startLoading()
        ThingHomeSdk.getHomeManagerInstance().queryHomeList(object :
            IThingGetHomeListCallback {
            override fun onSuccess(homeBeans: List<HomeBean>) {
                if (homeBeans.isNotEmpty()) {
                    // The last home in the returned list is used, and its id is stored under
                    // TUYA_HOME_ID.
                    val hb = homeBeans[homeBeans.size - 1]
                    SPUtils.putLong("TUYA_HOME_ID", hb.homeId)

                    ThingHomeSdk.newHomeInstance(hb.homeId)
                        .getHomeDetail(object : IThingHomeResultCallback {
                            // A failed detail query only hides the loading indicator. No message
                            // is shown and deviceBean stays null.
                            override fun onError(errorCode: String, errorMsg: String) {
                                stopLoading()
                            }

                            override fun onSuccess(homeBean: HomeBean) {
                                stopLoading()

                                // handle device list
                                val deviceBeans = homeBean.deviceList
                                // Own devices are searched first and the first matching devId
                                // wins. initDevice sets the deviceBean field, which the
                                // shared-list check below relies on.
                                for (deviceBean in deviceBeans) {
                                    if (deviceBean.devId == idInTuya) {
                                        initDevice(deviceBean)
                                        break
                                    }
                                }
                                // Qualified with the activity because the loop variable above has
                                // the same name as the field.
                                if (this@PowerStripSettingActivity.deviceBean == null) {
                                    //find it in shared device
                                    val sharedDeviceList = homeBean.sharedDeviceList
                                    for (sharedDeviceBean in sharedDeviceList) {
                                        if (sharedDeviceBean.devId == idInTuya) {
                                            initDevice(sharedDeviceBean)
                                            break
                                        }
                                    }
                                }
                            }
                        })
                } else {
                    // An empty home list leaves deviceBean null, so the status and switch are
                    // never filled in.
                    stopLoading()
                }
            }

            override fun onError(errorCode: String, error: String) {
                stopLoading()
                showErrorMsg(error)
            }
        })
    }


    private fun initView() {
        binding.title.imgvBack.visibility = View.VISIBLE
        binding.title.imgvBack.setOnClickListener { finish() }
        setTitle(getString(R.string.camera_setting_title))
        binding.title.imgvSetting.visibility = View.VISIBLE
        // unassigned is "1" only when a caller puts that extra. TextUtils.equals also handles
        // null.
        if (TextUtils.equals("1", unassigned)) {
            layoutAddChildBinding = LayoutAddChildBinding.inflate(layoutInflater)
            binding.groupSet.visibility = View.GONE
            binding.lvChild.visibility = View.VISIBLE
            setAdapter()
            // The footer becomes the row at position childBeansList.size, which the item click
            // handler treats as "add child".
            binding.lvChild.addFooterView(layoutAddChildBinding?.root)
            getChildList()
        } else {
            binding.groupSet.visibility = View.VISIBLE
            binding.lvChild.visibility = View.GONE
        }

        // reset child name
        resetChildAndDeviceName()
    }

    /**
     * The first call wraps childBeansList in a new adapter. Later calls only notify, because the
     * list is changed in place.
     */
    internal fun setAdapter() {
        if (adapter == null) {
            adapter = ChooseChildListAdapter(childBeansList, this)
            binding.lvChild.adapter = adapter
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }

    private fun initListener() {
        // Loading is not stopped on success here. It stops when the device reports the change back
        // and parseDp runs.
        binding.sbChildLock.setOnCheckedChangeListener { _, isChecked ->
            startLoading(getString(R.string.saving))
            // "41" is the child-lock data point, also read in initDevice and parseDp.
            TuyaApi.getInstance().publishDps(iTuyaDevice, "41", isChecked, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    stopLoading()
                    showErrorMsg(getString(R.string.setup_failed))
                    Log.i(TAG_, "下发失败：code:$code,error：$error")
                }

                override fun onSuccess() {
                    Log.i(TAG_, "下发成功")
                }
            })
        }

        // Opens the rename screen with both ids and the current name. The new name comes back
        // through onActivityResult.
        binding.llDeviceName.setOnClickListener {
            VideoEditNameActivity.startActivityForResult(
                this,
                idInTuya,
                idInDravaFen,
                binding.tvDeviceName.text.toString()
            )
        }

        // Does nothing until deviceBean has been found in the home.
        binding.title.imgvSetting.setOnClickListener {
            deviceBean?.let {
                PowerStripInfoActivity.start(
                    this,
                    it.devId,
                    it.verSw,
                    it.ip,
                    it.timezoneId,
                    it.mac
                )
            }
        }

        binding.tvDelete.setOnClickListener {
            showUnBindDeviceDialog()
        }

        // Example: with three children, a tap on position 3 is the footer and opens the add-child
        // screen. A tap on position 1 sets the selected flags to 0,1,0 and binds that child at
        // once.
        binding.lvChild.setOnItemClickListener { _, _, position, _ ->
            if (childBeansList.size == position) {
                AddEditChildActivity.start(this)
            } else {
                selectedChild = childBeansList[position]
                for (i in childBeansList.indices) {
                    val childBean = childBeansList[i]
                    if (i == position) {
                        childBean.selected = 1
                    } else {
                        childBean.selected = 0
                    }
                    childBeansList[i] = childBean
                }
                // Refreshes the list so the new selected flags show before the server call
                // returns.
                setAdapter()
                postBindBabyAndChild(selectedChild?.id)
            }
        }

        binding.llAssignedTo.setOnClickListener {
            ChildOrRoomChooseActivity.startActivity(
                this,
                ChildOrRoomChooseActivity.OPTION_TYPE_REASSIGN_DEVICE,
                idInDravaFen,
                idInTuya,
                12
            )
        }
    }


    /**
     * Both refreshes run on every return, so children added elsewhere, or a reassignment, appear
     * without restarting the screen.
     */
    override fun onResume() {
        super.onResume()
        if (binding.lvChild.visibility == View.VISIBLE) {
            getChildList()
        }
        resetChildAndDeviceName()
    }

    /**
     * When no child is linked to idInDravaFen, both text views keep their current text.
     */
    private fun resetChildAndDeviceName() {
        // The child is looked up by the DravaFen device id. The device name comes from that child's
        // entry whose client_id equals the Tuya id.
        val childBean: ChildBean? = ChildModel.getInstance().getChildByDeviceId(idInDravaFen)
        if (null != childBean) {
            binding.tvChildName.text = childBean.nickname
            val deviceBeans: List<com.dravafen.baby.bean.DeviceBean?> = childBean.device
            if (deviceBeans.isNotEmpty()) {
                for (db in deviceBeans) {
                    // Entries of the child's device list are assumed non-null. The first one whose
                    // client_id equals idInTuya supplies the name.
                    val clientId: String? = db!!.client_id
                    if (clientId == idInTuya) {
                        binding.tvDeviceName.text = db.name
                        break
                    }
                }
            }
        }

    }


    /**
     * Binds the child to the DravaFen device id on the server. On success RefreshDeviceListEvent
     * is posted so other screens reload their device lists.
     */
    fun postBindBabyAndChild(childId: String?) {
        startLoading()
        DeviceModel.getInstance().bindChildAndDevice(childId, idInDravaFen).subscribe(object :
            UISafeBaseObserver<BaseResponse?, LifecycleOwner?>(this) {
            override fun onSuccess(t: BaseResponse?) {
                stopLoading()
                EventBus.getDefault().post(RefreshDeviceListEvent())
                ToastUtil.showMsg(
                    resources.getString(R.string.sava_success)
                )
            }

            override fun onFail(e: ApiException?) {
                stopLoading()
                showErrorMsg(e?.displayMessage)
            }
        })
    }


    /**
     * Refreshes the child cache without a loading indicator, then rebuilds childBeansList from it.
     */
    private fun getChildList() {
        ChildModel.getInstance().updateChildList().subscribe(object :
            UISafeBaseObserver<Boolean, LifecycleOwner>(this) {
            override fun onSuccess(result: Boolean) {
                childBeansList.clear()
                // keep only own children that have no power strip yet
                val allChild: List<ChildBean> = ChildModel.getInstance().allChild
                // Shared children are skipped. A child whose device list is null is skipped too.
                // An empty list qualifies, and a non-empty list qualifies only if none of its
                // entries has type DEVICE_POWER_STRIP. Example: children with [camera], [power
                // strip] and [] give the first and the third.
                for (i in allChild.indices) {
                    val childBean = allChild[i]
                    if (!childBean.isShare) {
                        val deviceBeans = childBean.device
                        if (deviceBeans != null) {
                            if (childBean.device.size == 0) {
                                childBeansList.add(childBean)
                            } else {
                                var contains = false
                                for (deviceBean in deviceBeans) {
                                    if (deviceBean.type == DeviceType.DEVICE_POWER_STRIP) {
                                        contains = true
                                    }
                                }
                                if (!contains) {
                                    childBeansList.add(childBean)
                                }
                            }
                        }
                    }
                }
                setAdapter()
            }

            override fun onFail(e: ApiException) {
                Log.e(TAG_, "onError: 获取孩子列表报错", e)
                ToastUtil.showMsg(e.displayMessage)
            }
        })
    }


    /**
     * Stores the found device, fills in the status and the child lock, and creates the SDK device
     * instance used for publishing and removal.
     */
    internal fun initDevice(deviceBean: DeviceBean) {
        this.deviceBean = deviceBean
        if (deviceBean.isOnline) {
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.brand_color))
            binding.tvStatus.text = getString(R.string.onLine)
        } else {
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.title_3))
            binding.tvStatus.text = getString(R.string.off_line)
        }
        // The DravaFen name set by resetChildAndDeviceName, or one returned from the rename screen,
        // takes priority. The Tuya name only fills an empty field.
        if (TextUtils.isEmpty(binding.tvDeviceName.text.toString())) {
            binding.tvDeviceName.text = deviceBean.name
        }
        val dps: Map<String, Any?> = deviceBean.getDps()
        // The switch changes only when dp 41 is present and is a Boolean.
        val childLock = dps["41"]
        if (childLock is Boolean) {
            binding.sbChildLock.setChecked(childLock, false)
        }
        // initData runs only from onCreate, so one instance and one listener are made per screen.
        // onDestroy releases both.
        iTuyaDevice = ThingHomeSdk.newDeviceInstance(deviceBean.devId)
        iTuyaDevice?.let {
            it.registerDevListener(object : IDevListener {
                // Each reported dp change, including the echo of this screen's own publish, goes
                // to parseDp.
                override fun onDpUpdate(devId: String?, dpStr: String) {
                    Log.i(TAG_, "dpStr:$dpStr")
                    parseDp(dpStr)
                }

                override fun onRemoved(devId: String?) {

                }

                override fun onStatusChanged(devId: String?, online: Boolean) {

                }

                override fun onNetworkStatusChanged(devId: String?, status: Boolean) {

                }

                override fun onDevInfoUpdate(devId: String?) {

                }
            })
        }
    }

    /**
     * Hides the loading indicator for any dp update, even one without "41". This is what ends the
     * saving state started by the switch listener.
     */
    internal fun parseDp(dpStr: String) {
        stopLoading()
        val root = JSONObject(dpStr)
        if (root.has("41")) {
            binding.sbChildLock.setChecked(root["41"] as Boolean, false)
        }

    }

    private fun showUnBindDeviceDialog() {
        iOSStyleRemindDialog(this@PowerStripSettingActivity, {
            // If the device was never found in the Tuya home, only the DravaFen-side unbind runs.
            if (null != deviceBean && null != iTuyaDevice) {
                startLoading(getString(R.string.deleting))
                // A device shared with this user is removed from the user's received shares
                // instead of being deleted from the home.
                if (deviceBean!!.isShare) { //共享设备取消分享
                    ThingHomeSdk.getDeviceShareInstance().removeReceivedDevShare(idInTuya,
                        object : IResultCallback {
                            override fun onSuccess() {
                                unBindDevice()
                            }

                            override fun onError(code: String, error: String) {
                                stopLoading()
                                showErrorMsg(error)
                            }

                        })
                } else {
                    iTuyaDevice!!.removeDevice(object : IResultCallback {
                        override fun onSuccess() {
                            unBindDevice()
                        }

                        override fun onError(code: String?, error: String?) {
                            // An error message containing "removed" is treated as the device
                            // already being gone, so the DravaFen unbind still runs.
                            if (error != null && error.contains("removed")) {
                                unBindDevice()
                            } else {
                                stopLoading()
                                showErrorMsg(error)
                            }

                        }
                    })
                }
            } else {
                unBindDevice()
            }

        })
            .setTitle(getString(R.string.delete_device_remind_title))
            .setContent(getString(R.string.delete_device_confrim))
            .setOkText(getString(R.string.confirm))
            .setCancelText(getString(R.string.cancel))
            .showPopupWindow()
    }

    /**
     * Unbinds on the server by the DravaFen id. On success it drops the local Tuya cache entry for
     * the device and opens NewHomeActivity. deviceBean may be null here when the device was never
     * found in the home.
     */
    internal fun unBindDevice() {
        DeviceModel.getInstance()
            .unbindDeviceSafe(idInDravaFen)
            .subscribe(object : UISafeBaseObserver<Boolean, LifecycleOwner>(this) {
                override fun onSuccess(t: Boolean) {
                    // A failure only shows the message. Any Tuya-side removal that already
                    // succeeded is not undone.
                    stopLoading()
                    EventBus.getDefault().post(RefreshDeviceListEvent())
                    ToastUtil.showMsg(getString(R.string.deleted_successfully))
                    SPTuyaDevice.deleteBabyDevice(SPTuyaDevice.getTuyaDeviceByDevId(deviceBean?.devId))
                    NewHomeActivity.start(this@PowerStripSettingActivity)
                }

                override fun onFail(e: ApiException?) {
                    stopLoading()
                    ToastUtil.showMsg(e?.displayMessage)
                }
            })

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 200, and the new name is read from the
        // "re_name" extra.
        if (requestCode == 200 && resultCode == 200 && data != null) {
            // 展示新名字
            val newName = data.getStringExtra("re_name")
            binding.tvDeviceName.text = newName
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe calls cover the case where no device instance was ever created because the
        // device was not found.
        iTuyaDevice?.unRegisterDevListener()
        iTuyaDevice?.onDestroy()
    }
}
