package device.common

import com.calverex.smart.android.network.Business

/**
 * The cloud APIs of the device detail, edit, common and accessory managers, and the Business that sends their requests.
 */
class ApiEndpoints : Business() {

    /** Device configuration. */
    val config = "thing.m.device.config.get"

    /** Service agreements of a device. */
    val serviceAgreement = "thing.m.device.service.agreement.get"

    /** Who shared a device. */
    val shareSource = "thing.m.device.share.source.get"

    /** Product manual and pictures. */
    val productSpecification = "thing.m.product.specification.get"

    /** Goods recommended for a device. */
    val mall = "thing.m.device.mall.recommend"

    /** Third-party remote control support. */
    val remoteControlSupport = "thing.m.device.remote.control.support"

    /** Removing a shared group. */
    val shareGroupRemove = "thing.m.sharing.sharer.remove.res"
}
