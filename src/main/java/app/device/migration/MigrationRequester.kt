package app.device.migration

import com.calverex.smart.android.network.Business

/**
 * Sends the gateway migration requests of MigrationManagerImpl to the cloud.
 */
class MigrationRequester : Business()
