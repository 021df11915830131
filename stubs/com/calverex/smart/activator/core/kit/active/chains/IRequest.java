// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.active.chains;

public interface IRequest {
    Object getBuilder();
}
