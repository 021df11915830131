package app.device.linkage

import com.calverex.smart.android.network.Business

/**
 * Sends the multi-control requests of MultiControlManagerImpl to the cloud.
 */
class MultiControlBusiness : Business()
