/*
 * Edits one scene: its name, the child it belongs to, three device switches (baby, station, video)
 * and either an "always" mode or a countdown picked on hour and minute wheels. The launch extras
 * decide the path: a positive id loads that scene's details into the form, while zero or a
 * negative id fills the form from a built-in template and picks a default child. All network work
 * goes through ScenesModel, whose stored child id is read again when the device rows are refreshed
 * and when saving. Saving or deleting sets RESULT_OK and closes the screen, and deleting also
 * removes the scene from the shared list in the global scene view model.
 */
package com.dravafen.baby.newhome.scenes

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.gynb.view.views.ArrayWheelAdapter
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.layout.databinding.ActivityScenesSettingBinding
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.newhome.scenes.details.ScenesDetailsBean
import com.dravafen.baby.setting.base.BaseTakePhotoActivity
import com.dravafen.baby.setting.child.select.GroupSelectActivity
import com.dravafen.baby.tuya.TuyaApi

class ScenesSettingActivity : BaseTakePhotoActivity() {

    /**
     * Holds the selected child id through setChildId/getChildId, so it must be set before
     * initDeviceSettingView runs, and it performs the create, update, delete and detail requests.
     */
    private val scenesModel = ScenesModel()

    companion object {

        // 场景设置页面启动
        const val SCENES_SETTING_TYPE_EDIT = 0 // 编辑模式，修改列表中的场景名，id
        const val SCENES_SETTING_TYPE_ADD = 1 // 增加模式，增加场景

        // initViewWithData maps a loaded scene's type to these values by negating it, so type 1 is
        // change diaper, 2 feeding, 3 wake-up and 4 sleep; the same pairs are set as scenesType in
        // initDefaultView. SCENES_DEFAULT_ADD matches no template branch, so only the child search
        // and name check run.
        const val SCENES_DEFAULT_ADD = 0
        const val SCENES_DEFAULT_CHANGE_DIAPER = -1
        const val SCENES_DEFAULT_FEEDING = -2
        const val SCENES_DEFAULT_WAKEUP = -3
        const val SCENES_DEFAULT_SLEEP_TIME = -4

        // Both overloads write the same extra keys that initView reads, and the caller gets this
        // screen's result under request code 100.
        fun start(context: Activity, type: Int, id: Int) {
            val intent = Intent(context, ScenesSettingActivity::class.java)
            intent.putExtra("SCENES_SETTING_TYPE_EDIT", type)
            intent.putExtra("SCENES_SETTING_ID", id)
            context.startActivityForResult(intent, 100)
        }

        fun start(context: Fragment, type: Int, id: Int) {
            val intent = Intent(context.requireContext(), ScenesSettingActivity::class.java)
            intent.putExtra("SCENES_SETTING_TYPE_EDIT", type)
            intent.putExtra("SCENES_SETTING_ID", id)
            context.startActivityForResult(intent, 100)
        }

    }

    private lateinit var binding: ActivityScenesSettingBinding
    /**
     * The view model comes from DravafenGlobalViewModel, so its scene list is the one other screens
     * observe.
     */
    private val scenesViewModel: ScenesViewModel by lazy { DravafenGlobalViewModel.sceneViewModel() }

    //场景的id
    private var scenesId = -1

    //场景状态
    private var scenesStatus = "0"

    //场景类型
    private var scenesType = 1

    private lateinit var startHourAdapter: ArrayWheelAdapter<String>
    private lateinit var startMinAdapter: ArrayWheelAdapter<String>

    private var scenesDetailBean: ScenesDetailsBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScenesSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initListener()
        initView()
    }

    private fun initView() {

        showBack(true)
        setTitle(getString(R.string.set_scene))

        binding.commonTitle.tvRight.text = getString(R.string.save)

        binding.wvStartHour.currentItem = 0
        binding.wvStartMin.currentItem = 0

        // A missing type extra counts as edit mode, and a missing id counts as -1.
        val type = intent.getIntExtra("SCENES_SETTING_TYPE_EDIT", SCENES_SETTING_TYPE_EDIT)
        scenesId = intent.getIntExtra("SCENES_SETTING_ID", -1)

        //如果是默认类型的 会传过来负数
        if (scenesId <= 0) {
            initDefaultView(scenesId)
            scenesId = -1
        }

        //删除按钮的显示
        if (type == SCENES_SETTING_TYPE_EDIT && scenesId != -1) {
            binding.tvDelete.visibility = View.VISIBLE
            binding.commonTitle.tvRight.visibility = View.VISIBLE
        } else {
            binding.tvDelete.visibility = View.GONE
            binding.commonTitle.tvRight.visibility = View.VISIBLE
        }

        //滚轮
        startHourAdapter = ArrayWheelAdapter(createHourArray(), 0)
        startMinAdapter = ArrayWheelAdapter(createMinArray(), 0)

        binding.wvStartHour.setLabel(getString(R.string.hours_lower))
        binding.wvStartMin.setLabel(getString(R.string.minutes_lower))

        binding.wvStartHour.adapter = startHourAdapter
        binding.wvStartMin.adapter = startMinAdapter

        //显示数据
        if (scenesId != -1) {
            getScenesDetails()
        }
    }

    /**
     * Shows the baby row if the selected child has any bound device of DEVICE_BABY type. Shows the
     * video row if any camera bound to that child returns a value for data point "105" from
     * TuyaApi.
     */
    private fun initDeviceSettingView() {

        //是否展示宝宝设备
        val babyDevice = DeviceModel.getInstance().getBoundDravafenDevicesByChildId(scenesModel.getChildId())
        var showBaby = false
        if (babyDevice != null && babyDevice.isNotEmpty()) {
            for (dravafenDevice in babyDevice) {
                if (dravafenDevice.type == DeviceType.DEVICE_BABY) {
                    showBaby = true
                }
            }
        }

        //是否展示摄像头设备
        val videoDevice = DeviceModel.getInstance().getBoundCamerasByChildId(scenesModel.getChildId())
        var showVideo = false

        for (camera in videoDevice) {
            if (TuyaApi.getInstance().queryValueByDPID(camera.client_id, "105") != null) {
                showVideo = true
                break
            }
        }

        binding.llScenesBaby.visibility = if (showBaby) View.VISIBLE else View.GONE
        binding.llScenesVideo.visibility = if (showVideo) View.VISIBLE else View.GONE
    }

    private fun initListener() {
        // "Always" hides the custom time panel; createOrUpdateScenes then sends a countdown of 0.
        binding.rgTimeSelect.setOnCheckedChangeListener { radioGroup, id ->
            when (id) {
                R.id.rb_always -> {
                    binding.llCustomTime.visibility = View.GONE
                }
                R.id.rb_custom -> {
                    binding.llCustomTime.visibility = View.VISIBLE
                }
            }
        }

        binding.tvSelectChild.setOnClickListener {
            // Passes the current child id so the picker can show the current selection; the chosen
            // child comes back through onActivityResult.
            GroupSelectActivity.startForResult(this, scenesModel.getChildId(), 0)
        }

        binding.tvDelete.setOnClickListener {
            deleteScenes()
        }

        // The right title button is the save button set up in initView.
        binding.commonTitle.tvRight.setOnClickListener {
            createOrUpdateScenes()
        }

    }

    //如果是默认类型启动的场景 默认数据
    private fun initDefaultView(value: Int) {
        // Each template sets the type, the time mode, the three switches and the default name and
        // icon. The wheel index equals the value shown, so change diaper gives 0 h 10 min (a
        // countdown of 10) and feeding gives 0 h 30 min (a countdown of 30).
        when (value) {
            SCENES_DEFAULT_SLEEP_TIME -> {
                scenesType = 4

                binding.rbAlways.isChecked = true
                binding.sbScenesSwitchBaby.setChecked(true, false)
                binding.sbScenesSwitchStation.setChecked(true, false)
                binding.sbScenesSwitchVideo.setChecked(true, false)

                binding.etName.setText(getString(R.string.scenes_sleep))
                binding.ivScenesIcon.setImageResource(R.mipmap.ic_scenes_sleep)
            }
            SCENES_DEFAULT_CHANGE_DIAPER -> {
                scenesType = 1
                binding.rbCustom.isChecked = true
                binding.sbScenesSwitchBaby.setChecked(false, false)
                binding.sbScenesSwitchStation.setChecked(false, false)
                binding.sbScenesSwitchVideo.setChecked(false, false)

                binding.wvStartHour.currentItem = 0
                binding.wvStartMin.currentItem = 10

                binding.etName.setText(getString(R.string.scenes_diaper))
                binding.ivScenesIcon.setImageResource(R.mipmap.ic_scenes_change_diaper)
            }
            SCENES_DEFAULT_FEEDING -> {
                scenesType = 2
                binding.rbCustom.isChecked = true
                binding.sbScenesSwitchBaby.setChecked(false, false)
                binding.sbScenesSwitchStation.setChecked(false, false)
                binding.sbScenesSwitchVideo.setChecked(false, false)
                binding.wvStartHour.currentItem = 0
                binding.wvStartMin.currentItem = 30

                binding.etName.setText(getString(R.string.scenes_feeding))
                binding.ivScenesIcon.setImageResource(R.mipmap.ic_scenes_feeding)
            }
            SCENES_DEFAULT_WAKEUP -> {
                scenesType = 3
                binding.rbAlways.isChecked = true
                binding.sbScenesSwitchBaby.setChecked(false, false)
                binding.sbScenesSwitchStation.setChecked(false, false)
                binding.sbScenesSwitchVideo.setChecked(false, false)

                binding.etName.setText(getString(R.string.scenes_wakeup))
                binding.ivScenesIcon.setImageResource(R.mipmap.ic_scenes_wakeup)
            }
        }

        //查找第一个绑定了宝宝设备或支持定时的摄像头的孩子
        var currentChildList: ChildBean? = null

        val childList = ChildModel.getInstance().allChild


        // Takes the first child, in ChildModel order, that has a baby device, or a camera of one
        // of the three video types that returns a value for data point "105". If no child matches,
        // no child is selected and the device rows keep their layout visibility.
        for (childItem in childList) {
            val devices = DeviceModel.getInstance().getAllBoundDevicesByChildId(childItem.id)

            var isCss = false

            for (deviceValue in devices) {
                if ((deviceValue.type == DeviceType.DEVICE_BABY) ||
                    ((deviceValue.type == DeviceType.DEVICE_VIDEO || deviceValue.type == DeviceType.DEVICE_VIDEO_360 || deviceValue.type == DeviceType.DEVICE_CAMERA_WIRELESS)
                            && TuyaApi.getInstance().queryValueByDPID(deviceValue.client_id, "105") != null)
                ) {
                    isCss = true
                    break
                }
            }

            if (isCss) {
                currentChildList = childItem
                break
            }
        }

        //默认选择哪一个孩子
        if (currentChildList != null) {
            scenesModel.setChildId(currentChildList.id)
            binding.tvSelectChild.text = currentChildList.nickname

            initDeviceSettingView()

        }

        // The first callback runs when the request starts and the second when it ends; an empty
        // errorMsg means success.
        scenesViewModel.getScenesList(
            this,
            {
                startLoading()
            }, { list, errorMsg ->
                stopLoading()

                //已有同名场景时，在名称后追加数量
                if (errorMsg.isEmpty() && !list.isNullOrEmpty()) {
                    // The count is a substring match, so if "Feeding" and "Night Feeding1" both
                    // exist, the template name "Feeding" becomes "Feeding2". An empty name is
                    // never changed.
                    val name = binding.etName.text.toString()
                    val nameList = list.filter { item -> item.name.contains(name) }
                    nameList.size.let {
                        if (name.isNotEmpty() && nameList.isNotEmpty()) {
                            binding.etName.setText(name + nameList.size)
                        }
                    }
                }

            }
        )
    }

    private fun createOrUpdateScenes() {
        // The countdown is in minutes and is parsed from the zero-padded wheel strings. For
        // example, "01" and "30" give 1 * 60 + 30 = 90. A custom time of 00:00 also gives 0, and a
        // scene saved that way shows as "always" when it is loaded again.
        val countdown =
            if (binding.rbAlways.isChecked) {
                0
            } else {
                val hour = startHourAdapter.getItem(binding.wvStartHour.currentItem)
                val min = startMinAdapter.getItem(binding.wvStartMin.currentItem)
                hour.toInt() * 60 + min.toInt()
            }
        // A scenesId of -1 creates a new scene; any other value updates that scene. Each switch is
        // sent as "1" or "0". The status is the one loaded with the details, or "0" for a new
        // scene.
        scenesModel.createOrUpdateScenes(
            this,
            scenesId,
            scenesType,
            binding.etName.text.toString(),
            if (binding.sbScenesSwitchBaby.isChecked) "1" else "0",
            if (binding.sbScenesSwitchStation.isChecked) "1" else "0",
            if (binding.sbScenesSwitchVideo.isChecked) "1" else "0",
            scenesStatus,
            countdown,
            {
                startLoading(getString(R.string.saving))
            }, { _, errorMsg ->
                stopLoading()
                if (errorMsg.isEmpty()) {
                    showSuccessMsg(getString(R.string.sava_success))
                    // RESULT_OK tells the caller the scene list has changed.
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    showErrorMsg(errorMsg)
                }
            }
        )
    }

    //删除scenes
    private fun deleteScenes() {
        scenesModel.deleteScenes(
            this,
            scenesId,
            {
                startLoading(getString(R.string.deleting))
            }, { _, errorMsg ->
                stopLoading()
                if (errorMsg.isEmpty()) {
                    showSuccessMsg(getString(R.string.deleted_successfully))

                    //已加载场景详情时，删除摄像头定时
                    if (scenesDetailBean != null) {
                        deleteVideoTimer()
                    }
                    // Updating the shared LiveData lets other screens that observe it drop the
                    // deleted scene without reloading. A null list stays null.
                    scenesViewModel.scenes.value = scenesViewModel.scenes.value?.filter { item -> item.id != scenesId }
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    showErrorMsg(errorMsg)
                }
            })
    }

    /**
     * Uses the same "2" device type that initViewWithData maps to the video switch. For scene 57
     * each such camera gets a delete request for "Camera_Private_57_2" with its client_id.
     */
    private fun deleteVideoTimer() {
        val cameraList = scenesDetailBean!!.device

        for (deviceItem in cameraList) {
            if (deviceItem.type == "2") {
                scenesModel.deleteVideoScenes("Camera_Private_${scenesId}_2", deviceItem.client_id)
            }
        }
    }

    /**
     * If the request succeeds but returns a null bean, the form keeps its current state and no
     * error is shown.
     */
    private fun getScenesDetails() {
        scenesModel.getScenesDetails(
            this,
            scenesId,
            {
                startLoading()
            }, { bean, errorMsg ->
                stopLoading()
                if (errorMsg.isEmpty()) {
                    bean?.let {
                        initViewWithData(it)
                    }
                } else {
                    showErrorMsg(errorMsg)
                }
            })
    }

    private fun initViewWithData(bean: ScenesDetailsBean) {
        // The bean is kept so that a later delete can find the camera devices to clear.
        scenesDetailBean = bean
        scenesId = bean.id
        scenesType = bean.type

        binding.etName.setText(bean.name)

        val countDown = bean.countdown
        if (countDown == 0) {
            binding.rbAlways.isChecked = true
        } else {
            binding.rbCustom.isChecked = true
        }

        // The stored minutes are split back into wheel indexes. For example, 95 gives hour 1 and
        // minute 35.
        val hour = countDown / 60
        val min = countDown % 60

        binding.wvStartHour.currentItem = hour
        binding.wvStartMin.currentItem = min

        // The child is set only if it is known locally; otherwise the model keeps its previous
        // child id.
        val childBean = ChildModel.getInstance().getChildByChildId(bean.group_id.toString())
        if (childBean != null) {
            scenesModel.setChildId(bean.group_id.toString())
            binding.tvSelectChild.text = childBean.nickname
        }

        // The status is kept so that saving an existing scene sends it back unchanged.
        scenesStatus = bean.status.toString()

        // The device type codes are "0" for station, "1" for baby and "2" for video; a status of
        // "1" turns the matching switch on.
        for (deviceItem in bean.device) {

            when (deviceItem.type) {
                "0" -> {
                    binding.sbScenesSwitchStation.setChecked(deviceItem.status == "1", false)
                }

                "1" -> {
                    binding.sbScenesSwitchBaby.setChecked(deviceItem.status == "1", false)
                }

                "2" -> {
                    binding.sbScenesSwitchVideo.setChecked(deviceItem.status == "1", false)
                }
            }
        }

        when (-bean.type) {
            SCENES_DEFAULT_WAKEUP -> {
                binding.ivScenesIcon.setImageResource(R.mipmap.ic_scenes_wakeup)
            }
            SCENES_DEFAULT_FEEDING -> {
                binding.ivScenesIcon.setImageResource(R.mipmap.ic_scenes_feeding)
            }
            SCENES_DEFAULT_CHANGE_DIAPER -> {
                binding.ivScenesIcon.setImageResource(R.mipmap.ic_scenes_change_diaper)
            }
            SCENES_DEFAULT_SLEEP_TIME -> {
                binding.ivScenesIcon.setImageResource(R.mipmap.ic_scenes_sleep)
            }
        }
        // Runs last, so it reads the child id that was set above.
        initDeviceSettingView()
    }

    /**
     * Builds 24 entries, "00" to "23", so a wheel index equals the hour it shows.
     */
    private fun createHourArray(): ArrayList<String> {
        val list = arrayListOf<String>()
        for (i in 0..23) {
            val hour = String.format("%02d", i)
            list.add(hour)
        }
        return list
    }

    /**
     * Builds 60 entries, "00" to "59", so a wheel index equals the minute it shows.
     */
    private fun createMinArray(): ArrayList<String> {
        val list = arrayListOf<String>()
        for (i in 0..59) {
            val minute = String.format("%02d", i)
            list.add(minute)
        }
        return list
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 brings back the child picked in GroupSelectActivity. A child id that
        // ChildModel does not know is ignored.
        when (requestCode) {
            100 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getStringExtra("child_id")?.let {
                        if (it.isNotEmpty()) {
                            ChildModel.getInstance().getChildByChildId(it)?.let { child ->
                                scenesModel.setChildId(it)
                                binding.tvSelectChild.text = child.nickname
                                // A name is filled in only when the field is empty, so a template
                                // or loaded name is never overwritten.
                                if (binding.etName.text.toString().isEmpty()) {
                                    binding.etName.setText("${child.nickname}'s ${getString(R.string.scenes)}")
                                }
                                // The child's avatar replaces the scene icon when the child has
                                // one.
                                if (child.avatar.isNotEmpty()) {
                                    Glide.with(this)
                                        .load(child.avatar)
                                        .into(binding.ivScenesIcon)
                                }

                                // The device rows depend on the child, so they are rebuilt for the
                                // new selection.
                                initDeviceSettingView()
                            }
                        }
                    }
                }
            }
        }
    }

}
