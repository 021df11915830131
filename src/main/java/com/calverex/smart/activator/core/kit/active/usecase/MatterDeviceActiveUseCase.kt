/*
 * Drives Matter commissioning. start validates the builder, obtains a token, stores the builder
 * and calls commissionDevice with this object as the MatterActivatorCallback. The callback methods
 * read the stored mBuilder. onActivatorSuccess may set a parent device id and optionally renames
 * the device before reporting success. onError wraps errors, and onDeviceAttestationFailed is
 * forwarded only to listeners that implement the third-party extension. stop cancels the shared
 * Matter activator and advances to the next step.
 */
package com.calverex.smart.activator.core.kit.active.usecase

import android.text.TextUtils
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.devicecore.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.listener.IThingMatterThirdPartDeviceActiveExt
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logw
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.api.MatterActivatorCallback
import com.calverex.smart.sdk.bean.CommissioningParameters
import com.calverex.smart.sdk.bean.DeviceBean

internal class MatterDeviceActiveUseCase : BaseActiveUseCase(), MatterActivatorCallback {

 private val TAG = "MatterDeviceActiveUseCase"

 /**
  * Assigned only inside the token callback, so any callback that arrives while it is null makes
  * every listener call a no-op.
  */
 private var mBuilder: ThingDeviceActiveBuilder? = null
 override fun start(builder: ThingDeviceActiveBuilder) {
  logd("start ---- : $builder", TAG)
  //先判断参数
  if (builder.relationId <= 0 || ThingActivatorDeviceCoreKit.getMatterActivatorInstance() == null
   || builder.timeOut == 0L || builder.matterPayload == null
  ) {
   // Rejects a relationId of zero or below, a missing Matter activator, a timeOut of exactly 0 or
   // a null payload; a negative timeOut is not rejected here.
   builder.listener.onActiveError(
    checkErrorBean(
     ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", ThingDeviceActiveModeEnum.MATTER
    )
   )
   return
  }

  //获取配网token
  getOrCreateToken(builder, ThingDeviceActiveModeEnum.MATTER) {
   // Stored before commissionDevice so the callback methods can reach the listener.
   mBuilder = builder
   // timeOut is multiplied by 1000 before use, so a builder value of 60 becomes 60000.
   val commissioningParameters = CommissioningParameters.Builder().spaceId(builder.relationId)
    .connectDeviceResult(builder.connectResult).setupPayload(builder.matterPayload)
    .token(builder.token).timeOut(builder.timeOut * 1000).ssid(builder.ssid)
    .password(builder.password).gwId(builder.gwId).build()
   // If the Matter activator is null at this point, nothing is commissioned and no listener
   // callback follows.
   ThingActivatorDeviceCoreKit.getMatterActivatorInstance()
    ?.commissionDevice(commissioningParameters, this@MatterDeviceActiveUseCase)
  }
 }

 override fun onActivatorSuccess(result: DeviceBean?) {
  // A null result is ignored, and the listener is never told.
  if (result == null) {
   return
  }
  trackLogi("onActivatorSuccess: deviceId = ${result.devId},devName = ${result.name}")
  // The connect result's gwId becomes parentDevId only when it is non-empty, the builder has no
  // gwId of its own, and result.isThingMatter() is true.
  val parentDevId = mBuilder?.connectResult?.gwId
  if (!TextUtils.isEmpty(parentDevId) && TextUtils.isEmpty(mBuilder?.gwId) && result.isThingMatter()) {
   logi("parentDevId  = $parentDevId", TAG)
   result.parentDevId = parentDevId
  }
  //判断名字是否为空 表示需不需要改名
  if (TextUtils.isEmpty(mBuilder?.deviceName)) {
   logw("deviceName is null , not rename device", TAG)
   mBuilder?.listener?.onActiveSuccess(result)
  } else {
   renameDeviceName(result)
  }
 }

 /**
  * Every path through this method ends in exactly one onActiveSuccess, so a rename problem never
  * turns activation into a failure.
  */
 private fun renameDeviceName(result: DeviceBean) {
  // Without the device plugin, the device is reported under its original name.
  val plugin = PluginManager.service(IThingDevicePlugin::class.java)
  if (plugin == null) {
   mBuilder?.listener?.onActiveSuccess(result)
   return
  }
  val iThingDevice: IThingDevice = plugin.newDeviceInstance(result.devId)
  val deviceName = mBuilder?.deviceName
  iThingDevice.renameDevice(deviceName, object : IResultCallback {
   // On a rename error, result.name keeps its original value.
   override fun onError(code: String?, error: String?) {
    loge("rename error ,code = $code,error = $error", TAG)
    mBuilder?.listener?.onActiveSuccess(result)
   }

   override fun onSuccess() {
    logi("rename success ,devicename = $deviceName")
    // The bean's name changes only after renameDevice reports success.
    result.name = deviceName
    mBuilder?.listener?.onActiveSuccess(result)
   }
  })
 }

 override fun onError(errorCode: String?, errorMessage: String?) {
  // Errors are wrapped with the MATTER mode. Nothing reaches a listener if mBuilder was never set.
  trackLoge("onActiveError: code = $errorCode  msg = $errorMessage ")
  mBuilder?.listener?.onActiveError(
   checkErrorBean(errorCode, errorMessage, ThingDeviceActiveModeEnum.MATTER)
  )
 }

 override fun stop() {
  trackLogi("stop")
  // nextStep is called even when no Matter activator instance exists to cancel.
  ThingActivatorDeviceCoreKit.getMatterActivatorInstance()?.cancelActivator()
  nextStep()
 }

 override fun onDeviceAttestationFailed(
  deviceControllerPtr: Long,
  devicePtr: Long,
  errorCode: Int
) {
  // Listeners without the extension interface get no notice of the attestation failure. The
  // pointer values are passed on unchanged.
  if (mBuilder?.listener is IThingMatterThirdPartDeviceActiveExt) {
   trackLogi("onDeviceAttestationFailed: deviceControllerPtr = $deviceControllerPtr,devicePtr = $devicePtr,errorCode = $errorCode")
   (mBuilder?.listener as IThingMatterThirdPartDeviceActiveExt).onDeviceAttestationFailed(
    deviceControllerPtr, devicePtr, errorCode
   )
  }
 }

}
