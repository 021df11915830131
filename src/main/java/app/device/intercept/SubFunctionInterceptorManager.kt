/*
 * Holds at most one sub-function interceptor listener: registering replaces any earlier one,
 * unregistering clears it, and the getter returns whichever is current or null.
 */
package app.device.intercept

import com.calverex.smart.device.interceptor.IDeviceInterceptorManager
import com.calverex.smart.device.interceptor.IDeviceSubFunctionInterceptListener

class SubFunctionInterceptorManager : IDeviceInterceptorManager {
    /**
     * Stays null until registerDeviceSubFunInterceptor is called.
     */
    private var interceptor: IDeviceSubFunctionInterceptListener? = null
    override fun getDeviceSubFunInterceptor(): IDeviceSubFunctionInterceptListener? {
        return interceptor
    }

    override fun registerDeviceSubFunInterceptor(listener: IDeviceSubFunctionInterceptListener) {
        interceptor = listener
    }

    override fun unregisterDeviceSubFunInterceptor() {
        interceptor = null
    }
}
