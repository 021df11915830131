// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.scan.usecase;

import com.calverex.smart.activator.core.kit.scan.base.AbsScanUseCase;

public class GatewayScanUseCase extends AbsScanUseCase {
}
