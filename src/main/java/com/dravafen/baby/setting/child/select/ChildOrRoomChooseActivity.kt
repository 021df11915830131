/*
 * Lets the user pick one child or one room for a device, then acts on that pick according to the
 * option type read from the launching Intent: it starts pairing, returns the chosen child id as a
 * result, or assigns, reassigns or deletes an already bound device. Two ChildSelectFragment
 * instances, one per group type, share one callback. That callback stores the current pick in
 * selectedChildBean and clears the other list. Assigning calls the server, registers a
 * CameraController for camera types, then reloads the child list and opens the home screen.
 * Deleting removes the device through ThingHomeSdk first, then clears local caches and unbinds on
 * the server, ending in the same reload.
 */
package com.dravafen.baby.setting.child.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import org.aspectj.lang.JoinPoint
import android.view.View
import com.dravafen.baby.R
import com.dravafen.baby.activity.BindStationActivity
import com.dravafen.baby.activity.SenseBindBleDeviceActivity
import com.dravafen.baby.activity.SenseBindStationDeviceActivity
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.bean.TuyaDeviceBean
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.db.service.DBCommonService
import com.dravafen.baby.device.station.setting.StationSettingPresenter
import com.dravafen.baby.dialog.iOSStyleRemindDialog
import com.dravafen.baby.event.RefreshMultiVideoEvent
import com.dravafen.baby.layout.databinding.ActivityChildOrRoomSelectBinding
import com.dravafen.baby.main2.plug.bind.BindPlugActivity
import com.dravafen.baby.main2.thermometer.BindThermometerActivity
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.CameraModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.newhome.camera.CameraController
import com.dravafen.baby.setting.child.GroupType
import com.dravafen.baby.sharepreference.SPTuyaDevice
import com.dravafen.baby.utils.CurrentTimeUtils
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.video.DravaFenBabyBindVideoActivity
import com.dravafen.net.BaseObserver
import com.dravafen.net.exception.ApiException
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDevice
import org.greenrobot.eventbus.EventBus

class ChildOrRoomChooseActivity : BaseActivity() {

  companion object {
    // The Log.i / Log.w calls of this screen as the AjcClosure classes run them for LogAspect: (activity, tag, msg, join point).
    @JvmStatic
    fun i_aroundBody0(activity: ChildOrRoomChooseActivity, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)

    @JvmStatic
    fun i_aroundBody2(activity: ChildOrRoomChooseActivity, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)

    @JvmStatic
    fun i_aroundBody4(activity: ChildOrRoomChooseActivity, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)

    @JvmStatic
    fun i_aroundBody6(activity: ChildOrRoomChooseActivity, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)

    @JvmStatic
    fun i_aroundBody8(activity: ChildOrRoomChooseActivity, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)

    @JvmStatic
    fun i_aroundBody10(activity: ChildOrRoomChooseActivity, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)

    @JvmStatic
    fun i_aroundBody12(activity: ChildOrRoomChooseActivity, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)

    @JvmStatic
    fun i_aroundBody14(activity: ChildOrRoomChooseActivity, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)

    @JvmStatic
    fun i_aroundBody18(activity: ChildOrRoomChooseActivity, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)

    @JvmStatic
    fun w_aroundBody16(activity: ChildOrRoomChooseActivity, tag: String, msg: String, point: JoinPoint): Int = Log.w(tag, msg)

    /**
     * Intent and fragment argument keys; initView copies the same keys into both fragment Bundles.
     */
    const val EXTRA_OPTION_TYPE = "EXTRA_OPTION_TYPE"
    const val EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE"
    const val EXTRA_DEVICE_SUB_TYPE = "EXTRA_DEVICE_SUB_TYPE"
    const val EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID"
    /**
     * Still read by initView into clientId, which is the id handed to ThingHomeSdk and used for
     * local device lookups.
     */
    @Deprecated("取消clientId的使用")
    const val EXTRA_TUYA_ID = "EXTRA_TUYA_ID"
    const val EXTRA_GROUP_TYPE = "EXTRA_GROUP_TYPE"
    const val EXTRA_BIND_STATION = "EXTRA_BIND_STATION"	//绑定基站
    /**
     * Result extra key; its value is selectedChildBean?.id at the moment the confirm button is
     * pressed.
     */
    const val EXTRA_CHILD_ID = "child_id"

    /**
     * Values of EXTRA_OPTION_TYPE. initView branches on them, and any value not matched there
     * falls to the pairing branch, the same as OPTION_TYPE_ADD_DEVICE.
     */
    val OPTION_TYPE_ADD_DEVICE = 0        //添加设备
    val OPTION_TYPE_ADD_SCENES = 1        //添加场景
    val OPTION_TYPE_ADD_GROUP = 2         //添加分组
    val OPTION_TYPE_ASSIGN_DEVICE = 3     //分配设备
    val OPTION_TYPE_REASSIGN_DEVICE = 4   //重新分配设备
    val OPTION_TYPE_SELECT = 5            //通用选择宝宝

    /**
     * For device types 1, 6 and 13, bindStation picks the path in toPairDevice: 1 leads to
     * onCancel, 2 to the station path, and the default 0 makes the confirm button do nothing for
     * those types.
     */
    fun start(context: Context, deviceType: Int, deviceSubtype: Int, hasStationAutoFound: Boolean, bindStation: Int = 0) {
      val intent = Intent(context, ChildOrRoomChooseActivity::class.java)
      intent.putExtra(EXTRA_DEVICE_TYPE, deviceType)
      intent.putExtra(EXTRA_DEVICE_SUB_TYPE, deviceSubtype)
      intent.putExtra(EXTRA_BIND_STATION, bindStation)
      context.startActivity(intent)
    }

    /**
     * No sub type extra is set, so the subType field stays -1 while both fragments get 201 through
     * their argument Bundles.
     */
    fun start(context: Context, deviceType: Int) {
      val intent = Intent(context, ChildOrRoomChooseActivity::class.java)
      intent.putExtra(EXTRA_DEVICE_TYPE, deviceType)
      context.startActivity(intent)
    }

    fun start(context: Context, deviceType: Int, subType: Int) {
      val intent = Intent(context, ChildOrRoomChooseActivity::class.java)
      intent.putExtra(EXTRA_DEVICE_TYPE, deviceType)
      intent.putExtra(EXTRA_DEVICE_SUB_TYPE, subType)
      context.startActivity(intent)
    }

    /**
     * Request code 100. The caller gets RESULT_OK with EXTRA_CHILD_ID only for OPTION_TYPE_SELECT
     * or OPTION_TYPE_ADD_SCENES, because only their confirm buttons call setResult.
     */
    fun startForResult(context: Activity, optionType: Int) {
      val intent = Intent(context, ChildOrRoomChooseActivity::class.java)
      intent.putExtra(EXTRA_OPTION_TYPE, optionType)
      context.startActivityForResult(intent, 100)
    }

    /**
     * Used for the assign and reassign options: deviceId becomes senseId for the server calls and
     * tuyaId becomes clientId for the SDK and cache lookups, and the delete path needs both.
     */
    fun startActivity(context: Activity, optionType: Int, deviceId: String, tuyaId: String, deviceType: Int) {
      val intent = Intent(context, ChildOrRoomChooseActivity::class.java)
      intent.putExtra(EXTRA_OPTION_TYPE, optionType)
      intent.putExtra(EXTRA_DEVICE_TYPE, deviceType)
      intent.putExtra(EXTRA_DEVICE_ID, deviceId)
      intent.putExtra(EXTRA_TUYA_ID, tuyaId)
      context.startActivity(intent)
    }
  }

  private lateinit var binding: ActivityChildOrRoomSelectBinding

  /**
   * Filled from the Intent in initView; these initial values hold only until then.
   */
  var optionType: Int = OPTION_TYPE_ADD_DEVICE
  var deviceType: Int = 1
  var subType: Int = -1
  /**
   * Read only by toPairDevice, where the values 1 and 2 lead somewhere.
   */
  private var bindStation: Int = 0

  @Deprecated("取消clientId的使用")
  private var clientId = ""
  /**
   * Device id passed to bindChildAndDevice, reAssignStation and unbindDeviceSafe and used for
   * cache removal; it is empty when the Intent lacks EXTRA_DEVICE_ID.
   */
  private var senseId = ""
  /**
   * Stored cloud record for a non-camera device; it stays null when no cached device matches
   * clientId or when the device is a camera.
   */
  private var thingDeviceBean: TuyaDeviceBean? = null
  /**
   * Built from clientId in initView; only unBindDeviceInTuya uses it, for the null check and
   * removeDevice.
   */
  private var thingDeviceInstance: IThingDevice? = null
  /**
   * Camera row from the local DB. Together with thingDeviceBean it decides whether the cloud step
   * runs and whether the device counts as shared.
   */
  private var videoInfoEntity: DeviceBasicInfoEntity? = null

  /**
   * super writes into a fresh Bundle that is then dropped, so nothing the superclass chain saves
   * reaches outState, and on re-creation initView adds both fragments again.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(Bundle())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The binding must exist before initView, which writes to its views.
    binding = ActivityChildOrRoomSelectBinding.inflate(layoutInflater)
    setContentView(binding.root)
    initView()
  }

  /**
   * Runs after the commitNow in initView, so both fragments already exist. It re-applies the
   * selection so the button and both lists agree; on the first resume selectedChildBean is null,
   * so the button starts disabled.
   */
  override fun onResume() {
    super.onResume()
    binding.btnConfirm.isEnabled = selectedChildBean != null
    childSelectFragment.setCurrentSelected(selectedChildBean)
    roomSelectFragment.setCurrentSelected(selectedChildBean)
  }

  private fun initView() {
    showBack(true)
    // Missing extras fall back to device type 1, sub type -1, bindStation 0,
    // OPTION_TYPE_ADD_DEVICE and empty ids.
    deviceType = intent.getIntExtra(EXTRA_DEVICE_TYPE, 1)
    subType = intent.getIntExtra(EXTRA_DEVICE_SUB_TYPE, -1)
    bindStation = intent.getIntExtra(EXTRA_BIND_STATION, 0)
    optionType = intent.getIntExtra(EXTRA_OPTION_TYPE, OPTION_TYPE_ADD_DEVICE)
    clientId = intent.getStringExtra(EXTRA_TUYA_ID) ?: ""
    senseId = intent.getStringExtra(EXTRA_DEVICE_ID) ?: ""

    // Sets the title, the heading and the confirm control. SELECT and ADD_SCENES return the child
    // id, and ADD_GROUP sets no confirm handler. ASSIGN uses the title bar's right text plus a
    // delete row, and REASSIGN uses the bottom button with the delete row hidden. Every other
    // value pairs a new device.
    when {
      optionType == OPTION_TYPE_SELECT -> {
        setTitle(getString(R.string.infrared_record_assign))
        binding.tvTitleRemind.text = getString(R.string.str_infrared_record_assign_to_title)
        binding.btnConfirm.visibility = View.VISIBLE
        binding.btnConfirm.setOnClickListener {
          val intent = Intent()
          intent.putExtra(EXTRA_CHILD_ID, selectedChildBean?.id)
          setResult(RESULT_OK, intent)
          finish()
        }
      }
      optionType == OPTION_TYPE_ADD_GROUP -> {
        setTitle(getString(R.string.to_add))
        binding.tvTitleRemind.text = getString(R.string.how_do_you_want_to_add)
      }
      optionType == OPTION_TYPE_ADD_SCENES -> {
        setTitle(getString(R.string.assign_scene))
        binding.tvTitleRemind.text = getString(R.string.how_assign_scene)
        binding.btnConfirm.visibility = View.VISIBLE
        binding.btnConfirm.setOnClickListener {
          val intent = Intent()
          intent.putExtra(EXTRA_CHILD_ID, selectedChildBean?.id)
          setResult(RESULT_OK, intent)
          finish()
        }
      }
      optionType == OPTION_TYPE_ASSIGN_DEVICE -> {
        // getDeviceName() lets a named device keep its own name as the title.
        setTitle(getDeviceName())
        binding.tvTitleRemind.text = getString(R.string.how_assign_device)
        binding.commonTitle.tvRight.visibility = View.VISIBLE
        binding.commonTitle.tvRight.text = getString(R.string.confirm)
        binding.rlDelete.visibility = View.VISIBLE
        binding.commonTitle.tvRight.setOnClickListener { assignDevice() }
        binding.rlDelete.setOnClickListener { deleteDevice() }
      }
      optionType == OPTION_TYPE_REASSIGN_DEVICE -> {
        setTitle(getString(R.string.assign_device))
        binding.tvTitleRemind.text = getString(R.string.how_assign_device)
        binding.commonTitle.tvRight.visibility = View.GONE
        binding.rlDelete.visibility = View.GONE
        binding.btnConfirm.visibility = View.VISIBLE
        binding.btnConfirm.setOnClickListener { assignDevice() }
        binding.rlDelete.setOnClickListener { deleteDevice() }
      }
      else -> {
        setTitle(getString(R.string.assign_device))
        binding.tvTitleRemind.text = getString(R.string.how_assign_device)
        binding.btnConfirm.visibility = View.VISIBLE
        binding.btnConfirm.setOnClickListener { toPairDevice() }
      }
    }

    when {
      // Every option except SELECT and ADD_GROUP shows choose_child_des.
      optionType == OPTION_TYPE_SELECT -> {
        binding.tvTips.text = getString(R.string.str_infrared_record_assign_to_tips)
      }
      optionType == OPTION_TYPE_ADD_GROUP -> {
        binding.tvTips.text = getString(R.string.add_group_des)
      }
      optionType == OPTION_TYPE_ASSIGN_DEVICE -> {
        binding.tvTips.text = getString(R.string.choose_child_des)
      }
      optionType == OPTION_TYPE_REASSIGN_DEVICE -> {
        binding.tvTips.text = getString(R.string.choose_child_des)
      }
      else -> {
        binding.tvTips.text = getString(R.string.choose_child_des)
      }
    }

    // 设置宝宝界面
    val childBundle = Bundle()
    // Both Bundles are the same except for EXTRA_GROUP_TYPE, which sets the group type of each
    // fragment. If the Intent has no sub type, the fragments get 201.
    childBundle.putInt(EXTRA_DEVICE_TYPE, intent.getIntExtra(EXTRA_DEVICE_TYPE, 1))
    childBundle.putInt(EXTRA_DEVICE_SUB_TYPE, intent.getIntExtra(EXTRA_DEVICE_SUB_TYPE, 201))
    childBundle.putString(EXTRA_GROUP_TYPE, GroupType.GROUP_TYPE_CHILD)
    childBundle.putString(EXTRA_DEVICE_ID, senseId)
    childBundle.putString(EXTRA_TUYA_ID, clientId)
    childBundle.putInt(EXTRA_OPTION_TYPE, optionType)
    childBundle.putInt(EXTRA_BIND_STATION, intent.getIntExtra(EXTRA_BIND_STATION, 0))
    childSelectFragment = ChildSelectFragment.newInstance(childBundle)
    // 设置房间界面
    val roomBundle = Bundle()
    roomBundle.putInt(EXTRA_DEVICE_TYPE, intent.getIntExtra(EXTRA_DEVICE_TYPE, 1))
    roomBundle.putInt(EXTRA_DEVICE_SUB_TYPE, intent.getIntExtra(EXTRA_DEVICE_SUB_TYPE,
            201))
    roomBundle.putString(EXTRA_GROUP_TYPE, GroupType.GROUP_TYPE_ROOM)
    roomBundle.putString(EXTRA_DEVICE_ID, senseId)
    roomBundle.putString(EXTRA_TUYA_ID, clientId)
    roomBundle.putInt(EXTRA_OPTION_TYPE, optionType)
    roomBundle.putInt(EXTRA_BIND_STATION, intent.getIntExtra(EXTRA_BIND_STATION, 0))
    roomSelectFragment = ChildSelectFragment.newInstance(roomBundle)

    // 读取当前设备的本地缓存信息
    val deviceBean = DeviceModel.getInstance().getDeviceByClientId(clientId)
    if (deviceBean != null) {
      if (deviceBean.isCamera) {
        val condition = DeviceBasicInfoEntity()
        condition.userId = UserViewModel.getInstance().userId
        condition.clientId = clientId
        condition.devId = senseId
        videoInfoEntity = DeviceModel.getInstance().getSingleBoundCameraByCondition(condition)
      } else {
        thingDeviceBean = SPTuyaDevice.getTuyaDeviceByDevId(clientId)
      }
    }
    // Built even when the lookup above found nothing; unBindDeviceInTuya still skips the cloud
    // step unless one of the two records is set.
    thingDeviceInstance = ThingHomeSdk.newDeviceInstance(clientId)

    // Both lists share one callback, so a pick in either one becomes the single selection.
    childSelectFragment.onChildSelectCallback = defaultChildSelectCallback
    roomSelectFragment.onChildSelectCallback = defaultChildSelectCallback

    // commitNow attaches the fragments at once, before onResume calls setCurrentSelected on them.
    supportFragmentManager.beginTransaction()
        .add(R.id.fl_child, childSelectFragment, "child")
        .add(R.id.fl_object, roomSelectFragment, "object")
        .commitNow()
  }

  /**
   * Returns the first usable label: the cached device's non-empty name, else the nickname of the
   * child bound to senseId, else the generic assign_device text.
   */
  private fun getDeviceName(): String {
    val deviceBean = DeviceModel.getInstance().getDeviceByClientId(clientId)
    val deviceName = deviceBean?.name
    if (!deviceName.isNullOrEmpty()) {
      return deviceName
    }

    val child = ChildModel.getInstance().getChildByDeviceId(senseId)
    if (child != null) {
      return child.nickname
    }

    return getString(R.string.assign_device)
  }

  private fun deleteDevice() {
    // Confirming the dialog starts the cloud removal, which falls back to local and DravaFen
    // deletion.
    val dialog = iOSStyleRemindDialog(this) { unBindDeviceInTuya() }
    dialog.setTitle(getString(R.string.delete_device_remind_title))
        .setContent(getString(R.string.delete_device_confrim))
        .setOkText(getString(R.string.confirm))
        .setCancelText(getString(R.string.cancel))
        .showPopupWindow()
  }

  /**
   * Does nothing without a selection. Device type 0 goes through
   * StationSettingPresenter.reAssignStation and every other type through bindChildAndDevice. On
   * success both routes end in onReAssignSuccess; on failure they hide loading and show the error.
   */
  private fun assignDevice() {
    val selectChild = selectedChildBean ?: return

    startLoading()
    val childId = selectChild.id
    // Looked up once before the request; the success handlers pass this bean on for the nickname
    // and current child id.
    val selectChildBean = ChildModel.getInstance().getChildByChildId(childId)

    if (deviceType == 0) {
      //基站的逻辑单独走接口
      val mStationSettingPresenter = StationSettingPresenter()
      mStationSettingPresenter.reAssignStation(childId, senseId, { onReAssignSuccess(childId, selectChildBean!!) }) {  error ->
          stopLoading()
          showErrorMsg(error?.displayMessage)
      }
    } else {
      //普通设备接口
      val observable = DeviceModel.getInstance().bindChildAndDevice(childId, senseId)
      // Runs before the observer's onSuccess. If a cached row exists for this user and senseId,
      // the view model is cleared under clientId for a camera or under senseId for other devices.
      observable.doOnNext {
          val entity = DeviceBasicInfoEntity()
          entity.userId = UserViewModel.getInstance().userId
          entity.devId = senseId
          val cache = DBCommonService.INSTANCE.getUniqueByCondition(entity, DeviceBasicInfoEntity::class.java)
          if (cache != null) {
              val bean = DeviceModel.getInstance().deviceEntity2DeviceBean(cache)
              if (bean != null && bean.isCamera) {
                  DravafenGlobalViewModel.clearViewModelByDevId(cache.clientId)
              } else {
                  DravafenGlobalViewModel.clearViewModelByDevId(senseId)
              }
          }
          // The row is deleted whether or not a cached one was found.
          DBCommonService.INSTANCE.deleteEntity(entity, DeviceBasicInfoEntity::class.java)
      }
        .subscribe(object : BaseObserver<Any>() {
          override fun onSuccess(t: Any) {
            onReAssignSuccess(childId, selectChildBean!!)
          }

          override fun onFail(e: ApiException?) {
            stopLoading()
            showErrorMsg(e?.displayMessage)
          }
        })
    }
  }

  /**
   * 设备分配成功
   */
  internal fun onReAssignSuccess(selectChildId: String, childBean: ChildBean) {
    Log.i(TAG, "分配成功：当前选中孩子Id:$selectChildId")
    stopLoading()
    // The nickname and current child are set before updateChildList reloads data and opens the
    // home screen.
    SPUtils.putString("MAIN_BABY_NAME", childBean.nickname)
    ChildModel.getInstance().setCurrentSelectChildId(childBean.id)

    // Types 2, 3 and 8 are the ones toPairDevice sends to DravaFenBabyBindVideoActivity; here they
    // get a CameraController registered under clientId.
    if (deviceType == 2
      || deviceType == 3
      || deviceType == 8) {
      CameraModel.addCamera(clientId, CameraController(clientId, senseId))
    }
    updateChildList()
  }

  private fun updateChildList() {
    // onRequestStart shows loading. The child list, then all devices and the unbound ones are
    // fetched again; success posts a multi-video refresh and opens the home screen.
    ChildModel.getInstance().updateChildList()
      .flatMap(UpdateChildListFunction1)
      .flatMap(UpdateChildListFunction2)
      .subscribe(object : BaseObserver<Any>() {
        // onReAssignSuccess stops loading just before this, so loading shows again for the reload.
        override fun onRequestStart() {
          super.onRequestStart()
          startLoading()
        }

        override fun onSuccess(t: Any) {
          stopLoading()
          EventBus.getDefault().post(RefreshMultiVideoEvent())
          // Opens the home screen without finishing this one.
          NewHomeActivity.start(activity)
        }

        override fun onFail(e: ApiException?) {
          stopLoading()
          showErrorMsg(e?.displayMessage)
        }
      })
  }

  /**
   * Cloud removal runs first; local and DravaFen deletion follow only on its success. On error the
   * user sees the message and nothing local is removed.
   */
  internal fun unBindDeviceInTuya() {
    //如果涂鸦设备为空，则直接从本地和senseU删除
    if ((thingDeviceBean == null && videoInfoEntity == null) || thingDeviceInstance == null) {
      // Reached when neither a camera row nor a cloud record was found, or no SDK instance exists.
      // The cloud step is skipped and local plus server deletion runs with no loading shown.
      deleteDeviceFromLocalAndDravaFen()
      return
    }

    startLoading()
    // Elvis binds tighter than ==, so this reads (camera isShare ?: cloud record isShare) == true.
    // A camera row decides alone; with only a cloud record, its flag decides.
    val isShareDevice = videoInfoEntity?.isShare ?: thingDeviceBean?.isShare == true
    if (isShareDevice) {
      //如果是分享设备，则调用移除该设备分享的api
      ThingHomeSdk.getDeviceShareInstance().removeReceivedDevShare(clientId, object : IResultCallback {
        override fun onError(code: String?, error: String?) {
          stopLoading()
          ToastUtil.showMsg(error)
        }

        override fun onSuccess() {
          deleteDeviceFromLocalAndDravaFen()
        }
      })
    } else {
      //如果是自己添加的设备，则调用涂鸦的remove设备的api
      thingDeviceInstance?.removeDevice(object : IResultCallback {
        override fun onError(code: String?, error: String?) {
          stopLoading()
          ToastUtil.showMsg(error)
        }

        override fun onSuccess() {
          deleteDeviceFromLocalAndDravaFen()
        }
      })
    }
  }

  /**
   * Asks the server to unbind senseId. deleteDeviceFromLocalAndDravaFen passes false, since any
   * loading from unBindDeviceInTuya is still showing. On success it chains into updateChildList.
   */
  internal fun unBindDeviceInDravaFen(showLoading: Boolean) {
    Log.i(TAG, "从senseU系统删除设备")
    if (showLoading) {
      startLoading()
    }
    DeviceModel.getInstance().unbindDeviceSafe(senseId)
      .subscribe(object : BaseObserver<Any>() {
        override fun onSuccess(t: Any) {
          stopLoading()
          updateChildList()
        }

        override fun onFail(e: ApiException?) {
          stopLoading()
          showErrorMsg(e?.displayMessage)
        }
      })
  }

  /**
   * 从本地和senseu后台删除设备缓存
   * 1、删除本地存的涂鸦SDK的设备列表如果有该设备的话
   * 2、删除本地我们服务器缓存的sharedPreference的设备缓存
   * 3、最后清除服务器的该设备绑定
   * 4、并且更新整个本地缓存的主数据源
   */
  internal fun deleteDeviceFromLocalAndDravaFen() {
    Log.i(TAG, "删除涂鸦设备成功: 清除本地涂鸦设备缓存")
    //先删除本地存储的涂鸦设备缓存
    val cache = DeviceModel.getInstance().getDeviceByClientId(clientId)
    // For a camera, its DB row is deleted by user, clientId and the cached device's id; any other
    // device loses its stored cloud record keyed by clientId.
    if (cache != null && cache.isCamera) {
      //删除设备之前查询是否是当前绑定的摄像机，如果是删除列表孩子摄像机的绑定
      val conditionBasic = DeviceBasicInfoEntity()
      conditionBasic.userId = UserViewModel.getInstance().userId
      conditionBasic.clientId = clientId
      conditionBasic.devId = cache.id
      DBCommonService.INSTANCE.deleteEntity(conditionBasic, DeviceBasicInfoEntity::class.java)
    } else {
      SPTuyaDevice.deleteTuyaDeviceByDevId(clientId)
    }
    //先删除本地的senseU开头的缓存
    DeviceModel.getInstance().deleteDeviceIdFromCache(senseId)
    //遍历本地所有孩子，查询是否存在已绑定的上述设备本地缓存信息，如果存在删除设备缓存
    deleteLocalCache()
    // Local caches are cleared before this server call, and a server failure does not restore
    // them.
    unBindDeviceInDravaFen(false)
  }

  /**
   * Walks every cached child's devices. Types 4, 5, 7, 11 and 12 have their stored cloud record
   * deleted by device id and are never matched further. For any other device, a match on clientId
   * or senseId removes it from the device cache and stops scanning that child; the next child is
   * then checked.
   */
  internal fun deleteLocalCache() {
    //清除定时配置
    CurrentTimeUtils.clearTimeLimitConfig("")
    // Returns at once when no children are cached, so only the time limit config is cleared.
    val children = ChildModel.getInstance().allChild ?: return
    for (child in children) {	//查找并删除 新绑定的设备 是否在 本地相应设备列表中
      val devices = child.device ?: continue
      for (device in devices) {
        if (device.type == 4
            || device.type == 5
            || device.type == 12
            || device.type == 7
            || device.type == 11) {
          SPTuyaDevice.deleteTuyaDeviceByDevId(device.id)
          continue
        }
        if (clientId == device.client_id) {
          Log.i(TAG, "查找到本地涂鸦设备，删除： $clientId")
          DeviceModel.getInstance().deleteDeviceIdFromCache(device.id)
          break
        }
        // For example, a type 2 device whose client_id differs but whose id equals senseId is
        // removed here, and the rest of that child's list is skipped.
        if (senseId == device.id) {
          Log.i(TAG, "查找到本地SenseU设备，删除： $senseId")
          DeviceModel.getInstance().deleteDeviceIdFromCache(device.id)
          break
        }
      }
    }
  }

  /**
   * Does nothing without a selection. Types 1, 6 and 13 depend on bindStation, with other values
   * doing nothing. Types 2, 3 and 8 open the camera bind screen. Types 4, 5, 11 and 12 open
   * BindPlugActivity. Every navigating branch finishes this screen except type 9.
   */
  private fun toPairDevice() {
    Log.i(TAG, "onViewClicked: 选择孩子,点击下一步")
    val selectChild = selectedChildBean ?: return
    if (deviceType == 1
      || deviceType == 6
      || deviceType == 13) {
      Log.i(TAG, "onViewClicked: 当前绑定设备是baby设备选中的孩子id ${selectChild.id} baby名称：${selectChild.nickname}")
      when (bindStation) {
        1 -> {
          onCancel(selectChild)
        }
        2 -> {
          // With no station, onSure handles the bind. With an online station the child goes
          // straight to SenseBindStationDeviceActivity. An offline station only shows a toast: for
          // example, type 6 with bindStation 2 and an offline station stays here.
          if (!StationModel.getInstance().hasStation()) {
            Log.i(TAG, "toPairDevice: 外界想要绑定基站设备,但是没有基站,需要先去绑定基站")
            onSure(selectChild)
          } else {
            val station = StationModel.getInstance().station
            if (station.isOnline) {
              SenseBindStationDeviceActivity.startFromDeviceChoose(this, station.id,
                  deviceType,
                  subType,
                  selectChild.id)
              finish()
            } else {
              ToastUtil.showMsg(getString(R.string.base_station_offline))
            }
          }
        }
        else -> {}
      }
    } else if (deviceType == 2
      || deviceType == 3
      || deviceType == 8) {
      //进入摄像机设备绑定页面
      DravaFenBabyBindVideoActivity.start(this, selectChild.id, deviceType, subType)
      finish()
    } else if (deviceType == 4) {
      BindPlugActivity.start(this, deviceType, selectChild.id)
      finish()
    } else if (deviceType == 5) {
      BindPlugActivity.start(this, deviceType, selectChild.id)
      finish()
    } else if (deviceType == 11) {
      BindPlugActivity.start(this, 11, selectChild.id)
      finish()
    } else if (deviceType == 12) {
      BindPlugActivity.start(this, 12, selectChild.id)
      finish()
    } else if (deviceType == 9) {
      BindThermometerActivity.start(this)
    } else {
      Log.w(TAG, "toPairDevice: 不支持绑定的设备类型 $deviceType")
    }
  }

  /**
   * If BabyModel already holds a bleDevice, it only shows device_support and stays. Otherwise it
   * opens BindStationActivity with the child id and finishes.
   */
  private fun onSure(selectChild: ChildBean) {
    Log.i(TAG, "onSure: 没有基站,点击确认按钮,进行匹配基站")
    stopLoading()
    val bleDevice = BabyModel.getInstance().bleDevice
    if (bleDevice != null) {
      ToastUtil.showMsg(getString(R.string.device_support))
      return
    }
    BindStationActivity.start(this, deviceType, subType, selectChild.id)
    finish()
  }

  /**
   * Same bleDevice guard as onSure, but it opens SenseBindBleDeviceActivity instead.
   */
  private fun onCancel(selectChild: ChildBean) {
    val bleDevice = BabyModel.getInstance().bleDevice
    if (bleDevice != null) {
      ToastUtil.showMsg(getString(R.string.device_support))
      return
    }
    SenseBindBleDeviceActivity.start(activity, deviceType, subType, selectChild.id)
    finish()
  }

  /**
   * The single pick across both lists; only defaultChildSelectCallback sets it, and every confirm
   * action reads it.
   */
  private var selectedChildBean: ChildBean? = null

  /**
   * Assigned in initView; every later use relies on initView having run first.
   */
  private lateinit var childSelectFragment: ChildSelectFragment
  private lateinit var roomSelectFragment: ChildSelectFragment

  /**
   * Built at construction, but it only touches the lateinit fragments when called, which happens
   * after initView assigns them.
   */
  private val defaultChildSelectCallback = object : ChildSelectCallback {
    // Tells the calling list whether the other list has a usable item; a source that is neither
    // fragment gets false.
    override fun useless(source: Any?): Boolean {
      when (source) {
        childSelectFragment -> return roomSelectFragment.hasUsableItem()
        roomSelectFragment -> return childSelectFragment.hasUsableItem()
      }
      return false
    }

    override fun onChildSelect(child: ChildBean?, source: Any) {
      super.onChildSelect(child, source)
      selectedChildBean = child
      binding.btnConfirm.isEnabled = true
      // Clearing the other list keeps one pick across both. For example, picking a room after a
      // child clears the child list, and selectedChildBean now holds the room's bean.
      when (source) {
        childSelectFragment -> roomSelectFragment.clearSelected()
        roomSelectFragment -> childSelectFragment.clearSelected()
      }
    }
  }
}
