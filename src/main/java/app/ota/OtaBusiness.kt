package app.ota

import com.calverex.smart.android.network.Business

/**
 * Sends the firmware upgrade requests of OtaManagerImpl to the cloud.
 */
class OtaBusiness : Business()
