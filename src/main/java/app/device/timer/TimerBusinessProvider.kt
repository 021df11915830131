package app.device.timer

import com.calverex.smart.android.network.Business

/**
 * Sends the timer requests of TimerManagerImpl to the cloud.
 */
class TimerBusinessProvider : Business()
