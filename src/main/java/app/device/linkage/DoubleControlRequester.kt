package app.device.linkage

import com.calverex.smart.android.network.Business

/**
 * Sends the double-control (linked switches) requests of DoubleControlManagerImpl to the cloud.
 */
class DoubleControlRequester : Business()
