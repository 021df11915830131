package app.device.info

import com.calverex.smart.android.network.Business

/**
 * Sends the device information queries of DeviceInfoManagerImpl to the cloud.
 */
class DeviceInfoRequester : Business() {

    /** Device information by device id. */
    val queryDeviceInfoApi = "thing.m.device.info.get"

    /** A mesh sub-device by mesh id and device id. */
    val meshSubDeviceInfoApi = "thing.m.device.mesh.sub.info.get"
}
