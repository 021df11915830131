package com.calverex.smart.camera.optimize;

import com.calverex.smart.camera.base.business.IPCBaseBusiness;
import com.calverex.smart.android.base.ApiParams;

/**
 * Asks the cloud whether connection optimization (pre-connecting the cameras of the home) is
 * switched on for this account.
 */
public class ConnectOptimizeBusiness extends IPCBaseBusiness {

    private static final String API_P2P_PRE_CONNECT_STATUS = "thing.m.ipc.p2p.preconnect.status";

    public void getP2pPreConnectStatus(ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams(API_P2P_PRE_CONNECT_STATUS, "1.0");
        apiParams.setSessionRequire(true);
        asyncRequestBoolean(apiParams, listener);
    }
}
