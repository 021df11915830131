package app.device.iotcard

import com.calverex.smart.android.network.Business

/**
 * Sends the SIM (IoT card) requests of IotCardManagerImpl to the cloud.
 */
class IotCardRequester : Business()
