package com.calverex.smart.camera.panelimpl.binocular.data.repos

import com.calverex.smart.asynclib.Async
import com.calverex.smart.asynclib.rx.Attaches.Promise
import com.calverex.smart.asynclib.rx.data.Result
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.panelimpl.mvvm.BaseRepository

/**
 * The sound of a camera's stream in one play mode: whether it is muted, and switching it. The muted
 * state follows the device's answer.
 */
class CamAudioRepository(
    private val cameraP2P: IThingSmartCameraP2P<Any>?,
    private val playMode: ICameraP2P.PLAYMODE
) : BaseRepository() {

    /** Muted until the device answers otherwise. */
    var isMuted = true
        private set

    /** Answers (true, muted state after the call) on the UI thread; a failed call leaves the state. */
    fun setMute(mute: Boolean): Async<Result<Boolean, Boolean>> {
        return Async.action(object : Promise<Result<Boolean, Boolean>>() {
            override fun call(resolve: Promise.Resolve<Result<Boolean, Boolean>>) {
                cameraP2P?.setMute(playMode, if (mute) 1 else 0, object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        isMuted = data.toInt() == 1
                        resolve.resolve(Result<Boolean, Boolean>(true, isMuted))
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resolve.resolve(Result<Boolean, Boolean>(true, isMuted))
                    }
                })
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())
    }
}
