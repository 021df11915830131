/*
 * Applies a video-clarity choice from an option list. It sends a server sync request only when the
 * chosen value differs from the clarity in the device's origin setting info, and a null origin
 * also counts as different. The request's observer is bound to the fragment's view lifecycle owner
 * and drives a loading indicator around the call. On success, a clarity of 0 is written straight
 * into the local video view model. Any other value hides the clarity info behind a progress bar
 * and asks the camera controller to switch clarity.
 */
package com.dravafen.baby.newhome.camera

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.db.entity.TuyaVideoSettingEntity
import com.dravafen.baby.dialog.OptionDataImpl
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.video.VideoSettingModel
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import java.util.ArrayList

/**
 * data holds the clarity options; index is the chosen one and must be within data's range.
 */
class VideoClaritySelectAction(private val data: ArrayList<OptionDataImpl>, private val cameraAtNewHomeFragment: CameraAtNewHomeFragment) : (Int) ->Unit {
    override fun invoke(index: Int) {
        // An out-of-range index throws here, before any request is made.
        val videoSet = data[index]
        // cameraDevId!! throws if the fragment has no camera device id; e.g. origin clarity 1 and
        // a chosen value of 1 send nothing.
        if (DravafenGlobalViewModel.videoViewModel(cameraAtNewHomeFragment.cameraDevId!!).originSettingInfo?.clarity != videoSet.value){
            // The value goes under the key "video_quality" as a string and is keyed by
            // deviceIdInDravaFen, not cameraDevId.
            VideoSettingModel.syncVideoSettingToServerObservable(
                    cameraAtNewHomeFragment.deviceIdInDravaFen,
                    "video_quality",
                    videoSet.value.toString()
            ).subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(cameraAtNewHomeFragment.viewLifecycleOwner) {
                override fun onRequestStart() {
                    super.onRequestStart()
                    // The startLoading call here is paired with stopLoading in both onSuccess and
                    // onFail.
                    cameraAtNewHomeFragment.startLoading()
                }
                override fun onSuccess(response: BaseResponse) {
                    cameraAtNewHomeFragment.stopLoading()
                    ToastUtil.showSuccess(cameraAtNewHomeFragment.getString(R.string.sava_success))
                    if (videoSet.value == 0){ // 清晰度为 0 时直接更新本地设置
                        // The entity sets only userId, devId and clarity before it is passed to
                        // updateSettingInfo.
                        val originData = TuyaVideoSettingEntity().apply {
                            userId = UserViewModel.getInstance().userId
                            devId = cameraAtNewHomeFragment.cameraDevId
                            clarity = videoSet.value
                        }
                        DravafenGlobalViewModel.videoViewModel(cameraAtNewHomeFragment.cameraDevId!!).updateSettingInfo(originData)
                    }else{ // 选择其他清晰度需等待设备更改清晰度成功
                        cameraAtNewHomeFragment.binding.pbClarityLoading.visibility = View.VISIBLE
                        cameraAtNewHomeFragment.binding.llClarityInfo.visibility = View.INVISIBLE
                        // Nothing in this observer hides pbClarityLoading again or shows
                        // llClarityInfo after this call.
                        cameraAtNewHomeFragment.cameraController.setVideoClarity(videoSet.value,true)
                    }
                }
                override fun onFail(e: ApiException?) {
                    cameraAtNewHomeFragment.stopLoading()
                    // If e is null, showError receives null as its message.
                    ToastUtil.showError(e?.displayMessage)
                }
            })
        }
    }
}
