package com.calverex.smart.ipc.camera.ttt.api;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;

/**
 * Switches for device audio processing. In TTTCameraManagerImpl each call ends in success when the
 * device accepts the change. It ends in fail otherwise, including when no camera exists for devId.
 */
public interface ITTTCameraManager {

    /**
     * 开启/关闭语音 AEC (Audio Echo Cancellation，回声消除) 功能
     *
     * @param devId         设备id
     * @param enable        是否启用AEC功能
     * @param success       成功回调函数
     * @param fail          失败回调函数
     */
    void enableAudioAEC(String devId, Boolean enable, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail);

    /**
     * 开启或关闭设备音频的 AGC (Automatic Gain Control，自动增益控制) 功能
     *
     * @param devId         设备id
     * @param enable        是否启用AGC功能
     * @param success       成功回调函数
     * @param fail          失败回调函数
     */
    void enableAudioAGC(String devId, Boolean enable, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail);

    /**
     * 开启或关闭设备音频的 NS (Noise Suppression，环境噪音消噪) 功能
     *
     * @param devId         设备id
     * @param enable        是否启用NS功能
     * @param success       成功回调函数
     * @param fail          失败回调函数
     */
    void enableAudioNS(String devId, Boolean enable, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail);

}
