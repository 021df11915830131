/*
 * Lets the user create, edit or delete a custom room, which is stored on the server as a child
 * record with type "2". onCreate reads the extras that choose create mode (no child bean) or edit
 * mode, and initView builds the screen, including five preset name labels that stay in sync with
 * the name field. Saving goes createOrUpdateRoomInfo, then postChildInfo, which creates or updates
 * the record, refreshes the child list through ChildModel and finishes. Deleting goes through
 * deleteRoom, which removes the record on the server, cleans local caches, and for shared rooms
 * unshares each device through ThingHomeSdk, counting callbacks before finishing. takeSuccess
 * receives the picked image and stores the path that the next save sends as the avatar.
 */
package com.dravafen.baby.setting.child.select

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jph.takephoto.model.TResult
import com.dravafen.baby.R
import com.dravafen.baby.activity.choosedevice.ChooseDevice2BindActivity
import com.dravafen.baby.api.UploadModel
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.db.service.DBCommonService
import com.dravafen.baby.dialog.ImgSelectDialog
import com.dravafen.baby.layout.databinding.ActivityAddCustomRoomBinding
import com.dravafen.baby.model.AccountModel
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.base.BaseTakePhotoActivity
import com.dravafen.baby.utils.ScreenUtils
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback

/**
 * Extends BaseTakePhotoActivity so that images picked through ImgSelectDialog come back through
 * takeSuccess.
 */
class AddCustomRoomActivity : BaseTakePhotoActivity() {
    /**
     * Null means create mode and non-null means edit mode; it is read from the "EXTRA_CHILD_BEAN"
     * extra and decides the title, the delete button and which request postChildInfo sends.
     */
    var childBean: ChildBean? = null
    /**
     * Compressed local path of the picked image; it stays null until takeSuccess runs, and only a
     * non-null value is sent as the "avatar" parameter.
     */
    private var picPath: String? = null
    /**
     * When true, a successful save opens ChooseDevice2BindActivity before this screen finishes.
     */
    var isFromRegister = false//表示是 注册流程 —> 跳转至 添加自定义房间 界面
    /**
     * Counts removeReceivedDevShare callbacks, errors and successes alike; once it equals the
     * shared device count the screen finishes and the counter goes back to 0.
     */
    var deleteShareDeviceCount = 0//已完成解除共享回调的设备数量

    private lateinit var binding: ActivityAddCustomRoomBinding

    private val accountModel = AccountModel()

    /**
     * Holds the five preset labels built in initView so that afterTextChanged can mark which one
     * matches the typed name.
     */
    private val labelList = mutableListOf<TextView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCustomRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // start in the companion puts only the child bean, so screens opened through it read false
        // here.
        isFromRegister = intent.getBooleanExtra("isFromRegister", false)
        childBean = intent.getParcelableExtra("EXTRA_CHILD_BEAN")

        initView()
    }

    private fun initView() {
        showBack(true)

        if (null != childBean) {
            setTitle(getString(R.string.custom_room))
        } else {
            setTitle(getString(R.string.title_add_custom_room))
        }
        binding.commonTitle.tvRight.text = getString(R.string.save)

        // Shared rooms are read-only: save is hidden, the name field is disabled, and the avatar
        // and label click handlers return early, but delete stays available.
        if (true == childBean?.isShare) {
            binding.commonTitle.tvRight.visibility = View.GONE
            binding.etName.isEnabled = false
        } else {
            binding.commonTitle.tvRight.visibility = View.VISIBLE
        }

        binding.ivAvatar.setOnClickListener {
            if (true == childBean?.isShare) return@setOnClickListener

            hideKeyboard()
            // Asks for one square, cropped image; the result is delivered to takeSuccess.
            ImgSelectDialog
                .Builder(this, this)
                .setCrop(true)
                .setLimit(1)
                .setSquare(true)
                .create()
                .show()
        }
        binding.commonTitle.tvRight.setOnClickListener {
            createOrUpdateRoomInfo()
        }

        // Returning false lets the default editor action run after the keyboard is hidden.
        binding.etName.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                hideKeyboard()
            }
            return@setOnEditorActionListener false
        }

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Clears every label, then selects only the one whose text equals the whole field;
            // e.g. text equal to the room_living_room string selects just that label, while the
            // same text plus a trailing space selects none.
            override fun afterTextChanged(s: Editable?) {
                labelList.forEach {
                    it.isSelected = false
                }
                s?.run {
                    labelList.forEach {
                        it.isSelected = toString() == it.text.toString()
                    }
                }

            }
        })

        binding.tvDelete.setOnClickListener {
            deleteRoom()
        }

        // Clearing first keeps labelList from holding stale labels if initView runs again.
        labelList.clear()
        // Indexes 0 to 3 map to fixed room names; any other index, here only 4, gets
        // room_front_yard.
        for (i in 0 until 5) {
            TextView(this).let {
                it.text = getString(
                    when (i) {
                        0 -> {
                            R.string.room_nursery
                        }
                        1 -> {
                            R.string.room_living_room
                        }
                        2 -> {
                            R.string.room_master_bedroom
                        }
                        3 -> {
                            R.string.room_backyard
                        }
                        else -> {
                            R.string.room_front_yard
                        }
                    }
                )
                it.background = ContextCompat.getDrawable(this, R.drawable.selector_stroke_r_all_blue)
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                it.setTextColor(ContextCompat.getColor(this, R.color.title_3))
                it.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                // Horizontal padding 20 and vertical padding 5, both passed through
                // ScreenUtils.sp2px.
                it.setPadding(
                    ScreenUtils.sp2px(this, 20f),
                    ScreenUtils.sp2px(this, 5f),
                    ScreenUtils.sp2px(this, 20f),
                    ScreenUtils.sp2px(this, 5f)
                )
                // Copies the label text into the field, which triggers afterTextChanged and so
                // selects this label; the cursor is then moved to the end.
                it.setOnClickListener { v ->
                    if (true == childBean?.isShare) return@setOnClickListener
                    binding.etName.setText(it.text.toString())
                    binding.etName.setSelection(binding.etName.text?.length ?: 0)
                }
                // A ConstraintLayout Flow tracks its views by id, so the id must exist before
                // flowDefault.addView; llContent holds the view itself and the flow only positions
                // it.
                it.id = View.generateViewId()
                this.binding.llContent.addView(it)
                this.binding.flowDefault.addView(it)

                labelList.add(it)
            }
        }

        // Edit mode pre-fills the name and loads the avatar, falling back to ic_select_avatar if
        // loading fails.
        childBean?.let { bean ->
            binding.etName.setText(bean.nickname)
            Glide.with(this).load(bean.avatar).error(R.mipmap.ic_select_avatar).into(binding.ivAvatar)
        }

        // Delete is shown only in edit mode; create mode pre-fills the nursery name, which through
        // afterTextChanged starts with the nursery label selected.
        if (null != childBean) {
            binding.groupDelete.visibility = View.VISIBLE
        } else {
            binding.groupDelete.visibility = View.GONE
            binding.etName.setText(getString(R.string.room_nursery))
        }
    }

    /**
     * Validates the name, shows the saving indicator and hands off to postChildInfo, whose
     * callbacks stop the indicator.
     */
    @SuppressLint("safeCheckObservable")
    private fun createOrUpdateRoomInfo() {

        // Only an empty field is rejected here; a name made only of spaces passes this check.
        if (binding.etName.text.toString().isEmpty()) {
            showErrorMsg(getString(R.string.ple_input_nickname))
            return
        }

        startLoading(getString(R.string.saving))

        postChildInfo()
    }

    @SuppressLint("safeCheckObservable")
    private fun postChildInfo() {
        // Keeps a reference to the activity for the observer, since this inside the object
        // expression refers to the observer.
        val activity = this

        // Create path: the nickname is trimmed, and the avatar is sent only if an image was
        // picked.
        if (null == childBean) {
            val params = LinkedHashMap<String, String>()
            params["type"] = "2"
            params["nickname"] = binding.etName.text.toString().trim()
            picPath?.let {
                params["avatar"] = it
            }
            // The create result is dropped; flatMap runs updateChildList only after creation
            // succeeds, so the observer receives the refresh's Boolean.
            accountModel.createChild(params)
                .flatMap {
                    ChildModel.getInstance().updateChildList()
                }
                .subscribe(object : UISafeBaseObserver<Boolean, AddCustomRoomActivity>(activity) {
                    override fun onSuccess(t: Boolean) {
                        Log.i(TAG, "onResponse: 网络请求更新孩子列表信息成功")

                        stopLoading()
                        ToastUtil.showSuccess(getString(R.string.sava_success))

                        // In the registration flow the next step is binding a device; both
                        // branches then close this screen.
                        if (isFromRegister) {
                            ChooseDevice2BindActivity.start(this@AddCustomRoomActivity)
                        }

                        finish()
                    }

                    // A failure in either the create call or the list refresh lands here and
                    // leaves the screen open so the user can retry.
                    override fun onFail(e: ApiException?) {
                        Log.e(TAG, "onError: 获取 child 和 设备的关联关系报错,利用界面跳转更新孩子信息", e)

                        stopLoading()
                        ToastUtil.showError(e?.displayMessage)
                    }
                })
        } else {
            // Edit path: the same parameters, but the nickname is sent without trimming.
            val params = LinkedHashMap<String, String>()
            params["type"] = "2"
            params["nickname"] = binding.etName.text.toString()
            picPath?.let {
                params["avatar"] = it
            }
            // Sends the existing child id with the parameters, then refreshes the child list the
            // same way as the create path.
            UploadModel.INSTANCE.uploadChildAvatar(childBean?.id, params)
                .flatMap {
                    ChildModel.getInstance().updateChildList()
                }
                .subscribe(object : UISafeBaseObserver<Boolean, AddCustomRoomActivity>(activity) {
                    override fun onSuccess(t: Boolean) {
                        Log.i(TAG, "onResponse: 网络请求更新孩子列表信息成功")

                        stopLoading()
                        ToastUtil.showSuccess(getString(R.string.sava_success))

                        if (isFromRegister) {
                            ChooseDevice2BindActivity.start(this@AddCustomRoomActivity)
                        }

                        finish()
                    }

                    override fun onFail(e: ApiException?) {
                        Log.e(TAG, "onError: 获取 child 和 设备的关联关系报错,利用界面跳转更新孩子信息", e)

                        stopLoading()
                        ToastUtil.showError(e?.displayMessage)
                    }
                })
        }
    }

    /**
     * Reachable only through tvDelete, which is visible only in edit mode, so childBean is
     * non-null here.
     */
    private fun deleteRoom() {
        val activity = this
        accountModel.deleteChild(childBean!!.id)
            .subscribe(object : UISafeBaseObserver<BaseResponse, AddCustomRoomActivity>(this) {
                // The deleting indicator is started when the request starts and stopped first in
                // both onSuccess and onFail.
                override fun onRequestStart() {
                    super.onRequestStart()
                    startLoading(getString(R.string.deleting))
                }

                override fun onSuccess(response: BaseResponse?) {
                    stopLoading()

                    // The device lookup runs before the child is removed from the cache below.
                    val babyDevice = BabyModel.getInstance().getBabyDeviceByChildId(childBean!!.id)//判断是否已有关联的babydevice
                    if (null != babyDevice && babyDevice.isBlue) {//如果之前绑定的是蓝牙 -> 断开蓝牙连接
                        BleModel.getInstance().disconnect()
                    }

                    // 从 child 缓存 中 删除 删除的 child
                    ChildModel.getInstance().deleteChildByChildId(childBean?.id)

                    // If the deleted child was the current selection, the first remaining child
                    // becomes current, or an empty id when none is left.
                    val isCurrentSelectChild =
                        TextUtils.equals(childBean!!.id, ChildModel.getInstance().currentSelectChildId)
                    if (isCurrentSelectChild) {//如果删除的是当前选中，切换当前孩子
                        val childList = ChildModel.getInstance().allChild
                        if (childList.size > 0) {
                            ChildModel.getInstance().currentSelectChildId = childList[0].id
                        } else {
                            ChildModel.getInstance().currentSelectChildId = ""
                        }
                    }
                    // 如果 当前 child 是 共享的 那么 删除 本地绑定的 共享设备 并 解除 共享
                    if (null != childBean && childBean!!.isShare) {
                        val deviceList = childBean!!.device

                        // With no devices no callbacks would ever arrive to finish the screen, so
                        // this case finishes at once.
                        if (deviceList.isEmpty()) {
                            Log.i(TAG, "无共享设备，直接删除被分享的孩子")
                            deleteShareDeviceCount = 0

                            ToastUtil.showSuccess(response?.msg)
                            finish()
                            return
                        }

                        // Removes bound cameras whose clientId matches a shared device, from the
                        // database and from the list; removal goes through the iterator so the
                        // list can change while it is being walked. E.g. 3 shared devices and 5
                        // bound cameras with 2 matches give 2 deletes.
                        val boundedDeviceList = DeviceModel.getInstance().allBoundCamera

                        deviceList.forEachIndexed { index, deviceBean ->
                            boundedDeviceList?.run {
                                if (isNotEmpty()) {
                                    val iterator = iterator()
                                    while (iterator.hasNext()) {
                                        val cloudBindDeviceEntity = iterator.next()
                                        if (cloudBindDeviceEntity.clientId == deviceList[index].client_id) {
                                            DBCommonService.INSTANCE.deleteEntity(
                                                cloudBindDeviceEntity,
                                                DeviceBasicInfoEntity::class.java
                                            )
                                            iterator.remove()
                                        }
                                    }
                                }
                            }
                        }

                        // 从涂鸦解除共享设备的关联
                        deviceList.forEachIndexed { _, device ->
                            ThingHomeSdk.getDeviceShareInstance()
                                .removeReceivedDevShare(device.client_id, object : IResultCallback {
                                    override fun onError(code: String, error: String) {
                                        Log.i(TAG, "从涂鸦解除共享孩子的共享设备失败")

                                        // With 3 devices the third callback finishes the screen;
                                        // the toast shown depends only on whether that last
                                        // callback is an error or a success.
                                        activity.deleteShareDeviceCount++
                                        if (activity.deleteShareDeviceCount == deviceList.size) {
                                            activity.deleteShareDeviceCount = 0

                                            ToastUtil.showError(getString(R.string.setup_failed))
                                            finish()
                                        }
                                    }

                                    override fun onSuccess() {
                                        Log.i(TAG, "从涂鸦解除共享孩子的共享设备成功")

                                        activity.deleteShareDeviceCount++
                                        if (activity.deleteShareDeviceCount == deviceList.size) {
                                            activity.deleteShareDeviceCount = 0

                                            ToastUtil.showSuccess(response?.msg)
                                            finish()
                                        }
                                    }
                                })
                        }
                        // Returns so that the non-shared finish below does not run before the
                        // unshare callbacks arrive.
                        return
                    }

                    // Non-shared rooms finish right after the local cleanup, with the server's
                    // message shown as the toast.
                    activity.deleteShareDeviceCount = 0

                    ToastUtil.showSuccess(response?.msg)
                    finish()
                }

                // The server delete failed, so no local cleanup runs and the screen stays open.
                override fun onFail(e: ApiException?) {
                    stopLoading()

                    ToastUtil.showError(e?.displayMessage)
                }
            })
    }

    /**
     * Stores the compressed image path for the next save and shows it without disk caching, so a
     * new image at the same path is not served from the cache.
     */
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)

        result?.let {
            picPath = result.image.compressPath
            Glide.with(this)
                .load(picPath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.ivAvatar)
        }
    }

    companion object {
        /**
         * Puts only the child bean extra; pass null to open the screen in create mode.
         */
        fun start(context: Context, childBean: ChildBean?) {
            val intent = Intent(context, AddCustomRoomActivity::class.java)
            intent.putExtra("EXTRA_CHILD_BEAN", childBean)
            context.startActivity(intent)
        }
    }
}
