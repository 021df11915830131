/*
 * Reports a user action to the server by posting the given key with the value "1". The response
 * goes to StatisticsModel$1, which only logs the outcome. A single instance is created lazily
 * through the nested Holder class.
 */
package com.dravafen.baby.model;

import com.dravafen.baby.api.IServerAPI;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class StatisticsModel {
    private static final String TAG = "StatisticsModel";

    private StatisticsModel() {
    }

    public static StatisticsModel getInstance() {
        return StatisticsModel.Holder.instance;
    }

    public void sendUserAction(String key){
        Map<String, String> body = new HashMap<>();
        body.put(key, "1");
        NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI.class).sendUserAction(body)
        ).subscribe(new StatisticsModel$1(this));
    }

    private static class Holder {
        private static final StatisticsModel instance = new StatisticsModel();
    }
}
