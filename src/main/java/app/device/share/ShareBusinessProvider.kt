package app.device.share

import com.calverex.smart.android.network.Business

/**
 * Sends the device sharing requests of ShareManagerImpl to the cloud.
 */
class ShareBusinessProvider : Business()
