/*
 * Keeps the devices of one child and sends the scene requests for that child: create, update,
 * detail, delete and status change. Each request reports back through the caller's onRequestStart
 * and onRequestFinish lambdas. setChildId must run first, because createOrUpdateScenes refuses an
 * empty childId and builds its device entries from the lists that setChildId fills. After a save
 * succeeds, the global scene list is fetched again. When the save edited an enabled scene that has
 * cameras, modifyVideoScenesAfterSwitchChange then sends the camera privacy command and creates or
 * updates the camera timer through scheduleModel.
 */
package com.dravafen.baby.newhome.scenes

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.bean.DeviceBean
import com.dravafen.baby.bean.StationInfoBean
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.scenes.details.ScenesDetailsBean
import com.dravafen.baby.newhome.scenes.details.ScenesDetailsResultData
import com.dravafen.baby.newhome.scenes.list.ScenesResultBean
import com.dravafen.baby.setting.schedule.video.VideoScheduleModel
import com.dravafen.baby.tuya.TuyaApi
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.platform.AppVersionUtils
import com.dravafen.net.BaseResponse
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import com.dravafen.net.exception.ApiException
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

class ScenesModel {

    internal val TAG = "ScenesModel"
    /**
     * Stays empty until setChildId is called, and createOrUpdateScenes stops with an error message
     * while it is empty.
     */
    private var childId:String = ""
    private val babyList = mutableListOf<DeviceBean>()
    internal val cameraList = mutableListOf<DeviceBean>()
    /**
     * These two are only overwritten when a station exists, so they keep their earlier values (or
     * "") when StationModel returns null.
     */
    private var stationId = ""
    private var stationClientId = ""


    /**
     * Shared with callers; it creates, queries, updates and deletes the camera timers used by the
     * scene methods below.
     */
    internal val scheduleModel = VideoScheduleModel()
    /**
     * Formats the timer's trigger time as hours and minutes in the default time zone; Locale.ROOT
     * keeps the digits locale-independent.
     */
    private val hourMinFormat = SimpleDateFormat("HH:mm", Locale.ROOT)

    /**
     * Clears both lists before refilling them, so switching to another child never leaves devices
     * from the previous child in later requests.
     */
    fun setChildId(childId:String){
        babyList.clear()
        cameraList.clear()
        this.childId = childId
        babyList.addAll(DeviceModel.getInstance().getBoundDravafenDevicesByChildId(childId))
        cameraList.addAll(DeviceModel.getInstance().getBoundCamerasByChildId(childId))
        val station: StationInfoBean.DataBean? = StationModel.getInstance().station
        station?.let {
            stationId = station.id
            stationClientId = station.client_id
        }
    }

    fun getChildId():String{
        return childId
    }

    /**
     * Checks input before onRequestStart, so a missing name or child calls onRequestFinish with ""
     * and a message without onRequestStart ever running. scenesId -1 creates a scene; any other
     * value updates that scene.
     */
    fun createOrUpdateScenes(lifecycleOwner:LifecycleOwner,scenesId:Int,scenesType:Int,scenesName:String,babySetStatus:String,stationSetStatus:String,cameraSetStatus:String,scenesStatus:String,time:Int,onRequestStart:()->Unit,onRequestFinish:(result:Any?,error:String)->Unit){
        if (scenesName.isEmpty()){
            onRequestFinish("",AppContext.getAppContext().getString(R.string.tips_input_scene_name))
            return
        }
        if (childId.isEmpty()){
            onRequestFinish("",AppContext.getAppContext().getString(R.string.select_child_for_scene))
            return
        }
        // A LinkedHashMap keeps the fields in the order they are added here, which keeps the
        // indexed device entries in order.
        val map = LinkedHashMap<String,String>()

        map["name"] = scenesName
        map["type"] = scenesType.toString()
        map["status"] = scenesStatus
        map["group_id"] = childId
        map["countdown"] = time.toString()
        val timeZoom = AppVersionUtils.getTimeZoom()
        map["time_zone"] = timeZoom
        // The station always takes slot 0 with type "0", even when no station was found and its id
        // is empty.
        map["device[0][id]"] = stationId
        map["device[0][type]"] = "0"
        map["device[0][client_id]"] = stationClientId
        map["device[0][status]"] = stationSetStatus
        // Baby devices take slots 1..n with type "1", and every one of them gets the same
        // babySetStatus.
        for (i in babyList.indices){
            map["device[${i+1}][id]"] = babyList[i].id
            map["device[${i+1}][type]"] = "1"
            map["device[${i+1}][client_id]"] = babyList[i].client_id
            map["device[${i+1}][status]"] = babySetStatus
        }

        // Camera slots continue after the babies: with 2 babies and 1 camera, the babies use 1 and
        // 2, and the camera uses 0+1+2 = 3.
        for (i in cameraList.indices){
            map["device[${i+1+babyList.size}][id]"] = cameraList[i].id
            map["device[${i+1+babyList.size}][type]"] = "2"
            map["device[${i+1+babyList.size}][client_id]"] = cameraList[i].client_id
            map["device[${i+1+babyList.size}][status]"] = cameraSetStatus
        }

        // Runs only once validation has passed and the map is complete.
        onRequestStart()
        val observable = run {
            if (scenesId == -1) {//如果id=-1则表示新增
                NetWorks.getInstance()
                    .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI::class.java).addScene(map))
            } else {//否则更新
                NetWorks.getInstance()
                    .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI::class.java).updateScene(scenesId.toString(),map))
            }
        }
        // On success the caller is not told right away: onRequestFinish runs inside the
        // list-refresh callback, after the refreshed list has been stored in the shared
        // sceneViewModel.
        observable.subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(lifecycleOwner){
            override fun onSuccess(result: BaseResponse) {
                //刷新场景列表及viewmodel缓存
                DravafenGlobalViewModel.sceneViewModel().getScenesList(lifecycleOwner,{},{ resultList: List<ScenesResultBean>, _: String ->
                    Log.i(TAG,"更新或者创建场景后通过接口刷新列表和viewmodel缓存,scenes_list:${resultList.size}")
                    DravafenGlobalViewModel.sceneViewModel().scenes.value = resultList

                    // Runs only when an existing scene was edited, its new status is "1" and the
                    // child has at least one camera. New scenes and disabled scenes skip the
                    // camera sync here.
                    if (scenesId!=-1&&scenesStatus=="1"&&cameraList.size>0) {//如果是编辑已存在的场景且场景状态为开启，并且场景中有摄像头
                        //关联一次编辑后开启的场景下摄像头指令
                        for (resultBean in resultList) {
                            // Only the refreshed entry with a matching id is used, so the camera
                            // sync works from the server's stored device statuses and countdown.
                            if (resultBean.id == scenesId) {
                                modifyVideoScenesAfterSwitchChange(resultBean)
                            }
                        }
                    }
                    onRequestFinish(result, "")
                })

            }

            override fun onFail(e: ApiException?) {
                onRequestFinish("",e?.displayMessage.toString())
            }
        })
    }

    /**
     * Passes only result.data on success and null on failure, so callers must handle a null
     * details bean.
     */
    fun getScenesDetails(lifecycleOwner:LifecycleOwner,sceneId: Int,onRequestStart:()->Unit,onRequestFinish:(result:ScenesDetailsBean?,error:String)->Unit){
        onRequestStart()
        NetWorks.getInstance()
            .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI::class.java).sceneDetail(sceneId.toString()))
            .subscribe(object : UISafeBaseObserver<ScenesDetailsResultData, LifecycleOwner>(lifecycleOwner){
                override fun onSuccess(result: ScenesDetailsResultData) {
                    onRequestFinish(result.data,"")
                }

                override fun onFail(e: ApiException?) {
                    onRequestFinish(null,e?.displayMessage.toString())
                }

            })
    }

    /**
     * The scene id is sent both as the path argument and as the "id" body field.
     */
    fun deleteScenes(lifecycleOwner:LifecycleOwner,scenesId: Int,onRequestStart:()->Unit,onRequestFinish:(result:Any?,error:String)->Unit){
        val map = LinkedHashMap<String,String>()
        map["id"] = scenesId.toString()
        onRequestStart()
        NetWorks.getInstance()
            .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI::class.java).deleteScene(scenesId.toString(),map))
            .subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(lifecycleOwner){
                override fun onSuccess(result: BaseResponse) {
                    onRequestFinish(result,"")
                }

                override fun onFail(e: ApiException?) {
                    onRequestFinish("",e?.displayMessage.toString())
                }

            })
    }

    /**
     * Sends only the id, as both argument and body field. No target status is included, so the
     * resulting state comes from the server.
     */
    fun setScenesStatus(lifecycleOwner:LifecycleOwner,scenesId: Int,onRequestStart:()->Unit,onRequestFinish:(result:Any?,error:String)->Unit){
        val map = LinkedHashMap<String,String>()
        map["id"] = scenesId.toString()
        onRequestStart()
        NetWorks.getInstance()
            .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI::class.java).changeSceneStatus(scenesId.toString(),map))
            .subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(lifecycleOwner){
                override fun onSuccess(result: BaseResponse) {
                    onRequestFinish(result,"")
                }

                override fun onFail(e: ApiException?) {
                    onRequestFinish("",e?.displayMessage.toString())
                }

            })
    }


    /**
     * 场景开关切换后：下发摄像头隐私模式，并创建或更新该场景对应的摄像头定时任务
     */
    fun modifyVideoScenesAfterSwitchChange(scenesResultBean: ScenesResultBean){

        // The timer time is the current time plus countdown minutes: a countdown of 30 at 14:10
        // gives "14:40".
        val devices = scenesResultBean.device
        val currentTimeMilliSecond = Date().time
        val afterMilliSecond = currentTimeMilliSecond+(scenesResultBean.countdown*60*1000)
        val newTime = hourMinFormat.format(Date(afterMilliSecond))

        for (device in devices){
            // Only type "2" entries are handled, which createOrUpdateScenes assigns to cameras.
            if (device.type=="2") {
                //设置隐私位
                if (scenesResultBean.status==0) {
                    setVideoPrivateMode(device.client_id, device.status != "0")
                } else {
                    setVideoPrivateMode(device.client_id, device.status == "0")
                }

                //设置定时器
                scheduleModel.queryVideoScenesSchedule(device.client_id,"Camera_Private_${scenesResultBean.id}_2"){ timer ->
                    if (timer==null){
                        if (scenesResultBean.status == 0){
                            Log.i(TAG,"关闭场景操作，没有找到摄像头timer，不用管")
                        }else{
                            Log.i(TAG,"开启场景操作，没有找到摄像头timer，创建Timer")
                            // Created with the same label so the next query finds it. The last
                            // argument has the same device.status != "0" value as the
                            // disabled-scene case.
                            scheduleModel.createVideoSchedule(device.client_id,"0000000","Camera Privacy",newTime,"Camera_Private_${scenesResultBean.id}_2",device.status != "0"){ isSuccess ->
                                if (isSuccess){
                                    Log.i(TAG,"创建Timer成功")
                                }else{
                                    Log.i(TAG,"创建Timer失败")
                                }
                            }
                        }
                    }else{
                        if (scenesResultBean.status == 0){
                            Log.i(TAG,"关闭场景操作，找到摄像头timer，修改timer状态为关闭")
                            // Scene switched off: the existing timer is updated with state 0, and
                            // its time is still reset to newTime.
                            scheduleModel.updateVideoSchedule(device.client_id,timer.timerId.toLong(),"0000000","Camera Privacy",newTime,"Camera_Private_${scenesResultBean.id}_2",0,device.status != "0"){ isSuccess: Boolean ->
                                if (isSuccess){
                                    Log.i(TAG,"video 创建Timer成功")
                                }else{
                                    Log.i(TAG,"video 创建Timer失败")
                                }
                            }
                        }else{
                            Log.i(TAG,"开启场景操作，找到摄像头timer，修改timer状态为开启，同时需要修改定时任务时间")
                            // Scene switched on: the timer is updated with state 1 and the new
                            // countdown-based time.
                            scheduleModel.updateVideoSchedule(device.client_id,timer.timerId.toLong(),"0000000","Camera Privacy",newTime,"Camera_Private_${scenesResultBean.id}_2",1,device.status != "0"){ isSuccess: Boolean ->
                                if (isSuccess){
                                    Log.i(TAG,"video 更新Timer成功")
                                }else{
                                    Log.i(TAG,"video 更新Timer失败")
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Publishes data point "105" with the boolean to the device; success and failure are only
     * logged, and callers get no result.
     */
    private fun setVideoPrivateMode(tuyaDevId:String,privateModeOpen:Boolean){
        val commands = "105" //"105"代表隐私模式指令
        // 设备云端指令下发
        TuyaApi.getInstance().publishDps(
            ThingHomeSdk.newDeviceInstance(tuyaDevId),
            commands,
            privateModeOpen,
            object : IResultCallback {
                override fun onSuccess() {
                    Log.d(TAG, "隐私模式 $privateModeOpen 指令下发成功")
                }

                override fun onError(code: String, error: String) {
                    Log.d(TAG, "隐私模式 $privateModeOpen 指令下发失败")
                }
            })
    }

    /**
     * Arguments are forwarded in the order (category, tuyaDevId). The outcome is only logged,
     * including the failure message.
     */
    fun deleteVideoScenes(category:String,tuyaDevId:String){
        scheduleModel.deleteVideoSchedule(category,tuyaDevId){ isSuccess,msg ->
            if (isSuccess){
                Log.d(TAG,"删除摄像头定时任务成功！")
            }else{
                Log.d(TAG,"删除摄像头定时任务失败！-> ${msg}")
            }
        }
    }

}
